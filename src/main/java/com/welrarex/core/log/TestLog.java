/*
 * A second log channel with its own test.txt file, reusing L's directory and file-writing rules. i
 * writes only while its showLog flag is true, and deleteLog removes that file.
 */
package com.welrarex.core.log;

import android.util.Log;

public class TestLog {
    private static final String fileName = "test.txt";
    private static final String TAG = "test";
    private static boolean showLog;

    public static void i(String text) {
        if (showLog) {
            Log.i(TAG, text);
            L.writeLog(TAG, text, fileName);
        }
    }

    public static void i(String tag, String text) {
        if (showLog) {
            Log.i(tag, text);
            L.writeLog(tag, text, fileName);
        }
    }

    /**
     * 删除当前日志文件
     */
    public static void deleteLog() {
        L.deleteLogFile(fileName);
    }

}
