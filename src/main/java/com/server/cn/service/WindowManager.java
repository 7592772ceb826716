package com.server.cn.service;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import java.util.HashMap;
import java.util.Map;

/**
 * Rotation of the default display and rotation listeners, through DisplayManager's display listener.
 */
public class WindowManager {

    public interface IRotationListener {
        /**
         * @param rotation the new Display.getRotation() value (Surface.ROTATION_0..3)
         */
        void onRotationChanged(int rotation);
    }

    private final DisplayManager displayManager;
    private final Map<IRotationListener, DisplayManager.DisplayListener> listeners = new HashMap<>();

    WindowManager(Context context) {
        displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
    }

    public int getRotation() {
        return displayManager.getDisplay(Display.DEFAULT_DISPLAY).getRotation();
    }

    public synchronized void registerRotationListener(IRotationListener listener) {
        DisplayManager.DisplayListener displayListener = new DisplayManager.DisplayListener() {
            @Override
            public void onDisplayAdded(int displayId) {
            }

            @Override
            public void onDisplayRemoved(int displayId) {
            }

            @Override
            public void onDisplayChanged(int displayId) {
                if (displayId == Display.DEFAULT_DISPLAY) {
                    listener.onRotationChanged(getRotation());
                }
            }
        };
        listeners.put(listener, displayListener);
        displayManager.registerDisplayListener(displayListener, null);
    }

    public synchronized void unregisterRotationListener(IRotationListener listener) {
        DisplayManager.DisplayListener displayListener = listeners.remove(listener);
        if (displayListener != null) {
            displayManager.unregisterDisplayListener(displayListener);
        }
    }

    public synchronized void release() {
        for (DisplayManager.DisplayListener displayListener : listeners.values()) {
            displayManager.unregisterDisplayListener(displayListener);
        }
        listeners.clear();
    }
}
