package com.zalbero.sdk.cn.hard.handle;

/**
 * Delivers one gamepad state: a content type, a key code, both stick axes and both trigger values,
 * all in a single call.
 */
public interface GameEventListener {
    /**
     * GamePad 的监听方法
     *
     * @param lJoystickX
     * @param lJoystickY
     * @param rJoystickX
     * @param rJoystickY
     * @param lTrigger
     * @param rTrigger
     */
    void sendGamePadEvent(int contentType, int keyCode, float lJoystickX, float lJoystickY,
                          float rJoystickX, float rJoystickY, float lTrigger,
                          float rTrigger);
}
