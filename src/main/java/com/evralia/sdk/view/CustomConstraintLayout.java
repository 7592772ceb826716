/*
 * Watches every touch that passes through the layout to detect a swipe without taking events from
 * the children. DOWN records the start point. MOVE marks the gesture once either axis moves past
 * twice the system touch slop. On UP a marked gesture is reported to the listener as right or left
 * and turned into a CANCEL for the children, so they do not treat it as a tap. Unmarked gestures
 * pass through unchanged.
 */
package com.evralia.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welrarex.core.log.L;

public class CustomConstraintLayout extends ConstraintLayout {
    public static final String TAG = "CustomViewFlipper";

    private float startX;
    private float startY;
    private boolean mIsIntercept;

    private int mTouchSlop;
    private OnMoveListener mOnMoveListener;

    public CustomConstraintLayout(Context context) {
        super(context);
        initView();
    }

    public CustomConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop() * 2;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        L.i(TAG, "dispatchTouchEvent " + MotionEvent.actionToString(action));
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                mIsIntercept = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float endx = event.getX();
                float endy = event.getY();
                // Either axis counts, so a mostly vertical drag also marks the gesture.
                if (Math.abs(endx - startX) > mTouchSlop
                        || Math.abs(endy - startY) > mTouchSlop) {
                    mIsIntercept = true;
                }
                break;
        }
        if (action == MotionEvent.ACTION_UP) {
            if (mIsIntercept) {
                float x = event.getX();
                if (mOnMoveListener != null) {
                    // Direction compares only X: ending right of the start gives true, while equal
                    // or left gives false, even for a vertical swipe.
                    mOnMoveListener.onMove(startX < x);
                }

                //发送结束事件
                event.setAction(MotionEvent.ACTION_CANCEL);
                // Children get the rewritten CANCEL, and returning true keeps the real UP from
                // reaching them.
                super.dispatchTouchEvent(event);
                return true;
            }
        }

        return super.dispatchTouchEvent(event);
    }


    public void setOnMoveListener(OnMoveListener mOnMoveListener) {
        this.mOnMoveListener = mOnMoveListener;
    }

    public interface OnMoveListener {
        /**
         * @param isMoveRight 向右
         */
        void onMove(boolean isMoveRight);
    }
}
