/*
 * Makes a floating button that can be dragged inside its parent and, optionally, slide to the
 * nearest edge when released. updateView holds the whole gesture logic and is fed from both
 * onInterceptTouchEvent and onTouchEvent. It shares the drag, long-press and animation flags,
 * which an up or cancel event resets. A main-thread handler runs two delayed tasks: the long-press
 * timeout and the start of the edge-slide animation built in startSlideToBorder. On release, the
 * view returns to its down position if it overlaps a sibling inside a ScreenToolLayout or the
 * visible VirtualMouseView. A two-finger move is forwarded to a TouchEventView as cursor movement
 * instead of moving the view.
 */
package com.evralia.sdk.view.floation;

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
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalbero.sdk.cn.config.RayConfig;
import com.zalbero.sdk.cn.view.event.TouchEventView;
import com.evralia.sdk.utils.ViewUtils;
import com.evralia.sdk.view.virtual.VirtualMouseView;
import com.welrarex.core.util.DisplayUtil;

public class CustomFloatView extends FrameLayout implements View.OnLongClickListener {

    public static final String TAG = "CustomFloatView";
    public static final int START_ANIMATION_WHAT = 1; // 悬浮窗开始动画
    public static final int LONG_PRESS_WHAT = 2;      // 是否是长按

    // 父容器高度
    private int mParentHeight = 0;
    // 父容器宽度
    private int mParentWidth = 0;
    // 手指移动路径
    private float mLastX = 0;
    /**
     * Raw screen coordinates of the previous accepted move; they advance only once a drag is under
     * way.
     */
    private float mLastY = 0;
    /**
     * getX/getY at ACTION_DOWN, restored by checkLayoutIsCover when the drop position overlaps
     * another view.
     */
    private float mStartX = 0;
    private float mStartY = 0;
    // 距离父容器左边距离
    private float mLeftDistance = 0;
    // 距离父容器右边距离
    private float mRightDistance = 0;
    // 距离父容器上边距离
    private float mTopDistance = 0;
    // 距离父容器下边距离
    private float mBottomDistance = 0;
    /**
     * Smaller of the left/right and top/bottom gaps, filled by initDistance and used to pick the
     * slide axis.
     */
    private float mMinX = 0;
    private float mMinY = 0;

    // 父容器的可见区域
    private final Rect mParentRect = new Rect();
    /**
     * Global visible rect of this view, refreshed in initDistance.
     */
    private final Rect mFloatRect = new Rect();

    private boolean mIsDrag = false;
    /**
     * True from the slide animation's start until its end; while it is set, updateView ignores
     * touches.
     */
    private boolean mIsAnim = false;
    // 是否需要滑动到贴边
    private boolean mIsSlideToBorder = false;
    // 双指滑动事件转发给该视图
    private TouchEventView mTouchEventView;

    private float mLastPressMoveX;
    /**
     * Last local position of the second finger; 0,0 means no baseline yet, and pointer up or down
     * events reset it so the next move starts from a fresh point.
     */
    private float mLastPressMoveY;

    private ObjectAnimator mAnimator;
    private FloatCallback mFloatCallback;

    private ImageView mImageView;

    /**
     * Handles both delayed messages on the main thread. START_ANIMATION_WHAT assumes
     * startSlideToBorder has already assigned mAnimator.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == START_ANIMATION_WHAT) {
                mAnimator.start();
            } else if (msg.what == LONG_PRESS_WHAT) {
                mIsLongPress = true;
                if (mFloatCallback != null) {
                    mFloatCallback.onLongPressDown();
                }
            }
        }
    };
    /**
     * Set by the handler once the long-press timeout passes with no drag; while set, moves are
     * consumed without moving the view.
     */
    private boolean mIsLongPress;
    /**
     * Set by onLongClick; it unlocks dragging for a long-clickable view and is cleared on up or
     * cancel.
     */
    private boolean mDragNeedLongClick;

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

    protected void initView() {
        // Registering a listener makes the view clickable, so super.onTouchEvent returns true on
        // ACTION_DOWN and the rest of the gesture is delivered here.
        setOnClickListener(v -> { });
    }

    private void initParent() {
        if (getParent() != null) {
            // The parent must be a ViewGroup. With no parent the previous sizes stay, and a zero
            // size makes ACTION_MOVE give up without dragging.
            ViewGroup parentView = (ViewGroup) getParent();
            mParentHeight = parentView.getHeight();
            mParentWidth = parentView.getWidth();
            parentView.getGlobalVisibleRect(mParentRect);
        }
    }

