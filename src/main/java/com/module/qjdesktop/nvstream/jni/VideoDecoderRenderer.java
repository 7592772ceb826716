/*
 * Abstract decode-and-display contract that QdpBigger drives. setup receives the codec flag, input
 * and output sizes and frame rate, start follows it, frames arrive through submitDecodeUnit, and
 * size changes come through vedioParams.
 */
package com.module.qjdesktop.nvstream.jni;

/**
 * 视频解码显示
 */
public abstract class VideoDecoderRenderer {

    /**
     * The value returned here becomes the return value of QdpBigger.updateVideoParamses.
     */
    public abstract int setup(int format, int videoWidth, int videoHeight, int renderTargetWidth, int renderTargetHeight, int redrawRate) ;

    public abstract void start() ;

    /**
     * 停止视频解码显示
     */
    public abstract void stop() ;

    public abstract void cleanup();

    public abstract void vedioParams(int width,int height);

    /**
     * 解码视频显示
     * data:帧数据
     * len:帧长度
     * timestamp:时间戳
     */
    public abstract int submitDecodeUnit(byte[] data,int len,int cnt,int frameFlag,long timestamp);
}
