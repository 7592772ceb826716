/*
 * Forwards local mouse and keyboard input to the native stream connection and decides when the
 * pointer is captured. init must run first: it stores the window and view and builds the capture
 * provider, whose listener sends moves, buttons, scroll and translated keys through
 * ConnectJniUtil. All state is static and shared, so showMouse, initMouse, the delayed runnables
 * and destroy act on the provider from the latest init. Holding Ctrl+Shift+Z schedules toggleGrab
 * to flip capture, and destroy cancels pending work and drops the provider.
 */
package com.zalbero.sdk.cn.hard.mouse;

import android.app.Activity;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.module.qjdesktop.nvstream.jni.ConnectJniUtil;
import com.zalbero.sdk.cn.config.RayConfig;
import com.zalbero.sdk.cn.config.StreamConfig;
import com.zalbero.sdk.cn.util.KeyboardTranslator;
import com.welrarex.core.log.L;

public class MouseUtil {

    private final static String TAG = "[MouseUtil]";
    /**
     * Supplies the decor view handler on which toggleGrab is posted; it is null until init and
     * after destroy, so key events need init to have run.
     */
    private static Window window;

    private static InputCaptureProvider inputCaptureProvider;

    /**
     * Bitmask of held modifiers (Shift 0x01, Ctrl 0x02, Alt 0x04), built by handleSpecialKeys and
     * sent as a byte with every key event.
     */
    private static int modifierFlags = 0;

    /**
     * Set while the Z of Ctrl+Shift+Z is held, so the next key event, whichever it is, fires the
     * toggle.
     */
    private static boolean grabComboDown = false;
    /**
     * Flipped by toggleGrab after each toggle; it starts true, so the first combo disables
     * capture.
     */
    public static boolean grabbedInput = true;

    private static View mView;
    /**
     * Time of the last showMouse call that passed the 300 ms throttle; deferred calls leave it
     * unchanged.
     */
    private static long laseMousetime;

    private static boolean isShowMouseCursor = true;

    public static void init(final Activity activity, View view) {
        mView = view;
        window = activity.getWindow();
        inputCaptureProvider = InputCaptureManager.getInputCaptureProvider(activity, view, new EvdevListener() {
            public void mouseMove(int deltaX, int deltaY) {
                // Only relative deltas are sent; the cast keeps the low 16 bits of values beyond
                // the short range.
                ConnectJniUtil.sendMouseMove(false, 0.0F, 0.0F, (short) deltaX, (short) deltaY);
            }

            public void mouseButtonEvent(int buttonIndex, boolean down) {
                byte button = 0;
                // Indices 1 to 5 pass through unchanged; any other index returns without sending
                // anything.
                switch (buttonIndex) {
                    case 1:
                        button = 1;
                        break;
                    case 2:
                        button = 2;
                        break;
                    case 3:
                        button = 3;
                        break;
                    case 4:
                        button = 4;
                        break;
                    case 5:
                        button = 5;
                        break;
                    default:
                        return;
                }
                if (down)
                    ConnectJniUtil.sendMouseButton((byte) 7, button);
                else
                    ConnectJniUtil.sendMouseButton((byte) 8, button);
            }

            public void mouseScroll(byte amount) {
                ConnectJniUtil.sendMouseScroll(amount);
            }

            public void keyboardEvent(boolean down, short keyCode) {
                // A key with no translation returns here, before handleSpecialKeys, so it never
                // updates modifierFlags or ends the grab combo.
                short keyMap = KeyboardTranslator.translate(keyCode);
                if (keyMap == 0)
                    return;
                if (handleSpecialKeys(keyCode, down))
                    return;
                if (down)
                    ConnectJniUtil.sendKeyboard(keyMap, (byte) 3, (byte) modifierFlags);
                else
                    ConnectJniUtil.sendKeyboard(keyMap, (byte) 4, (byte) modifierFlags);
            }
        });
    }

    public static void setIsShowMouseCursor(boolean isShow) {
        isShowMouseCursor = isShow;
    }

    //初始化隐藏鼠标
    public static synchronized void initMouse(boolean show) {
        if (inputCaptureProvider != null) {
            if (show) {
                L.i(TAG, "initMouse disableCapture 显示鼠标");
                inputCaptureProvider.disableCapture();
            } else {
                L.i(TAG, "initMouse enableCapture 隐藏鼠标");
                inputCaptureProvider.enableCapture();
            }
        }
    }

