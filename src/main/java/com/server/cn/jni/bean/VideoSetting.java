/*
 * Mutable holder for just frame rate, bit rate and GOP length, three of the values VideoParams
 * also carries.
 */
package com.server.cn.jni.bean;

/**
 * 编码参数
 */
public class VideoSetting {

    /**
     * Plain ints with no range checks; unset values stay 0.
     */
    private int frame_rate; //帧率
    private int bit_rate;//码率
    private int gop_length;//关键帧间隔

    public int getFrame_rate() {
        return frame_rate;
    }

    public void setFrame_rate(int frame_rate) {
        this.frame_rate = frame_rate;
    }

    public int getBit_rate() {
        return bit_rate;
    }

    public void setBit_rate(int bit_rate) {
        this.bit_rate = bit_rate;
    }

    public int getGop_length() {
        return gop_length;
    }

    public void setGop_length(int gop_length) {
        this.gop_length = gop_length;
    }
}
