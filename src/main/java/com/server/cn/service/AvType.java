package com.server.cn.service;

/**
 * 网络协议命令
 */

public class AvType {

    // 登陆、注册
    public static final byte PROTOCOL_MAIN_MIN = 0x40; //64
    /**
     * Command bytes in this group sit strictly between PROTOCOL_MAIN_MIN and PROTOCOL_MAIN_MAX, so
     * the bounds act as exclusive range markers. A new command added here must stay below 0x4C, or
     * the MAX value must move.
     */
    public static final byte EXCHANGE_KEY = 0x41;       //65
    public static final byte AUTHENTICATE = 0x42;       //66
    public static final byte OPEN_CHANNEL = 0x43;       //67
    public static final byte AUDIO_PARAMS = 0x44;       //68
    public static final byte VIDEO_PARAMS = 0x45;       //69
    public static final byte CAPTURE_START = 0x46;      //70
    public static final byte AUDIO_HEADER = 0x47;       //71
    public static final byte VIDEO_HEADER = 0x48;       //72
    public static final byte DATA_START = 0x49;         //73
    public static final byte DATA_STOP = 0x4A;          //74
    public static final byte CAPTURE_STOP = 0x4B;       //75
    public static final byte PROTOCOL_MAIN_MAX = 0x4C;  //76

    // 数据
    public static final byte PROTOCOL_DATA_MIN = 0x60;  //96
    /**
     * Data commands are bounded exclusively by 0x60 and 0x64. They do not overlap the main range,
     * so the command byte alone tells the groups apart.
     */
    public static final byte AUDIO_DATA = 0x61;         //97
    public static final byte VIDEO_DATA = 0x62;         //98
    public static final byte CURSOR_DATA = 0x63;        //99
    public static final byte PROTOCOL_DATA_MAX = 0x64;  //100

    // 控制
    public static final byte PROTOCOL_CTRL_MIN = (byte) 0x80;  //-128
    /**
     * These values are cast to byte, so they read as negative in Java. Any range check against
     * them must compare signed bytes, or mask with 0xFF first, so that 0x80 through 0x84 stay in
     * order.
     */
    public static final byte VIDEO_SETTINGS = (byte) 0x83;     //-125
    public static final byte MOUSE_KEYBOARD = (byte) 0x81;     //-127
    public static final byte CLIPBOARD_DATA = (byte) 0x82;     //-126
    public static final byte PROTOCOL_CTRL_MAX = (byte) 0x84;  //-124

    // 通知
    public static final byte PROTOCOL_NTFY_MIN = (byte) 0xC0;  //-64
    /**
     * The notification constants are not listed in numeric order. Check for a duplicate value
     * before adding one. MICROPHONE_STATE_UPDATE and the camera values at 0xD4 to 0xD6 lie outside
     * the 0xC0 to 0xCA block.
     */
    public static final byte VIDEO_PARAMS_UPDATE = (byte) 0xC2;//-62
    public static final byte AUDIO_PARAMS_UPDATE = (byte) 0xC1;//-63
    public static final byte MICROPHONE_STATE_UPDATE = (byte) 0xD4;//-44
    public static final byte CAMERA_OPEN = (byte) 0xD5;        //-43
    public static final byte CAMERA_CLOSE = (byte) 0xD6;       //-42
    public static final byte VIDEO_HEADER_UPDATE = (byte) 0xC4;//-60
    public static final byte AUDIO_HEADER_UPDATE = (byte) 0xC3;//-61
    public static final byte KICK_OFF_CONTROLLER = (byte) 0xC5;//-59  强制断开当前控制
    public static final byte ECHO_DATA = (byte) 0xC6;          //-58
    public static final byte TERMINATE_SERVICE = (byte) 0xC8;  //-56
    public static final byte MOBILE_SCREEN_TYPE = (byte) 0xC7; //-57
    public static final byte BANDWIDTH_DETECT = (byte) 0xC9;   //-55
    public static final byte SCREENSHOT_PARAMS = (byte) 0xCA;  //-54

