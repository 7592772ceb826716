package com.evralia.sdk;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The virtual keyboard's keys with sticky Ctrl and Win, and a combination built with the combo key. */
@RunWith(RobolectricTestRunner.class)
public class VirtualKeyboardJobTest {

    /** The key (a RecyclerView item) under {@code root} that shows {@code label}. */
    static View keyCap(View root, String label) {
        if (root instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) root;
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (shows(rv.getChildAt(i), label)) {
                    return rv.getChildAt(i);
                }
            }
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = keyCap(((ViewGroup) root).getChildAt(i), label);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static boolean shows(View v, String label) {
        if (v instanceof TextView) {
            return v.getVisibility() == View.VISIBLE && label.contentEquals(((TextView) v).getText());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), label)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void keysWithStickyModifiersAndComboKey() {
        DesktopSession s = DesktopSession.open(DesktopSession.WINDOWS, DesktopSession.POINTER);
        DesktopActivity a = s.activity;
        a.onKeyboardClick();
        a.findViewById(R.id.virtual_tab).performClick();
        s.host.loop(200);
        View keyboard = a.findViewById(R.id.virtual_key_view);
        // sticky: Ctrl and Win stay down for the next key, then drop by their key-ups
        a.findViewById(R.id.ctrl_tv).performClick();
        a.findViewById(R.id.windows_layout).performClick();
        keyCap(keyboard, "A").performClick();
        assertEquals(Arrays.asList("W+162C", "W+91", "W+65C", "W-65", "W-162", "W-91"), KeyLog.read(s.host));
        keyCap(keyboard, "A").performClick();
        assertEquals(Arrays.asList("W+65", "W-65", "W-91"), KeyLog.read(s.host));

        // combo: Shift and Win are chosen first, the key goes out inside Win, the combo stays until cancelled
        a.findViewById(R.id.combo_key_layout).performClick();
        a.findViewById(R.id.shift_tv).performClick();
        a.findViewById(R.id.windows_layout).performClick();
        keyCap(keyboard, "S").performClick();
        keyCap(keyboard, "Tab").performClick();
        a.findViewById(R.id.combo_key_layout).performClick();
        assertEquals(Arrays.asList("W-91", "W+91", "W+83S", "W-83", "W-91", "W+91", "W+9S", "W-9", "W-91",
                "W-160", "W-91", "W-91"), KeyLog.read(s.host));
    }
}
