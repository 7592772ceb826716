/*
 * Draws a ring-shaped scroll wheel whose ball follows the finger around the ring, and turns the
 * finger's angular travel into mouse scroll steps sent through ConnectJniUtil. Touches arrive
 * through sendMotionEvent, which converts raw coordinates using caller-supplied offsets, stores
 * the finger position for onDraw and computes its angle with getAngle. sendEvent compares that
 * angle with mLastAngle and sends one step each time the finger has turned far enough. The step
 * value depends on whether RayConfig reported a Windows server at construction. On release the
 * ball returns to the top of the ring.
 */
package com.evralia.sdk.view.virtual;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.module.qjdesktop.nvstream.jni.ConnectJniUtil;
import com.zalbero.sdk.cn.config.RayConfig;
import com.zalbero.sdk.cn.config.ServerType;
import com.evralia.sdk.R;
import com.evralia.sdk.utils.ResUtil;
import com.welrarex.core.log.L;
import com.welrarex.core.util.DisplayUtil;

/**
 * 虚拟鼠标滚轮
 */
public class VirtualMouseScroller extends View {
    public static final String TAG = "VirtualMouseScroller";
    // 角度变化超过该值时发送一次滚动
    public static double SEND_MOUSE_SCROLL_SECTION = 0.418;
    private Paint mPaint;

    private Path mPathSmall;
    private Path mPathBig;
    /**
     * 边框颜色
     */
    private int mBorderColor;
    private int mBorderWidth;

    private int mBollColor;
    /**
     * This is the ball's diameter; onDraw uses half of it as the drawn radius.
     */
    private float mBollWidth;
    private int mBollPadding;

    private int mBgColor;

    private int mCenterX;
    private int mCenterY;

    /**
     * The last finger position in view coordinates; onDraw places the ball in its direction, and
     * (mCenterX, 0) is the rest position straight above the center.
     */
    private float mDownX;
    private float mDownY;

    /**
     * True until the first move of a gesture, which only seeds mLastAngle, so no step is sent for
     * it.
     */
    private boolean mIsFirstMove = true;
    /**
     * The angle at which the last step was sent. It only advances when a step goes out, so small
     * moves add up until they pass the threshold.
     */
    private double mLastAngle;
    /**
     * Read once in init, so it reflects the server type at construction time.
     */
    private boolean mIsWin;

    public VirtualMouseScroller(Context context) {
        super(context);
        init();
    }

    public VirtualMouseScroller(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public VirtualMouseScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mBollWidth = DisplayUtil.dip2px(getContext(), 26);
        mBorderWidth = DisplayUtil.dip2px(getContext(), 4);
        mBollPadding = DisplayUtil.dip2px(getContext(), 1);

        mBorderColor = ResUtil.getColor(R.color.color_BFBCC9D0);
        mBgColor = ResUtil.getColor(R.color.color_BFDEEBF2);
        mBollColor = ResUtil.getColor(R.color.color_4a5dff_40c259);

        mPathBig = new Path();
        mPathSmall = new Path();

        mIsWin = RayConfig.serverType == ServerType.WIN;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The ring radius derives from mCenterX alone, so the height does not change its size.
        mCenterX = getWidth() / 2;
        mCenterY = getHeight() / 2;

        mDownX = mCenterX;
        mDownY = 0;
        L.i(TAG, "onSizeChanged");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // For example, with mCenterX 100, border 8, ball 52 and padding 2: outerR = 92, innerR =
        // 100-52-4-8 = 36, and the ball center later sits at 92-2-26 = 64 from the center.
        float outerR = mCenterX - mBorderWidth;
        float innerR = mCenterX - mBollWidth - mBollPadding * 2 - mBorderWidth;


        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mBgColor);

        // The paths are rebuilt each frame, and their difference leaves the ring that gets the
        // background fill. The outer circle grows and the inner one shrinks by half a pixel, so
        // the fill runs under the border strokes.
        mPathBig.reset();
        mPathSmall.reset();
        mPathBig.setFillType(Path.FillType.EVEN_ODD);
        mPathSmall.setFillType(Path.FillType.EVEN_ODD);
        mPathBig.addArc(mCenterX - outerR - 0.5f, mCenterY - outerR - 0.5f, mCenterX + outerR + 0.5f, mCenterY + outerR + 0.5f,
                0, 360);
        mPathSmall.addArc(mCenterX - innerR + 0.5f, mCenterY - innerR + 0.5f, mCenterX + innerR - 0.5f, mCenterY + innerR - 0.5f,
                0, 360);

        mPathBig.op(mPathSmall, Path.Op.DIFFERENCE);
        canvas.drawPath(mPathBig, mPaint);

        mPaint.setColor(mBorderColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mBorderWidth);

        // Strokes are centered on their radius, so the half-border offset puts the outer border
        // just outside outerR and the inner one just inside innerR.
        canvas.drawCircle(mCenterX, mCenterY, outerR + mBorderWidth / 2f, mPaint);
        canvas.drawCircle(mCenterX, mCenterY, innerR - mBorderWidth / 2f, mPaint);

        // 绘制小球
        double distance = calDistance(mDownX, mDownY);
        // acos of |dx|/distance gives the angle from the horizontal in [0, PI/2], and the quadrant
        // branches restore the signs. The rest point yields PI/2, which puts the ball at
        // (mCenterX, mCenterY - inlineRadius).
        double angle = Math.acos(Math.abs(mDownX - mCenterX) / distance);

