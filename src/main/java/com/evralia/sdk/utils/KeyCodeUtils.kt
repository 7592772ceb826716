/*
 * Turns a key name, such as a label from a shortcut string, into the short key code sent for a
 * remote keyboard. The name is lowercased with Locale.ROOT and matched against a fixed table of
 * aliases. Most entries pass an Android KeyEvent constant through KeyboardTranslator.translate.
 * One entry returns a literal code unchanged, and any unknown name yields 0 along with an error
 * log. Several aliases share one key: "ctrl", "control" and "option" all give left Ctrl, and
 * "command", "cmd" and "win" all give KEYCODE_WINDOW.
 */
package com.evralia.sdk.utils

import android.view.KeyEvent
import com.zalbero.sdk.cn.util.KeyboardTranslator
import com.welrarex.core.log.L
import java.util.Locale

/**
 * Holds no mutable state beyond the log tag, so each result depends only on the argument and on
 * what KeyboardTranslator.translate returns for the chosen constant.
 */
object KeyCodeUtils {

    /**
     * Used only by the error log in the fallback branch of getKeyCode.
     */
    private const val TAG = "KeyCodeUtils"

    /**
     * Matching ignores case because the input is lowercased before comparison. Labels written in
     * mixed case, like "PrtScr".lowercase(), are lowercased too, and Kotlin's lowercase() is
     * locale-invariant, so both sides agree. For example, "F5" becomes "f5" and gives
     * translate(KEYCODE_F5), and "PGUP" becomes "pgup" and gives translate(KEYCODE_PAGE_UP). The
     * input is not trimmed, so " esc" falls through to the fallback. Multi-word aliases such as
     * "page up" and "back space" match only with exactly one space between the words.
     */
    fun getKeyCode(keyString: String): Short {
        // Each branch, including else, assigns exactly once, so the compiler accepts this val as
        // definitely assigned before the return.
        val keyCode: Short
        // Branches are tried top to bottom and the first match wins, so a label added later that
        // repeats an earlier one would never be reached. Some keys are reachable under several
        // names: "delete" and "del" both give KEYCODE_FORWARD_DEL, while "back" and "back space"
        // give KEYCODE_DEL, which is Android's backspace. "top" and "up" both give DPAD_UP,
        // "capslock" and "caps" both give CAPS_LOCK, and "-", "_-" and "_" all give MINUS.
        when (keyString.lowercase(Locale.ROOT)) {
            "control", "ctrl", "option" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_CTRL_LEFT)
            "alt" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_ALT_LEFT)
            "command", "cmd" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_WINDOW)
            "shift" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_SHIFT_LEFT)
            "tab" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_TAB)
            "win" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_WINDOW)
            "esc" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_ESCAPE)
            "capslock" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_CAPS_LOCK)
            "enter" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_ENTER)
            "space" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_SPACE)
            "delete" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_FORWARD_DEL)
            "f1" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_F1)
            "f2" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_F2)
            "f3" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_F3)
            "f4" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_F4)
            "f5" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_F5)
            "f6" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_F6)
            "f7" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_F7)
            "f8" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_F8)
            "f9" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_F9)
            "f10" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_F10)
            "f11" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_F11)
            "f12" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_F12)


            "top" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_DPAD_UP)
            "up" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_DPAD_UP)
            "left" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_DPAD_LEFT)
            "down" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_DPAD_DOWN)
            "right" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_DPAD_RIGHT)


            "1" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_1)
            "2" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_2)
            "3" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_3)
            "4" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_4)
            "5" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_5)
            "6" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_6)
            "7" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_7)
            "8" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_8)
            "9" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_9)
            "0" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_0)

            "q" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_Q)
            "a" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_A)
            "z" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_Z)
            "w" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_W)
            "s" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_S)
            "x" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_X)
            "e" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_E)
            "d" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_D)
            "c" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_C)
            "r" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_R)
            "f" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_F)
            "v" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_V)
            "t" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_T)
            "g" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_G)
            "b" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_B)
            "y" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_Y)
            "h" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_H)
            "n" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_N)
            "u" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_U)
            "j" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_J)
            "m" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_M)
            "i" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_I)
            "k" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_K)
            "o" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_O)
            "l" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_L)
            "p" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_P)

            "{[" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_LEFT_BRACKET)
            "]}" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_RIGHT_BRACKET)
            ",", ",<" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_COMMA)
            "。", "。>", "." -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_PERIOD)

            "/", "/?" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_SLASH)
            "-", "_-" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_MINUS)
            "+", "=+" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_EQUALS)
            "\\|" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_BACKSLASH)
            ";:" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_SEMICOLON)
            "'“" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_APOSTROPHE)
            "_" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_MINUS)
            ".~" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_GRAVE)

            // already a target key code, sent without translation
            "PrtScr".lowercase() -> keyCode = 44
            "ScrLK".lowercase() -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_SCROLL_LOCK)
            "Pause".lowercase() -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_BREAK)
            "Ins".lowercase(), "insert" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_INSERT)
            "Home".lowercase() -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_MOVE_HOME)
            "PgUp".lowercase(), "page up" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_PAGE_UP)
            "Del".lowercase() -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_FORWARD_DEL)
            "End".lowercase() -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_MOVE_END)
            "PgDn".lowercase(), "page down" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_PAGE_DOWN)
            "Caps".lowercase() -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_CAPS_LOCK)
            "Back".lowercase(), "back space" -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_DEL)
            "fn".lowercase() -> keyCode = KeyboardTranslator.translate(KeyEvent.KEYCODE_FUNCTION)
            else -> {
                // Zero is the result for any unmatched name, including the empty string and the
                // "null" placeholder that ShortcutsSendKey.sendMultiKey adds when only modifiers
                // were given. No exception is thrown, so the caller always receives a value.
                keyCode = 0
                // Logs the argument as passed, before lowercasing, so the exact text that failed
                // to match shows up in the log.
                L.e(TAG, "error, keyString:$keyString")
            }
        }
        // The value returned is either a translated code, the literal from the print-screen
        // branch, or 0 from the fallback.
        return keyCode
    }

}
