/*
 * Abstract view group holding the shared state used to place and drive virtual keys: root view
 * size, stream area and offset, video size, mode flags and one shared modifier-key record. The
 * setters only store values, and subclasses read them when computing key positions.
 * getModifierState packs the Shift, Ctrl and Alt flags of a KeyDownEvent into one byte.
 */
package com.zalbero.sdk.cn.view.event;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;

public abstract class BaseEventView extends ViewGroup {
    /**
     * Reference size for keys not anchored to the stream. It is set once by AddKeyEventView's
     * layout pass or by resetViewsLoc.
     */
    protected int mRootViewWidth, mRootViewHeight;
    /**
     * The stream area and its offset are used for keys whose anchor is "graphics". Changes only
     * affect keys placed afterwards.
     */
    protected int mStreamWidth, mStreamHeight;
    protected int vedioWidth, vedieHeight;
    protected int mStreamOffsetX, mStreamOffsetY;
    /**
     * This one instance is handed to every key view, so all keys share the same modifier state.
     */
    protected final KeyDownEvent multKeyEvent = new KeyDownEvent();
    protected boolean isUseUnifyMouse = false;

    public boolean isVisiableKeys = true;

    public boolean isDealEvent = false;

    public BaseEventView(Context context) {
        super(context);
    }

    public BaseEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseEventView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setViewSize(int w, int h, int offsetX, int offsetY) {
        Log.i("[按键画板]", "w=" + w + "  h=" + h + " offsetX=" + offsetX + " offsetY=" + offsetY);
        this.mStreamWidth = w;
        this.mStreamHeight = h;
        this.mStreamOffsetX = offsetX;
        this.mStreamOffsetY = offsetY;
    }

    public int getStreamWidth() {
        return mStreamWidth;
    }

    public int getStreamHeight() {
        return mStreamHeight;
    }

    public void setUseUnifyMouse(boolean useUnifyMouse) {
        isUseUnifyMouse = useUnifyMouse;
    }

    public int mBottomOffsetY = 0;

    public void setVedioSize(int w, int h) {
        this.vedioWidth = w;
        this.vedieHeight = h;
    }

    public Rect mouseViewEdge = new Rect();

    /**
     * 获取修饰键状态
     */
    public static byte getModifierState(KeyDownEvent keyDownEvent) {
        byte modifireState = 0;
        if (keyDownEvent.isShiftPressed) {
            modifireState |= 0x01;
        }
        if (keyDownEvent.isCtrlPressed) {
            modifireState |= 0x02;
        }
        if (keyDownEvent.isAltPressed) {
            modifireState |= 0x04;
        }
        return modifireState;
    }

    public int getBottomOffsetY() {
        return mBottomOffsetY;
    }

    public void setBottomOffsetY(int bottomOffsetY) {
        this.mBottomOffsetY = bottomOffsetY;
    }

    /**
     * 是否是编辑界面
     */
    public boolean isEditableMode = false;
    /**
     * 是否是预览界面
     */
    public boolean isPreviewMode = false;

    public static class KeyDownEvent {
        public boolean isCtrlPressed;
        public boolean isAltPressed;
        public boolean isShiftPressed;
        public boolean isFunctionPressed;

        public void reset() {
            this.isCtrlPressed = false;
            this.isAltPressed = false;
            this.isShiftPressed = false;
            this.isFunctionPressed = false;
        }
    }
}
