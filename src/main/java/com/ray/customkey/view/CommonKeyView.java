/*
 * Builds an on-screen PC-style keyboard inside a vertical LinearLayout and reports taps on its
 * keys as ScreenKeyBean objects. The fixed key table is filled in the constructor, but the six row
 * layouts and key views are only created the first time the view becomes visible. Key views are
 * created in a one-shot global-layout callback, once the first row's real width is known to size
 * them. Tapped keys go to the registered callback with a translated key code, and setSelectedList
 * and cancelSelectKey restyle or re-enable the key views tracked in mViews.
 */
package com.ray.customkey.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ray.customkey.R;
import com.ray.customkey.key.KeyView;
import com.zalbero.sdk.cn.bean.ScreenKeyBean;
import com.zalbero.sdk.cn.util.KeyboardTranslator;
import com.welrarex.core.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class CommonKeyView extends LinearLayout implements View.OnClickListener {

    /**
     * Filled once by initData from the constructor; within each row, list order is the
     * left-to-right order the keys are added in.
     */
    private final List<ViewData> keys = new ArrayList<>(); // 所有按钮数据
    private MenuKeyView.OnClickCallback onClickCallback;    // 点击回调
    /**
     * Set on the first initView call so repeated setVisibility(VISIBLE) calls do not add a second
     * set of rows.
     */
    private boolean isAdd;
    /**
     * Holds only key views whose keyCode is not -1, in creation order; stays empty until the
     * layout callback in initView has run, so the selection methods find nothing before then.
     */
    private List<View> mViews = new ArrayList<>();
    private List<ScreenKeyBean> selectedList;


    public CommonKeyView(Context context) {
        super(context);
        init(context);
    }

    public CommonKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonKeyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CommonKeyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.bg_common_key);
        // Horizontal padding of 40dp per side is taken out of the width the rows receive, which is
        // the width later divided among the keys.
        int dp6 = DisplayUtil.dip2px(context, 6);
        int dp40 = DisplayUtil.dip2px(context, 40);
        setPadding(dp40, dp6, dp40, dp6);
        // Runs here so the key table exists before initView's layout callback iterates it.
        initData();
    }

    /**
     * Gives every tapped key the same placement defaults: shape, keyboard type and location 0, 6%
     * of the width by 10% of the height, shown with the KeyView class.
     */
    private ScreenKeyBean getClickData() {
        ScreenKeyBean bean = new ScreenKeyBean();
        bean.shapeType = 0;
        bean.keyBoardType = 0;
        bean.keyBoardLocation = 0;
        bean.widthPercent = 0.06;
        bean.heightPercent = 0.1;
        bean.viewClassName = KeyView.class.getName();
        return bean;
    }

    /**
     * Every tracked key is first reset to the normal background and then switched to the selected
     * one if any bean of keyboard type 0 carries its translated code; a null list stores null and
     * leaves the backgrounds untouched.
     */
    public void setSelectedList(List<ScreenKeyBean> selectedList) {
        this.selectedList = selectedList;
        if (selectedList != null) {
            for (View view : mViews) {
                ViewData vd = (ViewData) view.getTag();
                if (vd == null) {
                    continue;
                }
                view.setBackgroundResource(vd.keyCode != -1 ? R.drawable.bg_common_key_btn : 0);
                for (ScreenKeyBean bean : selectedList) {
                    if (bean.keyBoardType == 0
                            && bean.keyBoardType != 50) {
                        // The bean's code is compared with the translated code because onClick
                        // stores KeyboardTranslator.translate(vd.keyCode), not the raw Android
                        // code.
                        int keyCode = KeyboardTranslator.translate(vd.keyCode);
                        if (bean.keyCode == keyCode) {
                            view.setBackgroundResource(vd.keyCode != -1 ? R.drawable.bg_common_key_btn2 : 0);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Only beans of keyboard type 0 are handled; the key is matched by its displayed name against
     * bean.showName, not by code, and only the first match is re-enabled.
     */
    public void cancelSelectKey(ScreenKeyBean bean) {
        if (bean.keyBoardType != 0
                || bean.keyBoardType == 50)
            return;
        for (View view : mViews) {
            ViewData vd = (ViewData) view.getTag();
            // Views with an empty key name are skipped, so the equals call is made only on named
            // keys.
            if (TextUtils.isEmpty(vd.keyName) || !bean.showName.equals(vd.keyName)) {
                continue;
            }
            view.setEnabled(true);
            break;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            initView();
        }
    }

    /**
     * Creates the six row containers now and the keys only after the next layout pass, because key
     * widths depend on the measured width of the first row.
     */
    public void initView() {
        if (isAdd) {
            return;
        }
        isAdd = true;
        final Context context = getContext();

        final LinearLayout layout1 = new LinearLayout(context);
        layout1.setOrientation(LinearLayout.HORIZONTAL);
        final LinearLayout layout2 = new LinearLayout(context);
        layout2.setOrientation(LinearLayout.HORIZONTAL);
        final LinearLayout layout3 = new LinearLayout(context);
        layout3.setOrientation(LinearLayout.HORIZONTAL);
        final LinearLayout layout4 = new LinearLayout(context);
        layout4.setOrientation(LinearLayout.HORIZONTAL);
        final LinearLayout layout5 = new LinearLayout(context);
        layout5.setOrientation(LinearLayout.HORIZONTAL);
        final LinearLayout layout6 = new LinearLayout(context);
        layout6.setOrientation(LinearLayout.HORIZONTAL);
        final int space = DisplayUtil.dip2px(context, 4);
        // One params object is shared by all six rows, giving each a 4dp top margin and the full
        // width.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = space;
        addView(layout1, lp);
        addView(layout2, lp);
        addView(layout3, lp);
        addView(layout4, lp);
        addView(layout5, lp);
        addView(layout6, lp);
        final int h = DisplayUtil.dip2px(context, 8);
        final int h2 = DisplayUtil.dip2px(context, 8);
        // The row widths are zero before layout, so sizing waits for the global layout event.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the keys are built exactly once even though global layout fires
                // repeatedly.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int total = layout1.getWidth();
                // Row 1 is split into 18 units and the other rows into 15, each unit followed by
                // one gap; for a 1000px row with 8px spacing, size = (1000 - 144) / 18 = 47 and
                // size2 = (1000 - 120) / 15 = 58.
                int size = (total - space * 18) / 18;
                final int size2 = (total - space * 15) / 15;
                // The dimension is converted from px to dp and passed to setTextSize, whose unit
                // is sp.
                int textSize = DisplayUtil.px2dip(getContext(), getResources().getDimension(R.dimen.sp_8));
                int height = DisplayUtil.dip2px(getContext(), 30);
                for (int i = 0; i < keys.size(); i++) {
                    ViewData vd = keys.get(i);
                    View child;
                    // The key named "Back" is drawn as an icon instead of text; matching is by
                    // name, so renaming it turns it into a text key.
                    if (!TextUtils.isEmpty(vd.keyName) && vd.keyName.equals("Back")) {
                        final ImageView imageView = new ImageView(context);
                        child = imageView;
                        imageView.setScaleType(ImageView.ScaleType.CENTER);
                        imageView.setImageResource(R.mipmap.edit_key_common_back);
                    } else {
                        final TextView textView = new TextView(context);
                        child = textView;
                        textView.setText(vd.keyName);
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextColor(Color.WHITE);
                        textView.setSingleLine();
                        textView.setClickable(true);
                        textView.setTextSize(textSize);
                    }
                    child.setTag(vd);
                    // Keys with code -1 get no button background, no click listener and are not
                    // tracked in mViews.
                    child.setBackgroundResource(vd.keyCode != -1 ? R.drawable.bg_common_key_btn : 0);
                    int realSize = vd.lineNum == 1 ? size : size2;
                    // A key spanning weight units also absorbs the gaps between them, so it lines
                    // up with that many single keys; with 58px units and 8px spacing the weight-2
                    // Back key is 58 * 2 + 8 = 124px.
                    LayoutParams lp2 = new LayoutParams(realSize * vd.weight + space * (vd.weight - 1), height);
                    // With the example numbers Home gets 58 * 15 + 8 * 15 - 47 * 17 - 8 * 18 =
                    // 47px, so row 1 ends at the same x (990px) as the 15-unit rows after its 17
                    // other keys and 18 margins.
                    if (vd.keyCode == KeyEvent.KEYCODE_MOVE_HOME) {
                        // Home takes the width left over in the first row
                        lp2.width = size2 * 15 + space * 15 - size * 17 - space * 18;
                    }
                    // Every key, including the first in a row, gets a left margin, which is why
                    // each unit in the size formulas carries one spacing.
                    lp2.leftMargin = space;
                    if (vd.keyCode != -1) {
                        child.setOnClickListener(CommonKeyView.this);
                        mViews.add(child);
                    }

                    // A row number outside 1 to 6 leaves the view unattached, though it is still
                    // tracked and clickable if its code is not -1.
                    switch (vd.lineNum) {
                        case 1:
                            layout1.addView(child, lp2);
                            break;
                        case 2:
                            layout2.addView(child, lp2);
                            break;
                        case 3:
                            layout3.addView(child, lp2);
                            break;
                        case 4:
                            layout4.addView(child, lp2);
                            break;
                        case 5:
                            layout5.addView(child, lp2);
                            break;
                        case 6:
                            layout6.addView(child, lp2);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Row 1 holds 18 single keys; rows 2 to 6 each add up to 15 weight units (for example Ctrl,
     * Win and Alt at 2, Space at 6 and three arrows at 1 in row 6), matching the 18 and 15
     * divisions in initView.
     */
    private void initData() {
        ViewData esc = new ViewData(1, 1, "Esc", KeyEvent.KEYCODE_ESCAPE);
        keys.add(esc);
        ViewData f1 = new ViewData(1, 1, "F1", KeyEvent.KEYCODE_F1);
        keys.add(f1);
        ViewData f2 = new ViewData(1, 1, "F2", KeyEvent.KEYCODE_F2);
        keys.add(f2);
        ViewData f3 = new ViewData(1, 1, "F3", KeyEvent.KEYCODE_F3);
        keys.add(f3);
        ViewData f4 = new ViewData(1, 1, "F4", KeyEvent.KEYCODE_F4);
        keys.add(f4);
        ViewData f5 = new ViewData(1, 1, "F5", KeyEvent.KEYCODE_F5);
        keys.add(f5);
        ViewData f6 = new ViewData(1, 1, "F6", KeyEvent.KEYCODE_F6);
        keys.add(f6);
        ViewData f7 = new ViewData(1, 1, "F7", KeyEvent.KEYCODE_F7);
        keys.add(f7);
        ViewData f8 = new ViewData(1, 1, "F8", KeyEvent.KEYCODE_F8);
        keys.add(f8);
        ViewData f9 = new ViewData(1, 1, "F9", KeyEvent.KEYCODE_F9);
        keys.add(f9);
        ViewData f10 = new ViewData(1, 1, "F10", KeyEvent.KEYCODE_F10);
        keys.add(f10);
        ViewData f11 = new ViewData(1, 1, "F11", KeyEvent.KEYCODE_F11);
        keys.add(f11);
        ViewData f12 = new ViewData(1, 1, "F12", KeyEvent.KEYCODE_F12);
        keys.add(f12);
        ViewData del = new ViewData(1, 1, "Del", KeyEvent.KEYCODE_FORWARD_DEL);
        keys.add(del);
        ViewData end = new ViewData(1, 1, "End", KeyEvent.KEYCODE_MOVE_END);
        keys.add(end);
        ViewData pgup = new ViewData(1, 1, "PgUp", KeyEvent.KEYCODE_PAGE_UP);
        keys.add(pgup);
        ViewData pgdn = new ViewData(1, 1, "PgDn", KeyEvent.KEYCODE_PAGE_DOWN);
        keys.add(pgdn);
        ViewData home = new ViewData(1, 1, "Home", KeyEvent.KEYCODE_MOVE_HOME);
        keys.add(home);
        // `
        ViewData comma = new ViewData(2, 1, "、", KeyEvent.KEYCODE_GRAVE);
        keys.add(comma);
        ViewData k01 = new ViewData(2, 1, "1", KeyEvent.KEYCODE_1);
        keys.add(k01);
        ViewData k02 = new ViewData(2, 1, "2", KeyEvent.KEYCODE_2);
        keys.add(k02);
        ViewData k03 = new ViewData(2, 1, "3", KeyEvent.KEYCODE_3);
        keys.add(k03);
        ViewData k04 = new ViewData(2, 1, "4", KeyEvent.KEYCODE_4);
        keys.add(k04);
        ViewData k05 = new ViewData(2, 1, "5", KeyEvent.KEYCODE_5);
        keys.add(k05);
        ViewData k06 = new ViewData(2, 1, "6", KeyEvent.KEYCODE_6);
        keys.add(k06);
        ViewData k07 = new ViewData(2, 1, "7", KeyEvent.KEYCODE_7);
        keys.add(k07);
        ViewData k08 = new ViewData(2, 1, "8", KeyEvent.KEYCODE_8);
        keys.add(k08);
        ViewData k09 = new ViewData(2, 1, "9", KeyEvent.KEYCODE_9);
        keys.add(k09);
        ViewData k00 = new ViewData(2, 1, "0", KeyEvent.KEYCODE_0);
        keys.add(k00);
        ViewData low = new ViewData(2, 1, "-", KeyEvent.KEYCODE_MINUS);
        keys.add(low);
        ViewData plus = new ViewData(2, 1, "=", KeyEvent.KEYCODE_EQUALS);
        keys.add(plus);
        // Named "Back" so initView renders it with the back icon.
        ViewData back = new ViewData(2, 2, "Back", KeyEvent.KEYCODE_DEL);
        keys.add(back);
        // tab
        ViewData tab = new ViewData(3, 2, "Tab", KeyEvent.KEYCODE_TAB);
        keys.add(tab);
        ViewData q = new ViewData(3, 1, "Q", KeyEvent.KEYCODE_Q);
        keys.add(q);
        ViewData w = new ViewData(3, 1, "W", KeyEvent.KEYCODE_W);
        keys.add(w);
        ViewData e = new ViewData(3, 1, "E", KeyEvent.KEYCODE_E);
        keys.add(e);
        ViewData r = new ViewData(3, 1, "R", KeyEvent.KEYCODE_R);
        keys.add(r);
        ViewData t = new ViewData(3, 1, "T", KeyEvent.KEYCODE_T);
        keys.add(t);
        ViewData y = new ViewData(3, 1, "Y", KeyEvent.KEYCODE_Y);
        keys.add(y);
        ViewData u = new ViewData(3, 1, "U", KeyEvent.KEYCODE_U);
        keys.add(u);
        ViewData i = new ViewData(3, 1, "I", KeyEvent.KEYCODE_I);
        keys.add(i);
        ViewData o = new ViewData(3, 1, "O", KeyEvent.KEYCODE_O);
        keys.add(o);
        ViewData p = new ViewData(3, 1, "P", KeyEvent.KEYCODE_P);
        keys.add(p);
        ViewData l_b = new ViewData(3, 1, "[", KeyEvent.KEYCODE_LEFT_BRACKET);
        keys.add(l_b);
        ViewData r_b = new ViewData(3, 1, "]", KeyEvent.KEYCODE_RIGHT_BRACKET);
        keys.add(r_b);
        ViewData slash = new ViewData(3, 1, "\\", KeyEvent.KEYCODE_BACKSLASH);
        keys.add(slash);
        ViewData caps = new ViewData(4, 2, "Caps", KeyEvent.KEYCODE_CAPS_LOCK);
        keys.add(caps);
        ViewData a = new ViewData(4, 1, "A", KeyEvent.KEYCODE_A);
        keys.add(a);
        ViewData s = new ViewData(4, 1, "S", KeyEvent.KEYCODE_S);
        keys.add(s);
        ViewData d = new ViewData(4, 1, "D", KeyEvent.KEYCODE_D);
        keys.add(d);
        ViewData f = new ViewData(4, 1, "F", KeyEvent.KEYCODE_F);
        keys.add(f);
        ViewData g = new ViewData(4, 1, "G", KeyEvent.KEYCODE_G);
        keys.add(g);
        ViewData h = new ViewData(4, 1, "H", KeyEvent.KEYCODE_H);
        keys.add(h);
        ViewData j = new ViewData(4, 1, "J", KeyEvent.KEYCODE_J);
        keys.add(j);
        ViewData k = new ViewData(4, 1, "K", KeyEvent.KEYCODE_K);
        keys.add(k);
        ViewData l = new ViewData(4, 1, "L", KeyEvent.KEYCODE_L);
        keys.add(l);
        ViewData l_s = new ViewData(4, 1, ";", KeyEvent.KEYCODE_SEMICOLON);
        keys.add(l_s);
        ViewData apostrophe = new ViewData(4, 1, "'", KeyEvent.KEYCODE_APOSTROPHE);
        keys.add(apostrophe);
        ViewData enter = new ViewData(4, 2, "Enter", KeyEvent.KEYCODE_ENTER);
        keys.add(enter);
        // shift
        ViewData shift = new ViewData(5, 2, "Shift", KeyEvent.KEYCODE_SHIFT_LEFT);
        keys.add(shift);
        ViewData z = new ViewData(5, 1, "Z", KeyEvent.KEYCODE_Z);
        keys.add(z);
        ViewData x = new ViewData(5, 1, "X", KeyEvent.KEYCODE_X);
        keys.add(x);
        ViewData c = new ViewData(5, 1, "C", KeyEvent.KEYCODE_C);
        keys.add(c);
        ViewData v = new ViewData(5, 1, "V", KeyEvent.KEYCODE_V);
        keys.add(v);
        ViewData b = new ViewData(5, 1, "B", KeyEvent.KEYCODE_B);
        keys.add(b);
        ViewData n = new ViewData(5, 1, "N", KeyEvent.KEYCODE_N);
        keys.add(n);
        ViewData m = new ViewData(5, 1, "M", KeyEvent.KEYCODE_M);
        keys.add(m);
        ViewData comma2 = new ViewData(5, 1, ",", KeyEvent.KEYCODE_COMMA);
        keys.add(comma2);
        ViewData period = new ViewData(5, 1, ".", KeyEvent.KEYCODE_PERIOD);
        keys.add(period);
        ViewData slash2 = new ViewData(5, 1, "/", KeyEvent.KEYCODE_SLASH);
        keys.add(slash2);
        ViewData ins = new ViewData(5, 1, "Ins", KeyEvent.KEYCODE_INSERT);
        keys.add(ins);
        ViewData up = new ViewData(5, 1, "↑", KeyEvent.KEYCODE_DPAD_UP);
        keys.add(up);
        ViewData scrlk = new ViewData(5, 1, "Scrlk", KeyEvent.KEYCODE_SCROLL_LOCK);
        keys.add(scrlk);
        // ctrl
        ViewData ctrl = new ViewData(6, 2, "Ctrl", KeyEvent.KEYCODE_CTRL_LEFT);
        keys.add(ctrl);
        ViewData meta = new ViewData(6, 2, "Win", KeyEvent.KEYCODE_WINDOW);
        keys.add(meta);
        ViewData alt = new ViewData(6, 2, "Alt", KeyEvent.KEYCODE_ALT_LEFT);
        keys.add(alt);
        // Space spans six units, the widest key in the table.
        ViewData space = new ViewData(6, 6, "Space", KeyEvent.KEYCODE_SPACE);
        keys.add(space);
        ViewData left = new ViewData(6, 1, "←", KeyEvent.KEYCODE_DPAD_LEFT);
        keys.add(left);
        ViewData down = new ViewData(6, 1, "↓", KeyEvent.KEYCODE_DPAD_DOWN);
        keys.add(down);
        ViewData right = new ViewData(6, 1, "→", KeyEvent.KEYCODE_DPAD_RIGHT);
        keys.add(right);
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with ViewData produce a bean; showName and clickKeyName both carry the
        // label and customName is cleared.
        Object obj = v.getTag();
        if (obj instanceof ViewData) {
            ViewData vd = (ViewData) obj;
            ScreenKeyBean bean = getClickData();
            bean.showName = vd.keyName;
            bean.clickKeyName = vd.keyName;
            // The raw Android key code is converted before being reported, the same form
            // setSelectedList compares against.
            bean.keyCode = KeyboardTranslator.translate(vd.keyCode);
            bean.customName = "";
            // With no callback registered the tap is ignored.
            if (onClickCallback != null) {
                onClickCallback.onClickKey(bean);
            }
        }
    }

    /**
     * Uses the callback interface declared in MenuKeyView, so one listener can serve both views.
     */
    public void setOnClickCallback(MenuKeyView.OnClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
    }

    /**
     * One key's layout and identity: lineNum selects row 1 to 6 and weight is how many units wide
     * it is.
     */
    public static class ViewData {
        public int lineNum; // 第几行
        public int weight;  // 占用几列
        public String keyName;
        /**
         * An Android KeyEvent code; -1 marks a key that is shown without a background and does not
         * respond to clicks.
         */
        public int keyCode;

        public ViewData(int lineNum, int weight, String keyName, int keyCode) {
            this.lineNum = lineNum;
            this.weight = weight;
            this.keyName = keyName;
            this.keyCode = keyCode;
        }
    }
}
