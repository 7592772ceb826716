package com.welrarex.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * A readable timestamp for logs, e.g. 2024-01-31 10:05:00.
     */
    public static String getNowTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * The current time in a form that is safe in a file name, e.g. 20240131_100500123.
     */
    public static String getFormatNowTime() {
        return new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date());
    }

    /**
     * Elapsed seconds as HH:mm:ss, e.g. 3725 gives 01:02:05.
     */
    public static String convertCutDownTime(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
