/*
 * Callbacks that hand video and audio to the host: parameter setup, frame data, resolution changes
 * and stop signals.
 */
package com.zalbero.sdk.cn.listener;

import com.zalbero.sdk.cn.config.bean.VideoParams;

public interface RayStreamMediaListener {
    /**
     * 初始化视频参数
     */
    public void initVideoParams(VideoParams videoParams);


    /**
     * 视频解码数据
     */
    public void onVideoData(int timestampMs, byte[] data, int realLength, long frameType, int index);

    public void onAudioData(byte[] data);

    /**
     * Reports a new video width and height after the initial parameters.
     */
    public void onChangeVideoParams(int videoWidth, int videoHeight);
    /**
     * 初始化音频信息
     */
    public void initAudio();

    public void stopVideo();

    public void stopAudio();
}
