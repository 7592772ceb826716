package com.module.qjdesktop.nvstream.jni;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import com.zalbero.sdk.cn.config.RayConfig;
import com.welrarex.core.log.L;

/**
 * Plays 16-bit PCM at 48000 Hz with an AudioTrack. Nothing is written while RayConfig.isPlayAudio
 * is false (sound switched off), so the track stays silent.
 */
public class AndroidAudioRenderer implements AudioRenderer {
    private final String TAG = "AndroidAudioRenderer";
    private static final int SAMPLE_RATE = 48000;

    private AudioTrack track;

    @Override
    public synchronized int setup(int audioConfig) {
        cleanup();
        int channelMask = audioConfig == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        int bufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, channelMask, AudioFormat.ENCODING_PCM_16BIT);
        try {
            track = new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build())
                    .setAudioFormat(new AudioFormat.Builder()
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setSampleRate(SAMPLE_RATE)
                            .setChannelMask(channelMask)
                            .build())
                    .setBufferSizeInBytes(bufferSize * 2)
                    .setTransferMode(AudioTrack.MODE_STREAM)
                    .build();
        } catch (Exception e) {
            L.e(TAG, "setup 异常：" + e.getMessage());
            return -1;
        }
        L.i(TAG, "setup audioConfig=" + audioConfig + " bufferSize=" + bufferSize);
        return 0;
    }

    @Override
    public synchronized void start() {
        if (track != null) {
            track.play();
        }
    }

    @Override
    public synchronized void playDecodedAudio(byte[] pcm) {
        if (track != null && RayConfig.isPlayAudio) {
            track.write(pcm, 0, pcm.length);
        }
    }

    @Override
    public synchronized void stop() {
        if (track != null) {
            track.pause();
            track.flush();
        }
    }

    @Override
    public synchronized void cleanup() {
        if (track != null) {
            track.release();
            track = null;
        }
    }
}
