/*
 * An abstract on-screen key that turns touches into remote keyboard, mouse-scroll or gamepad
 * input, and in edit or drag mode lets the user move it inside its parent. Subclasses call down()
 * and up(). down() sends the press through clickKey() and can post a message to the main-thread
 * handler, which starts a Timer that repeats down(false, key) every 220 ms until up(), destroy()
 * or detach stops it. clickKey() routes by keyBoardType to the JNI calls, GameHandler or the
 * OnKeyClickListener. setX and setY clamp the position and write it back into the ScreenKeyBean,
 * so that bean must be set before the view moves.
 */
package com.zalbero.sdk.cn.view.key;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.module.qjdesktop.nvstream.jni.ConnectJniUtil;
import com.zalbero.sdk.cn.bean.ScreenKeyBean;
import com.zalbero.sdk.cn.hard.handle.GameHandler;
import com.zalbero.sdk.cn.util.KeyUtil;
import com.zalbero.sdk.cn.util.KeyboardTranslator;
import com.zalbero.sdk.cn.util.VibratorUtil;
import com.zalbero.sdk.cn.view.event.BaseEventView;
import com.welrarex.core.log.L;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseKeyView extends View {

    private static final String TAG = "[BaseKeyView]";
    protected  Context mContext;
    protected TextPaint mTextPaint;
    protected Paint mPaint;
    protected Paint mousePaint;

    protected int mDefaultColor = Color.RED;
    protected int mTextColor;
    protected int mPressColor = Color.BLUE;


    /**
     * Touch-down point in view-local coordinates; ACTION_MOVE measures drags from here, and
     * ACTION_UP resets it to 0.
     */
    protected float mDownX = -1;
    protected float mDownY = -1;
    protected boolean mIsLongPress = false;

    protected boolean mIsClickToHole = false;
    protected boolean mIsLongPressToHole = false;
    protected boolean mIsPressMove = false;
    public boolean mIsPressMoveState = false;


    /**
     * Set by setParentSize(); used to clamp drags and as the divisor for xPercent and yPercent.
     */
    protected int parentWidth;
    protected int parentHeight;
    protected boolean isClickKey = true;

    protected boolean isEnableKey = true;
    public void setEnableKey(boolean enableKey) {
        isEnableKey = enableKey;
    }

    public boolean isDrag = false;

    public boolean isEdit = false;

    protected boolean isLeanEdge = false;

    protected boolean isOverlap = true;



    /**
     * Snapshot of sibling key bounds, filled once by initPoints() and read by checkOverlap().
     */
    protected List<ViewSize> points = new ArrayList<>();


    protected boolean mIsClickHoleState = false;
    protected boolean mIsLongPressHoleState = false;

    protected boolean mIsEditCurrent = false;


    /**
     * clickKey() reads this bean through multKeyEvent(), which also runs on the Timer thread
     * during repeats as well as on the UI thread.
     */
    protected volatile ScreenKeyBean mScreenKeyBean;


    public BaseKeyView(Context context) {
        super(context);
        init();
    }

    public BaseKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseKeyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BaseKeyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    protected void init(){
        mContext = getContext();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mousePaint = new Paint();
        mousePaint.setAntiAlias(true);
    }

    public ScreenKeyBean getScreenKeyBean() {
        return mScreenKeyBean;
    }


    public void setParentSize(int parentWidth, int parentHeight){
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
    }


    public void setOnClick(OnKeyClickListener onClick) {
        this.onClick = onClick;
    }

    public interface OnKeyClickListener{
        void onClick(BaseKeyView view, ScreenKeyBean screenKeyBean, boolean isDown);
        void onMouseClick(Integer keyCode, boolean isDown);

    }

    public void setOnKeyLongPressListener(OnKeyLongPressListener onKeyLongPressListener) {
        this.onKeyLongPressListener = onKeyLongPressListener;
    }

    protected OnKeyLongPressListener onKeyLongPressListener;
    protected OnKeyClickListener onClick;


    /**
     * Consumes touches only while the key is enabled and in edit or drag mode. A release within 10
     * px of the down point counts as a tap: held over 500 ms it runs the long-press callback,
     * otherwise the press callback. Example: down at raw (100,100) and up at (105,103) after 600
     * ms gives deltas of 5 and 3, so onLongPress fires.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnableKey){
            return false;
        }
        if (!isEdit&&!isDrag){
            return false;
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mStartRawX = event.getRawX();
                mStartRawY = event.getRawY();
                mDownX = event.getX();
                mDownY = event.getY();
                mStartTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Drops any pending post of the long-press runnable so it cannot fire after
                // release.
                removeCallbacks(onKeyLongPressRunnable);
                float endRawX = event.getRawX();
                float endRawY = event.getRawY();
                float deltaX = endRawX - mStartRawX;
                float deltaY = endRawY - mStartRawY;

                if ((Math.abs(deltaX) < 10 && Math.abs(deltaY) < 10)) {
                    long endTime = System.currentTimeMillis();
                    if ((endTime - mStartTime) > 500) {
                        // Called directly on the UI thread rather than posted, because the hold
                        // time is already known.
                        onKeyLongPressRunnable.run();
                    } else {
                        if (onKeyPressListener != null) {
                            onKeyPressListener.onPress(this);
                        }
                    }
                }
                // 恢复初始状态
                mDownX = 0;
                mDownY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Offset from the down point in local coordinates; the view moves with the finger,
                // so adding this offset to getX() keeps the grabbed point under it.
                float x = event.getX() - mDownX;
                float y = event.getY() - mDownY;
                if (Math.abs(x) > 10 || Math.abs(y) > 10) {
                    removeCallbacks(onKeyLongPressRunnable);
                }
                if (isDrag) {
                    // 只有在拖动模式下才更新键位的位置
                    float moveX = getX() + x;
                    float moveY = getY() + y;
                    // 避免控件超过屏幕边界
                    if (moveX > parentWidth - getWidth()) {
                        moveX = parentWidth - getWidth();
                    }
                    if (moveY > parentHeight - getHeight()) {
                        moveY = parentHeight - getHeight();
                    }
                    setX(moveX);
                    setY(moveY);
                    invalidate();
                }
                break;
        }
        return true;
    }

    /**
     * Records the bounds of every BaseKeyView sibling, including this one, and does so only once,
     * because later calls return early while the list is not empty. The comparator casts the float
     * difference to int, so keys less than 1 px apart in x compare as equal.
     */
    protected void initPoints(){
        if (!points.isEmpty()) return;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = parent.getChildAt(i);
                if (childAt instanceof BaseKeyView) {
                    ViewSize viewSize = new ViewSize();
                    viewSize.x = childAt.getX();
                    viewSize.y = childAt.getY();
                    viewSize.width =  childAt.getWidth();
                    viewSize.height = childAt.getHeight();
                    points.add(viewSize);
                }
            }
        }

        points.sort((o1, o2) -> (int) (o1.x-o2.x));
        Log.i("---", JSON.toJSONString(points));
    }

    /**
     * Reports overlap when the current bounds cross a recorded rectangle on both axes, using
     * strict comparisons. Example: recorded x=100 with width 50 and this view at x=120 gives
     * 100<120 and 150>120, so the vertical test decides. Because the comparisons are strict, a
     * rectangle with the same left edge, such as this view's own entry while it has not moved, is
     * not matched.
     */
    protected boolean checkOverlap() {
        if (points.isEmpty()){
            return false;
        }
        float newViewX = getX();
        float newViewY = getY();
        int newViewWidth = getWidth();
        int newViewHeight = getHeight();
        for (ViewSize existView : points) {
            // i stays 0, so every +i term leaves its comparison unchanged.
            int i = 0;
            if ((existView.x+i) < newViewX && (existView.x + existView.width) > (newViewX+i)){
                if (((newViewY+i) < existView.y && newViewHeight+newViewY > existView.y+i) ||
                        ((newViewY > existView.y+i) && (newViewY+i) < existView.y+existView.height)){
                    // 存在点位重叠
                    return true;
                }
            }
            if ((newViewX+i) < existView.x && (newViewWidth+newViewX) > (existView.x+i) ){
                if (((newViewY+i) < existView.y && newViewHeight+newViewY > existView.y+i) ||
                        ((newViewY > existView.y+i) && (newViewY+i) < existView.y+existView.height)){
                    // 存在点位重叠
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Unless isLeanEdge is set, clamps x into the range from 0 to the parent's measured width
     * minus this view's width. It then stores x and x divided by the parentWidth field in the
     * bean. Example: parent 1080 and width 120 turn x=1000 into 960, with xPercent about 0.889,
     * and turn x=-5 into 0.
     */
    @Override
    public void setX(float x) {
        if (!isLeanEdge){
            if (x<=0){
                x = 0;
            }else{
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    // This local shadows the field, so clamping uses the live parent width while
                    // xPercent uses the value from setParentSize().
                    float parentWidth = parent.getWidth();
                    if (x>=(parentWidth-getWidth())){
                        x = parentWidth-getWidth();
                    }
                }
            }
        }
        mScreenKeyBean.x = x;
        mScreenKeyBean.xPercent = x/ parentWidth;
        super.setX(x);
    }



    /**
     * Same clamping and storing as setX, but with no isLeanEdge exception, so y is always kept
     * within the parent.
     */
    @Override
    public void setY(float y) {
        if (y<=0){
            y = 0;
        }else{
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                float parentHeight = parent.getHeight();
                if (y>=(parentHeight-getHeight())){
                    y = parentHeight-getHeight();
                }
            }
        }
        mScreenKeyBean.y = y;
        mScreenKeyBean.yPercent = y/ parentHeight;
        super.setY(y);
    }

    /**
     * Message codes for myHandler.
     */
    private final int LONG_PRESS_START = 1;
    public final int MIDDLE_MOUSE_LONG_PRESS = 2;
    /**
     * Bound to the main looper, so repeat start-up and middle-button timing run on the UI thread
     * whichever thread posts them.
     */
    public final Handler myHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Replaces any running timer with a new one that calls down(false, key) at once
                // and then every 220 ms; passing false stops a repeat from scheduling another
                // start.
                case LONG_PRESS_START:
                    longPressStop();

                    timer = new Timer();
                    ScreenKeyBean keyBean = (ScreenKeyBean)msg.obj;
                    timerTask = new LongPressTimerTask(keyBean);
                    timer.schedule(timerTask,0,220);
                    break;
                case MIDDLE_MOUSE_LONG_PRESS:
                    onMiddleMouseLongPress();
                    break;
            }

        }
    };

    /**
     * Set once a middle-button press lasts 500 ms; up() reads and clears it so that no synthetic
     * click is sent.
     */
    private boolean mIsMiddleMouseLongPress;
    protected void onMiddleMouseLongPress(){
        mIsMiddleMouseLongPress = true;
    }


    public interface  OnKeyLongPressListener{
        void onLongPress(BaseKeyView view);
    }

    private float mStartRawX;
    private float mStartRawY;
    private long mStartTime;


    /**
     * Cancels and clears both the task and the timer; once both are null, further calls do
     * nothing.
     */
    private void longPressStop(){
        if (timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }

        if (timer != null){
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }



    /**
     * Run from onTouchEvent after a tap held over 500 ms; it does nothing if no listener is set.
     */
    protected Runnable onKeyLongPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (onKeyLongPressListener != null) {
                onKeyLongPressListener.onLongPress(BaseKeyView.this);
            }
        }
    };


    public interface OnKeyPressListener {
        void onPress(BaseKeyView view);
    }
    protected OnKeyPressListener onKeyPressListener;

    public void setOnKeyPressListener(OnKeyPressListener listener) {
        this.onKeyPressListener = listener;
    }


    /**
     * Queued messages are dropped here, and a repeat Timer that is already running is stopped
     * through longPressStop().
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        myHandler.removeCallbacksAndMessages(null);
        longPressStop();
    }

    /**
     * The same cleanup as detaching, for callers that dispose of the view without detaching it.
     */
    public void destroy(){
        myHandler.removeCallbacksAndMessages(null);
        longPressStop();
    }

    private Timer timer;
    private LongPressTimerTask timerTask;
    /**
     * Shared modifier state; it must be supplied via setMultiKeyEvent before clickKey handles
     * types 0, 10 or 40.
     */
    private BaseEventView.KeyDownEvent multiKeyEvent;

    public void stopPressMove() {

    }

    /**
     * Runs on the Timer's background thread, so each repeated down(), including the vibration and
     * listener calls, runs off the UI thread.
     */
    protected class LongPressTimerTask extends TimerTask {
        private final ScreenKeyBean keyBean;
        public LongPressTimerTask(ScreenKeyBean bean) {
            keyBean = bean;
        }
        @Override
        public void run() {
            down(false, keyBean);
        }
    }

    /**
     * Updates the modifier flag that matches the bound key's code, comparing against translated
     * Alt, Ctrl and Shift codes. It reads mScreenKeyBean, not the bean passed to clickKey.
     */
    private void multKeyEvent(boolean isDown) {
        if (mScreenKeyBean.clickKeyCode == KeyboardTranslator.translate(KeyEvent.KEYCODE_ALT_LEFT)
                || mScreenKeyBean.clickKeyCode == KeyboardTranslator.translate(KeyEvent.KEYCODE_ALT_RIGHT)) {
            multiKeyEvent.isAltPressed = isDown;
        } else if (mScreenKeyBean.clickKeyCode == KeyboardTranslator.translate(KeyEvent.KEYCODE_CTRL_LEFT)
                || mScreenKeyBean.clickKeyCode == KeyboardTranslator.translate(KeyEvent.KEYCODE_CTRL_RIGHT)) {
            multiKeyEvent.isCtrlPressed = isDown;
        } else if (mScreenKeyBean.clickKeyCode == KeyboardTranslator.translate(KeyEvent.KEYCODE_SHIFT_LEFT)
                || mScreenKeyBean.clickKeyCode == KeyboardTranslator.translate(KeyEvent.KEYCODE_SHIFT_RIGHT)) {
            multiKeyEvent.isShiftPressed = isDown;
        }
    }

    /**
     * Dispatches by keyBoardType. Types 0, 10 and 40 send a keyboard event, with no modifiers for
     * type 10, and type 50 goes to GameHandler. Type 20 sends each code in keyCodes, passing codes
     * 1 to 3 to onMouseClick. Type 30 scrolls when the code is -1, or is 1 with a name containing
     * "上", whatever the value of isDown. Any other case falls through to the onClick listener.
     */
    public void clickKey(boolean isDown, ScreenKeyBean keyBean) {
        if (keyBean.keyBoardType == 0
                || keyBean.keyBoardType == 10
                || keyBean.keyBoardType == 40) {
            multKeyEvent(isDown);
            byte state = KeyUtil.getModifierState(multiKeyEvent);
            if (keyBean.keyBoardType == 10) {
                state = 0;
            }
            // Action byte 3 marks a press and 4 marks a release.
            sendKeyEvent((short)keyBean.clickKeyCode, isDown ? (byte) 3 : (byte) 4, state);
            return;
        } else if (keyBean.keyBoardType == 30) {
            // 发送鼠标事件
            if (keyBean.clickKeyCode == -1) {
                // 鼠标滚轮事件
                sendMouseMiddleEvent(true);
                return;
            } else if (keyBean.clickKeyCode == 1 && keyBean.showName.contains("上")) {
                sendMouseMiddleEvent(false);
                return;
            }
        } else if (keyBean.keyBoardType == 50) {
            if (keyBean.clickKeyCode == KeyEvent.KEYCODE_BUTTON_L2
                    || keyBean.clickKeyCode == KeyEvent.KEYCODE_BUTTON_R2) {
                // L2 and R2 go as motion values, 0 on press and 1 on release; other buttons become
                // KeyEvents.
                GameHandler.handleGameHandlesMotionEvent(keyBean.clickKeyCode, isDown ? 0 : 1);
            } else {
                KeyEvent keyEvent = new KeyEvent(!isDown ? KeyEvent.ACTION_UP : KeyEvent.ACTION_DOWN, keyBean.clickKeyCode);
                if (isDown) {
                    GameHandler.handleButtonDown(keyEvent,true);
                } else {
                    GameHandler.handleButtonUp(keyEvent, true);
                }
            }
            return;
        } else if (keyBean.keyBoardType == 20) {
            for (Integer keyCode : keyBean.keyCodes) {
                if (keyCode != 1 && keyCode != 3 && keyCode != 2) {
                    sendKeyEvent(keyCode.shortValue(), isDown ? (byte) 3 : (byte) 4, (byte) 0);
                }else{
                    onClick.onMouseClick(keyCode,isDown);
                }
                // 避免按键事件执行过快, 添加一定的延迟
                SystemClock.sleep(30);
            }
            return;
        }
        L.i(TAG, "onClick", keyBean," isDown", isDown);
        onClick.onClick(this,keyBean,isDown);
    }

    /**
     * 按下按键
     * 如果需要长按效果，isLongPressAllowed要设置为true
     */
    protected void down(boolean isLongPressAllowed, ScreenKeyBean keyBean) {
        // 如果点击的是中键
        if (keyBean.keyCode == 2){
            // 判断是否在长按的过程中
            myHandler.removeMessages(MIDDLE_MOUSE_LONG_PRESS);
             // 长按事件已设置为500毫秒
            myHandler.sendEmptyMessageDelayed(MIDDLE_MOUSE_LONG_PRESS,500);
            // A middle key (keyCode 2) sends nothing on press. It only arms a 500 ms message whose
            // arrival marks a long press, so up() decides what to send.
            return;
        }

        // 默认单次点击
        clickKey(true, keyBean);
        // 按下振动
        VibratorUtil.vibrate(mContext.getApplicationContext(),true);

        // Clearing any pending start message and running timer first keeps a single repeat cycle
        // per key.
        if (isLongPressAllowed){
            // 如果点击的是非中键,进入长按逻辑
            myHandler.removeMessages(LONG_PRESS_START);
            longPressStop();
            Message longPressMsg = Message.obtain();
            longPressMsg.what = LONG_PRESS_START;
            longPressMsg.obj = keyBean;
            // 手柄按键几乎立即开始重复, 其他按键500毫秒后开始
            if (keyBean.keyBoardType == 50) {
                // Gamepad keys start repeating after 5 ms and others after 500 ms; each repeat
                // sends another press with no release in between.
                myHandler.sendMessageDelayed(longPressMsg,5);
            } else {
                myHandler.sendMessageDelayed(longPressMsg,500);
            }
        }

    }

    /**
     * 松开按键
     */
    protected void up(boolean isLongPressAllowed) {
        // 如果点击的是中键
        if (mScreenKeyBean.keyCode == 2){
            // In click-to-hold mode while not holding, releasing the middle key sends only the
            // release event.
            if (mIsClickToHole && !mIsClickHoleState){
                clickKey(false, mScreenKeyBean);
                return;
            }
            // A long press has already been consumed, so only the flag is cleared.
            if (mIsMiddleMouseLongPress){
                mIsMiddleMouseLongPress = false;
            }else {
                // A short middle press becomes a press, a 100 ms sleep on the calling thread, then
                // a release.
                clickKey(true, mScreenKeyBean);
                SystemClock.sleep(100);
                clickKey(false, mScreenKeyBean);
            }
            myHandler.removeMessages(MIDDLE_MOUSE_LONG_PRESS);
            return;
        }
        // Stops repeating before the release is sent, so no repeated press can follow it.
        if (isLongPressAllowed){
            myHandler.removeMessages(LONG_PRESS_START);
            longPressStop();
        }
        // Uses mScreenKeyBean, not the bean given to down(), so both should refer to the same key.
        clickKey(false, mScreenKeyBean);
        VibratorUtil.vibrate(mContext.getApplicationContext(),false);
    }

    public void sendMouseMiddleEvent(boolean mouseUp) {
        // true maps to a scroll byte of -1 and false to 1.
        ConnectJniUtil.sendMouseScroll(mouseUp ? (byte)(-1) : (byte) 1);
    }

    /**
     * 发送键盘事件
     *
     * @param keyCode   按键键码
     * @param keyAction 按键动作：按下/弹起
     * @param modifiers 组合键状态
     */
    public void sendKeyEvent(short keyCode, byte keyAction, byte modifiers) {
        ConnectJniUtil.sendKeyboard(keyCode, keyAction, modifiers);
    }

    public void setMultiKeyEvent(BaseEventView.KeyDownEvent keyDownEvent) {
        multiKeyEvent = keyDownEvent;
    }

    public void setLongPress(boolean mIsLongPress) {
        this.mIsLongPress = mIsLongPress;
    }

    public void setClickToHole(boolean mIsClickToHole) {
        this.mIsClickToHole = mIsClickToHole;
    }

    public void setLongPressToHole(boolean mIsLongPressToHole) {
        this.mIsLongPressToHole = mIsLongPressToHole;
    }

    public void setScreenKeyBean(ScreenKeyBean key) {
        mScreenKeyBean = key;
    }

    public void setPressMove(boolean mIsPressMove) {
        this.mIsPressMove = mIsPressMove;
    }

    /**
     * Invalidates so the view redraws with the new edit state.
     */
    public void setEditCurrent(boolean mIsEditCurrent) {
        this.mIsEditCurrent = mIsEditCurrent;
        invalidate();
    }


}
