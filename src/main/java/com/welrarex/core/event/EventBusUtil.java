/*
 * Each call builds a new EventBusBean, sets flag plus one or two payload fields, and posts it on
 * the default EventBus. The slot is chosen by overload: an int goes to val1, a long to long1, a
 * String to str1 and an Object to obj1. post2 fills flagStr instead of str1.
 */
package com.welrarex.core.event;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {

    /**
     * 只发送事件类型.
     *
     * @param flag 事件类型
     */
    public static void post(int flag) {
        EventBusBean event = new EventBusBean();
        event.flag = flag;
        EventBus.getDefault().post(event);
    }

    public static void post(int flag, Object obj) {
        EventBusBean event = new EventBusBean();
        event.flag = flag;
        event.obj1 = obj;
        EventBus.getDefault().post(event);
    }

    /**
     * An int literal selects the int overload instead, e.g. post(f, 5) fills val1, while post(f,
     * 5L) fills long1.
     */
    public static void post(int flag, long value) {
        EventBusBean event = new EventBusBean();
        event.flag = flag;
        event.long1 = value;
        EventBus.getDefault().post(event);
    }

    public static void post(int flag, String description) {
        EventBusBean bean = new EventBusBean();
        bean.flag = flag;
        bean.str1 = description;
        EventBus.getDefault().post(bean);
    }

    public static void post(int flag, int value) {
        EventBusBean event = new EventBusBean();
        event.flag = flag;
        event.val1 = value;
        EventBus.getDefault().post(event);
    }

    public static void post(int flag, String description, Object data) {
        EventBusBean event = new EventBusBean();
        event.flag = flag;
        event.str1 = description;
        event.obj1 = data;
        EventBus.getDefault().post(event);
    }

    /**
     * Despite its name, the int description is stored in val1.
     */
    public static void post(int flag, int description, Object data) {
        EventBusBean event = new EventBusBean();
        event.flag = flag;
        event.val1 = description;
        event.obj1 = data;
        EventBus.getDefault().post(event);
    }


    public static void post2(int flag, String flagStr) {
        EventBusBean event = new EventBusBean();
        event.flag = flag;
        event.flagStr = flagStr;
        EventBus.getDefault().post(event);
    }

    public static void post2(int flag, String flagStr, int value) {
        EventBusBean event = new EventBusBean();
        event.flag = flag;
        event.flagStr = flagStr;
        event.val1 = value;
        EventBus.getDefault().post(event);
    }

}
