// Stand-in for the MSA OAID SDK's com.bun.miitmdid.core.MdidSdkHelper (device identity service, not served here).
// This device has no identity service: the SDK answers that OAID is not supported and calls no listener.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IPermissionCallbackListener;

import java.util.ArrayList;

public class MdidSdkHelper {
    public static final String SDK_VERSION = "stand-in";
    public static final int SDK_VERSION_CODE = 0;

    /** Starts reading the ids; listener would get them. Returns an InfoCode. */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return InfoCode.INIT_ERROR_DEVICE_NOSUPPORT;
    }

    public static boolean isSupportRequestOAIDPermission() {
        return false;
    }

    /** No permission can be asked for here, so it is denied. */
    public static void requestOAIDPermission(Context context, IPermissionCallbackListener listener) {
        listener.onDenied(new ArrayList<>());
    }
}
