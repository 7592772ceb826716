/*
 * Provides the collapsible top bar of the key-editing screen: its buttons open the key picker on
 * one of three pages, save the layout, or leave editing, all by calling back into the
 * GameEditKeyView and MenuKeyView passed to setMenuKeyView. The bar slides up out of sight when
 * hideMenu is called and slides back down when the arrow strip is tapped, with currentState
 * ignoring repeated requests for the same state. Touches anywhere on the bar are first reported to
 * the listener given to setOnTouchCallback.
 */
package com.ray.customkey.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ray.customkey.R;
import com.ray.customkey.config.CacheConfig;
import com.ray.customkey.view.dialog.DialogUtil;
import com.zalbero.sdk.cn.bean.ScreenKeyBean;

import java.util.List;

/*
 * 编辑界面保存退出界面
 */
public class EditKeyboardTopMenuView extends LinearLayout {
    /**
     * Replaced by a fresh set on every slide so a cancelled animation is never restarted.
     */
    private AnimatorSet animatorSet = new AnimatorSet();
    private LinearLayout llArrow;
    private LinearLayout llTop;
    /**
     * True while the bar is hidden; it starts false, so the bar counts as shown and a first show
     * request does nothing.
     */
    private boolean currentState;
    private View.OnTouchListener mOnTouchListener;
    //区分手柄和键盘
    private View mKeyboard;
    private View mMouse;
    private View mWheel;
    private final DialogUtil dialogUtil = new DialogUtil();
    private MenuKeyView menuKeyView;
    private GameEditKeyView gameEditKeyView;
    private List<ScreenKeyBean> list;

    public EditKeyboardTopMenuView(Context context) {
        super(context);
        init(context);
    }

    public EditKeyboardTopMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditKeyboardTopMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public EditKeyboardTopMenuView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mOnTouchListener != null) {
            mOnTouchListener.onTouch(this, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_edit_keyboard_top_menu, this);
        llArrow = findViewById(R.id.llArrow);
        llTop = findViewById(R.id.llTop);
        mKeyboard = findViewById(R.id.tvKeyboard);
        // Each type button opens picker page 0, 1 or 2 and reloads it with the shared key list;
        // setMenuKeyView must have run before any button is tapped.
        mKeyboard.setOnClickListener(view -> {
            menuKeyView.showKeyboard(0, true);
            menuKeyView.setData(list);
        });
        mMouse = findViewById(R.id.tvMouse);
        mMouse.setOnClickListener(view -> {
            menuKeyView.showKeyboard(1, true);
            menuKeyView.setData(list);
        });
        mWheel = findViewById(R.id.tvWheel);
        mWheel.setOnClickListener(view -> {
            menuKeyView.showKeyboard(2, true);
            menuKeyView.setData(list);
        });
        findViewById(R.id.ivExit).setOnClickListener(view -> {
            menuKeyView.hide();
            // When the hint is enabled, exit only happens from the dialog's confirm callback,
            // whose view tag carries the checkbox state as a boolean; either way exit(false)
            // restores the keys as they were before editing.
            if (CacheConfig.getHintExitEditKey()) {
                dialogUtil.showExitDialog(getContext(), (layer, dialogView) -> {
                    if ((boolean) dialogView.getTag()) {
                        //user check this checkbox ,need set false
                        CacheConfig.setHintExitEditKey(false);
                    }
                    gameEditKeyView.exit(false);
                });
            } else {
                gameEditKeyView.exit(false);
            }
        });
        findViewById(R.id.ivSave).setOnClickListener(view -> {
            menuKeyView.hide();
            gameEditKeyView.save();
        });

        llArrow.setOnClickListener(view -> {
            showHideMenu(false);
        });
    }

    public void hideMenu() {
        showHideMenu(true);
    }


    public void setMenuKeyView(GameEditKeyView gameEditKeyView, MenuKeyView menuKeyView, List<ScreenKeyBean> list) {
        this.gameEditKeyView = gameEditKeyView;
        this.menuKeyView = menuKeyView;
        this.list = list;
    }

    /**
     * Hides the bar when state is true and shows it when false; e.g. with llTop 120 px tall,
     * hiding animates translationY from 0 to -120 over 500 ms.
     */
    private void showHideMenu(boolean state) {
        if (currentState == state) {
            return;
        }
        currentState = state;
        // Dropping the pending hide task and the running animation first keeps a quick
        // hide-then-show from swapping the views back to hidden after the bar has come down.
        llTop.removeCallbacks(hideTopButtonRunnable);
        animatorSet.cancel();
        animatorSet = new AnimatorSet();
        if (state) {
            llArrow.getHeight();
            float[] floats = new float[]{0, -1 * llTop.getHeight()};
            ObjectAnimator animator = ObjectAnimator.ofFloat(llTop, "translationY", floats);
            animatorSet.setDuration(500);
            animatorSet.play(animator);
            animatorSet.start();
            // Swaps the bar for the arrow strip once the 500 ms slide has finished.
            llTop.postDelayed(hideTopButtonRunnable, 500);
        } else {
            llTop.setVisibility(View.VISIBLE);
            llArrow.setVisibility(View.GONE);
            llArrow.getHeight();
            float[] floats = new float[]{-1 * llTop.getHeight(), 0};
            ObjectAnimator animator = ObjectAnimator.ofFloat(llTop, "translationY", floats);
            animatorSet.setDuration(500);
            animatorSet.play(animator);
            animatorSet.start();
        }
    }

    private final Runnable hideTopButtonRunnable = new Runnable() {
        @Override
        public void run() {
            llTop.setVisibility(View.GONE);
            llArrow.setVisibility(View.VISIBLE);
        }
    };

    /**
     * 触摸屏幕用来隐藏某些的操作界面
     */
    public void setOnTouchCallback(View.OnTouchListener onTouchListener) {
        this.mOnTouchListener = onTouchListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * For gamepad schemes all three type buttons are hidden; otherwise all are shown.
     */
    public void setIsGameHandler(boolean mIsGameHandles) {
        mKeyboard.setVisibility(mIsGameHandles ? GONE : VISIBLE);
        mMouse.setVisibility(mIsGameHandles ? GONE : VISIBLE);
        mWheel.setVisibility(mIsGameHandles ? GONE : VISIBLE);
    }
}
