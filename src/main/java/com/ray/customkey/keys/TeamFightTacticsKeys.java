package com.ray.customkey.keys;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ray.customkey.R;
import com.ray.customkey.config.EditKeyConfig;
import com.zalbero.sdk.cn.bean.ScreenKeyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Key size 0.075 by 0.125. The primary button is larger still, at 0.105 by 0.175, which is 1.4
 * times the key size.
 */
public class TeamFightTacticsKeys extends BaseKeys {
    public static final double INIT_WIDTH = 0.075;
    public static final double INIT_HEIGHT = 0.125;

    public static List<ScreenKeyBean> getKeys() {
        List<ScreenKeyBean> list = new ArrayList<>();
        list.add(getMainKey("Esc", KeyEvent.KEYCODE_ESCAPE, 0.152, 0.045, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("1", KeyEvent.KEYCODE_1, 0.702, 0.053, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("2", KeyEvent.KEYCODE_2, 0.775, 0.053, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("D", KeyEvent.KEYCODE_D, 0.671, 0.473, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("F", KeyEvent.KEYCODE_F, 0.74, 0.543, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMouseKey(EditKeyConfig.getStringName(R.string.view_mouse_key_text_0), MotionEvent.BUTTON_PRIMARY, 0.671, 0.674, 0.105, 0.175));
        return list;
    }
}
