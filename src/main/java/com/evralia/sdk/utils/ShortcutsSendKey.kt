package com.evralia.sdk.utils

import android.os.SystemClock
import com.module.qjdesktop.nvstream.jni.ConnectJniUtil
import com.zalbero.sdk.cn.util.KeyUtil
import com.zalbero.sdk.cn.view.event.BaseEventView
import com.welrarex.core.log.L

/**
 * Sends a shortcut such as "Ctrl+Shift+Esc" to the remote host as one combined key press.
 */
object ShortcutsSendKey {

    const val TAG = "ShortcutsSendKey"

    /**
     * The text is split on "+". A "+" where a key name is expected is the plus key itself, so
     * "Ctrl++" becomes ["Ctrl", "+"], "++A" becomes ["+", "A"] and "+" alone is the plus key.
     * Because the map is keyed by the parts, a name that appears twice is sent only once.
     */
    fun sendMultiKey(keyText: String) {
        val split = Regex("(\\+|[^+]+)(?:\\+|$)").findAll(keyText).map { it.groupValues[1] }
            .associateWith { it }.toMutableMap()
        L.i(TAG, "sendMultiKey split$split")
        val keyDownEvent = BaseEventView.KeyDownEvent()


        // Modifier names are matched case-sensitively here, unlike in getKeyCode. Each recognised
        // modifier is removed from the map and carried as a flag instead of being sent as a
        // separate key. Command or Cmd sets the macCommandLock flag.
        if (split.containsKey("Command")) {
            ConnectJniUtil.macCommandLock = true
            split.remove("Command")
        }

        if (split.containsKey("Cmd")) {
            ConnectJniUtil.macCommandLock = true
            split.remove("Cmd")
        }
        if (split.containsKey("Command")) {
            ConnectJniUtil.macCommandLock = true
            split.remove("Command")
        }

        if (split.containsKey("Alt")) {
            keyDownEvent.isAltPressed = true
            split.remove("Alt")
        }
        if (split.containsKey("Option")) {
            keyDownEvent.isAltPressed = true
            split.remove("Option")
        }
        if (split.containsKey("Shift")) {
            keyDownEvent.isShiftPressed = true
            split.remove("Shift")
        }
        if (split.containsKey("Ctrl")) {
            keyDownEvent.isCtrlPressed = true
            split.remove("Ctrl")
        }
        if (split.containsKey("Control")) {
            keyDownEvent.isCtrlPressed = true
            split.remove("Control")
        }
        if (split.containsKey("Function")) {
            keyDownEvent.isFunctionPressed = true
            split.remove("Function")
        }
        if (split.containsKey("Fn")) {
            keyDownEvent.isFunctionPressed = true
            split.remove("Fn")
        }
        // If only modifiers were given, the map would be empty and nothing would be sent. The
        // "null" placeholder still produces one event, which carries the modifier state.
        // getKeyCode resolves it to 0.
        if (split.keys.isEmpty()) {
            split["null"] = "null"
        }
        // action 3: key down
        for (s in split.keys) {
            ConnectJniUtil.sendKeyboard(KeyCodeUtils.getKeyCode(s), 3, KeyUtil.getModifierState(keyDownEvent))
        }
        // The keys stay down for 100 ms before release, and this call blocks the calling thread.
        // macCommandLock is cleared before the key-up events are sent.
        SystemClock.sleep(100)
        ConnectJniUtil.macCommandLock = false
        // action 4: key up
        for (s in split.keys) {
            // The key-up events carry a fresh KeyDownEvent, so they report no modifiers as held.
            ConnectJniUtil.sendKeyboard(KeyCodeUtils.getKeyCode(s), 4, KeyUtil.getModifierState(BaseEventView.KeyDownEvent()))
        }

    }

}
