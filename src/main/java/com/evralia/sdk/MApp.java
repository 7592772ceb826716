/*
 * Bootstraps the process: onCreate copies the overridable flavour flags into EvraliaConfig, then
 * sets up storage, file logging, crash capture, an EventBus subscription, and activity and network
 * callbacks, and finally applies flavour-specific switches. The activity lifecycle callbacks keep
 * sActivities in creation order, so the static getCurrentContext can return the newest live
 * activity and fall back to the application when there is none. The static mContext is only
 * assigned inside onCreate, so writeLog, getCurrentDateLogDir and the crash callback rely on
 * onCreate having reached that point. Language is applied from getResources, from
 * onConfigurationChanged and, per activity, from BaseActivity.
 */
package com.evralia.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.provider.Settings;

import com.zalbero.sdk.cn.ZalbeRoStream;
import com.zalbero.sdk.cn.config.StreamConfig;
import com.evralia.sdk.config.PermissionUtil;
import com.evralia.sdk.config.EvraliaConfig;
import com.evralia.sdk.oaid.OaidUtil;
import com.evralia.sdk.utils.LanguageUtil;
import com.evralia.sdk.utils.StaticData;
import com.welrarex.core.cache.SP;
import com.welrarex.core.event.EventBusBean;
import com.welrarex.core.log.L;
import com.welrarex.core.log.Utils;
import com.welrarex.core.util.SdUtil;
import com.server.cn.ControledApi;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Application entry point: publishes the build-flavour flags into EvraliaConfig, sets up logging,
 * crash reporting, event bus and listeners, and tracks live activities so getCurrentContext can
 * return the topmost one.
 */
public class MApp extends Application {

    public final static String TAG = "MApp";
    /**
     * Set to this in onCreate after super.onCreate, and null before then; the crash callback
     * checks for null before reading the device name.
     */
    public static MApp mContext;
    /**
     * JSON keys of the crash record built in the crash callback set up by initBugly.
     */
    private final String CRASHTIME = "crashTime";
    private final String ERRORTYPE = "errorType";
    private final String ERRORMESSAGE = "errorMessage";
    private final String ERRORSTACK = "errorStack";

    /**
     * Activities between onActivityCreated and onActivityDestroyed, oldest first; only the
     * callbacks registered in initActivityListener change it.
     */
    private static final ArrayList<Activity> sActivities = new ArrayList<>();
    private static volatile SimpleDateFormat defaultDateFormatter = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Flavour hooks: each returns false here and onCreate copies the results into EvraliaConfig,
     * so a subclass overrides them to change branching across the app.
     */
    public boolean isEnterprise() {
        return false;
    }

    public boolean isEvraLia() {
        return false;
    }

    public boolean isAvica() {
        return false;
    }

    public boolean isAvicaEnterprise() {
        return false;
    }

    public boolean isPrivatized() {
        return false;
    }


    /**
     * 是否是调试模式
     */
    public static boolean isDEBUG;

    public MApp() {

    }
    /**
     * Reads MApp.mContext, so it has to run after onCreate assigns it.
     */
    public  static void writeLog() {
        String logPath = SdUtil.getSdPath(MApp.mContext);
        ZalbeRoStream.initLog(mContext, true, true, logPath);
    }

    /**
     * Returns the log directory with a trailing separator and today's date in yyyy-MM-dd form
     * appended, so a log path /x/logs becomes /x/logs/ followed by the date. Any exception yields
     * an empty string instead, for example when SdUtil.getSdPath returns null and endsWith throws,
     * so callers must handle an empty result.
     */
    public static String getCurrentDateLogDir() {
        try {
            String logPath = SdUtil.getSdPath(MApp.mContext);
            defaultDateFormatter = new SimpleDateFormat("yyyy-MM-dd");
            String huor=defaultDateFormatter.format(new Date());
            if (!logPath.endsWith(File.separator)) {
                logPath = logPath+ File.separator;
            }
            return logPath + huor;
        } catch (Exception e) {
            return "";
        }

    }


