/*
 * Makes a frame layout a floating button that the user drags inside its parent and that can slide
 * flush to the nearest parent edge after release. Touches reaching onInterceptTouchEvent or
 * onTouchEvent go to updateView. On down it reads the parent bounds, on move it shifts the view
 * with setX/setY, and on up or cancel it may schedule a slide through the main-thread handler. The
 * slide reuses the parent rect taken on the last down, so a down must come before it.
 */
package com.ray.customkey.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welrarex.core.util.DisplayUtil;

public class CustomFloatView extends FrameLayout implements View.OnLongClickListener {

    public static final String TAG = "CustomFloatView";
    /**
     * Parent size, re-read on each down; while either value is zero or less, moves are ignored and
     * no drag happens.
     */
    private int mParentHeight = 0;
    private int mParentWidth = 0;
    private float mLastX = 0;
    private float mLastY = 0;
    private float mStartX = 0;
    private float mStartY = 0;
    /**
     * Gaps between this view's screen rect and the parent's, filled by initDistance just before a
     * slide; mMinX and mMinY keep the smaller gap on each axis.
     */
    private float mLeftDistance = 0;
    private float mRightDistance = 0;
    private float mTopDistance = 0;
    private float mBottomDistance = 0;
    private float mMinX = 0;
    private float mMinY = 0;

    private final Rect mParentRect = new Rect();
    private final Rect mFloatRect = new Rect();
    private boolean mIsDrag = false;

    private boolean mIsAnim = false;
    private boolean mIsSlideToBorder = false;
    private FloatCallback mFloatCallback;
    /**
     * Set by onLongClick and cleared on up or cancel, so each gesture needs its own long press
     * before it can drag.
     */
    private boolean mDragNeedLongClick;

    public static final int START_ANIMATION_WHAT = 1;

    /**
     * The delayed START_ANIMATION_WHAT message is handled on the main looper, so the animator
     * starts on the UI thread; the message is sent only after mAnimator is built.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == START_ANIMATION_WHAT) {
                mAnimator.start();
            }
        }
    };
    private ObjectAnimator mAnimator;
    private ImageView mImageView;

    public CustomFloatView(Context context) {
        this(context, null);
    }

    public CustomFloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * An empty click listener still makes the view clickable, so super.onTouchEvent consumes the
     * whole gesture.
     */
    protected void initView() {
        setOnClickListener(v -> {

        });
    }

    /**
     * The parent size bounds the drag clamp, and the parent's screen rect is later compared with
     * this view's rect to pick an edge.
     */
    private void initParent() {
        if (getParent() != null) {
            ViewGroup parent = (ViewGroup) getParent();
            mParentHeight = parent.getHeight();
            mParentWidth = parent.getWidth();
            parent.getGlobalVisibleRect(mParentRect);
        }
    }

    public void setCenterIcon(int resId) {
        if (mImageView != null) {
            mImageView.setImageResource(resId);
            return;
        }
        mImageView = new ImageView(getContext());
        mImageView.setImageResource(resId);
        //单位是dp
        int size = DisplayUtil.dip2px(getContext(), 22);
        LayoutParams layoutParams = new LayoutParams(size, size);
        layoutParams.gravity = Gravity.CENTER;
        addView(mImageView, layoutParams);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isLongClickable() && !mDragNeedLongClick) {
            return super.onInterceptTouchEvent(event);
        }

