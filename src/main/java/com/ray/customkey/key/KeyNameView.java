/*
 * Text view whose setX and setY clamp each new position so the view stays within its parent's
 * bounds.
 */
package com.ray.customkey.key;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

public class KeyNameView extends AppCompatTextView {
    public KeyNameView(Context context) {
        super(context);
    }

    public KeyNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyNameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setX(float x) {

        // Negative values become 0 without looking at the parent; with no parent only this lower
        // bound applies.
        if (x <= 0) {
            x = 0;
        } else {
            ViewGroup parentView = (ViewGroup) getParent();
            if (parentView != null) {
                float pw = parentView.getWidth();
                // Example: in a 500 px parent a 100 px view asked for x = 450 gets 400, so its
                // right edge meets the parent's.
                if (x >= pw - getWidth()) {
                    x = pw - getWidth();
                }
            }
        }
        super.setX(x);
    }

    @Override
    public void setY(float y) {
        // Same clamping as setX, against the parent's height.
        if (y <= 0) {
            y = 0;
        } else {
            ViewGroup parentView = (ViewGroup) getParent();
            if (parentView != null) {
                float pw = parentView.getHeight();
                if (y >= pw - getHeight()) {
                    y = pw - getHeight();
                }
            }
        }

        super.setY(y);
    }
}
