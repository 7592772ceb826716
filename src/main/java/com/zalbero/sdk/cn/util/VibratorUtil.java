/*
 * Gives a 10 ms haptic tick on button presses while RayConfig.isBtnShake is on, and suppresses
 * ticks during long presses.
 */
package com.zalbero.sdk.cn.util;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.zalbero.sdk.cn.config.RayConfig;

/**
 * 震动工具类
 */
public class VibratorUtil {

    private static Vibrator vibrator;
    private static boolean vibrateIsLongPress;
    private static long vibrateLastTime = 0;
    private static int vibrateLastKeyCode;

    public static void vibrate(Context context, boolean isLongPress) {
        if (!RayConfig.isBtnShake) {
            return;
        }
        // The Vibrator is fetched once, from the first context passed in, and cached for all later
        // calls.
        if (vibrator == null) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (RayConfig.isBtnShake) {
            // Vibrates only if the previous call was not a long press, then stores this call's
            // flag. For example, the sequence false, true, true, false ticks on the first two
            // calls only.
            if (vibrateIsLongPress) {
                vibrateIsLongPress = isLongPress;
            } else {
                vibrateIsLongPress = isLongPress;
                vibrator.vibrate(VibrationEffect.createOneShot(10, VibrationEffect.DEFAULT_AMPLITUDE));
            }
        } else {
            vibrateIsLongPress = isLongPress;
        }
    }

}
