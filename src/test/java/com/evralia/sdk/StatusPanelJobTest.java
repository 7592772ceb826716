package com.evralia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.evralia.sdk.config.EvraliaConfig;
import com.evralia.sdk.config.PermissionUtil;
import com.example.evralia_sdk_flutter.FlutterAndNativeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The connection status panel (delay, speed, link type) and its focus relay switch. */
@RunWith(RobolectricTestRunner.class)
public class StatusPanelJobTest {
    private static String text(DesktopActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void panelShowsLinkAndSwitchesFocusRelay() {
        DesktopSession s = DesktopSession.open(DesktopSession.WINDOWS, DesktopSession.POINTER);
        DesktopActivity a = s.activity;
        FlutterAndNativeHelper.INSTANCE.onSDNRouteChange(4294967296L, 2); // the proxy reports a TCP relay route
        s.host.loop(1100);
        a.findViewById(R.id.sample_layout).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.detail_layout).getVisibility());
        assertEquals("0ms", text(a, R.id.details_delay_data));
        assertEquals("0Kbps", text(a, R.id.details_network_speed));
        assertEquals(a.getString(R.string.evralia_desktop_tcp), text(a, R.id.details_link_mode));

        a.findViewById(R.id.focus_replay).performClick(); // not a member's right here: upsell
        s.host.loop(200);
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("NoProDialog"));
        assertFalse(EvraliaConfig.sIsFocusRelay);

        EvraliaConfig.sIsEvraLia = true;
        PermissionUtil.init();
        Map<String, Object> m = new HashMap<>();
        m.put("permissions", "{\"userMemberPermission\":\"{\\\"focusRelay\\\":true}\"}");
        s.host.call("refreshMemberPermission", m, 100);
        a.findViewById(R.id.focus_replay).performClick();
        s.host.loop(1100);
        assertTrue(EvraliaConfig.sIsFocusRelay);
        assertTrue(s.host.readNativeLog().contains("EvraLiaProxy.setFocusRelay(43981, true)"));
        assertEquals(true, ((Map<?, ?>) s.host.sent("setFocusRelay").get(1)).get("focusRelayState"));
        assertEquals(a.getString(R.string.mode_focus_relay), text(a, R.id.details_link_mode));
    }
}
