/*
 * Maps one- and two-finger touch gestures to mouse actions sent through a TouchListener. A quick
 * tap becomes a left click, and holding for 400 ms starts a long press. A two-finger tap becomes a
 * right click, two fingers moving together scroll or zoom, and one finger moving past the touch
 * slop becomes a pointer move. handleTouchEvent updates the state fields and posts delayed
 * messages to a main-looper Handler, whose callbacks set flags that later events read. A press, a
 * lift, a second finger or the first move past the slop clears pending messages, so a timer can't
 * fire after the gesture changes. setTouchListener must be called before events arrive.
 */
package com.zalbero.sdk.cn.view.event;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import com.zalbero.sdk.cn.config.RayConfig;
import com.zalbero.sdk.cn.config.ServerType;
import com.zalbero.sdk.cn.config.StreamConfig;
import com.welrarex.core.log.L;

import java.util.Calendar;

public class TouchHelper {
	private static final String TAG = "TouchHelper";

	public static final int LONG_PRESS_WHAT = 1;
	public static final int MOUSE_RIGHT_PRESS_WHAT = 2;
	
	private TouchListener mListener;
	private final ScaleGestureDetector mScaleGestureDetector;
	
	// 计算是否可认定位滑动事件的临界值
	private final int mScaledTouchSlop;
	/**
	 * Time of the last press or lift. A press within 100 ms of it counts as a double click, and
	 * the 400 ms tap checks measure from it.
	 */
	private long mDownTime;
	/**
	 * Once a move has passed the slop, later moves skip the slop check until a press outside the
	 * double-click window resets this.
	 */
	private boolean mIsStartMove;

    private int mDownX = 0;
    private int mDownY = 0;
	
	// 第二根手指按下X坐标、Y坐标
	private int mDownX2 = 0;
	private int mDownY2 = 0;
	// 记录最后一次移动的坐标
	private int lastDownX = 0;
	private int lastDownY = 0;
	private int lastDownX2 = 0;
	private int lastDownY2 = 0;
	/**
	 * Time of the last handled two-finger move, used to drop moves that arrive within 5 ms of it.
	 */
	private long scrollTime = 0;
	/**
	 * Set when the right-click timer fires. Every later move is then ignored until the next press.
	 */
	private boolean mIsTriggerMouseRightClick;
	/**
	 * Makes sure the left press that starts a drag after a long press is sent only once per
	 * gesture.
	 */
	private boolean mLongDownWithMove;
	/**
	 * True while a long press holds a button down, so the lift must send the matching release.
	 */
	private boolean isDownLong = false;
	// 是否调用双指缩放
	private boolean mIsDealDoubleScaling = false;
	
	/**
	 * Set after more than five two-finger scrolls. It blocks zoom, the system scale detector and
	 * single-finger moves until the gesture ends.
	 */
	private boolean mIsDealDoubleScrolling = false;
	
	/**
	 * Zoom center, fixed at the first zoom event of a two-finger gesture. A value of 0,0 means it
	 * is not yet set, and it is reset to 0,0 when a finger lifts.
	 */
	private int mScaleCenterX = 0;
	private int mScaleCenterY = 0;
	//双击标记
	private boolean isDoubleClick = false;

	/**
	 * scrollCount counts scroll callbacks sent in this gesture and inScrollCount counts two-finger
	 * moves tried. More than five moves with no scroll switches the gesture to zoom.
	 */
	private int scrollCount = 0;
	private int inScrollCount = 0;
	
	private boolean isFirstStartScale = true;
	private boolean isStartScale = false;

