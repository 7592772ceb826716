/*
 * Packs modifier flags into one byte, from either the SDK's key-down event or an Android KeyEvent.
 */
package com.zalbero.sdk.cn.util;

import android.view.KeyEvent;

import com.zalbero.sdk.cn.view.event.BaseEventView;

public class KeyUtil {
	// Modifier bits: 1 = shift, 2 = ctrl, 4 = alt, 8 = function
	public static byte getModifierState(BaseEventView.KeyDownEvent keyDownEvent){
		byte modifiers = 0;
		if (keyDownEvent.isShiftPressed) {
			modifiers|=1;
		}
		if (keyDownEvent.isCtrlPressed) {
			modifiers|=2;
		}
		if (keyDownEvent.isAltPressed) {
			modifiers|=4;
		}
		if (keyDownEvent.isFunctionPressed) {
			modifiers|=8;
		}
		return modifiers;
	}

	/**
	 * The Android overload never sets the function bit 8, so shift plus alt gives 5 here.
	 */
	public static byte getModifierState(KeyEvent keyEvent){
		byte modifiers = 0;
		if (keyEvent.isShiftPressed()) {
			modifiers|=1;
		}
		if (keyEvent.isCtrlPressed()) {
			modifiers|=2;
		}
		if (keyEvent.isAltPressed()) {
			modifiers|=4;
		}
		return modifiers;
	}
}
