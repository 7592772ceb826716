package com.evralia.sdk;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The system IME tab sends text, DEL and ENTER; hardware keys go out as Windows key codes (Mac codes to a Mac). */
@RunWith(RobolectricTestRunner.class)
public class KeyboardJobTest {

    private static void key(DesktopActivity a, int code, int meta) {
        a.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, code, 0, meta));
        a.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, code, 0, meta));
    }

    @Test
    public void imeTextDelEnterAndHardwareKeysReachAWindowsHost() {
        DesktopSession s = DesktopSession.open(DesktopSession.WINDOWS, DesktopSession.POINTER);
        key(s.activity, KeyEvent.KEYCODE_A, KeyEvent.META_SHIFT_ON | KeyEvent.META_SHIFT_LEFT_ON);
        key(s.activity, KeyEvent.KEYCODE_NUMPAD_ENTER, 0);
        key(s.activity, KeyEvent.KEYCODE_VOLUME_UP, 0); // no Windows code: stays here
        assertEquals(Arrays.asList("W+65S", "W-65S", "W+13E", "W-13E"), KeyLog.read(s.host));

        s.activity.onKeyboardClick();
        s.activity.findViewById(R.id.soft_input_tab).performClick();
        s.host.loop(100);
        EditText edit = s.activity.findViewById(R.id.edit_text);
        edit.onCreateInputConnection(new EditorInfo()).commitText("abc", 1);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE); // the IME's Done button: an action with no key event
        assertEquals(Arrays.asList("QdpBigger.sendTextData(\"abc\", 3)", "W+8", "W-8", "W+13", "W-13", "W+13", "W-13"),
                KeyLog.read(s.host));
        assertEquals("", edit.getText().toString());
    }

    @Test
    public void hardwareKeysReachAMacHostAsMacCodes() {
        DesktopSession s = DesktopSession.open(DesktopSession.MAC, DesktopSession.POINTER);
        key(s.activity, KeyEvent.KEYCODE_C, KeyEvent.META_CTRL_ON | KeyEvent.META_CTRL_LEFT_ON);
        key(s.activity, KeyEvent.KEYCODE_NUMPAD_ENTER, 0);
        key(s.activity, KeyEvent.KEYCODE_ENTER, 0);
        assertEquals(Arrays.asList("M+8C", "M-8C", "M+76", "M-76", "M+36", "M-36"), KeyLog.read(s.host));
    }
}
