package com.zalbero.sdk.cn.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaFormat;
import android.view.Surface;
import android.view.View;

import com.evralia.sdk.DesktopSession;
import com.evralia.sdk.R;
import com.evralia.sdk.utils.StaticData;
import com.module.qjdesktop.nvstream.jni.ConnectJniUtil;
import com.module.qjdesktop.nvstream.jni.QdpBigger;
import com.welrarex.core.cache.SP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.util.ReflectionHelpers;

/** The remote's video decoded with its stats, its audio played with the sound toggle, the mic and camera pushed on request. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobTest {
    /** Runs the looper until the native stand-in logs this line (at most 3 s). */
    private static boolean logs(DesktopSession s, String line) {
        for (int i = 0; i < 60; i++) {
            if (s.host.readNativeLog().contains(line)) {
                return true;
            }
            s.host.loop(50);
        }
        return false;
    }

    @Test
    public void videoAudioMicAndCamera() {
        ShadowMediaCodecList.addCodec(MediaCodecHelperTest.codec("c2.vendor.avc.decoder", "video/avc", false, false));
        int frame = 640 * 480 * 3 / 2;
        ShadowMediaCodec.CodecConfig copy = new ShadowMediaCodec.CodecConfig(frame, frame, (in, out) -> out.put(in));
        ShadowMediaCodec.addDecoder("c2.vendor.avc.decoder", copy);
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, copy);
        SP.init(RuntimeEnvironment.getApplication());
        SP.setBoolean(StaticData.EVRALIA_DESKTOP_SOUND_STATE, false);
        DesktopSession s = DesktopSession.open(DesktopSession.WINDOWS, DesktopSession.POINTER);

        // the stream starts: the decoder picked at connect is set up on the window's surface and frames decode
        ((MediaCodecDecoderRenderer) ConnectJniUtil.videoRenderer).setSurface(new Surface(new SurfaceTexture(0)));
        assertEquals(0, QdpBigger.updateVideoParamses(new int[]{30}, new int[]{1000}, new int[]{1280}, new int[]{720},
                new int[]{1280}, new int[]{720}, new boolean[]{false}, 0, 1));
        byte[] unit = {0, 0, 0, 1, 0x67, 1, 2, 0, 0, 0, 1, 0x68, 1, 0, 0, 0, 1, 0x65, 1, 2, 3};
        View foreground = s.activity.findViewById(R.id.stream_view_foreground);
        for (int i = 0; i < 100 && foreground.getVisibility() != View.GONE; i++) {
            QdpBigger.writeVideoData(i, unit, unit.length, i * 33L, 0);
            s.host.loop(40);
        }
        assertEquals(View.GONE, foreground.getVisibility()); // the first decoded frames uncover the picture

        // remote audio plays only while the sound is on
        int[] played = {0};
        ShadowAudioTrack.addAudioDataListener((track, pcm, format) -> played[0] += pcm.length);
        assertEquals(0, QdpBigger.bridgeArInit(2));
        QdpBigger.updateAudioParamses(48000, 2, true, 16);
        QdpBigger.writeAudioData(new byte[960], 960, 0, 0);
        assertEquals(0, played[0]);
        s.clickMenu(R.string.sound);
        QdpBigger.writeAudioData(new byte[960], 960, 0, 0);
        assertEquals(960, played[0]);

        // the remote asks for the microphone, then for the front camera
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        QdpBigger.startRecordAudio();
        assertTrue(logs(s, "QdpBigger.sendAudioData(960, <960 bytes>)"));
        QdpBigger.stopRecordAudio();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        QdpBigger.openCamera(1, 640, 480);
        s.host.loop(1000);
        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(
                s.activity.findViewById(R.id.rayStreamView), "cameraUtil"), "camera");
        shadowOf(camera).invokePreviewCallback(new byte[frame]);
        assertTrue(logs(s, "QdpBigger.sendVedioData(" + frame + ", <" + frame + " bytes>, 0)"));
        QdpBigger.closeCamera();
        s.host.loop(300);
        assertTrue(shadowOf(camera).isReleased());
    }
}
