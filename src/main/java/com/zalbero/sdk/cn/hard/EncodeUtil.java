/*
 * Encodes NV21 camera frames to H.264 with a hardware MediaCodec encoder and passes each encoded
 * unit to native code through ConnectJniUtil. Frames are taken from the static yuvQueue by one
 * thread, converted to NV12, mirrored and rotated 90 degrees in encoderH264, then queued into the
 * codec. A second thread drains the codec output, optionally appends it to a raw .h264 file opened
 * by createfile, and sends it with a key-frame flag. start must run before frames are consumed,
 * and stop ends both threads and releases the codec.
 */
package com.zalbero.sdk.cn.hard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.module.qjdesktop.nvstream.jni.ConnectJniUtil;
import com.zalbero.sdk.cn.config.StreamConfig;
import com.welrarex.core.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;

public class EncodeUtil {
    private MediaCodec mediaCodec;
    /**
     * Holds at most 50 frames and is static, so every instance reads the same queue.
     */
    public static ArrayBlockingQueue<byte[]> yuvQueue = new ArrayBlockingQueue<>(50);
    /**
     * Static, so a file opened by createfile receives output from any instance.
     */
    private static BufferedOutputStream outputStream;
    /**
     * mHeight and mWidth are the frame size used for pixel conversion, which can differ from the
     * size the codec is configured with.
     */
    private int mHeight;
    private int mWidth;
    private Thread thread;
    private Thread outThread;


