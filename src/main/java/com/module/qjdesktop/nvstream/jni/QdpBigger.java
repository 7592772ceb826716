/*
 * Links the native streaming library to the Java side. A static block loads the library and runs
 * its native init. The public static methods take audio, video, cursor, clipboard, camera and
 * connection-state data and pass it to whichever handlers are set in ConnectJniUtil's static
 * fields, skipping any that are null. The native declarations carry input, media and settings the
 * other way. Screen selection is shared through StreamConfig: onQueryDevices builds queryDevices
 * with the first entry selected, and updateVideoParamses later moves that selection, rebuilds
 * StreamConfig.videoParams and sets up video for StreamConfig.currentScreenIndex.
 */
package com.module.qjdesktop.nvstream.jni;

import com.alibaba.fastjson.JSON;
import com.zalbero.sdk.cn.R;
import com.zalbero.sdk.cn.config.RayConfig;
import com.zalbero.sdk.cn.config.StreamConfig;
import com.zalbero.sdk.cn.config.bean.VideoParams;
import com.welrarex.core.log.L;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Collections;

public class QdpBigger {
    static {
        // The library must be loaded before init(), which is itself native. Doing both in the
        // static block means they run once, the first time the class is used, before any other
        // native call here.
        System.loadLibrary("evraliaAll");
        init();
    }

    /**
     * Returns the audio renderer's setup result for the given config, or -1 when no renderer is
     * registered.
     */
    public static int bridgeArInit(int audioConfig) {
        L.i("--- bridgeArInit ---");
        if (ConnectJniUtil.audioRenderer != null) {
            return ConnectJniUtil.audioRenderer.setup(audioConfig);
        }
        return -1;
    }

    /**
     * Starts the audio renderer and asks the media listener to initialise audio, each only if set,
     * and returns true even when neither exists.
     */
    public static boolean updateAudioParamses(int sampleRate,int channelCount,boolean enabled,int bitsPerSample) {
        L.i("--- updateAudioParamses ---");
        if (ConnectJniUtil.audioRenderer != null) {
            ConnectJniUtil.audioRenderer.start();
        }
        if (ConnectJniUtil.rayStreamMediaListener!=null){
            ConnectJniUtil.rayStreamMediaListener.initAudio();
        }
        return true;
    }

    /**
     * The same data array goes to the audio renderer for playback and to the media listener;
     * either, both or neither may receive it, depending on which are set.
     */
    public static void writeAudioData(byte[] data, int len, long timestamp,int flags) {
        if (ConnectJniUtil.audioRenderer != null){
            ConnectJniUtil.audioRenderer.playDecodedAudio(data);
        }

        if (ConnectJniUtil.rayStreamMediaListener!=null){
            ConnectJniUtil.rayStreamMediaListener.onAudioData(data);
        }
    }
    public static final String TAG = "QdpBigger";
    /**
     * Codec flags handed to VideoDecoderRenderer.setup; updateVideoParamses chooses only between
     * the H264 and H265 values.
     */
    public static final int VIDEO_FORMAT_H264 = 1;
    public static final int VIDEO_FORMAT_H265 = 0x100;
    public static final int VIDEO_FORMAT_H265_MAIN10 = 0x200;

    public static void writePrinterData(int width , int height , int v , byte[] data, int num){
    }

