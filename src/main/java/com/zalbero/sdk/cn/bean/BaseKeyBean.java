/*
 * Serializable model of one custom key: public fields hold its look, size, position both absolute
 * and as percentages, click behaviour, grouping ids and the names and codes of a key combination,
 * and constants name the key types, shapes and click modes those int fields take.
 * getKeyNamesString joins the combination names for display.
 */
package com.zalbero.sdk.cn.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseKeyBean implements Serializable {

    public static final String KEY_LOCATION_SCREEN = "screen";
    public static final String KEY_LOCATION_GRAPHICS = "graphics";
    public static final int KEY_LOC_KEYBOARD = 1;
    public static final int KEY_LOC_SCREEN = 0;
    public static final int TRANSPARENT_BG_KEYCODE = -1;
    public static final String DEFAULT_MULTI_CUSTOM_NAME = "Group";
    /**
     * Key type codes step by ten: main, wheel, multi, mouse, game handles and single-key game
     * handles.
     */
    public static final int KEY_TYPE_MAIN = 0;
    public static final int KEY_TYPE_WHEEL = 10;
    public static final int KEY_TYPE_MULTI = 20;
    public static final int KEY_TYPE_MOUSE = 30;
    public static final int KEY_TYPE_GAME_HANDLES = 40;
    public static final int KEY_TYPE_GAME_SINGLE_KEY_HANDLES = 50;

    public static final int CIRCLE = 0;
    public static final int RECTANGLE = 1;
    public static final int SQUARE = 2;

    public static final int KEY_MODE_CLICK = 0;
    public static final int KEY_MODE_CLICK_TO_HOLD = 1;
    public static final int KEY_MODE_LONG_PRESS = 2;


    public String schemeName;
    public int schemeType;
    public String customName;
    public float alpha;
    public int clickMode;
    public int keyBoardType;
    public double heightPercent;
    public double widthPercent;
    public int width;
    public int height;
    public String anchor;
    //键盘类型圆形或者矩形
    public int shapeType;
    //键盘旋转角度
    public int angle;

    public int aspectRatio; //宽高比

    public boolean isUseWidth; //用哪个字段作为宽度的基准值

    public int rootWidth; //布局的宽度
    public int rootHeight; //布局的高度
    public String viewClassName;
    //拖动轮盘是否显示字母
    public boolean wheelKeyIsShowLetter = true;
    //点击键下的keyCode
    public int clickKeyCode;
    //点击键下的keyName
    public String clickKeyName;


    //轮盘的键名字和键值的集合，键下的集合，手柄按键名字和键值的集合
    public List<String> srcList;
    //键所在的位置
    public int keyBoardLocation;
    //键所在的X的方向
    public float x;
    //键所在的Y
    public float y;
    public double xPercent;
    public double yPercent;
    //存储多组键的唯一id
    public long id;
    //方案id
    public long schemeId;
    //游戏手柄编辑时候，是摇杆左还是右
    public int gameHandlesType;
    //组合键名字列表
    public List<String> keyNames = new ArrayList<>();
    //组合键键码列表
    public List<Integer> keyCodes = new ArrayList<>();
    //点按长按键，按下状态是否可移动指针
    public boolean isPressMove = false;

    /**
     * Joins keyNames with '+', e.g. [Ctrl, Shift, A] becomes Ctrl+Shift+A; the loop leaves one
     * trailing '+', which the last-index delete strips, and an empty list returns an empty string.
     */
    public String getKeyNamesString() {
        if (keyNames.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        for (String s : keyNames) {
            sb.append(s).append("+");
        }
        sb.deleteCharAt(sb.lastIndexOf("+"));
        return sb.toString();
    }

    /**
     * Defaults: shape 0 (CIRCLE), click mode 0 (KEY_MODE_CLICK), alpha 0.8, aspect ratio 1, placed
     * on screen, width used as the size base, wheel letters shown.
     */
    public BaseKeyBean() {
        shapeType = 0;
        alpha = 0.8f;
        clickMode = 0;
        angle = 0;
        aspectRatio = 1;
        keyBoardLocation = KEY_LOC_SCREEN;
        wheelKeyIsShowLetter = true;
        isUseWidth = true;
    }
}