    /**
     * Creates the 22dp centred icon on the first call and only swaps its image afterwards, so
     * repeated calls never add a second ImageView.
     */
    public void setCenterIcon(int resId) {
        if (mImageView != null) {
            mImageView.setImageResource(resId);
        } else {
            mImageView = new ImageView(getContext());
            mImageView.setImageResource(resId);
            int measureHeight = DisplayUtil.dip2px(getContext(), 22);
            LayoutParams layoutParams = new LayoutParams(measureHeight, measureHeight);
            layoutParams.gravity = Gravity.CENTER;
            addView(mImageView, layoutParams);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event){
        // A long-clickable view waits for its long click: until then events go through untouched,
        // so the framework can detect the long click. After that, or for a plain view, the view
        // intercepts once a drag, long press or long click is active, and children get a cancel.
        if(isLongClickable() && !mDragNeedLongClick){
            return super.onInterceptTouchEvent(event);
        }else{
            updateView(event);
            return mDragNeedLongClick || mIsLongPress || mIsDrag || super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = updateView(event);
        // When updateView consumes an event, super.onTouchEvent is skipped, which is how a drag or
        // long press avoids firing a click.
        return result || super.onTouchEvent(event);
    }

    private boolean updateView(MotionEvent event) {
        // Three or more fingers are ignored entirely.
        if (event.getPointerCount() >= 3) {
            return false;
        }
        if (mIsAnim) {
            mIsDrag = false;
            // 动画时不能点击
            setPressed(false);
            return false;
        }
        float x = event.getRawX();
        float y = event.getRawY();
        // 只处理手指0，防止出现多点触控事件
        if (event.getPointerId(0) != 0 && event.getActionMasked() != MotionEvent.ACTION_UP
                && event.getActionMasked() != MotionEvent.ACTION_CANCEL) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = getX();
                mStartY = getY();
                setPressed(true);
                mLastX = x;
                mLastY = y;
                initParent();

                // 初始化长按任务
                mHandler.removeMessages(LONG_PRESS_WHAT);
                // The long-press message is cancelled by the first real drag move and by up or
                // cancel, so it fires only when the finger stays inside the slop for the system
                // long-press timeout.
                mHandler.sendEmptyMessageDelayed(LONG_PRESS_WHAT, ViewConfiguration.getLongPressTimeout());

                if (mFloatCallback != null) {
                    mFloatCallback.onDown();
                }
                // Returns false, so onTouchEvent falls through to super, which claims the gesture
                // because the view is clickable.
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 2) {
                    sendMoveToTouchEvent(event);
                    return true;
                }
                if(mIsLongPress){
                    return true;
                }

                if (mParentWidth <= 0 || mParentHeight <= 0) {
                    return false;
                }
                //判断是否需要等待长按
                if(isLongClickable() && !mDragNeedLongClick){
                    return false;
                }
                float moveX = x - mLastX;
                float moveY = y - mLastY;
                // 限制触发滑动的距离，防止滑动时click事件失效
                if (!mIsDrag && (moveX * moveX + moveY * moveY) < 81) {
                    return false;
                }
                // 取消长按事件监听
                mHandler.removeMessages(LONG_PRESS_WHAT);
                if (!mIsDrag && mFloatCallback != null) {
                    // 取消判断是否开始贴边移动动画
                    mHandler.removeMessages(START_ANIMATION_WHAT);
                    mFloatCallback.onStartDrag();
                }
                mIsDrag = true;
                // 计算移动后位置
                float newX = getX() + moveX;
                float newY = getY() + moveY;
                // 限制超出父容器时处理
                if (newX < 0) {
                    newX = 0;
                } else if (newX > mParentWidth - getWidth()) {
                    newX = mParentWidth - getWidth();
                }
                if (newY < 0) {
                    newY = 0;
                } else if (newY > mParentHeight - getHeight()) {
                    newY = mParentHeight - getHeight();
                }
                setX(newX);
                setY(newY);
                mLastX = x;
                mLastY = y;
                return true;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
                mLastPressMoveX = 0;
                mLastPressMoveY = 0;
                break;
            case MotionEvent.ACTION_OUTSIDE:
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mHandler.removeMessages(LONG_PRESS_WHAT);
                if(mIsLongPress && mFloatCallback != null){
                    mFloatCallback.onLongPressUp();
                }
                // 与其他控件重叠时回到起始位置
                checkLayoutIsCover();
                // Runs on every release, including a plain tap.
                if (mIsSlideToBorder) {
                    // 开启贴边模式，滑动到最近边界
                    startSlideToBorder();
                }
                if (mIsDrag && mFloatCallback != null) {
                    mFloatCallback.onUp();
                }
                // Returning true here skips super.onTouchEvent, so no click fires after a drag,
                // long press or long click; the pressed state is cleared by hand for the same
                // reason.
                if (mIsLongPress || mIsDrag || mDragNeedLongClick) {
                    // 消费事件，不触发onClick事件
                    setPressed(false);
                    mIsLongPress = false;
                    mIsDrag = false;
                    mLastPressMoveY = 0;
                    mLastPressMoveX = 0;
                    mDragNeedLongClick = false;
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Turns the second finger's motion into a cursor delta. The first move after a baseline reset
     * yields 0. For example, with speed 1.5 a finger moving from x 200 to 230 sends deltaX 45. An
     * actual position of exactly 0,0 is also treated as having no baseline.
     */
    private void sendMoveToTouchEvent(MotionEvent event) {
        if (mTouchEventView == null) {
            return;
        }
        // getX and getY take a pointer index; index 1 is the second finger.
        float movedX = event.getX(1);
        float movedY = event.getY(1);
        // 手机模拟鼠标
        if (mTouchEventView.getIsShowMouseImage()) {
            // When the mouse image is shown, the finger position is first mapped through the
            // TouchEventView's own conversion.
            movedX = mTouchEventView.getMobileX(movedX);
            movedY = mTouchEventView.getMobileY(movedY);
        }
        if (mLastPressMoveX == 0 && mLastPressMoveY == 0) {
            // 记录第二次移动坐标
            mLastPressMoveX = movedX;
            mLastPressMoveY = movedY;
        }

        float deltaX = movedX - mLastPressMoveX;
        float deltaY = movedY - mLastPressMoveY;

        deltaX = deltaX * RayConfig.mouseSpeedInHideMouse;
        deltaY = deltaY * RayConfig.mouseSpeedInHideMouse;
        if (RayConfig.sIs3DCursorMode) {
            mTouchEventView.on3DCursorMove(false, event, deltaX, deltaY);
        } else {
            mTouchEventView.onMove(false, null, mTouchEventView.mMouseX + deltaX, mTouchEventView.mMouseY + deltaY,
                    deltaX, deltaY, false);
        }
        mLastPressMoveX = movedX;
        mLastPressMoveY = movedY;
    }

    /**
     * 单次触控移动结束，校验移动结束的目标位置是否被遮挡
     */
    private boolean checkSlidedIsCover(float distanceX, float distanceY) {
        // Shifts this view by the given distances (truncated to int) and reports true if it would
        // overlap any child of a ScreenToolLayout parent, or the virtual mouse view while that
        // view is visible; with any other parent it reports false.
        ViewParent parent = getParent();
        if(!(parent instanceof ScreenToolLayout)){
            return false;
        }

        ScreenToolLayout screenToolLayout = (ScreenToolLayout) parent;
        for(int i = 0; i < screenToolLayout.getChildCount(); i++){
            View childAt = screenToolLayout.getChildAt(i);
            if(ViewUtils.isCoverView(CustomFloatView.this, childAt, (int) distanceX, (int) distanceY)){
                return true;
            }
        }

        if(VirtualMouseView.getInstance() == null){
            return false;
        }

        if(VirtualMouseView.getInstance().getVisibility() == View.VISIBLE){
            return ViewUtils.isCoverView(CustomFloatView.this, VirtualMouseView.myMouseView, (int) distanceX, (int) distanceY);
        }

        return false;
    }

    /**
     * Snaps back to the ACTION_DOWN position on the first overlap found, checking the
     * ScreenToolLayout children and then the visible virtual mouse view.
     */
    private void checkLayoutIsCover() {
        ViewParent parent = getParent();
        if(!(parent instanceof ScreenToolLayout)){
            return;
        }

        ScreenToolLayout screenToolLayout = (ScreenToolLayout) parent;
        for(int i = 0; i < screenToolLayout.getChildCount(); i++){
            //重叠了
            View childAt = screenToolLayout.getChildAt(i);
            if(ViewUtils.isCoverView(CustomFloatView.this, childAt)){
                setX(mStartX);
                setY(mStartY);
                break;
            }
        }

        if(VirtualMouseView.getInstance() == null){
            return;
        }

        if(VirtualMouseView.getInstance().getVisibility() == View.VISIBLE){
            if(ViewUtils.isCoverView(CustomFloatView.this, VirtualMouseView.myMouseView)){
                setX(mStartX);
                setY(mStartY);
            }
        }
    }

    /**
     * 延时开启滑动到贴边动画
     */
    private void startSlideToBorder() {
        initDistance();
        String property;
        float startValue;
        float endValue;
        // Picks the axis with the smaller gap; a tie goes to y, and within an axis a tie goes to
        // right or bottom. Example: left 30, right 900, top 200, bottom 400 give minX 30 < minY
        // 200, so translationX animates from t to t - 30.
        if (mMinX < mMinY) {
            startValue = getTranslationX();
            if (mLeftDistance < mRightDistance) {
                endValue = getTranslationX() - mLeftDistance;
                // endValue minus the current translation is just the signed gap, so this checks
                // the slide target; if it is covered, nothing is scheduled.
                if (checkSlidedIsCover(endValue - getTranslationX(), 0)) {
                    return;
                }
                property = "translationX";
            } else {
                endValue = getTranslationX() + mRightDistance;
                if (checkSlidedIsCover(endValue - getTranslationX(), 0)) {
                    return;
                }
                property = "translationX";
            }
        } else {
            startValue = getTranslationY();
            if (mTopDistance < mBottomDistance) {
                endValue = getTranslationY() - mTopDistance;
                if (checkSlidedIsCover(0, endValue - getTranslationY())) {
                    return;
                }
                property = "translationY";
            } else {
                endValue = getTranslationY() + mBottomDistance;
                if (checkSlidedIsCover(0, endValue - getTranslationY())) {
                    return;
                }
                property = "translationY";
            }
        }

        // Animates translation rather than layout position, so onOrientationChange can undo it by
        // zeroing translation.
        mAnimator = ObjectAnimator.ofFloat(this, property, startValue, endValue);
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIsAnim = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // onAnimationEnd also runs after cancel, so mIsAnim is cleared either way.
                touchOver();
                if (mFloatCallback != null) {
                    mFloatCallback.onEndDrag();
                }
            }
        });

        mHandler.removeMessages(START_ANIMATION_WHAT);
        // The slide starts one second after release; a new drag in that window removes this
        // message.
        mHandler.sendEmptyMessageDelayed(START_ANIMATION_WHAT, 1000);
    }

