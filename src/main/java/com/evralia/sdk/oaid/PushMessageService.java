/*
 * Records the push registration id in the static jpushId when the push service reports
 * registration; until then jpushId stays empty.
 */
package com.evralia.sdk.oaid;

import android.content.Context;

import cn.jpush.android.service.JPushMessageService;

import com.welrarex.core.log.L;

public class PushMessageService extends JPushMessageService {
    private final String TAG = "PushMessageService";
    public static String jpushId = "";

    @Override
    public void onRegister(Context context, String registrationId) {
        L.i(TAG, "[onRegister] " + registrationId);
        jpushId = registrationId;
    }
}
