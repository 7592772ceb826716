/*
 * Formats a number with two decimals below 10, one below 100, and none above that, in the first
 * configured locale. Returns an empty string when no context is set.
 */
package com.zalbero.sdk.cn.util;

import com.zalbero.sdk.cn.config.RayConfig;

import java.util.Locale;

public class FormatUtil {
	public static String format(double value){
		if (RayConfig.context == null) return "";
		Locale locale = RayConfig.context.getResources().getConfiguration().getLocales().get(0);
		if (value < 10){
			return String.format(locale,"%.2f", value);
		}else if (value < 100){
			return String.format(locale,"%.1f", value);
		}else {
			// This branch skips the locale and rounds half up, so 1234.5 gives "1235".
			return "" + Math.round(value);
		}
	}
}
