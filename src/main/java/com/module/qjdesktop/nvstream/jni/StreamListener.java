/*
 * Callbacks for screen orientation, audio recording, camera and cursor events; QdpBigger forwards
 * recording start, stop and cursor positions here.
 */
package com.module.qjdesktop.nvstream.jni;

public interface StreamListener {

    void screenChanged(boolean isLand);

    void startRecordAudio();

    void stopRecordAudio();

    void openCamera(int cameraType,int width,int height);

    void closeCamera();

    void onCursorPositionChanged(int x,int y,int uinon);
}
