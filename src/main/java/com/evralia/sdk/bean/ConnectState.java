/*
 * Collects three connection readings as strings, each set on its own, and formats them into one
 * brace-wrapped summary.
 */
package com.evralia.sdk.bean;

public class ConnectState {

    private String mPingDelay;
    private String mFrameRate;
    private String mNetworkSpeed;

    public void setPingDelay(String pingDelay) {
        this.mPingDelay = pingDelay;
    }

    public void setFrameRate(String frameRate) {
        this.mFrameRate = frameRate;
    }

    public void setNetworkSpeed(String networkSpeed) {
        this.mNetworkSpeed = networkSpeed;
    }

    /**
     * Fields never set print as null; e.g. with only ping set to "12" this returns {ping=12,
     * frame=null, speed=null}.
     */
    @Override
    public String toString() {
        return "{" +
                "ping=" + mPingDelay +
                ", frame=" + mFrameRate +
                ", speed=" + mNetworkSpeed +
                '}';
    }
}
