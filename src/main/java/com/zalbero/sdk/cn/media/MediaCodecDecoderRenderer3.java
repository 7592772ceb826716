/*
 * Decodes a stream of H.264 or H.265 video units with an Android MediaCodec and renders them onto
 * a SurfaceHolder's surface. submitDecodeUnit copies incoming units into a lock-guarded queue. A
 * decode thread pops them in order and feeds codec input buffers through submitDecodeUnit2, while
 * a separate renderer thread drains output buffers and shows only the newest frame. setup stores
 * the format and picture size and creates the codec once a valid surface exists; start then
 * launches both threads, and release ends them and frees the codec. Both threads share the codec
 * reference, the stopping flag and the last-queue time used for decode-latency statistics reported
 * through VedioStatusCallback.
 */
package com.zalbero.sdk.cn.media;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;

import com.module.qjdesktop.nvstream.jni.VideoDecoderRenderer;
import com.zalbero.sdk.cn.config.RayConfig;
import com.welrarex.core.log.L;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Lifecycle the shown code expects: setRenderTarget with a valid surface, setup (or
 * initVedioFormat), start, and finally release; stop halts the codec but keeps it and both
 * threads.
 */
public class MediaCodecDecoderRenderer3 extends VideoDecoderRenderer {
    /**
     * ok.
     */
    public static final int DR_OK = 0;
    /**
     * h.264 video format.
     */
    public static final int VIDEO_FORMAT_MASK_H264 = 0x00FF;
    /**
     * h.265 video format.
     */
    public static final int VIDEO_FORMAT_MASK_H265 = 0xFF00;
    private final String TAG = "[MediaCodec]";
    private MediaCodecInfo avcDecoder;
    private MediaCodecInfo hevcDecoder;
    private String mimeType;
    private int videoWidth;
    private int videoHeight;
    private int format;
    private SurfaceHolder renderTarget;
    /**
     * Set by release and cleared by start and setRenderTarget; the renderer loop exits once it is
     * true, and the decode thread and submitDecodeUnit2 discard units while it holds.
     */
    private volatile boolean stopping;
    private MediaCodec videoDecoder;
    /**
     * fpsNum and bitrateTotalSize count units actually fed to the codec in a one-second window;
     * the variants ending in 1 count units received by submitDecodeUnit and drive onRealFps.
     */
    private int fpsNum;
    private int fpsNum1;
    private int bitrateTotalSize;
    private int bitrateTotalSize1;
    private long startFpsTime;
    private long startFpsTime1;
    private Callback callback;
    private VedioStatusCallback vedioStatusCallback;
    /**
     * Decode-latency window: number of output frames seen, plus the summed and the largest
     * queue-to-output delay in milliseconds, reported every 31 frames.
     */
    private int calDecodeNums;
    private long calDecodeTime;
    private long calMaxFpsTime;
    private Thread rendererThread;
    private Thread decodeThread;
    /**
     * Lock for freams, which is touched by the callers of submitDecodeUnit and stop on one side
     * and by the decode thread on the other.
     */
    private final Object object = new Object();
    private final List<DecodeUnit> freams = new ArrayList<>();
    private boolean isDecodeImage = false;
    /**
     * Checked by both threads before touching the codec so they back off while it is set.
     */
    private volatile boolean isReleaseIng;// 释放未完
    /**
     * Wall-clock time of the most recent queueInputBuffer, written by the decode thread and read
     * by the renderer thread to measure decode delay.
     */
    private long queneIntime;

