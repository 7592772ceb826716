/*
 * Identifies the device maker by comparing Build.MANUFACTURER, ignoring case, against fixed brand
 * names. Each check is a single comparison with nothing cached.
 */
package com.evralia.sdk.utils;

import android.os.Build;

public class PhoneUtils {
    public static boolean isOppo() {
        // Realme devices are grouped with OPPO here.
        return Build.MANUFACTURER.equalsIgnoreCase("OPPO") || Build.MANUFACTURER.equalsIgnoreCase("realme");
    }

    public static boolean isVivo() {
        return Build.MANUFACTURER.equalsIgnoreCase("vivo");
    }


    public static boolean isXiaomi() {
        return Build.MANUFACTURER.equalsIgnoreCase("Xiaomi");
    }

    public static boolean isHuawei() {
        return Build.MANUFACTURER.equalsIgnoreCase("HUAWEI");
    }
    /**
     * Honor is checked apart from Huawei, so a device reporting "HONOR" matches only isHonor.
     */
    public static boolean isHonor() {
        return Build.MANUFACTURER.equalsIgnoreCase("honor");
    }
    public static boolean isSamsung() {
        return Build.MANUFACTURER.equalsIgnoreCase("Samsung");
    }
    public static boolean isGoogle() {
        return Build.MANUFACTURER.equalsIgnoreCase("google");
    }
}
