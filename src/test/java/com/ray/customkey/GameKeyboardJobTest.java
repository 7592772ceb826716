package com.ray.customkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evralia.sdk.DesktopSession;
import com.evralia.sdk.config.EvraliaConfig;
import com.evralia.sdk.config.PermissionUtil;
import com.ray.customkey.config.CacheConfig;
import com.ray.customkey.key.GameHandlesWheelView;
import com.welrarex.core.cache.SP;
import com.zalbero.sdk.cn.view.RayStreamView;
import com.zalbero.sdk.cn.view.event.TouchEventView;
import com.zalbero.sdk.cn.view.key.BaseKeyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Game keyboard mode on a connected Windows desktop: built-in and DIY schemes, the editor, keys sending input. */
@RunWith(RobolectricTestRunner.class)
public class GameKeyboardJobTest {
    private DesktopSession s;
    private View root;

    /** What the remote side gets for a plain key going down or up. */
    private static String kbd(boolean down, int vk) {
        return "QdpBigger.RayStreamSendKeyboard(" + down + ", false, false, false, false, " + vk + ", true, false, false)";
    }

    /** A tap at these fractions of the view's width and height. */
    private static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() * x, v.getHeight() * y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getWidth() * x, v.getHeight() * y, 0));
    }

    /** Clicks the view with this id under the root, then lets the screen draw and run. */
    private void click(int id) {
        root.findViewById(id).performClick();
        run();
    }

    /** Draws the window (views waiting for their first draw) and runs the looper. */
    private void run() {
        View d = s.activity.getWindow().getDecorView();
        d.draw(new Canvas(Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888)));
        s.host.loop(300);
    }

    /**
     * Taps the key showing this name on the live stream (at this fraction of its height) and returns what reached
     * the remote side, waiting (at most 3 s) until that includes the expected line.
     */
    private List<String> press(String name, float y, String expected) {
        View k = key(((RayStreamView) s.activity.findViewById(com.evralia.sdk.R.id.rayStreamView)).getTouchEventView(), name);
        s.host.readNativeLog();
        long t = SystemClock.uptimeMillis();
        k.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, k.getWidth() / 2f, k.getHeight() * y, 0));
        run(); // held over a frame: the wheel picks its direction while drawing
        k.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, k.getWidth() / 2f, k.getHeight() * y, 0));
        List<String> sent = new ArrayList<>();
        for (int i = 0; i < 60 && !sent.contains(expected); i++) {
            s.host.loop(50);
            sent.addAll(s.host.readNativeLog());
        }
        assertTrue(sent.toString(), sent.contains(expected));
        return sent;
    }

    /** The key view showing this name. */
    private static View key(TouchEventView keys, String name) {
        for (int i = 0; i < keys.getChildCount(); i++) {
            View k = keys.getChildAt(i);
            if (k instanceof BaseKeyView && name.equals(((BaseKeyView) k).getScreenKeyBean().showName)) {
                return k;
            }
        }
        throw new AssertionError("no key " + name);
    }

    /** Clicks the key with this label in the editor's key picker. */
    private void pick(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText()) && v.hasOnClickListeners()) {
            v.performClick();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            pick(((ViewGroup) v).getChildAt(i), label);
        }
    }

    @Test
    public void schemesEditorAndKeys() {
        SP.init(org.robolectric.RuntimeEnvironment.getApplication());
        SP.setBoolean(CacheConfig.CacheKey.key_is_first, true);
        SP.save(CacheConfig.CacheKey.key_schme_diy_list, "");
        SP.save(CacheConfig.CacheKey.key_current_schme, "");
        EvraliaConfig.sIsEvraLia = true;
        PermissionUtil.init();
        Map<String, Object> args = DesktopSession.args(DesktopSession.WINDOWS, DesktopSession.POINTER);
        args.put("permissions", "{\"userMemberPermission\":\"{\\\"gameKeyboard\\\":true}\"}");
        s = DesktopSession.open(args);
        s.clickMenu(com.evralia.sdk.R.string.game_keyboard);
        root = s.activity.findViewById(com.evralia.sdk.R.id.edit_key_root);
        run();
        assertTrue(s.host.readNativeLog().contains("QdpBigger.setControlDataSwitch([], [], [], [01])"));

        // first run: the four guide pages lead to the scheme list
        for (int id : new int[]{R.id.tvNext1, R.id.tvNext2, R.id.tvNext3, R.id.tvNext4}) {
            click(id);
        }
        ListView schemes = root.findViewById(R.id.listView);
        schemes.performItemClick(null, 3, 3); // League of Legends: previewed, then used
        run();
        TouchEventView preview = root.findViewById(R.id.editKeySchemeView).findViewById(com.zalbero.sdk.cn.R.id.touchEventView);
        assertEquals(CacheConfig.schemeList.get(3).screenKeyBeans.size(), preview.getNowList().size());
        click(R.id.tvUse);
        assertEquals(CacheConfig.schemeList.get(3).name, CacheConfig.currentScheme.name);
        press("Esc", 0.5f, kbd(true, 27));

        click(R.id.tvSwitch); // the gamepad scheme
        schemes.performItemClick(null, 0, 0);
        run();
        click(R.id.tvUse);
        assertTrue(s.host.readNativeLog().contains("QdpBigger.sendGamePadUpdate(1)"));
        press("A", 0.5f, "QdpBigger.sendGamePadEvent(0, 4096, 0, 0, 0, 0, 0, 0)");
        // the left stick pushed down and to the right: both axes positive, as when pushed right or down alone
        TouchEventView live = ((RayStreamView) s.activity.findViewById(com.evralia.sdk.R.id.rayStreamView)).getTouchEventView();
        View stick = null;
        for (int i = 0; i < live.getChildCount(); i++) {
            View k = live.getChildAt(i);
            if (k instanceof GameHandlesWheelView && ((GameHandlesWheelView) k).getScreenKeyBean().gameHandlesType == 0) {
                stick = k;
            }
        }
        long t = SystemClock.uptimeMillis();
        stick.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, stick.getWidth() / 2f, stick.getHeight() / 2f, 0));
        s.host.readNativeLog();
        stick.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, stick.getWidth() * 0.8f, stick.getHeight() * 0.8f, 0));
        s.host.loop(50);
        List<String> sent = s.host.readNativeLog();
        String[] v = sent.get(sent.size() - 1).split("[(), ]+"); // user, buttons, triggers, then the left stick's x and y
        assertTrue(sent.toString(), Integer.parseInt(v[5]) > 0 && Integer.parseInt(v[6]) > 0);
        stick.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, stick.getWidth() * 0.8f, stick.getHeight() * 0.8f, 0));

        // a DIY scheme: F1, F2 (deleted again), the right mouse button and the WASD wheel; F1 made bigger and
        // click-to-hold; saved under a name, used, then saved as a second scheme
        click(R.id.tvSwitch);
        ((RadioButton) root.findViewById(R.id.rbDiy)).setChecked(true);
        root.findViewById(R.id.small_add_scheme_entrance).findViewById(R.id.add_keyboard_entrance).performClick();
        View editor = root.findViewById(R.id.gameEditKeyView);
        click(R.id.tvKeyboard);
        pick(editor.findViewById(R.id.commonKeyView), "F1");
        pick(editor.findViewById(R.id.commonKeyView), "F2");
        click(R.id.tvMouse);
        click(R.id.llRight);
        click(R.id.tvWheel);
        tap(editor.findViewById(R.id.wheelViewWASD), 0.5f, 0.5f);
        TouchEventView edited = editor.findViewById(com.zalbero.sdk.cn.R.id.touchEventView);
        assertEquals(4, edited.getNowList().size());
        tap(key(edited, "F2"), 0.5f, 0.5f);
        run();
        click(R.id.delete);
        assertEquals(3, edited.getNowList().size());
        tap(key(edited, "F1"), 0.5f, 0.5f);
        run();
        int width = key(edited, "F1").getLayoutParams().width;
        tap(editor.findViewById(R.id.size_seek_bar), 1, 0.5f); // the largest size
        click(R.id.key_mode_click_to_hole);
        click(R.id.confirm);
        assertTrue(key(edited, "F1").getLayoutParams().width > width);
        click(R.id.ivSave);
        ((TextView) editor.findViewById(R.id.etInputText)).setText("Mine");
        assertTrue(editor.findViewById(R.id.inputDialogView).findViewById(R.id.tvBtn).isEnabled()); // typing enables OK
        click(R.id.tvBtn);
        assertEquals("Mine", CacheConfig.schemeDiyList.get(0).name);
        assertTrue(SP.getString(CacheConfig.CacheKey.key_schme_diy_list).contains("\"name\":\"Mine\""));
        click(R.id.tvUse);
        assertEquals("Mine", CacheConfig.currentScheme.name);
        List<String> f1 = press("F1", 0.5f, kbd(true, 112)); // held down until the next tap
        s.host.loop(300);
        f1.addAll(s.host.readNativeLog());
        assertFalse(f1.contains(kbd(false, 112)));
        press("F1", 0.5f, kbd(false, 112));
        press(s.activity.getString(R.string.view_mouse_key_text_1), 0.5f, "QdpBigger.RayStreamSendMouseButton(true, 3)");
        press(s.activity.getString(R.string.view_menu_key_wheel_wasd), 0.1f, kbd(true, 87)); // W

        root.findViewById(R.id.topMenu).findViewById(R.id.edit).performClick();
        run();
        click(R.id.ivSave);
        ((View) s.activity.findViewById(R.id.tv_dialog_content).getParent()).findViewById(R.id.tvBtn).performClick();
        ((TextView) editor.findViewById(R.id.etInputText)).setText("Mine 2");
        click(R.id.tvBtn);
        assertEquals(2, CacheConfig.schemeDiyList.size());
        assertEquals("Mine 2", CacheConfig.currentScheme.name);
        assertEquals(3, CacheConfig.currentScheme.screenKeyBeans.size());
    }
}
