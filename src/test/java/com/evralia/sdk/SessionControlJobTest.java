package com.evralia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Flutter controls the running session. */
@RunWith(RobolectricTestRunner.class)
public class SessionControlJobTest {
    private static String text(DesktopActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void flutterSwitchesAndDisconnects() {
        DesktopSession s = DesktopSession.open(DesktopSession.WINDOWS, DesktopSession.POINTER);
        s.host.call("controlSwitch", new ArrayList<>(Arrays.asList(true, false, null, null)), 200);
        assertTrue(s.host.readNativeLog().contains("QdpBigger.setControlDataSwitch([01], [00], [], [])"));

        assertEquals(true, s.host.call("manualDisconnect", null, 300).value);
        assertTrue(s.host.readNativeLog().contains("QdpBigger.RayStreamStop()"));
        assertEquals(s.activity.getString(R.string.connection_disconnected), text(s.activity, R.id.title));
        s.activity.findViewById(R.id.action_button).performClick();
        s.host.loop(300);
        assertTrue(s.activity.isDestroyed());
        assertEquals(Collections.singletonList("abcd"), s.host.sent("closeRemote"));

        s.host.call("showExitDialog", null, 100);
        assertTrue(s.out.stream().anyMatch(l -> l.startsWith("android start (not here)") && l.contains(Intent.CATEGORY_HOME)));
    }

    /** The remote side ends the session: with a reason it is shown, without one the screen closes at once. */
    @Test
    public void closedOrLimitedByTheRemoteSide() {
        DesktopSession s = DesktopSession.open(DesktopSession.WINDOWS, DesktopSession.POINTER);
        s.host.call("closeRemoteControllerMethod", list(1, ""), 300);
        assertTrue(s.activity.isDestroyed());

        s = DesktopSession.open(DesktopSession.WINDOWS, DesktopSession.POINTER);
        s.host.call("closeRemoteControllerMethod", list(1, "taken over"), 300);
        assertEquals("taken over", text(s.activity, R.id.dialog_content));
        assertFalse(s.activity.isFinishing());
        s.activity.findViewById(R.id.confirm_button).performClick();
        s.host.loop(300);
        assertTrue(s.activity.isDestroyed());

        s = DesktopSession.open(DesktopSession.WINDOWS, DesktopSession.POINTER);
        s.host.call("alertConnectCountLimited", null, 2300);
        assertEquals(s.activity.getString(R.string.connect_count_limited), text(s.activity, R.id.dialog_content));
        s.activity.findViewById(R.id.confirm_button).performClick();
        s.host.loop(300);
        assertTrue(s.activity.isDestroyed());
    }

    private static List<Object> list(Object... o) {
        return new ArrayList<>(Arrays.asList(o));
    }
}
