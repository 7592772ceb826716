package com.module.qjdesktop.nvstream.jni;

/**
 * 音频解码渲染: plays the decoded PCM that the native side delivers through QdpBigger.
 */
public interface AudioRenderer {

    /**
     * Prepares playback; 0 on success. audioConfig is the channel count (1 mono, otherwise stereo).
     */
    int setup(int audioConfig);

    void start();

    /**
     * pcm is 16-bit PCM at 48000 Hz.
     */
    void playDecodedAudio(byte[] pcm);

    void stop();

    void cleanup();
}
