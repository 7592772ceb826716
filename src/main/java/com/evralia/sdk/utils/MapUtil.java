package com.evralia.sdk.utils;

import java.util.Map;

/**
 * map 操作.
 */
public class MapUtil {

    /**
     * 获取map中的int值，如果为null则返回0.
     *
     * @param map 字典
     * @param key 键
     * @return int值
     */
    public static int getMapInt(Map<String, Object> map, String key) {
        return getMapInt(map, key, 0);
    }

    /**
     * 获取map中的int值，如果为null则返回默认值.
     *
     * @param map          字典
     * @param key          键
     * @param defaultValue 默认值
     * @return int值
     */
    public static int getMapInt(Map<String, Object> map, String key, int defaultValue) {
        // A value of another type throws ClassCastException rather than returning the default. A
        // null map throws NullPointerException.
        Integer value = (Integer) map.get(key);
        // A default is used only when the key is missing or maps to null. A stored 0 is still
        // returned.
        return value != null ? value : defaultValue;
    }

    /**
     * 获取map中的String值，如果为null则返回空字符串.
     *
     * @param map 字典
     * @param key 键
     * @return 字符串值
     */
    public static String getMapString(Map<String, Object> map, String key) {
        return getMapString(map, key, "");
    }

    /**
     * 获取map中的String值，如果为null则返回默认值.
     *
     * @param map          字典
     * @param key          键
     * @param defaultValue 默认值
     * @return 字符串值
     */
    public static String getMapString(Map<String, Object> map, String key, String defaultValue) {
        // The cast fails for non-String values such as numbers, so numbers are not converted.
        String value = (String) map.get(key);
        return value != null ? value : defaultValue;
    }


    /**
     * 获取map中的bool值，如果为null则返回false.
     *
     * @param map 字典
     * @param key 键
     * @return true or false
     */
    public static boolean getMapBoolean(Map<String, Object> map, String key) {
        return getMapBoolean(map, key, false);
    }

    /**
     * 获取map中bool值，如果为null则返回默认值.
     *
     * @param map          字典
     * @param key          键
     * @param defaultValue 默认值
     * @return true or false
     */
    public static boolean getMapBoolean(Map<String, Object> map, String key, boolean defaultValue) {
        // Only Boolean objects are accepted; a "true" string throws ClassCastException.
        Boolean value = (Boolean) map.get(key);
        return value != null ? value : defaultValue;
    }

}