    /**
     * This is a separate exclusive range from 0xA0 to 0xA3. Read as signed bytes, it falls between
     * the control range (0x80 to 0x84) and the notification range (0xC0 and up).
     */
    public static final byte PROTOCOL_IPRA_MIN = (byte) 0xA0;  //-96
    public static final byte PRINTER_INSTALL = (byte) 0xA1;    //-95
    public static final byte PRINTER_DATA = (byte) 0xA2;       //-94
    public static final byte PROTOCOL_IPRA_MAX = (byte) 0xA3;  //-93

    //终端返回的类型
    public static class MsgType {
        /**
         * MsgType values form their own numbering space and may equal top-level command bytes. For
         * example, MOBILE_SCREEN_TYPE is 0xC7 in both places. They should be read only in the
         * context that carries a MsgType.
         */
        public static final byte MOUSE_MOVE = 0x00;             // 鼠标移动
        public static final byte MOUSE_BUTTON = 0x01;           // 鼠标左右键
        public static final byte WHEEL_SCROLL = 0x02;           // 鼠标滚轮
        public static final byte KEYBOARD = 0x03;               // 键盘
        public static final byte TOUCH = 0x04;                  // 触摸板
        public static final byte TOUCH_MObILE = 0x05;           // 触摸手机端
        /**
         * This is the decimal value 29, unlike its hex neighbours, and it must not collide with
         * the other MsgType codes.
         */
        public static final byte TOUCH_MObILE_NORMALIZATION = 29 ;
        public static final byte USER_CUSTOM_DATA = 0x06;
        public static final byte URL_DATA = 0x07;
        public static final byte TextInput = 0x09;      // 文本输入事件
        public static final byte CaretVisible = 0x08;   // 是否可见光标服务端
        public static final byte Gamepad = 0x0b;        // 游戏手柄事件
        public static final byte GAMEPAD_UPDATE = 0x16; // 游戏手柄状态更新
        public static final byte MOBILE_KEYEVENT = 0x0a;   // 手机端键盘
        public static final byte MOBILE_SENSOR = 0x60;   // 手机端方向、陀螺仪数据
        public static final byte WebRTCPluginsMSG = (byte)0x7D;   // 浏览器插件消息
        public static final byte CursorData = 0x0C; // 云端返回鼠标消息
        public static final byte ClipboardData = 0x12; // 云端返回剪切板消息
        public static final byte MICROPHONE_DATA = 0x15; // 手机端云游戏返回麦克风数据
        public static final byte EchoData = 0x0f;   // 回显数据
        public static final byte KickOutController = 16;    // 踢出控制端
        public static final byte ScreenshotParams = 17;     // 截屏参数
        public static final byte VIDEO_SETTINGS = 19;         // 视频码率信息
        public static final byte EventDelay = 14;           // 事件延时回调
        public static final byte MouseMoveNormalization = 0x0D;     // 整数类型的归一化鼠标坐标消息
        public static final byte MOBILE_CAMERA   = 0x17; // 手机端摄像头画面
        public static final byte MOBILE_CLOSECAMERA = 0x18; // 手机端关闭摄像头
        //------------------------------------------ android系统消息 ------------------------------------------------------------------------
         public static final byte MOBILE_SCREEN_TYPE = (byte)0xC7;            //-57 手机端屏幕类型
        public static final byte MOBILE_RESOLUTION = (byte)0xC9;            //-55 手机端屏幕分辨率 多端分辨率适配
        public static final byte MOBILE_SCREEN_SCALE = (byte)0xC8;          //-56 手机端截屏缩放比例
        public static final byte MOBILE_SCROLL = (byte)0x61;
        /**
         * (byte)-18 is the same bit pattern as 0xEE.
         */
        public static final byte MOBILE_SET_ENCODING = (byte)-18;
        public static final byte MOBILE_LOCATION_SETTING = (byte)0x14;
    }



    /**
     * Sensor subtype values are only unique among themselves.
     */
    public static class SensorType {
        public static final byte MOBILE_GYROSCOPE = 0x00;       //陀螺仪
        public static final byte MOBILE_ACCELEROMETER = 0x01;       //加速度
        public static final byte MOBILE_ORIENTATION = 0x02;       //手机端方向
    }

    // 摄像头类型
    public static class CameraType {
        public static final byte CAMERA_DEFAULT = 0x00;
        public static final byte CAMERA_FRONT = 0x01;
        public static final byte CAMERA_REAR = 0x02;
    }
}
