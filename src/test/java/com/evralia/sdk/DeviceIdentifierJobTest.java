package com.evralia.sdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.evralia.sdk.oaid.PushMessageService;
import com.example.evralia_sdk_flutter.FlutterTestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/** getDeviceIdentifier answers, then reports the IMEI slot (empty from Android 10) and the first id found. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdentifierJobTest {
    @Before
    @After
    public void forgetIds() throws Exception {
        Field f = FlutterPluginHelper.class.getDeclaredField("uniqueId");
        f.setAccessible(true);
        f.set(null, null);
        PushMessageService.jpushId = "";
    }

    /** Waits for the reports: the JPush id is polled for about ten seconds, as on a device. */
    private static List<Object> identify(FlutterTestHost h, int reports) {
        assertEquals(true, h.call("getDeviceIdentifier", null, 0).value);
        for (int i = 0; i < 1500 && h.sent("androidDeviceIdentifier").size() < reports; i++) {
            h.loop(10);
        }
        return h.sent("androidDeviceIdentifier");
    }

    @Test
    public void getDeviceIdentifierReportsBothSlots() {
        FlutterTestHost h = new FlutterTestHost(s -> { });
        // no advertising id, OAID not supported, JPush not registered
        assertEquals(asList(asList(1, ""), asList(0, "")), identify(h, 2));
    }

    @Test
    public void aJPushIdIsReportedOnceFoundThenFromTheCache() {
        FlutterTestHost h = new FlutterTestHost(s -> { });
        new PushMessageService().onRegister(h.app, "rid");
        assertEquals(asList(asList(1, ""), asList(0, "JPUSH-rid")), identify(h, 2));
        PushMessageService.jpushId = "";
        h.toFlutter.clear();
        assertEquals(asList(asList(0, "JPUSH-rid"), asList(1, "")), identify(h, 2));
    }
}
