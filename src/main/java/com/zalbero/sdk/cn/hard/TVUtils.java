/*
 * Reports whether the device's UI mode type is television, using UiModeManager from the given
 * Context.
 */
package com.zalbero.sdk.cn.hard;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

public class TVUtils {
    public static boolean isRunOnTV(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        int currentModeType = uiModeManager.getCurrentModeType();
        return currentModeType == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
