/*
 * Holds the touch, key long-press and key press listeners for the key canvas. Each is set through
 * its own setter and kept in a protected field for subclasses. AddKeyEventView passes the
 * long-press and press listeners to each key view when that view is created. Setting them after
 * keys are added therefore does not reach those keys.
 */
package com.zalbero.sdk.cn.view.event;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zalbero.sdk.cn.view.key.BaseKeyView;

public abstract class BaseEventListenerView extends BaseEventView {
    public BaseEventListenerView(Context context) {
        super(context);
    }

    public BaseEventListenerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseEventListenerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseEventListenerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    protected OnTouchEventListener mOnTouchEventListener;
    protected BaseKeyView.OnKeyLongPressListener mOnKeyLongPressListener;
    protected BaseKeyView.OnKeyPressListener mOnKeyPressListener;

    public void setOnTouchEventListener(OnTouchEventListener onTouchEventListener) {
        mOnTouchEventListener = onTouchEventListener;
    }

    public void setOnKeyLongPressListener(BaseKeyView.OnKeyLongPressListener onKeyLongPressListener) {
        mOnKeyLongPressListener = onKeyLongPressListener;
    }

    public void setOnKeyPressListener(BaseKeyView.OnKeyPressListener onKeyPressListener) {
        mOnKeyPressListener = onKeyPressListener;
    }

    public interface OnTouchEventListener {
        boolean onTouchEvent(MotionEvent motionEvent);
    }

}
