/*
 * Builds the default on-screen layout for an XBox-style gamepad as a list of ScreenKeyBean
 * entries. getKeys drives it: getMainKey makes the full-screen first entry and every button,
 * getGameHandlesWheelKey makes the two wheels, and getDPad makes the directional pad. All beans
 * share one scheme name constant and keyboard location 0, and their positions and sizes are
 * fractions of the screen. The localized labels are read through EditKeyConfig.context, which must
 * be set before getKeys runs.
 */
package com.ray.customkey.keys;

import com.ray.customkey.R;
import com.ray.customkey.config.EditKeyConfig;
import com.zalbero.sdk.cn.bean.ScreenKeyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * XBox键盘实现类
 */
public class XBoxKeys extends BaseKeys {
    //单个按钮宽高占全屏宽高比例
    private static final double widthPercent = 0.06;
    private static final double heightPercent = 0.1;

    public static ScreenKeyBean getMainKey(String showName, int keyCode, double xPercent, double yPercent) {
        ScreenKeyBean screenKeyBean = new ScreenKeyBean();
        screenKeyBean.schemeName = "\u65b9\u6848\u4e00";
        screenKeyBean.keyBoardType = 50;
        screenKeyBean.keyBoardLocation = 0;
        screenKeyBean.showName = showName;
        screenKeyBean.keyCode = keyCode;
        screenKeyBean.xPercent = xPercent;
        screenKeyBean.yPercent = yPercent;
        screenKeyBean.shapeType = 0;
        // Buttons default to 0.06 by 0.1 of the screen, which is about 115 by 108 pixels on a
        // 1920x1080 display.
        screenKeyBean.widthPercent = widthPercent;
        screenKeyBean.heightPercent = heightPercent;
        // A keyCode of -1 switches the bean to shape 1 at full width and height; getKeys uses this
        // once, as its first entry at (0, 0) with no label.
        if (keyCode == -1) {
            screenKeyBean.shapeType = 1;
            screenKeyBean.widthPercent = 1f;
            screenKeyBean.heightPercent = 1f;
        }
        // The view is named by a string rather than a class reference, so renaming that class is
        // not caught at compile time.
        screenKeyBean.viewClassName = "com.ray.customkey.key.KeyView";
        return screenKeyBean;
    }

    /**
     * gameHandlesType is what separates the two wheels in getKeys, 0 for the left one and 1 for
     * the right one; both take the fixed 0.151 by 0.267 size.
     */
    private static ScreenKeyBean getGameHandlesWheelKey(String showName, int gameHandlesType, double xPercent, double yPercent) {
        ScreenKeyBean screenKeyBean = new ScreenKeyBean();
        screenKeyBean.schemeName = "\u65b9\u6848\u4e00";
        screenKeyBean.keyBoardType = 40;
        screenKeyBean.keyBoardLocation = 0;
        screenKeyBean.showName = showName;
        screenKeyBean.keyCode = 0;
        screenKeyBean.gameHandlesType = gameHandlesType;
        screenKeyBean.xPercent = xPercent;
        screenKeyBean.yPercent = yPercent;
        screenKeyBean.wheelKeyIsShowLetter = true;
        screenKeyBean.shapeType = 0;
        screenKeyBean.widthPercent = 0.151;
        screenKeyBean.heightPercent = 0.267;
        screenKeyBean.viewClassName = "com.ray.customkey.key.GameHandlesWheelView";
        return screenKeyBean;
    }

    /**
     * Uses the same type, size and letter flag as a wheel, but sits at a fixed (0.22, 0.65) and
     * has its own view class.
     */
    private static ScreenKeyBean getDPad() {
        ScreenKeyBean screenKeyBean = new ScreenKeyBean();
        screenKeyBean.schemeName = "\u65b9\u6848\u4e00";
        screenKeyBean.keyBoardType = 40;
        screenKeyBean.keyBoardLocation = 0;
        screenKeyBean.showName = EditKeyConfig.context.getString(R.string.game_handler_dpad);
        screenKeyBean.keyCode = 0;
        screenKeyBean.gameHandlesType = 0;
        screenKeyBean.xPercent = 0.22;
        screenKeyBean.yPercent = 0.65;
        screenKeyBean.wheelKeyIsShowLetter = true;
        screenKeyBean.shapeType = 0;
        screenKeyBean.widthPercent = 0.151;
        screenKeyBean.heightPercent = 0.267;
        screenKeyBean.viewClassName = "com.ray.customkey.key.DPadView";
        return screenKeyBean;
    }

    public static List<ScreenKeyBean> getKeys() {
        List<ScreenKeyBean> screenKeyBeanList = new ArrayList<>();
        screenKeyBeanList.add(getMainKey("", -1, 0f, 0f));
        // The shoulder column sits at x 0.024 and steps down 0.15 per key: LT at 0.25, LB at 0.40,
        // LSB at 0.55; the right column mirrors it at x 0.900.
        screenKeyBeanList.add(getMainKey("LT", 104, 0.024, 0.250));
        screenKeyBeanList.add(getMainKey("LB", 102, 0.024, 0.400));
        screenKeyBeanList.add(getMainKey("LSB", 106, 0.024, 0.550));
        screenKeyBeanList.add(getMainKey("RT", 105, 0.900, 0.250));
        screenKeyBeanList.add(getMainKey("RB", 103, 0.900, 0.400));
        screenKeyBeanList.add(getMainKey("RSB", 107, 0.900, 0.550));
        // The face buttons form a diamond around (0.81, 0.51): Y and A sit 0.09 and 0.08 above and
        // below it, and X and B sit 0.04 to either side.
        screenKeyBeanList.add(getMainKey("Y", 100, 0.810, 0.420));
        screenKeyBeanList.add(getMainKey("X", 99, 0.770, 0.510));
        screenKeyBeanList.add(getMainKey("A", 96, 0.810, 0.590));
        screenKeyBeanList.add(getMainKey("B", 97, 0.850, 0.510));
        screenKeyBeanList.add(getMainKey(EditKeyConfig.context.getString(R.string.game_handler_select), 109, 0.100, 0.250));
        screenKeyBeanList.add(getMainKey(EditKeyConfig.context.getString(R.string.game_handler_start), 108, 0.175, 0.250));
        screenKeyBeanList.add(getGameHandlesWheelKey(EditKeyConfig.context.getString(R.string.game_handler_wheel), 0, 0.120, 0.420));
        screenKeyBeanList.add(getDPad());
        screenKeyBeanList.add(getGameHandlesWheelKey(EditKeyConfig.context.getString(R.string.game_handler_wheel), 1, 0.680, 0.650));
        return screenKeyBeanList;
    }
}
