package com.ray.customkey.keys;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ray.customkey.R;
import com.ray.customkey.config.EditKeyConfig;
import com.zalbero.sdk.cn.bean.ScreenKeyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Every key uses the base default size of 0.06 by 0.1, and there is no direction wheel.
 */
public class LolKeys extends BaseKeys {
    public static List<ScreenKeyBean> getKeys() {
        List<ScreenKeyBean> list = new ArrayList<>();
        list.add(getMainKey("Esc", KeyEvent.KEYCODE_ESCAPE, 0.04, 0.05));
        list.add(getMainKey("E", KeyEvent.KEYCODE_E, 0.14, 0.26));
        list.add(getMainKey("W", KeyEvent.KEYCODE_W, 0.14, 0.47));
        list.add(getMainKey("F", KeyEvent.KEYCODE_F, 0.14, 0.69));
        list.add(getMainKey("D", KeyEvent.KEYCODE_D, 0.14, 0.85));
        list.add(getMainKey("4", KeyEvent.KEYCODE_4, 0.9, 0.05));
        list.add(getMainKey("3", KeyEvent.KEYCODE_3, 0.81, 0.05));
        list.add(getMainKey("2", KeyEvent.KEYCODE_2, 0.72, 0.05));
        list.add(getMainKey("Q", KeyEvent.KEYCODE_Q, 0.76, 0.21));
        list.add(getMainKey("R", KeyEvent.KEYCODE_R, 0.86, 0.21));
        list.add(getMainKey("Space", KeyEvent.KEYCODE_SPACE, 0.81, 0.38));
        list.add(getMainKey("Ctrl", KeyEvent.KEYCODE_CTRL_LEFT, 0.9, 0.85));
        list.add(getMouseKey(EditKeyConfig.getStringName(R.string.view_mouse_key_text_0), MotionEvent.BUTTON_PRIMARY, 0.72, 0.69));
        // Raw mouse code 3, stored as given.
        list.add(getMouseKey(EditKeyConfig.getStringName(R.string.view_mouse_key_text_1), 3, 0.81, 0.69));
        return list;
    }
}
