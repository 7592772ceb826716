package com.server.cn.jni;

import com.server.cn.jni.bean.VideoParams;
import com.server.cn.jni.bean.VideoSetting;

/**
 * JNI bridge to the native stream server of the controlled side (library evraliaAll). Java calls the natives; the
 * native side calls the static bridge methods below, which hand the requests to the listener set by setJniListener.
 */
public class RayStreamServer {
    static {
        System.loadLibrary("evraliaAll");
    }

    /**
     * What the native server asks of the capturing side.
     */
    public interface JniListener {
        /** A controller wants the screen: start encoding with these parameters and capturing audio. */
        void onCaptureStart(VideoParams videoParams);

        /** The controller stopped the stream. */
        void onCaptureStop();

        /** New frame rate, bitrate and GOP length while streaming. */
        void onVideoSetting(VideoSetting videoSetting);

        /** The native side wants the current screen size. */
        void onScreenSizeRequest();
    }

    private static volatile JniListener jniListener;

    public static void setJniListener(JniListener listener) {
        jniListener = listener;
    }

    // Called by the native side; bitRate in kbit/s, gopLength in frames.
    static void captureStart(int frameRate, int bitRate, int gopLength, int inputWidth, int inputHeight, int outputWidth,
                             int outputHeight, boolean useH265) {
        JniListener listener = jniListener;
        if (listener != null) {
            VideoParams videoParams = new VideoParams();
            videoParams.setFrame_rate(frameRate);
            videoParams.setBit_rate(bitRate);
            videoParams.setGop_length(gopLength);
            videoParams.setInput_width(inputWidth);
            videoParams.setInput_height(inputHeight);
            videoParams.setOutput_width(outputWidth);
            videoParams.setOutput_height(outputHeight);
            videoParams.setUse_h265(useH265);
            listener.onCaptureStart(videoParams);
        }
    }

    static void captureStop() {
        JniListener listener = jniListener;
        if (listener != null) {
            listener.onCaptureStop();
        }
    }

    static void videoSetting(int frameRate, int bitRate, int gopLength) {
        JniListener listener = jniListener;
        if (listener != null) {
            VideoSetting videoSetting = new VideoSetting();
            videoSetting.setFrame_rate(frameRate);
            videoSetting.setBit_rate(bitRate);
            videoSetting.setGop_length(gopLength);
            listener.onVideoSetting(videoSetting);
        }
    }

    static void screenSizeRequest() {
        JniListener listener = jniListener;
        if (listener != null) {
            listener.onScreenSizeRequest();
        }
    }

    public native static void init();

    /**
     * @param connectType LConfig.ConnectType value
     */
    public native static void start(int connectType, int videoWidth, int videoHeight, int port);

    public native static void stop();

    /**
     * One encoded video access unit (Annex-B, the codec config in front of each key frame) or one PCM audio chunk.
     */
    public native static void sendAvData(byte[] data, int len, boolean isVideo, boolean isKeyFrame, long timestamp,
                                         int screenIndex);
}
