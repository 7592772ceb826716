package com.example.evralia_sdk_flutter;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evralia.sdk.config.EvraliaConfig;
import com.zalbero.sdk.cn.config.RayConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The SDN proxy and network checks from Flutter, and the native proxy's events back to Flutter. */
@RunWith(RobolectricTestRunner.class)
public class ProxyJobTest {
    @Test
    public void proxyCallsReachTheNativeProxyAndItsConnectionReachesFlutter() {
        FlutterTestHost h = new FlutterTestHost(s -> { });
        Object id = answer(h, "initProxy", list("/tmp/sdn", new byte[] {1, 2}, 7000));
        assertTrue(id instanceof String && !((String) id).isEmpty());
        long handle = (Long) h.call("createConnection", list("abc12", true), 0).value;
        waitFor(h, () -> !h.sent("proxyConnected").isEmpty());
        assertEquals(asList(handle, 0), h.sent("proxyConnected").get(0));
        assertTrue((Integer) h.call("createHttpService", list(handle, "false"), 0).value > 0);
        assertEquals(true, h.call("closeHttpService", (int) handle, 0).value);
        assertEquals(true, h.call("addAllowPort", list(String.valueOf(handle), 5000), 0).value);
        assertEquals(0, h.call("getConnectionDropRate", handle, 0).value);
        assertEquals(0, answer(h, "fetchSDNLatency", null));
        assertEquals(asList(0, "Unknown"), answer(h, "getNatType", list("stun.example", "3478")));
        assertEquals(0, answer(h, "getNatBehavior", list("stun.example", 3478)));
        assertEquals("127.0.0.1:7000", answer(h, "getSDNRelayRootAddress", null));
        assertEquals(true, h.call("setHostFocusRelay", map("focusRelayState", true, "sdnId", "abc12"), 0).value);
        assertEquals("error", h.call("setHostFocusRelay", map("focusRelayState", true, "sdnId", "xyz"), 0).kind);
        List<String> log = h.readNativeLog();
        assertTrue(log.containsAll(asList("EvraLiaProxy.initProxy(\"/tmp/sdn\", [01 02], 7000)",
                "EvraLiaProxy.createNewConnection(\"abc12\", true)", "EvraLiaProxy.closeHttpService(" + handle + ")",
                "EvraLiaProxy.addSdnId(" + handle + ", 5000)", "EvraLiaProxy.getNatType(\"stun.example\", 3478)",
                "EvraLiaProxy.setFocusRelay(703506, true)")));
    }

    @Test
    public void aConnectedCaptureLinkResetsTheGatewayOnlyForTheSessionsSdnId() throws Exception {
        FlutterTestHost h = new FlutterTestHost(s -> { });
        EvraLiaRayFile file = field(FlutterAndNativeHelper.INSTANCE, "evraliaRayFile");
        assertTrue(gatewayReset(h, "aa", true)); // no session yet
        file.mSdnId = "bb";
        assertFalse(gatewayReset(h, "aa", true));
        assertFalse(gatewayReset(h, "bb", false));
        assertTrue(gatewayReset(h, "bb", true));
    }

    /** Connects; true when the gateway was reset to the link's new local port. */
    private static boolean gatewayReset(FlutterTestHost h, String sdnId, boolean capture) {
        h.toFlutter.clear();
        h.readNativeLog();
        h.call("createConnection", list(sdnId, String.valueOf(capture)), 0);
        waitFor(h, () -> !h.sent("proxyConnected").isEmpty());
        h.loop(50);
        int port = -1;
        boolean reset = false;
        for (String l : h.readNativeLog()) {
            if (l.startsWith("EvraLiaRayFile.intLocalProxyPort(")) {
                String[] p = l.substring(33).split(", ");
                port = Integer.parseInt(capture ? p[0] : p[1]);
            }
            reset |= l.equals("QdpBigger.RayStreamResetGateway(\"127.0.0.1:" + port + "\")");
        }
        assertTrue(port > 0);
        return reset && RayConfig.gatewayPort == port;
    }

    @Test
    public void nativeProxyEventsFromANativeThreadArePostedToFlutter() throws Exception {
        FlutterTestHost h = new FlutterTestHost(s -> { });
        EvraLiaProxy proxy = field(FlutterAndNativeHelper.INSTANCE, "evraLiaProxy");
        Thread t = new Thread(() -> {
            nativeCall(proxy, "onSDNRouteChangeCallback", 9L, 2);
            nativeCall(proxy, "onTcpConnectedCallback", 9L, "user");
            nativeCall(proxy, "onTcpDisConnectedCallback", 9L);
        });
        t.start();
        t.join();
        assertTrue(h.toFlutter.isEmpty());
        h.loop(50);
        assertEquals(asList(9L, 2), h.sent("sdnRouteChange").get(0));
        assertEquals(asList(9L, "user"), h.sent("tcpConnected").get(0));
        assertEquals(9L, h.sent("tcpDisconnected").get(0));
        assertEquals(2, (int) EvraliaConfig.sEvraliaLinkType.get(9L));
    }

    /** The reply of a call answered from a worker thread. */
    static Object answer(FlutterTestHost h, String method, Object args) {
        FlutterTestHost.Reply r = h.call(method, args, 0);
        waitFor(h, () -> r.kind != null);
        return r.value;
    }

    static void waitFor(FlutterTestHost h, BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            h.loop(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** A list as Flutter's codec delivers it. */
    static ArrayList<Object> list(Object... items) {
        return new ArrayList<>(asList(items));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    /** Calls a private callback the way the native library does. */
    static void nativeCall(Object o, String name, Object... args) {
        try {
            for (Method m : o.getClass().getDeclaredMethods()) {
                if (m.getName().equals(name)) {
                    m.setAccessible(true);
                    m.invoke(o, args);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
