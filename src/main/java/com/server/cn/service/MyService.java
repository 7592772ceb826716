package com.server.cn.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

import com.welrarex.core.log.L;
import com.welrarex.core.util.DateUtil;
import com.server.cn.config.LConfig;

public class MyService extends Service {

    private final MyBroadcast myBroadcast   = new MyBroadcast();


    /**
     * Channel id "EvraLia" is also used by WsService2, so both services post to the same channel.
     */
    private void notification(){
        String CHANNEL_ID = "EvraLia";

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID + " Service",
                NotificationManager.IMPORTANCE_HIGH);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notificationManager.createNotificationChannel(channel);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);

        builder.setContentTitle(CHANNEL_ID) // title for notification
                .setContentText(CHANNEL_ID + " Service");  // message for notification
        builder.setChannelId(CHANNEL_ID);
        builder.setOngoing(true);
        // 设置默认的声音、震动和LED灯效果
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setAutoCancel(true) // clear notification after click
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setOnlyAlertOnce(true)
                .setWhen(System.currentTimeMillis());

        // 前台服务通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // From API 34 the foreground service type must be passed. It has to match a type
            // declared for this service in the manifest, or startForeground throws.
            startForeground(1, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
        }else {
            startForeground(1, builder.build());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Go foreground first, so the service is in the foreground soon after it is started.
        notification();
        // power() dereferences this static field, so it must be set before power() runs.
        // onStartCommand always runs after onCreate.
        powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
        battory();
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        power();
        return super.onStartCommand(intent, flags, startId);
    }

    private static PowerManager powerManager = null;

    private static PowerManager.WakeLock wakeLock = null;

    /**
     * Any previous lock is released first, so at most one lock is held at a time. A new lock is
     * taken only when LConfig.isStart is true and more than 30 minutes (1,800,000 ms) have passed
     * since the later of the last screen-off or the last wake.
     */
    public synchronized static void power(){
        if (wakeLock != null){
            wakeLock.release();
            wakeLock = null;
        }
        long l = System.currentTimeMillis();
        // screenOffLastTime starts at 0, so the first call after launch passes this check.
        if (l - ScreenOffReceiver.screenOffLastTime > 30 * 60 * 1000L) {
            if (LConfig.isStart) {
                L.i("--------", "当前屏幕 是否息屏 = " + !powerManager.isInteractive() + " " + DateUtil.getNowTime());
                // 创建WakeLock对象
                wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "YourWakeLockTag");
                // 获取WakeLock
                wakeLock.acquire(50000L); // 50s自动释放
                // Resetting the timestamp here also throttles repeated wakes to one per 30
                // minutes.
                ScreenOffReceiver.screenOffLastTime = l;
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in battory() during onCreate.
        unregisterReceiver(myBroadcast);
        L.i("MyService", "----onDestroy----");
    }

    private void battory(){
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(myBroadcast, filter);
    }

    private static class MyBroadcast extends BroadcastReceiver {
        /**
         * The -1 start value makes the first reading always differ, so it is always logged.
         */
        private float batteryPercent = -1;
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // Percent equals level × 100 / scale. For example, level 45 and scale 50 give 90.0.
            float v = (float) (level * 100) / scale;
            if (batteryPercent != v){
                batteryPercent = v;
                L.i("--------", "电量 batteryPercent = " + batteryPercent);
            }
        }
    }

}
