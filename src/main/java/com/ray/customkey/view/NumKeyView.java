/*
 * Builds a four-row on-screen numeric keypad from a fixed key table and forwards each key tap to a
 * callback as a new ScreenKeyBean. The constructors call init, which fills the key table with
 * initData and then builds one TextView per entry in initView. Each view carries its ViewData as
 * its tag, and onClick, setSelectedList and cancelSelectKey all read the key back from that tag or
 * from the view's text. Key codes always pass through KeyboardTranslator.translate before they are
 * compared with a bean or stored in one.
 */
package com.ray.customkey.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ray.customkey.R;
import com.ray.customkey.key.KeyView;
import com.zalbero.sdk.cn.bean.ScreenKeyBean;
import com.zalbero.sdk.cn.util.KeyboardTranslator;
import com.welrarex.core.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: Custom key number keyboard
 */
public class NumKeyView extends LinearLayout implements View.OnClickListener {
    private MenuKeyView.OnClickCallback onClickCallback;
    private List<ScreenKeyBean> selectedList;
    /**
     * Filled by initData and read by initView, so it must be populated before the views are built.
     */
    private List<ViewData> keys = new ArrayList<>();
    /**
     * Copied into every bean that getClickData creates, together with heightPercent.
     */
    private final double widthPercent = 0.06;
    private final double heightPercent = 0.1;


    /**
     * One keypad entry: lineNum selects the row (1 to 4), keyName is the shown label, and keyCode
     * is the untranslated code that is passed through KeyboardTranslator.
     */
    public static class ViewData {
        public int lineNum;
        public int weight;
        public String keyName;
        public int keyCode;

        public ViewData(int lineNumIn, int weightIn, String keyNameIn, int keyCode) {
            lineNum = lineNumIn;
            weight = weightIn;
            keyName = keyNameIn;
            this.keyCode = keyCode;
        }
    }

    /**
     * Holds only views whose keyCode is not -1, so setSelectedList and cancelSelectKey never touch
     * placeholder cells.
     */
    private List<TextView> mViews = new ArrayList<>();

    public NumKeyView(Context context) {
        super(context);
        init(context);
    }

