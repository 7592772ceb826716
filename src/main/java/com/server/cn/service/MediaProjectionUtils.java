package com.server.cn.service;

import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.welrarex.core.log.L;
import com.server.cn.config.LConfig;

/**
 *  设置 MediaProjection 的 surface 显示图像
 */
public class MediaProjectionUtils extends MediaProjection.Callback {

    public static final String TAG = "MediaProjectionUtils";

    /**
     * Call this before setSurface, which dereferences the projection. Callbacks are delivered on
     * the main thread.
     */
    public void init( MediaProjection mediaProjection) {
        this.mMediaProjection = mediaProjection;
        mediaProjection.registerCallback(this, new Handler(Looper.getMainLooper()));
    }

    private MediaProjection mMediaProjection;
    private VirtualDisplay mVirtualDisplay ;

    @Override
    public void onStop() {
        super.onStop();
        L.i(TAG, "onStop");
    }

    @Override
    public void onCapturedContentResize(int width, int height) {
        super.onCapturedContentResize(width, height);
        L.i(TAG, "onCapturedContentResize ", "width ", width, "height ", height);
    }

    @Override
    public void onCapturedContentVisibilityChanged(boolean isVisible) {
        super.onCapturedContentVisibilityChanged(isVisible);
        L.i(TAG, "onCapturedContentVisibilityChanged ", "isVisible ",isVisible);
    }

    public void setSurface(Surface surface){
        L.i(TAG, "setSurface", surface, "mVirtualDisplay ", mVirtualDisplay);
        // The first call creates the virtual display. Later calls reuse it, resizing it to the
        // current LConfig values and swapping the surface in.
        if (mVirtualDisplay == null){
            // Size is the config size times encodeScale, truncated by the int cast. For example,
            // 1920 × 0.5 gives 960, and 1080 × 0.75 gives 810.
            mVirtualDisplay = mMediaProjection
                    .createVirtualDisplay("evralia screen record",
                            (int)(LConfig.vedioWidth * LConfig.encodeScale),
                            (int)(LConfig.vedioHeight * LConfig.encodeScale),
                            LConfig.densityDpi,
                            DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY |
                                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,
                            surface, new VirtualDisplay.Callback() {

                                @Override
                                public void onPaused() {
                                    super.onPaused();
                                    L.i(TAG, "onPaused");
                                }

                                @Override
                                public void onResumed() {
                                    super.onResumed();
                                    L.i(TAG, "onResumed");

                                }

                                @Override
                                public void onStopped() {
                                    super.onStopped();
                                    L.i(TAG, "onStopped");
                                }
                            }, new Handler(Looper.getMainLooper()));

        }else{
            mVirtualDisplay.resize((int)(LConfig.vedioWidth * LConfig.encodeScale), (int)(LConfig.vedioHeight * LConfig.encodeScale), LConfig.densityDpi);
            mVirtualDisplay.setSurface(surface);
        }
    }

    /**
     * The display is nulled after release, so calling this again is harmless and the next
     * setSurface builds a new display. The projection itself is only unregistered, not stopped.
     */
    public void release(){
        L.i(TAG, "release", mVirtualDisplay);
        if (mVirtualDisplay != null){
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
        if (mMediaProjection != null){
            mMediaProjection.unregisterCallback(this);
        }
    }

}