    private void initDistance() {
        // Both rects are global visible rects, so the gaps are comparable; mParentRect comes from
        // the last ACTION_DOWN.
        getGlobalVisibleRect(mFloatRect);
        // 距离父容器左边距离
        mLeftDistance = mFloatRect.left - mParentRect.left;
        // 距离父容器右边距离
        mRightDistance = mParentRect.right - mFloatRect.right;
        // 距离父容器上边距离
        mTopDistance = mFloatRect.top - mParentRect.top;
        // 距离父容器下边距离
        mBottomDistance = mParentRect.bottom - mFloatRect.bottom;
        // 距离左右两边距离最短的距离
        mMinX = Math.min(mLeftDistance, mRightDistance);
        // 距离上下两边距离最短的距离
        mMinY = Math.min(mTopDistance, mBottomDistance);
    }

    private void touchOver() {
        mIsAnim = false;
        mIsDrag = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending start message and stops a running slide, so the handler does not
        // start an animation on a detached view.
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
        this.mFloatCallback = floatCallback;
    }

    public boolean isSlideToBorder() {
        return mIsSlideToBorder;
    }

    public void setSlideToBorder(boolean slideToBorder) {
        this.mIsSlideToBorder = slideToBorder;
    }

    public void onOrientationChange() {
        if (this.getVisibility() == GONE) {
            return;
        }

        // cancel animator and init status
        cancelAnimator();
        // Zeroing translation returns the view to its layout position; a GONE view is left as is.
        setTranslationX(0);
        setTranslationY(0);
    }

    @Override
    public boolean onLongClick(View v) {
        mDragNeedLongClick = true;
        // Returning true consumes the long click, so no click follows it when the finger lifts.
        return true;
    }

    public void setDragNeedLongClick(){
        // Registering the listener also makes the view long-clickable, which switches
        // onInterceptTouchEvent and ACTION_MOVE to wait for the long click before dragging.
        setOnLongClickListener(this);
    }

    public void setTouchEventView(TouchEventView touchEventView) {
        mTouchEventView = touchEventView;
    }

    /**
     * Every method is an optional no-op. Calls follow this order: onDown on touch, onLongPressDown
     * after the timeout, onStartDrag on the first drag move, onLongPressUp and onUp on release,
     * and onEndDrag when the edge slide ends.
     */
    public interface FloatCallback {
        default void onDown() {

        }

        default void onUp() {

        }

        default void onStartDrag() {

        }

        default void onEndDrag() {

        }

        default void onLongPressDown(){

        }

        default void onLongPressUp(){

        }
    }

    /**
     * Left empty so setPressed on this view is not passed down to children such as the icon.
     */
    @Override
    protected void dispatchSetPressed(boolean pressed) {
        //屏蔽子控件激活按下的状态
    }
}
