package com.server.cn;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.provider.Settings;
import android.view.Display;
import android.widget.TextView;

import com.example.evralia_sdk_flutter.FlutterTestHost;
import com.server.cn.config.LConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The controlled side, from Flutter's calls to CaptureService and the native stream server. */
@RunWith(RobolectricTestRunner.class)
public class ControlledJobTest {

    static Map<String, Object> start(int connectType, int port) {
        Map<String, Object> args = new HashMap<>();
        args.put("connectType", connectType);
        args.put("port", port);
        return args;
    }

    @Test
    public void controlledSide() {
        List<String> out = new ArrayList<>();
        FlutterTestHost host = new FlutterTestHost(out::add);
        host.call("requestRecordPermission", null, 300);
        host.call("checkAndroidPermission", null, 100);
        assertEquals(asList(asList(1, true), asList(2, false), asList(1, true)), host.sent("evraliaControlledLinkEvent"));
        host.call("linkingcloseControlledServiceTip", null, 100);
        assertEquals("受控端设备权限发生改变，请检查后并重新连接。", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.welrarex.baselibrary.R.id.msg)).getText().toString());

        host.readNativeLog();
        host.call("startControlled", start(1, 5900), 3000);
        assertEquals(asList(5900), host.sent("capturerPort"));
        assertTrue(host.readNativeLog().contains(
                "RayStreamServer.start(1, " + LConfig.vedioWidth + ", " + LConfig.vedioHeight + ", 5900)"));
        assertTrue(LConfig.isStart); // the native side asked for capture
        host.call("stopControlled", null, 500);
        List<Object> events = host.sent("evraliaControlledLinkEvent");
        assertEquals(asList(asList(4, false), asList(3, false)), events.subList(3, events.size()));
        assertTrue(host.readNativeLog().contains("RayStreamServer.stop()"));
        assertFalse(LConfig.isStart);

        host.call("openAccessibilitySettings", null, 100);
        assertTrue(out.get(out.size() - 1).contains("act=" + Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }

    /** Refused consent, and a start without it: nothing is captured; other names fall through. */
    @Test
    public void withoutConsentNothingIsCaptured() {
        FlutterTestHost host = new FlutterTestHost(s -> {});
        ControledApi.onActivityResult(ControledApi.REQUEST_RECORD, android.app.Activity.RESULT_CANCELED, FlutterTestHost.consent());
        assertFalse(ControledApi.isRecordPermission());
        assertEquals(asList(asList(1, false)), host.sent("evraliaControlledLinkEvent"));
        assertFalse(ControledApi.onActivityResult(7, android.app.Activity.RESULT_OK, FlutterTestHost.consent()));
        host.readNativeLog();
        host.call("startControlled", start(0, 6000), 1500);
        assertFalse(host.readNativeLog().toString().contains("RayStreamServer.init"));
        assertFalse(LConfig.isStart);
        host.call("stopControlled", null, 100);
        for (String name : asList("goLowPowerPage", "checkAndroidPermission", "initProxy")) {
            assertNull(ControledApi.onMethodCall(name, null, host.host));
        }
    }

    /** The start arguments reach LConfig, the native server and the captured display's size. */
    @Test
    public void startArgumentsSetTheCapture() {
        FlutterTestHost host = new FlutterTestHost(s -> {});
        host.call("requestRecordPermission", null, 300);
        Map<String, Object> args = start(0, 7000);
        args.put("encodeScale", 0.5);
        host.readNativeLog();
        host.call("startControlled", args, 3000);
        assertEquals(LConfig.ConnectType.GATEWAY, LConfig.connectType);
        int w = LConfig.vedioWidth, h = LConfig.vedioHeight;
        assertTrue(w > 0 && w <= h);
        assertTrue(host.readNativeLog().contains("RayStreamServer.start(0, " + w + ", " + h + ", 7000)"));
        Display shown = null;
        for (Display d : ((DisplayManager) host.app.getSystemService(android.content.Context.DISPLAY_SERVICE)).getDisplays()) {
            if (d.getName().equals("evralia screen record")) {
                shown = d;
            }
        }
        android.graphics.Point size = new android.graphics.Point();
        shown.getRealSize(size);
        assertEquals(new android.graphics.Point((int) (w * 0.5f), (int) (h * 0.5f)), size);
        host.call("stopControlled", null, 300);
        host.call("startControlled", start(2, 7001), 300);
        assertEquals(LConfig.ConnectType.ADDRESS_VIA_GATEWAY, LConfig.connectType);
        assertEquals(1f, LConfig.encodeScale, 0f); // not given: back to 1
        host.call("stopControlled", null, 300);
    }

    @Test
    public void accessibilityOnOnlyForThisApp() {
        android.content.Context c = org.robolectric.RuntimeEnvironment.getApplication();
        String[] off = {null, "", "com.other/.A11y", "com.evralia.sdkx/.A11y"};
        for (String s : off) {
            Settings.Secure.putString(c.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, s);
            assertFalse(s, LConfig.isAccessibilitySettingsOn(c));
        }
        Settings.Secure.putString(c.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.other/.A11y:com.evralia.sdk/com.evralia.sdk.A11y");
        assertTrue(LConfig.isAccessibilitySettingsOn(c));
    }
}
