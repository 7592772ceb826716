/*
 * Watermark settings kept in static fields and persisted through SP: saveConfig writes all five
 * under their own names, and getConfig reads them back, keeping current values where a lookup
 * falls back.
 */
package com.zalbero.sdk.cn.config;

import com.welrarex.core.cache.SP;

public class WatermaskConfig {
    public static boolean isShowWatermask = false;
    public static WatermaskType watermaskType = WatermaskType.image;
    /**
     * 0.2f widens to about 0.2000000030 as a double; saveConfig stores that text and getConfig
     * parses it back as a float.
     */
    public static double watermaskTransparency = 0.2f;
    public static String watermaskText = "";
    public static String bitmapPath = "";

    public static void saveConfig() {
        SP.setBoolean("isShowWatermask", isShowWatermask);
        SP.save("watermaskType", watermaskType.value);
        SP.save("watermaskTransparency", watermaskTransparency + "");
        SP.save("watermaskText", watermaskText);
        SP.save("bitmapPath", bitmapPath);
    }

    public static void getConfig() {
        isShowWatermask = SP.getBoolean("isShowWatermask", isShowWatermask);
        // Any stored int other than image's 0 restores text.
        watermaskType = SP.getInt("watermaskType") == WatermaskType.image.value ? WatermaskType.image : WatermaskType.text;
        // If parsing throws, the exception is printed and the current transparency stays.
        try {
            watermaskTransparency = Float.parseFloat(SP.getString("watermaskTransparency"));
        } catch (Exception e) {
            e.printStackTrace();
        }


        watermaskText = SP.getString("watermaskText", watermaskText);
        bitmapPath = SP.getString("bitmapPath", bitmapPath);
    }

    public static enum WatermaskType {
        image(0), text(1);

        WatermaskType(int val) {
            this.value = val;
        }

        int value;
    }
}
