/*
 * Builds the default on-screen layout for a keyboard-and-mouse game as a list of ScreenKeyBean
 * entries, using the helpers that BaseKeys provides. getKeys adds the keyboard keys with
 * getMainKey, three mouse buttons with getMouseKey, and a single wheel with getWheelKey. Each
 * position is an x and y fraction, and the list order is the order in which the calls are made.
 */
package com.ray.customkey.keys;

import com.ray.customkey.R;
import com.ray.customkey.config.EditKeyConfig;
import com.zalbero.sdk.cn.bean.ScreenKeyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 原神键盘实现类
 */
public class YuanShenKeys extends BaseKeys {


    public static List<ScreenKeyBean> getKeys() {
        List<ScreenKeyBean> screenKeyBeanList = new ArrayList<>();
        // The left column sits at x 0.024 and steps down about 0.113 per key, from Esc at 0.209 to
        // the first mouse key at 0.663.
        screenKeyBeanList.add(getMainKey("Esc", 111, 0.024, 0.209));
        screenKeyBeanList.add(getMainKey("U", 49, 0.024, 0.323));
        screenKeyBeanList.add(getMainKey("Alt", 57, 0.024, 0.436));
        screenKeyBeanList.add(getMainKey("G", 35, 0.024, 0.549));
        // The mouse labels come from EditKeyConfig.getStringName, and the integers 1, 3 and 2 are
        // passed to getMouseKey alongside them.
        screenKeyBeanList.add(getMouseKey(EditKeyConfig.getStringName(R.string.view_mouse_key_text_0), 1, 0.024, 0.663));
        screenKeyBeanList.add(getMouseKey(EditKeyConfig.getStringName(R.string.view_mouse_key_text_1), 3, 0.846, 0.755));
        screenKeyBeanList.add(getMouseKey(EditKeyConfig.getStringName(R.string.view_mouse_key_text_2), 2, 0.931, 0.663));
        screenKeyBeanList.add(getMainKey("V", 50, 0.106, 0.448));
        // F1 to F5 form a top row at y 0.040, spaced about 0.1 apart from x 0.278 to 0.677.
        screenKeyBeanList.add(getMainKey("F1", 131, 0.278, 0.040));
        screenKeyBeanList.add(getMainKey("F2", 132, 0.378, 0.040));
        screenKeyBeanList.add(getMainKey("F3", 133, 0.478, 0.040));
        screenKeyBeanList.add(getMainKey("F4", 134, 0.577, 0.040));
        screenKeyBeanList.add(getMainKey("F5", 135, 0.677, 0.040));
        screenKeyBeanList.add(getMainKey("R", 46, 0.277, 0.501));
        // The bottom row at y 0.861 is spaced about 0.1 apart from C at 0.228 to Enter at 0.627,
        // with Ctrl placed closer at 0.717.
        screenKeyBeanList.add(getMainKey("C", 31, 0.228, 0.861));
        screenKeyBeanList.add(getMainKey("M", 41, 0.328, 0.861));
        screenKeyBeanList.add(getMainKey("J", 38, 0.427, 0.861));
        screenKeyBeanList.add(getMainKey("B", 30, 0.527, 0.861));
        screenKeyBeanList.add(getMainKey("Enter", 66, 0.627, 0.861));
        screenKeyBeanList.add(getMainKey("Ctrl", 113, 0.717, 0.861));
        screenKeyBeanList.add(getMainKey("Space", 62, 0.767, 0.711));
        screenKeyBeanList.add(getMainKey("X", 52, 0.850, 0.268));
        screenKeyBeanList.add(getMainKey("F", 34, 0.850, 0.381));
        screenKeyBeanList.add(getMainKey("Q", 45, 0.850, 0.495));
        screenKeyBeanList.add(getMainKey("E", 33, 0.850, 0.608));
        screenKeyBeanList.add(getMainKey("Shift", 59, 0.931, 0.776));
        // Number keys 1 to 4 share the right-edge column at x 0.931 and use the same 0.113 step as
        // the left column.
        screenKeyBeanList.add(getMainKey("1", 8, 0.931, 0.209));
        screenKeyBeanList.add(getMainKey("2", 9, 0.931, 0.323));
        screenKeyBeanList.add(getMainKey("3", 10, 0.931, 0.436));
        screenKeyBeanList.add(getMainKey("4", 11, 0.931, 0.549));

        // The wheel is added last, so it is the final element of the returned list.
        screenKeyBeanList.add(getWheelKey(true, 0.137, 0.612));
        return screenKeyBeanList;
    }


}
