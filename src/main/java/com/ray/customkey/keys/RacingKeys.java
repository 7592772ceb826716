package com.ray.customkey.keys;

import android.view.KeyEvent;

import com.zalbero.sdk.cn.bean.ScreenKeyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyboard-only layout with no mouse keys and no wheel. The arrow keys form an inverted T, with
 * the lower row at y 0.84 and x steps of 0.07.
 */
public class RacingKeys extends BaseKeys {
    public static final double INIT_WIDTH = 0.075;
    public static final double INIT_HEIGHT = 0.125;

    public static List<ScreenKeyBean> getKeys() {
        List<ScreenKeyBean> list = new ArrayList<>();
        list.add(getMainKey("Esc", KeyEvent.KEYCODE_ESCAPE, 0.04, 0.03, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("Tab", KeyEvent.KEYCODE_TAB, 0.04, 0.18, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("R", KeyEvent.KEYCODE_R, 0.04, 0.32, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("F5", KeyEvent.KEYCODE_F5, 0.670, 0.030, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("F6", KeyEvent.KEYCODE_F6, 0.750, 0.030, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("F7", KeyEvent.KEYCODE_F7, 0.840, 0.030, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("F8", KeyEvent.KEYCODE_F8, 0.920, 0.030, INIT_WIDTH, INIT_HEIGHT));
        // The labels are arrow characters, and the key codes are the DPAD key codes.
        list.add(getMainKey("↑", KeyEvent.KEYCODE_DPAD_UP, 0.110, 0.71, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("←", KeyEvent.KEYCODE_DPAD_LEFT, 0.040, 0.84, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("↓", KeyEvent.KEYCODE_DPAD_DOWN, 0.110, 0.84, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("→", KeyEvent.KEYCODE_DPAD_RIGHT, 0.180, 0.84, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("W", KeyEvent.KEYCODE_W, 0.85, 0.71, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("Ctrl", KeyEvent.KEYCODE_CTRL_LEFT, 0.78, 0.84, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("Shift", KeyEvent.KEYCODE_SHIFT_LEFT, 0.85, 0.84, INIT_WIDTH, INIT_HEIGHT));
        list.add(getMainKey("E", KeyEvent.KEYCODE_E, 0.92, 0.84, INIT_WIDTH, INIT_HEIGHT));
        return list;
    }
}
