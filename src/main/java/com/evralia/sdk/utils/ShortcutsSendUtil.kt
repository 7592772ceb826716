/*
 * Turns on-screen shortcut labels into keyboard events for the remote session through
 * ConnectJniUtil.sendKeyboard. Modifier labels act as sticky toggles. sendKey flips a LiveData
 * flag, mirrors it into the shared sKeyDownEvent, and sends a press or release for the left-side
 * key. Any other label first has held modifiers released by resetDiyKey and is then passed to
 * ShortcutsSendKey.sendMultiKey. The flags are public LiveData so other code can observe the held
 * state, and because MutableLiveData.setValue must run on the main thread, both methods must be
 * called there.
 */
package com.evralia.sdk.utils

import android.view.KeyEvent
import androidx.lifecycle.MutableLiveData

import com.module.qjdesktop.nvstream.jni.ConnectJniUtil
import com.zalbero.sdk.cn.util.KeyUtil
import com.zalbero.sdk.cn.util.KeyboardTranslator
import com.zalbero.sdk.cn.view.event.BaseEventView
import com.evralia.sdk.activity.isTrue

import kotlin.jvm.JvmStatic

object ShortcutsSendUtil {

    const val SHIFT_KEY = "Shift"
    const val CTRL_KEY = "Ctrl"
    const val CONTROL_KEY = "Control"
    const val MAC_COMMAND_KEY = "Command"
    const val MAC_CMD_KEY = "Cmd"
    const val OPTION_KEY = "Option"
    const val ALT_KEY = "Alt"
    const val TAG = "keyBoardUtil"
    const val FUNCTION_KEY = "Function"

    /**
     * One held-state flag per sticky modifier, each starting false; within this object they are
     * flipped by sendKey, and all but sIsFnPress are cleared by resetDiyKey.
     */
    @JvmField
    var sIsShiftPress = MutableLiveData(false)
    @JvmField
    var sIsCtrlPress = MutableLiveData(false)
    @JvmField
    var sIsAltPress = MutableLiveData(false)
    @JvmField
    var sIsWinPress = MutableLiveData(false)
    @JvmField
    var sIsFnPress = MutableLiveData(false)
    /**
     * A single shared event whose flags feed KeyUtil.getModifierState. The Shift, Ctrl, Alt and Fn
     * branches set or clear their flag before computing the state byte, so a key being pressed is
     * included and a key being released is excluded. The Win branch never touches it.
     */
    @JvmField
    val sKeyDownEvent = BaseEventView.KeyDownEvent()

    /**
     * Releases each of Ctrl, Shift, Alt and Win whose flag is set, clearing the flag first. It
     * sends the same byte (4) the toggle-off branches of sendKey use, with a zero modifier state.
     * Flags that are already false send nothing, so a second call sends no events.
     */
    @JvmStatic
    fun resetDiyKey() {
        if (sIsCtrlPress.isTrue()) {
            sIsCtrlPress.value = false
            ConnectJniUtil.sendKeyboard(KeyboardTranslator.translate(KeyEvent.KEYCODE_CTRL_LEFT),
                4.toByte(),
                0)
        }

        if (sIsShiftPress.isTrue()) {
            sIsShiftPress.value = false
            ConnectJniUtil.sendKeyboard(KeyboardTranslator.translate(KeyEvent.KEYCODE_SHIFT_LEFT),
                4.toByte(),
                0)
        }

        if (sIsAltPress.isTrue()) {
            sIsAltPress.value = false
            ConnectJniUtil.sendKeyboard(KeyboardTranslator.translate(KeyEvent.KEYCODE_ALT_LEFT),
                4.toByte(),
                0)
        }
        if (sIsWinPress.isTrue()) {
            sIsWinPress.value = false
            ConnectJniUtil.macCommandLock = false
            ConnectJniUtil.sendKeyboard(KeyboardTranslator.translate(KeyEvent.KEYCODE_WINDOW),
                4.toByte(),
                0)
        }
    }

