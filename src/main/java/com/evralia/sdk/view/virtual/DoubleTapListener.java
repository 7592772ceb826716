package com.evralia.sdk.view.virtual;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A gesture listener with its own detector: touches fed to onTouchEvent reach onDoubleTap when
 * they make a double tap.
 */
public class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    private final GestureDetector mGestureDetector;

    public DoubleTapListener(Context context) {
        mGestureDetector = new GestureDetector(context, this);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }
}
