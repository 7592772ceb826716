/*
 * Base activity for full-screen screens. On creation it drops the title bar, sends volume keys to
 * the music stream and hides the status bar. It also offers helpers that set system UI visibility
 * flags or window attributes to hide the status and navigation bars. hideSystemUi(int) schedules
 * the hideSystemUi runnable on the decor view's handler, so callers can hide the bars again after
 * a delay. The soft keyboard is dismissed on every pause, and mHandler is drained and nulled on
 * destroy.
 */
package com.zalbero.sdk.cn.view;

import android.app.Activity;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.welrarex.core.log.L;
import com.welrarex.core.util.WeakHandler;

public class BaseDeskActivity extends AppCompatActivity {
    private final String TAG="[base 远程桌面]";
    protected Activity mActivity;
    /**
     * Cleared of all callbacks and set to null in onDestroy, so subclasses must not post to it
     * after destruction.
     */
    protected Handler mHandler = new WeakHandler<>(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content view is set, so subclasses should call
        // super.onCreate before setContentView.
        super.onCreate(savedInstanceState);
        mActivity = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        hideStatusBar(this);
    }

    /**
     * Uses non-sticky IMMERSIVE together with LIGHT_STATUS_BAR, unlike the runnable below, which
     * uses IMMERSIVE_STICKY.
     */
    protected void hideSystemUI(){
        // 隐藏顶部状态栏
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    protected final Runnable hideSystemUi = () -> {
        // 多窗口模式下只保持布局稳定，否则全屏沉浸
        if (isInMultiWindowMode()) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    };

    /**
     * mHiderTime is a delay in milliseconds. The decor view's own handler is used; it is null
     * until the view is attached, and then nothing is scheduled. Pending runs are removed first,
     * so repeated calls restart the delay instead of queueing several hides.
     */
    protected void hideSystemUi(int mHiderTime) {
        View mDecorView = getWindow().getDecorView();
        Handler mHandler = mDecorView.getHandler();
        if (mHandler != null) {
            mHandler.removeCallbacks(hideSystemUi);
            mHandler.postDelayed(hideSystemUi, mHiderTime);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the soft keyboard whenever the activity leaves the foreground.
        hideSoftKeyboard();
    }

    //返回true 表示虚拟键盘显示，否则为隐藏
    protected boolean onEvaluateInputViewShown(){
        // True when the device reports no hardware keys or its hardware keyboard is hidden; a
        // connected, open keyboard yields false.
        Configuration config = getResources().getConfiguration();
        return config.keyboard== Configuration.KEYBOARD_NOKEYS || config.hardKeyboardHidden ==Configuration.HARDKEYBOARDHIDDEN_YES;
    }

    /**
     * 隐藏输入法
     */
    protected void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The decor view's window token targets this activity's window rather than one particular
        // view.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 隐藏虚拟导航栏
     */
    protected void hideNavigationBar() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Flags are written both into the window attributes and onto the decor view. The decor
        // call adds IMMERSIVE_STICKY and the layout flags so content draws behind the hidden bars.
        layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // The cutout mode field only exists from Android P, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        window.setAttributes(layoutParams);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Static so it can be applied to any activity; a null activity or window is ignored. Called
     * from onCreate before any content is set.
     */
    public static void hideStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        WindowManager.LayoutParams lp = window.getAttributes();
        // 适配刘海屏
        if (Build.VERSION.SDK_INT >= 28) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        window.setAttributes(lp);
    }

    /**
     * 设置全屏显示
     */
    public void fullScreen(Activity activity,boolean enable) {
        // enable sets short-edges cutout, FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS; false
        // restores the default cutout mode and clears both flags. Changes to lp only take effect
        // through setAttributes at the end.
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (enable) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            lp.flags = lp.flags | WindowManager.LayoutParams.FLAG_FULLSCREEN;
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }else{
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
            lp.flags = lp.flags & (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        window.setAttributes(lp);
    }

    public void hideStatusBarAndNavigationBar(){
        // Pairs the window fullscreen flag with sticky immersive decor flags. Bars hidden here
        // reappear briefly on a swipe and then hide again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View decorView = getWindow().getDecorView();
        int uiOptions =  View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, so nothing runs against the
        // destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        L.i(TAG, "onDestroy");
    }
}
