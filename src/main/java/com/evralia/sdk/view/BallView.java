/*
 * A vertical drag control that draws a filled circle centred horizontally at the last touch height
 * and turns that height into repeated scroll steps. Each touch event updates y and clamps it to a
 * band inside the view. At most once per 100 ms it then calls ConnectJniUtil.sendMouseScroll: -1
 * when the ball is below the band's middle, 1 when above. It then redraws. y is shared by
 * onTouchEvent and onDraw, and the ball stays where it was released.
 */
package com.evralia.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.module.qjdesktop.nvstream.jni.ConnectJniUtil;

public class BallView extends View {

    private Paint mPaint;
    private int y = 150;
    public static final int RADIUS = 26;
    private long mStartTime;

    public BallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BallView(Context context) {
        this(context, null);

    }

    public BallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#9CB8C7"));
        mPaint.setAntiAlias(true);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth() / 2, y, RADIUS, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Resetting the timestamp on a fresh press means the first scroll step comes only
                // from a later event more than 100 ms after the press.
                mStartTime = System.currentTimeMillis();
                y = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                y = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                y = (int) event.getY();
                break;
        }

        // Clamp range is built from the view's own height, in the same local coordinates as the
        // touch Y.
        int topDraw = RADIUS * 2;
        int bottomDraw = getHeight() - RADIUS * 2;

        if (y < topDraw) {
            y = topDraw;
        }

        // If the view is shorter than 4 × RADIUS, bottomDraw falls below topDraw and this later
        // check wins, leaving y at bottomDraw.
        if (y > bottomDraw) {
            y = bottomDraw;
        }


        // Example: height 400 gives band 52..348 and middle 200. A finger at 300 sends -1, a
        // finger at 20 clamps to 52 and sends 1, and exactly 200 sends nothing.
        int initHeight = (topDraw + bottomDraw) / 2;
        long currentTime = System.currentTimeMillis();

        if (currentTime - mStartTime > 100) {
            mStartTime = currentTime;
            if (y > initHeight) {
                ConnectJniUtil.sendMouseScroll((byte) -0x01);
            } else if (y < initHeight) {
                ConnectJniUtil.sendMouseScroll((byte) 0x01);
            }
        }

        invalidate();

        return true;
    }


    protected int getInitMeasuredHeight() {
        return getMeasuredHeight() / 2;
    }
}
