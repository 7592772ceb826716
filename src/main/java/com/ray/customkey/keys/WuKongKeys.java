package com.ray.customkey.keys;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ray.customkey.R;
import com.ray.customkey.config.EditKeyConfig;
import com.zalbero.sdk.cn.bean.ScreenKeyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Key size 0.075 by 0.125. The wheel is left at its default size.
 */
public class WuKongKeys extends BaseKeys {
    public static final double INIT_WIDTH = 0.075;
    public static final double INIT_HEIGHT = 0.125;

    public static List<ScreenKeyBean> getKeys() {
        List<ScreenKeyBean> list = new ArrayList<>();
        list.add(getMainKey("Esc", KeyEvent.KEYCODE_ESCAPE, 0.15, 0.171, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("P", KeyEvent.KEYCODE_P, 0.15, 0.323, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("E", KeyEvent.KEYCODE_E, 0.15, 0.482, INIT_WIDTH, INIT_HEIGHT));
        // The wheel uses the base default size and shows letters.
        list.add(getWheelKey(true, 0.179, 0.65));
        // Two columns of keys stacked upward, 0.13 apart, starting at y 0.57.
        list.add(getMainKey("1", KeyEvent.KEYCODE_1, 0.78, 0.57, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("2", KeyEvent.KEYCODE_2, 0.78, 0.440, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("3", KeyEvent.KEYCODE_3, 0.78, 0.310, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("4", KeyEvent.KEYCODE_4, 0.78, 0.180, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("C", KeyEvent.KEYCODE_C, 0.85, 0.57, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("X", KeyEvent.KEYCODE_X, 0.85, 0.440, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("Z", KeyEvent.KEYCODE_Z, 0.85, 0.310, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("V", KeyEvent.KEYCODE_V, 0.85, 0.180, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("Ctrl", KeyEvent.KEYCODE_CTRL_LEFT, 0.395, 0.800, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("Shift", KeyEvent.KEYCODE_SHIFT_LEFT, 0.465, 0.800, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("Space", KeyEvent.KEYCODE_SPACE, 0.535, 0.800, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("R", KeyEvent.KEYCODE_R, 0.605, 0.800, INIT_WIDTH, INIT_HEIGHT));
        // These three mouse keys use the base default size, which is smaller than the keys above.
        list.add(getMouseKey(EditKeyConfig.getStringName(R.string.view_mouse_key_text_0), MotionEvent.BUTTON_PRIMARY, 0.650, 0.580));
        // This key uses MotionEvent.BUTTON_SECONDARY, while the key below uses the raw code 3.
        // Both values are stored unchanged.
        list.add(getMouseKey(EditKeyConfig.getStringName(R.string.view_mouse_key_text_2), MotionEvent.BUTTON_SECONDARY, 0.685, 0.450));
        list.add(getMouseKey(EditKeyConfig.getStringName(R.string.view_mouse_key_text_1), 3, 0.720, 0.580));
        return list;
    }
}
