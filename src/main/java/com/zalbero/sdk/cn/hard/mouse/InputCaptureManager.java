package com.zalbero.sdk.cn.hard.mouse;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

/**
 * Picks the pointer capture the device offers: View pointer capture from Android 8.0, else none.
 */
public class InputCaptureManager {

    public static InputCaptureProvider getInputCaptureProvider(Activity activity, View view, EvdevListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new PointerCaptureProvider(view, listener);
        }
        return new NullCaptureProvider();
    }

    /**
     * Captured mouse events come relative and go to the focused view, so the view takes the focus
     * before it asks for the capture. May be made off the UI thread: view calls are posted.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private static class PointerCaptureProvider extends InputCaptureProvider {
        private final View view;
        private final EvdevListener listener;

        PointerCaptureProvider(View view, EvdevListener listener) {
            this.view = view;
            this.listener = listener;
            view.setOnCapturedPointerListener((v, event) -> handleEvent(event));
        }

        @Override
        public void enableCapture() {
            super.enableCapture();
            view.post(() -> {
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                view.requestFocus();
                view.requestPointerCapture();
            });
        }

        @Override
        public void disableCapture() {
            super.disableCapture();
            view.post(view::releasePointerCapture);
        }

        @Override
        public void destroy() {
            disableCapture();
            view.setOnCapturedPointerListener(null);
        }

        private boolean handleEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_HOVER_MOVE:
                    if (event.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE) {
                        listener.mouseMove((int) event.getX(), (int) event.getY());
                    }
                    return true;
                case MotionEvent.ACTION_BUTTON_PRESS:
                case MotionEvent.ACTION_BUTTON_RELEASE:
                    int button = toButtonIndex(event.getActionButton());
                    if (button != 0) {
                        listener.mouseButtonEvent(button, event.getActionMasked() == MotionEvent.ACTION_BUTTON_PRESS);
                    }
                    return true;
                case MotionEvent.ACTION_SCROLL:
                    listener.mouseScroll((byte) event.getAxisValue(MotionEvent.AXIS_VSCROLL));
                    return true;
                default:
                    return false;
            }
        }

        private static int toButtonIndex(int actionButton) {
            switch (actionButton) {
                case MotionEvent.BUTTON_PRIMARY:
                    return 1;
                case MotionEvent.BUTTON_TERTIARY:
                    return 2;
                case MotionEvent.BUTTON_SECONDARY:
                    return 3;
                case MotionEvent.BUTTON_BACK:
                    return 4;
                case MotionEvent.BUTTON_FORWARD:
                    return 5;
                default:
                    return 0;
            }
        }
    }
}
