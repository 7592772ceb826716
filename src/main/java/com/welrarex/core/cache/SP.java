/*
 * A static wrapper over one private SharedPreferences file, "ray_config". init(Context) must be
 * called first to store the context. Every accessor then opens the preferences lazily through the
 * private init and reuses them afterwards. If they cannot be opened, writes are dropped and reads
 * return fallback values.
 */
package com.welrarex.core.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class SP {
    private static final String fileName = "ray_config";
    private static SharedPreferences sp = null;
    /**
     * If init(Context) was never called, this stays null, getSharedPreferences throws inside the
     * private init, and sp remains null.
     */
    private static Context context;

    public static void init(Context context1) {
        context = context1;
    }

    private static void init() {
        if (sp == null) {
            try {
                // A failed open is retried once with the same call; if both attempts throw, the
                // next accessor tries again.
                sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * 保存String
     */
    public static void save(String key, String value) {
        init();
        if (sp != null) {
            // apply updates the in-memory values at once and writes to disk asynchronously.
            sp.edit().putString(key, value).apply();
        }
    }

    /**
     * 获取String
     */
    public static String getString(String key) {
        init();
        if (sp != null) {
            return sp.getString(key, "");
        }
        return "";
    }

    /**
     * 获取String
     */
    public static String getString(String key, String defValue) {
        init();
        if (sp != null) {
            return sp.getString(key, defValue);
        }

        return defValue;
    }

    /**
     * 保存int
     */
    public static void save(String key, int value) {
        init();
        if (sp != null) {
            sp.edit().putInt(key, value).apply();
        }
    }

    /**
     * 获取int
     */
    public static int getInt(String key) {
        init();
        if (sp != null) {
            return sp.getInt(key, 0);
        }
        // When the preferences are unavailable this returns -1, while a missing key returns 0.
        return -1;
    }

    /**
     * 获取int
     */
    public static int getInt(String key, int defValue) {
        init();
        if (sp != null) {
            return sp.getInt(key, defValue);
        }
        return defValue;
    }

    /**
     * 设置long
     */
    public static void setLong(String key, long value) {
        init();
        if (sp != null) {
            sp.edit().putLong(key, value).apply();
        }
    }

    /**
     * 获取一个long值
     */
    public static long getLong(String key) {
        // Delegates with 0 as the default, so a missing key gives 0.
        return getLong(key, 0);
    }


    /**
     * 获取一个long值
     */
    public static long getLong(String key, long defValue) {
        init();
        if (sp != null) {
            return sp.getLong(key, defValue);
        }

        // When the preferences are unavailable this returns -1, not defValue.
        return -1;
    }

    /**
     * 设置一个boolean值
     */
    public static void setBoolean(String key, boolean value) {
        init();
        if (sp != null) {
            sp.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * 获取一个boolean值，默认false
     */
    public static boolean getBoolean(String key) {
        init();
        if (sp != null) {
            return sp.getBoolean(key, false);
        }
        return false;
    }


    public static boolean getBoolean(String key, boolean defValue) {
        init();
        if (sp != null) {
            return sp.getBoolean(key, defValue);
        }
        // When the preferences are unavailable this returns false, whatever defValue is.
        return false;
    }

    /**
     * 删除某个节点
     */
    public static void removeKey(String key) {
        init();
        if (sp != null) {
            sp.edit().remove(key).apply();
        }
    }


}
