package com.zalbero.sdk.cn.hard.handle;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.module.qjdesktop.nvstream.jni.ConnectJniUtil;
import com.welrarex.core.log.L;

import java.util.HashMap;

/**
 * 游戏手柄
 */
public class GameHandler {

    /**
     * Receives the float axis values and bit mask alongside the native send; stays null until
     * setGameEventListener is called.
     */
    private static GameEventListener gameEventListener;
    /**
     * A release arriving sooner than this after its press is delayed by this many milliseconds
     * before being sent.
     */
    private static final int MINIMUM_BUTTON_DOWN_TIME_MS = 25;
    public static final String TAG="GameHandler";
    /**
     * Updated nowhere in this class.
     */
    public static  int gamepadCount=0;
    /**
     * Fallback state used when an event's device has no registered entry, or when isSendAll is
     * set. The key, motion and trigger methods may replace it with whichever entry they handled if
     * that entry has no device ID.
     */
    public static GameHandlesBean gameHandlesBean = new GameHandlesBean();
    /**
     * Per-device state. The key is productId + vendorId added as integers, then the descriptor
     * appended. For example, product 100 and vendor 20 give "120" followed by the descriptor.
     */
    public static HashMap<String,GameHandlesBean> gameHandlesBeans = new HashMap<String,GameHandlesBean>();

    /**
     * Gets the motion range for the provided axis. This method first tries to retrieve the range
     * as a joystick axis and then if that fails, as a gamepad axis.
     *
     * @param inputDevice the Android input device object
     * @param axis The axis corresponding to the constant in MotionEvent
     * @return the motion range for the provided axis, null if a MotionRange
     * cannot be resolved.
     *
     */
    private static InputDevice.MotionRange getMotionRangeForJoystickAxis(InputDevice inputDevice, int axis) {
        // Joystick ranges are tried first; the gamepad source is the fallback.
        InputDevice.MotionRange range = inputDevice.getMotionRange(axis, InputDevice.SOURCE_JOYSTICK);
        if (range == null) {
            range = inputDevice.getMotionRange(axis, InputDevice.SOURCE_GAMEPAD);
        }
        return range;
    }

