package com.evralia.sdk;

import com.example.evralia_sdk_flutter.FlutterTestHost;
import com.module.qjdesktop.nvstream.jni.SingleThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test helper: the keys and text the native stand-in received. A key comes as W (Windows) or M (Mac), + down or - up,
 * the code, then its flags: S shift, C ctrl, A alt, M command, F Fn/keypad (Mac), E extended (Windows).
 */
public final class KeyLog {
    private static final Pattern KEY = Pattern.compile("QdpBigger\\.RayStreamSend(Mac)?Keyboard\\((.*)\\)");

    /** Waits until the key-send thread has run what was queued, then returns the new key and text lines. */
    public static List<String> read(FlutterTestHost host) {
        CountDownLatch done = new CountDownLatch(1);
        SingleThreadUtils.get().submit(done::countDown);
        try {
            done.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        List<String> out = new ArrayList<>();
        for (String l : host.readNativeLog()) {
            Matcher m = KEY.matcher(l);
            if (m.matches()) {
                String[] a = m.group(2).split(", ");
                boolean mac = m.group(1) != null;
                // Windows: down, shift, ctrl, alt, extended, key, locks; Mac: down, caps, shift, ctrl, alt, command, fn, win, keypad, key
                String flags = mac ? "SCAM" : "SCAE";
                int[] at = mac ? new int[]{2, 3, 4, 5} : new int[]{1, 2, 3, 4};
                StringBuilder s = new StringBuilder(mac ? "M" : "W").append("true".equals(a[0]) ? "+" : "-");
                s.append(a[mac ? 9 : 5]);
                for (int i = 0; i < 4; i++) {
                    if ("true".equals(a[at[i]])) {
                        s.append(flags.charAt(i));
                    }
                }
                if (mac && "true".equals(a[8])) {
                    s.append('F');
                }
                out.add(s.toString());
            } else if (l.startsWith("QdpBigger.sendTextData")) {
                out.add(l);
            }
        }
        return out;
    }
}
