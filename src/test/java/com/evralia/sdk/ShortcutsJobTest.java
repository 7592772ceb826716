package com.evralia.sdk;

import static com.evralia.sdk.VirtualKeyboardJobTest.keyCap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evralia.sdk.activity.ShortcutKeySettingsActivity;
import com.evralia.sdk.bean.ShortcutsBean;
import com.evralia.sdk.ui.shortcutsadd.ShortcutsAddActivity;
import com.evralia.sdk.utils.ShortcutsUtils;
import com.evralia.sdk.utils.StaticData;
import com.evralia.sdk.view.DiyKeyView;
import com.google.gson.Gson;
import com.zalbero.sdk.cn.config.ServerType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** A DIY key sends its shortcut; one is added through the settings and add screens, saved to Flutter, and sent from the shortcuts bar. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutsJobTest {

    /** A finger tap on a RecyclerView item (the DIY panel takes taps from touch events), apart from the last one. */
    private static void touch(DesktopSession s, View item) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // not a double tap, however slow the machine
        RecyclerView rv = (RecyclerView) item.getParent();
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Android hands a finished activity's result to the one that started it. */
    private static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(new Intent(to, from.getClass()), shadowOf(from).getResultCode(),
                shadowOf(from).getResultIntent());
    }

    @Test
    public void diyKeyAddedShortcutSavedAndSentFromTheBar() {
        DesktopSession s = DesktopSession.open(DesktopSession.WINDOWS, DesktopSession.POINTER);
        DesktopActivity a = s.activity;
        ShortcutsUtils.setDiyKeyList(Arrays.asList(new ShortcutsBean("Alt", "Alt", 0, false), new ShortcutsBean("Ctrl+C", "Copy", 0, false),
                new ShortcutsBean("DeviceRestart", "Restart", 1, false)), ServerType.WIN);
        a.onKeyboardClick();
        a.findViewById(R.id.diy_key_tab).performClick();
        s.host.loop(200);
        View diy = a.findViewById(R.id.evralia_desktop_diykey_rv);
        // a sticky Alt is released before a shortcut
        touch(s, keyCap(diy, "Alt"));
        touch(s, keyCap(diy, "Copy"));
        assertEquals(Arrays.asList("W+164A", "W-164", "W+67C", "W-67"), KeyLog.read(s.host));
        // an operation is Flutter's to carry out, not a key
        touch(s, keyCap(diy, "Restart"));
        s.host.loop(50);
        assertEquals(Arrays.asList("123456789"), s.host.sent("reboot"));
        assertEquals(Arrays.asList(), KeyLog.read(s.host));
        // built again for landscape, a tap still sends its shortcut once
        ((DiyKeyView) diy).show(true, a);
        s.host.loop(200);
        touch(s, keyCap(diy, "Copy"));
        assertEquals(Arrays.asList("W+67C", "W-67"), KeyLog.read(s.host));

        // Hotkey Settings -> add: Alt + F4 named "Close"
        touch(s, keyCap(diy, StaticData.EVRALIA_DESKTOP_SHORTCUT_KEY_SETTINGS));
        s.host.loop(200);
        ShortcutKeySettingsActivity settings = s.host.launched(ShortcutKeySettingsActivity.class);
        settings.findViewById(R.id.add).performClick();
        s.host.loop(200);
        ShortcutsAddActivity add = s.host.launched(ShortcutsAddActivity.class);
        View keys = add.findViewById(R.id.key_recycler_view);
        keyCap(keys, "Alt").performClick();
        s.host.loop(50);
        keyCap(keys, "F4").performClick();
        ((EditText) add.findViewById(R.id.name_edit_text)).setText("Close");
        add.findViewById(R.id.confirm).performClick();
        returnResult(add, settings);
        settings.findViewById(R.id.back_iv).performClick();
        returnResult(settings, a);
        s.host.loop(100);
        List<ShortcutsBean> expected = Arrays.asList(new ShortcutsBean("Alt+F4", "Close", 0, false),
                new ShortcutsBean("Alt", "Alt", 0, false), new ShortcutsBean("Ctrl+C", "Copy", 0, false), new ShortcutsBean("DeviceRestart", "Restart", 1, false));
        Map<?, ?> saved = (Map<?, ?>) s.host.sent("saveShortcutKeyConfiguration").get(0);
        assertEquals(expected, Arrays.asList(new Gson().fromJson((String) saved.get("json"), ShortcutsBean[].class)));

        // the shortcuts bar: its settings entry reloads it, then the new shortcut is sent
        a.setIsShowCustomShortcutsBar(true);
        s.host.loop(200);
        RecyclerView bar = a.findViewById(R.id.custom_shortcuts_bar).findViewById(R.id.recycler_view);
        bar.findViewHolderForAdapterPosition(0).itemView.performClick();
        s.host.loop(200);
        s.host.launched(ShortcutKeySettingsActivity.class).finish();
        returnResult(s.host.launched(ShortcutKeySettingsActivity.class), a);
        s.host.loop(200);
        keyCap(bar, "Close").performClick();
        assertEquals(Arrays.asList("W+115A", "W-115"), KeyLog.read(s.host));
    }
}
