package com.zalbero.sdk.cn.config.bean;

import java.io.Serializable;

/**
 * Video and connection settings of a session; ZalbeRoStream.startGame copies them into RayConfig.
 */
public class StreamConf implements Serializable {
    private int bitrate;
    private int fps;
    private int connectProtocol;
    private int vedioWidth;
    private int vedioHeight;
    private int minBitValue;
    private int maxBitValue;
    private boolean autoBitrate;
    private boolean useH265;
    private boolean sendAudio;
    private boolean testSpeed;
    private boolean hardDecode;

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getConnectProtocol() {
        return connectProtocol;
    }

    public void setConnectProtocol(int connectProtocol) {
        this.connectProtocol = connectProtocol;
    }

    public int getVedioWidth() {
        return vedioWidth;
    }

    public int getVedioHeight() {
        return vedioHeight;
    }

    public int getMinBitValue() {
        return minBitValue;
    }

    public void setMinBitValue(int minBitValue) {
        this.minBitValue = minBitValue;
    }

    public int getMaxBitValue() {
        return maxBitValue;
    }

    public void setMaxBitValue(int maxBitValue) {
        this.maxBitValue = maxBitValue;
    }

    public boolean isAutoBitrate() {
        return autoBitrate;
    }

    public void setAutoBitrate(boolean autoBitrate) {
        this.autoBitrate = autoBitrate;
    }

    public boolean isUseH265() {
        return useH265;
    }

    public void setUseH265(boolean useH265) {
        this.useH265 = useH265;
    }

    public boolean isSendAudio() {
        return sendAudio;
    }

    public void setSendAudio(boolean sendAudio) {
        this.sendAudio = sendAudio;
    }

    public boolean isTestSpeed() {
        return testSpeed;
    }

    public void setHardDecode(boolean hardDecode) {
        this.hardDecode = hardDecode;
    }
}
