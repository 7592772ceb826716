/*
 * Byte codes for mouse press and release events and for which button is meant, plus the scroll
 * direction values: 1 scrolls up and -1 scrolls down.
 */
package com.module.qjdesktop.nvstream.jni;

public class MouseButtonPacket {
    public static final byte PRESS_EVENT = 0x07;
    public static final byte RELEASE_EVENT = 0x08;

    public static final byte BUTTON_LEFT = 0x01;
    public static final byte BUTTON_MIDDLE = 0x02;
    public static final byte BUTTON_RIGHT = 0x03;
    public static final byte BUTTON_X1 = 0x04;
    public static final byte BUTTON_X2 = 0x05;

    public static final byte SCROLL_UP = 1;
    public static final byte SCROLL_DOWN = -1;
}
