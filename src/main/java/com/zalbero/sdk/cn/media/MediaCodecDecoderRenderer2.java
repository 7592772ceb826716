/*
 * Decodes a stream of H.264 or HEVC units with an Android MediaCodec and renders the output to a
 * SurfaceHolder. Incoming units are copied into a locked queue by submitDecodeUnit, a decode
 * thread drains that queue into codec input buffers through submitDecodeUnit2, and a renderer
 * thread pulls decoded output, keeping only the newest frame. setup rebuilds the codec whenever
 * format, size or rate changes, and start must follow a successful setup on a valid surface. The
 * shared flags stopping and isReleaseIng let prepareForStop and cleanup make both threads back off
 * the codec. Per-second fps and bitrate figures and decode latency are reported through
 * VedioStatusCallback.
 */
package com.zalbero.sdk.cn.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceHolder;

import com.module.qjdesktop.nvstream.jni.VideoDecoderRenderer;
import com.zalbero.sdk.cn.config.RayConfig;
import com.welrarex.core.log.L;
import com.welrarex.core.util.BitmapUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class MediaCodecDecoderRenderer2 extends VideoDecoderRenderer {
    public static final int DR_NEED_IDR = -1;
    public static final int DR_OK = 0;
    /**
     * Bit masks over videoFormat: any bit in the low byte selects H.264, and any bit in the second
     * byte selects HEVC.
     */
    public static final int VIDEO_FORMAT_MASK_H264 = 0x000000FF;
    public static final int  VIDEO_FORMAT_MASK_H265 = 0x0000FF00;
    private final String TAG = "[MediaCodec]";
    private MediaCodec videoDecoder;
    private MediaCodecInfo avcDecoder;
    private MediaCodecInfo hevcDecoder;
    /**
     * Volatile because it is written by the control calls and read by the renderer and decode
     * threads; true makes both loops stop touching the codec.
     */
    private volatile boolean stopping;
    private int videoFormat;
    private int refreshRate;
    private int initialWidth;
    private int initialHeight;

    /**
     * Coded input size from the last setup; prepareForStop zeroes it so the next setup always sees
     * a change and rebuilds the codec.
     */
    private int inputWidth;
    private int inputHeight;

    private Thread rendererThread;
    private SurfaceHolder renderTarget;
    private MediaFormat outputFormat;

    private Callback callback;
    private VedioStatusCallback vedioStatusCallback;

    private long startFpsTime;
    private int fpsNum;
    private int bitrateTotalSize;

    /**
     * Looks up decoders once per instance; if HEVC was requested but no decoder is found, the
     * global RayConfig.useH265 is switched off for later use.
     */
    public MediaCodecDecoderRenderer2(int videoFormat) {
        avcDecoder = findAvcDecoder();
        if (RayConfig.useH265) {
            hevcDecoder = findHevcDecoder(false);
            if (hevcDecoder == null) {
                RayConfig.useH265 = false;
            }
        }
    }

    private MediaCodecInfo findAvcDecoder() {
        MediaCodecInfo decoder = MediaCodecHelper.findFirstDecoder("video/avc");
        return decoder;
    }

    private MediaCodecInfo findHevcDecoder(
            boolean isLowEndSnapdragon8xx) {
        MediaCodecInfo decoder = MediaCodecHelper.findProbableSafeDecoder("video/hevc", -1);
        // A decoder that fails the HEVC whitelist is only logged; it is still returned, so
        // hevcDecoder is non-null whenever any probable HEVC decoder exists.
        if (decoder != null &&
                !MediaCodecHelper.decoderIsWhitelistedForHevc(decoder.getName(), isLowEndSnapdragon8xx))
        {
            L.i2("Found HEVC decoder, but it's not whitelisted - " + decoder.getName());
        }
        return decoder;
    }


    public void setRenderTarget(SurfaceHolder renderTarget) {
        this.renderTarget = renderTarget;
    }

    public void setParams(int videoFormat,int initialWidth,int initialHeight,
                                 int refreshRate) {
        this.initialWidth = initialWidth;
        this.initialHeight = initialHeight;
        this.videoFormat = videoFormat;
        this.refreshRate = refreshRate;
    }

    @Override
    public int setup(int videoFormat, int inputWidth, int inputHeight, int width, int height, int redrawRate) {
        // An unusable surface returns 0, the same value as DR_OK, so the caller sees success while
        // no codec is built.
        if (renderTarget == null || renderTarget.getSurface() == null || !this.renderTarget.getSurface().isValid()) {
            Log.i(TAG, "surface 无效 ---");
            return 0;
        }
        Log.i(TAG, "setup ---");
        // Any difference from the stored values triggers a full teardown and rebuild; for example
        // a change from 1280x720 to 1920x1080 at the same rate and format takes this branch, while
        // a repeat call with identical values returns DR_OK untouched.
        if (this.videoFormat != videoFormat
                || this.initialWidth != width
                || this.initialHeight != height
                || this.refreshRate != redrawRate
                || this.inputWidth != inputWidth
                || this.inputHeight != inputHeight ) {
            Log.i(TAG, "setup 重置解码器 ---");
            // Threads must be stopped before cleanup so they do not call into a codec that is
            // being stopped and released.
            prepareForStop();//关闭显示线程
            cleanup();//关闭并释放编码器
            if (videoDecoder == null) {
                if (callback != null) {
                    // Reports the new coded input size and the new output size before the stored
                    // parameters are replaced.
                    callback.onChangeVedioParams(inputWidth, inputHeight,
                            width, height);
                }
            }
            this.inputWidth = inputWidth;
            this.inputHeight = inputHeight;
            setParams(videoFormat, width, height, redrawRate);//更新参数
            // The result of the rebuild becomes the result of setup, so any negative code from
            // initVedioFormat reaches the caller.
            return initVedioFormat();//重启视频解码器
        }
        //如果流不变、参数不变，则不处理
        return DR_OK;
    }

    //初始化视频解码器
    public int initVedioFormat() {
        L.i(TAG, "initVedioFormat start");
        String selectedDecoderName = "";
        boolean decoderCanDirectSubmit;
        // The H.264 mask is tested first, so a value with bits in both bytes uses the AVC decoder;
        // 0x0100 has no low-byte bit and falls through to HEVC. Return codes are -1 no AVC
        // decoder, -2 no HEVC decoder, -3 neither bit set, -4 codec creation failed, -5 configure
        // or start failed.
        if ((videoFormat & VIDEO_FORMAT_MASK_H264) != 0) {
            if (avcDecoder == null) {
                L.i(TAG, "编码器为空");
                return -1;
            }
            selectedDecoderName = avcDecoder.getName();
            decoderCanDirectSubmit = MediaCodecHelper.decoderSupportsLowLatency(avcDecoder, MediaFormat.MIMETYPE_VIDEO_AVC);
        } else if ((videoFormat & VIDEO_FORMAT_MASK_H265) != 0) {
            if (hevcDecoder == null) {
                return -2;
            }
            selectedDecoderName = hevcDecoder.getName();
            decoderCanDirectSubmit = MediaCodecHelper.decoderSupportsLowLatency(hevcDecoder, MediaFormat.MIMETYPE_VIDEO_HEVC);
        } else {
            L.e(TAG, "Unknown format");
            return -3;
        }
        try {
            L.i(TAG, "selectedDecoderName="+selectedDecoderName);
            videoDecoder = MediaCodec.createByCodecName(selectedDecoderName);
            L.i(TAG, "create mediacodec success ");

        } catch (Exception e) {
            L.e(TAG, "setup createByCodecName：" + e.getMessage());
            e.printStackTrace();
            return -4;
        }

        MediaFormat format = MediaFormat.createVideoFormat((videoFormat & VIDEO_FORMAT_MASK_H264) != 0 ?
                MediaFormat.MIMETYPE_VIDEO_AVC : MediaFormat.MIMETYPE_VIDEO_HEVC,
                initialWidth, initialHeight);


        format.setInteger(MediaFormat.KEY_FRAME_RATE, RayConfig.fpsValue);//帧率

        // max-width and max-height are set to the same size as the format itself, so the codec is
        // sized exactly for the current stream.
        format.setInteger("max-width", initialWidth);
        format.setInteger("max-height", initialHeight);

        // When the decoder supports the platform low-latency key it is used; otherwise the
        // Qualcomm vendor key is added where supported and operating-rate is raised to
        // Short.MAX_VALUE to ask the codec to run as fast as it can.
        if (decoderCanDirectSubmit) {
            format.setInteger(MediaFormat.KEY_LOW_LATENCY, 1);
        } else {
            if (MediaCodecHelper.decoderSupportsQcomVendorLowLatency(selectedDecoderName))
            {
                format.setInteger("vendor.qti-ext-dec-low-latency.enable", 1);
            }

            format.setInteger("operating-rate", Short.MAX_VALUE);
        }
        try {
            // In the image path the codec has no output surface and produces planar YUV 4:2:0 byte
            // buffers that the renderer thread converts itself.
            if (isDecodeImage) { //程序截屏的
                format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
                videoDecoder.configure(format, null, null, 0);
            } else {
                videoDecoder.configure(format, renderTarget.getSurface(), null, 0);
            }

            videoDecoder.setVideoScalingMode(MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            videoDecoder.start();
        } catch (Exception e) {
            L.e(TAG, "setup 异常："+e.getMessage());
            e.printStackTrace();
            return -5;
        }
        Log.i(TAG, "initVedioFormat  end");
        return DR_OK;
    }

    public int getInitialWidth() {
        return initialWidth;
    }

    public int getInitialHeight() {
        return initialHeight;
    }

    public int getVideoFormat() {
        return videoFormat;
    }
    public int getRefreshRate() {
        return refreshRate;
    }

    /**
     * Only one renderer thread is created; a second start while it is alive reuses it.
     */
    private void startRendererThread() {
        if(rendererThread  == null){
            rendererThread = new Thread() {
                @Override
                public void run() {
                    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

                    // Reused for each frame's JPEG so the image path does not allocate a new
                    // stream per frame.
                    ByteArrayOutputStream bao = new ByteArrayOutputStream();

                    Matrix matrix = new Matrix();
                    while (!stopping) {
                        try {
                            // The thread ends once the decoder is gone or being released
                            if (videoDecoder == null || isReleaseIng) {
                                SystemClock.sleep(1);
                                break;
                            }
                            // Waits up to 10 ms (10000 microseconds) for output so the loop
                            // regularly rechecks stopping.
                            int outIndex = videoDecoder.dequeueOutputBuffer(info, 10000);
                            if (outIndex >= 0) {
                                //纯接收延时统计
                                long recvTime = System.currentTimeMillis();
                                if (vedioStatusCallback != null) {
                                    if(calDecodeNums == 0) {
                                        calDecodeTime = 0;
                                    }
                                    calDecodeNums++;
                                    long deTime = recvTime - queneIntime;
                                    if (calMaxFpsTime < deTime) {
                                        calMaxFpsTime = deTime;
                                    }
                                    calDecodeTime += deTime;
                                    // Reports once more than 30 frames are counted, that is every
                                    // 31 frames: if the worst delay exceeded 17 ms that worst
                                    // value is sent, otherwise the average. For example 31 frames
                                    // totalling 310 ms with a maximum of 14 ms report 10.
                                    // calDecodeTime is reset on the next frame, when calDecodeNums
                                    // is back at 0.
                                    if (calDecodeNums > 30) {
                                        if (calMaxFpsTime > 17) { //58帧之下
                                            vedioStatusCallback.onDecodeTime((int) calMaxFpsTime);
                                        } else {
                                            vedioStatusCallback.onDecodeTime((int) (calDecodeTime / calDecodeNums));
                                        }
                                        calMaxFpsTime = 0;
                                        calDecodeNums = 0;
                                    }
                                }
                                int outIndex2;
                                // Drains any further ready outputs without waiting, releasing each
                                // older buffer unrendered, so only the newest frame is shown and a
                                // backlog never adds display delay.
                                while (true) {
                                    outIndex2 = videoDecoder.dequeueOutputBuffer(info, 0);
                                    if (outIndex2 >= 0 && !isReleaseIng) {
                                        videoDecoder.releaseOutputBuffer(outIndex, false);
                                        outIndex = outIndex2;
                                    } else {
                                        break;
                                    }
                                }
                                if (isDecodeImage) {
                                    // A YUV 4:2:0 frame takes width*height*1.5 bytes, for example
                                    // 1280x720 gives 1382400 bytes.
                                    int i420Size = (int) (initialWidth * initialHeight * 1.5);
                                    ByteBuffer outBuffer = videoDecoder.getOutputBuffers()[outIndex];
                                    outBuffer.position(info.offset);
                                    outBuffer.limit(i420Size);
                                    ByteBuffer outSapBuffer = outBuffer.slice();
                                    byte[] buffer = new byte[i420Size];
                                    outSapBuffer.get(buffer);

                                    byte[] nv21 = BitmapUtil.i420ToNv21(buffer, initialWidth, initialHeight);
                                    bao.reset();
                                    YuvImage image = new YuvImage(nv21, ImageFormat.NV21, initialWidth, initialHeight, null);
                                    image.compressToJpeg(new Rect(0, 0, initialWidth, initialHeight), 100, bao); //压缩图像
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(bao.toByteArray(), 0, bao.size()); //生成bitmap对象
                                    if (bitmap != null) {
                                        Canvas canvas = renderTarget.lockCanvas();
                                        // The canvas is cleared to transparent and then filled
                                        // black before posting.
                                        canvas.drawColor(0, PorterDuff.Mode.CLEAR); //用于清除画布内容，不用或能会残影
                                        canvas.drawColor(Color.BLACK, PorterDuff.Mode.ADD);
                                        matrix.reset();
                                        matrix.reset();

                                        renderTarget.unlockCanvasAndPost(canvas);
                                        bitmap.recycle();
                                    }
                                    videoDecoder.releaseOutputBuffer(outIndex, 0);
                                } else {
                                    if (outIndex >= 0 && !isReleaseIng) {
                                        // The long overload of releaseOutputBuffer renders the
                                        // buffer to the configured surface.
                                        videoDecoder.releaseOutputBuffer(outIndex, 0);
                                    }
                                }

                            } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                                // The new decoded size replaces initialWidth and initialHeight and
                                // the global RayConfig size, so the next setup compares against
                                // the size the codec actually produces.
                                outputFormat = videoDecoder.getOutputFormat();
                                initialWidth = RayConfig.videoWidth = outputFormat.getInteger("width");
                                initialHeight = RayConfig.videoHeight = outputFormat.getInteger("height");
                                Log.i(TAG, "视频流分辨率修改 --- initialWidth="+initialWidth+" initialHeight="+initialHeight);
                            }
                        } catch (Exception e) {
                            L.e(TAG, "renderer 异常：" + e.getMessage());
                            e.printStackTrace();
                            // A codec in the error state keeps throwing, so the loop ends unless
                            // the error is transient.
                            if (e instanceof IllegalStateException
                                    && !(e instanceof MediaCodec.CodecException
                                    && ((MediaCodec.CodecException) e).isTransient())) {
                                break;
                            }
                            SystemClock.sleep(1);
                        }
                    }
                    // The stream is closed only once the loop has exited.
                    try {
                        bao.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            };
            rendererThread.setName("Video - Renderer (MediaCodec)");
            rendererThread.setPriority(Thread.NORM_PRIORITY + 2);
            rendererThread.start();
        }
    }

    @Override
    public void start() {
        // Without a valid surface nothing starts and stopping stays as it was.
        if (renderTarget == null || renderTarget.getSurface() == null || !this.renderTarget.getSurface().isValid()) {
            Log.i(TAG, "start surface 无效 ---");
            return;
        }
        // stopping must be cleared before the threads start, because both loops exit or skip work
        // while it is true.
        stopping = false;
        startRendererThread();
        startDecodeFrames();
    }

    private Thread decodeThread;
    private void startDecodeFrames() {
        if(decodeThread  == null){
            decodeThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The loop reads the field itself, so prepareForStop setting it to null
                        // ends the loop as well as the interrupt.
                        while (decodeThread != null && !decodeThread.isInterrupted()) {
                            int size;
                            // The queue is shared with submitDecodeUnit on the caller's thread, so
                            // size and removal are done under the same lock.
                            synchronized (object) {
                                size = freams.size();
                            }
                            if (size > 0) {
                                DecodeUnit unit;
                                synchronized (object) {
                                    unit = freams.remove(0);//解码队列
                                }
                                // Units taken while stopping are discarded rather than decoded.
                                if (stopping) {
                                    continue;
                                }
                                try {
                                    byte[] decodeUnitData = unit.decodeUnitData;
                                    int decodeUnitLength = unit.decodeUnitLength;
                                    int decodeUnitType = unit.decodeUnitType;
                                    int frameNumber = unit.frameNumber;
                                    long timestampUs = unit.timestampUs;
                                    submitDecodeUnit2(decodeUnitData, decodeUnitLength, decodeUnitType, frameNumber, timestampUs);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                SystemClock.sleep(1);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            decodeThread.start();
        }
    }

    /**
     * Appends the raw unit bytes to a file in the app's external files directory, creating it
     * first if needed; a new stream is opened and closed per call.
     */
    private void writeLog(byte[] data, int length) {
        try {
            String FILE_PATH = "/sdcard/Android/data/" + RayConfig.context.getPackageName() + "/files/test.h264";
            File logFile = new File(FILE_PATH);
            if (!logFile.exists()) {
                logFile.createNewFile();
            }
            FileOutputStream fo = new FileOutputStream(FILE_PATH, true);     //第二个参数来设置是追加内容
            fo.write(data, 0, length);
            fo.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops work without releasing the codec: both threads are signalled and dropped, and queued
     * units are thrown away so stale frames are not decoded after a restart.
     */
    public void prepareForStop() {
        Log.i(TAG, "--- prepareForStop ---");
        stopping = true;
        inputWidth = 0;
        inputHeight = 0;
        if (rendererThread != null) {
            rendererThread.interrupt();
            rendererThread = null;
        }
        synchronized (object) {
            freams.clear();
        }
        if (decodeThread != null) {
            decodeThread.interrupt();
            decodeThread = null;
        }
        Log.i(TAG, "--- prepareForStop end---");
    }

    @Override
    public void stop() {
        Log.i(TAG, "--- stop ---");
        prepareForStop();
        try {
            if (rendererThread != null) {
                rendererThread.join();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True while cleanup is stopping and releasing the codec; both threads check it before each
     * codec call and back off.
     */
    private volatile boolean isReleaseIng = false;
    @Override
    public void cleanup() {
        Log.i(TAG, "--- cleanup ---");
        stopping = true;
        // The flag also keeps a second concurrent cleanup from stopping or releasing the same
        // codec twice.
        if (videoDecoder != null && !isReleaseIng) {
            isReleaseIng = true;
            try {
                Log.i(TAG, "---cleanup  stop ---");
                videoDecoder.stop();

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The 20 ms pause between stop and release gives the worker threads, which see
                // isReleaseIng, time to step away from the codec.
                SystemClock.sleep(20);
                Log.i(TAG, "---cleanup release ---");
                videoDecoder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Nulling the codec here is what lets setup detect that a rebuild happened.
            videoDecoder = null;
            isReleaseIng = false;
        }
        Log.i(TAG, "--- cleanup end---");
    }

    /**
     * One queued unit: its own copy of the bytes, the caller's type and frame number, the receive
     * time, and the microsecond timestamp later used as the codec presentation time.
     */
    static class DecodeUnit{
        byte[] decodeUnitData;
        int decodeUnitLength;
        int decodeUnitType;
        int frameNumber;
        long receiveTimeMs;
        long timestampUs; //usecond，微秒
    }
    /**
     * Decode queue guarded by object; appended at the tail and taken from the head, so units reach
     * the codec in arrival order.
     */
    private final List<DecodeUnit> freams = new ArrayList<>();
    private final Object object =  new Object();
    @Override
    public int submitDecodeUnit(byte[] decodeUnitData, int decodeUnitLength, int decodeUnitType, int frameNumber, long receiveTimeMs) {
        DecodeUnit fream = new DecodeUnit();
        // Copies exactly decodeUnitLength bytes so the queued unit does not share the caller's
        // array.
        fream.decodeUnitData = new byte[decodeUnitLength];
        System.arraycopy(decodeUnitData,0,fream.decodeUnitData,0,decodeUnitLength);
        fream.decodeUnitLength = decodeUnitLength;
        fream.decodeUnitType = decodeUnitType;
        fream.frameNumber = frameNumber;
        fream.receiveTimeMs = receiveTimeMs;
        // System.nanoTime divided by 1000 gives a monotonic time in microseconds, the unit
        // queueInputBuffer expects.
        fream.timestampUs = System.nanoTime() / 1000;
        synchronized (object) {
            freams.add(fream);
        }
        fpsNum1++;
        bitrateTotalSize1 +=  decodeUnitLength;
        long time = System.currentTimeMillis();
        // Reports after more than one second: for example 90 units and 3000000 bytes over 1.5 s
        // give 3000000/1024 = 2929 by integer division, times 8 is 23432, over 1.5 is 15621
        // kbit/s, and 90/1.5 is 60 fps. On the very first call startFpsTime1 is 0, so sec spans
        // the whole epoch and both values come out as 0.
        if ( time - startFpsTime1 >  1000) { //每个1秒统计一次帧率
            float sec = (time - startFpsTime1) / 1000.0f;
            startFpsTime1 = time;
            int bitrate = (int)(bitrateTotalSize1 / 1024 * 8 / sec);
            int fps = (int) (fpsNum1/ sec);
            if (vedioStatusCallback != null) {
                vedioStatusCallback.onRealFps( fps, bitrate);
            }

            fpsNum1 = 0;
            bitrateTotalSize1 = 0;
        }
        return DR_OK;
    }


    private long startFpsTime1;
    private int fpsNum1;
    private int bitrateTotalSize1;
    private int calDecodeNums;
    private long calDecodeTime;
    private long calMaxFpsTime;
    private long queneIntime;
    private int calRenderNums;
    private long calRenderTime;
    private boolean isDecodeImage = false;

    @Override
    public void vedioParams(int vedioParams, int bitrate) {
        // The first argument is stored as the global bitrate only when automatic bitrate is off.
        if ( !RayConfig.autoBitrate) {
            RayConfig.bitValue = vedioParams;
        }
    }

    public int submitDecodeUnit2(byte[] decodeUnitData, int decodeUnitLength,
                                            int decodeUnitType, int frameNumber, long timestampUs) {
        // Returning DR_OK while stopping drops the unit quietly so the decode thread keeps
        // draining.
        if (stopping) {
            return DR_OK;
        }
        if (vedioStatusCallback != null) { //流类型通知
            vedioStatusCallback.onCurrentFpsType(decodeUnitType);
        }
        long time = System.currentTimeMillis();
        // A second set of per-second counters, kept on the decode thread; they restart each time a
        // second has passed since the first unit of the window.
        if ( fpsNum == 0) {
            startFpsTime = time;
        } else if (time >= startFpsTime + 1000) { //每个1秒统计一次帧率
            int bitrate = bitrateTotalSize / 1024;
            fpsNum = 0;
            startFpsTime = time;
            bitrateTotalSize = 0;
        }
        bitrateTotalSize +=  decodeUnitLength;
        fpsNum++;

        if (videoDecoder == null) {
            return DR_OK;
        }
        int inputIndex = -1;
        // Retries in 5 ms waits until an input buffer is free, or until stopping or a release
        // begins, so the decode thread blocks here rather than dropping units.
        while(inputIndex < 0 && !stopping) {//阻塞到有可用数据缓存区
            if (videoDecoder != null && !isReleaseIng) {
                inputIndex = videoDecoder.dequeueInputBuffer(5000);
            } else {
                break;
            }
        }
        // Conditions are checked again because cleanup may have started while waiting for a
        // buffer.
        if (inputIndex >= 0 && !stopping && videoDecoder != null && !isReleaseIng) {
            ByteBuffer inputBuffer = videoDecoder.getInputBuffer(inputIndex);
            inputBuffer.clear();
            inputBuffer.put(decodeUnitData, 0, decodeUnitLength);
            // Stamped just before queuing so the renderer's latency figure starts at submission to
            // the codec.
            queneIntime  = System.currentTimeMillis();
            videoDecoder.queueInputBuffer(inputIndex, 0, decodeUnitLength, timestampUs, 0);
        }

        return DR_OK;
    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setVedioStatusCallback(VedioStatusCallback  vedioStatusCallback) {
        this.vedioStatusCallback = vedioStatusCallback;
    }

    public interface Callback {
        /**
         * Called from setup before a rebuild, with the new coded input size followed by the new
         * output size.
         */
        void onChangeVedioParams(final int oldWidth, final int oldHeight,
                                final int curWidth, final int curHeight);
    }

    /**
     * Decode delay is in milliseconds, real bitrate in kbit/s, and the type is each unit's
     * decodeUnitType as it is submitted.
     */
    public interface  VedioStatusCallback {
        void onDecodeTime(int decodeTime);
        void onRealFps(int realFps, int realBitrate);
        void onCurrentFpsType(int Type);
    }
}