        double left = 0;
        double top = 0;
        // 小球圆心所在的半径，至少要是圈在边框之内
        double inlineRadius = outerR - mBollPadding - mBollWidth / 2f;
        if (mDownX >= mCenterX && mDownY <= mCenterY) {
            double y = Math.sin(angle) * inlineRadius;
            double x = Math.cos(angle) * inlineRadius;
            left = mCenterX + Math.abs(x);
            top = mCenterY - Math.abs(y);

        } else if (mDownX < mCenterX && mDownY <= mCenterY) {
            double y = Math.sin(angle) * inlineRadius;
            double x = Math.cos(angle) * inlineRadius;
            left = mCenterX - Math.abs(x);
            top = mCenterY - Math.abs(y);

        } else if (mDownX < mCenterX && mDownY > mCenterY) {

            double y = Math.sin(angle) * inlineRadius;
            double x = Math.cos(angle) * inlineRadius;
            left = mCenterX - Math.abs(x);
            top = mCenterY + Math.abs(y);
        } else if (mDownX >= mCenterX && mDownY > mCenterY) {

            double y = Math.sin(angle) * inlineRadius;
            double x = Math.cos(angle) * inlineRadius;
            left = mCenterX + Math.abs(x);
            top = mCenterY + Math.abs(y);
        }

        mPaint.setColor(mBollColor);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((float) left, (float) top, mBollWidth / 2f, mPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void sendMotionEvent(MotionEvent event, int rawXOffset, int rawYOffset) {
        int action = event.getAction();
        // Subtracting the offsets maps raw screen coordinates into this view's space; the caller
        // supplies offsets to match.
        float x = event.getRawX() - rawXOffset;
        float y = event.getRawY() - rawYOffset;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Down does nothing, so the ball only leaves its rest position on the first move.
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting puts the ball back at the top and rearms the first-move seed;
                // invalidate only schedules a draw, which then sees the reset values.
                invalidate();
                mDownX = mCenterX;
                mDownY = 0;
                mIsFirstMove = true;
                break;
            case MotionEvent.ACTION_MOVE:
                mDownX = x;
                mDownY = y;

                // getAngle receives the finger's offset from the center, (x - mCenterX, y -
                // mCenterY).
                double angle = getAngle(-(mCenterX - x), -(mCenterY - y));

                if (angle < 0) {
                    angle = 0;
                } else if (angle > 2 * Math.PI) {
                    angle = 2 * Math.PI;
                }

                if (mIsFirstMove) {
                    mLastAngle = angle;
                }

                sendEvent(angle);

                mIsFirstMove = false;

                invalidate();
                break;
        }
    }

    private void sendEvent(double angle) {
        L.i(TAG, "sendEvent angle:" + angle);
        // A difference above 4 appears when the angle crosses straight up, where it jumps between
        // near 0 and near 2PI. For example, 6.2 to 0.1 gives 6.1, so the seed moves without a
        // scroll.
        double diffValue = Math.abs(angle - mLastAngle);
        if (diffValue > 4) {
            L.i(TAG, "sendEvent max value return");
            mLastAngle = angle;
            return;
        }
        if (mLastAngle == angle) {
            L.i(TAG, "sendEvent same value return");
            return;
        }
        // A positive difference means the angle grew, which is a counter-clockwise turn on screen.
        boolean isMoveUp = angle - mLastAngle > 0;

        // For example, with mLastAngle 1.0 and angle 1.5, the difference of 0.5 exceeds 0.418 and
        // isMoveUp is true, so a Windows server gets 1 and any other gets -120, the sign being
        // inverted for the non-Windows value.
        if (diffValue > SEND_MOUSE_SCROLL_SECTION) {

            if (mIsWin) {
                ConnectJniUtil.sendMouseScroll(isMoveUp ? (byte) 1 : (byte) -1);
            }else {
                ConnectJniUtil.sendMouseScroll(!isMoveUp ? (byte) 120 : (byte) -120);
            }


            L.i(TAG, "sendEvent", "mLastAngle ", mLastAngle, "angle", angle, "isMoveUp", isMoveUp);

            mLastAngle = angle;
        }
    }

    private double calDistance(float x, float y) {
        return Math.sqrt((x - mCenterX) * (x - mCenterX) + (y - mCenterY) * (y - mCenterY));
    }

    /**
     * @param dx 相对中心的横向偏移
     * @param dy 相对中心的纵向偏移
     * @return 角度，取值 [0, 2PI)
     */
    private double getAngle(float dx, float dy) {
        // The angle is measured from straight up (dx 0, dy negative gives 0) and grows
        // counter-clockwise on screen: left is PI/2, down PI, right 1.5PI.
        if (dx == 0) {
            return dy < 0 ? 0 : Math.PI;
        } else if (dy == 0) {
            return dx > 0 ? Math.PI * 1.5d : Math.PI / 2d;
        }

        if (dx > 0) {
            // Each branch adds the atan of a positive ratio to its quadrant's base. For example,
            // dx 1 and dy -1 give 1.5PI + atan(1) = 1.75PI, halfway between right and up.
            return dy < 0 ? Math.PI * 1.5d + Math.atan(-dy / dx) : Math.PI
                    + Math.atan(dx / dy);
        } else {
            return dy > 0 ? Math.PI / 2d + Math.atan(dy / -dx) : 0
                    + Math.atan(-dx / -dy);
        }
    }
}
