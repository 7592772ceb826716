/*
 * A floating in-game menu: a handle (rlMenu) that slides a vertical strip of setting buttons
 * (llMenus) in from the right and back out. Every touch on the root layout goes through
 * DealTouchListener, which tells apart a tap on the handle, a vertical drag of the handle while
 * the strip is hidden, and a tap beside the strip that closes it. Showing and hiding combine
 * posted Runnables with property animations, share the isShowMenu flag, and each show schedules a
 * 5-second auto-hide. Button taps go to an OnClickMenuListener, an event-bus post, or a
 * RayStreamView supplied through setHandleView.
 */
package com.evralia.sdk.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbero.sdk.cn.view.RayStreamView;
import com.evralia.sdk.R;
import com.evralia.sdk.utils.Utils;
import com.welrarex.core.event.EventBusUtil;
import com.welrarex.core.util.DisplayUtil;
import com.welrarex.core.views.custom.BaseView;

import per.goweii.anylayer.Layer;

public class GameMenuView extends BaseView {
    private LinearLayout llMenus;
    private RelativeLayout rlMenu;
    private ImageView game_menu_image_iv;
    private TextView game_menu_image_tv;
    private LinearLayout normalSetting;
    private LinearLayout keyboardSetting;
    private LinearLayout screenSetting;
    private LinearLayout keySetting;//键位
    private LinearLayout handleSetting;
    private LinearLayout exitSetting;
    private LinearLayout mobileBack;
    private LinearLayout mobileHome;
    private LinearLayout mobileAppSwitch;
    private OnClickMenuListener listener;
    /**
     * Replaced on every show and hide, and the old set is cancelled first, so only one handle
     * animation runs at a time.
     */
    private AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Starts true. hideMenus acts only while this is true and showMenus only while it is false. It
     * turns false only when the delayed hideMenus Runnable runs, 500 ms after the slide-out
     * starts.
     */
    private boolean isShowMenu = true;
    /**
     * Holds the value passed to the overridden setClickable. The touch listener and most button
     * handlers return early when it is false.
     */
    private boolean isClickable = true;
    private RayStreamView rayStreamView;
    private VedioParamView vedioParamView;
    private Layer showLayer;
    private RelativeLayout rootView;

    public GameMenuView(Context context) {
        super(context);
    }