    // Modifier names toggle the held modifier; anything else releases modifiers and is sent as a key combination
    @JvmStatic
    fun sendKey(shortcuts: String) {
        // Example: sendKey("Ctrl") with the flag false sets it true, marks the event Ctrl-pressed
        // and sends 3 with that state. A second sendKey("Ctrl") flips the flag back and sends 4.
        // "Control" and "Ctrl" share one flag.
        when (shortcuts) {
            SHIFT_KEY -> {
                sIsShiftPress.value = !sIsShiftPress.isTrue()
                if (sIsShiftPress.isTrue()) {
                    sKeyDownEvent.isShiftPressed = true
                    ConnectJniUtil.sendKeyboard(KeyboardTranslator.translate(KeyEvent.KEYCODE_SHIFT_LEFT),
                        3.toByte(),
                        KeyUtil.getModifierState(sKeyDownEvent).toByte())
                } else {
                    sKeyDownEvent.isShiftPressed = false
                    ConnectJniUtil.sendKeyboard(KeyboardTranslator.translate(KeyEvent.KEYCODE_SHIFT_LEFT),
                        4.toByte(),
                        KeyUtil.getModifierState(sKeyDownEvent).toByte())
                }
            }
            CONTROL_KEY, CTRL_KEY -> {
                sIsCtrlPress.value = !sIsCtrlPress.isTrue()
                if (sIsCtrlPress.isTrue()) {
                    sKeyDownEvent.isCtrlPressed = true
                    ConnectJniUtil.sendKeyboard(KeyboardTranslator.translate(KeyEvent.KEYCODE_CTRL_LEFT),
                        3.toByte(),
                        KeyUtil.getModifierState(sKeyDownEvent).toByte())
                } else {
                    sKeyDownEvent.isCtrlPressed = false
                    ConnectJniUtil.sendKeyboard(KeyboardTranslator.translate(KeyEvent.KEYCODE_CTRL_LEFT),
                        4.toByte(),
                        KeyUtil.getModifierState(sKeyDownEvent).toByte())
                }
            }
            ALT_KEY, OPTION_KEY -> {
                sIsAltPress.value = !sIsAltPress.isTrue()
                if (sIsAltPress.isTrue()) {
                    sKeyDownEvent.isAltPressed = true
                    ConnectJniUtil.sendKeyboard(KeyboardTranslator.translate(KeyEvent.KEYCODE_ALT_LEFT),
                        3.toByte(),
                        KeyUtil.getModifierState(sKeyDownEvent).toByte())
                } else {
                    sKeyDownEvent.isAltPressed = false
                    ConnectJniUtil.sendKeyboard(KeyboardTranslator.translate(KeyEvent.KEYCODE_ALT_LEFT),
                        4.toByte(),
                        KeyUtil.getModifierState(sKeyDownEvent).toByte())
                }
            }
            "Fn" -> {
                // Unlike the other modifiers, the key code comes from
                // KeyCodeUtils.getKeyCode("fn") rather than KeyboardTranslator.
                sIsFnPress.value = !sIsFnPress.isTrue()
                if (sIsFnPress.isTrue()) {
                    sKeyDownEvent.isFunctionPressed = true
                    ConnectJniUtil.sendKeyboard(KeyCodeUtils.getKeyCode("fn"),
                        3.toByte(),
                        KeyUtil.getModifierState(sKeyDownEvent).toByte())
                } else {
                    sKeyDownEvent.isFunctionPressed = false
                    ConnectJniUtil.sendKeyboard(KeyCodeUtils.getKeyCode("fn"),
                        4.toByte(),
                        KeyUtil.getModifierState(sKeyDownEvent).toByte())
                }
            }
            // Command and Win share one flag. This branch also sets ConnectJniUtil.macCommandLock
            // to the new flag value and always sends a zero modifier state.
            MAC_COMMAND_KEY, "Win" -> {
                sIsWinPress.value = !sIsWinPress.isTrue()
                if (sIsWinPress.isTrue()) {
                    ConnectJniUtil.macCommandLock = true
                    ConnectJniUtil.sendKeyboard(KeyboardTranslator.translate(KeyEvent.KEYCODE_WINDOW),
                        3.toByte(),
                        0)
                } else {
                    ConnectJniUtil.macCommandLock = false
                    ConnectJniUtil.sendKeyboard(KeyboardTranslator.translate(KeyEvent.KEYCODE_WINDOW),
                        4.toByte(),
                        0)
                }
            }
            else -> {
                // Modifiers still down are released first; the multi-key send carries its own
                // modifiers. sIsFnPress is left unchanged here.
                resetDiyKey()
                // resetDiyKey leaves sKeyDownEvent untouched, so this call is what resets the
                // shared event before the multi-key send.
                sKeyDownEvent.reset()
                ShortcutsSendKey.sendMultiKey(shortcuts)
            }
        }
    }
}
