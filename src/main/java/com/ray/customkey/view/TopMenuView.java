/*
 * Implements a top menu bar that slides up out of view or down into view and forwards its button
 * taps to an OnClick listener. init inflates the layout and wires five buttons. Exit, switch and
 * edit hide the menu before reporting, while input and settings only report. showHideMenu animates
 * translationY over 500 ms and, when hiding, sets the view to GONE once the slide finishes.
 * setEditView must supply the edit views before the switch or edit buttons are tapped, since those
 * handlers call them directly.
 */
package com.ray.customkey.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ray.customkey.R;
import com.ray.customkey.config.CacheConfig;
import com.ray.customkey.view.listener.OnClick;

/**
 * 描述：选项卡顶部菜单
 */
public class TopMenuView extends LinearLayout {
    private final String TAG = "TopMenuView";
    private AnimatorSet animatorSet = new AnimatorSet();

    private OnClick onClick;
    private EditText editText;
    private View mInputView;
    /**
     * Starts as hidden (true), so the first call that has any effect is showHideMenu(false).
     */
    private boolean currentState = true;
    private EditKeyRootView editKeyRootView;
    private EditKeySchemeView editKeySchemeView;

    public TopMenuView(Context context) {
        super(context);
        init(context);
    }

    public TopMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TopMenuView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_menu_top, this);
        findViewById(R.id.exit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showHideMenu(true);
                if (onClick != null) {
                    onClick.onClickExit();
                }
            }
        });
        // Opens the scheme view in switch mode before hiding the menu and notifying the listener.
        findViewById(R.id.tvSwitch).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editKeySchemeView.setEditOrAdd(false);
                editKeySchemeView.setEnterFromSwitch(true);
                editKeySchemeView.setVisibility(VISIBLE);
                showHideMenu(true);
                if (onClick != null) {
                    onClick.onEditSchemePage();
                }
            }
        });
        findViewById(R.id.edit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showHideMenu(true);
                editKeyRootView.goToEditCurrentScheme();
                if (onClick != null) {
                    onClick.onEditKeyboardPage();
                }
            }
        });
        mInputView = findViewById(R.id.input);
        mInputView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.onClickInput();
                }
            }
        });
        findViewById(R.id.tvSettings).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.onClickSettings();
                }
            }
        });
    }

    /**
     * Repeated calls with the current state return at once. Each real change cancels the pending
     * GONE task and the running animation, so hiding and then quickly showing does not end with
     * the view gone.
     */
    public void showHideMenu(boolean isHide) {
        if (currentState == isHide) {
            return;
        }
        // Recomputed on every toggle: the input button is hidden while the current scheme uses
        // game handles.
        mInputView.setVisibility(CacheConfig.currentScheme.mIsGameHandles ? GONE : VISIBLE);
        currentState = isHide;
        removeCallbacks(hideTopButtonRunnable);
        animatorSet.cancel();
        animatorSet = new AnimatorSet();
        if (isHide) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", 0f, -getHeight());
            animatorSet.setDuration(500);
            animatorSet.play(animator);
            animatorSet.start();
            // Matches the 500 ms slide, so the view is set to GONE only after it has moved fully
            // off screen.
            postDelayed(hideTopButtonRunnable, 500);
        } else {
            setVisibility(VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", -getHeight(), 0f);
            animatorSet.setDuration(500);
            animatorSet.play(animator);
            animatorSet.start();
        }
    }

    private final Runnable hideTopButtonRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    /**
     * The switch and edit buttons dereference these views, so this must be called before either
     * button can be tapped.
     */
    public void setEditView(EditKeyRootView editKeyRootView, EditKeySchemeView editKeySchemeView, EditText editText) {
        this.editText = editText;
        this.editKeyRootView = editKeyRootView;
        this.editKeySchemeView = editKeySchemeView;
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }
}