    public NumKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NumKeyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public NumKeyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * initData has to run before initView, because initView builds views only for entries already
     * in keys; in the other order the keypad would be empty.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.TRANSPARENT);
        int padding = DisplayUtil.dip2px(context, 10);
        setPadding(padding, padding, padding, padding);
        initData();
        initView();
    }

    /**
     * A null list is stored but leaves every background as it is. Otherwise each key is first
     * reset to the normal background and then switched to bg_common_key_btn2 if any bean in the
     * list matches it.
     */
    public void setSelectedList(List<ScreenKeyBean> selectedList) {
        this.selectedList = selectedList;
        if (selectedList == null) {
            return;
        }
        for (TextView view : mViews) {
            ViewData data = (ViewData) view.getTag();
            if (data != null) {
                view.setBackgroundResource(data.keyCode != -1 ? R.drawable.bg_common_key_btn : 0);
                for (ScreenKeyBean bean : selectedList) {
                    // Only beans of keyboard type 0 can match. For example, a bean with
                    // keyBoardType 0 and keyCode equal to translate(151) highlights the "7" key,
                    // and the break stops the search at the first match.
                    if (bean.keyBoardType == 0 && bean.keyBoardType != 50
                            && bean.keyCode == KeyboardTranslator.translate(data.keyCode)) {
                        view.setBackgroundResource(data.keyCode != -1 ? R.drawable.bg_common_key_btn2 : 0);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Builds a fresh bean for each tap, so callers get a new object every time and none of them
     * share state.
     */
    private ScreenKeyBean getClickData() {
        ScreenKeyBean bean = new ScreenKeyBean();
        bean.shapeType = 0;
        bean.keyBoardType = 0;
        bean.keyBoardLocation = 0;
        bean.widthPercent = widthPercent;
        bean.heightPercent = heightPercent;
        bean.viewClassName = KeyView.class.getName();
        return bean;
    }

    /**
     * Matches by label, comparing bean.showName with the view's text, and re-enables only the
     * first view whose text is equal. Beans whose keyboard type is not 0 are ignored.
     */
    public void cancelSelectKey(ScreenKeyBean bean) {
        if (bean.keyBoardType == 0 && bean.keyBoardType != 50) {
            for (TextView view : mViews) {
                if (bean.showName.equals(view.getText().toString())) {
                    view.setEnabled(true);
                    break;
                }
            }
        }
    }

    public void initView() {
        setGravity(Gravity.CENTER);
        Context context = getContext();
        LinearLayout line1 = new LinearLayout(context);
        line1.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout line2 = new LinearLayout(context);
        line2.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout line3 = new LinearLayout(context);
        line3.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout line4 = new LinearLayout(context);
        line4.setOrientation(LinearLayout.HORIZONTAL);

        int margin = DisplayUtil.dip2px(context, 2);
        // One params object is shared by all four rows, so each row gets the same 2dp top margin.
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = margin;
        this.addView(line1, params);
        this.addView(line2, params);
        this.addView(line3, params);
        this.addView(line4, params);

        int h = DisplayUtil.dip2px(context, 10);
        int v = DisplayUtil.dip2px(context, 5);
        int width = DisplayUtil.dip2px(context, 60);
        for (int i = 0; i < keys.size(); i++) {
            ViewData data = keys.get(i);
            TextView view = new TextView(context);
            view.setText(data.keyName);
            view.setTag(data);
            view.setGravity(Gravity.CENTER);
            view.setPadding(h, v, h, v);
            view.setTextColor(Color.WHITE);
            // getDimension returns pixels, and setTextSize(float) expects scaled units, so the
            // pixel value is converted back to dip first.
            view.setTextSize(DisplayUtil.px2dip(getContext(), getResources().getDimension(R.dimen.sp_10)));
            view.setBackgroundResource(data.keyCode != -1 ? R.drawable.bg_common_key_btn : 0);
            LinearLayout.LayoutParams param = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
            param.leftMargin = margin;
            // A keyCode of -1 gets no click listener and no background, and it is not tracked in
            // mViews.
            if (data.keyCode != -1) {
                view.setOnClickListener(NumKeyView.this);
                mViews.add(view);
            }
            // There is no default branch, so an entry with a lineNum outside 1 to 4 gets a view
            // that is never attached to any row.
            switch (data.lineNum) {
                case 4:
                    line4.addView(view, param);
                    break;
                case 3:
                    line3.addView(view, param);
                    break;
                case 2:
                    line2.addView(view, param);
                    break;
                case 1:
                    line1.addView(view, param);
                    break;
            }
        }
    }

    /**
     * Rows in order: "/ * - +", then ". 7 8 9", then "Enter 4 5 6", then "0 1 2 3". Within each
     * row, keys appear in the order they are added here.
     */
    private void initData() {
        ViewData slag = new ViewData(1, 1, "/", 154);
        keys.add(slag);
        ViewData seventh = new ViewData(1, 1, "*", 155);
        keys.add(seventh);
        ViewData decrease = new ViewData(1, 1, "-", 156);
        keys.add(decrease);
        ViewData plus = new ViewData(1, 1, "+", 157);
        keys.add(plus);
        ViewData p1 = new ViewData(2, 1, ".", 158);
        keys.add(p1);
        ViewData p2 = new ViewData(2, 1, "7", 151);
        keys.add(p2);
        ViewData p3 = new ViewData(2, 1, "8", 152);
        keys.add(p3);
        ViewData p4 = new ViewData(2, 1, "9", 153);
        keys.add(p4);
        ViewData enter = new ViewData(3, 1, "Enter", 160);
        keys.add(enter);
        ViewData p5 = new ViewData(3, 1, "4", 148);
        keys.add(p5);
        ViewData p6 = new ViewData(3, 1, "5", 149);
        keys.add(p6);
        ViewData p7 = new ViewData(3, 1, "6", 150);
        keys.add(p7);
        ViewData p10 = new ViewData(4, 1, "0", 144);
        keys.add(p10);
        ViewData p11 = new ViewData(4, 1, "1", 145);
        keys.add(p11);
        ViewData p12 = new ViewData(4, 1, "2", 146);
        keys.add(p12);
        ViewData p13 = new ViewData(4, 1, "3", 147);
        keys.add(p13);
    }

    /**
     * Both showName and clickKeyName are the key label, and keyCode is the translated code. If no
     * callback is set, the tap is dropped.
     */
    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof ViewData) {
            ViewData data = (ViewData) tag;
            ScreenKeyBean bean = getClickData();
            bean.showName = data.keyName;
            bean.clickKeyName = data.keyName;
            bean.keyCode = KeyboardTranslator.translate(data.keyCode);
            if (onClickCallback != null) {
                onClickCallback.onClickKey(bean);
            }
        }
    }

    /**
     * The callback type is shared with MenuKeyView, so both views can report taps to the same
     * handler.
     */
    public void setOnClickCallback(MenuKeyView.OnClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
    }
}