    /**
     * Rebuilds StreamConfig.videoParams from the parallel arrays, entries 0 to count-1, then sets
     * up video for the current screen. Returns -7 when that screen has no valid parameters, the
     * renderer's setup code when the renderer path runs, and 0 when the media listener takes the
     * parameters or no handler is set.
     */
    public static int updateVideoParamses(int[] frate, int[] bitrate, int[] intput_width, int[] intput_height, int[] output_width, int[] output_height,
                                          boolean[] useH265,int current_show_index,int count){
        /**
         * 帧率：frate
         * 位率：bitrate
         * 输入宽高：intput_width  intput_height
         * 输出宽高：output_width output_height
         * useH265:是否使用h265编码
         * current_show_index: 当前显示的屏幕索引，为-1时不切换
         * count: 视频参数数量
         */
        L.i(TAG, "************* updateVideoParamses ************ input_size: " + JSON.toJSONString(Collections.singletonList(intput_width)) + "*" +  JSON.toJSONString(Collections.singletonList(intput_height)) + " output_size " + JSON.toJSONString(Collections.singletonList(output_width)) + "*" +  JSON.toJSONString(Collections.singletonList(output_height)) + " count=" + count);
        L.i(TAG, "currentScreenIndex = " + StreamConfig.currentScreenIndex + " showIndex=" +  current_show_index);

        // A new index also rewrites the selection array so that only that index holds 1. For
        // example, index 1 with three devices gives [0,1,0]. When queryDevices is null or has a
        // single entry, it is left as it was.
        if (current_show_index != -1) {
            StreamConfig.currentScreenIndex = current_show_index;
            if (StreamConfig.queryDevices != null && StreamConfig.queryDevices.length > 1) {
                for (int i = 0; i < StreamConfig.queryDevices.length; i++) {
                    StreamConfig.queryDevices[i] = 0;
                    if (i == current_show_index) {
                        StreamConfig.queryDevices[i] = 1;
                    }
                }
            }
        }

        L.i(TAG, " frame_rates=" +  JSON.toJSONString(Collections.singletonList(frate)) + " bit_rate=" +  JSON.toJSONString(Collections.singletonList(bitrate)));

        // The list is cleared first so it holds exactly count entries, indexed the same way as the
        // input arrays; each array must therefore have at least count elements.
        StreamConfig.videoParams.clear();
        for (int i = 0; i < count; i++) {
            VideoParams videoParams = new VideoParams();
            videoParams.frame_rate = frate[i];
            videoParams.bit_rate = bitrate[i];
            videoParams.intput_width = intput_width[i];
            videoParams.intput_height = intput_height[i];
            videoParams.out_width = output_width[i];
            videoParams.out_height = output_height[i];
            videoParams.use_h265 = useH265[i];
            StreamConfig.videoParams.add(videoParams);
        }

        // The codec flag comes from the current screen's useH265 entry, and an index beyond
        // useH265 falls back to H264. For example, useH265 {false,true} with index 1 gives
        // VIDEO_FORMAT_H265 (0x100).
        int intPassUseH265 = StreamConfig.currentScreenIndex < useH265.length && useH265[StreamConfig.currentScreenIndex] ? VIDEO_FORMAT_H265 : VIDEO_FORMAT_H264;

        // count is tested first, so an index of count or more never reads the width and height
        // arrays. A zero input width or height for the current screen also fails, and -7 is
        // returned before any handler is told.
        if (StreamConfig.currentScreenIndex >= count ||intput_width[StreamConfig.currentScreenIndex] == 0 || intput_height[StreamConfig.currentScreenIndex] == 0) {
            L.i(TAG, "updateVideoParamses failed ");
            return -7;
        }

        // The media listener takes precedence: when it is set, it gets a clone() of the current
        // entry, the renderer is not set up, and the method returns 0.
        if (ConnectJniUtil.rayStreamMediaListener != null) {
            VideoParams videoParams = StreamConfig.videoParams.get(StreamConfig.currentScreenIndex).clone();
            ConnectJniUtil.rayStreamMediaListener.initVideoParams(videoParams);
        } else if (ConnectJniUtil.videoRenderer != null) {
            // The renderer gets the current screen's codec flag, input size, output size, and
            // frame rate as its redraw rate, then is started. Its setup code becomes this method's
            // result.
            int displayCode =ConnectJniUtil.videoRenderer.setup(intPassUseH265,intput_width[StreamConfig.currentScreenIndex],intput_height[StreamConfig.currentScreenIndex],output_width[StreamConfig.currentScreenIndex],output_height[StreamConfig.currentScreenIndex],frate[StreamConfig.currentScreenIndex]);
            if (ConnectJniUtil.videoRenderer != null) {
                ConnectJniUtil.videoRenderer.start();
            }

            L.i(TAG, "updateVideoParamses result = " + displayCode);
            return displayCode;
        }
        return 0;


    }