    /**
     * isHideMouse forces capture on; otherwise, with isShowSysMouse set, isShowMouseCursor
     * decides, and without it capture is forced on.
     */
    public static synchronized void showMouse() {
        if (RayConfig.isHideMouse) {
            if (inputCaptureProvider != null) {
                if (!inputCaptureProvider.isCapturingEnabled()) {
                    L.i(TAG, "inputCaptureProvider disableCapture 隐藏鼠标");
                    inputCaptureProvider.enableCapture();
                }
            }
            return;
        }
        if (StreamConfig.isShowSysMouse) {
            long s = System.currentTimeMillis();
            // With the last accepted call at t=0, a call at t=100 returns here, and the runnable
            // applies the cursor setting at t=400.
            if (s - laseMousetime < 300) {
                if (mView != null) {
                    mView.postDelayed(runnable, 300);
                }
                return;
            }
            laseMousetime = s;

            if (isShowMouseCursor) {
                if (inputCaptureProvider != null) {
                    if (inputCaptureProvider.isCapturingEnabled()) {
                        L.i(TAG, "inputCaptureProvider disableCapture 显示鼠标");
                        inputCaptureProvider.disableCapture();
                    }
                }
            } else {
                if (inputCaptureProvider != null) {
                    if (!inputCaptureProvider.isCapturingEnabled()) {
                        L.i(TAG, "inputCaptureProvider disableCapture 隐藏鼠标");
                        inputCaptureProvider.enableCapture();
                    }
                }
            }
        } else {
            if (inputCaptureProvider != null) {
                if (!inputCaptureProvider.isCapturingEnabled()) {
                    L.i(TAG, "inputCaptureProvider disableCapture 隐藏鼠标");
                    inputCaptureProvider.enableCapture();
                }
            }
        }
    }

    /**
     * Deferred form of the throttled branch: it first drops other queued copies of itself, then
     * applies isShowMouseCursor without re-checking isHideMouse or isShowSysMouse.
     */
    private static final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mView != null) {
                mView.removeCallbacks(runnable);
            }
            if (inputCaptureProvider != null) {
                if (isShowMouseCursor) {
                    inputCaptureProvider.disableCapture();
                } else {
                    inputCaptureProvider.enableCapture();
                }
            }
        }
    };

    /**
     * Returns true when the event is consumed by the grab combo.
     */
    private static boolean handleSpecialKeys(int keyCode, boolean down) {
        Handler handler;
        final int MODIFIER_SHIFT = 0x01;
        final int MODIFIER_CTRL = 0x02;
        final int MODIFIER_ALT = 0x04;
        byte modifierMask = 0;
        switch (keyCode) {
            case KeyEvent.KEYCODE_CTRL_LEFT:
            case KeyEvent.KEYCODE_CTRL_RIGHT:
                modifierMask = MODIFIER_CTRL;
                break;
            case KeyEvent.KEYCODE_SHIFT_LEFT:
            case KeyEvent.KEYCODE_SHIFT_RIGHT:
                modifierMask = MODIFIER_SHIFT;
                break;
            case KeyEvent.KEYCODE_ALT_LEFT:
            case KeyEvent.KEYCODE_ALT_RIGHT:
                modifierMask = MODIFIER_ALT;
                break;
        }
        // Non-modifier keys leave the mask at 0, so these lines change nothing for them.
        if (down)
            modifierFlags |= modifierMask;
        else
            modifierFlags &= ~modifierMask;
        // Ctrl down gives 0x02 and Shift down 0x03; Z down then sets grabComboDown, and Z up posts
        // toggleGrab 250 ms later.
        if (keyCode == KeyEvent.KEYCODE_Z && (modifierFlags & (MODIFIER_CTRL | MODIFIER_SHIFT)) == (MODIFIER_CTRL | MODIFIER_SHIFT)) {
            if (down) {
                grabComboDown = true;
            } else {
                handler = window.getDecorView().getHandler();
                if (handler != null)
                    handler.postDelayed(toggleGrab, 250L);
                grabComboDown = false;
            }
            return true;
        }
        // Reached when the combo ends another way; releasing Shift first clears its bit so the Z
        // test fails, yet that event still fires the toggle and is swallowed.
        if (grabComboDown) {
            handler = window.getDecorView().getHandler();
            if (handler != null)
                handler.postDelayed(toggleGrab, 250L);
            grabComboDown = false;
            return true;
        }
        return false;
    }

    /**
     * Runs on the handler's thread, outside the class lock that initMouse and showMouse hold.
     */
    private static final Runnable toggleGrab = new Runnable() {
        public void run() {
            if (inputCaptureProvider != null) {
                if (grabbedInput) {
                    inputCaptureProvider.disableCapture();
                } else {
                    inputCaptureProvider.enableCapture();
                }
                grabbedInput = !grabbedInput;
            }
        }
    };

    /**
     * Clearing the decor view handler also cancels a pending toggleGrab; mView's runnable is
     * removed separately.
     */
    public static void destroy() {
        if (window != null) {
            Handler handler = window.getDecorView().getHandler();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }
        if (mView != null) {
            mView.removeCallbacks(runnable);
            mView = null;
        }
        if (inputCaptureProvider != null) {
            inputCaptureProvider.destroy();
        }
        inputCaptureProvider = null;
        window = null;
    }

}
