package com.evralia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evralia.sdk.config.EvraliaConfig;
import com.evralia.sdk.config.PermissionUtil;
import com.zalbero.sdk.cn.config.RayConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** Membership from Flutter gates the screen's functions behind the upsell dialog. */
@RunWith(RobolectricTestRunner.class)
public class MembershipJobTest {
    private static DialogFragment upsell(DesktopActivity a) {
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("NoProDialog");
    }

    @Test
    public void userLevelGatesGameKeyboard() {
        DesktopSession s = DesktopSession.open(DesktopSession.WINDOWS, DesktopSession.POINTER);
        assertEquals(true, s.host.call("notifyUserLevelChange", 2, 100).value);
        s.clickMenu(R.string.game_keyboard);
        assertNotNull(upsell(s.activity));
        assertFalse(RayConfig.sIsGameKeyboard);
        assertNotNull("the upsell comes back when the screen is restored", upsell(s.restored()));
        upsell(s.activity).getDialog().findViewById(R.id.close).performClick();
        s.host.loop(200);

        s.host.call("notifyUserLevelChange", 1, 100);
        s.clickMenu(R.string.game_keyboard);
        assertNull(upsell(s.activity));
        assertTrue(RayConfig.sIsGameKeyboard);
    }

    /** EvraLia flavour: refreshMemberPermission replaces the member's rights; a trial is only Flutter's to grant. */
    @Test
    public void memberPermissionRefreshAndTrialUnpaidByDefault() {
        DesktopSession s = DesktopSession.open(DesktopSession.WINDOWS, DesktopSession.POINTER);
        EvraliaConfig.sIsEvraLia = true;
        PermissionUtil.init();
        assertEquals(true, s.host.call("refreshMemberPermission", permissions(1), 100).value);
        pick60Fps(s);
        View trial = upsell(s.activity).getDialog().findViewById(R.id.start_free_trial);
        assertEquals(View.VISIBLE, trial.getVisibility());
        s.host.readNativeLog();
        trial.performClick();
        s.host.loop(300);
        assertEquals(1, s.host.sent("getTrialMember").size());
        assertNotNull("Flutter did not answer: still unpaid", upsell(s.activity));
        assertEquals(30, RayConfig.fpsValue);

        s.host.dartAnswers.put("getTrialMember", new HashMap<>());
        trial.performClick();
        s.host.loop(300);
        assertNull(upsell(s.activity));
        assertEquals(60, RayConfig.fpsValue);
        assertTrue(s.host.readNativeLog().contains("QdpBigger.sendVideoSettings(60, 1000)"));

        s.host.call("refreshMemberPermission", permissions(3), 100);
        assertEquals(144, PermissionUtil.getPlatformPermission().hasMaxFps());
    }

    private static void pick60Fps(DesktopSession s) {
        s.clickMenu(R.string.evralia_desktop_frame_tv);
        RecyclerView frames = shadowOf(s.host.app).getLatestPopupWindow().getContentView().findViewById(R.id.recycler_view);
        frames.findViewHolderForAdapterPosition(1).itemView.performClick();
        s.host.loop(300);
    }

    private static Map<String, Object> permissions(int frameRate) {
        Map<String, Object> m = new HashMap<>();
        m.put("memberType", 4);
        m.put("permissions", "{\"clipPermissions\":0,\"isPendingUser\":true,"
                + "\"userMemberPermission\":\"{\\\"frameRate\\\":" + frameRate + "}\"}");
        return m;
    }
}
