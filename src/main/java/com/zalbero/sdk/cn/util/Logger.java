/*
 * Thin logging helpers that forward to L.i, one joining varargs and one logging a short slice of
 * the caller's stack.
 */
package com.zalbero.sdk.cn.util;

import com.welrarex.core.log.L;

import java.util.Arrays;

/**
 * Logger类
 */

public class Logger {

	/**
	 * All arguments are joined into one bracketed list, so i(T, "a", 1) logs "[a, 1]".
	 */
	public static void i(String TAG, Object... args) {
		L.i(TAG,Arrays.toString(args));
	}

	public static synchronized void printStackTrace(String TAG) {
		StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
		StringBuilder builer = new StringBuilder();
		//跳过3,至多打印3层
		int curDeep = 0;
		for (StackTraceElement traceElement : stackTrace
		) {
			curDeep++;
			// Only frames 4 to 6 are appended; the first three are skipped, and frame 7 ends the
			// loop.
			if (curDeep > 3) {
				if (curDeep >= 7) {
					break;
				}
				builer.append(traceElement.getFileName()).append(".").append(traceElement.getMethodName()).append(".").append(traceElement.getLineNumber());
				builer.append("  ");
			}
		}
		i(TAG,builer);
	}

}
