/*
 * Contract for a video decoder that is set up, given a callback and a render surface, then stopped
 * and released.
 */
package com.zalbero.sdk.cn.media;

import android.view.SurfaceHolder;

public interface VideoDecodeInterface {
    public void init();
    public void release();
    public void stop();
    void setCallback(MediaCodecDecoderRenderer.Callback callback) ;
    public void setRenderTarget(SurfaceHolder surfaceHolder) ;
}
