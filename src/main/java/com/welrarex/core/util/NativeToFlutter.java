package com.welrarex.core.util;

import com.welrarex.core.log.L;
import com.zalbero.sdk.cn.util.ThreadUtils;

import io.flutter.plugin.common.MethodChannel;

/**
 * Calls from the native side to Flutter over the plugin's channel. Calls from other threads are posted to the
 * main thread, where the channel must be used; with no channel set (plugin not attached) a call is dropped.
 */
public class NativeToFlutter {
    private static final String TAG = "NativeToFlutter";
    private static final NativeToFlutter INSTANCE = new NativeToFlutter();
    private MethodChannel channel;

    public static NativeToFlutter get() {
        return INSTANCE;
    }

    /** Set by the plugin when it attaches, null when it detaches. */
    public void setChannel(MethodChannel channel) {
        this.channel = channel;
    }

    public void callFlutter(String method, Object arguments) {
        callFlutter(method, arguments, null);
    }

    /** callback, when given, gets Flutter's answer: success, or onFail for an error or an unhandled method. */
    public void callFlutter(String method, Object arguments, NativeToFlutterCallback callback) {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.post(() -> callFlutter(method, arguments, callback));
            return;
        }
        if (channel == null) {
            L.e(TAG, "no channel, dropped " + method);
            return;
        }
        if (callback == null) {
            channel.invokeMethod(method, arguments);
            return;
        }
        channel.invokeMethod(method, arguments, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                callback.onSuccess(result);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                callback.onFail(errorCode, errorMessage, errorDetails);
            }

            @Override
            public void notImplemented() {
                callback.onFail(null, "notImplemented", null);
            }
        });
    }

    public interface NativeToFlutterCallback {
        void onSuccess(Object data);

        default void onFail(Object data, String message, Object details) {
        }
    }
}
