/*
 * Applies a locale to Android Resources by updating their Configuration in place. The locale comes
 * from the caller or from PermissionUtil's platform permission object. changeResLanguage compares
 * only the language code of the first configured locale and returns early when it already matches.
 */
package com.evralia.sdk.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.evralia.sdk.config.PermissionUtil;

import java.util.Locale;

public class LanguageUtil {
    public static final String TAG = "LanguageUtil";

    public static void changeAppLanguage(Context context) {
        changeAppLanguage(context, PermissionUtil.getPlatformPermission().getLocale());
    }

    /**
     * 更改APP的语言
     *
     * @param context 上下文
     * @param locale  语言
     */
    public static void changeAppLanguage(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        // Changes the configuration object taken from the resources, then applies it back with the
        // current display metrics.
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * 更改资源语言.
     *
     * @param resources 资源
     */
    public static void changeResLanguage(Resources resources) {
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        Locale locale = PermissionUtil.getPlatformPermission().getLocale();
        // Current zh-TW and target zh-CN both give "zh", so the region difference is not applied.
        if (config.getLocales().get(0).getLanguage().equals(locale.getLanguage())) {
            return;
        }
        config.setLocale(locale);
        resources.updateConfiguration(config, dm);
    }
}