    /**
     * Each frame goes to the renderer's decoder and to the media listener, whichever are set. The
     * renderer call takes len before cnt, a different argument order from this method's.
     */
    public static void writeVideoData(int cnt, byte[] data, int len, long timestamp,int frameFlag) {
        if (ConnectJniUtil.videoRenderer != null) {
            ConnectJniUtil.videoRenderer.submitDecodeUnit(data,len,cnt,frameFlag,timestamp);
        }
        if (ConnectJniUtil.rayStreamMediaListener!=null){
            ConnectJniUtil.rayStreamMediaListener.onVideoData(cnt,data,len,timestamp,frameFlag);
        }

    }


    //更新鼠标图像
    public static void writeCursorData(byte[] data, int screenIndex, int screen_width, int screen_height, int cursor_width, int cursor_height, int width, int height, int type,boolean bEnable) {
        ConnectJniUtil.setShowMouseImage(data, screenIndex, screen_width, screen_height, cursor_width, cursor_height, width, height, type, bEnable);
    }

     /**
      * type decides what data means: 0 is clipboard text decoded as UTF-8, 4 is screenshot bytes
      * of length len, and any other type is dropped. A decoding failure only prints the stack
      * trace, so the clipboard is not updated.
      */
     public static void setClipData(byte[] data,int len,int type){
         if (type == 0) {
             try {
                 String dataText = new String(data,"utf8");
                 ConnectJniUtil.setClipData(dataText);
             } catch (UnsupportedEncodingException e) {
                 e.printStackTrace();
             }
         }else if (type == 4) {
             ConnectJniUtil.getScreenShot(data, len); //屏幕截图返回结果
         }
     }
    /**
     * Every state is logged, but the method only acts when a connection listener is set. State 2
     * reports success; state 3 fetches getFailReason(), logs it and passes it with the join-fail
     * string; state 4 reports reconnecting; states 0 and 1 make no listener call.
     */
    public static void connectStateCallback(int connectState) {
        L.i(TAG, "************* connectState ************ connectState " +  connectState);
        if (ConnectJniUtil.connectionListener != null) {
            String str = "";
            switch (connectState) {
                case 0:
                    str = RayConfig.context.getString(com.zalbero.sdk.cn.R.string.raygamessdk_unjoin);
                    break;
                case 1:
                    str = RayConfig.context.getString(com.zalbero.sdk.cn.R.string.raygamessdk_joining);
                    break;
                case 2:
                    str = RayConfig.context.getString(com.zalbero.sdk.cn.R.string.raygamessdk_joined);
                    ConnectJniUtil.connectionListener.connectionSuccess();
                    break;
                case 3:
                    int failed = getFailReason();
                    L.i(TAG, "************* connectState ************ failed=" +  failed);
                    str = RayConfig.context.getString(com.zalbero.sdk.cn.R.string.raygamessdk_join_fail);
                    ConnectJniUtil.connectionListener.connectionFail(str, failed);
                    break;
                default:
                    // State 4 is handled inside default, so the reconnect call and its break run
                    // only for 4; any other unknown value leaves the switch with no call.
                    if (connectState == 4) {
                        str = RayConfig.context.getString(com.zalbero.sdk.cn.R.string.raygamessdk_joinclose_rejoin);
                        ConnectJniUtil.connectionListener.reConnectioning();
                        break;
                    }
            }
        }
    }

    public static void mobileScreenChanged(boolean changed){
       ConnectJniUtil.mobileScreenChanged(changed);

    }

    public static void recUserCustomMessage(byte[] data, int len) {
        /**
         * 收到用户的自定义消息
         */
        ConnectJniUtil.recUserCustomMessage(data, len);
    }

