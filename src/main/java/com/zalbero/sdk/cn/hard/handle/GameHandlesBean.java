/*
 * Holds one controller's state: a user ID, a device key, a button bitmask, and stick and trigger
 * values kept both as raw floats and as scaled integers. GameHandler keeps one instance per
 * registered device and one shared default instance, writes the public fields directly, and reads
 * them back when it sends events.
 */
package com.zalbero.sdk.cn.hard.handle;

public class GameHandlesBean {

    /**
     * Set by GameHandler to the map size at registration, so the first device gets 0.
     */
    public int userID = 0;
    /**
     * Null after the no-arg constructor; GameHandler treats a null or empty value as marking the
     * shared default instance.
     */
    public String deviceID ;
    /**
     * Raw axis value times 32766, cast to short; for example, 0.5 gives 16383.
     */
    public short leftStickX = 0;
    public short leftStickY = 0;
    public short rightStickX = 0;
    public short rightStickY = 0;
    /**
     * Raw axis value times 255, cast to byte; 1.0 gives 255, which Java stores as -1.
     */
    public byte leftTrigger = 0;
    public byte rightTrigger = 0;
    /**
     * One bit per button, set on press and cleared on release; the low four bits are the D-pad.
     */
    public int inputMap = 0;
    /**
     * Raw axis floats, with Y negated; these are passed to the listener.
     */
    public float originLeftStickX = 0;
    public float originLeftStickY = 0;
    public float originRightStickX = 0;
    public float originRightStickY = 0;
    public float originLeftTrigger = 0;
    public float originRightTrigger = 0;

    public GameHandlesBean() {

    }

    /**
     * A new entry starts with no buttons pressed and centred sticks and triggers.
     */
    public GameHandlesBean(int userID,String deviceID) {
        this.userID = userID;
        this.deviceID = deviceID;
        this.leftStickX = 0;
        this.leftStickY = 0;
        this.rightStickX = 0;
        this.rightStickY = 0;
        this.leftTrigger = 0;
        this.rightTrigger = 0;
        this.inputMap = 0;
    }

    /**
     * Omits the raw float fields.
     */
    @Override
    public String toString() {
        return "GameHandlesBean{" +
                "userID=" + userID +
                ", deviceID='" + deviceID + '\'' +
                ", leftStickX=" + leftStickX +
                ", leftStickY=" + leftStickY +
                ", rightStickX=" + rightStickX +
                ", rightStickY=" + rightStickY +
                ", leftTrigger=" + leftTrigger +
                ", rightTrigger=" + rightTrigger +
                ", inputMap=" + inputMap +
                '}';
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setLeftStickX(short leftStickX) {
        this.leftStickX = leftStickX;
    }

    public void setLeftStickY(short leftStickY) {
        this.leftStickY = leftStickY;
    }

    public void setRightStickX(short rightStickX) {
        this.rightStickX = rightStickX;
    }

    public void setRightStickY(short rightStickY) {
        this.rightStickY = rightStickY;
    }

    public void setLeftTrigger(byte leftTrigger) {
        this.leftTrigger = leftTrigger;
    }

    public void setRightTrigger(byte rightTrigger) {
        this.rightTrigger = rightTrigger;
    }

    public void setInputMap(int inputMap) {
        this.inputMap = inputMap;
    }

    public int getUserID() {
        return userID;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public short getLeftStickX() {
        return leftStickX;
    }

    public short getLeftStickY() {
        return leftStickY;
    }

    public short getRightStickX() {
        return rightStickX;
    }

    public short getRightStickY() {
        return rightStickY;
    }

    public byte getLeftTrigger() {
        return leftTrigger;
    }

    public byte getRightTrigger() {
        return rightTrigger;
    }

    public int getInputMap() {
        return inputMap;
    }
}
