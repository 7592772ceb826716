package com.zalbero.sdk.cn.util;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import org.junit.Test;

/** Android key codes -> Windows virtual-key codes -> Mac key numbers, as the keyboard paths chain them. */
public class KeyboardTranslatorTest {

    private static void win(int vk, int... androidKeys) {
        for (int k : androidKeys) {
            assertEquals("android key " + k, vk, KeyboardTranslator.translate(k));
        }
    }

    /** The Mac code a hardware key reaches: its Windows code, with the Android code as the "last key" (keypad mark). */
    private static int mac(int androidKey) {
        return KeyboardMacTranslator.translate(KeyboardTranslator.translate(androidKey), androidKey);
    }

    @Test
    public void androidKeysGetWindowsVirtualKeyCodes() {
        win('A', KeyEvent.KEYCODE_A);
        win('Z', KeyEvent.KEYCODE_Z);
        win('0', KeyEvent.KEYCODE_0);
        win('9', KeyEvent.KEYCODE_9);
        win(0x60, KeyEvent.KEYCODE_NUMPAD_0);
        win(0x70, KeyEvent.KEYCODE_F1);
        win(0x7B, KeyEvent.KEYCODE_F12);
        win(8, KeyEvent.KEYCODE_DEL);
        win(46, KeyEvent.KEYCODE_FORWARD_DEL);
        win(13, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_NUMPAD_ENTER);
        win(160, KeyEvent.KEYCODE_SHIFT_LEFT);
        win(161, KeyEvent.KEYCODE_SHIFT_RIGHT);
        win(162, KeyEvent.KEYCODE_CTRL_LEFT);
        win(163, KeyEvent.KEYCODE_CTRL_RIGHT);
        win(164, KeyEvent.KEYCODE_ALT_LEFT);
        win(165, KeyEvent.KEYCODE_ALT_RIGHT);
        win(91, KeyEvent.KEYCODE_WINDOW, KeyEvent.KEYCODE_META_LEFT);
        win(144, KeyEvent.KEYCODE_NUM_LOCK);
        win(20, KeyEvent.KEYCODE_CAPS_LOCK);
        win(145, KeyEvent.KEYCODE_SCROLL_LOCK);
        win(63, KeyEvent.KEYCODE_FUNCTION);
        win(0x25, KeyEvent.KEYCODE_DPAD_LEFT);
        win(0xBA, KeyEvent.KEYCODE_SEMICOLON);
        win(0xDE, KeyEvent.KEYCODE_APOSTROPHE);
        // keys with no Windows code are not sent
        win(0, KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_UNKNOWN);
    }

    @Test
    public void macHostGetsMacKeyNumbers() {
        assertEquals(KeyboardMacTranslator.kVK_ANSI_A, mac(KeyEvent.KEYCODE_A));
        assertEquals(KeyboardMacTranslator.kVK_ANSI_0, mac(KeyEvent.KEYCODE_0));
        assertEquals(KeyboardMacTranslator.kVK_Delete, mac(KeyEvent.KEYCODE_DEL));
        assertEquals(KeyboardMacTranslator.kVK_ForwardDelete, mac(KeyEvent.KEYCODE_FORWARD_DEL));
        assertEquals(KeyboardMacTranslator.kVK_Command, mac(KeyEvent.KEYCODE_WINDOW));
        assertEquals(KeyboardMacTranslator.kVK_Function, mac(KeyEvent.KEYCODE_FUNCTION));
        assertEquals(KeyboardMacTranslator.kVK_Shift, mac(KeyEvent.KEYCODE_SHIFT_LEFT));
        assertEquals(KeyboardMacTranslator.kVK_RightShift, mac(KeyEvent.KEYCODE_SHIFT_RIGHT));
        assertEquals(KeyboardMacTranslator.kVK_Control, mac(KeyEvent.KEYCODE_CTRL_LEFT));
        assertEquals(KeyboardMacTranslator.kVK_Option, mac(KeyEvent.KEYCODE_ALT_LEFT));
        assertEquals(KeyboardMacTranslator.kVK_F1, mac(KeyEvent.KEYCODE_F1));
        assertEquals(KeyboardMacTranslator.kVK_ANSI_Keypad8, mac(KeyEvent.KEYCODE_NUMPAD_8));
        assertEquals(KeyboardMacTranslator.kVK_UpArrow, mac(KeyEvent.KEYCODE_DPAD_UP));
        assertEquals(KeyboardMacTranslator.kVK_ANSI_Quote, mac(KeyEvent.KEYCODE_APOSTROPHE));
        // keys a Mac has no use for are dropped (-1)
        assertEquals(-1, mac(KeyEvent.KEYCODE_NUM_LOCK));
        assertEquals(-1, mac(KeyEvent.KEYCODE_INSERT));
        assertEquals(-1, mac(KeyEvent.KEYCODE_VOLUME_UP));
    }
}
