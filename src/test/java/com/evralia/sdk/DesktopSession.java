package com.evralia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.example.evralia_sdk_flutter.FlutterTestHost;
import com.zalbero.sdk.cn.media.MediaCodecDecoderRenderer;
import com.zalbero.sdk.cn.view.RayStreamView;
import com.zalbero.sdk.cn.view.event.TouchEventView;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared test helper: a DesktopActivity opened the way Flutter's connectRemoteDesktop opens it, run until the native
 * stand-in has reported "connected" (QdpBigger.connectStateCallback(2)) and DesktopActivity took it.
 * Use: {@code DesktopSession s = DesktopSession.open(DesktopSession.WINDOWS, DesktopSession.POINTER);} or
 * {@code open(args)} with an edited {@link #args}; then act on {@code s.activity}, run {@code s.host.loop(ms)} and
 * read what reached the remote side with {@code s.host.readNativeLog()}.
 */
public final class DesktopSession {
    /** typeIndex values of connectRemoteDesktop. */
    public static final int WINDOWS = 0, ANDROID = 1, MAC = 2, IOS = 3;
    /** interactionMode values of userConnectSettings. */
    public static final int TOUCH = 0, POINTER = 1;

    public final FlutterTestHost host;
    public final DesktopActivity activity;
    /** The host's output lines (call / reply / flutter / android ...), e.g. to see what was started outside the app. */
    public final List<String> out;
    /** The native stand-in's lines up to "connected" (host.readNativeLog() then gives only newer ones). */
    public List<String> connectLog;

    private DesktopSession(FlutterTestHost host, DesktopActivity activity, List<String> out) {
        this.host = host;
        this.activity = activity;
        this.out = out;
    }

    /** connectRemoteDesktop's arguments as Flutter sends them (a member with full permissions, no clipboard). */
    public static Map<String, Object> args(int typeIndex, int interactionMode) {
        Map<String, Object> a = new HashMap<>();
        a.put("handle", 4294967296L);
        a.put("proPort", 40002);
        a.put("localProxyPort", 40001);
        a.put("typeIndex", typeIndex);
        a.put("peerDeviceCode", "123456789");
        a.put("sdnId", "abcd");
        a.put("token", "t");
        a.put("serverEnv", "test");
        a.put("memberType", 0);
        a.put("permissions", "{\"clipPermissions\":0,\"userMemberPermission\":\"\"}");
        a.put("userConnectSettings", "{\"interactionMode\":" + interactionMode + "}");
        return a;
    }

    public static DesktopSession open(int typeIndex, int interactionMode) {
        return open(args(typeIndex, interactionMode));
    }

    /** Sends connectRemoteDesktop with these arguments and runs the looper until DesktopActivity is connected. */
    public static DesktopSession open(Map<String, Object> args) {
        List<String> out = new ArrayList<>();
        FlutterTestHost host = new FlutterTestHost(out::add);
        assertEquals(true, host.call("connectRemoteDesktop", args, 100).value);
        DesktopSession s = null;
        for (int i = 0; i < 100 && (s == null || !s.isConnected()); i++) {
            host.loop(100);
            DesktopActivity a = host.launched(DesktopActivity.class);
            s = a == null ? null : new DesktopSession(host, a, out);
        }
        assertNotNull("DesktopActivity not launched", s);
        assertTrue("DesktopActivity not connected", s.isConnected());
        host.loop(1200); // what the screen does in its first second after connecting (mouse centre, cursor) is done
        s.connectLog = host.readNativeLog();
        return s;
    }

    /** Opens DesktopActivity's menu and clicks the item with this title, scrolling the list to it. */
    public void clickMenu(int titleId) {
        activity.showMenuList();
        RecyclerView menu = activity.findViewById(R.id.menu_view);
        String title = activity.getString(titleId);
        for (int p = 0; p < menu.getAdapter().getItemCount(); p++) {
            menu.scrollToPosition(p);
            host.loop(20);
            for (int i = 0; i < menu.getChildCount(); i++) {
                if (shows(menu.getChildAt(i), title)) {
                    menu.getChildAt(i).performClick();
                    host.loop(300);
                    return;
                }
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView) {
            return text.contentEquals(((TextView) v).getText());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The screen built again from the state it saves, as Android does after stopping and restoring its process. */
    public DesktopActivity restored() {
        Bundle saved = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, saved);
        return Robolectric.buildActivity(DesktopActivity.class, activity.getIntent()).setup(saved).get();
    }

    /** DesktopActivity's own "connected" flag (set by the connected callback, cleared on reconnecting). */
    public boolean isConnected() {
        try {
            Field f = DesktopActivity.class.getDeclaredField("mIsConnected");
            f.setAccessible(true);
            return f.getBoolean(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Plays the decoder's first 1920x1080 picture: its size reaches RayStreamView and its decode time DesktopActivity
     * (which then uncovers the picture); runs until the touch view maps onto the picture, and returns that view.
     */
    public TouchEventView showPicture() {
        RayStreamView stream = activity.findViewById(R.id.rayStreamView);
        stream.onChangeVedioParams(1920, 1080, 1920, 1080);
        try {
            Field f = RayStreamView.class.getDeclaredField("vedioStatusCallback");
            f.setAccessible(true);
            ((MediaCodecDecoderRenderer.VedioStatusCallback) f.get(stream)).onDecodeTime(5, 1);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        TouchEventView view = stream.getTouchEventView();
        for (int i = 0; i < 50 && view.mouseViewEdge.isEmpty(); i++) {
            host.loop(100);
        }
        assertTrue("picture not laid out", !view.mouseViewEdge.isEmpty());
        return view;
    }

    private static long sTime = SystemClock.uptimeMillis();

    /** A touchscreen event with fingers 0, 1.. at the x, y pairs, e.g. touch(MotionEvent.ACTION_MOVE, 10, 20, 30, 40). */
    public static MotionEvent touch(int action, float... xy) {
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[p.length];
        for (int i = 0; i < p.length; i++) {
            p[i] = new MotionEvent.PointerProperties();
            p[i].id = i;
            p[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            c[i] = new MotionEvent.PointerCoords();
            c[i].x = xy[2 * i];
            c[i].y = xy[2 * i + 1];
        }
        sTime += 20;
        return MotionEvent.obtain(sTime, sTime, action, p.length, p, c, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }
}
