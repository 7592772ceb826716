/*
 * Draws a vertical scroll control as a knob between up and down arrows and turns the knob's
 * position into scroll steps. Touch events, forwarded from the keyCode 2 KeyView, set the knob's
 * y, which is clamped between two limits. While the knob sits below or above the midpoint of those
 * limits, a step is sent through ConnectJniUtil.sendMouseScroll, paced by the time kept in
 * mStartTime.
 */
package com.ray.customkey.key;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.module.qjdesktop.nvstream.jni.ConnectJniUtil;
import com.ray.customkey.R;
import com.welrarex.core.log.L;
import com.welrarex.core.util.DisplayUtil;

public class MouseMiddleScrollBar extends View {

    public static final String TAG = "MouseMiddleScrollBar";
    private Paint mPaint;

    private Bitmap mUpBitmap;
    private Bitmap mDownBitmap;

    private int mMargin5;

    /**
     * Time of the last scroll step, or 0 after a reset; the time gate in onTouchEvent reads it.
     */
    private long mStartTime;

    /** 圆点的半径 */
    public int mRadius;

    /**
     * Knob centre y, starting at 150 and set from each touch event before clamping.
     */
    private int y = 150;

    public MouseMiddleScrollBar(Context context) {
        super(context);
        mStartTime = 0;
        init();
    }

    public MouseMiddleScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MouseMiddleScrollBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(getContext().getColor(R.color.color_9cb8c7));
        mPaint.setAntiAlias(true);

        setBackgroundResource(R.drawable.bg_mouse_middle_scroll_bar);
        mUpBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.middle_scroll_bar_up);
        mDownBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.middle_scroll_bar_down);

        mMargin5 = DisplayUtil.dip2px(getContext(),5);
        // Knob radius of 13 dp; the clamp in onTouchEvent keeps a full diameter plus the margin
        // from each end.
        mRadius = DisplayUtil.dip2px(getContext(),13);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();

        // The knob is drawn at the horizontal centre at the current y.
        canvas.drawCircle(width / 2, y , mRadius, mPaint);

        //画上下箭头
        int upFirstLeft = (width - mUpBitmap.getWidth()) / 2;
        canvas.drawBitmap(mUpBitmap, upFirstLeft, mMargin5, mPaint);
        int upLasttop = getHeight() - mMargin5 - mDownBitmap.getHeight();
        canvas.drawBitmap(mDownBitmap, upFirstLeft, upLasttop, mPaint);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:{
                y = (int) event.getY();
            } break;
            case MotionEvent.ACTION_MOVE:{
                if (mStartTime == 0){
                    mStartTime = System.currentTimeMillis();
                }
                y = (int) event.getY(); //相对父容器的坐标，超出界面会出现负数
            } break;
            case MotionEvent.ACTION_UP:{
                mStartTime =0; //重置
                y = (int) event.getY(); //相对父容器的坐标，超出界面会出现负数
            } break;
        }
        L.i2(TAG, "current event" + MotionEvent.actionToString(event.getAction()) + " MOVE Y" + y);

        // The limits come from getTop and getBottom, the view's position in its parent, inset by
        // the knob diameter plus 5 dp. For example, top 200, bottom 500, radius 39 and margin 15
        // give a range of 293 to 407 with a midpoint of 350.
        int minTop = getTop() + mRadius * 2 + mMargin5;
        int maxBottom = getBottom() - mRadius * 2 - mMargin5;

        if (y < minTop){
            y = minTop;
        }
        if (y> maxBottom){
            y = maxBottom;
        }
        int mid = (minTop + maxBottom) / 2;
        long currentTime = System.currentTimeMillis();
        //间隔100毫秒发一次
        if (currentTime - mStartTime > 100){
            mStartTime = currentTime;
            // A y past the midpoint (lower in the view) sends -1, a y above it sends 1, and a y
            // exactly on it sends nothing.
            if (y > mid){
                //向下
                ConnectJniUtil.sendMouseScroll((byte) -1);
            }else if (y < mid){
                ConnectJniUtil.sendMouseScroll((byte) 1); //上
            }
        }

        invalidate(); //重绘
        return true;
    }

}
