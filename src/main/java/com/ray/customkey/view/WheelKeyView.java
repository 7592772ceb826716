/*
 * Shows two wheel-style key previews, one with letters and one with arrows, and offers them as
 * choices in a key menu. Pressing either wheel builds a fresh ScreenKeyBean sized by the fixed
 * width and height fractions, labels it with the matching string resource and show-letter flag,
 * and passes it to the callback given to setOnClickCallback. setSelectedList marks which wheel
 * variants already appear in a key list by swapping the backgrounds of their containers. Every
 * constructor runs init, which fills the container fields that setSelectedList relies on.
 */
package com.ray.customkey.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ray.customkey.R;
import com.ray.customkey.key.WheelView;
import com.zalbero.sdk.cn.bean.ScreenKeyBean;
import com.zalbero.sdk.cn.view.key.BaseKeyView;

import java.util.List;

public class WheelKeyView extends LinearLayout {


    //控件宽高占总布局宽高的比例
    private final double widthPercent = 0.15;
    private final double heightPercent = 0.27;

    private LinearLayout llWheelViewWASD;
    private LinearLayout llWheelViewDirection;

    /**
     * Null until setOnClickCallback is called; both press handlers check it and do nothing while
     * it is null.
     */
    private MenuKeyView.OnClickCallback onClickCallback;

    public WheelKeyView(Context context) {
        super(context);
        init(context);
    }

    public WheelKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelKeyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WheelKeyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this view as root attaches the layout's children here, so initView can
        // find the wheels and containers by id right after.
        LayoutInflater.from(context).inflate(R.layout.view_wheel_key, this);
        initView();
    }

    public void initView() {
        llWheelViewWASD = findViewById(R.id.llWheelViewWASD);
        llWheelViewDirection = findViewById(R.id.llWheelViewDirection);
        WheelView wheelViewWASD = findViewById(R.id.wheelViewWASD);
        wheelViewWASD.isEdit = true;//设置可点击
        wheelViewWASD.isDrag = false;//设置不可拖动
        // This letter flag matches the wheelKeyIsShowLetter value written into the bean on press,
        // which setSelectedList later reads to pick the WASD container.
        wheelViewWASD.setShowLetter(true);
        wheelViewWASD.invalidate();
        wheelViewWASD.setOnKeyPressListener(new BaseKeyView.OnKeyPressListener() {
            @Override
            public void onPress(BaseKeyView v) {
                if (onClickCallback != null) {
                    // A new bean is built on each press, so the callback may keep or change it
                    // without affecting later presses.
                    ScreenKeyBean data = getClickData();
                    data.showName=getResources().getString(R.string.view_menu_key_wheel_wasd);
                    data.clickKeyName = getResources().getString(R.string.view_menu_key_wheel_wasd);
                    data.wheelKeyIsShowLetter = true;
                    onClickCallback.onClickKey(data);
                }
            }
        });


        WheelView wheelViewDirection =  findViewById(R.id.wheelViewDirection);
        wheelViewDirection.isEdit = true;//设置可点击
        wheelViewDirection.isDrag = false;//设置不可拖动
        wheelViewDirection.setShowLetter(false);
        wheelViewDirection.invalidate();
        wheelViewDirection.setOnKeyPressListener(new BaseKeyView.OnKeyPressListener() {
            @Override
            public void onPress(BaseKeyView v) {
                if (onClickCallback != null) {
                    ScreenKeyBean data = getClickData();
                    data.showName=getResources().getString(R.string.view_menu_key_wheel_arrow);
                    data.clickKeyName = getResources().getString(R.string.view_menu_key_wheel_arrow);
                    data.wheelKeyIsShowLetter = false;
                    onClickCallback.onClickKey(data);
                }
            }
        });
    }

    /**
     * Builds the part shared by both wheel beans: keyBoardType 10 is the value setSelectedList
     * filters on, and viewClassName records WheelView's class name.
     */
    private ScreenKeyBean getClickData() {
        ScreenKeyBean screenKeyBean = new ScreenKeyBean();
        screenKeyBean.shapeType = 0;
        screenKeyBean.keyBoardType = 10;
        screenKeyBean.keyBoardLocation = 0;
        screenKeyBean.widthPercent = widthPercent;
        screenKeyBean.heightPercent = heightPercent;
        screenKeyBean.viewClassName = WheelView.class.getName();
        return screenKeyBean;
    }

    /**
     * Resets both containers to the plain background, then for each bean of keyBoardType 10
     * highlights the WASD container when wheelKeyIsShowLetter is true, else the direction
     * container. A null list returns early and leaves the backgrounds as they were; an empty list
     * leaves both plain. Example: a list with one type-10 bean whose flag is false highlights only
     * the direction container.
     */
    public void setSelectedList(List<ScreenKeyBean> currentKeyBoardList) {
        if (currentKeyBoardList == null) {
            return;
        }
        // The reset comes first so that a variant missing from this list loses any highlight from
        // an earlier call.
        llWheelViewDirection.setBackgroundResource(R.drawable.bg_common_key_mouse);
        llWheelViewWASD.setBackgroundResource(R.drawable.bg_common_key_mouse);
        for (ScreenKeyBean screenKeyBean : currentKeyBoardList) {
            if (screenKeyBean.keyBoardType != 10) {
                continue;
            }

            if (screenKeyBean.wheelKeyIsShowLetter) {
                llWheelViewWASD.setBackgroundResource(R.drawable.bg_common_key_mouse2);
            } else {
                llWheelViewDirection.setBackgroundResource(R.drawable.bg_common_key_mouse2);
            }
        }

    }

    public void setOnClickCallback(MenuKeyView.OnClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
    }
}
