/*
 * A mutable payload posted on EventBus: flag identifies the event, and the other fields are
 * optional slots the sender fills. Unfilled fields keep Java defaults. toString leaves out long1
 * and long2.
 */
package com.welrarex.core.event;

public class EventBusBean {
    public int flag;
    public Object obj1;
    public Object obj2;
    public Object obj3;

    public String str1;

    public int val1;
    public int val2;
    public int val3;

    public long long1;
    public long long2;
    public String flagStr;

    public EventBusBean() {
    }

    public EventBusBean(int flag, Object obj1) {
        this.flag = flag;
        this.obj1 = obj1;
    }

    @Override
    public String toString() {
        return "EventBusBean{" +
                "flag=" + flag +
                ", flagStr='" + flagStr + '\'' +
                ", obj1=" + obj1 +
                ", obj2=" + obj2 +
                ", obj3=" + obj3 +
                ", str1='" + str1 + '\'' +
                ", val1=" + val1 +
                ", val2=" + val2 +
                ", val3=" + val3 +
                '}';
    }
}
