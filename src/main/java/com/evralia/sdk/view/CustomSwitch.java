/*
 * A toggle switch drawn as a rounded track with a round thumb. A click first asks the listener,
 * which may veto the change. It then runs a 100 ms animation that slides the thumb centre between
 * the two ends, and onDraw paints the thumb at mLeft. The state flips when the animation starts,
 * so the track colour changes at once. setCheck changes the state with no animation and no
 * listener call, and makes the next draw snap the thumb to the matching end.
 */
package com.evralia.sdk.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evralia.sdk.R;
import com.evralia.sdk.utils.ResUtil;
import com.welrarex.core.util.DisplayUtil;

public class CustomSwitch extends View {
    private Paint mPaint;
    private int mCheckColor;
    public boolean mIsCheck;
    private int mUncheckColor;
    private int mRadius;
    private int mThumbColor;
    private int mPadding;
    private int mThumbRadius;
    private boolean mIsNeedRestWidth;
    private int mLeft = 0;
    private ValueAnimator mValueAnimator;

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
        mCheckColor = ResUtil.getColor(R.color.color_4a5dff_40c259);
        mUncheckColor = ResUtil.getColor(R.color.color_444445);
        mThumbColor = ResUtil.getColor(R.color.white);
        mRadius = DisplayUtil.dip2px(getContext(), 24);
        mPadding = DisplayUtil.dip2px(getContext(), 4);
        mThumbRadius = DisplayUtil.dip2px(getContext(), 8);
        setOnClickListener(v -> {
            // Clicks during an animation are ignored, so the state cannot flip twice during one
            // slide.
            if (mValueAnimator != null && mValueAnimator.isRunning()) {
                return;
            }
            startAnim();
        });
    }


    private void startAnim() {
        // The listener gets the requested state. Returning false leaves both the state and the
        // thumb unchanged.
        if (mOnCheckChangeListener != null
                && !mOnCheckChangeListener.onCheckChange(!mIsCheck)) {
            return;
        }

        int width = getWidth();
        // With 4 dp padding and an 8 dp radius, the thumb centre travels from 12 dp to width minus
        // 12 dp, for example 12 to 40 on a switch 52 dp wide.
        int startValue = mThumbRadius + mPadding;
        int endValue = width - mPadding - mThumbRadius;
        // Direction is chosen from the state before the flip: unchecked runs start to end, and
        // checked runs end to start.
        mValueAnimator = ValueAnimator.ofInt(mIsCheck ? endValue : startValue, !mIsCheck ? endValue : startValue).setDuration(100);
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {
                super.onAnimationStart(animation, isReverse);
                mIsCheck = !mIsCheck;
            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {

            }
        });

        mValueAnimator.addUpdateListener(animation -> {
            // Each frame stores the thumb centre for onDraw to read.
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
        // mLeft starts at 0. This snap after setCheck is what places the thumb at an end without
        // animating.
        if (mIsNeedRestWidth) {

            mLeft = mIsCheck ? width - mPadding - mThumbRadius : mPadding + mThumbRadius;
            mIsNeedRestWidth = false;
        }
        canvas.drawCircle(mLeft, height >> 1, mThumbRadius, mPaint);
    }

    /**
     * Does not call the listener and does not stop a running animation.
     */
    public void setCheck(boolean isCheck) {
        mIsNeedRestWidth = true;
        mIsCheck = isCheck;
        invalidate();
    }

    public OnCheckChangeListener mOnCheckChangeListener;

    public interface OnCheckChangeListener {
        boolean onCheckChange(boolean isCheck);
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        mOnCheckChangeListener = listener;
    }
}
