package com.zalbero.sdk.cn.media;

/**
 * Placeholder for the OpenGL decoding path, which RayStreamView does not use
 * (isUseGlSufraceView is false).
 */
public class GlMediaCodecDecoderRenderer {
}
