package com.evralia.sdk.utils;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class FastClickUtils {
    private static final Map<View, Long> lastTimes = new WeakHashMap<>();

    /**
     * True when the last accepted call for this view was less than intervalMs ago; otherwise this
     * call is accepted and its time recorded.
     */
    public static boolean isFast(View view, long intervalMs) {
        long now = System.currentTimeMillis();
        Long last = lastTimes.get(view);
        if (last != null && now - last < intervalMs) {
            return true;
        }
        lastTimes.put(view, now);
        return false;
    }
}
