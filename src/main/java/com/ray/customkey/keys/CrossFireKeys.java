package com.ray.customkey.keys;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ray.customkey.R;
import com.ray.customkey.config.EditKeyConfig;
import com.zalbero.sdk.cn.bean.ScreenKeyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Default layout using 0.075 by 0.125 keys, 1.25 times the base default size on each side. The
 * wheel is also enlarged to 0.18875 by 0.33375, which is the base wheel size times 1.25.
 */
public class CrossFireKeys extends BaseKeys {
    public static final double INIT_WIDTH = 0.075;
    public static final double INIT_HEIGHT = 0.125;

    public static List<ScreenKeyBean> getKeys() {
        List<ScreenKeyBean> list = new ArrayList<>();
        list.add(getMainKey("Esc", KeyEvent.KEYCODE_ESCAPE, 0.04, 0.03, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("T", KeyEvent.KEYCODE_T, 0.07, 0.16, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("Q", KeyEvent.KEYCODE_Q, 0.04, 0.35, INIT_WIDTH, INIT_HEIGHT));
        // This primary button key appears twice, here and near the right edge, so it can be
        // pressed with either hand.
        list.add(getMouseKey(EditKeyConfig.getStringName(R.string.view_mouse_key_text_0), MotionEvent.BUTTON_PRIMARY, 0.11, 0.35, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("Shift", KeyEvent.KEYCODE_SHIFT_LEFT, 0.04, 0.55, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("Ctrl", KeyEvent.KEYCODE_CTRL_LEFT, 0.04, 0.78, INIT_WIDTH, INIT_HEIGHT));
        list.add(getWheelKey(true, 0.1, 0.58, 0.18875, 0.333750));
        // Keys in the top row step 0.07 apart. That is slightly less than the 0.075 key width, so
        // neighbouring keys overlap a little.
        list.add(getMainKey("1", KeyEvent.KEYCODE_1, 0.11, 0.03, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("2", KeyEvent.KEYCODE_2, 0.18, 0.03, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("3", KeyEvent.KEYCODE_3, 0.25, 0.03, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("4", KeyEvent.KEYCODE_4, 0.32, 0.03, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("5", KeyEvent.KEYCODE_5, 0.39, 0.03, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("6", KeyEvent.KEYCODE_6, 0.56, 0.03, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("F11", KeyEvent.KEYCODE_F11, 0.63, 0.03, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("F12", KeyEvent.KEYCODE_F12, 0.7, 0.03, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMouseKey(EditKeyConfig.getStringName(R.string.view_mouse_key_text_0), MotionEvent.BUTTON_PRIMARY, 0.78, 0.19, INIT_WIDTH, INIT_HEIGHT));
        // Mouse code 3 is passed as a raw number and is not translated.
        list.add(getMouseKey(EditKeyConfig.getStringName(R.string.view_mouse_key_text_1), 3, 0.85, 0.3, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("E", KeyEvent.KEYCODE_E, 0.32, 0.25, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("R", KeyEvent.KEYCODE_R, 0.25, 0.35, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("G", KeyEvent.KEYCODE_G, 0.32, 0.45, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("B", KeyEvent.KEYCODE_B, 0.59, 0.71, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("Tab", KeyEvent.KEYCODE_TAB, 0.69, 0.82, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("Enter", KeyEvent.KEYCODE_ENTER, 0.748, 0.71, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("Space", KeyEvent.KEYCODE_SPACE, 0.83, 0.648, INIT_WIDTH, INIT_HEIGHT));
        return list;
    }
}
