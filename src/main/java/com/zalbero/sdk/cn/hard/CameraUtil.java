package com.zalbero.sdk.cn.hard;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.welrarex.core.log.L;

/**
 * Pushes the phone camera to the remote side: NV21 preview frames go into EncodeUtil.yuvQueue and
 * EncodeUtil encodes them to H.264 and sends them. Needs CAMERA.
 */
public class CameraUtil {
    private final String TAG = "[摄像头]";

    private Camera camera;
    private SurfaceTexture surfaceTexture;
    private EncodeUtil encodeUtil;

    /**
     * Opens the front or back camera with the preview size closest to width x height (sensor sizes
     * are landscape, so the longer side is matched with the width).
     */
    public void openCamera(boolean isFront, int width, int height) {
        int facing = isFront ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        int cameraId = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                cameraId = i;
                break;
            }
        }
        if (cameraId == -1) {
            L.i(TAG, "没有摄像头 isFront=" + isFront);
            return;
        }
        int wantWidth = Math.max(width, height);
        int wantHeight = Math.min(width, height);
        try {
            camera = Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size best = null;
            for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                if (best == null || Math.abs(size.width - wantWidth) + Math.abs(size.height - wantHeight)
                        < Math.abs(best.width - wantWidth) + Math.abs(best.height - wantHeight)) {
                    best = size;
                }
            }
            parameters.setPreviewSize(best.width, best.height);
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
            final int realWidth = best.width;
            final int realHeight = best.height;
            L.i(TAG, "打开摄像头 " + realWidth + "x" + realHeight);
            camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    // A full queue drops the frame rather than blocking the camera thread.
                    EncodeUtil.yuvQueue.offer(data);
                }
            });
            // A preview needs a target; the frames are only used through the callback.
            surfaceTexture = new SurfaceTexture(0);
            camera.setPreviewTexture(surfaceTexture);
            encodeUtil = new EncodeUtil();
            // The encoder rotates the frames by 90 degrees, so its size is the frame size swapped.
            encodeUtil.start(realWidth, realHeight, realHeight, realWidth, null);
            camera.startPreview();
        } catch (Exception e) {
            L.e(TAG, "打开摄像头异常：" + e.getMessage());
            closeCamera();
        }
    }

    public void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (encodeUtil != null) {
            encodeUtil.stop();
            encodeUtil = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }
}
