/*
 * An overlay for multi-touch mode with a menu that slides in from the top. mCurrentState tracks
 * whether the menu is hidden (true) or shown (false). showHideMenu animates translationY between
 * −getHeight() and 0 over 500 ms, and a delayed runnable finishes hiding once the slide-out ends.
 * While the menu is shown, a tap on the root hides it again. Exit snaps the menu away at once and
 * asks DesktopActivity to leave multi-touch mode.
 */
package com.evralia.sdk.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.evralia.sdk.DesktopActivity;
import com.evralia.sdk.R;
import com.evralia.sdk.databinding.LayoutMultiTouchViewBinding;

// 多指操作控件
public class MultiTouchView extends FrameLayout implements View.OnClickListener {
    /**
     * Holds the running slide animation so that a later transition can cancel it.
     */
    private AnimatorSet animatorSet = new AnimatorSet();
    public static final String TAG = "MultiTouchView";
    private DesktopActivity mActivity;
    /**
     * Starts true, meaning hidden; the first tap on the menu button slides the menu in.
     */
    private boolean mCurrentState = true;
    private LayoutMultiTouchViewBinding mBinding;

    public MultiTouchView(@NonNull Context context) {
        super(context);
        initView();
    }

    public MultiTouchView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MultiTouchView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        mActivity = (DesktopActivity) getContext();
        mBinding = LayoutMultiTouchViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        mBinding.multiTouchMenu.setCenterIcon(R.mipmap.multi_touch_menu);//显示图片中间按钮背景
        mBinding.setView(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.multi_touch_menu) {
            showHideMenu(false);
        } else if (i == R.id.exit) {
            // Exit sets the state and the offset directly, without animating, so a later
            // showHideMenu(false) starts from the hidden position.
            mCurrentState = true;
            mBinding.multiTouchMenuLayout.setTranslationY(-getHeight());
            hide();
            mActivity.exitMultiTouchMode();
        } else if (i == R.id.input) {//键盘
            mActivity.onKeyboardClick();
        }
    }

    /**
     * 显示隐藏菜单栏
     *
     * @param isCur true 隐藏菜单栏，false 显示菜单栏
     */
    public void showHideMenu(boolean isCur) {
        //避免重复请求
        if (mCurrentState == isCur) {
            // A request for the state the menu is already in is ignored, so repeated taps do not
            // restart the animation.
            return;
        }
        mCurrentState = isCur;
        // Cancels a pending hide and the current slide, so a show that arrives during a hide is
        // not followed by the menu disappearing.
        removeCallbacks(hideTopButtonRunnable);
        animatorSet.cancel();
        // A new AnimatorSet is built for each transition instead of reusing the cancelled one.
        animatorSet = new AnimatorSet();
        if (isCur) {
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(mBinding.multiTouchMenuLayout, "translationY", 0, -getHeight());
            animatorSet.setDuration(500);
            animatorSet.play(animatorY);
            animatorSet.start();
            // The hide runs 500 ms later, matching the animation length, so the menu is set to
            // GONE only after it has slid out.
            postDelayed(hideTopButtonRunnable, 500);
        } else {
            // The menu is made visible before it slides in, because an earlier hide set it to
            // GONE.
            mBinding.multiTouchMenuLayout.setVisibility(VISIBLE);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(mBinding.multiTouchMenuLayout, "translationY", -getHeight(), 0);
            animatorSet.setDuration(500);
            animatorSet.play(animatorY);
            animatorSet.start();
            // While the menu is shown, a tap anywhere on the root starts the hide animation.
            mBinding.multiRoot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showHideMenu(true);
                }
            });
        }
    }

    private void hide() {
        mBinding.multiTouchMenuLayout.setVisibility(GONE);
        mBinding.multiRoot.setOnClickListener(null);
        // setOnClickListener(null) leaves the view clickable, so clickable is cleared explicitly
        // to stop the root from consuming taps.
        mBinding.multiRoot.setClickable(false);
    }

    /**
     * Deferred part of hiding, posted by showHideMenu(true) and removed on the next transition.
     */
    private final Runnable hideTopButtonRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };
}
