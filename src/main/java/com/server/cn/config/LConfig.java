package com.server.cn.config;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings of the controlled side (this phone is captured), set by ControledApi before CaptureService starts.
 */
public class LConfig {

    /**
     * How the controller reaches this phone, with the codes of RayConfig.connectType.
     */
    public enum ConnectType {
        GATEWAY(0), LAN(1), ADDRESS_VIA_GATEWAY(2);

        private final int value;

        ConnectType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /** True while the screen is being captured for a controller. */
    public static volatile boolean isStart = false;
    /** Captured size in the starting (portrait) orientation; the virtual display is this times encodeScale. */
    public static int vedioWidth;
    public static int vedioHeight;
    public static float encodeScale = 1;
    public static int densityDpi;
    public static ConnectType connectType = ConnectType.ADDRESS_VIA_GATEWAY;
    public static int serverPort;
    /** Display rotation (Surface.ROTATION_0..3): the last seen, and the one at capture start. */
    public static int oldRotation;
    public static int verScreenValue;
    /** Screen size in the current orientation. */
    public static int screenW;
    public static int screenH;

    /**
     * Whether an accessibility service of this app is enabled.
     */
    public static boolean isAccessibilitySettingsOn(Context context) {
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (services == null) {
            return false;
        }
        for (String service : services.split(":")) {
            if (service.startsWith(context.getPackageName() + "/")) {
                return true;
            }
        }
        return false;
    }
}
