/*
 * Keeps process-wide configuration in public static fields that any code can read or change:
 * platform flags, clipboard and audio switches, screen-tool id lists, and fixed frame-rate, BIT_
 * level, mouse-scale and permission-string constants. PermissionUtil.init reads the platform flags
 * to pick a permission policy, and PermissionUtil.initData writes the two clipboard flags. Two
 * MutableLiveData fields let observers follow the pending-user state and the connect mode.
 */
package com.evralia.sdk.config;

import androidx.lifecycle.MutableLiveData;

import com.evralia.sdk.bean.ConnectMode;

import java.util.ArrayList;
import java.util.HashMap;

public class EvraliaConfig {

    /**
     * Null until assigned, unlike token, which starts empty.
     */
    public static String sServerEnv;

    //所有设备类型
    public static HashMap<Long, Integer> sEvraliaLinkType = new HashMap<>();
    public static String token = "";


    //是否使用自定义帧数
    public static boolean sIsDiyFrame = false;
    //工具栏透明度值
    public static float sScreenToosBackgroundAlpha = 1;
    //鼠标模式所包含工具
    public static ArrayList<Integer> sPointerToolData = new ArrayList<>();

    //触摸屏模式所包含功能
    public static ArrayList<Integer> sTouchToolData = new ArrayList<>();

    //当前模式所包含的功能
    public static ArrayList<Integer> sCurrentToolData = new ArrayList<>();

    //用户是否编辑过工具
    public static boolean sIsUserEditScreenTool = false;
    //网络工具是否显示
    public static boolean sIsShowNetwork = true;
    /**
     * Frame-rate choices of 30, 60 and 144; FunctionEnum holds separate function codes for these
     * same rates.
     */
    public static final int FPS_30 = 30;
    public static final int FPS_60 = 60;

    public static final int FPS_144 = 144;
    public static final String PERMISSION_PRIVATE = "remote:private";
    public static final String PERMISSION_LOCK_SCREEN = "remote:lock:screen";
    public static final String PERMISSION_SHUTDOWN = "remote:shutdown";
    public static final String PERMISSION_REBOOT = "remote:reboot";
    public static final String PERMISSION_GET_SOUND = "remote:get:sound";
    public static final String CHECK_PERMISSION = "checkPermission";

    //鼠标缩放级别1
    public static final float MOUSE_SCALE_VALUE_1 = 1F;
    //鼠标缩放级别2
    public static final float MOUSE_SCALE_VALUE_2 = 1.5F;
    //鼠标缩放级别3
    public static final float MOUSE_SCALE_VALUE_3 = 2F;
    //鼠标缩放级别4
    public static final float MOUSE_SCALE_VALUE_4 = 3F;
    //鼠标缩放级别5
    public static final float MOUSE_SCALE_VALUE_5 = 5F;

    /**
     * Eight ascending levels from 500 to 20000.
     */
    public static final int BIT_500 = 500;

    public static final int BIT_1000 = 1000;

    public static final int BIT_2000 = 2000;
    public static final int BIT_3000 = 3000;
    public static final int BIT_5000 = 5000;
    public static final int BIT_10000 = 10000;
    public static final int BIT_15000 = 15000;
    public static final int BIT_20000 = 20000;


    //是否RayLink平台
    public static boolean sIsEvraLia = false;
    //是否私有化平台
    public static boolean sIsPrivatized = false;
    //是否企业用户
    public static boolean sIsEnterprise = false;
    //是否Avica平台
    public static boolean sIsAvica = false;
    //是否Avica企业平台
    public static boolean sIsAvicaEnterprise = false;
    //是否接收剪切板
    public static boolean isReveiceClipboard = true;
    //是否发送剪切板
    public static boolean isSendClipboard = true;
    /**
     * Defaults to true like the clipboard flags; nothing in this class changes it.
     */
    public static boolean isControlledAudioAccess = true;
    //是否是待审核用户。true：待审核等级。false：非待审核等级
    public static boolean isPendingUser = false;
    //是否是待审核用户。true：待审核等级。false：非待审核等级
    public static MutableLiveData<Boolean> sIsPendingUserLiveData = new MutableLiveData<>();
    /**
     * Holds no value until first set, and LiveData dispatches nothing to observers before that;
     * setValue must run on the main thread, while postValue may be called from other threads.
     */
    public static MutableLiveData<ConnectMode> sCurrentConnectMode = new MutableLiveData<>();
    //是否开启控端聚焦中继模式
    public static boolean sIsFocusRelay = false;

}
