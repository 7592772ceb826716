package com.zalbero.sdk.cn.config.bean;

/**
 * Video parameters of one remote screen, as reported by the native side (updateVideoParamses).
 */
public class VideoParams implements Cloneable {
    public int frame_rate;
    public int bit_rate;
    public int intput_width;
    public int intput_height;
    public int out_width;
    public int out_height;
    public boolean use_h265;

    @Override
    public VideoParams clone() {
        try {
            return (VideoParams) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
