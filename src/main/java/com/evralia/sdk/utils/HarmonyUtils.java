package com.evralia.sdk.utils;

/**
 * HarmonyOS detection through the system's own classes, by reflection (absent elsewhere).
 */
public class HarmonyUtils {

    public static boolean isHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            return "harmony".equalsIgnoreCase(String.valueOf(buildEx.getMethod("getOsBrand").invoke(buildEx)));
        } catch (Throwable e) {
            return false;
        }
    }

    public static String getHarmonyVersion() {
        try {
            Class<?> props = Class.forName("android.os.SystemProperties");
            return (String) props.getMethod("get", String.class, String.class)
                    .invoke(props, "hw_sc.build.platform.version", "");
        } catch (Throwable e) {
            return "";
        }
    }
}
