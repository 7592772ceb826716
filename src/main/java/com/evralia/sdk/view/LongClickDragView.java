/*
 * A frame that can be dragged after a long press. Until the long press, touches go to the normal
 * FrameLayout handling, which is also what detects the long press. After it, MOVE events place the
 * view under the finger and UP ends the drag. onOrientationChange clears the offsets that
 * setX/setY build up.
 */
package com.evralia.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrarex.core.util.DisplayUtil;

public class LongClickDragView extends FrameLayout implements View.OnLongClickListener {

    /**
     * True from a long press until the next ACTION_UP; while it is set, onTouchEvent consumes
     * every event.
     */
    private boolean isDragging = false;
    public LongClickDragView(@NonNull Context context) {
        super(context);
        init();
    }

    public LongClickDragView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LongClickDragView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnLongClickListener(this);
    }

    @Override
    public boolean onLongClick(View v) {
        startDragging();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    private void startDragging() {
        isDragging = true;
        // bringToFront raises the view above its siblings so it is not hidden behind them while
        // moving.
        bringToFront();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isDragging) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The new top-left is the raw screen touch point minus the value dip2px returns
                // for 30 horizontally and for 22 vertically. With raw X 300 and an offset of 60
                // px, setX(240) stores translationX = 240 − getLeft().
                float newX = event.getRawX() - DisplayUtil.dip2px(getContext(), 30);
                float newY = event.getRawY() - DisplayUtil.dip2px(getContext(),22);
                setX(newX);
                setY(newY);
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                isDragging = false;
                // The pressed state is cleared on release so the view does not stay highlighted
                // after the drag.
                setPressed(false);
                break;
        }
        return true;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    public void onOrientationChange(){
        // setX and setY work through translation, so zeroing it puts the view back at its layout
        // position.
        setTranslationX(0);
        setTranslationY(0);
    }

}
