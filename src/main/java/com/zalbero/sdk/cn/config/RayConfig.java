/*
 * Process-wide settings held as public static fields with defaults; startGame overwrites the
 * server, connection, gateway, stream and keyboard fields from a session, and the rest keep their
 * defaults until assigned elsewhere.
 */
package com.zalbero.sdk.cn.config;

import android.content.Context;
import android.os.Handler;

public class RayConfig {
    public static Context context;
    /**
     * A no-argument Handler binds to the Looper of the thread that first loads this class; loading
     * it first on a thread without a Looper throws.
     */
    public static Handler handler = new Handler();
    public static boolean isBtnShake = false;
    public static boolean isSendAudio = false;
    public static float relativeTouchSpeed = 1.0f;
    public static float relativeMouseSpeed = 0.6f;
    public static float mouseSpeedInHideMouse = 1.0f;
    /**
     * Default WIN until startGame reads a game type; is3DCursorMode and the touch rule in
     * startGame both depend on it.
     */
    public static ServerType serverType = ServerType.WIN;
    public static boolean androidIsDesktop = false;
    public static boolean movingIsDownMouse = false;
    public static boolean isTouchType = true;
    public static boolean isHideMouseOnTouchType = true;

    public static boolean isScaleSize = true;
    public static boolean showMaxScaleScreen = false;
    public static boolean showLeftTopRect = false;
    public static boolean sIsPointerAutoMove = false;

    public static boolean sIsGameKeyboard = false;
    public static boolean sIs3DCursorMode = false;
    /**
     * Always false unless the server is WIN; then it returns sIs3DCursorModeInGameKeyboard while
     * the game keyboard is active and sIs3DCursorMode otherwise. E.g. WIN, game keyboard on and
     * the in-keyboard flag true gives true whatever sIs3DCursorMode is.
     */
    public static boolean is3DCursorMode() {
        if(RayConfig.serverType != ServerType.WIN) return false;
        return ( !sIsGameKeyboard && sIs3DCursorMode) ||
               ( sIsGameKeyboard && sIs3DCursorModeInGameKeyboard);
    }
    public static boolean sIs3DCursorModeInGameKeyboard = false;
    public static boolean sIsMyMouseAutoMove = true;


    public static boolean screenAdapterInPc = false;//自适应屏幕

    public static boolean currentDeviceIsPad = false;

    public static boolean isHorScreen = true;//当前终端是否横屏显示


    public static boolean isHideMouse = true;
    public static boolean isConnectGamePad = false;


    public static boolean mouseLongDownIsMiddle = false;
    public static boolean mouseLongDownIsRight = false;

    /**
     * These defaults are replaced by StreamConf values whenever startGame sees a stream config.
     */
    public static boolean autoBitrate = false;
    public static int minBitValue = 800;
    public static int maxBitValue = 5000;


    public static float mouseScaleValue = 1.0f;
    public static boolean isPlayAudio = true;
    public static boolean isUseSdkDecode = true;
    public static int reconnectCount = 5;
    public static int reconnectInterval = 5000;
    public static boolean isAudoSendAudioData = true;
    public static boolean isAudoSendVideoData = true;
    public static boolean winTouchEnable = false;
    public static int connectType = 2;
    public static boolean enableGateWay = true;

    public static int authenticateMode = 1;
    public static String userPassword = "123456";
    public static boolean isSendGamePadEvent = true;//控制发送游戏手柄事件
    public static int connectProtocol = 0;//连接协议

    public static boolean useH265 = false;
    public static boolean isNginxConnect = false;

    public static boolean isTestSpeed = false; //是否测速
    public static int testSpeedDuration = 5;

    /**
     * Frame rate, bitrate and video size defaults likewise come from StreamConf; startGame does
     * not touch inputWidth, inputHeight or the screen sizes.
     */
    public static int fpsValue = 60;
    public static int bitValue = 3500;
    public static int videoWidth = 0;
    public static int videoHeight = 0;
    public static String gatewayIp;
    public static int gatewayPort;
    public static int inputWidth = 0;
    public static int inputHeight = 0;
    public static String authRandom;
    public static String currentAppKeyboard;
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static boolean sIsPlayAudioInBg = true;
    public static boolean isUseSystemScale = true;
    public static boolean sIsHidePrivacyMode = false;

}
