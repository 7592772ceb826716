/*
 * A process-wide uncaught-exception handler kept as a singleton. init saves the previous default
 * handler and installs this one. On a crash, handleException builds a report from device info and
 * stack traces, appends it to the crash log path from L, and passes it to an optional callback. It
 * then hands the crash to the saved handler, or sleeps three seconds and kills the process.
 * resetApp is only stored here.
 */
package com.welrarex.core.log;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;

public class CrashCatcher implements Thread.UncaughtExceptionHandler {

    protected final static String TAG = "[crash]";
    /**
     * Captured in init; null if no default handler was installed before.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private static CrashCatcher instance = new CrashCatcher();


    private boolean resetApp = true;
    private Context ctx;

    private CrashCatcher() {
    }

    public static CrashCatcher getInstance() {
        return instance;
    }

    public void init(Context ctx) {
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);

        this.ctx = ctx;
    }

    public void setResetApp(boolean resetApp) {
        this.resetApp = resetApp;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaughtException : ", ex);

        // handleException always returns true, so the branch depends only on whether a previous
        // handler was saved.
        if (handleException(ex) && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // Waits 3000 ms before killProcess ends the process.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.e(TAG, "Error : ", e);
            }
            Log.e(TAG, "Error : ", ex);
            android.os.Process.killProcess(android.os.Process.myPid());

        }
    }

    /**
     * @param ex
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(final Throwable ex) {
        String log = generateCrashLog(ex);
        L.i(TAG, "handleException:" + log);
        String logFile = L.getCrashLogDir();
        Utils.append(logFile, log);
        // The callback is optional and receives the same text that was appended to the crash log.
        if (callback != null) {
            callback.finish(log);
        }
        return true;
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void finish(String info);
    }

    /**
     * Reads the context stored by init.
     */
    public String collectDeviceInfo() {
        StringBuffer sb = new StringBuffer();
        try {
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                sb.append("versionName = ").append(versionName).append("\n");
                sb.append("versionCode = ").append(versionCode).append("\n");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "an error occured when collect package info", e);
        }
        // Reflects every declared static field of Build; a field whose value is null throws in
        // toString, and that field is skipped.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                sb.append(field.getName()).append("=").append(field.get(null).toString()).append("\n");
                Log.d(TAG, field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Log.e(TAG, "an error occured when collect crash info", e);
            }
        }
        return sb.toString();
    }


    /**
     * 生成错误日志
     *
     * @return 错误信息
     */
    private String generateCrashLog(final Throwable ex) {
        StringWriter info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // Prints each cause in turn until getCause returns null.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        // Device info comes first, followed by the stack traces.
        String result = collectDeviceInfo() + info.toString();
        printWriter.close();
        return result;
    }


}
