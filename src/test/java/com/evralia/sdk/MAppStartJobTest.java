package com.evralia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;

import com.evralia.sdk.config.EvraliaConfig;
import com.evralia.sdk.config.PermissionUtil;
import com.evralia.sdk.config.permission.AvicaEnterprisePermission;
import com.welrarex.core.event.EventBusBean;
import com.zalbero.sdk.cn.config.RayConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetwork;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

/** The app's start: today's log file, the EventBus gateway-reset event, the network listener, flavour flags. */
@RunWith(RobolectricTestRunner.class)
public class MAppStartJobTest {
    @Test
    public void startLogsToTodaysFileAndListensToEventBusAndNetwork() throws Exception {
        MApp app = (MApp) RuntimeEnvironment.getApplication();
        assertSame(app, MApp.mContext);
        File day = new File(app.getExternalFilesDir(null), new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        assertEquals(day.getPath(), MApp.getCurrentDateLogDir());
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback c : shadowOf(cm).getNetworkCallbacks()) {
            c.onAvailable(ShadowNetwork.newInstance(7));
        }
        File log = new File(day, "log.txt");
        String text = "";
        for (int i = 0; i < 200 && !text.contains("MApp ----> onAvailable"); i++) {
            Thread.sleep(10);
            text = log.exists() ? new String(Files.readAllBytes(log.toPath())) : "";
        }
        assertTrue(text, text.contains("MApp ----> onAvailable"));
        assertTrue(text.contains("c log path dir = " + new File(day, "c.log")));

        assertTrue(EventBus.getDefault().isRegistered(app));
        EventBusBean reset = new EventBusBean();
        reset.flag = -570425345;
        reset.val1 = 4321;
        EventBus.getDefault().post(reset);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4321, RayConfig.gatewayPort);
    }

    /** An enterprise flavour of the app. */
    public static class AvicaEnterpriseApp extends MApp {
        @Override
        public boolean isAvicaEnterprise() {
            return true;
        }
    }

    @Test
    @Config(application = AvicaEnterpriseApp.class)
    public void aFlavourPicksItsPlatformPermissionAtStart() {
        assertTrue(EvraliaConfig.sIsAvicaEnterprise);
        assertTrue(PermissionUtil.getPlatformPermission() instanceof AvicaEnterprisePermission);
    }
}
