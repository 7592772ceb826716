/*
 * Creates objects from a class name through reflection, printing the stack trace and returning
 * null when loading, lookup or construction throws.
 */
package com.welrarex.core.util;

import java.lang.reflect.Constructor;

/**
 * 反射工具类.
 *
 */
public class ReflectUtil {

    /**
     * 获取实例.
     *
     * @param className 类名
     * @return 实例，失败返回null
     */
    public static Object getInstance(String className) {
        Object obj = null;
        try {
            // newInstance needs an accessible no-argument constructor; an exception thrown by that
            // constructor also ends in null.
            Class localClass = Class.forName(className);
            obj = localClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * 获取实例.
     *
     * @param className 类名
     * @param par1      构造参数类型
     * @param par2      构造参数
     * @return 实例，失败返回null
     */
    public static Object getInstance(String className, Class[] par1, Object[] par2) {
        Object obj = null;
        try {
            Class localClass = Class.forName(className);
            // getConstructor finds only a public constructor whose parameter types exactly match
            // par1; par2 supplies the arguments in the same order.
            Constructor<?> constructor = localClass.getConstructor(par1);
            obj = constructor.newInstance(par2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

}
