/*
 * Acts as a touch layer that forwards every touch to its first child, a VirtualMouseScroller, and
 * places that child near the right or bottom edge. setIsShow shows or hides the layer and caches
 * the child; until it has found one, touches are consumed without being forwarded. The layer hides
 * itself when the finger lifts.
 */
package com.evralia.sdk.view.virtual;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welrarex.core.util.DisplayUtil;

public class VirtualMouseScrollerParent extends ConstraintLayout {
    private VirtualMouseScroller mMouseScroller;

    public VirtualMouseScrollerParent(Context context) {
        super(context);
        init();
    }

    public VirtualMouseScrollerParent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VirtualMouseScrollerParent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    /**
     * Returning true for every event keeps the whole gesture here, and the child's left and top
     * are passed as its offsets. Only ACTION_UP hides the layer, not ACTION_CANCEL.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMouseScroller != null) {
            mMouseScroller.sendMotionEvent(event, mMouseScroller.getLeft(), mMouseScroller.getTop());
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            setVisibility(View.GONE);
        }

        return true;
    }

    public void setIsShow(boolean isShow, boolean isRightSide) {
        setVisibility(isShow ? View.VISIBLE : View.GONE);

        View child = getChildAt(0);
        // If the first child is not a scroller, only the layer's own visibility changes, and any
        // scroller cached earlier stays.
        if (!(child instanceof VirtualMouseScroller)) {
            return;
        }
        mMouseScroller = (VirtualMouseScroller) child;
        mMouseScroller.setVisibility(isShow ? View.VISIBLE : View.GONE);

        // 移动位置
        LayoutParams layoutParams = (LayoutParams) mMouseScroller.getLayoutParams();
        int bottomMargin = DisplayUtil.dip2px(getContext(), 128);
        // In ConstraintLayout, 0 is the parent id and -1 unsets a constraint. On the right side
        // the child is pinned to top, bottom and end, so it is centered vertically, and the 128dp
        // goes to the right margin of setMargins(left, top, right, bottom). Otherwise it is pinned
        // to bottom, start and end, centered horizontally with a 128dp bottom margin.
        if (isRightSide) {
            layoutParams.topToTop = 0;
            layoutParams.bottomToBottom = 0;
            layoutParams.endToEnd = 0;
            layoutParams.startToStart = -1;
            layoutParams.setMargins(0, 0, bottomMargin, 0);
        } else {
            layoutParams.topToTop = -1;
            layoutParams.bottomToBottom = 0;
            layoutParams.endToEnd = 0;
            layoutParams.startToStart = 0;
            layoutParams.setMargins(0, 0, 0, bottomMargin);
        }

        mMouseScroller.setLayoutParams(layoutParams);
    }
}
