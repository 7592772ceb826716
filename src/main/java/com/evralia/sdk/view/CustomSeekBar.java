/*
 * A horizontal slider built from a LinearLayout that hosts one ImageView thumb and paints its own
 * track. Touches move the thumb so its left edge follows the finger, clamped to the travel range,
 * and then redraw. onDraw paints a grey track across the width and a coloured fill up to the
 * thumb. On release the listener gets the thumb position as a fraction of its travel. mSlideLeft
 * is the state shared by touch handling and drawing.
 */
package com.evralia.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrarex.core.util.DisplayUtil;
import com.evralia.sdk.R;
import com.evralia.sdk.utils.ResUtil;

public class CustomSeekBar extends LinearLayout {

    public static final String TAG = "CustomSeekBar";

    private Paint paint;
    //没有选中区域的颜色
    private int mGreyColor;
    //选中区域的颜色
    private int mBlueColor;

    private int mBarHeight;
    //滑块可移动范围左右两端的留白
    private int mPaddingVertical;
    //左右两边额外的间距，不包括 thunmWith (左右 off）
    private int mBarPadding;

    private ImageView mImageView;
    //ImageView 的宽度
    private int mThumbWidth;
    // view 显示的位置的百分比
    private float mProgress;
    //ImageView 距离父亲左边的距离
    private int mSlideLeft;

    private OnSeekBarChangeListener onStopTrackingTouch;
    private boolean mIsInit = true;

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
        // A layout skips onDraw unless told otherwise, and onDraw paints the track and places the
        // thumb.
        setWillNotDraw(false);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);


        mImageView = new ImageView(getContext());
        mImageView.setImageResource(R.mipmap.evralia_desktop_seekbar_icon);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        mImageView.setLayoutParams(params);
        mImageView.setBackgroundResource(R.drawable.background_32dp_material);
        // The width is read from the drawable at construction and used in every later clamp and
        // fraction.
        mThumbWidth = mImageView.getDrawable().getIntrinsicWidth();
        addView(mImageView);

        mGreyColor = ResUtil.getColor(R.color.color_525254);
        mBlueColor = ResUtil.getColor(R.color.color_445FFF_40c259);

        mBarHeight = DisplayUtil.dip2px(getContext(), 6);
        mPaddingVertical = DisplayUtil.dip2px(getContext(), 6);
        mBarPadding = DisplayUtil.dip2px(getContext(), 10);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The raw touch X becomes the thumb's left edge, not its centre.
                mSlideLeft = (int) event.getX();
                changeThumbPosition();
                invalidate();
                mImageView.setPressed(true);
                return true;
            case MotionEvent.ACTION_UP:
                mImageView.setPressed(false);
                if (onStopTrackingTouch != null) {
                    // Uses the last DOWN or MOVE position, not the UP coordinates. Example: width
                    // 300, thumb 40 and padding 6 give travel 6..254, so a thumb at 130 reports
                    // (130 - 6) / (300 - 40 - 12) = 0.5.
                    float l = (float) (mSlideLeft - mPaddingVertical) / (getWidth() - mThumbWidth - mPaddingVertical * 2);
                    onStopTrackingTouch.onSeekBarChange(l);
                }
                return true;
        }
        // Every action, including ones not listed, is consumed so the rest of the gesture keeps
        // arriving here.
        return true;
    }

    /**
     * Clamps mSlideLeft to [mPaddingVertical, width - thumbWidth - mPaddingVertical] and moves the
     * thumb there with setX, which shifts it away from its laid-out spot.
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

    @Override
    protected void onDraw(Canvas canvas) {
        // mProgress is applied only on the first draw, once the width is known. With the default 0
        // the thumb starts at the left clamp, and later setProgress calls do not move it.
        if (mIsInit) {
            mSlideLeft = (int) (mProgress * (getWidth() - mThumbWidth));
            changeThumbPosition();
            mIsInit = false;
        }

        paint.setColor(mGreyColor);
        int width = getWidth();
        int height = getHeight();
        int barHeight = mBarHeight;

        int barPadding = mBarPadding;
        Paint paint = this.paint;

        // Shifting by one halves the height offsets so the bar is centred vertically, and the
        // corner radius equals the bar height.
        canvas.drawRoundRect(barPadding, (height - barHeight) >> 1, width - barPadding, (height + barHeight) >> 1, barHeight, barHeight, paint);
        this.paint.setColor(mBlueColor);
        // The fill ends mBarPadding past the thumb's left edge.
        canvas.drawRoundRect(barPadding, (height - barHeight) >> 1, mSlideLeft + barPadding, (height + barHeight) >> 1, mBarHeight, mBarHeight, this.paint);
    }

    public interface OnSeekBarChangeListener {
        void onSeekBarChange(float progress);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onStopTrackingTouch) {
        this.onStopTrackingTouch = onStopTrackingTouch;
    }

    /**
     * Taken as a fraction of width minus thumb width and read only on the first draw.
     */
    public void setProgress(float mProgress) {
        this.mProgress = mProgress;
    }
}
