/*
 * Draws an on-screen mouse made of bitmaps (left, right and middle buttons, a center circle, a top
 * scroller area and a close icon) and turns touches on it into mouse-button events sent through
 * ConnectJniUtil. The host feeds touches through sendMotionEvent. On down, onDown hit-tests the
 * point against the rectangles laid out in onSizeChanged, sets one press flag, redraws with the
 * highlight bitmap and sends a button press. On up or cancel, that same flag drives the matching
 * release and the listener callbacks before all flags are cleared. Positions are only meaningful
 * once onSizeChanged has run, since drawing and hit-testing both read the fields it fills.
 */
package com.evralia.sdk.view.virtual;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.module.qjdesktop.nvstream.jni.ConnectJniUtil;
import com.evralia.sdk.R;
import com.welrarex.core.event.EventBusUtil;
import com.welrarex.core.log.L;
import com.welrarex.core.util.DisplayUtil;

/**
 * Touch input arrives through sendMotionEvent rather than onTouchEvent, so the caller decides
 * which events reach it; coordinates are read with getX/getY and must be local to this view.
 */
public class VirtualMouseBtn extends View {
    public static final String TAG = "VirtualMouseBtn";
    private Paint mPaint;

    // 左键
    private Bitmap mLeftBtn;
    private Bitmap mLeftBtnHighlight;
    /**
     * Press flags are set by onDown, at most one per gesture, and read by onDraw to pick the
     * highlight bitmap and by sendMouseEvent to pick the button; all of them are cleared on up or
     * cancel.
     */
    private boolean mIsLeftPress;

    // 右键
    private Bitmap mRightBtn;
    private Bitmap mRightBtnHighlight;
    private boolean mIsRightPress;

    // 中键
    private Bitmap mMiddleBtn;
    private Bitmap mMiddleBtnHighlight;
    private boolean mIsMiddleBtnPress;

    // 中心圆圈
    private Bitmap mCenterBtn;
    private Bitmap mCenterBtnHighlight;

    // 滚筒
    private Bitmap mScrollerBtn;
    private Bitmap mScrollerBtnHighlight;

    // 关闭按钮
    private Bitmap mClose;
    /**
     * The close icon has no highlight bitmap; its flag only decides whether onCloseClick fires on
     * release.
     */
    private boolean mIsCloseBtnPress;

    private boolean mIsCenterPress;
    private boolean mIsScrollerPress;
    /**
     * Set once a move strays more than the touch slop from the down point, and reset on each down.
     */
    private boolean mIsMove;
    /**
     * 顶部滚动位置
     */
    private int mScrollerBtnTop;
    /**
     * 左边滚动位置
     */
    private int mScrollerBtnLeft;
    /**
     * 左右按钮的上边
     */
    private int mLeftRightBtnTop;
    /**
     * 中键按钮相对于顶部位置
     */
    private int mMiddleBtnTop;
    /**
     * 中键按钮相对于左边位置
     */
    private int mMiddleBtnLeft;
    /**
     * 中间按钮相对于顶部位置
     */
    private int mCenterBtnTop;
    /**
     * 中间按钮相对于左边位置
     */
    private int mCenterBtnLeft;
    /**
     * 右键按钮相对于左边位置
     */
    private int mRightBtnLeft;
    /**
     * A 4dp downward offset added to the center, scroller and left/right tops; the bottom middle
     * button and the close icon are not shifted.
     */
    private int mMouseMarginTop;

    /**
     * The down position is the origin for the touch-slop check in ACTION_MOVE.
     */
    private float mStartX;
    private float mStartY;
    private int mScaledTouchSlop;
    /**
     * It is fed only while the center circle is pressed, so it only sees gestures that start on
     * that circle.
     */
    private DoubleTapListener mCenterIconDoubleTapListener;

    private OnScrollClickListener mOnScrollClickListener;

    public VirtualMouseBtn(Context context) {
        super(context);
        init();
    }

