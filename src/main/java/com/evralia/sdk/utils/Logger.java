/*
 * Thin logging helpers over L: i joins its arguments with Arrays.toString, and printStackTrace
 * logs a short slice of the current thread's stack.
 */
package com.evralia.sdk.utils;

import com.welrarex.core.log.L;

import java.util.Arrays;

/**
 * 日志.
 */
public class Logger {

    public static void i(String tag, Object... args) {
        L.i(tag, Arrays.toString(args));
    }

    /**
     * Keeps only the 4th, 5th and 6th frames of the current stack, each written as
     * file.method.line and followed by two spaces.
     */
    public static synchronized void printStackTrace(String tag) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        int count = 0;
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement traceElement : stackTrace) {
            count++;
            if (count <= 3) {
                continue;
            }
            if (count >= 7) {
                break;
            }
            sb.append(traceElement.getFileName()).append(".")
                    .append(traceElement.getMethodName()).append(".")
                    .append(traceElement.getLineNumber())
                    .append("  ");
        }
        // The builder is passed as a single vararg, so the logged text is wrapped in brackets, as
        // in "[A.java.run.12  ]".
        Logger.i(tag, sb);
    }
}