    public GameMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater.from(context).inflate(R.layout.view_game_menu, this);
        rootView = findViewById(R.id.rootView);
        rlMenu = findViewById(R.id.rlMenu);
        llMenus = findViewById(R.id.llMenus);
        normalSetting = findViewById(R.id.normalSetting);
        keyboardSetting = findViewById(R.id.keyboardSetting);
        screenSetting = findViewById(R.id.screenSetting);
        keySetting = findViewById(R.id.keySetting);
        handleSetting = findViewById(R.id.handleSetting);
        exitSetting = findViewById(R.id.exitSetting);
        mobileBack = findViewById(R.id.mobileBack);
        mobileHome = findViewById(R.id.mobileHome);
        mobileAppSwitch = findViewById(R.id.mobileAppSwitch);
        ImageView ivBtn = findViewById(R.id.ivBtn);
        game_menu_image_iv = findViewById(R.id.game_menu_image_iv);
        game_menu_image_tv = findViewById(R.id.game_menu_image_tv);
        //手柄
        handleSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts a fixed integer code to the event bus. This handler skips the isClickable
                // check, and setHandleSettingOnClickListener replaces it entirely.
                EventBusUtil.post(-285212711);
            }
        });
        //键位
        keySetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isClickable) return;
                if (rayStreamView != null) {
                    // Toggles the key overlay. The menu closes only when the keys are being shown,
                    // not when they are being hidden. Nothing happens until setHandleView has
                    // supplied a view.
                    if (!rayStreamView.isShowKeys()) {
                        rayStreamView.showHideKeys(true);
                        hideMenus();
                    } else {
                        rayStreamView.showHideKeys(false);
                    }
                }
            }
        });
        exitSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isClickable) return;
                if (GameMenuView.this.listener != null) {
                    GameMenuView.this.listener.onExit();
                }
            }
        });
        normalSetting.setOnClickListener(v -> {
            //常规设置
            if (!isClickable) return;
            showNormalSetting();

        });
        // Asks the listener for virtual(true), then closes the menu even when no listener is set.
        keyboardSetting.setOnClickListener(v -> {
            if (!isClickable) return;
            if (listener != null) {
                listener.virtual(true);
            }
            hideMenus();
        });
        screenSetting.setOnClickListener(v -> {
        });
        // Moves the handle to the end of the child order so it is drawn above the strip.
        rlMenu.bringToFront();
        DealTouchListener touchListener = new DealTouchListener();
        // The listener sits on rootView, so it sees touches anywhere in this view, not only on the
        // handle.
        rootView.setOnTouchListener(touchListener);
        isShowMenu = true;
        setIsHorScreen(false);
        // The delay lets the first layout pass finish before setMenuLoc registers its one-shot
        // layout listener.
        mobileBack.postDelayed(new Runnable() {
            @Override
            public void run() {
                setMenuLoc();
            }
        }, 100);
    }

    public void setHandleSettingOnClickListener(OnClickListener listener) {
        handleSetting.setOnClickListener(listener);
    }


    /**
     * These listeners belong to the caller and are not gated by isClickable.
     */
    public void setNavClick(OnClickListener mobileBackClick, OnClickListener mobileHomeClick, OnClickListener mobileAppSwitchClick) {
        mobileBack.setOnClickListener(mobileBackClick);
        mobileHome.setOnClickListener(mobileHomeClick);
        mobileAppSwitch.setOnClickListener(mobileAppSwitchClick);
    }

    @Override
    public void setClickable(boolean clickable) {
        this.isClickable = clickable;
    }

    private float menuY;

    /**
     * Puts the handle's bottom edge at the strip's top. For example, a strip at y 400 and a handle
     * 120 px tall give y 280. The listener removes itself first, so it runs only on the next
     * layout pass. The result is also kept in menuY.
     */
    public void setMenuLoc() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                float y = llMenus.getY() - rlMenu.getMeasuredHeight();
                menuY = y;
                rlMenu.setY(y);
            }
        });
    }

    private int mScreenWidth, mScreenHeight;

    /**
     * Must be called before initMenus, because those positions are derived from these values.
     */
    public void setScreenSize(int width, int height) {
        mScreenWidth = width;
        mScreenHeight = height;
    }

    /**
     * In portrait the strip is right-aligned and centred vertically. On a 1080×1920 screen with a
     * 180×600 strip, x is 900 and y is 660. In landscape the strip is rotated 90° and centred
     * horizontally by its height. Before the first layout the width and height are 0.
     */
    private void initMenus(boolean isHor) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llMenus.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        layoutParams.width = DisplayUtil.dip2px(getContext(), 60);
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        llMenus.setLayoutParams(layoutParams);
        if (!isHor) {
            llMenus.setRotation(0);
            int x = mScreenWidth - llMenus.getWidth();
            int y = mScreenHeight / 2 - llMenus.getHeight() / 2;
            llMenus.setX(x);
            llMenus.setY(y);
        } else {
            llMenus.setRotation(90);
            int x = mScreenWidth / 2 - llMenus.getHeight() / 2;
            llMenus.setX(x);
            llMenus.setY(0);
        }

    }

    public void setIsHorScreen(boolean isHor) {
    }

    public void setHandleView(RayStreamView rayStreamView, VedioParamView vedioParamView) {
        this.rayStreamView = rayStreamView;
        this.vedioParamView = vedioParamView;
    }

    public void setOnClickMenuListener(OnClickMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Recomputes the handle position from the strip, then slides the strip in from one strip-width
     * to the right. The handle comes in from half that offset while rotating from 90° back to 0°.
     */
    private final Runnable showMenus = new Runnable() {
        @Override
        public void run() {
            menuY = llMenus.getY() - rlMenu.getMeasuredHeight();
            rlMenu.setY(menuY);

            float[] toX = new float[]{llMenus.getWidth(), 0};
            ObjectAnimator.ofFloat(llMenus, "translationX", toX).setDuration(500).start();
            toX = new float[]{llMenus.getWidth() / 2f + DisplayUtil.dip2px(getContext(), 0), 0};
            ObjectAnimator oa1 = ObjectAnimator.ofFloat(rlMenu, "translationX", toX);
            ObjectAnimator oa2 = ObjectAnimator.ofFloat(rlMenu, "rotation", 90, 0);
            animatorSet.cancel();
            animatorSet = new AnimatorSet();
            animatorSet.setDuration(500);
            // A fresh AnimatorSet is built for each show and hide, so it holds only the current
            // pair of animators.
            animatorSet.play(oa1).with(oa2);
            animatorSet.start();
            isShowMenu = true;
            // Each completed show restarts the 5-second auto-hide.
            delayHideMenu();
        }
    };
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideMenus();
        }
    };

    /**
     * The pending hide Runnables are removed so a queued hideMenus cannot mark the strip hidden
     * after it reappears. The strip becomes visible before the 100 ms delay, so the animation
     * starts from its offset position.
     */
    private void showMenus() {
        if (!isShowMenu) {
            removeCallbacks(hideMenus);
            removeCallbacks(showMenus);
            llMenus.setVisibility(VISIBLE);
            postDelayed(showMenus, 100);
        }
    }

    /**
     * Runs after the 490 ms slide-out so the strip disappears only when the animation is done.
     */
    private final Runnable hideMenus = new Runnable() {
        @Override
        public void run() {
            llMenus.setVisibility(INVISIBLE);
            isShowMenu = false;
        }
    };

    /**
     * The auto-hide and any queued show or hide are cancelled, so repeated calls within the 500 ms
     * window restart the slide-out. The handle moves right by half the strip width and rotates to
     * 90°.
     */
    public void hideMenus() {
        if (isShowMenu) {
            removeCallbacks(hideRunnable);
            removeCallbacks(hideMenus);
            removeCallbacks(showMenus);
            float[] toX = new float[]{0, llMenus.getWidth()};
            ObjectAnimator.ofFloat(llMenus, "translationX", toX).setDuration(490).start();
            postDelayed(hideMenus, 500);
            toX = new float[]{0, llMenus.getWidth() / 2f + DisplayUtil.dip2px(getContext(), 0)};
            ObjectAnimator oa1 = ObjectAnimator.ofFloat(rlMenu, "translationX", toX);
            ObjectAnimator oa2 = ObjectAnimator.ofFloat(rlMenu, "rotation", 0, 90);
            animatorSet.cancel();
            animatorSet = new AnimatorSet();
            animatorSet.setDuration(500);
            animatorSet.play(oa1).with(oa2);
            animatorSet.start();
        }
    }


    private class DealTouchListener implements OnTouchListener {

        /**
         * These values last for one gesture and are cleared on up or cancel.
         */
        float downX, downY;
        boolean isTouchButton, isMove;
        long lastCloseMenu;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return deal(event);
        }

        private boolean deal(MotionEvent e) {
            // Returning false here lets touches pass through while the menu is disabled.
            if (!isClickable) return false;
            long currentTimeMillis = System.currentTimeMillis();
            final int action = e.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    //down 初始
                    downX = e.getX();
                    downY = e.getY();
                    float ry = rlMenu.getY();
                    float rx = rlMenu.getX();
                    isMove = false;
                    // A touch counts as on the handle when its y lies within the handle's vertical
                    // band and its x is at or right of the handle's left edge. No right-hand limit
                    // is checked.
                    if (downY >= ry && downY <= ry + rlMenu.getHeight() && downX >= rx) {
                        isTouchButton = true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float x = e.getX();
                    float y = e.getY();
                    if (!isShowMenu) {
                        //菜单隐藏状态
                        if (isTouchButton && Math.abs(y - downY) > 15) {
                            isMove = true;
                            float newY = e.getY() - rlMenu.getHeight() / 2f;
                            if (newY <= 0) {
                                newY = 0;
                                rlMenu.setY(newY);
                            } else if (newY >= getBottom() - rlMenu.getHeight()) {
                                newY = getBottom() - rlMenu.getHeight();
                                rlMenu.setY(newY);
                            } else {
                                rlMenu.setY(newY);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The toggle follows the strip's visibility, not isShowMenu. Before a show,
                    // the handle snaps back to menuY, which undoes any earlier drag.
                    if (isTouchButton && !isMove) {
                        //按钮点击事件
                        if (llMenus.getVisibility() == VISIBLE) {
                            //1、菜单是显示的，点击影藏
                            hideMenus();
                        } else {
                            //2、菜单是影藏的，点击显示
                            rlMenu.setY(menuY);
                            showMenus();
                        }
                    } else {
                        //处理菜单拉起的点击
                        if (downX <= rlMenu.getX() && llMenus.getVisibility() == VISIBLE && currentTimeMillis - lastCloseMenu > 500) {
                            lastCloseMenu = currentTimeMillis;
                            //菜单显示状态点击屏幕影藏菜单
                            hideMenus();
                        }
                    }
                    downX = downY = 0;
                    isMove = false;
                    isTouchButton = false;
                    break;
            }
            // When this returns false on ACTION_DOWN, rootView receives no further events from
            // that gesture.
            return isShowMenu || isTouchButton;
        }
    }


    /**
     * Removing the Runnable first keeps only one auto-hide pending, 5 s after the latest call.
     */
    private void delayHideMenu() {
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, 5000);
    }


    /**
     * The auto-hide is cancelled so the menu stays open, then any shown layer is dismissed on the
     * next message loop pass.
     */
    protected void showNormalSetting() {
        removeCallbacks(hideRunnable);
        disMissDialog(true);
    }

    /**
     * Utils.resetBitParams runs on a new background thread, not on the UI thread.
     */
    private void resetParams() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Utils.resetBitParams();
            }
        }).start();

    }

    /**
     * Any queued dismissal is removed before posting, so at most one stays pending.
     */
    private void disMissDialog(boolean onlyCancel) {
        removeCallbacks(hideDialogRunnable);
        post(hideDialogRunnable);
    }

    private final Runnable hideDialogRunnable = new Runnable() {
        @Override
        public void run() {
            // Dismisses only a layer that exists and is currently showing.
            if (showLayer != null && showLayer.isShow()) {
                showLayer.dismiss();
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        // Stops the running handle animation and detaches the touch and captured-pointer listeners
        // from rootView.
        super.onDetachedFromWindow();
        animatorSet.cancel();
        if (rootView != null) {
            rootView.setOnTouchListener(null);
            rootView.setOnCapturedPointerListener(null);
        }
    }

    //点击菜单
    public interface OnClickMenuListener {
        void onExit();//退出程序

        /**
         * The keyboard button calls this with true.
         */
        void virtual(boolean isNavigation);
    }
}