    /**
     * The last element is the most recently created activity that is not yet destroyed, which is
     * not always the one in the foreground. With no activities the application is returned, so a
     * caller that needs an Activity must check the type.
     */
    public static Context getCurrentContext() {
        return sActivities.isEmpty() ? mContext : sActivities.get(sActivities.size() - 1);
    }


    @Override
    public void onCreate() {
        System.out.println("onCreate");
        // Flags are set before PermissionUtil.init and the rest of startup so code run during init
        // already sees the flavour; they are set again below.
        EvraliaConfig.sIsEvraLia = isEvraLia();
        EvraliaConfig.sIsPrivatized = isPrivatized();
        EvraliaConfig.sIsEnterprise = isEnterprise();
        EvraliaConfig.sIsAvicaEnterprise = isAvicaEnterprise();
        EvraliaConfig.sIsAvica= isAvica();

        // Runs before super.onCreate and before mContext is assigned, so at this point
        // MApp.mContext is still null on first start.
        PermissionUtil.init();
        super.onCreate();
        mContext = this;
        isDEBUG = false;
        StreamConfig.doubleScaleView = true;
        StreamConfig.moveIsDragImage = true;
        SP.init(this);
        // Comes after mContext is assigned because writeLog reads MApp.mContext.
        writeLog();

        initBugly();
        initActivityListener();

        // Needed for onGetMessage to receive EventBusBean posts; the registration is never removed
        // and lasts as long as the application object.
        EventBus.getDefault().register(this);

        OaidUtil.loadLib();

        EvraliaConfig.sIsEvraLia = isEvraLia();
        EvraliaConfig.sIsPrivatized = isPrivatized();
        EvraliaConfig.sIsEnterprise = isEnterprise();
        EvraliaConfig.sIsAvicaEnterprise = isAvicaEnterprise();
        EvraliaConfig.sIsAvica= isAvica();

        initNetworkListener();

        // Only EvraLia and privatized builds replace the shortcut-settings label.
        if(EvraliaConfig.sIsEvraLia || EvraliaConfig.sIsPrivatized ){
            StaticData.EVRALIA_DESKTOP_SHORTCUT_KEY_SETTINGS = "快捷键设置";
        }

        // Only Avica builds turn on ControledApi's app check.
        if(EvraliaConfig.sIsAvica){
            ControledApi.setCheckApp(true);
        }
    }

