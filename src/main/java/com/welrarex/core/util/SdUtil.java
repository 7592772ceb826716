/*
 * Returns the absolute path of the app's own external files directory, taken from the given
 * context.
 */
package com.welrarex.core.util;

import android.content.Context;

public class SdUtil {
    /**
     * 获取SD卡路径
     */
    public static String getSdPath(Context context) {
        String fileRoot = context.getExternalFilesDir(null).getAbsolutePath();
        return fileRoot;
    }
}
