/*
 * A mouse-button picker: each tappable area (left, right, middle, wheel up, wheel down) builds a
 * fresh ScreenKeyBean of keyBoardType 30 and passes it to a MenuKeyView.OnClickCallback.
 * setSelectedList highlights the areas whose button already appears in a given list, matching on
 * the text of showName. The wheel up and wheel down areas are hidden in init, and taps are ignored
 * until setOnClickCallback has been called.
 */
package com.ray.customkey.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ray.customkey.R;
import com.ray.customkey.key.KeyView;
import com.zalbero.sdk.cn.bean.ScreenKeyBean;

import java.util.List;

public class MouseKeyView extends FrameLayout implements View.OnClickListener {

    private LinearLayout llLeft;
    private LinearLayout llMidUp;
    private LinearLayout llMiddle;
    private LinearLayout llMidDown;
    private LinearLayout llRight;

    private List<ScreenKeyBean> selectedList;
    private MenuKeyView.OnClickCallback onClickCallback;

    public MouseKeyView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MouseKeyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MouseKeyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MouseKeyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(@NonNull Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_mouse_key, this);
        llLeft = findViewById(R.id.llLeft);
        llRight = findViewById(R.id.llRight);
        llMiddle = findViewById(R.id.llMiddle);
        llMidUp = findViewById(R.id.llMidUp);
        llMidDown = findViewById(R.id.llMidDown);
        llLeft.setOnClickListener(this);
        llRight.setOnClickListener(this);
        llMiddle.setOnClickListener(this);
        llMidUp.setOnClickListener(this);
        llMidDown.setOnClickListener(this);

        // Hidden here, so only left, right and middle can be tapped while these stay GONE.
        llMidUp.setVisibility(GONE);
        llMidDown.setVisibility(GONE);
    }

    public void initView() {
    }


    /**
     * Every area is first reset to the default background, so repeated calls leave no stale
     * highlight; a null list leaves the backgrounds unchanged.
     */
    public void setSelectedList(List<ScreenKeyBean> selectedList) {
        this.selectedList = selectedList;
        if (selectedList != null) {
            llLeft.setBackgroundResource(R.drawable.bg_common_key_mouse);
            llRight.setBackgroundResource(R.drawable.bg_common_key_mouse);
            llMiddle.setBackgroundResource(R.drawable.bg_common_key_mouse);
            llMidUp.setBackgroundResource(R.drawable.bg_common_key_mouse);
            llMidDown.setBackgroundResource(R.drawable.bg_common_key_mouse);

            for (ScreenKeyBean screenKeyBean : selectedList) {
                //被选中
                if (screenKeyBean.keyBoardType != 30) continue;
                // Substring checks run in the order left, right, middle, up, down, and the first
                // match wins. A name matching more than one of them highlights only the first area
                // in that order.
                if (screenKeyBean.showName.contains("左") || screenKeyBean.showName.contains("left")) {
                    llLeft.setBackgroundResource(R.drawable.bg_common_key_mouse2);
                } else if (screenKeyBean.showName.contains("右") || screenKeyBean.showName.contains("right")) {
                    llRight.setBackgroundResource(R.drawable.bg_common_key_mouse2);
                } else if (screenKeyBean.showName.contains("中") || screenKeyBean.showName.contains("middle")) {
                    llMiddle.setBackgroundResource(R.drawable.bg_common_key_mouse2);
                } else if (screenKeyBean.showName.contains("上")) {
                    llMidUp.setBackgroundResource(R.drawable.bg_common_key_mouse2);
                } else if (screenKeyBean.showName.contains("下")) {
                    llMidDown.setBackgroundResource(R.drawable.bg_common_key_mouse2);
                }
            }
        }
    }


    /**
     * Every click gets a new bean with the same shape, type, location, size fractions and KeyView
     * class name; only the name and codes differ per button.
     */
    private ScreenKeyBean getClickData() {
        ScreenKeyBean screenKeyBean = new ScreenKeyBean();
        screenKeyBean.shapeType = 0;
        screenKeyBean.keyBoardType = 30;
        screenKeyBean.keyBoardLocation = 0;
        screenKeyBean.widthPercent = 0.06;
        screenKeyBean.heightPercent = 0.1;
        screenKeyBean.viewClassName = KeyView.class.getName();
        return screenKeyBean;
    }

    @Override
    public void onClick(View v) {
        // Without a callback, a tap builds nothing.
        if (onClickCallback == null) return;
        ScreenKeyBean clickData = getClickData();

        if (v.getId() == R.id.llLeft) {
            clickData.showName = getResources().getString(R.string.view_mouse_key_text_0);
            clickData.clickKeyName = getResources().getString(R.string.view_mouse_key_text_0);
            // Codes are left 1, middle 2, right 3, wheel down -1 and wheel up 1, so wheel up and
            // left share code 1 and differ only by name.
            clickData.clickKeyCode = 1;
            clickData.keyCode =1;

            onClickCallback.onClickKey(clickData);

        } else if (v.getId() == R.id.llRight) {
            clickData.showName = getResources().getString(R.string.view_mouse_key_text_1);
            clickData.clickKeyName = getResources().getString(R.string.view_mouse_key_text_1);
            clickData.clickKeyCode = 3;
            clickData.keyCode = 3;

            onClickCallback.onClickKey(clickData);


        } else if (v.getId() == R.id.llMiddle) {
            clickData.showName = getResources().getString(R.string.view_mouse_key_text_2);
            clickData.clickKeyName = getResources().getString(R.string.view_mouse_key_text_2);
            clickData.clickKeyCode = 2;
            clickData.keyCode = 2;

            onClickCallback.onClickKey(clickData);

        } else if (v.getId() == R.id.llMidDown) {
            // Wheel names are literal strings rather than resources, and the "下" and "上" checks in
            // setSelectedList match them.
            clickData.showName = "滑轮下";
            clickData.clickKeyName ="滑轮下";
            clickData.clickKeyCode = -1;
            clickData.keyCode = -1;
            onClickCallback.onClickKey(clickData);

        } else if (v.getId() == R.id.llMidUp) {
            clickData.showName = "滑轮上";
            clickData.clickKeyName ="滑轮上";
            clickData.clickKeyCode = 1;
            clickData.keyCode =1;

            onClickCallback.onClickKey(clickData);

        }
    }

    /**
     * MenuKeyView's initClick passes its shared callback here.
     */
    public void setOnClickCallback(MenuKeyView.OnClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
    }
}
