package com.zalbero.sdk.cn.view.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The GL surface of view_ray_stream. No renderer is set: RayStreamView does not use the GL path
 * (isUseGlSufraceView is false).
 */
public class MyGlSurfaceView extends GLSurfaceView {

    public MyGlSurfaceView(Context context) {
        super(context);
    }

    public MyGlSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
