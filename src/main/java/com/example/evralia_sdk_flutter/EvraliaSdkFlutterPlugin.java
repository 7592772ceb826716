package com.example.evralia_sdk_flutter;

import androidx.annotation.NonNull;

import com.server.cn.ControledApi;
import com.welrarex.core.util.NativeToFlutter;
import com.zalbero.sdk.cn.util.ThreadUtils;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

/**
 * Registers the "evralia_sdk_flutter" channel and passes each call to FlutterAndNativeHelper. Replies go back on
 * the main thread, as the channel requires; some handlers answer from a worker thread.
 */
public class EvraliaSdkFlutterPlugin implements MethodCallHandler, FlutterPlugin, ActivityAware {
    private MethodChannel channel;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "evralia_sdk_flutter");
        channel.setMethodCallHandler(this);
        NativeToFlutter.get().setChannel(channel);
        FlutterAndNativeHelper.INSTANCE.init();
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
        NativeToFlutter.get().setChannel(null);
        channel = null;
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {
        FlutterAndNativeHelper.INSTANCE.onMethodCall(call.method, call.arguments, new MethodChannelResult() {
            @Override
            public void success(Object data) {
                onMain(() -> result.success(data));
            }

            @Override
            public void notImplemented() {
                onMain(result::notImplemented);
            }

            @Override
            public void error(@NonNull String errorCode, String errorMessage, Object errorDetails) {
                onMain(() -> result.error(errorCode, errorMessage, errorDetails));
            }
        });
    }

    private static void onMain(Runnable reply) {
        if (ThreadUtils.isMainThread()) {
            reply.run();
        } else {
            ThreadUtils.post(reply);
        }
    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        FlutterToMain.INSTANCE.setActivity(binding.getActivity());
        // The controlled side's screen-capture consent comes back as an activity result.
        binding.addActivityResultListener(ControledApi::onActivityResult);
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        onAttachedToActivity(binding);
    }

    @Override
    public void onDetachedFromActivity() {
    }
}
