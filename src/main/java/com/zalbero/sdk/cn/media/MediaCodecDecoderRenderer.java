/*
 * Decodes a compressed H.264 or H.265 video stream with Android MediaCodec and renders each
 * decoded frame straight to a Surface. Incoming units reach submitDecodeUnit, which copies them
 * into a lock-guarded queue and reports receive fps and bitrate. A decode thread started by
 * start() drains that queue into codec input buffers through submitDecodeUnit2. A renderer thread
 * takes output buffers, keeps only the newest one and releases it to the surface. setup() must
 * create and start the codec through initVedioFormat before start() is useful, and on any
 * parameter change it first stops the threads with prepareForStop and releases the codec with
 * cleanup; the threads coordinate with those calls through the volatile flags stopping and
 * isReleaseIng.
 */
package com.zalbero.sdk.cn.media;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.util.Range;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.alibaba.fastjson.JSON;
import com.module.qjdesktop.nvstream.jni.VideoDecoderRenderer;
import com.zalbero.sdk.cn.config.RayConfig;
import com.zalbero.sdk.cn.config.TestConfig;
import com.zalbero.sdk.cn.util.LogFastUtils;
import com.welrarex.core.log.L;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class MediaCodecDecoderRenderer extends VideoDecoderRenderer {

    private final String TAG = "MediaCodecTag";

    /**
     * Lock for freams; every add, remove, size and clear on that list in this class happens inside
     * a block synchronized on it.
     */
    private final Object object = new Object();
    /**
     * FIFO of copied units. submitDecodeUnit and the two surface setters append to it, the decode
     * thread removes from index 0, and prepareForStop clears it.
     */
    private final List<DecodeUnit> freams = new ArrayList<>();
    private long calRenderTime, calDecodeTime;
    private int calRenderNums, calDecodeNums;
    /**
     * Holds the format the codec reported at its last INFO_OUTPUT_FORMAT_CHANGED.
     */
    private MediaFormat outputFormat;

    private SurfaceHolder renderTarget;
    //当前视频模式
    private int initialWidth;
    /**
     * Set from setup's output size, then overwritten by the renderer thread with the size the
     * decoder reports.
     */
    private int initialHeight;
    private int videoFormat;
    private int refreshRate;

    //输入的视频模式  ，有时会与输出不一致
    private int inputWidth;
    /**
     * Compared in setup to detect a change; prepareForStop zeroes both, so the next setup after a
     * stop rebuilds the codec.
     */
    private int inputHeight;

    private MediaCodec videoDecoder;

    /**
     * Written by caller threads and read on each pass of both worker loops, hence volatile.
     */
    private volatile boolean stopping;
    private Thread rendererThread;
    private Thread decodeThread;
    private Callback callback;

    /**
     * The H.264 mask is tested first, so a format with bits in both masks picks AVC; a value such
     * as 0x0100 matches only the H.265 mask.
     */
    public static final int VIDEO_FORMAT_MASK_H264 = 0x00FF;
    public static final int VIDEO_FORMAT_MASK_H265 = 0xFF00;
    /**
     * Looked up once by initDercodeType and reused by every later initVedioFormat.
     */
    private MediaCodecInfo avcDecoder, hevcDecoder;


    /**
     * Most recent unit taken by the decode thread; the surface setters queue it again so the
     * decoder receives it once more after the output surface is swapped.
     */
    private DecodeUnit lastDecodeUnit;
    private VedioStatusCallback vedioStatusCallback;


    private int fpsNum1;
    /**
     * Per-window counters for submitDecodeUnit's fps and bitrate report; both are reset when a
     * window closes.
     */
    private int bitrateTotalSize1;
    /**
     * When true the codec is configured without a surface and with planar YUV420 output.
     */
    private boolean isDecodeImage = false;//解码图片
    /**
     * True only while cleanup is stopping and releasing the codec; both worker loops and
     * submitDecodeUnit2 back off while it is set.
     */
    private volatile boolean isReleaseIng = false;//正在释放
    /**
     * Becomes true only after configure and start succeed. setup uses it to skip a rebuild, and
     * the surface setters use it to allow a live surface swap.
     */
    private boolean isInit = false;

    private Surface mSurface = null;

    public MediaCodecDecoderRenderer(int dem) {
        // Looks up decoders at construction so that initVedioFormat can fail early with -1 or -2
        // when none exists.
        initDercodeType();
    }

    private MediaCodecInfo findAvcDecoder() {
        // May return null, which initVedioFormat reports as -1 for H.264 streams.
        MediaCodecInfo decoder = MediaCodecHelper.findFirstDecoder("video/avc");
        return decoder;
    }

    private MediaCodecInfo findHevcDecoder(boolean refFrameInvalidationAvc) {
        // The whitelist check only logs; a decoder that fails it is still returned and used.
        MediaCodecInfo decoder = MediaCodecHelper.findProbableSafeDecoder("video/hevc", -1);

        if (decoder != null) {
            // Only warn about H.265 decoders that are not whitelisted
            if (!MediaCodecHelper.decoderIsWhitelistedForHevc(decoder.getName(), refFrameInvalidationAvc)) {
                L.i2("Found HEVC decoder, but it's not whitelisted - " + decoder.getName());
            }
        }

        return decoder;
    }


    /**
     * Before the codec is running, the surface is only stored, and initVedioFormat configures the
     * codec with it when no SurfaceHolder is set. Once running, the output surface is swapped in
     * place with setOutputSurface, without reconfiguring, and the last unit is queued again.
     */
    public void setSurface(Surface surface) {
        this.mSurface = surface;
        if (videoDecoder != null && isInit && mSurface != null) {
            L.i(TAG, "setRenderTarget setOutputSurface");
            videoDecoder.setOutputSurface(this.mSurface);
            if (lastDecodeUnit != null) {
                synchronized (object) {
                    this.freams.add(this.lastDecodeUnit);
                }
            }
        }
    }

    public void setRenderTarget(SurfaceHolder renderTarget1) {
        this.renderTarget = renderTarget1;
        if (this.renderTarget == null) {
            L.i(TAG, "setRenderTarget renderTarget=null");
        }
        // isCreating() is true only while the holder's surfaceCreated callback runs, so a live
        // swap happens only when this is called from there.
        if (videoDecoder != null && isInit && this.renderTarget != null && this.renderTarget.isCreating() && this.renderTarget.getSurface() != null) {
            L.i(TAG, "setRenderTarget setOutputSurface");
            this.videoDecoder.setOutputSurface(this.renderTarget.getSurface());
            if (lastDecodeUnit != null) {
                synchronized (object) {
                    this.freams.add(this.lastDecodeUnit);
                }
            }
        }


    }

    // 在初始化时、更换环境时请调用
    public void initDercodeType() {
        // Each decoder is searched for only while its field is null. When H.265 is enabled but no
        // HEVC decoder exists, the global useH265 flag is cleared.
        if (avcDecoder == null) {
            avcDecoder = findAvcDecoder();
        }
        if (RayConfig.useH265) {
            if (hevcDecoder == null) {
                boolean refFrameInvalidationAvc = false;
                hevcDecoder = findHevcDecoder(refFrameInvalidationAvc);
            }


            if (hevcDecoder == null) {
                RayConfig.useH265 = false;
            }
        }
    }

    /**
     * The output size passed here becomes initialWidth and initialHeight, which size the
     * MediaFormat and the capability check.
     */
    public void setParams(int videoFormat, int initialWidth, int initialHeight, int refreshRate) {
        //视频内容的尺寸
        this.initialWidth = initialWidth;
        this.initialHeight = initialHeight;
        //根据mask选择h264还是h265
        this.videoFormat = videoFormat;
        this.refreshRate = refreshRate;
    }

    /**
     * 参数未变化时不重置解码器；当前高度为1088而输出高度为1080时视为高度相同，避免分辨率重置
     */
    @Override
    public int setup(int videoFormat, int initialWidth1, int initialHeight1, int outputWidth, int outputHeight, int redrawRate) {
        //只有在surface 有效时才启动
        if ((renderTarget == null || renderTarget.getSurface() == null || !renderTarget.getSurface().isValid()) && mSurface == null) {
            // Returns 0, the same value as success, and leaves the codec untouched when neither a
            // valid holder surface nor mSurface is present.
            L.i(TAG, "surface 无效 ---");
            return 0;
        }

        // Compares the stored initialHeight, which may already hold the decoder-reported height,
        // with the new output height; for example a stored 1088 against a requested 1080 counts as
        // equal.
        boolean isHeightSame = (initialHeight == outputHeight || (initialHeight == 1088 && outputHeight == 1080));

        L.i(TAG, "setup ---", "isHeightSame", isHeightSame, "initialHeight", initialHeight, "outputHeight", outputHeight);

        // All six values must match to skip the rebuild. For example, the same 1920 width and 60
        // rate but a new input width of 1280 forces a full reset.
        if (isInit && this.videoFormat == videoFormat && this.initialWidth == outputWidth && isHeightSame && this.refreshRate == redrawRate && this.inputWidth == initialWidth1 && this.inputHeight == initialHeight1) {//分辨率没有变化
            return 0;//不用重置了
        } else {
            L.i(TAG, "setup 重置解码器 ---");
        }
        // Threads are stopped before cleanup so that no worker is inside a codec call while the
        // codec is released.
        prepareForStop();
        cleanup();

        // After cleanup videoDecoder is normally null, so the new input and output sizes are
        // reported on each rebuild.
        if (videoDecoder == null && callback != null) {
            callback.onChangeVedioParams(initialWidth1, initialHeight1, outputWidth, outputHeight);
        }
        this.inputWidth = initialWidth1;
        this.inputHeight = initialHeight1;
        setParams(videoFormat, outputWidth, outputHeight, redrawRate);
        // Returns initVedioFormat's result: 0 on success or one of its negative codes.
        return initVedioFormat();
    }

    public int initVedioFormat() {
        // Returns 0 on success or: -1 no AVC decoder, -2 no HEVC decoder, -3 neither mask set, -4
        // codec creation failed, -5 size unsupported, -6 configure or start failed. isInit is
        // cleared first, so any failure leaves it false.
        isInit = false;
        L.i(TAG, "initVedioFormat start");
        String selectedDecoderName;
        String mime;
        boolean adaptivePlayback;
        if ((videoFormat & VIDEO_FORMAT_MASK_H264) != 0) {
            if (avcDecoder == null) {
                L.i(TAG, "H264编码器为空");
                return -1;
            }
            mime = MediaFormat.MIMETYPE_VIDEO_AVC;
            selectedDecoderName = avcDecoder.getName();
            adaptivePlayback = MediaCodecHelper.decoderSupportsLowLatency(avcDecoder, MediaFormat.MIMETYPE_VIDEO_AVC);
        } else if ((videoFormat & VIDEO_FORMAT_MASK_H265) != 0) {
            if (hevcDecoder == null) {
                // Forces the global H.265 flag on so initDercodeType searches for an HEVC decoder
                // even if an earlier search had turned the flag off.
                RayConfig.useH265 = true;
                initDercodeType();
                if (hevcDecoder == null) {
                    L.i(TAG, "H265编码器为空");
                    return -2;
                }
            }
            mime = MediaFormat.MIMETYPE_VIDEO_HEVC;
            selectedDecoderName = hevcDecoder.getName();
            adaptivePlayback = MediaCodecHelper.decoderSupportsLowLatency(hevcDecoder, mime);
        } else {
            L.e(TAG, "Unknown format");
            return -3;
        }
        try {
            L.i(TAG, "selectedDecoderName=" + selectedDecoderName);
            videoDecoder = MediaCodec.createByCodecName(selectedDecoderName);
            L.i(TAG, "create mediacodec success ");
        } catch (Exception e) {
            L.e(TAG, "setup createByCodecName：" + e.getMessage());
            e.printStackTrace();
            return -4;
        }
        try {
            //打印解码器能力，并检查当前分辨率是否支持
            MediaCodecInfo mediaCodecInfo = videoDecoder.getCodecInfo();
            if (mediaCodecInfo != null) {
                MediaCodecInfo.CodecCapabilities codecCapabilities = mediaCodecInfo.getCapabilitiesForType(mime);
                if (codecCapabilities != null) {
                    if (codecCapabilities.profileLevels != null && codecCapabilities.profileLevels.length > 0) {
                        for (MediaCodecInfo.CodecProfileLevel codecProfileLevel : codecCapabilities.profileLevels) {
                            L.i(TAG, "支持  profile=" + codecProfileLevel.profile + " level=" + codecProfileLevel.level);
                        }
                    }
                    // Per the MediaCodecInfo API this is null for a codec that is not an encoder,
                    // so the CBR line is normally skipped for decoders.
                    MediaCodecInfo.EncoderCapabilities encoderCapabilities = codecCapabilities.getEncoderCapabilities();
                    if (encoderCapabilities != null) {
                        boolean isSupport = encoderCapabilities.isBitrateModeSupported(MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR);
                        L.i(TAG, "支持CBR模式 isSupport=" + isSupport);
                    }
                    MediaCodecInfo.VideoCapabilities videoCapabilities = codecCapabilities.getVideoCapabilities();
                    if (videoCapabilities != null) {
                        Range<Integer> bitrateRange = videoCapabilities.getBitrateRange();
                        Range<Integer> frameRates = videoCapabilities.getSupportedFrameRates();
                        Range<Integer> widths = videoCapabilities.getSupportedWidths();
                        Range<Integer> heights = videoCapabilities.getSupportedHeights();
                        L.i(TAG, "support bitrate range = " + bitrateRange.toString());
                        L.i(TAG, "support frameRates range = " + frameRates.toString());
                        L.i(TAG, "support widths range = " + widths.toString());
                        L.i(TAG, "support heights range = " + heights.toString());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            L.i(TAG, "support performancePoints range = " + JSON.toJSONString(videoCapabilities.getSupportedPerformancePoints()));
                        }

                        // Checks the output size, not the input size, against the decoder's
                        // limits.
                        boolean isSupportedSize = videoCapabilities.isSizeSupported(initialWidth, initialHeight);
                        L.i(TAG, "support width=" + initialWidth + " height=" + initialHeight + " isSupportedSize = " + isSupportedSize);
                        if (!isSupportedSize) {
                            L.i(TAG, "当前分辨率，该设备不支持解码 ");
                            return -5;
                        }
                    }
                }
            }

        } catch (Exception exception) {
            exception.printStackTrace();
            L.i(TAG, "SupportedVendorParameters error = " + exception.getMessage());
        }


        //视频尺寸
        L.i(TAG, "initVedioFormat initialWidth=" + initialWidth + " initialHeight=" + initialHeight);

        // This local MediaFormat shadows the int field videoFormat for the rest of the method.
        MediaFormat videoFormat = MediaFormat.createVideoFormat(mime, initialWidth, initialHeight);
        // The frame rate comes from the global RayConfig.fpsValue, not from refreshRate.
        videoFormat.setInteger("frame-rate", RayConfig.fpsValue);
        videoFormat.setInteger("max-width", initialWidth);
        videoFormat.setInteger("max-height", initialHeight);

        // adaptivePlayback holds MediaCodecHelper's low-latency result, so KEY_LOW_LATENCY is set
        // only for decoders reported to support it.
        if (adaptivePlayback) {
            videoFormat.setInteger(MediaFormat.KEY_LOW_LATENCY, 1);//启动低延迟
        } else {
            //高通设备
            if (MediaCodecHelper.decoderSupportsQcomVendorLowLatency(selectedDecoderName)) {
                // A vendor-specific low-latency key is tried only for decoders that
                // MediaCodecHelper accepts for it. operating-rate is set only in this fallback
                // branch.
                videoFormat.setInteger("vendor.qti-ext-dec-low-latency.enable", 1);//启动低延迟
            }
            videoFormat.setInteger("operating-rate", RayConfig.fpsValue);
        }


        try {
            L.i(TAG, "configure");
            // With no surface, output buffers hold planar YUV data instead of being drawn.
            if (isDecodeImage) {
                videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
                videoDecoder.configure(videoFormat, null, null, 0);
            } else {
                // The holder's surface takes precedence; mSurface is used only when no holder is
                // set.
                if (this.renderTarget == null) {
                    videoDecoder.configure(videoFormat, mSurface, null, 0);
                } else {
                    videoDecoder.configure(videoFormat, this.renderTarget.getSurface(), null, 0);
                }
            }
            //视频内容适合渲染表面
            videoDecoder.setVideoScalingMode(MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            videoDecoder.start();
            // The flag is set only after start() returns, so the surface setters never swap
            // surfaces on a half-configured codec.
            isInit = true;
        } catch (Exception e) {
            L.e(TAG, "setup 异常：" + e.getMessage());
            e.printStackTrace();
            return -6;
        }
        L.i(TAG, "initVedioFormat  end");
        return 0;
    }

    private void startRendererThread() {
        // Only one renderer thread exists at a time; prepareForStop nulls the field so a later
        // start() creates a fresh one.
        if (rendererThread == null) {
            rendererThread = new Thread() {
                @Override
                public void run() {
                    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    Matrix matrix = new Matrix();
                    Rect rect1 = new Rect();
                    Rect rect2 = new Rect();
                    Paint paint = new Paint();
                    //=================================计算帧率
                    long queueTimeCache;
                    // Forces the first decoded frame to be reported and logged at once instead of
                    // waiting for a full batch.
                    boolean isPrewait = true;
                    //=================================
                    while (!stopping) {
                        int outIndex;
                        try {
                            // While the codec is absent or being released, the loop sleeps 1 ms
                            // rather than calling into it.
                            if (videoDecoder == null || isReleaseIng) {
                                SystemClock.sleep(1);
                                continue;
                            }
                            // The timeout is in microseconds, so each call waits up to 10 ms; this
                            // also bounds how long the loop takes to notice stopping.
                            outIndex = videoDecoder.dequeueOutputBuffer(info, 10000);
                            switch (outIndex) {
                                // No output arrived within the timeout.
                                case MediaCodec.INFO_TRY_AGAIN_LATER:
                                    break;
                                // The size the decoder reports replaces initialWidth/initialHeight and is also
                                // written into RayConfig. Because of this, setup() has to treat a
                                // 1088 vs 1080 height as the same size.
                                case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                                    outputFormat = videoDecoder.getOutputFormat();
                                    initialWidth = RayConfig.videoWidth = outputFormat.getInteger(MediaFormat.KEY_WIDTH);
                                    initialHeight = RayConfig.videoHeight = outputFormat.getInteger(MediaFormat.KEY_HEIGHT);
                                    L.i(TAG, "视频流分辨率修改 --- initialWidth=" + initialWidth + " initialHeight=" + initialHeight);
                                    break;
                                default:
                                    if (outIndex >= 0) {

                                        // 解码耗时统计
                                        queueTimeCache = System.currentTimeMillis();
                                        if (vedioStatusCallback != null) {
                                            if (calDecodeNums == 0) {
                                                calDecodeTime = 0;
                                            }
                                            calDecodeNums++;
                                            // Measures from the most recent queueInputBuffer, not
                                            // from this frame's own input; for example, input
                                            // queued at 1000 ms and output seen at 1012 ms gives
                                            // 12 ms.
                                            long decodeTime = queueTimeCache - queneIntime;

                                            if (calMaxFpsTime < decodeTime) {
                                                calMaxFpsTime = decodeTime;
                                            }
                                            calDecodeTime += decodeTime;
                                            // Reports when more than 30 frames or 1000 ms have
                                            // accumulated, or for the first frame. For example, 31
                                            // frames totalling 310 ms give onDecodeTime(10, 31).
                                            // calDecodeTime is zeroed on the next frame because
                                            // the count was reset.
                                            if (calDecodeNums > 30 || calDecodeTime > 1000 || isPrewait) {
                                                if (isPrewait) {
                                                    L.i(TAG, "------- 解码成功 -----------");
                                                }
                                                vedioStatusCallback.onDecodeTime((int) (calDecodeTime / calDecodeNums), calDecodeNums);
                                                // The maximum is reset with each batch but is not
                                                // passed to the callback.
                                                calMaxFpsTime = 0;
                                                calDecodeNums = 0;
                                                isPrewait = false;
                                            }
                                        }

                                        //只保留最新一帧，丢弃堆积的旧帧
                                        while (true) {
                                            // A zero timeout polls without waiting. Each newer
                                            // ready buffer replaces the held one, which is
                                            // released unrendered; with three ready buffers, the
                                            // first two are dropped and counted.
                                            int outIndex2 = videoDecoder.dequeueOutputBuffer(info, 0);
                                            if (outIndex2 < 0 || isReleaseIng) {
                                                break;
                                            }
                                            videoDecoder.releaseOutputBuffer(outIndex, false);
                                            calDecodeNums++;
                                            outIndex = outIndex2;
                                        }


                                        // In image mode the buffer is released with render=true.
                                        // With no surface it is dropped. Otherwise a render
                                        // timestamp of 0 is already past, so the frame is shown as
                                        // soon as possible.
                                        if (isDecodeImage) {
                                            videoDecoder.releaseOutputBuffer(outIndex, true);
                                        } else if (renderTarget == null && mSurface == null) {
                                            videoDecoder.releaseOutputBuffer(outIndex, false);//不渲染
                                        } else {
                                            // 立即渲染
                                            videoDecoder.releaseOutputBuffer(outIndex, 0);
                                        }
                                    } else {
                                        // Other negative return codes are only logged through
                                        // LogFastUtils, with an interval argument of 5000.
                                        LogFastUtils.log(TAG, "视频流解码错误 --- outIndex=" + outIndex, 5000);
                                    }
                                    break;
                            }
                        } catch (Exception e) {
                            // Any exception, such as the IllegalStateException MediaCodec throws
                            // when cleanup stops it mid-call, is logged and the loop retries after
                            // 1 ms.
                            LogFastUtils.log(TAG, "视频流解码错误 " + LogFastUtils.getExceptionString(e), 1000);
                            SystemClock.sleep(1);
                            continue;
                        }


                    }
                    try {
                        byteArrayOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            };
            rendererThread.setName("Video - Renderer (MediaCodec)");
            // NORM_PRIORITY + 2 gives priority 7.
            rendererThread.setPriority(Thread.NORM_PRIORITY + 2);
            rendererThread.start();

        }
    }


    @Override
    public void start() {
        //只有在surface 有效时才启动
        if ((renderTarget == null || renderTarget.getSurface() == null || !renderTarget.getSurface().isValid()) && mSurface == null) {
            // Same surface guard as setup; without a surface no threads are started.
            Log.i(TAG, "start surface 无效 ---");
            return;
        }
        // Must be cleared before the threads start, or the renderer loop would exit at once.
        stopping = false;
        startRendererThread();
        startDecodeFrames();
    }

    private void startDecodeFrames() {
        // Only one decode thread is created; prepareForStop nulls the field, which both ends the
        // old loop and lets start() create a new one.
        if (decodeThread == null) {
            decodeThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The loop ends when prepareForStop nulls the field or the thread is
                        // interrupted. SystemClock.sleep does not clear the interrupt flag, so the
                        // flag is still seen here.
                        while (decodeThread != null && !decodeThread.isInterrupted()) {
                            int size;
                            synchronized (object) {
                                size = freams.size();
                            }
                            if (size > 0) {
                                DecodeUnit frame;
                                synchronized (object) {
                                    frame = freams.remove(0);
                                }
                                // Recorded even while stopping, so the surface setters can queue
                                // it again later.
                                lastDecodeUnit = frame;
                                // While stopping, queued units are taken and dropped instead of
                                // decoded.
                                if (stopping) {
                                    continue;//防止停止
                                }
                                try {
                                    byte[] decodeUnitData = frame.decodeUnitData;
                                    int decodeUnitLength = frame.decodeUnitLength;
                                    int decodeUnitType = frame.decodeUnitType;
                                    int frameNumber = frame.frameNumber;
                                    long timestampUs = frame.timestampUs;
                                    // Debug-only dump of the raw stream, controlled by TestConfig.
                                    if (TestConfig.testWriteVideoStream) {
                                        writeLog(decodeUnitData, decodeUnitLength);
                                    }
                                    // Blocks until the codec yields an input buffer, or until
                                    // stopping or a release begins.
                                    MediaCodecDecoderRenderer.this.submitDecodeUnit2(decodeUnitData, decodeUnitLength, decodeUnitType, frameNumber, timestampUs);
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

    private void writeLog(byte[] decodeUnitData, int decodeUnitLength) {
        try {
            // Appends raw unit bytes to a fixed file under the app's external files directory,
            // creating the file on first use and opening and closing it for each unit.
            String filePath = "/sdcard/Android/data/" + RayConfig.context.getPackageName() + "/files/test.h264";
            File file1 = new File(filePath);
            if (!file1.exists()) {
                file1.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(filePath, true);
            fos.write(decodeUnitData, 0, decodeUnitLength);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Interrupts the threads, waits for the renderer thread to finish, then sets the references to
     * null. As a result, stop()'s join never has a thread to wait on.
     */
    public void prepareForStop() {
        L.i(TAG, "--- prepareForStop ---");
        // Set first so the renderer loop exits at its next check, within about one 10 ms dequeue
        // timeout.
        stopping = true;
        // Zeroing the input size makes the next setup see a change and rebuild the codec.
        inputWidth = 0;
        inputHeight = 0;

        fpsNum1 = 0;
        calDecodeNums = 0;

        if (rendererThread != null) {
            // The renderer loop checks stopping, not the interrupt flag, so join returns once it
            // sees stopping.
            rendererThread.interrupt();
            try {
                rendererThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            rendererThread = null;
        }
        synchronized (object) {
            // Cleared only after the renderer has exited; units submitted afterwards stay queued
            // until the decode thread drains or drops them.
            freams.clear();
        }
        if (decodeThread != null) {
            decodeThread.interrupt();
            // The decode thread is not joined; nulling the field is what ends its loop.
            decodeThread = null;
        }
        L.i(TAG, "--- prepareForStop end---");
    }

    @Override
    public void stop() {
        L.i(TAG, "--- stop ---");
        prepareForStop();
        try {
            if (rendererThread != null) {
                rendererThread.join();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cleanup() {
        // Does not stop the threads itself; setup calls prepareForStop before this. The
        // isReleaseIng check keeps two overlapping calls from stopping and releasing the same
        // codec twice.
        L.i(TAG, "--- cleanup ---");
        stopping = true;

        fpsNum1 = 0;

        calDecodeNums = 0;

        isInit = false;

        if (videoDecoder != null && !isReleaseIng) {
            // Set before stop() so the worker threads back off from the codec.
            isReleaseIng = true;
            try {
                L.i(TAG, "---cleanup  stop ---");
                videoDecoder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                L.i(TAG, "---cleanup release ---");
                videoDecoder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The field is nulled before the flag is cleared, so workers see either the flag or a
            // null codec, never the released one.
            videoDecoder = null;
            isReleaseIng = false;
        }
        L.i(TAG, "--- cleanup end---");
    }

    public static final int DR_OK = 0;
    /**
     * Every submit method shown here returns DR_OK.
     */
    public static final int DR_NEED_IDR = -1;

    private boolean isPrint = false;
    private long startFpsTime1;
    private long calMaxFpsTime;


    /**
     * One queued unit, holding its own copy of the bytes plus the metadata that submitDecodeUnit2
     * needs.
     */
    static class DecodeUnit {
        byte[] decodeUnitData;
        int decodeUnitLength;
        int decodeUnitType;
        int frameNumber;
        long receiveTimeMs;

        long timestampUs;
    }

    @Override
    public int submitDecodeUnit(byte[] decodeUnitData, int decodeUnitLength, int decodeUnitType,
                                int frameNumber, long receiveTimeMs) {
        // The bytes are copied, so the caller's array can be reused as soon as this returns.
        DecodeUnit mapInfo = new DecodeUnit();
        mapInfo.decodeUnitData = new byte[decodeUnitLength];
        System.arraycopy(decodeUnitData, 0, mapInfo.decodeUnitData, 0, decodeUnitLength);
        mapInfo.decodeUnitLength = decodeUnitLength;
        mapInfo.decodeUnitType = decodeUnitType;
        mapInfo.frameNumber = frameNumber;
        mapInfo.receiveTimeMs = receiveTimeMs;
        // Presentation timestamp in microseconds, taken from the monotonic nanoTime clock at
        // arrival.
        mapInfo.timestampUs = System.nanoTime() / 1000;
        synchronized (object) {
            freams.add(mapInfo);
        }
        fpsNum1++;
        // Because of the > 1 test, the message is logged on the second unit, not the first.
        if (!isPrint && fpsNum1 > 1) {
            L.i(TAG, "------ 检测 收到视频流 1帧------------");
            isPrint = true;
        }
        bitrateTotalSize1 += decodeUnitLength;
        long time1 = System.currentTimeMillis();
        // startFpsTime1 starts at 0, so the first call closes a window at once. Example: 60 units
        // totalling 1,536,000 bytes over 1.2 s give 1536000/1024*8/1.2 = 10000 kb and 60/1.2 = 50
        // fps; the division by 1024 is integer division before the multiplication by 8.
        if ((time1 - startFpsTime1) > 1000) {
            float reltTime = (time1 - startFpsTime1) / 1000F;
            long tempTime1 = time1;
            startFpsTime1 = tempTime1;
            int bitrateKb = (int) ((bitrateTotalSize1 / 1024 * 8) / (reltTime));
            //计算fps时
            int fpsNum2 = (int) (fpsNum1 / reltTime);
            if (vedioStatusCallback != null) {
                vedioStatusCallback.onRealFps(fpsNum2, bitrateKb);
            }
            fpsNum1 = 0;
            bitrateTotalSize1 = 0;
        }
        if (vedioStatusCallback != null) {
            // Called for every unit, outside the one-second window.
            vedioStatusCallback.onCurrentFpsType(decodeUnitType);
        }

        return DR_OK;
    }

    @Override
    public void vedioParams(int bitrate, int fps) {
        // The stream's bitrate is stored globally only when automatic bitrate is off.
        if (!RayConfig.autoBitrate) {
            RayConfig.bitValue = bitrate;
        }

    }


    /**
     * Called only from the decode thread. It returns DR_OK in every case, including when the unit
     * is skipped because the codec is absent or stopping.
     */
    public int submitDecodeUnit2(byte[] DecodeUnitData, int decodeUnitLength, int decodeUnitType,
                                 int frameNumber, long timestampUs) {
        if (stopping) {
            return DR_OK;
        }

        if (videoDecoder == null) {
            return DR_OK;
        }

        int inIndex = -1;
        while (true) {
            // Retries in 5 ms waits until an input buffer is free, or until stopping, a null codec
            // or a release ends the wait.
            if ((inIndex < 0) && !stopping && (videoDecoder != null) && !isReleaseIng) {
                inIndex = videoDecoder.dequeueInputBuffer(5000);
            } else {
                break;
            }
        }

        if (inIndex >= 0 && !stopping && (videoDecoder != null) && !isReleaseIng) {
            ByteBuffer byteBuffer;
            byteBuffer = videoDecoder.getInputBuffer(inIndex);
            // put throws if the unit is larger than the buffer; the decode thread's catch logs it
            // and moves on.
            byteBuffer.clear();
            byteBuffer.put(DecodeUnitData, 0, decodeUnitLength);

            // Read by the renderer thread as the start time for its decode-latency figure.
            queneIntime = System.currentTimeMillis();
            // Flags are 0, so every unit, parameter sets included, is queued as ordinary data with
            // its arrival timestamp.
            videoDecoder.queueInputBuffer(inIndex, 0, decodeUnitLength, timestampUs, 0);
        }
        return DR_OK;
    }

    public int getInitialWidth() {
        // After a format change this returns the decoder-reported width, not the value passed to
        // setup.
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

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    //送入解码器的时间
    private long queneIntime;


    public void setVedioStatusCallback(VedioStatusCallback callback) {
        this.vedioStatusCallback = callback;
    }

    /**
     * Receives reports from both threads. onDecodeTime's first argument is the average decode
     * latency in ms and its second is the frame count of the batch.
     */
    public interface VedioStatusCallback {
        void onRealFps(int fps, int bitrateKb);

        //解码时间
        void onDecodeTime(int fps, int count);

        void onCurrentFpsType(int type);
    }

    /**
     * Invoked from setup on a rebuild with the input size and the output size.
     */
    public interface Callback {
        void onChangeVedioParams(int videoWidth, int videoHeight, int renderWidth, int renderHeight);
    }
}