    public VirtualMouseBtn(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public VirtualMouseBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    /**
     * Every bitmap is decoded once at construction; their pixel sizes fix both the layout in
     * onSizeChanged and the hit boxes in onDown.
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        mLeftBtn = BitmapFactory.decodeResource(getResources(), R.mipmap.virtual_mouse_left_btn);
        mRightBtn = BitmapFactory.decodeResource(getResources(), R.mipmap.virtual_mouse_right_btn);
        mMiddleBtn = BitmapFactory.decodeResource(getResources(), R.mipmap.virtual_mouse_middle_btn);
        mCenterBtn = BitmapFactory.decodeResource(getResources(), R.mipmap.virtual_mouse_center_btn);
        mScrollerBtn = BitmapFactory.decodeResource(getResources(), R.mipmap.virtual_mouse_scroller_btn);

        mLeftBtnHighlight = BitmapFactory.decodeResource(getResources(), R.mipmap.virtual_mouse_left_btn_highlight);
        mRightBtnHighlight = BitmapFactory.decodeResource(getResources(), R.mipmap.virtual_mouse_right_btn_highlight);
        mMiddleBtnHighlight = BitmapFactory.decodeResource(getResources(), R.mipmap.virtual_mouse_middle_btn_highlight);
        mCenterBtnHighlight = BitmapFactory.decodeResource(getResources(), R.mipmap.virtual_mouse_center_btn_highlight);
        mScrollerBtnHighlight = BitmapFactory.decodeResource(getResources(), R.mipmap.virtual_mouse_scroller_btn_highlight);

        mClose = BitmapFactory.decodeResource(getResources(), R.mipmap.evralia_desktop_vmouse_close);

        mMouseMarginTop = DisplayUtil.dip2px(getContext(), 4);
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        // A double tap posts a fixed numeric event through EventBusUtil, then defers to the base
        // implementation for the return value.
        mCenterIconDoubleTapListener = new DoubleTapListener(getContext()) {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                L.i("DoubleTapListener", "onDoubleTap");
                EventBusUtil.post(-855639382);
                return super.onDoubleTap(e);
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);


        // Each element is centered in the free space. For example, with width 300, height 200, a
        // 60x60 center bitmap and a margin of 8, the top is (200-60)/2+8 = 78 and the left is
        // (300-60)/2 = 120.
        mCenterBtnTop = (getHeight() - mCenterBtn.getHeight()) / 2 + mMouseMarginTop;
        mCenterBtnLeft = (getWidth() - mCenterBtn.getWidth()) / 2;

        mScrollerBtnTop = 0 + mMouseMarginTop;
        mScrollerBtnLeft = (getWidth() - mScrollerBtn.getWidth()) / 2;

        // The middle button sits flush with the bottom edge and is horizontally centered; the
        // right button is flush with the right edge and the left button is drawn at x 0.
        mMiddleBtnTop = getHeight() - mMiddleBtn.getHeight();
        mMiddleBtnLeft = (getWidth() - mMiddleBtn.getWidth()) / 2;

        mRightBtnLeft = getWidth() - mRightBtn.getWidth();
        mLeftRightBtnTop = (getHeight() - mLeftBtn.getHeight()) / 2 + mMouseMarginTop;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Bitmaps are drawn in this order, so later ones paint over earlier ones where they
        // overlap; the close icon is drawn last, at the top-right corner.
        Bitmap leftBtn = mIsLeftPress ? mLeftBtnHighlight : mLeftBtn;
        canvas.drawBitmap(leftBtn, 0, mLeftRightBtnTop, mPaint);

        Bitmap rightBtn = mIsRightPress ? mRightBtnHighlight : mRightBtn;
        canvas.drawBitmap(rightBtn, mRightBtnLeft, mLeftRightBtnTop, mPaint);

        Bitmap middleBtn = mIsMiddleBtnPress ? mMiddleBtnHighlight : mMiddleBtn;
        canvas.drawBitmap(middleBtn, mMiddleBtnLeft, mMiddleBtnTop, mPaint);

        Bitmap centerBtn = mIsCenterPress ? mCenterBtnHighlight : mCenterBtn;
        canvas.drawBitmap(centerBtn, mCenterBtnLeft, mCenterBtnTop, mPaint);

        Bitmap scrollerBtn = mIsScrollerPress ? mScrollerBtnHighlight : mScrollerBtn;
        canvas.drawBitmap(scrollerBtn, mScrollerBtnLeft, mScrollerBtnTop, mPaint);

        canvas.drawBitmap(mClose, getWidth() - mClose.getWidth(), 0, mPaint);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    public void sendMotionEvent(MotionEvent event) {
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        // Only DOWN, UP, CANCEL and MOVE are matched; any other action value falls through
        // untouched.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mStartX = x;
                mStartY = y;
                // The start point is recorded before the hit test, and the double-tap detector is
                // fed only after onDown has decided whether the center circle was hit.
                mIsMove = false;
                onDown(event);
                if (mIsCenterPress) {
                    mCenterIconDoubleTapListener.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsCenterPress) {
                    mCenterIconDoubleTapListener.onTouchEvent(event);
                }

                // The release goes out before the flags are cleared, because sendMouseEvent picks
                // the button from them; this pairs each up with the button pressed on down.
                sendMouseEvent(false);
                // A scroller press gets a matching onScrollClick(false). The close action fires
                // here on release, not on down, and only when a listener is set.
                if (mOnScrollClickListener != null) {
                    if (mIsScrollerPress) {
                        mOnScrollClickListener.onScrollClick(false);
                    } else if (mIsCloseBtnPress) {
                        mOnScrollClickListener.onCloseClick();
                    }
                }

                // Clearing every flag here leaves the next gesture starting with nothing pressed,
                // which keeps onDown's single choice exclusive.
                mIsLeftPress = false;
                mIsMiddleBtnPress = false;
                mIsRightPress = false;
                mIsCenterPress = false;
                mIsScrollerPress = false;
                mIsCloseBtnPress = false;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = mStartX - x;
                float deltaY = mStartY - y;
                // Either axis beyond the system touch slop marks a move. For example, with a slop
                // of 16, a drift of 10 px across and 20 px down sets it, since 20 > 16.
                if (Math.abs(deltaX) > mScaledTouchSlop
                        || Math.abs(deltaY) > mScaledTouchSlop) {
                    mIsMove = true;
                }
                if (mIsCenterPress) {
                    mCenterIconDoubleTapListener.onTouchEvent(event);
                }
        }
    }


    private void onDown(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        L.i(TAG, "onClick", x, y);

        // Boxes are tested in priority order and the first match wins, so where boxes overlap the
        // earlier one takes the touch; edges are inclusive. A touch outside every box sets no
        // flag, so nothing is sent afterwards.
        if (x >= 0 && x <= mLeftBtn.getWidth()
                && y >= mLeftRightBtnTop && y <= mLeftRightBtnTop + mLeftBtn.getHeight()) {
            L.i(TAG, "onClick", "左键");
            mIsLeftPress = true;
        } else if (x >= mRightBtnLeft && x <= mRightBtnLeft + mRightBtn.getWidth()
                && y >= mLeftRightBtnTop && y <= mLeftRightBtnTop + mRightBtn.getHeight()) {
            L.i(TAG, "onClick", "右键");
            mIsRightPress = true;
        } else if (x >= mCenterBtnLeft && x <= mCenterBtnLeft + mCenterBtn.getWidth()
                && y >= mCenterBtnTop && y <= mCenterBtnTop + mCenterBtn.getHeight()) {
            L.i(TAG, "onClick", "中键");
            mIsCenterPress = true;
        } else if (x >= mScrollerBtnLeft && x <= mScrollerBtnLeft + mScrollerBtn.getWidth()
                && y >= mScrollerBtnTop && y <= mScrollerBtnTop + mScrollerBtn.getHeight()) {
            L.i(TAG, "onClick", "顶部滚动");
            mIsScrollerPress = true;
        } else if (x >= mMiddleBtnLeft && x <= mMiddleBtnLeft + mMiddleBtn.getWidth()
                && y >= mMiddleBtnTop && y <= mMiddleBtnTop + mMiddleBtn.getHeight()) {
            L.i(TAG, "onClick", "底部滚动");
            mIsMiddleBtnPress = true;
        } else if (x >= getWidth() - mClose.getWidth() && x <= getWidth()
                && y >= 0 && y <= mClose.getHeight()) {
            L.i(TAG, "onClick", "close");
            mIsCloseBtnPress = true;
        }

        invalidate();
        // This is called after the flag is chosen. Only left, right and middle map to a button
        // code, so center, scroller and close presses send no button event.
        sendMouseEvent(true);
        if (mIsScrollerPress) {
            if (mOnScrollClickListener != null) {
                mOnScrollClickListener.onScrollClick(true);
            }
        }
    }


    /**
     * Because onDown sets at most one press flag, each call sends at most one button event.
     */
    private void sendMouseEvent(boolean isDown) {
        // 按键编号：1 左键，3 右键，2 中键
        if (mIsLeftPress) {
            ConnectJniUtil.sendMouseButton(isDown, (byte) 1);
        } else if (mIsRightPress) {
            ConnectJniUtil.sendMouseButton(isDown, (byte) 3);
        } else if (mIsMiddleBtnPress) {
            ConnectJniUtil.sendMouseButton(isDown, (byte) 2);
        }

        L.i(TAG, "sendMouseEvent", isDown);
    }

    /**
     * Only one listener is kept; a later call replaces it, and passing null turns the callbacks
     * off.
     */
    public void setOnScrollClickListener(OnScrollClickListener onScrollClickListener) {
        this.mOnScrollClickListener = onScrollClickListener;
    }

    /**
     * onScrollClick(true) comes from onDown and onScrollClick(false) on up or cancel, both for the
     * top scroller area; onCloseClick fires only on release after a press on the close icon.
     */
    public interface OnScrollClickListener {
        void onScrollClick(boolean isPress);

        void onCloseClick();
    }
}
