package com.evralia.sdk.view.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.evralia.sdk.DesktopSession;
import com.evralia.sdk.R;
import com.evralia.sdk.config.EvraliaConfig;
import com.evralia.sdk.config.PermissionUtil;
import com.evralia.sdk.dialog.ChangeModeDialog;
import com.evralia.sdk.utils.StaticData;
import com.evralia.sdk.view.CustomSeekBar;
import com.module.qjdesktop.nvstream.jni.QdpBigger;
import com.welrarex.core.cache.SP;
import com.zalbero.sdk.cn.config.RayConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/** The menu's settings on a connected Windows desktop, for a member with every right. */
@RunWith(RobolectricTestRunner.class)
public class MenuJobTest {
    private DesktopSession s;

    /** The open bubble's content. */
    private static View bubble() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Clicks row i of the list in this view. */
    private static void row(View parent, int i) {
        ((RecyclerView) parent.findViewById(R.id.recycler_view)).getChildAt(i).performClick();
    }

    /** Runs the looper until the native stand-in logs this line (at most 3 s). */
    private boolean logs(String line) {
        for (int i = 0; i < 60; i++) {
            if (s.host.readNativeLog().contains(line)) {
                return true;
            }
            s.host.loop(50);
        }
        return false;
    }

    /** Opens the menu afresh (the menu button toggles it) and clicks the item with this title. */
    private void menu(int title) {
        ((MenuRecyclerView) s.activity.findViewById(R.id.menu_view)).dismiss();
        s.clickMenu(title);
    }

    @Test
    public void menuSettingsReachTheRemoteSide() {
        EvraliaConfig.sIsEvraLia = true;
        PermissionUtil.init();
        Map<String, Object> args = DesktopSession.args(DesktopSession.WINDOWS, DesktopSession.POINTER);
        args.put("isPrivacyModeSupported", true);
        args.put("permissions", "{\"userMemberPermission\":\"{\\\"connectModel\\\":3,\\\"quality\\\":3,"
                + "\\\"frameRate\\\":3,\\\"gameMouse3D\\\":true,\\\"antiPeepMode\\\":true}\"}");
        SP.setBoolean(StaticData.EVRALIA_DESKTOP_STOPLINK, false);
        s = DesktopSession.open(args);

        menu(R.string.connect_mode); // office: 30 fps, 5 Mbit/s
        row(bubble(), 1);
        assertTrue(logs("QdpBigger.sendVideoSettings(30, 5000)"));
        menu(R.string.evralia_desktop_screenunit); // ultra HD
        row(bubble(), 2);
        assertTrue(logs("QdpBigger.sendVideoSettings(30, 10000)"));
        menu(R.string.evralia_desktop_frame_tv);
        row(bubble(), 1);
        assertTrue(logs("QdpBigger.sendVideoSettings(60, 10000)"));
        menu(R.string.evralia_desktop_screenunit); // auto: the bitrate ranges from 0.5 to 10 Mbit/s
        row(bubble(), 4);
        assertTrue(logs("QdpBigger.setVedioBitrateRange(500, 10000)"));

        menu(R.string.evralia_desktop_mouse_control);
        View control = bubble();
        ((SeekBar) control.findViewById(R.id.mouse_scale_seekbar)).setProgress(4);
        assertEquals(5f, RayConfig.mouseScaleValue, 0);
        View speed = control.findViewById(R.id.mouse_speed_seek_bar);
        long t = SystemClock.uptimeMillis();
        speed.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, speed.getWidth(), 1, 0));
        speed.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, speed.getWidth(), 1, 0));
        assertEquals(4f, RayConfig.mouseSpeedInHideMouse, 0);
        // a bar with no background of its own still draws, placing its thumb at the set progress
        CustomSeekBar bare = new CustomSeekBar(s.activity);
        bare.setProgress(1);
        FrameLayout holder = new FrameLayout(s.activity);
        holder.addView(bare, 300, 60);
        holder.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        holder.layout(0, 0, 300, 60);
        holder.draw(new Canvas(Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888)));
        assertTrue(bare.getChildAt(0).getX() > 150);
        control.findViewById(R.id.td_cursor_switch).performClick();
        assertTrue(logs("QdpBigger.setControlDataSwitch([], [], [], [01])"));

        QdpBigger.onQueryDevices(2, 0, 0); // the host reports two screens
        menu(R.string.evralia_desktop_switchscreen);
        row(bubble(), 1);
        assertTrue(logs("QdpBigger.setVideoDataSwitch([00 01], 2)"));

        menu(R.string.screen_tools); // tick "copy" (id 4) among the on-screen tools
        View tools = s.activity.findViewById(R.id.screen_tool_view);
        RecyclerView toolList = tools.findViewById(R.id.recycler_view);
        toolList.getChildAt(5).performClick();
        assertTrue(EvraliaConfig.sCurrentToolData.contains(4));
        String settings = (String) s.host.sent("recordUserConnectSettings").get(s.host.sent("recordUserConnectSettings").size() - 1);
        assertTrue(settings, settings.contains("\"pointerToolData\":[1,2,9,10,4]"));

        menu(R.string.evralia_desktop_peepproof_mode);
        assertEquals(1, ((List<?>) s.host.sent("openEvraliaPrivateMode").get(0)).get(1));

        menu(R.string.rotation_screen); // portrait -> landscape
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, s.activity.getRequestedOrientation());

        menu(R.string.evralia_desktop_closelink);
        ((ViewGroup) s.activity.getWindow().getDecorView()).findViewById(R.id.confirm_button).performClick();
        s.host.loop(300);
        assertTrue(s.activity.isFinishing());
    }

    /** Game mode asks first, and its question comes back when the screen is restored from its saved state. */
    @Test
    public void modeQuestionSurvivesRestore() {
        EvraliaConfig.sIsEvraLia = true;
        PermissionUtil.init();
        Map<String, Object> args = DesktopSession.args(DesktopSession.WINDOWS, DesktopSession.POINTER);
        args.put("permissions", "{\"userMemberPermission\":\"{\\\"connectModel\\\":3}\"}");
        s = DesktopSession.open(args);
        menu(R.string.connect_mode);
        row(bubble(), 2);
        assertNotNull(s.restored().getSupportFragmentManager().findFragmentByTag(ChangeModeDialog.TAG));
    }

    /** A landscape screen turned to portrait before the first video frame (no picture size yet) must not fail. */
    @Test
    @Config(qualifiers = "land")
    public void rotateBeforeTheFirstFrame() {
        s = DesktopSession.open(DesktopSession.WINDOWS, DesktopSession.POINTER);
        menu(R.string.rotation_screen);
        s.host.loop(500);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, s.activity.getRequestedOrientation());
    }
}
