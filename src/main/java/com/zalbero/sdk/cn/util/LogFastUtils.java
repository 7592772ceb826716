/*
 * Passes text to L.i under a tag, either rate-limited per tag or split into fixed-size chunks, and
 * renders an exception's stack trace as a string.
 */
package com.zalbero.sdk.cn.util;

import android.text.TextUtils;

import com.welrarex.core.log.L;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public class LogFastUtils {
	public static final long LOG_EXPIRATION_TIME_MS_5 = 5*1000;
	public static final long LOG_EXPIRATION_TIME_MS_1 = 1*1000;;

	public static final int LOGGER_ENTRY_MAX_LEN = 3600;
	private static final Map<String, Long> logTimeMap = new HashMap<>();
	/**
	 * Only accepted times are stored in logTimeMap, under its lock, and a call inside the window
	 * leaves the time unchanged. With a 1000 ms window, calls at 0, 600 and 1100 ms print at 0 and
	 * 1100.
	 */
	public static void log(String tag,String text, long LOG_EXPIRATION_TIME_MS) {
		long currentTimeMs = System.currentTimeMillis();
		boolean skipTooMuchLog = false;
		synchronized (logTimeMap) {
			if (logTimeMap.containsKey(tag)) {
				long logTimeMs = logTimeMap.get(tag);
				if (currentTimeMs - logTimeMs < LOG_EXPIRATION_TIME_MS) {
					skipTooMuchLog = true;
				} else {
					logTimeMap.put(tag, currentTimeMs);
				}
			} else {
				logTimeMap.put(tag, currentTimeMs);
			}
		}

		if (!skipTooMuchLog) {
			L.i(tag, text);
		}
	}

	public static void longLog(String tag,String str) {
		if(TextUtils.isEmpty(str))return;
		if (str.length() > LOGGER_ENTRY_MAX_LEN){
			// Chunks are 3600 characters and the last takes the remainder, so 8000 characters give
			// 0–3600, 3600–7200 and 7200–8000.
			for (int i = 0; i < str.length(); i += LOGGER_ENTRY_MAX_LEN) {
				if (str.length() <= i + LOGGER_ENTRY_MAX_LEN) {
					L.i(tag, str.substring(i));
				} else {
					L.i(tag, str.substring(i, i + LOGGER_ENTRY_MAX_LEN));
				}
			}
		}
	}

	public static String getExceptionString(Exception e){
		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);
		// printStackTrace writes the whole trace, causes included, into the StringWriter, which is
		// returned as one string.
		e.printStackTrace(printWriter);
		return stringWriter.toString();
	}
}
