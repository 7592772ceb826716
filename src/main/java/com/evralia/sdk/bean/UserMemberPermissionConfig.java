/*
 * Plain data holder for membership feature switches and limits: boolean fields turn features on or
 * off, int fields carry counts or mode codes, and two int arrays carry lists of codes. It has no
 * methods, so unset fields keep the Java defaults of false, 0 and null.
 */
package com.evralia.sdk.bean;

/**
 * 会员权限类
 */
public class UserMemberPermissionConfig {

    //文件传输次数限制
    public int fileTransferLimit;

    //色彩模式
    public int colorMode;
    public boolean aes256Encryption;

    //质量
    public int quality;

    public boolean clipboard;
    //音频同步
    public boolean voiceSync;

    //帧速
    public int frameRate;

    //多点触控
    public boolean multiTouch;
    //隐私模式
    public boolean antiPeepMode;
    //多屏幕连接
    public boolean multiScreen;
    public boolean crossBorder;
    //扩展显示
    public boolean extendDisplay;
    //是否升级
    public boolean autoUpdate;
    //移动设置支持
    public boolean mobileControlSupport;

    /**
     * An unassigned count reads as 0, the same as an explicit zero.
     */
    public int controlledDeviceNum;
    public int remoteLinuxOs;
    /**
     * Like masterDeviceTypeOs, this array is null, not empty, until assigned, so readers must
     * check for null before iterating.
     */
    public int[] controlledDeviceOs;
    //禁用被控端输入
    public boolean disableControlledInput;
    //关机是否支持
    public boolean shutdown;
    public boolean tabletMapping;

    //无人值守
    public boolean unattended;
    //录屏
    public boolean screenRecording;

    //控端用户管理
    public boolean deviceManagement;
    //最大连接数量
    public int sessionNum;

    //让被控端处于唤醒状态
    public boolean remoteWake;

    //技术支持
    public boolean technicalSupport;
    //帮助文档
    public boolean helpCenter;
    //聚焦中继
    public boolean focusRelay;
    //远程连接设置
    public boolean securitySettings;
    //连接模式
    public int connectModel;
    //登陆终端类型
    public int[] masterDeviceTypeOs;
    public boolean gameMouse3D;
    public boolean gameController;
    public boolean gameKeyboard;
    public boolean mouseLock;

    public boolean lockScreen;
    public boolean reboot;
    public boolean remoteLogging;

    //文本聊天
    public boolean textChat;
    //文件拖动接受和发送
    public boolean fileDrag;
    //跨设备桌面控制
    public boolean crossDeviceDesktop;
}
