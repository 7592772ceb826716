package com.zalbero.sdk.cn.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaCodecInfo;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

/** Decoder choice from the device's codec list: hardware first, software only as a last resort. */
@RunWith(RobolectricTestRunner.class)
public class MediaCodecHelperTest {
    /** A codec for mime offering the AVC High profile (as a decoder unless encoder). */
    static MediaCodecInfo codec(String name, String mime, boolean encoder, boolean softwareOnly) {
        MediaFormat f = new MediaFormat();
        f.setString(MediaFormat.KEY_MIME, mime);
        f.setInteger(MediaFormat.KEY_WIDTH, 1920);
        f.setInteger(MediaFormat.KEY_HEIGHT, 1080);
        CodecProfileLevel high = new CodecProfileLevel();
        high.profile = CodecProfileLevel.AVCProfileHigh;
        high.level = CodecProfileLevel.AVCLevel51;
        return MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(encoder).setIsSoftwareOnly(softwareOnly)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(f)
                        .setIsEncoder(encoder).setProfileLevels(new CodecProfileLevel[]{high})
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar})
                        .build())
                .build();
    }

    @Test
    public void picksHardwareDecodersFirst() {
        ShadowMediaCodecList.addCodec(codec("c2.android.avc.decoder", "video/avc", false, false));
        ShadowMediaCodecList.addCodec(codec("OMX.qcom.video.decoder.avc", "video/avc", false, false));
        ShadowMediaCodecList.addCodec(codec("c2.android.hevc.decoder", "video/hevc", false, false));
        ShadowMediaCodecList.addCodec(codec("c2.vendor.sw.hevc.decoder", "video/hevc", false, true));
        ShadowMediaCodecList.addCodec(codec("c2.qti.hevc.encoder", "video/hevc", true, false));
        MediaCodecHelper.initialize(RuntimeEnvironment.getApplication(), "");
        // the hardware decoder wins over the software one listed before it
        assertEquals("OMX.qcom.video.decoder.avc", MediaCodecHelper.findFirstDecoder("video/avc").getName());
        assertEquals("OMX.qcom.video.decoder.avc",
                MediaCodecHelper.findProbableSafeDecoder("video/avc", CodecProfileLevel.AVCProfileHigh).getName());
        assertNull(MediaCodecHelper.findProbableSafeDecoder("video/avc", CodecProfileLevel.AVCProfileHigh10));
        // only software decoders (by name or by flag) and an encoder: none is safe, the software one is the last resort
        assertNull(MediaCodecHelper.findProbableSafeDecoder("video/hevc", -1));
        assertEquals("c2.android.hevc.decoder", MediaCodecHelper.findFirstDecoder("video/hevc").getName());
        assertNull(MediaCodecHelper.findFirstDecoder("video/av01"));

        // HEVC trust and the vendor low-latency key
        assertTrue(MediaCodecHelper.decoderIsWhitelistedForHevc("c2.qti.hevc.decoder", false));
        assertFalse(MediaCodecHelper.decoderIsWhitelistedForHevc("c2.qti.hevc.decoder", true));
        assertTrue(MediaCodecHelper.decoderIsWhitelistedForHevc("c2.exynos.hevc.decoder", true));
        assertFalse(MediaCodecHelper.decoderIsWhitelistedForHevc("c2.android.hevc.decoder", false));
        assertTrue(MediaCodecHelper.decoderSupportsQcomVendorLowLatency("OMX.qcom.video.decoder.avc"));
        assertFalse(MediaCodecHelper.decoderSupportsQcomVendorLowLatency("c2.exynos.h264.decoder"));
    }
}
