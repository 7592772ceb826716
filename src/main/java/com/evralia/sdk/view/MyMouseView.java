/*
 * A movable on-screen mouse view that keeps a static reference to the latest instance and starts
 * hidden. When shown, it is placed at the screen center and that point is reported through the
 * move listener. Hiding it posts an event through EventBusUtil. When a touch ends inside a
 * DesktopActivity, it checks whether it overlaps any child of the screen tool layout, and if so it
 * returns to where the touch began and reports that point again.
 */
package com.evralia.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.zalbero.sdk.cn.config.StreamConfig;
import com.zalbero.sdk.cn.view.event.BaseMouseView;
import com.evralia.sdk.DesktopActivity;
import com.evralia.sdk.databinding.LayoutVirtualBigMouseBinding;
import com.welrarex.core.util.DisplayUtil;
import com.evralia.sdk.utils.ViewUtils;
import com.evralia.sdk.view.floation.ScreenToolLayout;
import com.welrarex.core.event.EventBusUtil;

public class MyMouseView extends BaseMouseView {

    private float mStartX = 0;
    private float mStartY = 0;
    private LayoutVirtualBigMouseBinding mBinding;

    /**
     * Set in init to the most recently initialized instance, and returned by getInstance, which
     * gives null until one exists.
     */
    public static MyMouseView myMouseView;

    public static MyMouseView getInstance() {
        return myMouseView;
    }

    public MyMouseView(Context context) {
        super(context);

    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        super.init(context, attrs, defStyleAttr);
        myMouseView = this;
        mBinding = LayoutVirtualBigMouseBinding.inflate(LayoutInflater.from(context), this, true);
        setVisibility(View.GONE);
    }

    public void setVisible(boolean visible) {
        if (visible) {
            StreamConfig.userCustomMouseViewEdgeIsShow = true;
            setVisibility(View.VISIBLE);

            int w = DisplayUtil.getScreenWidth(mContext);
            int h = DisplayUtil.getScreenHeight(mContext);

            // Shifting right by one halves each dimension. For example, a 1920×1080 screen gives
            // (960, 540), which puts the view's top-left corner at the screen center.
            float x = w >> 1;
            float y = h >> 1;
            setX(x);
            setY(y);
            mBinding.mouseLayout.setVisibility(View.VISIBLE);
            mBinding.virtualMouseBtn.setVisibility(View.INVISIBLE);

           // Reports the same point the view was just moved to, so the listener and the view agree
           // on position.
           myMouseView.getOnMoveListener().onMovePoint(x, y);
        } else {
            setVisibility(View.GONE);
            mBinding.mouseLayout.setVisibility(View.INVISIBLE);
            EventBusUtil.post(-855639379);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Remembers where the view sat when the touch began, so checkLayoutIsCover can
                // restore it.
                mStartX = getX();
                mStartY = getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                checkLayoutIsCover();
                break;
        }
        // The base class still handles every event and supplies the result. This override only
        // records and checks the position.
        return super.onTouchEvent(event);
    }

    private void checkLayoutIsCover() {
        // Only a DesktopActivity host provides the screen tool layout. In any other context, the
        // position is kept as is.
        if (!(getContext() instanceof DesktopActivity)) {
            return;
        }
        ScreenToolLayout screenToolLayout = ((DesktopActivity) getContext()).getScreenToolView();
        // Stops at the first overlapping child, so the start position is restored and reported
        // only once.
        for (int i = 0; i < screenToolLayout.getChildCount(); i++) {
            if (ViewUtils.isCoverView(this, screenToolLayout.getChildAt(i))) {
                setX(mStartX);
                setY(mStartY);
                getOnMoveListener().onMovePoint(mStartX,mStartY);
                break;
            }
        }
    }
}
