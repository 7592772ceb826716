package com.example.evralia_sdk_flutter;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Robolectric's clock, except that SystemClock.sleep off the main thread really sleeps, as on a device. (Robolectric's
 * own sleep only moves the shared clock on at once, so a worker thread that polls with sleep spins and races the
 * main looper's clock ahead.) Registered for all tests in robolectric.properties.
 */
@Implements(SystemClock.class)
public class RealSleepSystemClock extends ShadowPausedSystemClock {
    @Implementation
    protected static void sleep(long ms) {
        if (Looper.getMainLooper().isCurrentThread()) {
            ShadowPausedSystemClock.sleep(ms);
            return;
        }
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
