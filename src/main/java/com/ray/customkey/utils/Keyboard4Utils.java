package com.ray.customkey.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Reports the soft keyboard height of an activity whenever it changes: from the IME insets on
 * Android 11+, from the decor view's visible frame before that.
 */
public class Keyboard4Utils {
    private static final Map<Activity, ViewTreeObserver.OnGlobalLayoutListener> listeners = new WeakHashMap<>();

    public interface KeyboardHeightListener {
        void onKeyboardHeightChanged(int height);
    }

    public static void registerKeyboardHeightListener(Activity activity, final KeyboardHeightListener listener) {
        unregisterKeyboardHeightListener(activity);
        final View decor = activity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastHeight;

            @Override
            public void onGlobalLayout() {
                int height = getKeyboardHeight(decor);
                if (height != lastHeight) {
                    lastHeight = height;
                    listener.onKeyboardHeightChanged(height);
                }
            }
        };
        decor.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        listeners.put(activity, layoutListener);
    }

    public static void unregisterKeyboardHeightListener(Activity activity) {
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = listeners.remove(activity);
        if (layoutListener != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    private static int getKeyboardHeight(View decor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsets insets = decor.getRootWindowInsets();
            return insets == null ? 0 : insets.getInsets(WindowInsets.Type.ime()).bottom;
        }
        Rect rect = new Rect();
        decor.getWindowVisibleDisplayFrame(rect);
        WindowInsets insets = decor.getRootWindowInsets();
        int navigationBar = insets == null ? 0 : insets.getStableInsetBottom();
        return Math.max(0, decor.getHeight() - rect.bottom - navigationBar);
    }
}
