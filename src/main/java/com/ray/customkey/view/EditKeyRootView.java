/*
 * Hosts the key-editing screen: it inflates a layout holding a top menu, scheme picker, key
 * editor, guide and text field, links them, and feeds the cached on-screen keys into a
 * TouchEventView. While attached, it receives EventBus messages on the main thread that show or
 * hide the view, the top menu and the text field. Making it visible registers a keyboard-height
 * listener, whose results come back as EventBus messages. It also attaches a watcher that sends
 * each typed text to the native connection and then clears the field. init(Activity,
 * TouchEventView) has to run first, since setVisibility, refreshShowKeys and goToEditCurrentScheme
 * use the activity and event view it stores.
 */
package com.ray.customkey.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.module.qjdesktop.nvstream.jni.ConnectJniUtil;
import com.ray.customkey.R;
import com.ray.customkey.config.CacheConfig;
import com.ray.customkey.utils.Keyboard4Utils;
import com.ray.customkey.view.bean.SchemeBean;
import com.ray.customkey.view.listener.OnClick;
import com.zalbero.sdk.cn.bean.ScreenKeyBean;
import com.zalbero.sdk.cn.view.event.TouchEventView;
import com.welrarex.core.event.EventBusBean;
import com.welrarex.core.event.EventBusUtil;
import com.welrarex.core.log.L;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditKeyRootView extends LinearLayout {

    private static final String TAG = "EditKeyRootView";
    private TopMenuView topMenu;
    private GameEditKeyView gameEditKeyView;
    private EditKeySchemeView editKeySchemeView;
    private GuideView guideView;
    private TouchEventView touchEventView;
    private Activity mActivity;
    private EditText editText;

    public EditKeyRootView(Context context) {
        super(context);
        init(context);
    }

    public EditKeyRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditKeyRootView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public EditKeyRootView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_edit_root, this);
        guideView = findViewById(R.id.guideView);
        editText = findViewById(R.id.editText);
        gameEditKeyView = findViewById(R.id.gameEditKeyView);
        topMenu = findViewById(R.id.topMenu);
        editKeySchemeView = findViewById(R.id.editKeySchemeView);
        // Lets the top menu and the guide drive the scheme view and the text field directly.
        topMenu.setEditView(this, editKeySchemeView, editText);
        guideView.setEditKeySchemeView(editKeySchemeView);
    }

    public void init(Activity activity, TouchEventView eventView) {
        mActivity = activity;
        touchEventView = eventView;
        // When the guide will show, the scheme picker stays hidden; otherwise it is shown at once
        // and marked as not entered from a switch.
        if (guideView.checkShow()) {
            setVisibility(VISIBLE);
            editKeySchemeView.setVisibility(View.GONE);
        } else {
            editKeySchemeView.setEnterFromSwitch(false);
            editKeySchemeView.setVisibility(View.VISIBLE);
        }
        gameEditKeyView.setEditView(eventView, editKeySchemeView);
        editKeySchemeView.setEditView(gameEditKeyView, eventView);
        List<ScreenKeyBean> showKeys = CacheConfig.getShowKeys();
        // Loads the cached key list into the event view; refreshShowKeys repeats the same load.
        eventView.addKeyView(showKeys, true);
    }

    public void refreshShowKeys() {
        List<ScreenKeyBean> showKeys = CacheConfig.getShowKeys();
        touchEventView.addKeyView(showKeys, true);
    }

    public void hideTopMenu() {
        // This is the same call that onGetMessage makes for flag -1118717.
        topMenu.showHideMenu(true);
    }

    public void setOnClick(OnClick onClick) {
        topMenu.setOnClick(onClick);
        editKeySchemeView.setOnClick(onClick);
        // One click handler is shared by all three child views.
        gameEditKeyView.setOnClick(onClick);
    }

    public void goToEditCurrentScheme() {
        touchEventView.showHideKeys(false);
        gameEditKeyView.setFromIsHome(true);
        gameEditKeyView.setVisibility(View.VISIBLE);
        SchemeBean schemeBean = new SchemeBean();
        // The copy gets its own list, so edits to the key list do not change the list in
        // CacheConfig.currentScheme, though the ScreenKeyBean objects in both lists are the same
        // instances.
        schemeBean.copy(CacheConfig.currentScheme);
        schemeBean.screenKeyBeans = new ArrayList<>();
        schemeBean.screenKeyBeans.addAll(CacheConfig.currentScheme.screenKeyBeans);
        gameEditKeyView.initSchemeBean(schemeBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBusBean eventBusBean) {
        // ThreadMode.MAIN delivers the message on the main thread, so these view changes are
        // allowed even when the post came from another thread.
        if (eventBusBean.flag == -1118720) {
            setVisibility(View.VISIBLE);
            topMenu.showHideMenu(false);
        } else if (eventBusBean.flag == -1118717) {
            topMenu.showHideMenu(true);
        } else if (eventBusBean.flag == -1118718) {
            editText.setVisibility(GONE);
        } else if (eventBusBean.flag == -1118719) {
            // val1 carries the keyboard height
            if (eventBusBean.val1 == 0) {
                editText.setVisibility(GONE);
            } else if (eventBusBean.val1 > 0) {
                editText.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            // Any earlier registration is removed first, so repeated VISIBLE calls register it
            // only once.
            editText.removeTextChangedListener(textWatcherLandscape);
            editText.addTextChangedListener(textWatcherLandscape);
            //注册键盘显示监听
            Keyboard4Utils.registerKeyboardHeightListener(mActivity,
                    height -> EventBusUtil.post(-1118719,
                            height));
        } else {
            // Any other visibility undoes both registrations made for VISIBLE.
            editText.removeTextChangedListener(textWatcherLandscape);
            //注销键盘显示监听
            Keyboard4Utils.unregisterKeyboardHeightListener(mActivity);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to attachment, so events stop reaching the view once it is
        // detached.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }


    private final TextWatcher textWatcherLandscape = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every change is forwarded, including the one caused by clearing the field.
            editTextChange(s);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void editTextChange(CharSequence s) {
        try {
            if (s != null) {
                // Empty text, such as after the setText("") below, is skipped, so clearing the
                // field sends nothing.
                if (s.length() > 0) {
                    L.i(TAG, "发送文本:" + s);
                    // getBytes uses the platform default charset, which is UTF-8 on Android; the
                    // byte count is passed along with the bytes.
                    byte[] bytes = s.toString().getBytes();
                    ConnectJniUtil.sendTextData(bytes.length, bytes);
                    // Clearing the field means each edit is sent once and the next edit starts
                    // from empty.
                    editText.setText("");
                }
            }
        } catch (Exception e) {
            // Errors from encoding or the native send are logged and swallowed, so typing does not
            // crash the view.
            L.e(TAG, "editTextChange error" + e);
        }
    }
}
