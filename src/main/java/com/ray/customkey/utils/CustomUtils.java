package com.ray.customkey.utils;

import java.util.Locale;

public class CustomUtils {

    /**
     * Two decimal places with a dot (Locale.US), so the result parses back: 0.65f gives "0.65".
     */
    public static String remain2Places(float value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * A fraction as a percentage: "0.65" gives "65%".
     */
    public static String getPercent(String value) {
        return Math.round(Double.parseDouble(value) * 100) + "%";
    }
}
