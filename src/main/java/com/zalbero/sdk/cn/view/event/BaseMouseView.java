/*
 * A view that can be dragged inside its parent. A press records the touch point and the parent's
 * size. Each move shifts the view by the finger's offset from that point, clamped so that at most
 * 20 px of it can leave any edge. The clamped position is always reported to the OnMoveListener,
 * but the view itself moves only when RayConfig.isTouchType is set.
 */
package com.zalbero.sdk.cn.view.event;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.zalbero.sdk.cn.config.RayConfig;
import com.welrarex.core.views.custom.BaseView;

@SuppressWarnings("unused")
public class BaseMouseView extends BaseView {
	public static final String TAG = "BaseMouseView";
	// 距离父控件四边的距离, 负数表示允许拖出边界
	private static final int DISTANCE = -20;
	// 父控件宽度
	private int mParentWidth;
	// 父控件高度
	private int mParentHeight;

	/**
	 * This is the touch point at the press, in the view's own coordinates. Subtracting it keeps
	 * the grabbed spot under the finger while the view moves.
	 */
	protected  float mDownX;
	protected  float mDownY;

	public BaseMouseView(Context context) {
		super(context);
	}
	
	public BaseMouseView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	public BaseMouseView(Context context, AttributeSet attrs){
		super(context,attrs);
	}

	@Override
	protected void init(Context context, AttributeSet attrs, int defStyleAttr) {

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 初始化父控件宽高
			initParent();
			// 获取按下x,y坐标
			mDownX = event.getX();
			mDownY = event.getY();
		// ACTION_DOWN has no break, so a press also runs the move step once, with a zero offset.
		case MotionEvent.ACTION_MOVE:
			changeSelfPosition(event);
			break;
		default:
			// Other actions go to the superclass. DOWN and MOVE return true, so the view keeps
			// getting the rest of the gesture.
			return super.onTouchEvent(event);
		}
		return true;
	}
	
	/**
	 * 修改自己的位置
	 */
	private void changeSelfPosition(MotionEvent event) {
		// 必须减去按下时的坐标
		float moveX = event.getX();
		float moveY = event.getY();
		// 距离左边的距离
		float distanceLeft = getX() + moveX - mDownX;
		// 距离顶部的距离
		float distanceTop = getY() + moveY - mDownY;
		if (distanceLeft < DISTANCE) {
			distanceLeft = DISTANCE;
		}
		if (distanceTop < DISTANCE) {
			distanceTop = DISTANCE;
		}
		// 四边距离
		int distanceRight = mParentWidth - getWidth() - DISTANCE;
		// Example: a parent 1000 wide and a view 100 wide give a right limit of 1000 - 100 + 20 =
		// 920, so up to 20 px can pass the right edge, just as the left limit of -20 lets it pass
		// the left edge.
		int distanceBottom = mParentHeight - getHeight() - DISTANCE;
		if (distanceLeft > distanceRight) {
			distanceLeft = distanceRight;
		}
		if (distanceTop > distanceBottom) {
			distanceTop = distanceBottom;
		}

		if (RayConfig.isTouchType) {
			setX(distanceLeft);
			setY(distanceTop);
		}
		listener.onMovePoint(distanceLeft,distanceTop);
	}
	
	/**
	 * 初始化父控件宽高
	 */
	private void initParent() {
		// 获取父控件
		ViewGroup parent = (ViewGroup) getParent();
		// Without a parent, the sizes from the last press stay in use, and they are 0 before any
		// press has found a parent.
		if (parent == null) {
			return;
		}
		// 获取父控件的宽高
		mParentHeight = parent.getHeight();
		mParentWidth = parent.getWidth();
	}

	/**
	 * These are callbacks for a pointer driven by this view. In this class only onMovePoint is
	 * called, with the clamped left and top.
	 */
	public interface OnMoveListener{
		void onMovePoint(float x,float y);
		void onScroll(boolean isUp);
		void onClickLeft(boolean isPress);
		void onClickRight(boolean isPress);
	}
	private OnMoveListener listener;
	public OnMoveListener getOnMoveListener(){
		return this.listener;
	}
	public void setOnMoveListener(OnMoveListener listener){
		this.listener =listener;
	}

}
