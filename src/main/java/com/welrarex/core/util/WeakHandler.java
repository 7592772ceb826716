/*
 * Handler that holds its owner only through a weak reference, so getOwner returns null once the
 * owner has been collected.
 */
package com.welrarex.core.util;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * 避免线程内存泄漏的Handler.
 */
public class WeakHandler<T> extends Handler {
    private final WeakReference<T> mOwner;

    public WeakHandler(T owner) {
        this.mOwner = new WeakReference<>(owner);
    }

    public T getOwner() {
        return mOwner.get();
    }
}
