package com.ray.customkey.keys;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ray.customkey.R;
import com.ray.customkey.config.EditKeyConfig;
import com.zalbero.sdk.cn.bean.ScreenKeyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Key size 0.075 by 0.125. The list adds F twice and D twice at different positions. Each entry
 * becomes its own on-screen key.
 */
public class PubgKeys extends BaseKeys {
    public static final double INIT_WIDTH = 0.075;
    public static final double INIT_HEIGHT = 0.125;

    public static List<ScreenKeyBean> getKeys() {
        List<ScreenKeyBean> list = new ArrayList<>();
        list.add(getMainKey("Esc", KeyEvent.KEYCODE_ESCAPE, 0.04, 0.03, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("Tab", KeyEvent.KEYCODE_TAB, 0.04, 0.18, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("Shift", KeyEvent.KEYCODE_SHIFT_LEFT, 0.04, 0.32, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("Ctrl", KeyEvent.KEYCODE_CTRL_LEFT, 0.04, 0.47, INIT_WIDTH, INIT_HEIGHT));
        // The wheel is enlarged to 1.25 times its base size and does not show letters.
        list.add(getWheelKey(false, 0.0400, 0.6500, 0.188750, 0.333750));
        list.add(getMainKey("F", KeyEvent.KEYCODE_F, 0.2, 0.728, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("G", KeyEvent.KEYCODE_G, 0.27, 0.728, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("V", KeyEvent.KEYCODE_V, 0.34, 0.728, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("B", KeyEvent.KEYCODE_B, 0.41, 0.728, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("1", KeyEvent.KEYCODE_1, 0.63, 0.03, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("2", KeyEvent.KEYCODE_2, 0.7, 0.03, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("3", KeyEvent.KEYCODE_3, 0.77, 0.03, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("4", KeyEvent.KEYCODE_4, 0.84, 0.03, INIT_WIDTH, INIT_HEIGHT));
        // Raw mouse code 3, stored as given.
        list.add(getMouseKey(EditKeyConfig.getStringName(R.string.view_mouse_key_text_1), 3, 0.785, 0.2, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("F", KeyEvent.KEYCODE_F, 0.866, 0.450, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("D", KeyEvent.KEYCODE_D, 0.778, 0.456, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("D", KeyEvent.KEYCODE_D, 0.721, 0.603, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("Space", KeyEvent.KEYCODE_SPACE, 0.703, 0.782, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMouseKey(EditKeyConfig.getStringName(R.string.view_mouse_key_text_0), MotionEvent.BUTTON_PRIMARY, 0.818, 0.669, INIT_WIDTH, INIT_HEIGHT));
        return list;
    }
}