    public void start(int realWidth, int realHeight, int width, int height, Callback callback) {
        this.mWidth = realWidth;
        this.mHeight = realHeight;
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        // 800000 bits per second for both the target and the maximum bitrate.
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 800000);
        mediaFormat.setInteger("max-bitrate", 800000);
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        // The interval is in seconds, so a key frame is requested every 300 seconds.
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 300);
        // The value is in microseconds: if no new frame arrives for 100 ms, the encoder repeats
        // the last one.
        mediaFormat.setLong("repeat-previous-frame-after", 100000);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mediaFormat.setFloat(MediaFormat.KEY_MAX_FPS_TO_ENCODER, 30.f);
        }
        mediaFormat.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileHigh);
        mediaFormat.setInteger(MediaFormat.KEY_LEVEL, MediaCodecInfo.CodecProfileLevel.AVCLevel3);
        try {
            // If creation throws, the error is only printed and mediaCodec stays null for the
            // configure call below.
            mediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mediaCodec.start();
        readThread(callback);
    }

    private void readThread(Callback callback) {
        // The null checks mean a second start on the same instance does not launch extra threads
        // while the old ones are still set.
        if (thread == null) {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The loop also ends when stop sets the field to null, because interrupt alone
                    // does not wake a thread that only sleeps 1 ms.
                    while (thread != null && !thread.isInterrupted()) {
                        if (yuvQueue.size() > 0) {
                            byte[] bytes = yuvQueue.poll();
                            encoderH264(bytes);
                            // The callback runs on this worker thread once per frame, after the
                            // frame is handed to the codec.
                            if (callback != null) callback.callback();
                        } else {
                            SystemClock.sleep(1);
                        }
                    }

                }
            });
            thread.start();
        }

        if (outThread == null) {
            outThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                    try {
                        ByteBuffer[] outputBuffers;
                        while (outThread != null && !outThread.isInterrupted()) {
                            //拿到输出 buffer 的 下标
                            int outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, -1);
                            while (outputBufferIndex >= 0) {
                                outputBuffers = mediaCodec.getOutputBuffers();
                                ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
                                final int length = bufferInfo.size;

                                byte[] outData = new byte[length];
                                outputBuffer.get(outData);
                                if (outputStream != null) {
                                    try {
                                        outputStream.write(outData, 0, outData.length);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        Log.e("---", "err=" + e.getMessage());
                                    }
                                }

                                boolean isKeyFrame = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
                                // Sends 1 for a key frame and 0 otherwise, and only after the
                                // bytes have been copied out of the codec buffer.
                                ConnectJniUtil.sendVedioData(length, outData, isKeyFrame ? 1 : 0);
                                // The buffer must go back to the codec before the next dequeue, or
                                // the encoder runs out of output buffers.
                                mediaCodec.releaseOutputBuffer(outputBufferIndex, false);
                                outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, -1);
                                outputBuffer.clear();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            outThread.start();
        }
    }

    /**
     * Opens the output only once. Any previous test.h264 in the app's external files directory is
     * deleted, so each run starts a new file.
     */
    public static void createfile(Context context) {
        if (outputStream == null) {
            String file = context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "test.h264";
            FileUtils.makeDirs(file);
            File f = new File(file);
            if (f.exists()) {
                f.delete();
            }
            try {
                outputStream = new BufferedOutputStream(new FileOutputStream(f));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void stop() {
        // The queue is cleared first so no stale frames are encoded after a restart.
        yuvQueue.clear();
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }

        if (mediaCodec != null) {
            // The codec is stopped and released before the output thread is interrupted, which
            // makes that thread's blocked dequeue fail and exit.
            mediaCodec.flush();
            mediaCodec.stop();
            mediaCodec.release();
            mediaCodec = null;
        }
        if (outThread != null) {
            outThread.interrupt();
            outThread = null;
        }
    }

    public void encoderH264(byte[] nv21) {

        // mirror, and when StreamConfig.isRecordVideoMirror is true the two mirrors cancel, so the
        // frame is sent unmirrored.
        byte[] nv12 = NV21ToNV12(nv21, mWidth, mHeight);
        //图像镜像左右
        if (StreamConfig.isRecordVideoMirror) {
            nv12 = horizontalMirrorNv21(nv12, mWidth, mHeight);
        }
        // The result of rotateNV290 has width and height swapped, so a 640x480 source becomes
        // 480x640.
        byte[] dst = rotateNV290(horizontalMirrorNv21(nv12, mWidth, mHeight), mWidth, mHeight);

        try {
            ByteBuffer[] inputBuffers = mediaCodec.getInputBuffers();
            // Waits with no timeout for a free input buffer. The timestamp is in microseconds,
            // taken from System.nanoTime.
            int inputBufferIndex = mediaCodec.dequeueInputBuffer(-1);
            if (inputBufferIndex >= 0) {
                ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                inputBuffer.clear();
                inputBuffer.put(dst);
                mediaCodec.queueInputBuffer(inputBufferIndex, 0, dst.length, System.nanoTime() / 1000, 0);
            }

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    /**
     * Decodes an NV21 frame into a Bitmap by compressing it to a JPEG at quality 100 and decoding
     * that JPEG.
     */
    public static Bitmap convert(byte[] bytes, int width, int height) {
        YuvImage yuvImage = new YuvImage(bytes, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, out);
        byte[] imageBytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    }

    // 水平镜像 yuv420NV21
    byte[] horizontalMirrorNv21(byte[] yuv_temp, int w, int h) {

        byte[] yuv = new byte[yuv_temp.length];
        int x, y;
        int startPos;
        // The Y plane is w*h bytes and the interleaved chroma plane is half that size, so the
        // input must hold at least w*h*3/2 bytes.
        int ySize = w * h;

        // 分离 Y
        byte[] yRawData = new byte[ySize];
        System.arraycopy(yuv_temp, 0, yRawData, 0, ySize);

        // 分离 UV
        byte[] uvRawData = new byte[ySize / 2];
        System.arraycopy(yuv_temp, ySize, uvRawData, 0, ySize / 2);


        // y水平镜像
        byte[] yFlipData = new byte[ySize];
        startPos = 0;
        for (y = 0; y < h; y++) {
            for (x = 0; x < w; x++) {
                yFlipData[startPos + (w - x - 1)] = yRawData[startPos + x];
            }
            startPos += w;
        }

        // UV 也水平镜像，UV 对保持原有顺序
        byte[] uvFlipData = new byte[ySize / 2];
        startPos = 0;
        for (y = 0; y < h / 2; y++) {
            // Each two-byte chroma pair keeps its byte order and moves to the mirrored pair
            // position. With w=4, bytes 0,1 go to 2,3 and bytes 2,3 go to 0,1.
            for (x = 0; x < w; x += 2) {
                uvFlipData[startPos + (w - x - 1) - 1] = uvRawData[startPos + x];
                uvFlipData[startPos + (w - x - 1)] = uvRawData[startPos + x + 1];
            }
            startPos += w;
        }

        // 合并
        System.arraycopy(yFlipData, 0, yuv, 0, ySize);
        System.arraycopy(uvFlipData, 0, yuv, ySize, ySize / 2);

        return yuv;
    }


    //NV21 to NV12
    private byte[] NV21ToNV12(byte[] nv21, int width, int height) {
        int framewidth = width;
        int frameheight = height;
        byte[] nv12 = new byte[frameheight * framewidth * 3 / 2];
        System.arraycopy(nv21, 0, nv12, 0, frameheight * framewidth);
        for (int i = 0; i < frameheight * framewidth; i++) {
            nv12[i] = nv21[i];
        }
        // Swaps the two bytes of each chroma pair. With a 4x2 frame the chroma bytes V0 U0 V1 U1
        // become U0 V0 U1 V1.
        for (int j = 0; j < frameheight * framewidth / 2; j += 2) {
            nv12[frameheight * framewidth + j + 1] = nv21[j + frameheight * framewidth];
        }
        for (int j = 0; j < frameheight * framewidth / 2; j += 2) {
            nv12[frameheight * framewidth + j] = nv21[j + frameheight * framewidth + 1];
        }
        return nv12;

    }


    /**
     * 实现ＹUV４２０格式的图像９０度旋转
     *
     * @return Ｙ分量占width*height个字节,ＵＶ分量各占width*height的四分之一,且来是交替储存
     */
    private byte[] rotateNV290(byte[] src, int srcWidth, int srcHeight) {
        byte[] dst = new byte[srcWidth * srcHeight * 3 / 2];
        int index = 0;
        // Each source column, read from bottom to top, becomes one destination row, which rotates
        // luma 90 degrees clockwise.
        for (int i = 0; i < srcWidth; i++) {//产生目标图片左侧部分
            for (int j = srcHeight - 1; j >= 0; j--) {
                dst[index++] = src[j * srcWidth + i];
            }
        }
        // Chroma is filled backwards from the last byte, one column pair per step from the right.
        // Writing byte i before byte i-1 keeps each pair's order after the rotation.
        index = srcWidth * srcHeight * 3 / 2 - 1;
        for (int i = srcWidth - 1; i > 0; i -= 2) {//产生目标图片的右侧部分
            for (int j = 0; j < srcHeight / 2; j++) {
                dst[index--] = src[srcWidth * srcHeight + j * srcWidth + i];
                dst[index--] = src[srcWidth * srcHeight + j * srcWidth + (i - 1)];
            }
        }
        return dst;
    }

    /**
     * Invoked on the encoding thread after each frame is passed to the codec.
     */
    public interface Callback {
        void callback();
    }
}
