package com.module.qjdesktop.nvstream.jni;

/**
 * Constants for key direction and modifier bits. The code tests the modifier bits with bitwise
 * AND.
 */
public class KeyboardPacket {

    /**
     * KEY_DOWN key down of key up event
     */
    public final static byte KEY_DOWN = 0x03;
    public final static byte KEY_UP = 0x04;


    /**
     * SHIFT shift modifier
     */
    public final static byte MODIFIER_SHIFT = 0x01;

    public final static byte MODIFIER_FUNCTION = 0x08;
    /**
     * CTRL ctrl modifier
     */
    public final static byte MODIFIER_CTRL = 0x02;

    /**
     * ALT alt or option
     */
    public final static byte MODIFIER_ALT = 0x04;

    /**
     * CAPS caps lock modifier
     */
    public final static byte MODIFIER_CAP = 0x14;

}
