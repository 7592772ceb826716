package com.ray.customkey.keys;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ray.customkey.R;
import com.ray.customkey.config.EditKeyConfig;
import com.zalbero.sdk.cn.bean.ScreenKeyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the base default key size, so these keys are smaller than in the layouts that pass 0.075 by
 * 0.125.
 */
public class DNFKeys extends BaseKeys {
    public static List<ScreenKeyBean> getKeys() {
        List<ScreenKeyBean> list = new ArrayList<>();
        list.add(getMainKey("Esc", KeyEvent.KEYCODE_ESCAPE, 0.04, 0.03));
        list.add(getMainKey("1", KeyEvent.KEYCODE_1, 0.04, 0.18));
        list.add(getMainKey("2", KeyEvent.KEYCODE_2, 0.04, 0.32));
        list.add(getMainKey("3", KeyEvent.KEYCODE_3, 0.04, 0.47));
        list.add(getMainKey("4", KeyEvent.KEYCODE_4, 0.04, 0.61));
        list.add(getMainKey("Space", KeyEvent.KEYCODE_SPACE, 0.84, 0.32));
        list.add(getMainKey("F10", KeyEvent.KEYCODE_F10, 0.12, 0.03));
        list.add(getMainKey("F11", KeyEvent.KEYCODE_F11, 0.21, 0.03));
        list.add(getMainKey("F12", KeyEvent.KEYCODE_F12, 0.29, 0.03));
        list.add(getMainKey("N", KeyEvent.KEYCODE_N, 0.37, 0.03));
        list.add(getMainKey("M", KeyEvent.KEYCODE_M, 0.67, 0.03));
        list.add(getMainKey("I", KeyEvent.KEYCODE_I, 0.75, 0.03));
        list.add(getMainKey("K", KeyEvent.KEYCODE_K, 0.84, 0.03));
        // The primary button stores MotionEvent.BUTTON_PRIMARY unchanged, because mouse keys skip
        // key translation.
        list.add(getMouseKey(EditKeyConfig.getStringName(R.string.view_mouse_key_text_0), MotionEvent.BUTTON_PRIMARY, 0.92, 0.03));
        // Raw mouse code 3, stored as given.
        list.add(getMouseKey(EditKeyConfig.getStringName(R.string.view_mouse_key_text_1), 3, 0.88, 0.18));
        list.add(getMainKey("=", KeyEvent.KEYCODE_EQUALS, 0.79, 0.18));
        list.add(getMainKey("C", KeyEvent.KEYCODE_C, 0.89, 0.58));
        list.add(getMainKey("X", KeyEvent.KEYCODE_X, 0.83, 0.58));
        list.add(getMainKey("Z", KeyEvent.KEYCODE_Z, 0.76, 0.58));
        list.add(getMainKey("Ctrl", KeyEvent.KEYCODE_CTRL_LEFT, 0.92, 0.71));
        list.add(getMainKey("Y", KeyEvent.KEYCODE_Y, 0.86, 0.71));
        list.add(getMainKey("T", KeyEvent.KEYCODE_T, 0.8, 0.71));
        list.add(getMainKey("R", KeyEvent.KEYCODE_R, 0.73, 0.71));
        list.add(getMainKey("E", KeyEvent.KEYCODE_E, 0.67, 0.71));
        list.add(getMainKey("W", KeyEvent.KEYCODE_W, 0.6, 0.71));
        list.add(getMainKey("Q", KeyEvent.KEYCODE_Q, 0.53, 0.71));
        list.add(getMainKey("A", KeyEvent.KEYCODE_A, 0.53, 0.84));
        list.add(getMainKey("S", KeyEvent.KEYCODE_S, 0.6, 0.84));
        list.add(getMainKey("D", KeyEvent.KEYCODE_D, 0.67, 0.84));
        list.add(getMainKey("F", KeyEvent.KEYCODE_F, 0.73, 0.84));
        list.add(getMainKey("G", KeyEvent.KEYCODE_G, 0.8, 0.84));
        list.add(getMainKey("H", KeyEvent.KEYCODE_H, 0.86, 0.84));
        list.add(getMainKey("Alt", KeyEvent.KEYCODE_ALT_LEFT, 0.92, 0.84));
        // The wheel uses the base default size and does not show letters.
        list.add(getWheelKey(false, 0.15, 0.68));
        return list;
    }
}
