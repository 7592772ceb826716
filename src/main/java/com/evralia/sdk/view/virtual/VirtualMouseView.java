/*
 * A floating virtual mouse overlay starts hidden and shows either a button panel or a scroller
 * panel. Touches are forwarded to whichever panel is visible. Showing it places it at the screen
 * centre, reports that point through the base class's move listener, and schedules an auto-hide
 * event for ten seconds later. A touch down cancels that timer and a release reschedules it. On
 * release, if the view overlaps any child of the desktop tool layout, it returns to where the drag
 * started.
 */
package com.evralia.sdk.view.virtual;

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

/**
 * 虚拟鼠标：VirtualMouseView<br>
 * 按钮：VirtualMouseBtn<br>
 * 滚动条：VirtualMouseScroller<br>
 */
public class VirtualMouseView extends BaseMouseView {

    public static final String TAG = "VirtualMouseView";

    /**
     * Holds the instance whose init ran most recently; getInstance returns null until one has been
     * initialised.
     */
    public static VirtualMouseView myMouseView;

    private LayoutVirtualBigMouseBinding mBinding;
    private boolean mIsShowScroll;

    public static VirtualMouseView getInstance() {
        return myMouseView;
    }

    public VirtualMouseView(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyle) {
        super.init(context, attrs, defStyle);

        // A later instance replaces this one as the shared instance.
        myMouseView = this;

        mBinding = LayoutVirtualBigMouseBinding.inflate(LayoutInflater.from(context), this, true);
        // Stays hidden until setVisible(true) or setRootViewVisible is called.
        setVisibility(View.GONE);

        mBinding.virtualMouseBtn.setOnScrollClickListener(new VirtualMouseBtn.OnScrollClickListener() {
            @Override
            public void onScrollClick(boolean isScroll) {
                // Records which panel is showing; onTouchEvent reads it to decide whether to
                // consume every event and whether to also send the release to the button panel.
                mIsShowScroll = isScroll;

                mBinding.virtualMouseBtn.setVisibility(isScroll ? View.GONE : View.VISIBLE);
                mBinding.virtualMouseScroller.setVisibility(isScroll ? View.VISIBLE : View.GONE);
            }

            // Posts the same event flag that mHideRunnable posts when the auto-hide timer fires.
            @Override
            public void onCloseClick() {
                //关闭按钮
                EventBusUtil.post(-855639382);
            }
        });
    }

    public void setVisible(boolean visible) {
        if (visible) {
            StreamConfig.userCustomMouseViewEdgeIsShow = true;
            setVisibility(View.VISIBLE);
            //移动到屏幕中心
            int screenWidth = DisplayUtil.getScreenWidth(mContext);
            int screenHeight = DisplayUtil.getScreenHeight(mContext);
            // Shifting right by one halves the size, e.g. a width of 1080 gives 540, so the view's
            // top-left corner, not its middle, lands at the screen centre.
            float centerX = screenWidth >> 1;
            setX(centerX);
            float centerY = screenHeight >> 1;
            setY(centerY);
            myMouseView.getOnMoveListener().onMovePoint(centerX, centerY);
            //10秒自动隐藏
            postDelayed(mHideRunnable, HIDE_DELAY_MILLIS);
        } else {
            setVisibility(View.GONE);
            //发送虚拟鼠标关闭消息
            EventBusUtil.post(-855639379);
        }
    }

    /**
     * 在mouseLayout的消息队列中显示
     */
    public void setRootViewVisible() {
        // Unlike setVisible, this neither recentres the view nor schedules the auto-hide.
        mBinding.mouseLayout.post(() -> {
            StreamConfig.userCustomMouseViewEdgeIsShow = true;
            setVisibility(View.VISIBLE);
        });
    }

    /**
     * 10 * 1000 = 10000 ms between the last show or release and the auto-hide event.
     */
    public static final int HIDE_DELAY_MILLIS = 10 * 1000;
    /**
     * Only posts an event; the view is hidden by whichever subscriber handles that flag.
     */
    public Runnable mHideRunnable = () -> EventBusUtil.post(-855639382);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A down event reaches the base class before either panel sees it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //virtual mouse down
            super.onTouchEvent(event);
        }

        // The visible panel gets the event; the scroller also receives the view's current
        // position, truncated to int.
        if (mBinding.virtualMouseBtn.getVisibility() == View.VISIBLE) {
            mBinding.virtualMouseBtn.sendMotionEvent(event);
        } else if (mBinding.virtualMouseScroller.getVisibility() == View.VISIBLE) {
            mBinding.virtualMouseScroller.sendMotionEvent(event, (int) getX(), (int) getY());
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The position at touch down is the restore point that checkLayoutIsCover uses
                // after an overlapping drag.
                mStartX = getX();
                mStartY = getY();
                //取消自动隐藏
                this.removeCallbacks(mHideRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // In scroll mode the release goes to the hidden button panel as well, after the
                // scroller has already received it.
                if (mIsShowScroll) {
                    mBinding.virtualMouseBtn.sendMotionEvent(event);
                }
                //虚拟鼠标和工具栏重合时回到按下时的位置
                checkLayoutIsCover();
                //10秒自动隐藏
                postDelayed(mHideRunnable, HIDE_DELAY_MILLIS);
                break;
            default:
                break;
        }

        // In scroll mode every event is consumed here; otherwise the base class decides.
        return mIsShowScroll ? true : super.onTouchEvent(event);
    }

    /**
     * Both start at 0 until the first touch down records a real position.
     */
    private float mStartX = 0;
    private float mStartY = 0;

    /**
     * 虚拟鼠标和工具栏重合了<br>
     * 返回按下时的位置<br>
     */
    private void checkLayoutIsCover() {
        // The overlap check runs only when the view is hosted by a DesktopActivity; in any other
        // context a release leaves the view where it is.
        if (!(getContext() instanceof DesktopActivity)) {
            return;
        }
        ScreenToolLayout screenToolLayout = ((DesktopActivity) getContext()).getScreenToolView();

        // The first overlapping child triggers the restore, and the loop stops there.
        for (int i = 0; i < screenToolLayout.getChildCount(); i++) {
            View child = screenToolLayout.getChildAt(i);
            if (ViewUtils.isCoverView(this, child)) {
                setX(mStartX);
                setY(mStartY);
                getOnMoveListener().onMovePoint(mStartX, mStartY);
                break;
            }
        }
    }

}
