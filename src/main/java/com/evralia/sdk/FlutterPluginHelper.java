/*
 * Bridges calls from the Flutter layer to native Android code: onMethodCall maps a method name to
 * an action and returns the reply value, or null for an unknown name. Results that arrive later,
 * such as device identifiers, are pushed back through FlutterAndNativeHelper.callFlutter rather
 * than returned. Most actions start an activity, post an integer event code on the event bus, or
 * write shared static configuration in RayConfig, StreamConfig, StaticData and EvraliaConfig.
 * gatewayAndIPConnect reads a connection map, fills that static configuration, builds a stream
 * session aimed at loopback ports and starts the desktop stream.
 */
package com.evralia.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.example.evralia_sdk_flutter.FlutterAndNativeHelper;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.module.qjdesktop.nvstream.jni.ConnectJniUtil;
import com.module.qjdesktop.nvstream.jni.QdpBigger;
import com.zalbero.sdk.cn.ZalbeRoStream;
import com.zalbero.sdk.cn.config.RayConfig;
import com.zalbero.sdk.cn.config.ServerType;
import com.zalbero.sdk.cn.config.StreamConfig;
import com.zalbero.sdk.cn.config.bean.GameType;
import com.zalbero.sdk.cn.config.bean.GateWayInfo;
import com.zalbero.sdk.cn.config.bean.KeyBoardConf;
import com.zalbero.sdk.cn.config.bean.StreamConf;
import com.zalbero.sdk.cn.config.bean.StreamInfo;
import com.zalbero.sdk.cn.config.bean.StreamSession;
import com.evralia.sdk.activity.GoogleSubscriptionActivity;
import com.evralia.sdk.activity.LowPowerActivity;
import com.evralia.sdk.activity.WebViewActivity;
import com.evralia.sdk.bean.ConnectMode;
import com.evralia.sdk.bean.UserSetting;
import com.evralia.sdk.config.PermissionUtil;
import com.evralia.sdk.config.EvraliaConfig;
import com.evralia.sdk.oaid.OaidUtil;
import com.evralia.sdk.oaid.PushMessageService;
import com.evralia.sdk.pay.GooglePayUtils;
import com.evralia.sdk.utils.HarmonyUtils;
import com.evralia.sdk.utils.MapUtil;
import com.evralia.sdk.utils.ShortcutsUtils;
import com.evralia.sdk.utils.StaticData;
import com.welrarex.core.cache.SP;
import com.welrarex.core.event.EventBusUtil;
import com.welrarex.core.log.L;
import com.welrarex.core.log.Utils;
import com.welrarex.core.util.FileUtils;
import com.welrarex.core.util.ThreadPoolUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class FlutterPluginHelper {
    private static final String CHANNEL_NAME = "official";
    private static final String TAG = "FlutterPluginHelper";
    private static final OaidUtil oaidUtil = new OaidUtil();

    /**
     * Dispatches one Flutter call by name. The arguments must match what each case casts them to,
     * such as an Integer for notifyUserLevelChange or a list for controlSwitch and
     * closeRemoteControllerMethod, or the cast throws. Most actions reply true once they have been
     * started, not when they finish.
     */
    public static Object onMethodCall(String method, Object arguments, Activity activity) {
        switch (method) {
            case "restorePaySuccessResponse":
                GooglePayUtils.get().restoreGooglePaySuccessResponse(arguments);
                return true;
            case "getSdcardPath":
                // Returns the public Downloads directory only when external storage is emulated;
                // otherwise Flutter gets an empty string.
                if (Environment.isExternalStorageEmulated()) {
                    return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                            .getAbsolutePath();
                }
                return "";
            case "gotoWebView": {
                String url = arguments.toString();
                Intent intent = new Intent();
                intent.setClass(activity, WebViewActivity.class);
                intent.putExtra("url", url);
                activity.startActivity(intent);
                return true;
            }
            case "getHarmonyVersionInfo":
                return getHarmonyVersionInfo();
            case "notifyUserLevelChange": {
                int userLevel = (Integer) arguments;
                // Any level of 1 or lower counts as pro: level 0 or 1 sets isProUser to true, and
                // level 2 sets it to false.
                StaticData.isProUser = userLevel <= 1;
                L.i(TAG, "notifyUserLevelChange userLevel", userLevel);
                return true;
            }
            case "refreshMemberPermission":
                PermissionUtil.getPlatformPermission().initData((Map) arguments);
                return true;
            case "goGoogleSubscriptionPage":
                activity.startActivity(new Intent(activity, GoogleSubscriptionActivity.class));
                return true;
            case "getDeviceIdentifier":
                // Replies true at once; the identifiers reach Flutter later through
                // reportDeviceId.
                getDeviceIdentifier(activity);
                return true;
            case "closeWebView":
                EventBusUtil.post(-855639314);
                return true;
            case "googlePaySuccessResponse":
                GooglePayUtils.get().googlePaySuccessResponse(arguments);
                return true;
            case "purgePendingCrashReport":
                // Always passes true, so the crash log is moved aside; the reply is always true.
                return purgePendingCrashReport(true);
            case "channelName":
                return CHANNEL_NAME;
            case "setRemoteConnectType":
                // The argument's text must parse as an int, or NumberFormatException is thrown;
                // setLinkType only logs the value.
                setLinkType(Integer.parseInt(arguments.toString()));
                return true;
            case "controlSwitch": {
                // Expects at least four entries, each null or Boolean: voice, mouse/keyboard,
                // clipboard, and a fourth flag that is posted as its own event only when it is
                // non-null.
                ArrayList list = (ArrayList) arguments;
                Object voice = list.get(0);
                Object mouseKeyboard = list.get(1);
                Object clipboard = list.get(2);
                Object extra = list.get(3);
                if (extra != null) {
                    EventBusUtil.post(-855639340, ((Boolean) extra) ? 1 : 0);
                }
                // null = leave unchanged (-1), false = 0, true = 1
                setControlDataSwitch(voice != null ? ((Boolean) voice) ? 1 : 0 : -1,
                        mouseKeyboard != null ? ((Boolean) mouseKeyboard) ? 1 : 0 : -1,
                        clipboard != null ? ((Boolean) clipboard) ? 1 : 0 : -1);
                return true;
            }
            case "openAliPayApp":
                openAliPayApp(activity, arguments);
                return true;
            case "createGoogleSubscriptionResponse":
                GooglePayUtils.get().createGoogleSubscriptionResponse(arguments);
                return true;
            case "closeRemoteControllerMethod": {
                ArrayList list = (ArrayList) arguments;
                // Expects two entries: an Integer code first, then a second value passed on
                // unchanged as the event payload.
                EventBusUtil.post(-855639316, ((Integer) list.get(0)).intValue(), list.get(1));
                return true;
            }
            case "getPlatformVersion":
                return "Android " + Build.VERSION.RELEASE;
            case "goLowPowerPage":
                activity.startActivity(new Intent(activity, LowPowerActivity.class));
                return true;
            case "alertConnectCountLimited":
                EventBusUtil.post(-855639345);
                return true;
            case "hasPendingCrashReport":
                return hasPendingCrashReport();
            case "getCrashReportInfo":
                return getCrashReportInfo();
            case "manualDisconnect":
                L.i(TAG, "====manualDisconnect ");
                EventBusUtil.post(-855638049);
                return true;
            default:
                return null;
        }
    }

    /**
     * Opens the given URL text with a generic view intent. A failure, such as no app being able to
     * handle it, is logged and swallowed, so the dispatcher still replies true.
     */
    private static void openAliPayApp(Activity context, Object object) {
        try {
            String url = object.toString();
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            L.i(TAG, L.getExceptionString(e));
        }
    }

    /**
     * Cached identifier and its prefix, shared across calls. uniqueId stays null until some source
     * yields a usable value; after that, calls skip the background lookup and reuse the cache.
     */
    private static String uniqueId = null;
    private static String idType = "";

    /**
     * Reports two identifiers to Flutter. Type 0 comes from the first source that yields a usable
     * value, tried in the order advertising ID, OAID, then JPush. Type 1 is the IMEI. The type 0
     * lookup runs on a pool thread, while the type 1 report is sent on the calling thread, so type
     * 1 usually arrives first.
     */
    private static void getDeviceIdentifier(Activity activity) {
        if (uniqueId == null) {
            ThreadPoolUtil.getInstance().newThread2(() -> {
                try {
                    // JPush is initialised before the advertising-ID lookup, so its registration
                    // id has time to become ready for the fallback further down.
                    JPushInterface.setDebugMode(false);
                    JPushInterface.setLbsEnable(activity.getApplicationContext(), false);
                    JPushInterface.init(activity.getApplicationContext());
                    String id = AdvertisingIdClient.getAdvertisingIdInfo(activity.getApplicationContext()).getId();
                    L.i(TAG, "获取谷歌广告ID" + " id: " + id);
                    // Null counts as missing, and so does an id made only of '-' and '0'
                    // characters, because removing both characters leaves an empty string.
                    if (id != null && !id.replaceAll("-", "").replaceAll("0", "").isEmpty()) {
                        uniqueId = id;
                        idType = "GAID-";
                        L.i(TAG, "获取谷歌广告ID" + " googleAdId: " + idType + uniqueId);
                        reportDeviceId(0, idType + uniqueId);
                        return;
                    }
                } catch (Exception e) {
                    L.i(TAG, "获取谷歌广告ID失败 " + e.getMessage());
                }
                // Reached when the advertising ID was missing or its lookup threw. The OAID result
                // arrives through a callback, and every later fallback runs inside that callback.
                new OaidUtil().init(MApp.mContext, (uid) -> {
                    if (uid != null && !uid.replaceAll("-", "").replaceAll("0", "").isEmpty()) {
                        uniqueId = uid;
                        idType = "OAID-";
                        L.i(TAG, "获取" + "OAID" + " uniqueId: " + idType + uniqueId);
                        reportDeviceId(0, idType + uniqueId);
                        return;
                    }
                    L.i(TAG, "获取OAID为空");
                    // A registration id that the push service has already received is used before
                    // any polling.
                    if (!TextUtils.isEmpty(PushMessageService.jpushId)) {
                        uniqueId = PushMessageService.jpushId;
                        idType = "JPUSH-";
                        L.i(TAG, "获取极光ID", PushMessageService.jpushId);
                        reportDeviceId(0, idType + uniqueId);
                        return;
                    }

                    // Poll the JPush registration id for about ten seconds
                    for (int i = 0; ; i++) {
                        // Polls at most 11 times, for i from 0 to 10, sleeping one second after
                        // each miss. The callback's thread can therefore be blocked for about 11
                        // seconds before the search gives up.
                        String id = JPushInterface.getRegistrationID(activity.getApplicationContext());
                        if (!TextUtils.isEmpty(id)) {
                            uniqueId = id;
                            idType = "JPUSH-";
                            L.i(TAG, "获取" + " JPUSH ID" + " uniqueId: " + idType + uniqueId);
                            reportDeviceId(0, idType + uniqueId);
                            return;
                        }
                        SystemClock.sleep(1000);
                        if (i >= 10) {
                            break;
                        }
                    }

                    L.i(TAG, "获取极光ID为空");
                    // When every source fails, Flutter still gets a type 0 report with an empty
                    // id.
                    reportDeviceId(0, "");
                });
            });
        } else {
            // Later calls report the cached value synchronously with its prefix, for example
            // "GAID-" followed by the id.
            reportDeviceId(0, idType + uniqueId);
        }

        try {
            // IMEI is only read below Android 10
            if (Build.VERSION.SDK_INT < 29) {
                TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                String info = tm.getImei();
                L.i(TAG, "imei=" + info);
                reportDeviceId(1, info);
            } else {
                reportDeviceId(1, "");
            }
        } catch (Exception e) {
            // Any failure, such as a missing permission, still sends an empty type 1 report, so
            // Flutter receives both types.
            L.i(TAG, L.getExceptionString(e));
            reportDeviceId(1, "");
        }
    }

    /**
     * Sends the two-element list [type, deviceId] to Flutter under "androidDeviceIdentifier". Type
     * 0 carries the prefixed id and type 1 the IMEI; an empty string means nothing was found.
     */
    public static void reportDeviceId(Object type,/* 0=google/oaid/jpush, 1=imei */ String deviceId) {
        L.i(TAG, "EVRALIA_NOTIFY_DEVICE_IDENTIFIER", "type", type, "deviceId", deviceId);
        List<Object> arr = new ArrayList<>();
        arr.add(type);
        arr.add(deviceId);
        FlutterAndNativeHelper.INSTANCE.callFlutter("androidDeviceIdentifier", arr);
    }

    /**
     * A report counts as pending exactly when the last-crash file exists; any error is treated as
     * nothing pending.
     */
    public static boolean hasPendingCrashReport() {
        try {
            Log.e(TAG, "====hasPendingCrashReport ");
            return FileUtils.isFileExist(L.getLastCrashLogDir());
        } catch (Exception e) {
            L.i(TAG, L.getExceptionString(e));
        }
        return false;
    }

    /**
     * Returns MApp's log directory for the current date, or an empty string if that lookup throws.
     */
    public static String getCrashReportInfo() {
        try {
            Log.e(TAG, "====getCrashReportInfo ");
            return MApp.getCurrentDateLogDir();
        } catch (Exception e) {
            L.i(TAG, L.getExceptionString(e));
        }
        return "";
    }

    /**
     * With upload set to true, the last crash log is moved aside in four steps: the old copy is
     * deleted, the log is copied to last_crash_copy.txt in the same directory, a dated line is
     * appended to that copy, and the original is deleted. After this, hasPendingCrashReport
     * returns false. With upload set to false nothing is done. The method returns true even when a
     * step fails.
     */
    public static boolean purgePendingCrashReport(boolean upload) {
        if (upload) {
            try {
                Log.e(TAG, "====purgePendingCrashReport ");
                SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
                // The date is written as year-month-day in the fixed GMT+08 zone, whatever the
                // device's own time zone is.
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
                String time = "最后raylink上报的时间"+sdf.format(new Date(System.currentTimeMillis()));
                FileUtils.deleteFile(L.getLastCrashLogDir().replace("/last_crash.txt", "/last_crash_copy.txt"));
                FileUtils.copyFile(L.getLastCrashLogDir(), L.getLastCrashLogDir().replace("/last_crash.txt", "/last_crash_copy.txt"));
                Utils.append(L.getLastCrashLogDir().replace("/last_crash.txt", "/last_crash_copy.txt"), time);
                FileUtils.deleteFile(L.getLastCrashLogDir());
            } catch (Exception e) {
                L.i(TAG, L.getExceptionString(e));
            }
        }
        return true;
    }

    /**
     * @param voice           语音, -1 表示不设置 0=关闭 1=开启
     * @param mouse_keyboard, -1 表示不设置 0=关闭 1=开启
     * @param clipboard,      -1 表示不设置 0=关闭 1=开启
     */
    public static void setControlDataSwitch(int voice, int mouse_keyboard, int clipboard) {
        try {
            Log.e(TAG, "====setControlDataSwitch voiceInt " + voice + " mouse_keyboardInt " + mouse_keyboard + " clipboardInt" + clipboard);
            byte[] voiceInt = new byte[1];
            byte[] keyboardInt = new byte[1];
            byte[] clipboardInt = new byte[1];
            if (voice == -1) {
                voiceInt = new byte[0];
            } else if (voice == 0) {
                voiceInt[0] = 0;
            } else if (voice == 1) {
                voiceInt[0] = 1;
            }
            if (mouse_keyboard == -1) {
                keyboardInt = new byte[0];
            } else if (mouse_keyboard == 0) {
                // Only the mouse/keyboard switch also posts a bus event, one code for off and
                // another for on, before the native call.
                EventBusUtil.post(-855638102);
                keyboardInt[0] = 0;
            } else if (mouse_keyboard == 1) {
                EventBusUtil.post(-855638097);
                keyboardInt[0] = 1;
            }
            if (clipboard == -1) {
                clipboardInt = new byte[0];
            } else if (clipboard == 0) {
                clipboardInt[0] = 0;
            } else if (clipboard == 1) {
                clipboardInt[0] = 1;
            }
            QdpBigger.setControlDataSwitch(voiceInt, keyboardInt, clipboardInt, new byte[0]);
        } catch (Exception e) {
            L.i(TAG, L.getExceptionString(e));
        }
    }


    /**
     * Only logs the value; no state changes.
     */
    public static void setLinkType(int i) {
        L.i(TAG, "====linkType " + i);
    }

    /**
     * 更新最新PORT
     */
    public static void resetPort(int port) {
        Log.e(TAG, "====resetGateway" + "  gatewayAddr port=" + port);
        if (port <= 0) {
            return;
        }
        try {
            RayConfig.gatewayPort = port;
            String gatewayAddr = "127.0.0.1:" + port;
            ConnectJniUtil.resetGateway(gatewayAddr);
        } catch (Exception e) {
            Log.e(TAG, "====resetGateway" + "  gatewayAddr error=" + e);
        }
    }

    /**
     * 获取harmony 手机版本信息
     */
    public static String getHarmonyVersionInfo() {
        // Returns "Harmony" followed by the reported version on HarmonyOS devices, and an empty
        // string otherwise, including when the check throws.
        try {
            if (HarmonyUtils.isHarmonyOs()) {
                return "Harmony" + HarmonyUtils.getHarmonyVersion();
            }
        } catch (Exception e) {
            L.e(TAG, "====getHarmonyVersionInfo error=" + e);
        }
        return "";
    }

    /**
     * 连接串流
     * localProxyPort 网关端口
     * proPort 串流端口
     */
    public static void gatewayAndIPConnect(Map<String, Object> s) {
        // Without a positive proPort the method returns before any shared configuration is
        // changed.
        int streamPort = MapUtil.getMapInt(s, "proPort");
        if (streamPort <= 0) {
            return;
        }
        L.i(TAG, "是否动态码率：", RayConfig.autoBitrate);
        int localProxyPort = MapUtil.getMapInt(s , "localProxyPort");
        StreamConfig.internalData = MapUtil.getMapString(s,"internalData");
        StaticData.isPrivacyModeSupported = MapUtil.getMapBoolean(s,"isPrivacyModeSupported");
        StaticData.hasDGC = MapUtil.getMapBoolean(s,"hasDGC");
        // Privatized builds always count as pro and as EvraLia.
        if (EvraliaConfig.sIsPrivatized) {
            StaticData.isProUser = true;
            EvraliaConfig.sIsEvraLia = true;
        }
        // Shortcut data is pulled from Flutter only when the server type is not a phone.
        if (!com.evralia.sdk.utils.Utils.isPhoneServerType()) {
            ShortcutsUtils.getDataFromFlutter();
        }
        PermissionUtil.getPlatformPermission().initData(s);
        UserSetting setting = JSON.parseObject(MapUtil.getMapString(s,"userConnectSettings"), UserSetting.class);
        // When parsing yields null, for example because the settings string is absent, default
        // settings are used.
        if (setting == null) {
            setting = new UserSetting();
        }
        int bitrate = setting.selectedBitrate;
        int interactionMode = setting.interactionMode;
        int frameRate = setting.selectedFramerate;
        float mouseScale = setting.cursorScale;
        int customizedBitrate = setting.customizedBitrate;
        float mouseSpeed = setting.mouseSpeed;
        EvraliaConfig.sPointerToolData = setting.pointerToolData;
        EvraliaConfig.sTouchToolData = setting.touchToolData;
        EvraliaConfig.sIsUserEditScreenTool = setting.isUserEditScreenTool;
        // An alpha of exactly 0 is treated as unset and becomes fully opaque 1, while a value such
        // as 0.5 is kept.
        EvraliaConfig.sScreenToosBackgroundAlpha = setting.screenToosBackgroundAlpha == 0.0f ? 1f : setting.screenToosBackgroundAlpha;
        EvraliaConfig.sCurrentConnectMode.setValue(setting.currentConnectMode);
        // The saved connect mode is capped by permission. If the permitted mode number is lower
        // than the saved one, for example permitted 1 and saved 2, mode 0 is used instead.
        if (PermissionUtil.getPlatformPermission().getConnectMode() < setting.currentConnectMode.getConnectMode()) {
            EvraliaConfig.sCurrentConnectMode.setValue(new ConnectMode(0));
        }
        RayConfig.sIs3DCursorMode = setting.is3DCursorMode;
        RayConfig.sIs3DCursorModeInGameKeyboard = setting.is3DCursorModeInGameKeyboard;
        // Both 3D cursor flags are cleared when the permission lacks the 3D cursor, whatever the
        // saved settings say.
        if(!PermissionUtil.getPlatformPermission().has3DCursor()){
            RayConfig.sIs3DCursorMode = false;
            RayConfig.sIs3DCursorModeInGameKeyboard = false;
        }
        L.i(TAG, "====GatewayAndIPConnect " + "  localProxyPort " + localProxyPort + "  proPort " + streamPort + "  serverType " + RayConfig.serverType + " internalData " + StreamConfig.internalData + "  bitrate " + bitrate + " interactionMode " + interactionMode + " frameRate " + frameRate + " mouseScale " + mouseScale + " customizedBitrate " + customizedBitrate + "isProUser " + StaticData.isProUser + "isPrivacyModeSupported " + StaticData.isPrivacyModeSupported + "isEvraLia" + EvraliaConfig.sIsEvraLia + " token ", EvraliaConfig.isPendingUser);
        PermissionUtil.initData(s);
        // The stream's bitrate, fps and limits come from here, where the permission is applied to
        // the settings, rather than from the raw selectedBitrate read above.
        StreamConf streamConf = PermissionUtil.getPlatformPermission().initVideoParams(setting);
        StaticData.shortCutKeyStr = "";
        EvraliaConfig.isControlledAudioAccess = MapUtil.getMapBoolean(s, "controlledAudioAccess", true);
        L.i(TAG,"isControlledAudioAccess = ",EvraliaConfig.isControlledAudioAccess);
        StreamConfig.userCustomMouseView = true;
        StreamConfig.customMouseViewClassName = "com.evralia.sdk.view.virtual.VirtualMouseView";
        StreamConfig.userCustomMouseViewIsShow = false;
        StreamConfig.isEvraLia = true;
        StreamConfig.isConnectMouseInTouchEnable = false;
        RayConfig.reconnectCount = 10;
        RayConfig.reconnectInterval = 3000;
        RayConfig.isHideMouseOnTouchType = false;
        // 开启双指上下滑动控制滚轮
        StreamConfig.doubleSlidingToScroll = true;
        RayConfig.showMaxScaleScreen = false;
        RayConfig.isHorScreen = true;
        RayConfig.relativeMouseSpeed = 0.8f;
        RayConfig.isHideMouse = true;
        // Audio playback follows the last saved desktop sound state, and stays off if none was
        // ever saved.
        RayConfig.isPlayAudio = SP.getBoolean(StaticData.EVRALIA_DESKTOP_SOUND_STATE, false);
        RayConfig.mouseLongDownIsRight = true;
        // Android hosts (typeIndex 1) keep showMaxScaleScreen off, and every other type turns on
        // the top-left rectangle instead.
        if (MapUtil.getMapInt(s, "typeIndex") == 1) {//如果云电脑android 就强制关闭绝对模式
            RayConfig.showMaxScaleScreen = false;
        } else {
            RayConfig.showLeftTopRect = true;
        }
        //开启相对模式指针速度
        if (mouseSpeed > 0.1) {
            RayConfig.mouseSpeedInHideMouse = mouseSpeed;
        }

        // typeIndex mapping: 1 is Android, 2 is Mac, 3 is iOS. Negative or any other value falls
        // back to Windows.
        int type = MapUtil.getMapInt(s , "typeIndex");
        if (type < 0) {
            RayConfig.serverType = ServerType.WIN;
        } else if (type == 3) {
            RayConfig.serverType = ServerType.IOS;
        } else if (type == 2) {
            RayConfig.serverType = ServerType.MAC;
        } else if (type == 1) {
            RayConfig.serverType = ServerType.ANDROID;
        } else {
            RayConfig.serverType = ServerType.WIN;
        }
        // Interaction mode 0 means touch, and any other mode means non-touch. The result is both
        // persisted and applied to RayConfig.
        SP.setBoolean(StaticData.EVRALIA_DESKTOP_ISTOUCH, interactionMode == 0 ? true : false);
        RayConfig.isTouchType = interactionMode == 0;
        L.i(TAG,"isTouchType "+RayConfig.isTouchType);

        //鼠标缩放处理
        RayConfig.mouseScaleValue = 2.0f;
        if (mouseScale > 0.1) {
            if (mouseScale == 1.0f) {
                RayConfig.mouseScaleValue = 1f;
            } else if (mouseScale == 2.0f) {
                RayConfig.mouseScaleValue = 1.5f;
            } else if (mouseScale == 3.0f) {
                RayConfig.mouseScaleValue = 2.0f;
            } else if (mouseScale == 4.0f) {
                RayConfig.mouseScaleValue = 3.0f;
            } else if (mouseScale == 5.0f) {
                RayConfig.mouseScaleValue = 5.0f;
            }
        }
        // The stream and the gateway both use the loopback host; only the two ports read from the
        // map vary between sessions.
        StreamSession streamSession = new StreamSession();
        GameType gameType = new GameType();
        gameType.setServerType(RayConfig.serverType);
        gameType.setAndroidIsDesktop(false);
        streamSession.setGameType(gameType);
        StreamInfo info = new StreamInfo();
        info.setIp("127.0.0.1");
        info.setPort(streamPort);
        info.setConnectType(2);
        streamSession.setStreamInfo(info);
        GateWayInfo gatewayInfo = new GateWayInfo();
        gatewayInfo.setHost("127.0.0.1");
        gatewayInfo.setPort(localProxyPort);
        streamSession.setGateWayInfo(gatewayInfo);
        // Hardware decoding is on, H.265 is off and no audio is sent from this device. Bitrate,
        // fps, limits and auto-bitrate are copied from the permission-derived streamConf.
        StreamConf conf = new StreamConf();
        conf.setHardDecode(true);
        conf.setBitrate(streamConf.getBitrate());
        conf.setFps(streamConf.getFps());
        conf.setUseH265(false);
        conf.setSendAudio(false);
        conf.setMinBitValue(streamConf.getMinBitValue());
        conf.setMaxBitValue(streamConf.getMaxBitValue());
        conf.setConnectProtocol(2);
        conf.setAutoBitrate(streamConf.isAutoBitrate());
        streamSession.setStreamConf(conf);
        KeyBoardConf keyBoardConf = new KeyBoardConf();
        // No keyboard layout is passed with the session.
        keyBoardConf.setKeyBoard(null);
        streamSession.setKeyBoardConf(keyBoardConf);
        // Without an application context, all of the configuration above is still applied, but no
        // stream is started.
        if (MApp.mContext != null) {
            ZalbeRoStream.startGame(MApp.mContext, streamSession, DesktopActivity.class);
        }
    }
}
