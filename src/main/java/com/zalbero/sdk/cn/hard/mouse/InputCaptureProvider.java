package com.zalbero.sdk.cn.hard.mouse;

/**
 * Hides and captures the local mouse pointer. The base only records the state, which is all
 * NullCaptureProvider does.
 */
public abstract class InputCaptureProvider {
    protected boolean isCapturing;

    public void enableCapture() {
        isCapturing = true;
    }

    public void disableCapture() {
        isCapturing = false;
    }

    public boolean isCapturingEnabled() {
        return isCapturing;
    }

    public void destroy() {
    }
}
