/*
 * Draws a toggle as a rounded track in the checked or unchecked colour, with a white circular
 * thumb on top. A click animates the thumb's centre between its two end positions over 100 ms,
 * flipping mIsCheck as the animation starts and calling the listener when it ends. setCheck
 * changes the state without animation, and the next onDraw snaps the thumb to the matching end for
 * the current width.
 */
package com.ray.customkey.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ray.customkey.R;
import com.welrarex.core.util.DisplayUtil;

public class CustomSwitch extends View {

    private boolean mIsCheck;

    private int mCheckColor;
    private int mUncheckColor;
    private int mRadius;
    private int mPadding;
    private int mThumbRadius;
    private int mThumbColor;
    /**
     * Set by setCheck so onDraw recomputes the thumb position from the state, since no animation
     * supplies it.
     */
    private boolean mIsNeedRestWidth;
    private ValueAnimator mValueAnimator;
    /**
     * X of the thumb circle's centre, not its left edge.
     */
    private int mLeft = 0;
    private Paint mPaint;
    public OnCheckChangeListener mOnCheckChangeListener;

    public CustomSwitch(Context context) {
        super(context);
        initView();
    }

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mCheckColor = getResources().getColor(R.color.color_5391F7);
        mUncheckColor = getResources().getColor(R.color.color_455d7f);
        mThumbColor = getResources().getColor(R.color.white);
        mRadius = DisplayUtil.dip2px(getContext(), 24);
        mPadding = DisplayUtil.dip2px(getContext(), 4);
        mThumbRadius = DisplayUtil.dip2px(getContext(), 8);
        setOnClickListener(view -> {
            // Clicks during a running animation are ignored, so the state cannot flip twice while
            // the thumb moves.
            if (mValueAnimator == null || !mValueAnimator.isRunning()) {
                startAnim();
            }
        });
    }

    private void startAnim() {
        int width = getWidth();
        // Both ends keep the whole circle plus mPadding inside the track; e.g. width 100, padding
        // 8 and radius 16 give 24 on the left and 76 on the right.
        int needMoveLeft = mThumbRadius + mPadding;
        int needMoveRight = width - mPadding - mThumbRadius;
        int start = mIsCheck ? needMoveRight : needMoveLeft;
        int end = mIsCheck ? needMoveLeft : needMoveRight;
        mValueAnimator = ValueAnimator.ofInt(start, end).setDuration(100);
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {
                super.onAnimationStart(animation, isReverse);
                // Flipping at the start makes onDraw switch the track colour at once, while the
                // thumb is still moving.
                mIsCheck = !mIsCheck;
            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                if (mOnCheckChangeListener != null) {
                    // By the end, mIsCheck already holds the new state, so the listener receives
                    // it.
                    mOnCheckChangeListener.onCheckChange(mIsCheck);
                }
            }
        });
        mValueAnimator.addUpdateListener(animation -> {
            mLeft = (int) animation.getAnimatedValue();
            postInvalidate();
        });
        mValueAnimator.start();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        mPaint.setColor(mIsCheck ? mCheckColor : mUncheckColor);
        canvas.drawRoundRect(0, 0, width, height, mRadius, mRadius, mPaint);
        mPaint.setColor(mThumbColor);
        // 宽度重新设置问题
        if (mIsNeedRestWidth) {
            // Uses the width at draw time, so the thumb lands at the correct end even if setCheck
            // ran before layout or after a size change.
            mLeft = mIsCheck ? (width - mPadding - mThumbRadius) : (mThumbRadius + mPadding);
            mIsNeedRestWidth = false;
        }
        canvas.drawCircle(mLeft, height >> 1, mThumbRadius, mPaint);
    }

    /**
     * The listener is not called here; only clicks notify it.
     */
    public void setCheck(boolean isCheck) {
        mIsNeedRestWidth = true;
        mIsCheck = isCheck;
        invalidate();
    }

    public void setOnCheckChangeListener(
            OnCheckChangeListener onCheckChangeListener) {
        mOnCheckChangeListener = onCheckChangeListener;
    }

    public interface OnCheckChangeListener {

        void onCheckChange(boolean isCheck);
    }
}