    private void initNetworkListener() {
        // Matches validated networks that use either cellular or Wi-Fi; several transport types in
        // one NetworkRequest are alternatives, not all required.
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                .build();
        // The callback only logs and is never unregistered. registerNetworkCallback throws
        // SecurityException without the ACCESS_NETWORK_STATE permission.
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        manager.registerNetworkCallback(request, new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                L.i(TAG, "onAvailable" + network);
            }

            @Override
            public void onLost(Network network) {
                super.onLost(network);
                L.i(TAG, "onLost" + network);
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                // Logs whether the network is still validated each time its capabilities change.
                final boolean hasInternetCapability = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                L.i(TAG, "current net state " + hasInternetCapability);
            }
        });
    }

    /**
     * Delivered on the main thread; events with any other flag are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBusBean message) {
        // flag of the proxy gateway port reset event
        if (message.flag == -570425345) {
            L.i(TAG, "====PRXOY_RESET_GATEWAY_PORT " + " gatewayAddr" + " port=" + message.val1);
            // Passes val1 to FlutterPluginHelper.resetPort without checking it.
            FlutterPluginHelper.resetPort(message.val1);
        }
    }

    private void initActivityListener() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Appending on creation keeps the list in creation order, which getCurrentContext
                // uses to pick the newest activity.
                sActivities.add(activity);
                L.i(TAG, "onActivityCreated", activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                L.i(TAG, "onActivityStarted", activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                L.i(TAG, "onActivityResumed", activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                L.i(TAG, "onActivityPaused", activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                L.i(TAG, "onActivityStopped", activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing on destroy keeps finished activities out of getCurrentContext and drops
                // the list's reference to them.
                sActivities.remove(activity);
                L.i(TAG, "onActivityDestroyed" + activity);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration.getLocales needs API level 24 or higher.
        L.i(TAG, "onConfigurationChanged " + newConfig.getLocales().get(0).getDisplayLanguage());

        // With no live activities there is nothing to refresh here; application resources still go
        // through getResources.
        if(sActivities.isEmpty()){
            return;
        }

        // Updates the application first and then only DesktopActivity instances; activities that
        // extend BaseActivity reapply the language in their own onConfigurationChanged.
        LanguageUtil.changeAppLanguage(MApp.this);
        for (Activity activity : sActivities) {
            if (activity instanceof DesktopActivity) {
                LanguageUtil.changeAppLanguage(activity);
            }
        }
    }

    /**
     * 设置Bugly异常捕获
     */
    public void initBugly() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        // When the crash reporter handles a crash, this callback builds a JSON record of device
        // properties and the error, logs it, replaces the last crash log with it, and returns it
        // under the key CrashReport for the reporter to attach.
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {

            @Override
            public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {

                JSONObject crashMessage = new JSONObject();
                try {
                    //时间
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // Timestamps use a fixed GMT+08 zone, so they do not follow the phone's time
                    // zone setting.
                    sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
                    String sysTime = sdf.format(new Date(System.currentTimeMillis()));
                    //获取手机信息
                    if (null != mContext) {
                        // Skipped when a crash happens before onCreate assigns mContext; the
                        // remaining device fields come from Build and need no context.
                        crashMessage.put("手机信息 手机名称=", Settings.Global.getString(MApp.mContext.getContentResolver(), Settings.Global.DEVICE_NAME));
                    }
                    crashMessage.put("手机信息 手机型号=", android.os.Build.MODEL);
                    crashMessage.put("手机信息 手机品牌=", android.os.Build.BRAND);
                    crashMessage.put("手机信息 厂商名=", android.os.Build.MANUFACTURER);
                    crashMessage.put("手机信息 产品名=", android.os.Build.PRODUCT);
                    crashMessage.put("手机信息 主板名=", android.os.Build.BOARD);
                    crashMessage.put("手机信息 手机Android 版本=", android.os.Build.VERSION.RELEASE);
                    crashMessage.put("手机信息 SDK版本号=", android.os.Build.VERSION.SDK_INT);
                    //异常信息
                    crashMessage.put(CRASHTIME, sysTime);
                    crashMessage.put(ERRORTYPE, errorType);
                    crashMessage.put(ERRORTYPE, errorType);
                    crashMessage.put(ERRORMESSAGE, errorMessage);
                    crashMessage.put(ERRORSTACK, errorStack);
                } catch (JSONException ex) {
                    // A JSONException stops filling at the failing field, but the partly filled
                    // object is still logged, saved and returned below.
                    L.i(TAG, "initBugly", L.getExceptionString(ex));
                }
                L.e(TAG, crashMessage.toString());
                // Deleting before appending keeps only the newest crash record in the last-crash
                // log instead of letting records pile up.
                Utils.deletes(new File(L.getLastCrashLogDir()));
                Utils.append(L.getLastCrashLogDir(), crashMessage.toString());
                Map<String, String> map = new LinkedHashMap<>();
                map.put("CrashReport", crashMessage.toString());

                return map;
            }
        });
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
    }

    @Override
    public Resources getResources() {
        // Runs on every resource lookup through the application, so each caller gets Resources
        // that have already passed through LanguageUtil.changeResLanguage.
        Resources res = super.getResources();
        LanguageUtil.changeResLanguage(res);
        return res;
    }

}
