package com.zalbero.sdk.cn.hard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;

import androidx.core.app.ActivityCompat;

import com.module.qjdesktop.nvstream.jni.ConnectJniUtil;
import com.zalbero.sdk.cn.config.RayConfig;
import com.welrarex.core.log.L;

/**
 * Records the phone microphone (16-bit stereo PCM at 48000 Hz) and sends it to the remote side in
 * 960-byte chunks (5 ms) through ConnectJniUtil.sendAudioData. Needs RECORD_AUDIO.
 */
public class AudioCapture {

    private final String TAG = "[录音]";
    private static final int SAMPLE_RATE = 48000;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_STEREO;
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    private static final int CHUNK_SIZE = 960;

    private AudioRecord audioRecord;
    private Thread threadCapture;
    private volatile boolean isStartRecord;

    @SuppressLint("MissingPermission")
    public synchronized void start() {
        L.i(TAG, " -- start --");
        if (isStartRecord) {
            return;
        }
        if (ActivityCompat.checkSelfPermission(RayConfig.context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            L.i(TAG, "无录音权限");
            return;
        }
        try {
            int bufferSize = Math.max(CHUNK_SIZE, AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT));
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT, bufferSize);
            audioRecord.startRecording();
        } catch (Exception e) {
            L.e(TAG, "录音异常=" + e.getMessage());
            release();
            return;
        }
        isStartRecord = true;
        threadCapture = new Thread(new CaptureRunnable(audioRecord));
        threadCapture.start();
    }

    public synchronized void stop() {
        L.i(TAG, "stop 录音 isStartRecord=" + isStartRecord);
        isStartRecord = false;
        if (threadCapture != null) {
            threadCapture.interrupt();
            threadCapture = null;
        }
        release();
    }

    private void release() {
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            audioRecord.release();
            audioRecord = null;
        }
    }

    private class CaptureRunnable implements Runnable {
        private final AudioRecord record;

        CaptureRunnable(AudioRecord record) {
            this.record = record;
        }

        @Override
        public void run() {
            L.i(TAG, "开始发送录音数据");
            byte[] buffer = new byte[CHUNK_SIZE];
            while (isStartRecord && !Thread.currentThread().isInterrupted()) {
                int len = record.read(buffer, 0, CHUNK_SIZE);
                if (len > 0) {
                    ConnectJniUtil.sendAudioData(len, buffer);
                } else {
                    SystemClock.sleep(1);
                }
            }
            L.i(TAG, "停止发送录音数据");
        }
    }
}
