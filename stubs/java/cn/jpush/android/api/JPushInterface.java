// Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface (push service, not served here). Nothing
// registers with a push server, so there is never a registration id; the settings have nothing to act on.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void setLbsEnable(Context context, boolean enable) {
    }

    /** Would register the device with the push server; there is none here. */
    public static void init(Context context) {
    }

    /** The id the push server gave; "" while not registered, which is always here. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
