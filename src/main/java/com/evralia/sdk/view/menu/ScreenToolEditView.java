/*
 * Places an OnScreenToolsView at full width inside a bubble popup and dismisses the popup when
 * that view's close listener fires.
 */
package com.evralia.sdk.view.menu;

import android.content.Context;
import android.widget.LinearLayout;

import com.evralia.sdk.view.bubble.BubblePopupWindow;

/**
 * 显示自定义工具条的悬浮框
 */
public class ScreenToolEditView extends BubblePopupWindow {
    public ScreenToolEditView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        OnScreenToolsView view = new OnScreenToolsView(mContext);
        view.setOnCloseClickListener(itemView -> dismiss());
        // Full width with content height, so the tool view spans the popup horizontally.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        mView.addView(view, lp);
        view.show(true, false);
    }
}
