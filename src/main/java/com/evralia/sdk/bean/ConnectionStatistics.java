/*
 * Mutable holder for one session's video frame counts, latency figures, running time and
 * disconnect count, plus the device code they belong to. Values arrive through the seven-argument
 * constructor or one setter per field and are read back through matching getters. Nothing is
 * computed or checked here, so a minimum latency above the maximum is stored as given.
 */
package com.evralia.sdk.bean;

public class ConnectionStatistics {

    /**
     * Zero defaults make the no-argument constructor yield an all-zero record.
     */
    private int totalVideoFrameCount = 0;
    private int totalDecodedFrameCount = 0;
    private int averageLatency = 0;
    private int maxLatency = 0;
    private int minLatency = 0;
    private int runningTime = 0;
    private int disconnectNum = 0;
    /**
     * Starts as an empty string rather than null, so getDeviceCode returns "" until setDeviceCode
     * is called.
     */
    private String deviceCode = "";

    public ConnectionStatistics() {}

    /**
     * The device code is not a parameter here; it stays "" until set separately.
     */
    public ConnectionStatistics(int totalVideoFrameCount, int totalDecodedFrameCount, int averageLatency,
                                int maxLatency, int minLatency, int runningTime, int disconnectNum) {
        this.totalVideoFrameCount = totalVideoFrameCount;
        this.totalDecodedFrameCount = totalDecodedFrameCount;
        this.averageLatency = averageLatency;
        this.maxLatency = maxLatency;
        this.minLatency = minLatency;
        this.runningTime = runningTime;
        this.disconnectNum = disconnectNum;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public int getTotalVideoFrameCount() {
        return totalVideoFrameCount;
    }

    public int getTotalDecodedFrameCount() {
        return totalDecodedFrameCount;
    }

    public int getAverageLatency() {
        return averageLatency;
    }

    public int getMaxLatency() {
        return maxLatency;
    }

    public int getMinLatency() {
        return minLatency;
    }

    public int getRunningTime() {
        return runningTime;
    }

    public int getDisconnectNum() {
        return disconnectNum;
    }

    /**
     * Setters store their argument as is; e.g. a negative frame count is kept.
     */
    public void setTotalVideoFrameCount(int totalVideoFrameCount) {
        this.totalVideoFrameCount = totalVideoFrameCount;
    }

    public void setTotalDecodedFrameCount(int totalDecodedFrameCount) {
        this.totalDecodedFrameCount = totalDecodedFrameCount;
    }

    public void setAverageLatency(int averageLatency) {
        this.averageLatency = averageLatency;
    }

    public void setMaxLatency(int maxLatency) {
        this.maxLatency = maxLatency;
    }

    public void setMinLatency(int minLatency) {
        this.minLatency = minLatency;
    }

    public void setRunningTime(int runningTime) {
        this.runningTime = runningTime;
    }

    public void setDisconnectNum(int disconnectNum) {
        this.disconnectNum = disconnectNum;
    }

    /**
     * Omits deviceCode, so records from different devices with equal counts print identically.
     */
    @Override
    public String toString() {
        return "ConnectionStatistics{" +
                "totalVideoFrameCount=" + totalVideoFrameCount +
                ", totalDecodedFrameCount=" + totalDecodedFrameCount +
                ", averageLatency=" + averageLatency +
                ", maxLatency=" + maxLatency +
                ", minLatency=" + minLatency +
                ", runningTime=" + runningTime +
                ", disconnectNum=" + disconnectNum +
                '}';
    }
}
