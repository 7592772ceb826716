/*
 * Records device audio playback through a MediaProjection on Android Q and later as 48 kHz 16-bit
 * stereo PCM, and forwards each buffer to RayStreamServer.sendAvData from a background thread.
 * start sets the running flags, builds and starts the AudioRecord, and launches CaptureRunnable.
 * stop clears isStartRecord, interrupts the thread, and stops and releases the recorder. The
 * reader thread calls stop itself when its loop ends, relying on stop returning early once
 * isStartRecord is false.
 */
package com.server.cn.media;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.app.ActivityCompat;

import com.welrarex.core.log.L;
import com.server.cn.jni.RayStreamServer;

public class AudioCapture {

    private final String TAG = "[音频]";
    private final Object object = new Object();

    private AudioRecord audioRecord;

    private Thread threadCapture;
    private final int AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;
    private final int SAMPLE_RATE = 48000;    //采样率   audio sample rate
    private final int CHANNEL_CONFIGS = AudioFormat.CHANNEL_IN_STEREO;    //声道     audio channel
    private final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;       //位宽

    private int bufferSize;

    /**
     * Set by start and cleared first thing in stop; the reader checks it inside the lock before
     * every read.
     */
    private volatile boolean isStartRecord;

    /**
     * False from start until the end of stop, so while a stop is running both flags are false.
     */
    private volatile boolean isStopRecord;

    public AudioCapture() {

        // This minimum size is replaced by 960 in start before any recorder is built.
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIGS, AUDIO_FORMAT);

        isStartRecord = false;

        isStopRecord = true;

    }

    @SuppressLint("MissingPermission")
    public synchronized void start(Context context, MediaProjection mProjection) {

        L.i(TAG, " -- start --");

        synchronized (object){
            if(isStartRecord){
                return;
            }
            isStartRecord = true;
            isStopRecord = false;
        }

        // 960 bytes at 4 bytes per stereo 16-bit frame is 240 frames, or 5 ms at 48000 Hz; the
        // reader's buffer uses this size.
        bufferSize = 960;
        if (null != audioRecord){
            L.i(TAG, " -- audioRecord != null --");
            return;
        }

        try {
            // Returning here leaves isStartRecord true with no recorder or thread, so further
            // start calls return at once until stop is called.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                L.i(TAG, "无录音权限");
                return;
            }
            // 系统播放音频的采集需要 Android Q 及以上
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                L.i(TAG, "获取 AudioPlaybackCaptureConfiguration");
                AudioPlaybackCaptureConfiguration config = new AudioPlaybackCaptureConfiguration.Builder(mProjection)
                        .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                        .addMatchingUsage(AudioAttributes.USAGE_ALARM)
                        .addMatchingUsage(AudioAttributes.USAGE_GAME)
                        .addMatchingUsage(AudioAttributes.USAGE_UNKNOWN)
                        .build();
                L.i(TAG, "初始化 audioRecord");
                audioRecord = new AudioRecord.Builder()
                        .setAudioFormat(new AudioFormat.Builder()
                                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                .setSampleRate(SAMPLE_RATE)
                                .setChannelMask(CHANNEL_CONFIGS)
                                .build())
                        .setAudioPlaybackCaptureConfig(config)
                        .setBufferSizeInBytes(bufferSize)
                        .build();
                // Recording starts before the thread so that its first read hits an active
                // recorder.
                audioRecord.startRecording();
                L.i(TAG, "开始录音 isStopRecord=" + isStopRecord);
                threadCapture = new Thread(new CaptureRunnable());
                threadCapture.start();
            } else {
                L.i(TAG, "sdk版本太低 不录音 SDK_INT=" + android.os.Build.VERSION.SDK_INT);
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.i(TAG, "录音异常=" + e.getMessage());
        }

    }

    public synchronized void stop() {

        L.i(TAG, "stop 录音 start   isStartRecord=" + isStartRecord);

        synchronized (object){

            if (!isStartRecord) {
                L.i(TAG, "stop 录音已停止 end");
                return;
            }

            isStartRecord = false;

        }

        // Nulling the field also ends the reader loop, which tests threadCapture != null on every
        // pass.
        if (threadCapture != null){
            threadCapture.interrupt();
            threadCapture = null;
        }

        // Stop and release sit in separate try blocks so release still runs if stop throws.
        try {
            audioRecord.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            audioRecord.release();
        } catch (Exception e) {
            e.printStackTrace();
        }


        synchronized (object){
            isStopRecord = true;

            L.i(TAG, "stop isStopRecord=" + isStopRecord);
        }

        audioRecord = null;

        L.i(TAG, "stop 录音 end");

    }

    private class CaptureRunnable implements Runnable {
        @Override
        public void run() {
            L.i(TAG,"开始发送录音数据");

            int bufferSize = AudioCapture.this.bufferSize;
            byte[] buffer = new byte[bufferSize];
            int len = -1;

            L.i(TAG, "audio：threadCapture != null :" + (threadCapture != null));
            L.i(TAG, "audio：!threadCapture.isInterrupted() :" + (threadCapture != null && !threadCapture.isInterrupted()));
            L.i(TAG, "audio：isStopRecord2=" + isStopRecord);
            while (threadCapture != null && !threadCapture.isInterrupted() && !isStopRecord  && isStartRecord ) {

                synchronized (object) {
                    if (!isStartRecord) {
                        break;
                    }
                    // Holding the lock while reading means stop waits for a read in progress
                    // before clearing isStartRecord, and the check above then ends the loop before
                    // another read.
                    len = audioRecord.read(buffer, 0, AudioCapture.this.bufferSize);
                }

                if (len > 0) {
                    RayStreamServer.sendAvData(buffer, bufferSize, false,false,0,0);
                }else {
                    // A zero or negative result (an error code) sends nothing and sleeps 1 ms
                    // instead of spinning.
                    SystemClock.sleep(1);
                }


            }
            L.i(TAG, "停止发送录音数据");

            // Releases the recorder when the loop ends on its own; after an outside stop, this
            // call returns early.
            stop();

        }

    }
}