    public static void recUrlMessage(byte[] data ,int len){
        ConnectJniUtil.recUrlMessage(data, len);
    }

    /**
     * Pushes a new video size to the renderer and to the media listener, each only when set.
     */
    public static void videoParamsSetting(int videoWidth,int videoHeight){
        if(ConnectJniUtil.videoRenderer!=null){
            ConnectJniUtil.videoRenderer.vedioParams(videoWidth,videoHeight);
        }
        if (ConnectJniUtil.rayStreamMediaListener!=null){
            ConnectJniUtil.rayStreamMediaListener.onChangeVideoParams(videoWidth,videoHeight);
        }
    }

    public static void loginOtherDevicesMethod(){
        ConnectJniUtil.userLoginOtherDevicesMethod();
    }

    /**
     * Logs the request, with the meaning of the camera types 0, 1 and 2 in the log text, passes it
     * to ConnectJniUtil, and returns true without checking the outcome.
     */
    public static boolean openCamera(int cameraType, int width, int height){
        L.i("打开摄像头 cameraType=" + cameraType + " 0:默认，1：前置，2：后置" + " width=" + width + " height=" + height);
        ConnectJniUtil.openCamera(cameraType, width, height);
        return true;
    }

    public static boolean closeCamera(){
        L.i("关闭摄像头");
        ConnectJniUtil.closeCamera();
        return true;
    }

    /**
     * The stream listener is notified whenever it is present, but ConnectJniUtil only starts
     * recording when RayConfig.isAudoSendAudioData is true. The result is always true.
     */
    public static boolean startRecordAudio() {
        L.i("音频 ：开始录音");
        if (ConnectJniUtil.streamListener != null) {
            ConnectJniUtil.streamListener.startRecordAudio();
        }

        if (RayConfig.isAudoSendAudioData) {
            ConnectJniUtil.startRecordAudio();
        }
        return true;
    }

    /**
     * Unlike startRecordAudio, this calls ConnectJniUtil.stopRecordAudio whatever
     * RayConfig.isAudoSendAudioData holds.
     */
    public static boolean stopRecordAudio() {
        L.i("音频 ：停止录音");
        if (ConnectJniUtil.streamListener != null) {
            ConnectJniUtil.streamListener.stopRecordAudio();
        }

        ConnectJniUtil.stopRecordAudio();
        return true;
    }

    //设备数量大于0时重置设备选择，默认选中第一个
    public static void onQueryDevices(int deviceCount, int deviceType, int flags) {
        // A count of zero or less keeps the previous array, so a later updateVideoParamses still
        // sees the old selection. For example, deviceCount 3 gives [1,0,0].
        if (deviceCount > 0) {
            StreamConfig.queryDevices = new byte[deviceCount];
            Arrays.fill(StreamConfig.queryDevices, (byte) 0);
            StreamConfig.queryDevices[0] = 1;
        }
    }

    /**
     * The preempter fields pass unchanged to the business listener when one is set, and the method
     * returns true whether or not one exists.
     */
    public static boolean onPreempterInfo(byte[] preempter, byte[] preempterUuid, byte[] preempterPortrait, byte[] preempterName,int preemptState) {
        if (ConnectJniUtil.qingJiaoBussinessListener != null) {
            ConnectJniUtil.qingJiaoBussinessListener.onPreempterInfo(preempter, preempterUuid, preempterPortrait, preempterName,preemptState);
        }
        return true;
    }

    /**
     * Cursor coordinates and the third value go to the stream listener only when one is set.
     */
    public static void onCursorPosition(int cursor_reshiftX,int cursor_reshiftY,int uinon){
        if (ConnectJniUtil.streamListener != null) {
            ConnectJniUtil.streamListener.onCursorPositionChanged(cursor_reshiftX,cursor_reshiftY,uinon);
        }
    }

    /**
     * Called once by the static block, right after the library loads.
     */
    public native static void init();

