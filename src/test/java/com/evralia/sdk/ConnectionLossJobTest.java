package com.evralia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.module.qjdesktop.nvstream.jni.QdpBigger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/** A lost connection shows the reconnect dialog; leaving reports the session to Flutter. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionLossJobTest {
    private static String title(DesktopActivity a) {
        TextView t = a.findViewById(R.id.title);
        return t == null || !t.isShown() ? null : t.getText().toString();
    }

    @Test
    public void failureShowsReconnectAndLeavingReports() {
        DesktopSession s = DesktopSession.open(DesktopSession.WINDOWS, DesktopSession.POINTER);
        QdpBigger.connectStateCallback(3); // the native library reports the connection failed
        s.host.loop(300);
        assertEquals(s.activity.getString(R.string.evralia_desktop_net_closed), title(s.activity));

        s.activity.findViewById(R.id.action_button).performClick(); // give up
        s.host.loop(300);
        assertTrue(s.activity.isDestroyed());
        assertEquals(Collections.singletonList("abcd"), s.host.sent("closeRemote"));
        Map<?, ?> stats = (Map<?, ?>) s.host.sent("sumStatistics").get(0);
        assertEquals("123456789", stats.get("deviceCode"));
        assertEquals(2, s.host.sent("saveShortcutKeyConfiguration").size());
    }

    /** Reconnecting is reported to Flutter; the dialog comes only if the link is not back within 8 s. */
    @Test
    public void reconnectingWaitsBeforeTheDialog() {
        DesktopSession s = DesktopSession.open(DesktopSession.WINDOWS, DesktopSession.POINTER);
        QdpBigger.connectStateCallback(4);
        s.host.loop(100);
        assertFalse(s.isConnected());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Arrays.asList("123456789", 4), s.host.sent("reportConnectionFailure").get(0));
        QdpBigger.connectStateCallback(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertTrue(s.isConnected());
        assertNull(title(s.activity));

        QdpBigger.connectStateCallback(4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(s.activity.getString(R.string.evralia_desktop_net_closed), title(s.activity));

        s.activity.getOnBackPressedDispatcher().onBackPressed(); // leaving asks first
        s.activity.findViewById(R.id.confirm_button).performClick();
        s.host.loop(300);
        assertTrue(s.activity.isDestroyed());
        assertEquals(1, s.host.sent("closeRemote").size());
    }
}
