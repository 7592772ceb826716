package com.zalbero.sdk.cn.media;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import com.welrarex.core.log.L;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Chooses video decoders from MediaCodecList. initialize reads the decoder list and must be called
 * before the find methods; software decoders are only a last resort for findFirstDecoder.
 */
public class MediaCodecHelper {
    private static final String TAG = "MediaCodecHelper";

    // Software decoders, too slow for streaming
    private static final String[] SOFTWARE_PREFIXES = {"omx.google.", "c2.android.", "omx.ffmpeg.", "c2.ffmpeg."};

    private static final String[] QCOM_PREFIXES = {"omx.qcom.", "c2.qti."};

    // Vendors whose hardware HEVC decoders are trusted
    private static final String[] HEVC_WHITELIST_PREFIXES = {"omx.qcom.", "c2.qti.", "omx.exynos.", "c2.exynos.",
            "omx.mtk.", "c2.mtk.", "omx.hisi.", "c2.hisi.", "omx.nvidia.", "omx.amlogic.", "omx.intel."};

    private static volatile List<MediaCodecInfo> decoders = new ArrayList<>();

    public static void initialize(Context context, String glRenderer) {
        List<MediaCodecInfo> list = new ArrayList<>();
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) {
                list.add(info);
            }
        }
        decoders = list;
        L.i(TAG, "initialize glRenderer=" + glRenderer + " decoders=" + list.size());
    }

    private static boolean startsWithAny(String decoderName, String[] prefixes) {
        String name = decoderName.toLowerCase(Locale.ROOT);
        for (String prefix : prefixes) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isSoftware(MediaCodecInfo info) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && info.isSoftwareOnly()) {
            return true;
        }
        return startsWithAny(info.getName(), SOFTWARE_PREFIXES);
    }

    private static boolean supports(MediaCodecInfo info, String mime, int requiredProfile) {
        for (String type : info.getSupportedTypes()) {
            if (type.equalsIgnoreCase(mime)) {
                if (requiredProfile == -1) {
                    return true;
                }
                for (MediaCodecInfo.CodecProfileLevel level : info.getCapabilitiesForType(type).profileLevels) {
                    if (level.profile == requiredProfile) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The first hardware decoder for mime; when there is none, the first software one.
     */
    public static MediaCodecInfo findFirstDecoder(String mime) {
        MediaCodecInfo decoder = findProbableSafeDecoder(mime, -1);
        if (decoder != null) {
            return decoder;
        }
        for (MediaCodecInfo info : decoders) {
            if (supports(info, mime, -1)) {
                return info;
            }
        }
        return null;
    }

    /**
     * The first hardware decoder for mime that supports requiredProfile (-1: any profile), or null.
     */
    public static MediaCodecInfo findProbableSafeDecoder(String mime, int requiredProfile) {
        for (MediaCodecInfo info : decoders) {
            if (!isSoftware(info) && supports(info, mime, requiredProfile)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Qualcomm decoders are not trusted with HEVC on low-end Snapdragon chips.
     */
    public static boolean decoderIsWhitelistedForHevc(String decoderName, boolean isLowEndSnapdragon) {
        if (isLowEndSnapdragon && startsWithAny(decoderName, QCOM_PREFIXES)) {
            return false;
        }
        return startsWithAny(decoderName, HEVC_WHITELIST_PREFIXES);
    }

    public static boolean decoderSupportsLowLatency(MediaCodecInfo decoderInfo, String mime) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return false;
        }
        try {
            return decoderInfo.getCapabilitiesForType(mime)
                    .isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_LowLatency);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean decoderSupportsQcomVendorLowLatency(String decoderName) {
        return startsWithAny(decoderName, QCOM_PREFIXES);
    }
}
