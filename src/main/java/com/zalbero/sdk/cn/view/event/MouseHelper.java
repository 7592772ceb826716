/*
 * Turns mouse MotionEvents into button, move and wheel callbacks on a MouseListener.
 * handleMouseEvent first rejects events that don't come from a mouse, then remembers the last
 * hover point. It reports each button once on press and once on release, forwards hover and drag
 * moves, and reports vertical wheel steps at the last hover point. The per-button flags persist
 * across calls, so the press and release of a button must both reach the same instance.
 */
package com.zalbero.sdk.cn.view.event;

import android.view.InputDevice;
import android.view.MotionEvent;

import com.welrarex.core.log.L;

public class MouseHelper {

    // 按键编号: 1 左键, 2 中键, 3 右键
    private boolean leftMouseDown = false;
    private boolean middleMouseDown = false;
    private boolean rightMouseDown = false;

    private MouseListener mouseListener;
    private int lastButtonState;
    private float hoverX,hoverY;

    public void setMouseListener(MouseListener mouseListener) {
        this.mouseListener = mouseListener;
    }

    /**
     * 鼠标事件处理
     *
     * @return true:已处理  false:未处理
     */
    public boolean handleMouseEvent(MotionEvent event) {
        // The source is compared for equality with the two mouse sources. Failing that, the event
        // counts as a mouse event only if its first pointer's tool type is a mouse. Any other
        // event returns false, so the caller can handle it in another way.
        if (event.getSource() != InputDevice.SOURCE_MOUSE && event.getSource() != InputDevice.SOURCE_MOUSE_RELATIVE && !(event.getPointerCount() >= 1 && event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE)) {
            return false;
        }

        if(event.getActionMasked() == MotionEvent.ACTION_HOVER_MOVE){
            // 记录悬浮坐标, 滚轮事件使用
            hoverX = event.getX();
            hoverY = event.getY();
        }

        int button = event.getButtonState();
        if(event.getActionMasked() == MotionEvent.ACTION_BUTTON_PRESS){
            // The back button is treated as a second right button. Example: a state of
            // PRIMARY|SECONDARY with both flags clear reports left (1) pressed and then right (3)
            // pressed.
            int rightButton = button & MotionEvent.BUTTON_SECONDARY;
            int backButton = button & MotionEvent.BUTTON_BACK;
            int middleButton = button & MotionEvent.BUTTON_TERTIARY;
            int leftButton = (button & MotionEvent.BUTTON_PRIMARY);

            // Handle mouse clicks
            if(!leftMouseDown){
                if (leftButton > 0) {
                    leftMouseDown = true;
                    if(mouseListener!=null){
                        mouseListener.onMouseClick(event.getX(), event.getY(), (byte) 1,true);
                    }
                }
            }
            if (!rightMouseDown) {
                if ((rightButton > 0) || (backButton > 0)) {
                    rightMouseDown = true;
                    if(mouseListener!=null){
                        mouseListener.onMouseClick(event.getX(), event.getY(), (byte) 3,true);
                    }
                }
            }
            if (middleButton > 0 & (!middleMouseDown)) {
                middleMouseDown = true;
                if(mouseListener!=null){
                    mouseListener.onMouseClick(event.getX(), event.getY(), (byte) 2,true);
                }
            }
        }


        // Release is read from the remaining button state: a button is reported up only when its
        // bit is clear and its flag is set. Example: after left and right were pressed, a release
        // with state SECONDARY reports left released and leaves right held. UP and CANCEL with no
        // bits set release every held button.
        if( (event.getActionMasked() == MotionEvent.ACTION_BUTTON_RELEASE)
                || (event.getActionMasked() == MotionEvent.ACTION_UP)
                ||(event.getActionMasked() == MotionEvent.ACTION_CANCEL)){

            // Handle mouse clicks
            int rightButton = button & MotionEvent.BUTTON_SECONDARY;
            int backButton = button & MotionEvent.BUTTON_BACK;
            int middleButton = button & MotionEvent.BUTTON_TERTIARY;
            int leftButton = (button & MotionEvent.BUTTON_PRIMARY);

            if (leftButton <= 0 && leftMouseDown) {
                leftMouseDown = false;
                if(mouseListener!=null){
                    mouseListener.onMouseClick(event.getX(), event.getY(), (byte) 1,false);
                }
            }
            // Right stays held while either the secondary bit or the back bit remains set.
            if (rightMouseDown) {
                if ((rightButton <= 0) && (backButton <= 0)) {
                    rightMouseDown = false;
                    if(mouseListener!=null){
                        mouseListener.onMouseClick(event.getX(), event.getY(), (byte) 3,false);
                    }
                }
            }
            if ((middleButton <= 0 & middleMouseDown)) {
                middleMouseDown = false;
                if(mouseListener!=null){
                    mouseListener.onMouseClick(event.getX(), event.getY(), (byte) 2,false);
                }
            }

        }
        L.i2("event.getActionMasked()= "+event.getActionMasked());
        L.i2("event.getRawX= "+event.getRawX()+" event.getRawY()="+event.getRawY()+"  x="+event.getX()+"  y="+event.getY());

        // Handle mouse moves
        if(event.getActionMasked() == MotionEvent.ACTION_HOVER_MOVE || event.getActionMasked() == MotionEvent.ACTION_MOVE){
            if(mouseListener!=null){
                mouseListener.onMouseMove(event, event.getX(), event.getY());
            }
        }

        if(event.getActionMasked() == MotionEvent.ACTION_SCROLL){
            float vScroll = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
            if(mouseListener!=null){
                // The wheel value is cast to byte, which drops the fraction: 1.0 gives 1, -1.0
                // gives -1 and 0.5 gives 0. The point is the last hover position, which stays 0,0
                // until a hover move has been seen.
                mouseListener.onScroll(hoverX, hoverY, (byte) vScroll);
            }
        }

        // Any event that passed the source check counts as handled, even if it produced no
        // callback.
        return true;
    }

    /**
     * Receives the decoded events. button is 1, 2 or 3 as in the field comment above, and isPress
     * tells a press from a release.
     */
    public static interface MouseListener {
        public void onMouseClick(float x, float y, byte button,boolean isPress);
        public void onMouseMove(MotionEvent event,float x, float y);
        public void onScroll(float x, float y, byte distance);

    }

    public static interface MouseCallbackListener{
        public boolean onMouseClick(float x,float y, byte button, boolean isPress);
        public void onMouseMove(MotionEvent event,float x,float y);
    }

}
