/*
 * Draws a horizontal slider as a LinearLayout whose only child is an ImageView thumb. dispatchDraw
 * paints a grey rounded track and a gradient fill up to the thumb, then lets the child draw on
 * top. Touch handling moves the thumb by setting its X and reports a 0-to-1 fraction to the
 * listener, throttled during a drag and sent once more on release. setProgress only stores a
 * fraction and sets mIsInit, so the pixel position is worked out on the next dispatchDraw, once
 * the width is known.
 */
package com.ray.customkey.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ray.customkey.R;
import com.welrarex.core.util.DisplayUtil;

public class CustomSeekBar extends LinearLayout {

    public static final String TAG = "CustomSeekBar";
    private Paint paint;
    private ImageView mImageView;
    private int mGreyColor;
    private int mBarStartColor;
    private int mBarEndColor;
    private int mBarHeight;
    private int mPaddingVertical;
    /**
     * Left edge of the thumb in pixels, kept in range by changeThumbPosition; offset by
     * mBarPadding, it is also the right end of the gradient fill.
     */
    private int mSlideLeft;
    private int mBarPadding;
    private LinearGradient mLinearGradient;
    private int mThumbWidth;
    private float mProgress;
    /**
     * True while mProgress has not yet been turned into mSlideLeft; it starts true so the first
     * draw places the thumb from mProgress, which is 0 unless setProgress ran.
     */
    private boolean mIsInit = true;
    /**
     * Time of the last throttled listener call, used by onTouchEvent to space out reports during a
     * drag.
     */
    private long mStartTime;
    private OnSeekBarChangeListener onStopTrackingTouch;


    public CustomSeekBar(Context context) {
        super(context);
        initView();

    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    private void initView() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);// 抗锯齿
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        mImageView = new ImageView(getContext());
        mImageView.setImageResource(R.mipmap.seek_bar_icon);
        LayoutParams layoutParams =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        mImageView.setLayoutParams(layoutParams);
        mImageView.setBackgroundResource(R.drawable.background_32dp_material);
        // Taken from the drawable before layout, so it is ready for the position math on the first
        // draw.
        mThumbWidth = mImageView.getDrawable().getIntrinsicWidth();
        addView(mImageView);
        mGreyColor = getContext().getResources().getColor(R.color.color_525254);
        mBarStartColor = getContext().getResources().getColor(R.color.color_3d6ecb);
        mBarEndColor = getContext().getResources().getColor(R.color.color_5697ff);
        mBarHeight = DisplayUtil.dip2px(getContext(), 6);
        mPaddingVertical = DisplayUtil.dip2px(getContext(), 6);
        mBarPadding = DisplayUtil.dip2px(getContext(), 10);
        mLinearGradient =
                new LinearGradient(0, 0, 0, 0, mBarStartColor, mBarEndColor, Shader.TileMode.CLAMP);
        mStartTime = System.currentTimeMillis();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mIsInit) {
            // The width is only known at draw time, so the fraction is converted here; e.g.
            // progress 0.5, width 300 and thumb 40 give 130 before clamping.
            mSlideLeft = (int) (mProgress * (getWidth() - mThumbWidth));
            changeThumbPosition();
            mIsInit = false;
        }

        // 绘制渐变背景
        paint.setColor(mGreyColor);
        int width = getWidth();
        int height = getHeight();
        int progress = mSlideLeft;
        int barHeight = mBarHeight;
        int barPadding = mBarPadding;
        Paint barPaint = paint;
        canvas.drawRoundRect(barPadding, ((height - barHeight)>>1), width - barPadding, ((height + barHeight)>>1),
                barHeight, barHeight, barPaint);

        // The gradient is rebuilt on each draw to span only the filled part, so the full
        // start-to-end colour run shows over whatever length is filled.
        mLinearGradient =
                new LinearGradient(barPadding, ((height - barHeight)>>1), progress + barPadding, ((height + barHeight)>>1), mBarStartColor, mBarEndColor,
                        Shader.TileMode.CLAMP);
        barPaint.setShader(mLinearGradient);
        canvas.drawRoundRect(barPadding, ((height - barHeight)>>1), progress + barPadding, ((height + barHeight)>>1),
                barHeight, barHeight, barPaint);
        // Cleared so the grey track on the next draw uses the plain colour rather than the
        // previous shader.
        barPaint.setShader(null);

        // Called last so the thumb child is drawn over both bars.
        super.dispatchDraw(canvas);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Stops parent containers from intercepting the rest of the drag gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mImageView.setPressed(false);
            if (onStopTrackingTouch != null) {
                // The release always reports and bypasses the 50 ms throttle, so the listener gets
                // the final position.
                onStopTrackingTouch.onSeekBarChange(
                        (float) (mSlideLeft - mPaddingVertical) / (getWidth() - mThumbWidth
                                - mPaddingVertical * 2));
            }
            return true;
        }
        // Other actions, such as extra pointers going down, are consumed without moving the thumb.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return true;
        }
        // The touch x becomes the thumb's left edge directly, not its centre.
        mSlideLeft = (int) event.getX();
        changeThumbPosition();
        invalidate();
        mImageView.setPressed(true);

        long currentTimeMillis = System.currentTimeMillis();
        // During a drag, reports go out at most once per 50 ms; the fraction maps the clamped
        // range to 0..1, e.g. width 300, thumb 40 and mPaddingVertical 12 give a range of 236, so
        // mSlideLeft 12 reports 0 and 248 reports 1.
        if (onStopTrackingTouch != null
                && (currentTimeMillis - mStartTime) > 50) {
            mStartTime = currentTimeMillis;
            onStopTrackingTouch.onSeekBarChange(
                    (float) (mSlideLeft - mPaddingVertical) / (getWidth() - mThumbWidth
                            - mPaddingVertical * 2));
        }
        return true;
    }

    /**
     * Keeps mSlideLeft between mPaddingVertical and the width minus the thumb minus
     * mPaddingVertical, then moves the thumb view there; both limits come from getWidth, so this
     * only gives sensible results after layout.
     */
    private void changeThumbPosition() {
        if (mSlideLeft < mPaddingVertical) {
            mSlideLeft = mPaddingVertical;
        }
        if (mSlideLeft > getWidth() - mThumbWidth - mPaddingVertical) {
            mSlideLeft = getWidth() - mThumbWidth - mPaddingVertical;
        }
        mImageView.setX(mSlideLeft);
    }

    public void setOnSeekBarChangeListener(
            OnSeekBarChangeListener onStopTrackingTouch) {
        this.onStopTrackingTouch = onStopTrackingTouch;
    }

    /**
     * 进度 0-1
     */
    public void setProgress(float progress) {
        // Only records the value; postInvalidate may be called from any thread, and the conversion
        // to pixels waits for dispatchDraw.
        mProgress = progress;
        mIsInit = true;
        postInvalidate();
    }

    public interface OnSeekBarChangeListener {

        void onSeekBarChange(float seekBarPercent);
    }
}