    /**
     * True from the second finger's press until a two-finger move or a lift. If it is still true
     * when a finger lifts, the gesture was a two-finger tap.
     */
    private boolean isDoubleDown;
    private boolean mIsDoubleDownNeedIgnoreMove;
	/**
	 * Runs on the main thread. Its messages carry the original press point in arg1 and arg2.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == LONG_PRESS_WHAT) {
				// From here the lift must release the held button.
				isDownLong = true;
				if (!RayConfig.mouseLongDownIsRight) {//触发长按右键   左键就不按了
					if (RayConfig.mouseLongDownIsMiddle) {
						// 长按中键
						mListener.onTouchMiddleClick(msg.arg1, msg.arg2, true);
					} else {
						// 长按左键
						mListener.onTouchLeftClick(msg.arg1, msg.arg2, true);
					}
				}

				// For an Android server or when movingIsDownMouse is set, a copy of the message is
				// posted again every 400 ms. The press then repeats until a later event clears the
				// queue.
				if (RayConfig.serverType == ServerType.ANDROID
						|| RayConfig.movingIsDownMouse) {
					Message msgLongDown = Message.obtain(msg);
					TouchHelper.this.mHandler.sendMessageDelayed(msgLongDown, 400);
				}

			} else if (msg.what == MOUSE_RIGHT_PRESS_WHAT) {
				mIsTriggerMouseRightClick = true;
				if(RayConfig.isTouchType){
					// 触屏模式下先模拟一次左键点击
					mListener.onTouchLeftClick(msg.arg1, msg.arg2, true);
					mListener.onTouchLeftClick(msg.arg1, msg.arg2, false);
				}

				// The right click is sent as an immediate press and release, with no pause between
				// them.
				mListener.onTouchRightClick(true);
				mListener.onTouchRightClick(false);
			}
		}

	};


	public TouchHelper(Context context) {
		// Touch slop in pixels, scaled to the display density by ViewConfiguration.
		mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mScaleGestureDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.OnScaleGestureListener() {

					@Override
					public void onScaleEnd(ScaleGestureDetector detector) {
						L.i(TAG, "onScaleEnd");
					}

					@Override
					public boolean onScaleBegin(ScaleGestureDetector detector) {
						isFirstStartScale = true;
						isStartScale = false;
						return true;
					}

					@Override
					public boolean onScale(ScaleGestureDetector detector) {
                        float value = detector.getScaleFactor();
                        if (!isStartScale && isFirstStartScale) {
                            // Returning false makes the detector keep accumulating, so the first
                            // change is measured from the start of the pinch. A factor of 1.12
                            // arms zooming without reporting it, while 1.05 does not arm it.
                            if (Math.abs(value - 1) < 0.1f) {
                                return false;
                            }
                            isFirstStartScale = false;
                            isStartScale = true;
                            return true;
                        }



                        // After zooming is armed, changes smaller than 0.005 are held back in the
                        // same way.
                        if (Math.abs(value - 1) < 0.005f) // 误差允许
                            return false;

						mListener.onDoubleScale((int) detector.getFocusX(),
								(int) detector.getFocusY(),
								detector.getScaleFactor()* StreamConfig.doubleScaleViewScaleValue);
						// While this is set, handleTouchEvent consumes every event except
						// ACTION_UP.
						mIsDealDoubleScaling = true;
						return true;
					}
				});
		
		
	}

    public void setTouchListener(TouchListener mListener) {
        this.mListener = mListener;
    }

	public boolean handleTouchEvent(MotionEvent event) {

        // 获取触点的数量
        int touchCount = event.getPointerCount();
		// Three or more pointers are returned unhandled.
		if (touchCount >= 3) {// 暂不处理
			return false;
		}
		if (mListener == null)
			return false;

		// 使用系统的双指放大

		if (RayConfig.isUseSystemScale) {
			if (!mIsDealDoubleScrolling) {// 没有双指滑动 才启动双指缩放  防止干扰
				// 传递给手势捕捉器
				mScaleGestureDetector.onTouchEvent(event);

				// While zooming, any event whose getAction() is not ACTION_UP returns here and
				// skips the switch below.
				if (mIsDealDoubleScaling) {
					// 缩放中拦截除抬起以外的事件
					if (event.getAction() != MotionEvent.ACTION_UP)
						return true;
				}
			}
		}
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
				mLongDownWithMove = false;
				mIsTriggerMouseRightClick = false;
				isDownLong = false;

				scrollCount = 0;
				inScrollCount = 0;
				mIsDealDoubleScrolling = false;
				mIsDealDoubleScaling = false;
				// Drops any long-press or right-click timer left over from the previous gesture.
				mHandler.removeCallbacksAndMessages(null);
				long time = System.currentTimeMillis();

				// Example: a lift at t=1000 and a press at t=1080 are 80 ms apart, under 100, so
				// this is a double click and the previous press point is kept for the click.
				if (time - mDownTime < 100 && RayConfig.isTouchType) {
					isDoubleClick = true;
				} else {
					// 第一根手指的坐标
					mDownX = (int) event.getX();
					mDownY = (int) event.getY();
					mIsStartMove = false;
				}

				lastDownX = mDownX;
				lastDownY = mDownY;
				mDownTime = time;

				// In this mode the left button is held from the first touch, so moves become
				// drags.
				if (RayConfig.movingIsDownMouse) {
					isDownLong = true;
					mListener.onTouchLeftClick(mDownX, mDownY, true);
				}

				// 长按左键
				Message msgLongDown = Message.obtain(mHandler);
				msgLongDown.what = LONG_PRESS_WHAT;
				msgLongDown.arg1 = (int) event.getX();
				msgLongDown.arg2 = (int) event.getY();

				// Fires after 400 ms unless a lift, a move past the slop or a second finger clears
				// it first.
				mHandler.sendMessageDelayed(msgLongDown, 400);

				// 长按右键
				if (RayConfig.mouseLongDownIsRight) {
					Message msgRightKey = Message.obtain(mHandler);
					msgRightKey.what = MOUSE_RIGHT_PRESS_WHAT;
					msgRightKey.arg1 = (int) event.getX();
					msgRightKey.arg2 = (int) event.getY();

					// The right-click timer fires after 1000 ms unless it is cleared in the same
					// way.
					mHandler.sendMessageDelayed(msgRightKey, 1000);
				}

				mListener.onDown(event.getX(), event.getY());

				break;
			}

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:{
                // After a two-finger tap (right click) the last finger's lift is no left click.
                boolean isAfterDoubleTap = mIsDoubleDownNeedIgnoreMove;
                mIsDoubleDownNeedIgnoreMove = false;
				mIsDealDoubleScaling = false;
				mIsDealDoubleScrolling = false;

				L.i2(TAG, "============== ACTION_UP");
				float moveX = event.getX();
				float moveY = event.getY();

				// 当移动的距离符合条件才解除长按状态
				float distanceX = mDownX - moveX;
				float distanceY = mDownY - moveY;

				// Clearing here means a lift before 400 ms stops the long press from firing.
				mHandler.removeCallbacksAndMessages(null);
				// 按下后短时间内抬起
				if (!isAfterDoubleTap && System.currentTimeMillis() - mDownTime < 400) {
					// 如果抬起手指的坐标 也在 按下坐标的 Touch_Slop内,才认为是点击才响应这个点击事件 否则不当做点击事件

					if (Math.abs(distanceX) <= mScaledTouchSlop && Math.abs(distanceY) <= mScaledTouchSlop || isDoubleClick) {
						L.i2(TAG, "============== \u53d1\u9001down\u4e8b\u4ef6 ");
						mListener.onTouchLeftClick(mDownX, mDownY, true);
						SystemClock.sleep(50);// 延时
						mListener.onTouchLeftClick(mDownX, mDownY, false);

						// Clearing this stops the held-button branch below from sending a second
						// release.
						isDownLong = false;
					}
				}

				// A held button is released at the press point after a quick, still touch with
				// movingIsDownMouse, and at the lift point otherwise.
				if (isDownLong) {
					// 这里必须模拟松开
					if (RayConfig.movingIsDownMouse
							&& System.currentTimeMillis() - mDownTime < 400
							&& Math.abs(distanceX) <= mScaledTouchSlop
							&& Math.abs(distanceY) <= mScaledTouchSlop) {
						if (RayConfig.mouseLongDownIsMiddle) {
							// 中键事件
							mListener.onTouchMiddleClick(mDownX, mDownY, false);
						} else
							mListener.onTouchLeftClick(mDownX, mDownY, false);
					} else {
						// 中键事件
						if (RayConfig.mouseLongDownIsMiddle) {
							mListener.onTouchMiddleClick((int) moveX,
									(int) moveY, false);
						} else {
							mListener.onTouchLeftClick((int) moveX,
									(int) moveY, false);
						}
					}

				}

				isDownLong = false;

				// Stored so the next press can be timed against this lift for the double-click
				// check.
				mDownTime = System.currentTimeMillis();
				isDoubleClick = false;

				mListener.onUp(moveX, moveY);
				break;
			}

            case MotionEvent.ACTION_MOVE:{
                if (mIsDoubleDownNeedIgnoreMove){
                    return true;
                }
				if (mIsTriggerMouseRightClick) { // 一旦触发右键模拟就返回  除非结束
					return true;
				}
				float moveX = event.getX();
				float moveY = event.getY();

				float distanceX = event.getX() - mDownX;
				float distanceY = event.getY() - mDownY;

				// Moves are consumed with no action until either axis is more than the slop away
				// from the press point. After that, mIsStartMove lets every later move through.
				if (!(Math.abs(distanceX) > mScaledTouchSlop
						|| Math.abs(distanceY) > mScaledTouchSlop || mIsStartMove)) {
					// 没有达到响应事件的最低界限,就不触发移动事件
					return true;
				}
				mIsStartMove = true;
				
				if (isDownLong && !mLongDownWithMove) {// 长按之后的移动,需要先模拟左键按下
					if (RayConfig.mouseLongDownIsRight) {// 只有设置了长按键为右键才触发
						mListener.onTouchLeftClick(mDownX, mDownY, true);
						mLongDownWithMove = true;
					}
				}
				// From the first real move on, pending long-press and right-click timers are
				// dropped.
				mHandler.removeCallbacksAndMessages(null);
				
				// 处理第二根手指事件
                if (touchCount > 1 && Math.abs(distanceY)>mScaledTouchSlop) {
                // This branch needs the first finger to have moved vertically past the slop.
                // Reaching it cancels the two-finger tap, so the lift won't send a right click.
                isDoubleDown = false;
                long now = Calendar.getInstance().getTimeInMillis();
                if (now - scrollTime <= 5) return true;
				scrollTime = now;
				
				float moveX2 = event.getX(1);
				float moveY2 = event.getY(1);
				
				float distanceX2 = moveX2 - mDownX2;
				float distanceY2 = moveY2 - mDownY2;

				// 限制双指滑动、缩放的灵敏度(认为双指的移动距离达到10个像素，才计算)
				if(Math.abs(distanceX2)<10&&Math.abs(distanceY2)<10)return true;
				
				// 记录两指之间开始的距离，用于计算缩放程度
				double hypo = Math.sqrt((lastDownX - lastDownX2) * (lastDownX - lastDownX2) + (lastDownY - lastDownY2) * (lastDownY - lastDownY2));
				// 计算两指滑动后的 距离
				double hypo2 = Math.sqrt((moveX - moveX2) * (moveX - moveX2) + (moveY - moveY2) * (moveY - moveY2));
				// 双指缩放功能
				if(StreamConfig.doubleScaleView){
					
					L.i2("TouchHelper", "============== moveX= "+moveX+" moveY="+moveY+" moveX2= "+moveX2+" moveY2="+moveY2);
					L.i2("TouchHelper", "============== lastDownX= "+lastDownX+" lastDownX2="+lastDownX2+" lastDownY= "+lastDownY+" lastDownY2="+lastDownY2);
					L.i2("TouchHelper", "============== distance1= "+hypo+" distance2="+hypo2);
					// 处理放大缩小事件
					double scaleLength = Math.abs(hypo2-hypo);
					// Example: last fingers at (100,500) and (300,500) give 200, and current
					// fingers at (80,500) and (340,500) give 260. The change is 60, which is over
					// 50, so zoom starts unless scrolling already has.
					if(!mIsDealDoubleScaling && scaleLength>50 && !mIsDealDoubleScrolling){
						mIsDealDoubleScaling = true;
					}
					
					// Manual zoom runs only when the system detector is off and the spacing
					// changed by more than 5.
					if(!mIsDealDoubleScrolling && scaleLength>5 && mIsDealDoubleScaling &&!RayConfig.isUseSystemScale){// 系统自带的缩放不在此处理
						scrollCount = 0;
						int dx = (mDownX + mDownX2) / 2;
						int dy = (mDownY + mDownY2) / 2;
						if(mScaleCenterX==0&&mScaleCenterY==0){
							mScaleCenterX = dx;
							mScaleCenterY = dy;
						}
						float value = getDoubleScaleViewScaleValue(hypo, hypo2);
						L.i2("TouchHelper", "============== onDoubleScale ");
						
						//手指捏合是缩小，反之放大
						// 使用中心点缩放
						mListener.onDoubleScale(mScaleCenterX, mScaleCenterY, value);
						
					}
					
					// 处理上下滑动事件
					if (!mIsDealDoubleScaling && StreamConfig.doubleSlidingToScroll) {
						inScrollCount++;
						// This is checked before the current scroll is counted, so the lock starts
						// on the move after the sixth scroll.
						if(scrollCount>5)
							mIsDealDoubleScrolling =true;
						L.i2("TouchHelper", "============== isDealDoubleScrolling scrollCount="+scrollCount);
						// Both fingers more than 30 px below their last recorded positions send
						// isUp false, and both more than 30 px above send isUp true.
						if ((moveY - lastDownY)>30 && (moveY2 - lastDownY2) > 30) {
							scrollCount++;
							mListener.onTouchScroll(false);

						} else if ((moveY - lastDownY) <-30 && (moveY2 - lastDownY2) < -30 ) {
							scrollCount++;
							mListener.onTouchScroll(true);

						}else if(inScrollCount>5&&scrollCount==0){
							mIsDealDoubleScaling = true;
						}else{
							// Returning here skips the baseline update, so movement keeps adding
							// up toward the 30 px threshold.
							return true;
						}
					}
					
				}else{
					// 是否需要滑轮
					if(StreamConfig.doubleSlidingToScroll&& !mIsDealDoubleScaling){
						if ((moveY - lastDownY) > 30 && (moveY2 - lastDownY2) > 30) {
							mListener.onTouchScroll(false);
						} else if ((moveY - lastDownY) < -30 && (moveY2 - lastDownY2) < -30 ) {
							mListener.onTouchScroll(true);
						}
						
					}else if(!mIsDealDoubleScrolling && !mIsDealDoubleScaling){
						// With neither mode active, the pinch direction becomes a scroll: fingers
						// moving closer (hypo greater than hypo2) send isUp true.
						mListener.onTouchScroll((hypo - hypo2 > 0) ? true : false);
					}
						
				}
				
				lastDownX = (int)moveX;
				lastDownY = (int)moveY;
				
				lastDownX2 = (int)moveX2;
				lastDownY2 = (int)moveY2;

                } else {
					// Single-finger moves reach the listener only outside zoom and scroll modes. A
					// two-finger move that fails the vertical check sends nothing.
					if (!mIsDealDoubleScaling && touchCount == 1 && !mIsDealDoubleScrolling)
						mListener.onTouchMove(event, isDownLong,(int)moveX,(int) moveY);
				}
				break;
			}
			
			case MotionEvent.ACTION_POINTER_DOWN: {
				L.i2(TAG, "============== ACTION_POINTER_DOWN");
				// Index 1 is taken as the second finger. Its press point is the start for the 10
				// px check and the first pinch baseline.
				mDownX2 = (int) event.getX(1);
				mDownY2 = (int) event.getY(1);
				lastDownX2 = mDownX2;
				lastDownY2 = mDownY2;
				
				mHandler.removeCallbacksAndMessages(null);
                isDoubleDown = true;
				break;
			}

            case MotionEvent.ACTION_POINTER_UP: {
                L.i2(TAG, "============== ACTION_POINTER_UP");
                // Still true means two fingers went down and one lifted with no two-finger move in
                // between, which is read as a right-click tap.
                if (isDoubleDown) {
                    mIsDoubleDownNeedIgnoreMove = true;
                    mListener.onTouchRightClick(true);
                    SystemClock.sleep(50);
                    mListener.onTouchRightClick(false);
                }
                isDoubleDown = false;
				// 重置缩放中心
				mScaleCenterX = 0;
				mScaleCenterY = 0;
				
				break;
			}
		}
        
		return true;
	}



	/**
	 * Returns distance2 / distance1 times StreamConfig.doubleScaleViewScaleValue, clamped to 1..5.
	 * Example with a scale value of 1: 200 to 260 gives 1.3, while 200 to 150 gives 0.75, which is
	 * raised to 1.
	 */
	private static float getDoubleScaleViewScaleValue(double distance1,double distance2) {
		float value = (float)(distance2/(distance1/StreamConfig.doubleScaleViewScaleValue));
        if(value<1){
            value = 1f;
        }
        if(value>5){
            value = 5f;
        }
		return value;
	}


	/**
	 * Receives the translated mouse actions. Coordinates are in view pixels, and isPressed tells a
	 * press from a release.
	 */
	public interface TouchListener {
		public void onTouchMove(MotionEvent event,boolean isDownLong,int downX,int downY);
		public void onTouchLeftClick(int x, int y, boolean isPressed);
		public void onTouchMiddleClick(int x, int y, boolean isPressed);
		public void onTouchRightClick(boolean isPressed);
		public void onTouchScroll(boolean isUp);
		public void onDoubleScale(int centerX, int centerY, float value);
		public void onDown(float x, float y);
		public void onUp(float x, float y);
	}

	/**
	 * Stops pending timers. If a button may be held (movingIsDownMouse or a long press), it
	 * releases left at the press point, and also middle when middle is configured.
	 */
	public void cancel() {
		mHandler.removeCallbacksAndMessages(null);
		if (RayConfig.movingIsDownMouse || isDownLong) {
			isDownLong = false;
			mListener.onTouchLeftClick(mDownX, mDownY, false);
			// 中键事件
			if (RayConfig.mouseLongDownIsMiddle)
				mListener.onTouchMiddleClick(mDownX, mDownY, false);
		}
	}



}
