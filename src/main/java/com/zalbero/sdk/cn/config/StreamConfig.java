/*
 * More process-wide streaming state in plain static fields: two-finger scaling and scrolling, the
 * selected screen, a custom mouse view, the network flag, display orientation and recording
 * switches.
 */
package com.zalbero.sdk.cn.config;

import android.graphics.Point;

import com.zalbero.sdk.cn.config.bean.VideoParams;

import java.util.ArrayList;
import java.util.List;

public class StreamConfig {
    public static boolean doubleSlidingToScroll = false;
    public static boolean doubleScaleView = false;
    /**
     * One shared mutable Point; changing its x or y changes it for every reader.
     */
    public static Point doubleScaleViewScaleOffset = new Point(0, 0);
    public static boolean moveIsDragImage = false;
    /**
     * volatile so a write from one thread is seen by reads on another, as with isShowSysMouse
     * below.
     */
    public static volatile float doubleScaleViewScaleValue = 1.0f;

    public static byte[] queryDevices = null;
    public static int currentScreenIndex = 0;
    public static boolean isEvraLia = false;
    public static String internalData = "";
    public static List<VideoParams> videoParams = new ArrayList<>();

    public static boolean isConnectMouseInTouchEnable = false;
    public static boolean userCustomMouseView = false; //是否自定义鼠标视图
    public static String customMouseViewClassName = ""; //自定义鼠标View 的类名
    public static boolean userCustomMouseViewIsShow = false;//自定义鼠标View 在连接鼠标指针消失时，是否隐藏
    public static boolean userCustomMouseViewEdgeIsShow = false;//自定义鼠标View 在连接鼠标靠边包扩漫游时，是否隐藏，比如居中后四面的黑边
    /**
     * BaseResponse.onSuccess sets this true on any successful response.
     */
    public static boolean hasNet = true;
    public static volatile boolean isShowSysMouse = false;//是否显示系统鼠标
    public static int displayRotation = 1; //显示方向
    public static boolean adaptiveResolution = false; //是否适用于设备分辨率，默认为false
    public static boolean tcpisDirect = false; //是否是直连
    public static boolean isRecordingVideo = false;
    public static boolean isRecordingAudio = false;
    public static boolean isRecordVideoMirror = false;
}
