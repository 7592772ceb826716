package com.evralia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evralia.sdk.config.EvraliaConfig;
import com.evralia.sdk.config.PermissionUtil;
import com.evralia.sdk.utils.StaticData;
import com.zalbero.sdk.cn.config.RayConfig;
import com.zalbero.sdk.cn.config.ServerType;
import com.zalbero.sdk.cn.config.WatermaskConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The rules by which connectRemoteDesktop's arguments become the session's settings (gatewayAndIPConnect). */
@RunWith(RobolectricTestRunner.class)
public class ConnectSettingsRuleTest {
    private static void connect(int typeIndex, String settings, String member) {
        Map<String, Object> a = DesktopSession.args(typeIndex, DesktopSession.POINTER);
        a.put("userConnectSettings", settings);
        a.put("permissions", "{\"clipPermissions\":0,\"userMemberPermission\":\"" + member + "\"}");
        FlutterPluginHelper.gatewayAndIPConnect(a);
    }

    @Test
    public void typeIndexAndCursorScaleMapping() {
        int[] types = {0, 1, 2, 3, -1, 7};
        ServerType[] hosts = {ServerType.WIN, ServerType.ANDROID, ServerType.MAC, ServerType.IOS, ServerType.WIN,
                ServerType.WIN};
        for (int i = 0; i < types.length; i++) {
            connect(types[i], "{}", "");
            assertEquals("typeIndex " + types[i], hosts[i], RayConfig.serverType);
        }
        connect(1, "{}", "");
        RayConfig.showLeftTopRect = false;
        connect(0, "{}", "");
        assertTrue("a Windows host after an Android one gets its own display flag", RayConfig.showLeftTopRect);
        float[] scales = {0, 1, 2, 3, 4, 5, 2.5f};
        float[] mouse = {2, 1, 1.5f, 2, 3, 5, 2};
        for (int i = 0; i < scales.length; i++) {
            connect(0, "{\"cursorScale\":" + scales[i] + "}", "");
            assertEquals("cursorScale " + scales[i], mouse[i], RayConfig.mouseScaleValue, 0);
        }
    }

    @Test
    public void threeDCursorNeedsTheRight() {
        String saved = "{\"is3DCursorMode\":true,\"is3DCursorModeInGameKeyboard\":true}";
        connect(0, saved, "");
        assertTrue(RayConfig.sIs3DCursorMode && RayConfig.sIs3DCursorModeInGameKeyboard);
        EvraliaConfig.sIsEvraLia = true;
        PermissionUtil.init();
        connect(0, saved, "{\\\"gameMouse3D\\\":false}");
        assertFalse(RayConfig.sIs3DCursorMode || RayConfig.sIs3DCursorModeInGameKeyboard);
        connect(0, saved, "{\\\"gameMouse3D\\\":true}");
        assertTrue(RayConfig.sIs3DCursorMode && RayConfig.sIs3DCursorModeInGameKeyboard);
    }

    @Test
    public void videoClampedByMembership() {
        String asked = "{\"selectedFramerate\":120,\"customizedBitrate\":8000}";
        StaticData.isProUser = false;
        connect(0, asked, "");
        assertEquals(30, RayConfig.fpsValue);
        assertEquals(1000, RayConfig.bitValue);
        StaticData.isProUser = true;
        connect(0, asked, "");
        assertEquals(120, RayConfig.fpsValue);
        assertEquals(8000, RayConfig.bitValue);
        assertTrue(EvraliaConfig.sIsDiyFrame);

        EvraliaConfig.sIsEvraLia = true;
        PermissionUtil.init();
        int[] quality = {0, 2, 3};
        int[][] fpsBitMax = {{30, 1000, 1000}, {60, 5000, 5000}, {120, 8000, 20000}};
        for (int i = 0; i < quality.length; i++) {
            connect(0, asked, "{\\\"quality\\\":" + quality[i] + "}");
            assertEquals("quality " + quality[i], fpsBitMax[i][0], RayConfig.fpsValue);
            assertEquals("quality " + quality[i], fpsBitMax[i][1], RayConfig.bitValue);
            assertEquals("quality " + quality[i], fpsBitMax[i][2], RayConfig.maxBitValue);
            assertEquals(500, RayConfig.minBitValue);
        }
    }

    @Test
    public void permissionsJsonSetsSessionGates() {
        boolean[][] receiveSend = {{true, true}, {false, true}, {true, false}, {false, false}};
        for (int clip = 0; clip < 4; clip++) {
            Map<String, Object> a = DesktopSession.args(0, 0);
            a.put("permissions", "{\"clipPermissions\":" + clip + ",\"watermarkVisibility\":\"40\","
                    + "\"watermarkType\":\"1\",\"isHidePrivacyMode\":true,\"isPendingUser\":true}");
            EvraliaConfig.sIsEvraLia = true;
            PermissionUtil.init();
            FlutterPluginHelper.gatewayAndIPConnect(a);
            assertEquals("clip " + clip, receiveSend[clip][0], EvraliaConfig.isReveiceClipboard);
            assertEquals("clip " + clip, receiveSend[clip][1], EvraliaConfig.isSendClipboard);
        }
        assertEquals(0.4, WatermaskConfig.watermaskTransparency, 1e-9);
        assertEquals(WatermaskConfig.WatermaskType.image, WatermaskConfig.watermaskType);
        assertTrue(RayConfig.sIsHidePrivacyMode);
        assertTrue(EvraliaConfig.isPendingUser);
        // with no permissions entry the connection goes on and the settings stay as they were
        Map<String, Object> none = DesktopSession.args(0, 0);
        none.remove("permissions");
        FlutterPluginHelper.gatewayAndIPConnect(none);
        assertFalse(EvraliaConfig.isReveiceClipboard || EvraliaConfig.isSendClipboard);
    }

    @Test
    public void savedConnectModeAboveThePermissionFallsBack() {
        connect(0, "{\"currentConnectMode\":{\"connectMode\":2}}", "");
        assertEquals(0, EvraliaConfig.sCurrentConnectMode.getValue().getConnectMode());
        EvraliaConfig.sIsEvraLia = true;
        PermissionUtil.init();
        connect(0, "{\"currentConnectMode\":{\"connectMode\":2}}", "{\\\"connectModel\\\":2}");
        assertEquals(2, EvraliaConfig.sCurrentConnectMode.getValue().getConnectMode());
        connect(0, "{\"currentConnectMode\":{\"connectMode\":3}}", "{\\\"connectModel\\\":2}");
        assertEquals(0, EvraliaConfig.sCurrentConnectMode.getValue().getConnectMode());
    }
}
