package com.welrarex.core.log;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Builds one line of the log file: time, process(pid), thread, level, tag and text.
 */
public class Formatter {
    private static String processName;

    public static String format(Context ctx, String level, String tag, String text) {
        if (processName == null) {
            processName = Utils.getCurrentProcessName(ctx);
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        return time + " " + processName + "(" + android.os.Process.myPid() + ") ["
                + Thread.currentThread().getName() + "] " + level + " " + tag + text;
    }
}
