package com.example.evralia_sdk_flutter;

import static com.example.evralia_sdk_flutter.ProxyJobTest.list;
import static com.example.evralia_sdk_flutter.ProxyJobTest.map;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** resetPoxyPort: the gateway follows Flutter's new proxy port only for the session's sdnId; every call is answered. */
@RunWith(RobolectricTestRunner.class)
public class FlutterToMainResetPortTest {
    @Test
    public void resetPoxyPortResetsTheGatewayOnlyForTheSessionsSdnId() throws Exception {
        FlutterTestHost h = new FlutterTestHost(s -> { });
        Field sdnId = FlutterToMain.class.getDeclaredField("sdnId");
        sdnId.setAccessible(true);
        Object old = sdnId.get(null);
        sdnId.set(null, null); // no session yet
        try {
            assertEquals(true, h.call("resetPoxyPort", list("s1", 4001), 0).value);
            FlutterToMain.INSTANCE.setSdnId("s1");
            assertEquals(true, h.call("resetPoxyPort", list("s2", 4002), 0).value);
            assertEquals(true, h.call("resetPoxyPort", list("s1", "4003"), 0).value);
            assertEquals(singletonList("QdpBigger.RayStreamResetGateway(\"127.0.0.1:4003\")"), h.readNativeLog());
            assertEquals("error", h.call("resetPoxyPort", map("s1", 4004), 0).kind);
            assertEquals("error", h.call("resetPoxyPort", list("s1"), 0).kind);
            assertEquals("error", h.call("resetPoxyPort", list("s1", "x"), 0).kind);
        } finally {
            sdnId.set(null, old);
        }
    }
}
