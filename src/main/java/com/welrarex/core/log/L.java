/*
 * A static logger. i and e write to logcat and, when writing is enabled and a context is set,
 * append a formatted line to log.txt under logDir. i2 writes to logcat only. Every method is gated
 * by showLog, so with showLog false nothing reaches the file even if isWirteLog is true.
 * initWriteLog must run first to set the flags, context and directory.
 */
package com.welrarex.core.log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;

public class L {
    private static final String logFile = "log.txt";
    private static final String TAG = "[welrarex]";
    private static boolean showLog;//是否显示debug的日志
    private static boolean isWirteLog;//是否将日志写入文件
    private static Context mApplicationContext;
    private static String logDir = "/sdcard/welrarex/log";

    public static void initWriteLog(Context context, boolean isShowLog, boolean isWirteLog, String logDirectory) {
        mApplicationContext = context;
        showLog = isShowLog;
        L.isWirteLog = isWirteLog;
        // An empty or null directory keeps the current one, at first "/sdcard/welrarex/log".
        logDir = TextUtils.isEmpty(logDirectory) ? logDir : logDirectory;
    }

    public static String getCrashLogDir() {
        return Utils.getCrashLogPath(logDir);
    }

    /**
     * @return 获取最新的路径.
     */
    public static String getLastCrashLogDir() {
        return Utils.getLastCrashLogPath(logDir);
    }

    public static void i(String text) {
        if (showLog) {
            Log.i(TAG, text);
            writeLog(TAG, text);
        }
    }

    public static void i(String tag, String text) {
        if (showLog) {
            Log.i(tag, text);
            writeLog(tag, text);
        }
    }

    /**
     * Varargs are joined with Arrays.toString, e.g. i("t", 1, "a") logs "[1, a]"; two Strings
     * select the String overload instead.
     */
    public static void i(String tag, Object... objs) {
        i(tag, Arrays.toString(objs));
    }

    public static void i2(String text) {
        if (showLog) {
            Log.i(TAG, text);
        }
    }

    public static void e(String TAG, String text) {
        if (showLog) {
            Log.e(TAG, text);
            writeLog(TAG, text);
        }
    }

    public static void i2(String TAG, String text) {
        if (showLog) {
            Log.i(TAG, text);
        }
    }

    public static void i2(String TAG, Object... objs) {
        i2(TAG, Arrays.toString(objs));
    }

    /**
     * 删除当前日志文件
     */
    public static void deleteLogFile(String fileName) {
        String path = Utils.getLogPath(logDir, fileName);
        File logFile = new File(path);
        if (logFile.exists()) {
            logFile.delete();
        }
    }

    private static void writeLog(String TAG, String text) {
        writeLog(TAG, text, logFile);
    }

    public static void writeLog(String TAG, String text, String fileName) {
        if (isWirteLog && mApplicationContext != null) {
            // Every entry is labelled with the INFO level name, including entries from e.
            String logInfo = Formatter.format(mApplicationContext, LEVEL.INFO.name(), TAG + " ----> ", text);
            String path = Utils.getLogPath(logDir, fileName);
            FileAppender.append(path, logInfo, 10);
        }
    }

    /**
     * @param error
     * @return String 将Exception转换成String, 以便打印输出
     */
    public static String getExceptionString(Exception error) {
        StringWriter info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        error.printStackTrace(printWriter);
        String stacktrace = info.toString();
        return stacktrace;
    }

    /**
     * Only INFO is used in this class.
     */
    enum LEVEL {
        INFO, DEBUG, WARN, ERROR
    }

}