    /**
     * Decoders are looked up once here; a missing HEVC decoder also clears the global
     * RayConfig.useH265 flag, which affects any other code reading it.
     */
    public MediaCodecDecoderRenderer3(int device) {
        isReleaseIng = false;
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

    /**
     * Returns the probable decoder whether or not it is on the HEVC whitelist; the whitelist check
     * only adds a log line.
     */
    private MediaCodecInfo findHevcDecoder(boolean meteredNetwork) {
        MediaCodecInfo decoder =
                MediaCodecHelper.findProbableSafeDecoder("video/hevc", -1);
        if (decoder != null
                && !MediaCodecHelper.decoderIsWhitelistedForHevc(
                decoder.getName(), meteredNetwork)) {

            L.i2("Found HEVC decoder, but it's not whitelisted - "
                    + decoder.getName());
            return decoder;
        }
        return decoder;
    }

    /**
     * Moves an already created codec onto a new surface by stopping, reconfiguring and restarting
     * it; nothing happens until initVedioFormat has set mimeType and created the codec, so a
     * surface given earlier is only stored for later use.
     */
    public void setRenderTarget(SurfaceHolder renderTarget) {
        this.renderTarget = renderTarget;
        String mimeType = this.mimeType;
        if (videoDecoder != null) {
            if (renderTarget.getSurface() != null && !TextUtils.isEmpty(mimeType)) {
                L.i2(TAG, "setRenderTarget");
                try {
                    videoDecoder.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A 0x0 size is passed because the real size comes from the stream and is reported
                // later as an output format change.
                MediaFormat format = MediaFormat.createVideoFormat(mimeType, 0, 0);
                format.setInteger(MediaFormat.KEY_FRAME_RATE, RayConfig.fpsValue);
                videoDecoder.configure(format, renderTarget.getSurface(), null, 0);
                videoDecoder.setVideoScalingMode(MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                videoDecoder.start();
                stopping = false;
            }
        }
    }

    /**
     * Reports both size pairs to Callback and keeps the picture size as the video size. When the
     * surface is missing or invalid it defers codec creation and returns DR_OK; a later
     * initVedioFormat call can then create the codec.
     */
    @Override
    public int setup(int format, int width, int height, int pictureWidth, int pictureHeigh,
                     int redrawRate) {
        Log.i(TAG, "setup ---");
        this.format = format;
        if (callback != null) {
            callback.onChangeVedioParams(width, height, pictureWidth, pictureHeigh);
        }
        this.videoWidth = pictureWidth;
        this.videoHeight = pictureHeigh;

        if (renderTarget == null || renderTarget.getSurface() == null || !renderTarget.getSurface().isValid()) {
            Log.i(TAG, "surface 无效 ---");
            return DR_OK;
        }
        return initVedioFormat();
    }

    /**
     * Creates and starts the codec for the stored format at most once: a non-null videoDecoder
     * returns DR_OK at once. Error codes are -1 with no AVC decoder, -2 with no HEVC decoder, -3
     * for a format matching neither mask, -4 when creation fails and -5 when configure or start
     * throws.
     */
    public int initVedioFormat() {
        if (videoDecoder != null) {
            return DR_OK;
        }
        L.i(TAG, "initVedioFormat start");
        String selectedDecoderName;
        boolean decoderSupportsLowLatency;
        if ((format & VIDEO_FORMAT_MASK_H264) != 0) {
            mimeType = "video/avc";
            if (avcDecoder == null) {
                L.i(TAG, "编码器为空");
                // H264 is not supported on this device
                return -1;
            }
            selectedDecoderName = avcDecoder.getName();
            decoderSupportsLowLatency =
                    MediaCodecHelper.decoderSupportsLowLatency(avcDecoder, mimeType);
        } else if ((format & VIDEO_FORMAT_MASK_H265) != 0) {
            mimeType = "video/hevc";
            if (hevcDecoder == null) {
                // HEVC is unsupported on this device
                return -2;
            }
            selectedDecoderName = hevcDecoder.getName();
            decoderSupportsLowLatency =
                    MediaCodecHelper.decoderSupportsLowLatency(hevcDecoder, mimeType);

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
        MediaFormat format = MediaFormat.createVideoFormat(mimeType, 0, 0);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, RayConfig.fpsValue);
        // Prefers the standard low-latency key. Otherwise it falls back to a vendor-specific key
        // when the helper recognises the decoder, and always sets an operating-rate of
        // Short.MAX_VALUE (32767) to ask the codec to run as fast as it can.
        if (decoderSupportsLowLatency) {
            format.setInteger(MediaFormat.KEY_LOW_LATENCY, 1);
        } else {
            if (MediaCodecHelper.decoderSupportsQcomVendorLowLatency(selectedDecoderName)) {
                format.setInteger("vendor.qti-ext-dec-low-latency.enable", 1);
            }
            format.setInteger("operating-rate", Short.MAX_VALUE);
        }

        try {
            // With isDecodeImage the codec is configured without a surface and asked for planar
            // YUV 4:2:0 output, so frames land in output buffers instead of on screen.
            if (isDecodeImage) {
                format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
                videoDecoder.configure(format, null, null, 0);
            } else {
                videoDecoder.configure(format, renderTarget.getSurface(), null, 0);
            }
            videoDecoder.setVideoScalingMode(MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            videoDecoder.start();
        } catch (Exception e) {
            L.e(TAG, "setup 异常：" + e.getMessage());
            e.printStackTrace();
            return -5;
        }
        Log.i(TAG, "initVedioFormat  end");
        return DR_OK;
    }

    /**
     * Creates the renderer thread only once; a second start while it exists does nothing here.
     */
    private void startRendererThread() {
        if (rendererThread == null) {
            rendererThread =
                    new Thread() {
                        @Override
                        public void run() {
                            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            // Runs until release sets stopping; stop alone leaves it polling.
                            while (!stopping) {
                                try {
                                    // While no codec exists the loop sleeps 1 ms per pass instead
                                    // of exiting, so the thread can be running before the codec is
                                    // created.
                                    if (videoDecoder == null || isReleaseIng) {
                                        SystemClock.sleep(1);
                                        continue;
                                    }

                                    // Waits up to 10000 microseconds (10 ms) for a decoded frame;
                                    // negative results other than a format change just loop again.
                                    int index = videoDecoder.dequeueOutputBuffer(info, 10000);
                                    if (index >= 0) {
                                        long nowTime = System.currentTimeMillis();
                                        if (vedioStatusCallback != null) {
                                            if (calDecodeNums == 0) {
                                                calDecodeTime = 0;
                                            }
                                            calDecodeNums++;

                                            // Delay is measured from the latest queued input, not
                                            // necessarily the input that produced this frame.
                                            // Example: 31 frames with delays summing to 310 ms and
                                            // a largest delay of 15 ms report 310 / 31 = 10; a
                                            // largest delay of 25 ms would report 25 instead.
                                            long calDiffTime = nowTime - queneIntime;
                                            if (calMaxFpsTime < calDiffTime) {
                                                calMaxFpsTime = calDiffTime;
                                            }

                                            calDecodeTime += calDiffTime;
                                            if (calDecodeNums > 30) {
                                                if (calMaxFpsTime > 17) {
                                                    vedioStatusCallback.onDecodeTime((int) calMaxFpsTime);
                                                } else {
                                                    vedioStatusCallback.onDecodeTime((int) (calDecodeTime / calDecodeNums));
                                                }
                                                calMaxFpsTime = 0;
                                                calDecodeNums = 0;
                                            }
                                        }

                                        // Drop all but the newest decoded frame
                                        while (true) {
                                            int newIndex = videoDecoder.dequeueOutputBuffer(info, 0);
                                            if (newIndex < 0 || isReleaseIng) {
                                                break;
                                            } else {
                                                videoDecoder.releaseOutputBuffer(index, false);
                                                index = newIndex;
                                            }
                                        }
                                        if (index >= 0 && !isReleaseIng) {
                                            // The timestamped overload with 0L hands the frame to
                                            // the surface for display.
                                            videoDecoder.releaseOutputBuffer(index, 0L);
                                        }
                                    } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                                        // Copies the stream's new size into this object and into
                                        // the global RayConfig so other code sees the decoded
                                        // resolution.
                                        MediaFormat newFormat = videoDecoder.getOutputFormat();
                                        int width = newFormat.getInteger(MediaFormat.KEY_WIDTH);
                                        videoWidth = width;
                                        RayConfig.videoWidth = width;
                                        int height = newFormat.getInteger(MediaFormat.KEY_HEIGHT);
                                        videoHeight = height;
                                        RayConfig.videoHeight = height;
                                        Log.i(TAG, "视频流分辨率修改 --- vedioWidth=" + RayConfig.videoWidth + " vedioHeight=" + RayConfig.videoHeight);
                                    }
                                } catch (Exception e) {
                                    SystemClock.sleep(1);
                                }
                            }
                            try {
                                bos.close();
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
    public void cleanup() {

    }

    public void prepareForStop() {

    }

    /**
     * Requires a valid surface, like setup; otherwise neither thread starts. Calling it again
     * after stop reuses the existing threads.
     */
    @Override
    public void start() {
        if (renderTarget == null || renderTarget.getSurface() == null || !renderTarget.getSurface().isValid()) {
            Log.i(TAG, "start surface 无效 ---");
            return;
        }
        stopping = false;
        startRendererThread();
        startDecodeFrames();
    }

    /**
     * Single consumer of freams: takes units strictly in arrival order and feeds each to
     * submitDecodeUnit2, sleeping 1 ms whenever the queue is empty.
     */
    private void startDecodeFrames() {
        if (decodeThread == null) {
            decodeThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // release ends this loop by interrupting the thread and setting
                        // decodeThread to null.
                        while (decodeThread != null && !decodeThread.isInterrupted()) {
                            DecodeUnit decodeUnit = null;
                            int size;
                            synchronized (object) {
                                size = freams.size();
                            }
                            if (size > 0) {
                                synchronized (object) {
                                    decodeUnit = freams.remove(0);
                                }
                            } else {
                                SystemClock.sleep(1);
                                continue;
                            }
                            // While stopping, units are still removed but dropped, so the queue
                            // drains instead of growing.
                            if (stopping) {
                                continue;
                            }
                            try {
                                byte[] decodeUnitData = decodeUnit.decodeUnitData;
                                int decodeUnitLength = decodeUnit.decodeUnitLength;
                                int decodeUnitType = decodeUnit.decodeUnitType;
                                int frameNumber = decodeUnit.frameNumber;
                                long timestampUs = decodeUnit.timestampUs;


                                // The per-unit microsecond timestamp goes in as the receiveTimeMs
                                // argument and becomes the buffer's presentation time.
                                submitDecodeUnit2(decodeUnitData, decodeUnitLength, decodeUnitType, frameNumber, timestampUs);
                            } catch (Exception e) {
                                e.printStackTrace();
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
     * Appends the first decodeUnitLength bytes to test.h264 in the app's external files directory,
     * creating the file first and opening and closing the stream on every call.
     */
    private void writeLog(byte[] decodeUnitData, int decodeUnitLength) {
        try {
            String filePath = "/sdcard/Android/data/" + RayConfig.context.getPackageName() + "/files/" + "test.h264";
            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(filePath, true);
            fileOutputStream.write(decodeUnitData, 0, decodeUnitLength);
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Halts the codec and discards queued units but keeps the codec object and both threads.
     * Because videoDecoder stays non-null, initVedioFormat would return early, and
     * setRenderTarget's configure and start is the shown way to run the codec again. A null codec
     * throws inside the try and is only logged.
     */
    @Override
    public void stop() {
        Log.i(TAG, "--- stop ---");
        try {
            videoDecoder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        synchronized (object) {
            freams.clear();
        }
    }

    /**
     * Order matters: stopping is raised first so both loops stop using the codec before it is
     * stopped and released. The thread fields are cleared so a later start creates fresh threads.
     */
    public void release() {

        stopping = true;
        if (decodeThread != null) {
            decodeThread.interrupt();
            decodeThread = null;
        }
        if (rendererThread != null) {
            rendererThread.interrupt();
            rendererThread = null;
        }

        if (videoDecoder != null) {
            try {
                videoDecoder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Log.i(TAG, "---release ---");
                videoDecoder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            videoDecoder = null;
        }

    }

    /**
     * Copies the caller's bytes so the queued unit no longer depends on the caller's array. It
     * stamps the unit with System.nanoTime in microseconds, queues it and returns DR_OK at once
     * without waiting for decoding.
     */
    @Override
    public int submitDecodeUnit(byte[] decodeUnitData, int decodeUnitLength, int decodeUnitType, int frameNumber, long receiveTimeMs) {
        DecodeUnit decodeUnit = new DecodeUnit();
        decodeUnit.decodeUnitData = new byte[decodeUnitLength];
        System.arraycopy(decodeUnitData, 0, decodeUnit.decodeUnitData, 0, decodeUnitLength);
        decodeUnit.decodeUnitLength = decodeUnitLength;
        decodeUnit.decodeUnitType = decodeUnitType;
        decodeUnit.frameNumber = frameNumber;
        decodeUnit.receiveTimeMs = receiveTimeMs;
        decodeUnit.timestampUs = System.nanoTime() / 1000;
        synchronized (object) {
            freams.add(decodeUnit);
        }
        fpsNum1++;
        bitrateTotalSize1 += decodeUnitLength;
        long newStartTime = System.currentTimeMillis();
        // Reports receive-side statistics once more than a second has passed. Example: 90 units
        // totalling 300000 bytes over 1.5 s give 300000 / 1024 = 292 KB, a bitrate of 292 * 8 /
        // 1.5 = 1557 kilobits per second, and 90 / 1.5 = 60 fps.
        if (newStartTime - startFpsTime1 > 1000) {
            float second = (newStartTime - startFpsTime1) / 1000f;
            startFpsTime1 = newStartTime;
            int i = bitrateTotalSize1 / 1024;
            int bitrate = (int) (i * 8 / second);
            int fps = (int) (fpsNum1 / second);
            if (vedioStatusCallback != null) {
                vedioStatusCallback.onRealFps(fps, bitrate);
            }
            fpsNum1 = 0;
            bitrateTotalSize1 = 0;
        }
        return DR_OK;
    }

    @Override
    public void vedioParams(int bitValue, int fpsType) {
        // The incoming bitrate is stored globally only when automatic bitrate is off.
        if (!RayConfig.autoBitrate) {
            RayConfig.bitValue = bitValue;
        }
    }

    /**
     * Blocks the decode thread until the codec offers an input buffer, retrying with a 5 ms
     * timeout, then copies the unit in and queues it. Every path returns DR_OK, including when
     * stopping, with no codec, or during release.
     */
    public int submitDecodeUnit2(byte[] decodeUnitData, int decodeUnitLength, int decodeUnitType,
                                 int frameNumber, long receiveTimeMs) {

        if (stopping) return DR_OK;
        if (vedioStatusCallback != null) {
            vedioStatusCallback.onCurrentFpsType(decodeUnitType);
        }

        long newStartTime = System.currentTimeMillis();
        // The window starts at the first unit after a reset; once a second has passed the counters
        // restart before this unit is added.
        if (fpsNum == 0) {
            startFpsTime = newStartTime;
        }
        if (newStartTime >= startFpsTime + 1000) {
            int bit = bitrateTotalSize / 1024;
            bitrateTotalSize = 0;
            fpsNum = 0;
            startFpsTime = newStartTime;
        }
        bitrateTotalSize += decodeUnitLength;
        fpsNum++;
        if (videoDecoder == null) {
            return DR_OK;
        }

        int inputIndex = -1;
        while (inputIndex < 0 && !stopping) {
            if (videoDecoder == null || isReleaseIng) return DR_OK;
            inputIndex = videoDecoder.dequeueInputBuffer(5000);
        }
        if (inputIndex >= 0 && !stopping) {
            if (videoDecoder == null || isReleaseIng) return DR_OK;
            ByteBuffer byteBuffer = videoDecoder.getInputBuffer(inputIndex);
            ((Buffer) byteBuffer).clear();
            byteBuffer.put(decodeUnitData, 0, decodeUnitLength);
            // Recorded just before queueing so the delay the renderer thread measures covers the
            // codec's decode time.
            queneIntime = System.currentTimeMillis();
            videoDecoder.queueInputBuffer(inputIndex, 0, decodeUnitLength, receiveTimeMs, 0);
        }
        return DR_OK;
    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setVedioStatusCallback(VedioStatusCallback vedioStatusCallback) {
        this.vedioStatusCallback = vedioStatusCallback;
    }

    /**
     * Receives the stream size and the picture size passed to setup.
     */
    public interface Callback {
        void onChangeVedioParams(int width, int height, int vedioWidth, int vedioHeight);
    }

    /**
     * onRealFps gets receive-side fps and kilobits per second, onCurrentFpsType gets the unit type
     * of each fed unit, and onDecodeTime gets a delay in milliseconds.
     */
    public interface VedioStatusCallback {
        void onRealFps(int fps, int mbps);

        void onCurrentFpsType(int type);

        void onDecodeTime(int decodeTime);
    }

    /**
     * Queued copy of one submitted unit; timestampUs is set at enqueue time and used as the
     * presentation time, and receiveTimeMs is carried along with it.
     */
    static class DecodeUnit {
        byte[] decodeUnitData;
        int decodeUnitLength;
        int decodeUnitType;
        int frameNumber;
        long receiveTimeMs;
        long timestampUs;
    }
}
