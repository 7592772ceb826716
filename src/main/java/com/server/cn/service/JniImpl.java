package com.server.cn.service;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.example.evralia_sdk_flutter.FlutterAndNativeHelper;
import com.server.cn.config.LConfig;
import com.server.cn.jni.RayStreamServer;
import com.server.cn.jni.bean.VideoParams;
import com.server.cn.jni.bean.VideoSetting;
import com.server.cn.media.AudioCapture;
import com.welrarex.core.log.L;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Serves the native stream server's requests for CaptureService: on capture start a surface-input encoder at
 * LConfig's size feeds the projection's virtual display and its frames go to RayStreamServer.sendAvData, together
 * with the system audio of AudioCapture. Link up and down are reported to Flutter.
 */
public class JniImpl implements RayStreamServer.JniListener {

    private final String TAG = "[推流编码]";
    private final CaptureService service;
    private final MediaProjection mediaProjection;
    private final MediaProjectionUtils mediaProjectionUtils;
    private final AudioCapture audioCapture = new AudioCapture();
    private Runnable callback;
    private VideoParams videoParams;
    private volatile MediaCodec encoder;
    private Thread drainThread;

    public JniImpl(CaptureService service, MediaProjection mediaProjection, MediaProjectionUtils mediaProjectionUtils) {
        this.service = service;
        this.mediaProjection = mediaProjection;
        this.mediaProjectionUtils = mediaProjectionUtils;
        // When the projection ends (the service stops) the capture ends with it.
        mediaProjection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                stopCapture();
            }
        }, new Handler(Looper.getMainLooper()));
    }

    /**
     * Runs when the native side asks for the screen size.
     */
    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public synchronized void onCaptureStart(VideoParams videoParams) {
        L.i(TAG, "onCaptureStart " + videoParams);
        this.videoParams = videoParams;
        LConfig.isStart = true;
        stopEncoder();
        startEncoder();
        audioCapture.start(service, mediaProjection);
        FlutterAndNativeHelper.INSTANCE.evraliaControlledLinkOk();
    }

    @Override
    public void onCaptureStop() {
        L.i(TAG, "onCaptureStop");
        stopCapture();
        FlutterAndNativeHelper.INSTANCE.evraliaControlledLinkClose();
    }

    @Override
    public synchronized void onVideoSetting(VideoSetting videoSetting) {
        videoParams.setFrame_rate(videoSetting.getFrame_rate());
        videoParams.setBit_rate(videoSetting.getBit_rate());
        videoParams.setGop_length(videoSetting.getGop_length());
        if (encoder != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, videoSetting.getBit_rate() * 1000);
            encoder.setParameters(bundle);
        }
    }

    @Override
    public void onScreenSizeRequest() {
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * The screen turned: capture at the new size from now on.
     */
    public synchronized void rotationScreen(int width, int height) {
        L.i(TAG, "rotationScreen " + width + "x" + height);
        LConfig.vedioWidth = width;
        LConfig.vedioHeight = height;
        if (encoder != null) {
            stopEncoder();
            startEncoder();
        }
    }

    private synchronized void stopCapture() {
        stopEncoder();
        audioCapture.stop();
        LConfig.isStart = false;
    }

    private void startEncoder() {
        int width = (int) (LConfig.vedioWidth * LConfig.encodeScale);
        int height = (int) (LConfig.vedioHeight * LConfig.encodeScale);
        String mime = videoParams.isUse_h265() ? MediaFormat.MIMETYPE_VIDEO_HEVC : MediaFormat.MIMETYPE_VIDEO_AVC;
        MediaFormat format = MediaFormat.createVideoFormat(mime, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, videoParams.getBit_rate() * 1000);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, videoParams.getFrame_rate());
        format.setFloat(MediaFormat.KEY_I_FRAME_INTERVAL, (float) videoParams.getGop_length() / videoParams.getFrame_rate());
        MediaCodec codec;
        try {
            codec = MediaCodec.createEncoderByType(mime);
        } catch (IOException e) {
            L.e(TAG, "no encoder for " + mime + ": " + e);
            return;
        }
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mediaProjectionUtils.setSurface(codec.createInputSurface());
        codec.start();
        encoder = codec;
        drainThread = new Thread(() -> drain(codec), "capture-encoder");
        drainThread.start();
    }

    private void stopEncoder() {
        MediaCodec codec = encoder;
        if (codec == null) {
            return;
        }
        encoder = null;
        try {
            drainThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        codec.stop();
        codec.release();
    }

    /**
     * Sends each encoded frame until the codec is replaced or stopped; the codec config (SPS/PPS) goes in front of
     * every key frame so the remote decoder can start at any of them.
     */
    private void drain(MediaCodec codec) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        byte[] config = new byte[0];
        while (encoder == codec) {
            int index = codec.dequeueOutputBuffer(info, 10_000);
            if (index < 0) {
                continue;
            }
            ByteBuffer buffer = codec.getOutputBuffer(index);
            buffer.position(info.offset);
            boolean key = (info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                config = new byte[info.size];
                buffer.get(config);
            } else if (info.size > 0) {
                byte[] data = new byte[(key ? config.length : 0) + info.size];
                System.arraycopy(config, 0, data, 0, data.length - info.size);
                buffer.get(data, data.length - info.size, info.size);
                RayStreamServer.sendAvData(data, data.length, true, key, info.presentationTimeUs, 0);
            }
            codec.releaseOutputBuffer(index, false);
        }
    }
}
