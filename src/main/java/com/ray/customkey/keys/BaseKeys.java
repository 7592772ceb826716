package com.ray.customkey.keys;

import com.ray.customkey.R;
import com.ray.customkey.config.EditKeyConfig;
import com.zalbero.sdk.cn.bean.ScreenKeyBean;
import com.zalbero.sdk.cn.util.KeyboardTranslator;

/**
 * Factories for default on-screen key layouts. Positions and sizes are fractions of the screen, so
 * 0.06 wide is 6% of the screen width. Every bean gets a fixed scheme name and a view class name
 * given as a string, so renaming a view class breaks these without a compile error.
 */
public class BaseKeys {
    /**
     * Keyboard key at the default size of 0.06 by 0.1 of the screen. The Android key code is
     * passed through KeyboardTranslator before storing, so callers pass KeyEvent constants rather
     * than already translated codes.
     */
    public static ScreenKeyBean getMainKey(String showKeyText,
                                           int key,
                                           double x,
                                           double y) {
        ScreenKeyBean keyBean = new ScreenKeyBean();
        keyBean.schemeName = "方案一";
        keyBean.keyBoardType = 0;
        keyBean.keyBoardLocation = 0;
        keyBean.showName = showKeyText;
        keyBean.keyCode = KeyboardTranslator.translate(key);
        keyBean.xPercent = x;
        keyBean.yPercent = y;
        keyBean.shapeType = 0;
        keyBean.widthPercent = 0.06;
        keyBean.heightPercent = 0.1;
        keyBean.viewClassName = "com.ray.customkey.key.KeyView";
        return keyBean;
    }

    /**
     * Same as the four-argument keyboard key, but with the width and height given as screen
     * fractions.
     */
    public static ScreenKeyBean getMainKey(String showKeyText,
                                           int key,
                                           double x,
                                           double y,
                                           double w,
                                           double h) {
        ScreenKeyBean keyBean = new ScreenKeyBean();
        keyBean.schemeName = "方案一";
        keyBean.keyBoardType = 0;
        keyBean.keyBoardLocation = 0;
        keyBean.showName = showKeyText;
        keyBean.keyCode = KeyboardTranslator.translate(key);
        keyBean.xPercent = x;
        keyBean.yPercent = y;
        keyBean.shapeType = 0;
        keyBean.widthPercent = w;
        keyBean.heightPercent = h;
        keyBean.viewClassName = "com.ray.customkey.key.KeyView";
        return keyBean;
    }

    /**
     * Mouse button key. Unlike the keyboard factories, the code is stored untranslated, so callers
     * pass mouse button values such as MotionEvent.BUTTON_PRIMARY. The keyBoardType of 30 is what
     * separates it from keyboard keys, which use 0.
     */
    public static ScreenKeyBean getMouseKey(String showKeyText,
                                            int key,
                                            double x,
                                            double y) {
        ScreenKeyBean keyBean = new ScreenKeyBean();
        keyBean.schemeName = "方案一";
        keyBean.keyBoardType = 30;
        keyBean.keyBoardLocation = 0;
        keyBean.showName = showKeyText;
        keyBean.keyCode = key;
        keyBean.xPercent = x;
        keyBean.yPercent = y;
        keyBean.shapeType = 0;
        keyBean.widthPercent = 0.06;
        keyBean.heightPercent = 0.1;
        keyBean.viewClassName = "com.ray.customkey.key.KeyView";
        return keyBean;
    }

    /**
     * Mouse button key with an explicit width and height as screen fractions.
     */
    public static ScreenKeyBean getMouseKey(String showKeyText,
                                            int key,
                                            double x,
                                            double y,
                                            double w,
                                            double h) {
        ScreenKeyBean keyBean = new ScreenKeyBean();
        keyBean.schemeName = "方案一";
        keyBean.keyBoardType = 30;
        keyBean.keyBoardLocation = 0;
        keyBean.showName = showKeyText;
        keyBean.keyCode = key;
        keyBean.xPercent = x;
        keyBean.yPercent = y;
        keyBean.shapeType = 0;
        keyBean.widthPercent = w;
        keyBean.heightPercent = h;
        keyBean.viewClassName = "com.ray.customkey.key.KeyView";
        return keyBean;
    }

    /**
     * Direction wheel at its default size of 0.151 by 0.267 of the screen. The key code is 0
     * because the wheel has no single key. The label comes from a string resource, and
     * isShowLetter is stored on the bean for the wheel view.
     */
    public static ScreenKeyBean getWheelKey(boolean isShowLetter, double x, double y) {
        ScreenKeyBean keyBean = new ScreenKeyBean();
        keyBean.schemeName = "方案一";
        keyBean.keyBoardType = 10;
        keyBean.keyBoardLocation = 0;
        keyBean.showName = EditKeyConfig.getStringName(R.string.view_menu_key_wheel_wasd);
        keyBean.keyCode = 0;
        keyBean.xPercent = x;
        keyBean.yPercent = y;
        keyBean.wheelKeyIsShowLetter = isShowLetter;
        keyBean.shapeType = 0;
        keyBean.widthPercent = 0.151;
        keyBean.heightPercent = 0.267;
        keyBean.viewClassName = "com.ray.customkey.key.WheelView";
        return keyBean;
    }

    /**
     * Direction wheel with an explicit width and height.
     */
    public static ScreenKeyBean getWheelKey(boolean isShowLetter,
                                            double x,
                                            double y,
                                            double w,
                                            double h) {
        ScreenKeyBean keyBean = new ScreenKeyBean();
        keyBean.schemeName = "方案一";
        keyBean.keyBoardType = 10;
        keyBean.keyBoardLocation = 0;
        keyBean.showName = EditKeyConfig.getStringName(R.string.view_menu_key_wheel_wasd);
        keyBean.keyCode = 0;
        keyBean.xPercent = x;
        keyBean.yPercent = y;
        keyBean.wheelKeyIsShowLetter = isShowLetter;
        keyBean.shapeType = 0;
        keyBean.widthPercent = w;
        keyBean.heightPercent = h;
        keyBean.viewClassName = "com.ray.customkey.key.WheelView";
        return keyBean;
    }

    /**
     * Game menu key. The scheme name and label are empty and the key code is -1, so it maps to no
     * key or button.
     */
    public static ScreenKeyBean getGameKey(double x, double y) {
        ScreenKeyBean keyBean = new ScreenKeyBean();
        keyBean.schemeName = "";
        keyBean.keyBoardType = 0;
        keyBean.keyBoardLocation = 0;
        keyBean.showName = "";
        keyBean.keyCode = -1;
        keyBean.xPercent = x;
        keyBean.yPercent = y;
        keyBean.shapeType = 0;
        keyBean.widthPercent = 0.06;
        keyBean.heightPercent = 0.1;
        keyBean.viewClassName = "com.ray.customkey.key.GameMenuKeyView";
        return keyBean;
    }

}