    /**
     * Checks for the presence of the X and Y axes on a InputDevice object as a joystick or
     * gamepad axis.
     *
     * @param inputDevice the Android input device object
     * @return true of false whether an InputDevice has the possible axes of an Android joystick
     */
    private static boolean hasJoystickAxes(InputDevice inputDevice) {

        if (inputDevice == null) {
            return false;
        }

        // The device must report the joystick source and have both X and Y ranges.
        return (inputDevice.getSources() & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK
                && getMotionRangeForJoystickAxis(inputDevice, MotionEvent.AXIS_X) != null
                && getMotionRangeForJoystickAxis(inputDevice, MotionEvent.AXIS_Y) != null;
    }

    /**
     * Checks an InputDevice for the sources of a game controller and registers it.
     *
     * @param inputDevice the Android input device object
     * @return true or false whether an InputDevice is a game controller
     */
    public static boolean isGameControllerDevice(InputDevice inputDevice) {
        if (inputDevice == null) {
            return false;
        }

        // The keyboard-type test below runs only when neither joystick axes nor the gamepad source
        // were found, so any device with a non-alphabetic keyboard also counts.
        boolean result = (hasJoystickAxes(inputDevice)
                || (inputDevice.getSources() & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD);

        if (!result) {
            result = inputDevice.getKeyboardType() == InputDevice.KEYBOARD_TYPE_NON_ALPHABETIC;
        }

        if (!result) {
            return false;
        }

        // Only devices that count as controllers are registered. The user
        // ID is the map size at insertion, so the first device gets 0, the next 1, and so on. An
        // existing key is never replaced, so calling this again for the same device keeps its
        // original state.
        if(gameHandlesBeans.isEmpty()){
            gameHandlesBeans.put(String.valueOf(inputDevice.getProductId() + inputDevice.getVendorId())+inputDevice.getDescriptor(),new GameHandlesBean(0, String.valueOf(inputDevice.getProductId() + inputDevice.getVendorId())+inputDevice.getDescriptor()));
        } else {
            if(!gameHandlesBeans.containsKey(String.valueOf(inputDevice.getProductId() + inputDevice.getVendorId())+inputDevice.getDescriptor())){
                gameHandlesBeans.put(String.valueOf(inputDevice.getProductId() + inputDevice.getVendorId())+inputDevice.getDescriptor(),new GameHandlesBean(gameHandlesBeans.size(), String.valueOf(inputDevice.getProductId() + inputDevice.getVendorId())+inputDevice.getDescriptor()));
            }
        }
        return result;
    }


    /**
     * Remaps the key code of a button event.
     *
     * @param event the KeyEvent object that defined the button action.
     * @return -1 for KEYCODE_BACK, and the KeyEvent keycode otherwise.
     */
    public static int handleRemapping(KeyEvent event) {
        // Back is turned into -1 here and so reaches the switch of the callers as an unknown code.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            return -1;
        }

        int keyCode = event.getKeyCode();

        // A back key with modifiers from the soft keyboard is treated as the B button
        if (keyCode == KeyEvent.KEYCODE_BACK
                && !event.hasNoModifiers() && (event.getFlags() & KeyEvent.FLAG_SOFT_KEYBOARD) != 0) {
            keyCode = KeyEvent.KEYCODE_BUTTON_B;
        }

        return keyCode;
    }

    /**
     * Handles events when a button is released.
     *
     * @param event the KeyEvent object that defined the button action.
     * @return true if handled, false for an unknown button.
     */
    public static boolean handleButtonUp(KeyEvent event,boolean isSendAll) {
        int keyCode = handleRemapping(event);

        // Ignore unknown key codes
        if (keyCode == 0) {
            // A key code of 0 is reported as handled without touching any state.
            return true;
        }

        // Pretend that the button has been pressed for at least 25ms
        if (SystemClock.uptimeMillis() - event.getDownTime() < MINIMUM_BUTTON_DOWN_TIME_MS) {
            // The thread sleeps the full minimum, not just the remainder, so a release can be
            // delayed by up to twice this time.
            SystemClock.sleep(MINIMUM_BUTTON_DOWN_TIME_MS);
        }
        GameHandlesBean gameHandlesBean = null;
        // Without a device, or without a registered entry for it, the shared fallback state is
        // used instead.
        if(event.getDevice()!=null){
            if(gameHandlesBeans.containsKey(String.valueOf(event.getDevice().getProductId()
                    + event.getDevice().getVendorId()) + event.getDevice().getDescriptor())){
                if(gameHandlesBeans.get(String.valueOf(event.getDevice().getProductId()
                        + event.getDevice().getVendorId()) + event.getDevice().getDescriptor())!=null){
                    gameHandlesBean = gameHandlesBeans.get(String.valueOf(event.getDevice().getProductId()
                            + event.getDevice().getVendorId()) + event.getDevice().getDescriptor());
                }
            }
        }
        // With isSendAll, every device writes into the shared state, so one combined controller is
        // sent.
        if(gameHandlesBean==null||isSendAll){
            gameHandlesBean = GameHandler.gameHandlesBean;
        }

        if(gameHandlesBean!=null){
            switch (keyCode) {
                case KeyEvent.KEYCODE_BUTTON_X:
                    gameHandlesBean.inputMap &= ~0x4000;
                    break;
                case KeyEvent.KEYCODE_BUTTON_A:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    gameHandlesBean.inputMap &= ~0x1000;
                    break;
                case KeyEvent.KEYCODE_BUTTON_B:
                    gameHandlesBean.inputMap &= ~0x2000;
                    break;
                case KeyEvent.KEYCODE_BUTTON_Y:
                    // Keeps only the low 15 bits. This clears the Y bit 0x8000 along with every
                    // higher bit set by the press path.
                    gameHandlesBean.inputMap &= 0x7FFF;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    gameHandlesBean.inputMap &= ~0x0008;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    gameHandlesBean.inputMap &= ~0x0004;
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    gameHandlesBean.inputMap &= ~0x0001;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    gameHandlesBean.inputMap &= ~0x0002;
                    break;
                case KeyEvent.KEYCODE_BUTTON_L1:
                    gameHandlesBean.inputMap &= ~0x0100;
                    break;
                case KeyEvent.KEYCODE_BUTTON_R1:
                    gameHandlesBean.inputMap &= ~0x0200;
                    break;
                case KeyEvent.KEYCODE_BUTTON_THUMBL:
                    gameHandlesBean.inputMap &= ~0x0040;
                    break;
                case 110: // KEYCODE_BUTTON_MODE
                    gameHandlesBean.inputMap &= ~0x0400;
                    break;
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_BUTTON_SELECT:
                    gameHandlesBean.inputMap &= ~0x0020;
                    break;
                case KeyEvent.KEYCODE_BUTTON_START:
                case KeyEvent.KEYCODE_MENU:
                    gameHandlesBean.inputMap &= ~0x0010;
                    break;
                case KeyEvent.KEYCODE_BUTTON_THUMBR:
                    gameHandlesBean.inputMap &= ~0x0080;
                    break;
                // Triggers are analog here. Their values come from motion events or from
                // handleGameHandlesMotionEvent, so these codes leave the mask unchanged.
                case KeyEvent.KEYCODE_BUTTON_L2:
                case KeyEvent.KEYCODE_BUTTON_R2:
                    break;
                default:
                    // Unknown button
                    return false;
            }
            // An entry without a device ID, such as the shared default, becomes the new shared
            // fallback.
            if(gameHandlesBean.getDeviceID() == null || TextUtils.isEmpty(gameHandlesBean.getDeviceID())){
                GameHandler.gameHandlesBean = gameHandlesBean;
            }
            if(gameEventListener!=null){
                // The listener gets the raw float axes, while the native call below gets the
                // scaled short and byte values.
                gameEventListener.sendGamePadEvent(gameHandlesBean.getUserID(),gameHandlesBean.inputMap,gameHandlesBean.originLeftTrigger,gameHandlesBean.originRightTrigger,gameHandlesBean.originLeftStickX, gameHandlesBean.originLeftStickY, gameHandlesBean.originRightStickX, gameHandlesBean.originRightStickY);
            }
            L.i(TAG, "handleButtonUp",gameHandlesBean);

            // Stick and trigger values are resent unchanged with each button change, so a button
            // event never resets the analog state.
            ConnectJniUtil.sendGamePadEvent(gameHandlesBean.getUserID(),gameHandlesBean.inputMap,gameHandlesBean.leftTrigger,gameHandlesBean.rightTrigger,gameHandlesBean.leftStickX, gameHandlesBean.leftStickY, gameHandlesBean.rightStickX, gameHandlesBean.rightStickY);

        }

        return true;
    }

    /**
     * Handles events when a button is pressed.
     *
     * @param event the KeyEvent object that defined the button action.
     * @return true if handled, false for an unknown button.
     */
    public static boolean handleButtonDown(KeyEvent event,boolean isSendAll) {
        int keyCode = handleRemapping(event);

        // Ignore unknown key codes
        if (keyCode == 0) {
            return true;
        }
        GameHandlesBean gameHandlesBean = null;
        if(event.getDevice()!=null){
            if(gameHandlesBeans.containsKey(event.getDevice().getProductId()
                    + event.getDevice().getVendorId()+event.getDevice().getDescriptor())){
                if(gameHandlesBeans.get(event.getDevice().getProductId()  + event.getDevice().getVendorId()+event.getDevice().getDescriptor())!=null){
                    gameHandlesBean = gameHandlesBeans.get(event.getDevice().getProductId()  + event.getDevice().getVendorId()+event.getDevice().getDescriptor());
                }
            }
        }
        if(gameHandlesBean==null||isSendAll){
            gameHandlesBean = GameHandler.gameHandlesBean;
        }

        if(gameHandlesBean!=null){
            switch (keyCode) {
                case KeyEvent.KEYCODE_BUTTON_X:
                    gameHandlesBean.inputMap |= 0x4000;
                    break;
                case KeyEvent.KEYCODE_BUTTON_A:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    gameHandlesBean.inputMap |= 0x1000;
                    break;
                case KeyEvent.KEYCODE_BUTTON_B:
                    gameHandlesBean.inputMap |= 0x2000;
                    break;
                case KeyEvent.KEYCODE_BUTTON_Y:
                    // -32768 is 0xFFFF8000 as an int, so a Y press sets bit 15 and every bit above
                    // it.
                    gameHandlesBean.inputMap |= -32768;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    gameHandlesBean.inputMap |= 0x0004;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    gameHandlesBean.inputMap |= 0x0008;
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    gameHandlesBean.inputMap |= 0x0001;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    gameHandlesBean.inputMap |= 0x0002;
                    break;
                case KeyEvent.KEYCODE_BUTTON_L1:
                    gameHandlesBean.inputMap |= 0x0100;
                    break;
                case KeyEvent.KEYCODE_BUTTON_R1:
                    gameHandlesBean.inputMap |= 0x0200;
                    break;
                case KeyEvent.KEYCODE_BUTTON_THUMBL:
                    gameHandlesBean.inputMap |= 0x0040;
                    break;
                case 110: // KEYCODE_BUTTON_MODE
                    gameHandlesBean.inputMap |= 0x0400;
                    break;
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_BUTTON_SELECT:
                    gameHandlesBean.inputMap |= 0x0020;
                    break;
                case KeyEvent.KEYCODE_BUTTON_START:
                case KeyEvent.KEYCODE_MENU:
                    gameHandlesBean.inputMap |= 0x0010;
                    break;
                case KeyEvent.KEYCODE_BUTTON_THUMBR:
                    gameHandlesBean.inputMap |= 0x0080;
                    break;
                case KeyEvent.KEYCODE_BUTTON_L2:
                case KeyEvent.KEYCODE_BUTTON_R2:
                    break;
                default:
                    // Unknown button
                    return false;
            }
            if(gameHandlesBean.getDeviceID() == null || TextUtils.isEmpty(gameHandlesBean.getDeviceID())){
                GameHandler.gameHandlesBean = gameHandlesBean;
            }
            if(gameEventListener!=null){
                gameEventListener.sendGamePadEvent(gameHandlesBean.getUserID(),gameHandlesBean.inputMap,gameHandlesBean.originLeftTrigger,gameHandlesBean.originRightTrigger,gameHandlesBean.originLeftStickX, gameHandlesBean.originLeftStickY, gameHandlesBean.originRightStickX, gameHandlesBean.originRightStickY);
            }
            ConnectJniUtil.sendGamePadEvent(gameHandlesBean.getUserID(),gameHandlesBean.inputMap,gameHandlesBean.leftTrigger,gameHandlesBean.rightTrigger,gameHandlesBean.leftStickX, gameHandlesBean.leftStickY, gameHandlesBean.rightStickX, gameHandlesBean.rightStickY);
        }
        return true;
    }

    /**
     * Handles motion events for a game controller.
     *
     * @param event the MotionEvent object that defined the button action.
     * @return always true.
     */
    public static boolean handleMotionEvent(MotionEvent event,boolean isSendAll) {
        GameHandlesBean gameHandlesBean = null;

        float lx;
        float ly;
        float rx;
        float ry;
        float lt;
        float rt;

        if(event.getDevice()!=null){
            if(gameHandlesBeans.containsKey(String.valueOf(event.getDevice().getProductId()
                    + event.getDevice().getVendorId())+event.getDevice().getDescriptor())){
                if(gameHandlesBeans.get(String.valueOf(event.getDevice().getProductId()
                        + event.getDevice().getVendorId())+event.getDevice().getDescriptor())!=null){
                    gameHandlesBean = gameHandlesBeans.get(String.valueOf(event.getDevice().getProductId()
                            + event.getDevice().getVendorId())+event.getDevice().getDescriptor());
                }
            }
        }
        if(gameHandlesBean==null||isSendAll){
            gameHandlesBean = GameHandler.gameHandlesBean;
        }

        lx = event.getAxisValue(MotionEvent.AXIS_X);
        // Y axes are negated so that up is positive.
        ly = -event.getAxisValue(MotionEvent.AXIS_Y);
        rx = event.getAxisValue(MotionEvent.AXIS_Z);
        ry = -event.getAxisValue(MotionEvent.AXIS_RZ);


        // The brake and gas axes are read as the left and right triggers.
        lt = event.getAxisValue(MotionEvent.AXIS_BRAKE);
        rt = event.getAxisValue(MotionEvent.AXIS_GAS);
        if(gameHandlesBean!=null){
            gameHandlesBean.originLeftStickX = event.getAxisValue(MotionEvent.AXIS_X);
            gameHandlesBean.originLeftStickY = -event.getAxisValue(MotionEvent.AXIS_Y);
            gameHandlesBean.originRightStickX = event.getAxisValue(MotionEvent.AXIS_Z);
            gameHandlesBean.originRightStickY = -event.getAxisValue(MotionEvent.AXIS_RZ);

            gameHandlesBean.originLeftTrigger = event.getAxisValue(MotionEvent.AXIS_BRAKE);
            gameHandlesBean.originRightTrigger = event.getAxisValue(MotionEvent.AXIS_GAS);

            // Scaling by 32766 maps -1.0..1.0 to -32766..32766, which stays inside the short
            // range.
            gameHandlesBean.leftStickX = (short) (gameHandlesBean.originLeftStickX*32766);
            gameHandlesBean.leftStickY = (short) (gameHandlesBean.originLeftStickY*32766);
            gameHandlesBean.rightStickX = (short) (gameHandlesBean.originRightStickX*32766);
            gameHandlesBean.rightStickY = (short) (gameHandlesBean.originRightStickY*32766);
            // The value goes through int before narrowing to byte. 1.0 gives 255, stored as -1
            // (0xFF unsigned), and 0.5 gives 127.
            gameHandlesBean.leftTrigger = (byte) (gameHandlesBean.originLeftTrigger*255);
            gameHandlesBean.rightTrigger = (byte) (gameHandlesBean.originRightTrigger*255);

            // Now do the hat axis
            float hatX = event.getAxisValue(MotionEvent.AXIS_HAT_X);
            float hatY = event.getAxisValue(MotionEvent.AXIS_HAT_Y);

            // The hat fully replaces the D-pad bits on each motion event. Left and right use
            // 0x000C, and up and down use 0x0003. A hat value past ±0.5 counts as pressed.
            gameHandlesBean.inputMap &= ~0x000C;
            if (hatX < -0.5) {
                gameHandlesBean.inputMap |= 0x0004;
            } else if (hatX > 0.5) {
                gameHandlesBean.inputMap |= 0x0008;
            }

            gameHandlesBean.inputMap &= ~0x0003;
            // Negative hat Y sets up (0x0001) and positive sets down (0x0002).
            if (hatY < -0.5) {
                gameHandlesBean.inputMap |= 0x0001;
            } else if (hatY > 0.5) {
                gameHandlesBean.inputMap |= 0x0002;
            }

            if(gameHandlesBean.getDeviceID() == null || TextUtils.isEmpty(gameHandlesBean.getDeviceID())){
                GameHandler.gameHandlesBean = gameHandlesBean;
            }
            if(gameEventListener!=null){
                // The local copies lt, rt, lx, ly, rx and ry carry the same values as the fields
                // set above.
                gameEventListener.sendGamePadEvent(gameHandlesBean.getUserID(),gameHandlesBean.inputMap,lt,rt,lx, ly, rx, ry);
            }
            ConnectJniUtil.sendGamePadEvent(gameHandlesBean.getUserID(),gameHandlesBean.inputMap,gameHandlesBean.leftTrigger,gameHandlesBean.rightTrigger,gameHandlesBean.leftStickX, gameHandlesBean.leftStickY, gameHandlesBean.rightStickX, gameHandlesBean.rightStickY);
        }

        return true;
    }

    /**
     * Always writes to the shared state, never to a per-device entry. A press with L2 sets the
     * left trigger fully. A press with any other code sets the right trigger fully. Any action
     * other than a press clears the trigger that the same code would set.
     */
    public static void handleGameHandlesMotionEvent(int keycode, int action) {
        if (action == KeyEvent.ACTION_DOWN) {
            if (keycode == KeyEvent.KEYCODE_BUTTON_L2) {
                gameHandlesBean.leftTrigger = (byte)0xFF;
            } else {
                gameHandlesBean.rightTrigger = (byte)0xFF;
            }
        } else if (keycode == KeyEvent.KEYCODE_BUTTON_L2) {
            gameHandlesBean.leftTrigger = 0;
        } else {
            gameHandlesBean.rightTrigger = 0;
        }
        ConnectJniUtil.sendGamePadEvent(gameHandlesBean.getUserID(),gameHandlesBean.inputMap,gameHandlesBean.leftTrigger,gameHandlesBean.rightTrigger,gameHandlesBean.leftStickX,gameHandlesBean.leftStickY,gameHandlesBean.rightStickX,gameHandlesBean.rightStickY);
    }

    /**
     * Resends the shared state unchanged.
     */
    public static void handleGameHandlesMotionEvent() {
        send();
    }

    private static void send(){
        ConnectJniUtil.sendGamePadEvent(gameHandlesBean.getUserID(),gameHandlesBean.inputMap,gameHandlesBean.getLeftTrigger(),gameHandlesBean.getRightTrigger(),gameHandlesBean.getLeftStickX(),gameHandlesBean.getLeftStickY(),gameHandlesBean.getRightStickX(),gameHandlesBean.getRightStickY());
    }

     /**
      * Clears only the device map. The shared fallback state and the listener are kept, and later
      * registrations restart user IDs at 0.
      */
     public static void release(){
        if(gameHandlesBeans!=null){
            gameHandlesBeans.clear();
        }
     }

    public static void setGameEventListener(GameEventListener listener){
        gameEventListener = listener;
    }
}
