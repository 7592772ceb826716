/*
 * Shows a bubble-shaped popup whose content is a BubbleLinearLayout, placed next to an anchor view
 * and pointing at it. show reads the anchor's screen position, tells the layout where the pointer
 * goes, and measures the layout to get its height. It then computes the window's top-left corner
 * and clamps it against screen edges. In landscape on a device where Utils.isPhoneServerType() is
 * false, the popup sits left of the anchor. Otherwise it sits above the anchor, with one of three
 * width rules.
 */
package com.evralia.sdk.view.bubble;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.evralia.sdk.DesktopActivity;
import com.evralia.sdk.utils.Utils;
import com.welrarex.core.util.DisplayUtil;

public class BubblePopupWindow extends PopupWindow implements View.OnClickListener {

    public final Context mContext;
    public final DesktopActivity mActivity;
    public final BubbleLinearLayout mView;
    protected View mShowView;

    public BubblePopupWindow(Context context) {
        mView = new BubbleLinearLayout(context);
        mContext = context;
        // The context must be a DesktopActivity, or this cast throws ClassCastException; show
        // relies on it for orientation and screen size.
        mActivity = (DesktopActivity) context;
        setContentView(mView);
        setFocusable(true);
        setOutsideTouchable(false);
        // Lets the popup be placed partly outside the screen bounds instead of being pushed back
        // inside by the window manager.
        setClippingEnabled(false);
        // Keeps the popup in immersive full screen so opening it does not bring back the status or
        // navigation bars.
        getContentView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    public void show(View anchor) {
        mShowView = anchor;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        int edgeDis = DisplayUtil.dip2px(mContext, 16);
        int windowX = x;
        int windowY = y;
        if (mActivity.isHorizontal() && !Utils.isPhoneServerType()) {
            // 横屏，气泡悬浮在控件左侧
            int bubbleOffset = (anchor.getHeight() >> 1) + y;
            mView.setBubbleParams(BubbleLinearLayout.BubbleLegOrientation.RIGHT, bubbleOffset);

            int width = DisplayUtil.dip2px(mContext, 375);
            setWidth(width);
            setHeight(-2);
            // Puts the window's right edge on the anchor's left edge.
            windowX = x - width;
            // Measured after setBubbleParams so the right padding set for the pointer is already
            // included.
            int height = mView.getMeasureHeight();
            int screenHeight = mActivity.getScreenHeight();
            int center = y + anchor.getHeight() / 2;
            // Example with edgeDis 48 and height 400: a centre of 150 is below 200 + 48, so the
            // top is pinned at 48. On a 1080 screen, a centre of 1000 gives 1000 + 200 + 48 >
            // 1080, so the top is 1080 - 400 - 48 = 632. Otherwise the popup is centred on the
            // anchor.
            if (center < height / 2 + edgeDis) {
                // 上边距离不够
                windowY = edgeDis;
            } else if (center + height / 2 + edgeDis > screenHeight) {
                // 下边距离不够
                windowY = screenHeight - height - edgeDis;
            } else {
                windowY = center - height / 2;
            }
        } else {
            // 悬浮在控件上面
            int bubbleOffset = (anchor.getWidth() >> 1) + x;
            mView.setBubbleParams(BubbleLinearLayout.BubbleLegOrientation.BOTTOM, bubbleOffset);
            if (Utils.isPad()) {
                int width = DisplayUtil.dip2px(mContext, 375);
                setWidth(width);
                // The window's bottom edge meets the anchor's top edge.
                windowY = y - mView.getMeasureHeight();
                int screenWidth = mActivity.getScreenWidth();
                int center = x + anchor.getWidth() / 2;
                // Same clamping as the landscape branch, but along x with a 16dp margin: the popup
                // is centred on the anchor unless it would come closer than edgeDis to the left or
                // right screen edge.
                if (center < width / 2 + edgeDis) {
                    // 左边距离不够
                    windowX = edgeDis;
                } else if (center + width / 2 + edgeDis > screenWidth) {
                    // 右边距离不够
                    windowX = screenWidth - width - edgeDis;
                } else {
                    windowX = center - width / 2;
                }
            } else if (!Utils.isPhoneServerType()) {
                // -1 is MATCH_PARENT, so the popup spans the full width starting at x 0.
                setWidth(-1);
                windowX = 0;
                windowY = y - mView.getMeasureHeight();
            } else {
                // The width is the shorter screen side, so it matches the portrait width in either
                // orientation. Clamping here uses no edge margin.
                int width = Math.min(DisplayUtil.getScreenWidth(mContext), DisplayUtil.getScreenHeight(mContext));
                setWidth(width);
                windowY = y - mView.getMeasureHeight();
                int screenWidth = mActivity.getScreenWidth();
                int center = x + anchor.getWidth() / 2;
                if (center < width / 2) {
                    // 左边距离不够
                    windowX = 0;
                } else if (center + width / 2 > screenWidth) {
                    windowX = screenWidth - width;
                } else {
                    windowX = center - width / 2;
                }
            }
            // -2 is WRAP_CONTENT.
            setHeight(-2);
        }

        // With NO_GRAVITY, windowX and windowY are taken as the window's top-left position.
        showAtLocation(anchor, Gravity.NO_GRAVITY, windowX, windowY);
    }

    public void refreshData() {

    }


    @Override
    public void onClick(View v) {

    }
}
