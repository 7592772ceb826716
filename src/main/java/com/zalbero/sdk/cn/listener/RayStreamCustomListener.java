/*
 * Callbacks asking the host to start or stop microphone recording and to open or close the camera.
 */
package com.zalbero.sdk.cn.listener;

public interface RayStreamCustomListener {

    /**
     * 启动麦克风
     */
    public void startRecordAudio();

    /**
     * 关闭麦克风
     */
    public void stopRecordAudio();


    public void openCamera(int cameraCharging, int videoWidth, int videoHeight);
    /**
     * 关闭摄像头
     */
    public void closeCamera();
}