    public native static void initLog(String path);

    public native static void startConnection(String text1, String text2, int number1, int number2, String text3, String text4, int number3, int number4, int number5, int number6, boolean flag1, boolean flag2, int number7, int number8, int number9, boolean flag3, boolean flag4, String text5, boolean flag5, boolean flag6, boolean flag7, int number10, int number11, int number12, int number13
    );
    public native static void initUserInfo(String info1, String info2, String info3, String info4
    );

    public native static void sendVedioData(int type, byte[] data, int len);

    public native static void stopData();

    public native static void startData();


    public native static void setControlDataSwitch(byte[] data1,byte[] data2,byte[] data3,byte[] data4);

    public native static void sendGamePadEvent(int controllerIndex, int buttonFlags, byte leftTrigger, byte rightTrigger, short leftStickX, short leftStickY, short rightStickX, short rightStickY
    );


    public native static void sendGyroscope(float x, float y, float z
    );


    public native static void sendAccelerometer(float x, float y, float z
    );


    public native static void sendOrientation(float x, float y, float z
    );

    public native static void setVideoDataSwitch(byte[] data, int len
    );


    public native static void sendTouchEvent(int action, int pointerId, int x, int y
    );


    public native static void sendMobileScroll(int x, int y, int delta
    );


    public native static void sendTextData(byte[] data, int len
    );


    public native static void mobileSendKeyboard(int keyCode, byte action, int modifiers
    );

    public native static void sendGamePadUpdate(int controllerIndex);

    /**
     * Read by connectStateCallback when state 3 arrives and passed to the listener as errtype.
     */
    public native static int getFailReason();

    public native static int getVideoFramerate();

    public native static int getVideoBitrate();

    public native static int getNetworkDelay();

    public native static int getNetworkSpeed();

    public native static void sendAudioData(int len, byte[] data
    );

    public native static void sendClipText(byte[] data, int len
    );


    public native static void RayStreamResetGateway(String gateway
    );

    public native static void winTouch(boolean touchFlag,int[] pointerIds,int pointerCount,long[] timestamps,short[] xs,short[] ys,short[] values1,short[] values2
    );

    public native static void sendLocation(float latitude, float longitude);

    public native static void RayStreamStop();

    public native static int RayStreamGetLastErr();

    /**
     * 屏幕截图
     */
    public native static void screenShot(long message, int isWinPC,int landOrport);
    /**
     * 自定义传输数据
     */
    public native static void sendUserCustomMessage(byte[] data, int len);

    public native static void sendVideoSettings(int setting1, int setting2);

    /**
     * 修改采集频率
     */
    public native static void setCaptureRate(int rate);

    /**
     * 修改分辨率
     * @param width
     * @param height
     */
    public native static void setVedioSize(int width,int height);

    /**
     * 修改分辨率
     * @param width
     * @param height
     */
    public native static void setPcScreenVedioSize(int width,int height);

    /**
     * 修改码率范围值
     */
    public native static void setVedioBitrateRange(int minBitrate,int maxBitrate);

    /**
     * pc keyboard input
     */
    public native static boolean RayStreamSendKeyboard(boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, short keyCode, boolean flag6, boolean flag7, boolean flag8);

    /**
     * pc mac keyboard input
     */
    public native static boolean RayStreamSendMacKeyboard(boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean Capslock, boolean numLock, boolean flag6, boolean flag7, short keyCode);

    /**
     * pc mouse input
     * @param isDown
     * @param mouseButton
     */
    public native static boolean RayStreamSendMouseButton(boolean isDown, byte mouseButton);

    public native static boolean RayStreamSendMouseWheel(int delta);

    public native static boolean RayStreamSendMouseMove(int origX, int origY, int oriWith, int oriHeight, int displayW, byte mode);

    public native static boolean RayStreamSendNormalizationMouseMove(int x,int y,int width,int height,int screenIndex,byte mode);


}
