package com.server.cn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.example.evralia_sdk_flutter.FlutterAndNativeHelper;
import com.server.cn.config.LConfig;
import com.server.cn.service.CaptureService;
import com.server.cn.service.MyService;
import com.server.cn.service.WsService2;

import java.util.Map;

/**
 * Flutter calls of the controlled side (this phone is captured and controlled):
 * requestRecordPermission, startControlled {connectType, port, encodeScale?}, stopControlled,
 * openAccessibilitySettings. Each answers true; any other name answers null so the next handler gets it.
 */
public class ControledApi {

    /** requestCode of the screen-capture consent; its result comes back through onActivityResult. */
    public static final int REQUEST_RECORD = 0x5253;

    /** The screen-capture consent (result data of createScreenCaptureIntent) while held. */
    private static Intent recordData;
    private static boolean checkApp;

    public static boolean isRecordPermission() {
        return recordData != null;
    }

    /**
     * Turns on the warning about sensitive apps while this phone is controlled (Avica builds).
     */
    public static void setCheckApp(boolean check) {
        checkApp = check;
    }

    public static Object onMethodCall(String method, Object args, Activity activity) {
        switch (method) {
            case "requestRecordPermission": {
                MediaProjectionManager manager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                activity.startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_RECORD);
                return true;
            }
            case "startControlled": {
                Map<?, ?> map = (Map<?, ?>) args;
                LConfig.connectType = LConfig.ConnectType.values()[((Number) map.get("connectType")).intValue()];
                LConfig.serverPort = ((Number) map.get("port")).intValue();
                LConfig.encodeScale = map.get("encodeScale") != null ? ((Number) map.get("encodeScale")).floatValue() : 1;
                // The screen in portrait, the orientation CaptureService starts from.
                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                LConfig.vedioWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
                LConfig.vedioHeight = Math.max(metrics.widthPixels, metrics.heightPixels);
                LConfig.densityDpi = metrics.densityDpi;
                activity.startForegroundService(new Intent(activity, CaptureService.class).putExtra("data", recordData));
                activity.startForegroundService(new Intent(activity, MyService.class));
                activity.startForegroundService(new Intent(activity, WsService2.class));
                FlutterAndNativeHelper.INSTANCE.evraliaCapturerPort(LConfig.serverPort);
                return true;
            }
            case "stopControlled":
                activity.stopService(new Intent(activity, CaptureService.class));
                activity.stopService(new Intent(activity, MyService.class));
                activity.stopService(new Intent(activity, WsService2.class));
                FlutterAndNativeHelper.INSTANCE.evraliaControlledLinkClose();
                return true;
            case "openAccessibilitySettings":
                activity.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                return true;
        }
        return null;
    }

    /**
     * The plugin's activity-result hook: takes the screen-capture consent result and reports it to Flutter as
     * evraliaControlledPermission(1, granted). Answers whether the result was this request's.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_RECORD) {
            return false;
        }
        recordData = resultCode == Activity.RESULT_OK ? data : null;
        FlutterAndNativeHelper.INSTANCE.evraliaControlledPermission(1, recordData != null);
        return true;
    }
}
