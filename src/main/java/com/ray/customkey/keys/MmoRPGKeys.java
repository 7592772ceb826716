package com.ray.customkey.keys;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ray.customkey.R;
import com.ray.customkey.config.EditKeyConfig;
import com.zalbero.sdk.cn.bean.ScreenKeyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Key size 0.075 by 0.125. The two bottom rows step 0.07 to the left from x 0.9 toward 0.55.
 */
public class MmoRPGKeys extends BaseKeys {
    public static final double INIT_WIDTH = 0.075;
    public static final double INIT_HEIGHT = 0.125;
    public static List<ScreenKeyBean> getKeys() {
        List<ScreenKeyBean> list = new ArrayList<>();
        list.add(getMainKey("Esc", KeyEvent.KEYCODE_ESCAPE, 0.04, 0.03, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("1", KeyEvent.KEYCODE_1, 0.11, 0.03, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("2", KeyEvent.KEYCODE_2, 0.18, 0.03, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("3", KeyEvent.KEYCODE_3, 0.25, 0.03, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("4", KeyEvent.KEYCODE_4, 0.32, 0.03, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMouseKey(EditKeyConfig.getStringName(R.string.view_mouse_key_text_0), MotionEvent.BUTTON_PRIMARY, 0.875, 0.04, INIT_WIDTH, INIT_HEIGHT));
        // Raw mouse code 3, stored as given.
        list.add(getMouseKey(EditKeyConfig.getStringName(R.string.view_mouse_key_text_1), 3, 0.875, 0.216, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("Space", KeyEvent.KEYCODE_SPACE, 0.900, 0.49, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("F11", KeyEvent.KEYCODE_F11, 0.830, 0.49, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("G", KeyEvent.KEYCODE_G, 0.760, 0.49, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("R", KeyEvent.KEYCODE_R, 0.690, 0.49, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("F12", KeyEvent.KEYCODE_F12, 0.900, 0.64, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("F9", KeyEvent.KEYCODE_F9, 0.830, 0.64, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("F7", KeyEvent.KEYCODE_F7, 0.760, 0.640, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("F4", KeyEvent.KEYCODE_F4, 0.690, 0.640, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("F2", KeyEvent.KEYCODE_F2, 0.620, 0.640, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("F1", KeyEvent.KEYCODE_F1, 0.550, 0.640, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("A", KeyEvent.KEYCODE_A, 0.550, 0.790, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("S", KeyEvent.KEYCODE_S, 0.620, 0.790, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("D", KeyEvent.KEYCODE_D, 0.690, 0.790, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("Q", KeyEvent.KEYCODE_Q, 0.760, 0.790, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("W", KeyEvent.KEYCODE_W, 0.830, 0.790, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("E", KeyEvent.KEYCODE_E, 0.900, 0.790, INIT_WIDTH, INIT_HEIGHT));
        // The wheel is enlarged to 1.25 times its base size and does not show letters.
        list.add(getWheelKey(false, 0.0577, 0.5999, 0.188750, 0.333750));
        return list;
    }
}
