package com.zalbero.sdk.cn.hard.mouse;

/**
 * Receives the input of a captured mouse (relative moves, buttons 1..5, wheel) and keyboard.
 */
public interface EvdevListener {
    void mouseMove(int deltaX, int deltaY);

    void mouseButtonEvent(int buttonIndex, boolean down);

    void mouseScroll(byte amount);

    void keyboardEvent(boolean down, short keyCode);
}
