package com.evralia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalbero.sdk.cn.config.RayConfig;
import com.zalbero.sdk.cn.config.ServerType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** connectRemoteDesktop opens DesktopActivity, which connects through the native library. */
@RunWith(RobolectricTestRunner.class)
public class ConnectJobTest {
    @Test
    public void connectRemoteDesktopConnectsDesktopActivity() {
        DesktopSession s = DesktopSession.open(DesktopSession.MAC, DesktopSession.POINTER);
        assertEquals(ServerType.MAC, RayConfig.serverType);
        assertEquals("127.0.0.1", s.activity.getIntent().getStringExtra("serverIp"));
        assertEquals(40002, s.activity.getIntent().getIntExtra("serverPort", 0));
        Map<String, Object> relay = new HashMap<>();
        relay.put("targetDeviceId", "123456789");
        relay.put("sdnId", "abcd");
        relay.put("focusRelayState", false);
        assertEquals(relay, s.host.sent("setFocusRelay").get(0));
        assertTrue(s.connectLog.toString(), s.connectLog.stream().anyMatch(l -> l.startsWith(
                "QdpBigger.startConnection(\"127.0.0.1:40001\", \"127.0.0.1:40002\", 2,") && l.endsWith(", 2)")));
    }
}