        if (event != null) {
            updateView(event);
        }
        // While dragging, this view takes the gesture from its children, so a drag that starts
        // over the center icon still moves the view.
        return mDragNeedLongClick || mIsDrag || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event != null) {
            updateView(event);
        }
        return mDragNeedLongClick || mIsDrag || super.onTouchEvent(event);
    }

    private void updateView(MotionEvent event) {
        // 动画中不响应拖动
        if (mIsAnim) {
            mIsDrag = false;
            setPressed(false);
            return;
        }
        float newX = event.getRawX();
        float newY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = getX();
                mStartY = getY();
                setPressed(true);
                mLastX = newX;
                mLastY = newY;
                initParent();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mParentHeight > 0 && mParentWidth > 0) {
                    if (isLongClickable() && !mDragNeedLongClick) {
                        return;
                    }
                    float deltaX = newX - mLastX;
                    float deltaY = newY - mLastY;
                    //只拖动范围过大才会开始拖动
                    if (!mIsDrag && deltaX * deltaX + deltaY * deltaY < 81) {
                        return;
                    }
                    // On the first move of a drag, any pending slide start is dropped and the
                    // callback hears that the drag began; later moves skip this.
                    if (!mIsDrag && mFloatCallback != null) {
                        mHandler.removeMessages(START_ANIMATION_WHAT);
                        mFloatCallback.onStartDrag();
                    }
                    mIsDrag = true;
                    // Clamped inside the parent: with a parent 1000 wide and a view 100 wide, x
                    // stays in 0..900, so 950 becomes 900.
                    float realX = getX() + deltaX;
                    float realY = getY() + deltaY;
                    if (realX < 0) {
                        realX = 0;
                    } else if (realX > mParentWidth - getWidth()) {
                        realX = mParentWidth - getWidth();
                    }
                    if (realY < 0) {
                        realY = 0;
                    } else if (realY > mParentHeight - getHeight()) {
                        realY = mParentHeight - getHeight();
                    }
                    setX(realX);
                    setY(realY);
                    mLastX = newX;
                    mLastY = newY;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(!mIsDrag);
                // 靠边
                if (mIsSlideToBorder) {
                    startSlideToBorder();
                }
                mIsDrag = false;
                mDragNeedLongClick = false;
                break;
        }
    }

    /**
     * The slide uses the axis whose nearer edge is closest and shifts translation by that gap.
     * Example: gaps left 100, right 800, top 300, bottom 1520 give mMinX 100, which is below mMinY
     * 300, so translationX goes to its current value minus 100. A tie between the axes goes to Y,
     * and a tie within an axis goes to the right or bottom edge.
     */
    private void startSlideToBorder() {
        initDistance();
        float start;
        float end;
        String propertyName;
        if (mMinX < mMinY) {
            start = getTranslationX();
            propertyName = "translationX";
            if (mLeftDistance < mRightDistance) {
                end = (-mLeftDistance) + getTranslationX();
            } else {
                end = mRightDistance + getTranslationX();
            }
        } else {
            start = getTranslationY();
            propertyName = "translationY";
            if (mTopDistance < mBottomDistance) {
                end = (-mTopDistance) + getTranslationY();
            } else {
                end = mBottomDistance + getTranslationY();
            }
        }
        mAnimator = ObjectAnimator.ofFloat(this, propertyName, start, end);
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIsAnim = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // touchOver clears mIsAnim and mIsDrag so dragging works again; this also runs
                // when the animator is cancelled.
                super.onAnimationEnd(animation);
                touchOver();
                if (mFloatCallback != null) {
                    mFloatCallback.onEndDrag();
                }
            }
        });
        // The animator starts one second later, and a newer release replaces the start that is
        // still waiting.
        mHandler.removeMessages(START_ANIMATION_WHAT);
        //1秒后开启
        mHandler.sendEmptyMessageDelayed(START_ANIMATION_WHAT, 1000);
    }

    private void initDistance() {
        getGlobalVisibleRect(mFloatRect);
        mLeftDistance = mFloatRect.left - mParentRect.left;
        mRightDistance = mParentRect.right - mFloatRect.right;
        mTopDistance = mFloatRect.top - mParentRect.top;
        mBottomDistance = mParentRect.bottom - mFloatRect.bottom;
        mMinX = Math.min(mLeftDistance, mRightDistance);
        mMinY = Math.min(mTopDistance, mBottomDistance);
    }

    private void touchOver() {
        mIsAnim = false;
        mIsDrag = false;
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        //不做按下状态
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimator();
    }

    private void cancelAnimator() {
        mHandler.removeMessages(START_ANIMATION_WHAT);
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
    }

    public FloatCallback getFloatCallback() {
        return mFloatCallback;
    }

    public void setFloatCallback(FloatCallback floatCallback) {
        mFloatCallback = floatCallback;
    }

    public boolean isSlideToBorder() {
        return mIsSlideToBorder;
    }

    public void setSlideToBorder(boolean slideToBorder) {
        mIsSlideToBorder = slideToBorder;
    }

    /**
     * Clearing translation returns the view to its layout position, since setX and setY during a
     * drag only change translation; a GONE view is skipped.
     */
    public void onOrientationChange() {
        if (getVisibility() == GONE) {
            return;
        }
        cancelAnimator();
        setTranslationX(0);
        setTranslationY(0);
    }

    public interface FloatCallback {

        default void onStartDrag() {

        }

        default void onEndDrag() {

        }
    }

    @Override
    public boolean onLongClick(View v) {
        mDragNeedLongClick = true;
        return true;
    }

    /**
     * Registering the long-click listener also makes the view long-clickable. From then on, moves
     * are ignored until a long press sets mDragNeedLongClick.
     */
    public void setDragNeedLongClick() {
        setOnLongClickListener(this);
    }
}
