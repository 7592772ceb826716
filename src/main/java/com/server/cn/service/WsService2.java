package com.server.cn.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

public class WsService2 extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        // Uses the same "EvraLia" channel id and notification id 1 as MyService.
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel("EvraLia", "EvraLia Service",
                NotificationManager.IMPORTANCE_HIGH);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notificationManager.createNotificationChannel(channel);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "EvraLia");

        builder.setContentTitle("EvraLia") // title for notification
                .setContentText("EvraLia Service");  // message for notification
        builder.setChannelId("EvraLia");
        builder.setOngoing(true);
        // 设置默认的声音、震动和LED灯效果
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setAutoCancel(true) // clear notification after click
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setOnlyAlertOnce(true)
                .setWhen(System.currentTimeMillis());

        // 前台服务通知
        startForeground(1, builder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // START_STICKY asks the system to recreate the service after it is killed. The restart may
        // deliver a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // true removes the ongoing notification along with the foreground state.
        stopForeground(true);
    }
}
