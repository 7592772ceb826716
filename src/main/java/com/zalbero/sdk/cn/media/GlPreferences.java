package com.zalbero.sdk.cn.media;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The GL renderer string of this device as stored in the shared preferences; "" until stored.
 */
public class GlPreferences {
    private static final String PREF_NAME = "GlPreferences";
    private static final String KEY_GL_RENDERER = "glRenderer";

    public String glRenderer;

    public static GlPreferences readPreferences(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        GlPreferences glPreferences = new GlPreferences();
        glPreferences.glRenderer = prefs.getString(KEY_GL_RENDERER, "");
        return glPreferences;
    }
}
