package com.server.cn.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.WindowMetrics;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.welrarex.core.log.L;
import com.server.cn.config.LConfig;
import com.server.cn.jni.RayStreamServer;

/**
 * This foreground service owns the screen capture session, the native stream server and the
 * rotation tracking, from onStartCommand until onDestroy.
 */
public class CaptureService extends Service {

    private final String TAG = "[推流服务]";

    public static Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        L.i(TAG, "onCreate");
        // The Handler is static and bound to the thread that creates the service. onDestroy clears
        // its pending messages, but the reference itself is kept.
        handler = new Handler();
        startBackgroundRun();
        initScreenReceiver();
    }

    private ScreenOffReceiver screenOffReceiver;

    private void initScreenReceiver() {
        screenOffReceiver = new ScreenOffReceiver();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenOffReceiver, intentFilter);
    }

    private void startBackgroundRun() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel = new NotificationChannel("EvraLia", "EvraLia Service", NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notificationManager.createNotificationChannel(notificationChannel);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "EvraLia");
        notificationBuilder.setContentTitle("EvraLia")
                .setContentText("EvraLia Service");
        notificationBuilder.setChannelId("EvraLia");
        notificationBuilder.setOngoing(true);
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
        notificationBuilder.setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setOnlyAlertOnce(true).setWhen(System.currentTimeMillis());
        // This is the device SDK level, not the target SDK. From API 34 on, a media projection
        // service must declare its foreground type when it starts.
        int targetSdkVersion = Build.VERSION.SDK_INT;
        if (targetSdkVersion >= 34) {
            startForeground(1, notificationBuilder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(1, notificationBuilder.build());
        }
    }

    private MediaProjection mMediaProjection;
    private MediaProjectionUtils mMediaProjectionUtils;
    private JniImpl jniImpl;
    private ServiceManager serviceManager;
    private WindowManager.IRotationListener mRotationListener;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent data = null;
        if (intent != null) {
            data = intent.getParcelableExtra("data");
        }
        // Without the projection result Intent, capture cannot start. LConfig.isStart is cleared,
        // and the native server is never initialised.
        if (data == null) {
            LConfig.isStart = false;
            L.i(TAG, "---onStartCommand--- 没有获取到摄像头权限");
            return super.onStartCommand(intent, flags, startId);
        }
        RayStreamServer.init();
        L.i(TAG, "---start--- vedioWidth = " + LConfig.vedioWidth + " vedioHeight=" + LConfig.vedioHeight);
        L.i(TAG, "connectType=" + LConfig.connectType + "  port=" + LConfig.serverPort);
        // The native server must be running before the JNI listener is attached later in this
        // method.
        RayStreamServer.start(LConfig.connectType.value(), LConfig.vedioWidth, LConfig.vedioHeight, LConfig.serverPort);
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getApplicationContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        mMediaProjection = mediaProjectionManager.getMediaProjection(Activity.RESULT_OK, data);
        mMediaProjectionUtils = new MediaProjectionUtils();
        mMediaProjectionUtils.init(mMediaProjection);
        jniImpl = new JniImpl(this, mMediaProjection, mMediaProjectionUtils);
        RayStreamServer.setJniListener(jniImpl);
        serviceManager = new ServiceManager();
        LConfig.oldRotation = serviceManager.getWindowManager().getRotation();
        LConfig.verScreenValue = LConfig.oldRotation;
        android.view.WindowManager wm = (android.view.WindowManager) getSystemService(WINDOW_SERVICE);
        int verScreenW, verScreenH;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = wm.getMaximumWindowMetrics();
            // Both paths store the long side in verScreenW regardless of the current orientation.
            // For example, 1080x2400 gives W=2400 and H=1080.
            verScreenW = Math.max(windowMetrics.getBounds().width(), windowMetrics.getBounds().height());
            verScreenH = Math.min(windowMetrics.getBounds().width(), windowMetrics.getBounds().height());
        } else {
            DisplayMetrics dis = new DisplayMetrics();
            wm.getDefaultDisplay().getRealMetrics(dis);
            verScreenW = Math.max(dis.widthPixels, dis.heightPixels);
            verScreenH = Math.min(dis.widthPixels, dis.heightPixels);
        }
        // These are deliberately swapped, so the initial screen size is portrait: width is the
        // short side and height the long side.
        LConfig.screenW = verScreenH;
        LConfig.screenH = verScreenW;
        L.i(TAG, "---start--- oldRotation = " + LConfig.oldRotation + " verScreenValue=" + LConfig.verScreenValue);
        L.i(TAG, "---start--- screenW = " + LConfig.screenW + " screenH=" + LConfig.screenH);
        // The listener runs on a system thread. It locks the service, the same monitor that rotate
        // uses, and forces a rotate only when the reported rotation actually changed.
        mRotationListener = (oldRotation) -> {
            synchronized (CaptureService.this) {
                L.i(TAG, "---onRotationChanged == " + oldRotation);
                L.i(TAG, "--- onRotationChanged --- oldRotation = " + LConfig.oldRotation + " verScreenValue=" + LConfig.verScreenValue);
                if (LConfig.oldRotation != oldRotation) {
                    LConfig.oldRotation = oldRotation;
                    L.i(TAG, "---onRotationChanged 22== " + oldRotation);
                    rotate(true);
                }
            }
        };
        serviceManager.getWindowManager().registerRotationListener(mRotationListener);
        // A native-side request re-derives the size but pushes it only when the orientation parity
        // differs from the start.
        jniImpl.setCallback(() -> rotate(false));
        return START_STICKY;
    }

    private synchronized void rotate(boolean isForce) {
        int verScreenW = Math.max(LConfig.screenW, LConfig.screenH);
        int verScreenH = Math.min(LConfig.screenW, LConfig.screenH);
        // Rotations 0 to 3 whose parity differs from the starting value mean the device has turned
        // 90 degrees, so the long side becomes the width. For example, a start of 0 and a current
        // value of 1 gives landscape.
        if (LConfig.verScreenValue != LConfig.oldRotation && (LConfig.verScreenValue % 2) != (LConfig.oldRotation % 2)) {
            LConfig.screenW = verScreenW;
            LConfig.screenH = verScreenH;
        } else {
            LConfig.screenW = verScreenH;
            LConfig.screenH = verScreenW;
            // An unforced call that lands back on the starting parity resets the size to portrait
            // without notifying the native side.
            if (!isForce) {
                return;
            }
        }
        L.i(TAG, "当前屏幕：screenW=" + LConfig.screenW + " screenH=" + LConfig.screenH);
        if (jniImpl != null) {
            jniImpl.rotationScreen(LConfig.screenW, LConfig.screenH);
        }
    }


    private final IBinder mBinder = new LocalBinder();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class LocalBinder extends Binder {
        public CaptureService getService() {
            return CaptureService.this;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.i(TAG, "onDestroy start");
        LConfig.isStart = false;
        // The screen-off receiver is registered in onCreate, so it is always unregistered here.
        unregisterReceiver(screenOffReceiver);
        handler.removeCallbacksAndMessages(null);
        if (mRotationListener != null) {
            // mRotationListener is non-null only if onStartCommand ran to the end, which also
            // guarantees serviceManager exists.
            serviceManager.getWindowManager().unregisterRotationListener(mRotationListener);
            serviceManager.getWindowManager().release();
            mRotationListener = null;
        }
        stopForeground(true);
        if (mMediaProjectionUtils != null) {
            mMediaProjectionUtils.release();
            mMediaProjectionUtils = null;
        }
        if (mMediaProjection != null) {
            mMediaProjection.stop();
            mMediaProjection = null;
        }
        // The listener is cleared before stopping the server, so native callbacks no longer reach
        // the released projection.
        RayStreamServer.setJniListener(null);
        RayStreamServer.stop();
        L.i(TAG, "onDestroy end");
    }
}
