/*
 * Kinds of remote system, each tagged in val with a fixed code from 1 to 4.
 */
package com.zalbero.sdk.cn.config;

public enum ServerType {
    WIN(1), MAC(2), ANDROID(3), IOS(4);
    public final int val;

    ServerType(int val) {
        this.val = val;
    }
}
