/*
 * Mutable holder for one set of video encoding parameters: frame rate, bit rate, GOP length, input
 * and output sizes, a rate-control mode, an H.265 switch and an adaptive-resolution switch, plus a
 * separate failure flag. The accessors store and return values with no validation or conversion.
 * Every int therefore starts at 0 and every boolean at false until set, and callers must check
 * ranges themselves. toString prints every parameter except the failure flag.
 */
package com.server.cn.jni.bean;

public class VideoParams {

    private int frame_rate;//帧率

    private int bit_rate;//比特率

    private int gop_length;//GOP length

    private int input_width;//输入的宽度

    private int input_height;//输入的高度

    private int output_width;//输出的宽度

    private int output_height;//输出的高度

    /**
     * Kept as a raw int; no mode values are defined or checked in this class.
     */
    private int rate_control_mode;//码率控制模式

    private boolean use_h265;//编码使用H265

    private boolean adaptive_resolution;//自适应分辨率开关

    /**
     * Not an encoding parameter: it is left out of toString, and its accessors are
     * isSetFailedVideoParams and setSetFailedVideoParams, following the bean pattern for a boolean
     * field that already carries an is prefix.
     */
    private boolean isSetFailedVideoParams;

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

    public int getInput_width() {
        return input_width;
    }

    public boolean isSetFailedVideoParams() {
        return isSetFailedVideoParams;
    }

    public void setSetFailedVideoParams(boolean setFailedVideoParams) {
        isSetFailedVideoParams = setFailedVideoParams;
    }

    public void setInput_width(int input_width) {
        this.input_width = input_width;
    }

    public int getInput_height() {
        return input_height;
    }

    public void setInput_height(int input_height) {
        this.input_height = input_height;
    }

    public int getOutput_width() {
        return output_width;
    }

    public void setOutput_width(int output_width) {
        this.output_width = output_width;
    }

    public int getOutput_height() {
        return output_height;
    }

    public void setOutput_height(int output_height) {
        this.output_height = output_height;
    }

    public int getRate_control_mode() {
        return rate_control_mode;
    }

    public void setRate_control_mode(int rate_control_mode) {
        this.rate_control_mode = rate_control_mode;
    }

    public boolean isUse_h265() {
        return use_h265;
    }

    public void setUse_h265(boolean use_h265) {
        this.use_h265 = use_h265;
    }

    public boolean isAdaptive_resolution() {
        return adaptive_resolution;
    }

    public void setAdaptive_resolution(boolean adaptive_resolution) {
        this.adaptive_resolution = adaptive_resolution;
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order and leaves out isSetFailedVideoParams, so a logged
        // object never shows that flag.
        return "VideoParams{" +
                "frame_rate=" + frame_rate +
                ", bit_rate=" + bit_rate +
                ", gop_length=" + gop_length +
                ", input_width=" + input_width +
                ", input_height=" + input_height +
                ", output_width=" + output_width +
                ", output_height=" + output_height +
                ", rate_control_mode=" + rate_control_mode +
                ", use_h265=" + use_h265 +
                ", adaptive_resolution=" + adaptive_resolution +
                '}';
    }
}
