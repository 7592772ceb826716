/*
 * Runs one remote-desktop streaming session. onCreate aborts if RayConfig.gatewayIp is null, picks
 * an orientation and inflates the binding; initView then starts RayStreamView against the
 * serverIp/serverPort intent extras and wires its connection, frame and data callbacks. Connection
 * callbacks drive the loading view, a reconnect dialog armed 8 s after a drop, and
 * ConnectionStatistics, which linkLogReport hands to FlutterAndNativeHelper in onDestroy. Typed
 * text, Delete/Enter, clipboard text and Android navigation keys go out through ConnectJniUtil;
 * clipboard text, screenshots and URLs come back through RayStreamDataListener. EventBus messages
 * and the static RayConfig/StreamConfig fields, shared with other classes, coordinate screen
 * switching, mouse mode, orientation and shutdown.
 */
package com.evralia.sdk;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Process;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.evralia_sdk_flutter.FlutterAndNativeHelper;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.module.qjdesktop.nvstream.jni.ConnectJniUtil;
import com.ray.customkey.config.CacheConfig;
import com.ray.customkey.config.EventBusKey;
import com.ray.customkey.utils.GlobalLayoutListener;
import com.ray.customkey.view.listener.OnClick;
import com.zalbero.sdk.cn.config.RayConfig;
import com.zalbero.sdk.cn.config.ServerType;
import com.zalbero.sdk.cn.config.StreamConfig;
import com.zalbero.sdk.cn.listener.RayStreamConnectListener;
import com.zalbero.sdk.cn.listener.RayStreamDataListener;
import com.zalbero.sdk.cn.media.MediaCodecDecoderRenderer;
import com.zalbero.sdk.cn.util.KeyboardTranslator;
import com.zalbero.sdk.cn.view.RayStreamView;
import com.evralia.sdk.activity.BaseActivity;
import com.evralia.sdk.activity.ShortcutKeySettingsActivity;
import com.evralia.sdk.bean.ConnectionStatistics;
import com.evralia.sdk.config.FunctionEnum;
import com.evralia.sdk.config.EvraliaConfig;
import com.evralia.sdk.databinding.ActivityDesktopBinding;
import com.evralia.sdk.dialog.NoProDialog;
import com.evralia.sdk.utils.ClipboardUtil;
import com.evralia.sdk.utils.LanguageUtil;
import com.evralia.sdk.utils.PhoneUtils;
import com.evralia.sdk.utils.ResUtil;
import com.evralia.sdk.utils.ShortcutsSendUtil;
import com.evralia.sdk.utils.ShortcutsUtils;
import com.evralia.sdk.utils.StaticData;
import com.evralia.sdk.utils.Utils;
import com.evralia.sdk.view.ConnectStateView;
import com.evralia.sdk.view.DialogUtil;
import com.evralia.sdk.view.DiyKeyView;
import com.evralia.sdk.view.MyLoadingView;
import com.evralia.sdk.view.VirtualKeyView;
import com.evralia.sdk.view.floation.CustomFloatView;
import com.evralia.sdk.view.floation.ScreenToolLayout;
import com.evralia.sdk.view.menu.MenuRecyclerView;
import com.evralia.sdk.view.menu.QualityView;
import com.evralia.sdk.view.virtual.VirtualMouseView;
import com.welrarex.core.cache.SP;
import com.welrarex.core.event.EventBusBean;
import com.welrarex.core.event.EventBusUtil;
import com.welrarex.core.log.L;
import com.welrarex.core.util.BitmapUtil;
import com.welrarex.core.util.DateUtil;
import com.welrarex.core.util.ThreadPoolUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DesktopActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = "DesktopActivityTag";
    /**
     * SharedPreferences keys written by onConfigChangeOrientation. The "save" flag says an
     * orientation was recorded, and the other key holds whether it was landscape. onCreate reads
     * them only when system auto-rotate is off.
     */
    public static final String SP_IS_SAVE_LANDSCAPE = "isSaveLandscape";
    public static final String SP_IS_LANDSCAPE = "isLandscape";
    /**
     * Tab index for the system soft input. The shortcut-key tab uses 1 and the virtual keyboard
     * uses 2. The value is persisted under EVRALIA_DESKTOP_KEYBOARD_INDEX so the panel reopens on
     * the last tab.
     */
    public static final int INDEX_KEYBOARD = -1;

    public DialogUtil mDialogUtil;
    private MyLoadingView mMyLoadingView;
    private RayStreamView mRayStreamView;

    private VirtualKeyView mVirtualKeyView;

    private MenuRecyclerView mMenuRecyclerView;
    private View mMenuSoftKeyboard;
    private RadioButton mSystemSoftInputTab;
    private RadioButton mDiyKeyTab;
    private RadioButton mVirtualKeyboardTab;
    private EditText mEditText;

    /**
     * Running totals fed by the decoder callbacks and reConnection, reported once by linkLogReport
     * in onDestroy.
     */
    private final ConnectionStatistics mConnectionStatistics = new ConnectionStatistics();

    private ConnectStateView mConnectStateView;
    /**
     * Created on the thread that constructs the activity, so posted work runs on the main thread.
     * onDestroy clears every pending callback on it.
     */
    private final Handler mHandler = new Handler();
    private QualityView mQualityView;
    public boolean mIsMultiTouchMode;
    private ActivityDesktopBinding mBinding;
    ContentResolver mContentResolver = null;
    private ClipboardUtil mClipboardUtil;
    private Bitmap mDisableMouseBitmap = null;
    private NoProDialog mNoProDialog;
    /**
     * Screen the user last streamed. connectionSuccess compares it with
     * StreamConfig.currentScreenIndex after a reconnect to restore that screen.
     */
    private int mCurrentScreenIndex = StreamConfig.currentScreenIndex;
    private int mIndexKeyboard = INDEX_KEYBOARD;
    /**
     * reConnection counts a disconnect only while this is 0, and resets it to 0 on every call.
     */
    private int mIsBackgroundBackCount = 0;
    /**
     * Set true by every connected callback, failed ones included, and false by reConnection.
     * showReconnectRunnable reads it to decide whether the dialog is still needed.
     */
    private boolean mIsConnected = false;
    /**
     * Posted 8000 ms after a drop and removed on a successful connect. If a connected callback
     * arrived in between, the dialog is skipped.
     */
    private final Runnable showReconnectRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mIsConnected) {
                mDialogUtil.showReconnect();
            }
        }
    };
    private ClipboardManager mClipboardManager;
    /**
     * Last clipboard text sent to the remote side. sendClipText skips sending while the clipboard
     * still holds this exact text.
     */
    private String mLaseString;
    private View mVirtualKeyboardTabView;
    private View mSystemSoftinputTabView;
    private TextView mLayoutDesktopVkKeyTv;
    private View mDiyKeyTabView;
    private DiyKeyView mDiyKeyRv;
    /**
     * True while the remote side has disabled the mouse. Pointer mode and mouse-size changes then
     * redraw the disable icon instead of the normal cursor.
     */
    private boolean mIsShowDisableMouse = false;
    private ActivityResultLauncher<Intent> mDiyKeyLauncher;
    /**
     * Set by userSwitchScreen so switchScreenOrientation does not reapply automatic orientation
     * afterwards. Only the auto-rotate branch of reSetAutoOrientation clears it.
     */
    private boolean mUserSwitchScreen;
    private FrameLayout mMenuIcon;
    /**
     * Separates the first successful connection from later reconnects in connectionSuccess and
     * reSetAutoOrientation.
     */
    private boolean mIsFirstConnect = true;
    /**
     * Whether the first connection landed on screen index 0. connectionSuccess uses it to decide
     * how to restore a screen after reconnecting.
     */
    private boolean mIsFirstMain = true;
    /**
     * These three flags mark the selected keyboard tab: system input, shortcut keys, virtual
     * keyboard. Each tab handler returns early when its own flag is already set. showSoftInput and
     * closeSoftInput clear all three so the next selection runs fully.
     */
    private boolean mIsFirstHRB = false;
    private boolean mIsSecondRB = false;
    private boolean mIsThirdRB = false;
    private ConstraintLayout mCloseSoftInputTabCos;
    /**
     * Written both by the layout listener, with the IME visibility it measures, and by
     * switchSoftKeyboard, with the state it requested.
     */
    private boolean mIsShowKeyBoard = false;
    /**
     * Becomes true the first time the layout listener sees the IME. Until then onGlobalLayout
     * skips all bottom-offset work.
     */
    private boolean mIsFirstShowKeyBoard;
    /**
     * Set when onCreate finishes early for lack of session config. onDestroy then skips saving
     * shortcut data.
     */
    private boolean mIsSystemKillRecover;
    /**
     * Last offset passed to setBottomMoveUpOffsetY, so an unchanged value is not sent again on
     * each layout pass.
     */
    private int mBottomOffsetY;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the static video size so the new stream starts without dimensions left over from
        // an earlier session.
        resetSurfaceParams();
        // finish() only schedules closing the activity, so the rest of onCreate still runs in that
        // case.
        isSystemKillRecover();
        Utils.fixHonorBg(this);

        L.i(TAG, "onCreate " + this + " process id " + Process.myPid());

        // Must run before any orientation is requested, because it reads the orientation the
        // activity was created in.
        checkCurrentScreen();

        // Multi-window or a phone server forces portrait. Otherwise, when auto-rotate is off, the
        // saved orientation is used, or landscape if none was saved. When auto-rotate is on,
        // nothing is requested here.
        if (isInMultiWindowMode() || Utils.isPhoneServerType()) {
            setOrientationLandscape(false);
        } else {
            if (!getIsAutoRotate()) {
                if (SP.getBoolean(SP_IS_SAVE_LANDSCAPE, false)) {
                    setOrientationLandscape(SP.getBoolean(SP_IS_LANDSCAPE, true));
                } else {
                    setOrientationLandscape(true);
                }
            }
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mBinding = ActivityDesktopBinding.inflate(getLayoutInflater());
        mBinding.setActivity(this);
        setContentView(mBinding.getRoot());

        initView();
        resetTouchType();

        // Restores the last keyboard tab. It defaults to the system soft input when nothing was
        // saved.
        mIndexKeyboard = SP.getInt(StaticData.EVRALIA_DESKTOP_KEYBOARD_INDEX, INDEX_KEYBOARD);
        //锁定小键盘
        ConnectJniUtil.numIsLock = true;
        // Hides the navigation bar. The global layout callback applies this again on every
        // keyboard change.
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
        mContentResolver = getContentResolver();
        // Watches the system auto-rotate setting so that toggling it calls reSetAutoOrientation.
        // onDestroy unregisters it.
        mContentResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), true, observer);
        CacheConfig.init(this);

        // AndroidX requires result launchers to be registered before the activity reaches STARTED,
        // so this has to happen in onCreate.
        initActivityResult();
        // Back never finishes the activity directly. It opens the stop-connection dialog instead.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                L.i(TAG, "onBackPressed");
                mDialogUtil.showStopLinkDialogView();
            }
        });

        initLiveDataListener();
    }


    /**
     * true requests landscape and false requests portrait, whatever the parameter name suggests.
     */
    private void setOrientationLandscape(boolean isSecondToolbar) {
        if (isSecondToolbar) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void resetSurfaceParams() {
        RayConfig.videoWidth = 0;
        RayConfig.videoHeight = 0;
    }


    private void initActivityResult() {
        // On return from the shortcut settings screen, the edited shortcuts are saved and the
        // keyboard panel is reopened. startShortcutsActivity closes the panel first, so
        // onKeyboardClick does not return early.
        mDiyKeyLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    L.i(TAG, "onActivityResult  = ", result.getResultCode());
                    ShortcutsUtils.saveData();
                    onKeyboardClick();//重新selectIndex
                });
    }

    /**
     * 判断当前屏幕，屏幕方向
     */
    private void checkCurrentScreen() {
        // Portrait on a non-phone server enables max-scale display. This method only ever sets the
        // flag and never clears it.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT && !Utils.isPhoneServerType()) {
            RayConfig.showMaxScaleScreen = true;
        }
    }

    private void resetTouchType() {
        // Restores the saved touch mode, falling back to the current RayConfig value when none was
        // saved, then records the user's connect settings.
        boolean isTouchTypeOld = SP.getBoolean(StaticData.EVRALIA_DESKTOP_ISTOUCH, RayConfig.isTouchType);
        L.i(TAG, "old isTouchType " + RayConfig.isTouchType + " new isTouchType " + isTouchTypeOld);
        RayConfig.isTouchType = isTouchTypeOld;
        //记录用户的触屏模式
        Utils.recordUserConnectSettings();
    }

    private void isSystemKillRecover() {
        // A null gateway IP means the session config in the statics is gone, so the activity
        // closes instead of streaming.
        if (RayConfig.gatewayIp == null) {
            mIsSystemKillRecover = true;
            L.i(TAG, "isSystemKillRecover == true");
            finish();
        }
    }

    /**
     * Runs on the main thread, so every case may touch views. Each case reacts to one EventBus
     * flag; flags not listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBusBean event) {
        switch (event.flag) {
            // Switches the streamed screen to event.val1. It closes the menu, stores the index in
            // both the static and the field, tells the stream view and the native side, then
            // centres the mouse 500 ms later.
            case -855638081:
                MenuRecyclerView menuRecyclerView = mMenuRecyclerView;
                if (menuRecyclerView != null) {
                    menuRecyclerView.dismiss();
                }
                StreamConfig.currentScreenIndex = event.val1;
                mCurrentScreenIndex = StreamConfig.currentScreenIndex;
                if (mRayStreamView != null) {
                    mRayStreamView.switchScreen();
                }
                ConnectJniUtil.setVideoDataSwitch(StreamConfig.queryDevices, StreamConfig.queryDevices.length);
                mRayStreamView.postDelayed(() -> mRayStreamView.setMouseCenter(), 500);
                break;
            case -855638065:
                finish();
                break;
            case -855639340:
                // val1 equal to 1 means enabled; any other value means disabled.
                mMenuRecyclerView.onPrivateModeResponse(event.val1 == 1);
                break;
            case -855639382:
                // Shows the virtual mouse only in touch mode.
                if (RayConfig.isTouchType) {
                    mBinding.includeScreenView.screenToolLayout.setVirtualMouse(true);
                }
                break;
            case -855639380:
                if (VirtualMouseView.getInstance() != null) {
                    VirtualMouseView.getInstance().setRootViewVisible();
                }
                break;
            case -855639379:
                StreamConfig.userCustomMouseViewEdgeIsShow = false;
                break;
            case -855638049:
                // Stops and destroys the stream, logging any error, and then shows the close
                // dialog whether or not that succeeded.
                try {
                    if (mRayStreamView != null) {
                        mRayStreamView.stopConnection();
                        mRayStreamView.destroy();
                    }
                } catch (Exception e) {
                    L.i(TAG, e.toString());
                }
                mDialogUtil.showCloseLinkAnyLayer();
                break;
            case -855639345:
                // The limit dialog is shown 2000 ms later with no message.
                mRayStreamView.postDelayed(() -> mDialogUtil.alertConnectCountLimited(null), 2000);
                break;
            case -855639316:
                // Destroys the stream view and nulls the field, so later null-guarded calls skip
                // it. An empty message re-posts the finish flag handled above; otherwise the
                // message is shown in the limit dialog.
                String msg = (String) event.obj1;
                if (mRayStreamView != null) {
                    mRayStreamView.removeCallbacks(showReconnectRunnable);
                    mRayStreamView.destroy();
                    mRayStreamView = null;
                }
                if (TextUtils.isEmpty(msg)) {
                    L.i(TAG, "收到关闭连接通知，消息为空时直接退出");
                    EventBusUtil.post(-855638065);
                } else {
                    mDialogUtil.alertConnectCountLimited(msg);
                }
                break;
            case -855638102:
                // Marks the mouse as disabled and draws the disable icon in place of the cursor.
                if (mRayStreamView != null) {
                    mIsShowDisableMouse = true;
                    showDisableMouse();
                }
                break;
            case -855638097:
                // Restores the normal cursor and clears the disabled flag.
                if (mRayStreamView != null) {
                    mRayStreamView.resetHideMouseOnTouchType();
                    mIsShowDisableMouse = false;
                }
                break;
            case -285212711:
                // Passes true when the requested orientation is anything other than landscape.
                mRayStreamView.resetScreenSize(mActivity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                break;
        }
    }

    /**
     * Decodes the icon once and caches it. Each call scales the cached bitmap by
     * RayConfig.mouseScaleValue; if scaling runs out of memory, the unscaled cached bitmap is
     * used.
     */
    private void showDisableMouse() {
        if (mDisableMouseBitmap == null) {
            mDisableMouseBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.evralia_desktop_stopmouse_icon);
        }
        Bitmap disableMouseBitmap = mDisableMouseBitmap;
        try {
            disableMouseBitmap = BitmapUtil.scaleBitmap(disableMouseBitmap, RayConfig.mouseScaleValue, false);
        } catch (OutOfMemoryError e) {
            L.i(TAG, e.toString());
        }
        // A recycled bitmap cannot be drawn, so it is never handed to the stream view.
        if (disableMouseBitmap != null && !disableMouseBitmap.isRecycled()) {
            mRayStreamView.setMouseImage(disableMouseBitmap);
        }
    }


    /**
     * Sends the first clipboard item's text only when it differs from the last text sent. Copying
     * "abc" and resuming twice sends "abc" once. The send runs 500 ms later on mHandler as
     * platform-default-charset bytes. Any clipboard exception is logged and nothing is sent.
     */
    private void sendClipText() {
        if (!EvraliaConfig.isSendClipboard) {
            L.i(TAG, "禁止发送剪切板数据到受控");
            return;
        }
        try {
            if (mClipboardManager != null) {
                ClipData primaryClip = mClipboardManager.getPrimaryClip();
                if (primaryClip != null && primaryClip.getItemCount() > 0) {
                    CharSequence itemText = primaryClip.getItemAt(0).getText();
                    if (itemText != null && !TextUtils.isEmpty(itemText)) {
                        String string = itemText.toString();
                        if (TextUtils.isEmpty(mLaseString) || !mLaseString.equals(string)) {
                            mLaseString = string;
                            mHandler.postDelayed(() -> {
                                byte[] data = string.getBytes();
                                L.i(TAG, "发送剪切板数据=" + string);
                                ConnectJniUtil.sendClipText(data, data.length);
                            }, 500);
                        }
                    }
                }
            }
        } catch (Exception e) {
            L.i(TAG, e.toString());
        }
    }

    private void initView() {
        // Registered first so no flag posted during setup is missed. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mConnectStateView = mBinding.includeScreenView.connectStateLayout;
        mConnectStateView.setConnectData(mConnectionStatistics);
        mLayoutDesktopVkKeyTv = findViewById(R.id.layout_desktop_vk_key_tv);

        mBinding.includeScreenView.menu.setSlideToBorder(true);
        // The menu button is fully opaque (250) while dragged and fades to 130 when released.
        // mMenuIcon is assigned on the next statement, before any drag can start.
        mBinding.includeScreenView.menu.setFloatCallback(new CustomFloatView.FloatCallback() {
            @Override
            public void onStartDrag() {
                L.i(TAG, "start drag");
                mMenuIcon.getBackground().setAlpha(250);
            }

            @Override
            public void onEndDrag() {
                L.i(TAG, "end drag");
                mMenuIcon.getBackground().setAlpha(130);
            }
        });
        mMenuIcon = mBinding.includeScreenView.menu;
        mMenuIcon.getBackground().setAlpha(250);

        mMenuSoftKeyboard = findViewById(R.id.keyboard_top_menu);
        mRayStreamView = findViewById(R.id.rayStreamView);

        mMyLoadingView = new MyLoadingView(this);
        mBinding.loadingContainer.addView(mMyLoadingView);

        mDialogUtil = new DialogUtil(this);
        mClipboardUtil = new ClipboardUtil(this, mHandler);

        mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        mMyLoadingView.startLoading(mBinding.loadingContainer);
        // Cancelling the loading screen ends the whole session.
        mMyLoadingView.findViewById(R.id.evralia_myload_cancel_tv).setOnClickListener(view -> finish());

        mRayStreamView.setVedioStatusCallback(new MediaCodecDecoderRenderer.VedioStatusCallback() {
            @Override
            public void onRealFps(int framesPerSecond, int latencyAverage) {
                // Views are updated through runOnUiThread before touching mConnectStateView.
                runOnUiThread(() -> {
                    String fps = framesPerSecond + "FPS";
                    mConnectStateView.setFrameData(fps);
                });
            }

            @Override
            public void onDecodeTime(int decodeTimeMs, int totalDecodedFrameCount) {
                // The first call reporting decoded frames hides the cover over the stream view.
                if (totalDecodedFrameCount > 0) {
                    mHandler.post(() -> mBinding.streamViewForeground.setVisibility(View.GONE));
                }
                // Adds each reported count to the running total. Calls reporting 3 and then 5
                // leave 8.
                mConnectionStatistics.setTotalDecodedFrameCount(mConnectionStatistics.getTotalDecodedFrameCount() + totalDecodedFrameCount);
            }

            @Override
            public void onCurrentFpsType(int fpsType) {
                // Counts one video frame per callback.
                mConnectionStatistics.setTotalVideoFrameCount(mConnectionStatistics.getTotalVideoFrameCount() + 1);
            }
        });

        String serverIp = getIntent().getStringExtra("serverIp");
        // Port 10000 is used when the intent carries no port extra.
        int serverPort = getIntent().getIntExtra("serverPort", 10000);

        mRayStreamView.start(mActivity, serverIp, serverPort, EvraliaConfig.isControlledAudioAccess);
        mRayStreamView.setUseUnifyMouse(true);
        mRayStreamView.setOnTouchEventListener(motionEvent -> {
            int action = motionEvent.getAction();

            // Lifting a finger anywhere on the stream closes the detail panel, the menu and the
            // game-key top menu. Returning false leaves the event unconsumed.
            if (action == MotionEvent.ACTION_UP) {
                if (mConnectStateView.mIsShowDetail) {
                    mConnectStateView.hideDetail();
                }
                if (mMenuRecyclerView.isShow()) {
                    mMenuRecyclerView.dismiss();
                }
                mBinding.editKeyRoot.hideTopMenu();
                mBinding.mobileMainMenuLayout.setVisibility(View.GONE);
            }
            return false;
        });
        mRayStreamView.setRayStreamConnectListener(new RayStreamConnectListener() {
            @Override
            public void reConnection() {
                // A drop is counted only after the first successful connection and while the
                // session was marked connected, so repeated drops during one outage count once.
                if (!mIsFirstConnect && mIsConnected && mIsBackgroundBackCount == 0) {
                    mConnectionStatistics.setDisconnectNum(mConnectionStatistics.getDisconnectNum() + 1);
                }
                mIsBackgroundBackCount = 0;
                mIsConnected = false;
                mHandler.postDelayed(FlutterAndNativeHelper.INSTANCE::reportConnectionInterruptedError, 1200);
                if (mRayStreamView != null) {
                    mRayStreamView.removeCallbacks(showReconnectRunnable);
                    // Removing before posting keeps at most one pending reconnect dialog, which
                    // appears 8000 ms after the latest drop.
                    mRayStreamView.postDelayed(showReconnectRunnable, 8000);
                }
            }

            @Override
            public void connected(final boolean isSuccess, int errorCode) {
                runOnUiThread(() -> {
                    // Marked connected even on failure, so the pending reconnect runnable will not
                    // show a second dialog.
                    mIsConnected = true;
                    if (isSuccess) {
                        mBinding.keyboardTopMenu.keyboardTopMenuLayout.setVisibility(View.GONE);
                        mBinding.keyboardTopMenu.virtualKeyView.setVisibility(View.GONE);
                        if (mMyLoadingView != null) {
                            mMyLoadingView.loadingFinishDelay();
                            // connectionSuccess runs only inside this null check. mMyLoadingView
                            // is set in initView before the stream starts.
                            connectionSuccess();
                        }
                        // The normal cursor is restored only while the mouse is not disabled and
                        // the server is not a phone.
                        if (!mIsShowDisableMouse && !Utils.isPhoneServerType()) {
                            mRayStreamView.resetHideMouseOnTouchType();
                        }
                        mIsBackgroundBackCount = 0;
                    } else {
                        mDialogUtil.showReconnect();
                    }
                    Utils.switchThreeMouse(RayConfig.sIs3DCursorMode);
                });
            }

            @Override
            public void loginOtherDevices() {
            }
        });
        // Registered statically on ConnectJniUtil, so it outlives nothing but this activity's own
        // references. All three receivers are gated by EvraliaConfig.isReveiceClipboard.
        ConnectJniUtil.setRayStreamDataListener(new RayStreamDataListener() {
            @Override
            public void receiveScreenShot(Bitmap bitmap) {
                if (!EvraliaConfig.isReveiceClipboard) {
                    L.i(TAG, "禁止接收对端（受控）的剪切板数据");
                    return;
                }
                // Saving happens on a pool thread. The file goes to the app's external files
                // directory, named by the current formatted time with a .jpg suffix.
                ThreadPoolUtil.getInstance().newThread(() -> {
                    String savePath = getExternalFilesDir(null) + File.separator + DateUtil.getFormatNowTime() + ".jpg";
                    if (BitmapUtil.saveBitmap(mActivity, bitmap, savePath)) {
                        L.i(TAG, "save success");
                    }
                });
            }

            @Override
            public void receiveClipBoard(String s) {
                if (!EvraliaConfig.isReveiceClipboard) {
                    L.i(TAG, "禁止接收对端（受控）的剪切板数据");
                    return;
                }
                if (!TextUtils.isEmpty(s)) {
                    try {
                        ClipData mClip = ClipData.newPlainText("Label", s);
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setPrimaryClip(mClip);
                    } catch (Exception e) {
                        L.i(TAG, e.toString());
                    }
                }
            }

            @Override
            public void receiveUrlMessage(byte[] data, int length) {
                // The same receive flag also gates URLs.
                if (!EvraliaConfig.isReveiceClipboard) {
                    L.i(TAG, "禁止接收对端（受控）的剪切板数据");
                    return;
                }
                if (length == 0) {
                    return;
                }
                try {
                    // Copies only the first length bytes and decodes them with the platform
                    // default charset. A length larger than the array throws and is logged.
                    byte[] bytes = new byte[length];
                    System.arraycopy(data, 0, bytes, 0, bytes.length);
                    String url = new String(bytes);
                    Log.i("---", "接收到信息 url：" + url);
                    Uri content_url = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing component and selector leaves resolution to the view action, URI
                    // and browsable category. Having no matching app throws and is only logged.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                    L.i(TAG, e.toString());
                }
            }

            @Override
            public void receiveUserCustomerMessage(byte[] data, int length) {

            }
        });
        addGlobalLayoutListener();

        // Phone servers get the mobile menu. iOS servers hide the Android navigation menu.
        if (Utils.isPhoneServerType()) {
            mBinding.mobileMenu.setVisibility(View.VISIBLE);
            mBinding.mobileMenu.setCenterIcon(R.mipmap.tool_menu);
        }
        if (RayConfig.serverType == ServerType.IOS) {
            mBinding.androidBottomMenuLayout.setVisibility(View.GONE);
        }
        mMenuRecyclerView = mBinding.menuView;

        // Must run after mMenuSoftKeyboard is found, because the soft views are looked up inside
        // it.
        initSoftView();
        initCSAWStateListener();
    }

    private void addGlobalLayoutListener() {
        /*
         * 键盘输入框显示时，适配键盘键盘的位置，键盘隐藏时不适配
         */
        mBinding.root.getViewTreeObserver().addOnGlobalLayoutListener(
                new GlobalLayoutListener(mBinding.root, (mIsShowKeyBoard, keyboardHeight, bottomInset, screenHeight) -> {
                    this.mIsShowKeyBoard = mIsShowKeyBoard;
                    if (!mIsFirstShowKeyBoard && mIsShowKeyBoard) {
                        mIsFirstShowKeyBoard = true;
                    }
                    ImmersionBar.with(mActivity)
                            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                            .init();
                    if (!mIsShowKeyBoard) {
                        if (mIndexKeyboard == INDEX_KEYBOARD) {
                            mMenuSoftKeyboard.setVisibility(View.GONE);
                        }
                    }
                    L.i(TAG, "keyboard isShow " + mIsShowKeyBoard + " keyboardHeight " + keyboardHeight + " screenHeight " + screenHeight);
                    RelativeLayout.LayoutParams beanLp = (RelativeLayout.LayoutParams) mBinding.keyboardTopLayout.getLayoutParams();
                    beanLp.bottomMargin = mIsShowKeyBoard ? getScreenHeight() - screenHeight : 0;
                    mBinding.keyboardTopLayout.setLayoutParams(beanLp);
                    L.i(TAG, "keyboard isShow ", mIsShowKeyBoard, " keyboardHeight ", keyboardHeight, " screenHeight ", screenHeight);
                }) {
                    @Override
                    public void onGlobalLayout() {
                        // Offset part of the listener: it computes how far the shortcut bar's top
                        // sits above the root's bottom and shifts the stream up by that much.
                        super.onGlobalLayout();
                        if (!mIsFirstShowKeyBoard) {
                            return;
                        }
                        int diffHeight = 0;
                        //感应键盘头布局
                        if (mBinding.keyboardTopLayout.getVisibility() == View.VISIBLE) {
                            int[] xY = new int[2];
                            mBinding.keyboardTopLayout.getLocationOnScreen(xY);
                            // Distance from the bar's top edge to the root's bottom. It stays 0
                            // when the bar is hidden.
                            diffHeight = DesktopActivity.this.getScreenHeight() - xY[1];
                        }
                        // Only INVISIBLE stops here; a GONE virtual keyboard still lets the offset
                        // be computed.
                        if (mBinding.keyboardTopMenu.virtualKeyView.getVisibility() == View.INVISIBLE) {
                            return;
                        }
                        //偏移量仅等于快捷栏高度加40dp时视为无偏移
                        int topBarHeight = mBinding.customShortcutsBar.getHeight();
                        int keyboardStatusBarHeight = ResUtil.dip2px(40);
                        // A bar resting at its normal height, for example 120 px plus 40 dp (120
                        // px at density 3), gives 240 and is reset to 0.
                        if (diffHeight == topBarHeight + keyboardStatusBarHeight) {
                            diffHeight = 0;
                        }
                        if (mBottomOffsetY == diffHeight) {
                            return;
                        }

                        L.i2("GlobalLayoutListener", "setBottomMoveUpOffsetY ", diffHeight, "mBottomOffsetY ", mBottomOffsetY, topBarHeight, keyboardStatusBarHeight);
                        // The new offset is sent only when it changed since the last layout pass.
                        mRayStreamView.setBottomMoveUpOffsetY(diffHeight);
                        mBottomOffsetY = diffHeight;
                    }
                });
        // Gives the screen tool layout the stream's touch view so tool gestures reach it.
        mBinding.includeScreenView.screenToolLayout.setTouchEventView(mRayStreamView.getTouchEventView());
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mRayStreamView == null) {
            return;
        }
        // Phone servers and game-keyboard mode only re-lay out the overlays and close the quality
        // popup. They skip orientation bookkeeping.
        if (Utils.isPhoneServerType() || RayConfig.sIsGameKeyboard) {
            L.i(TAG, "onConfigurationChanged ");

            mConnectStateView.onOrientationChange();
            mBinding.mobileMenu.onOrientationChange();
            if (mQualityView != null && mQualityView.isShowing()) {
                mQualityView.dismiss();
            }
            return;
        }
        onConfigChangeOrientation(newConfig);
        // Any open keyboard panel is closed after a rotation.
        if (mCloseSoftInputTabCos != null) {
            closeSoftInput();
        }
    }

    private void onConfigChangeOrientation(@NonNull Configuration newConfig) {
        L.i(TAG, "onConfigChangeOrientation");
        // Both orientations set the saved flag so a later onCreate restores them when auto-rotate
        // is off. A landscape change in multi-window is forced back to portrait and saved as
        // portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            SP.setBoolean(SP_IS_SAVE_LANDSCAPE, true);
            if (isInMultiWindowMode()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                RayConfig.showMaxScaleScreen = true;
                switchScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                SP.setBoolean(SP_IS_LANDSCAPE, false);
            } else {
                SP.setBoolean(SP_IS_LANDSCAPE, true);
                RayConfig.showMaxScaleScreen = false;
                switchScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            SP.setBoolean(SP_IS_LANDSCAPE, false);
            SP.setBoolean(SP_IS_SAVE_LANDSCAPE, true);
            RayConfig.showMaxScaleScreen = true;
            switchScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocaleList locales = getResources().getConfiguration().getLocales();
        L.i(TAG, "onResume" + locales.get(0).getDisplayLanguage());
        // Since Android 10 only the focused app can read the clipboard, and the 1200 ms delay
        // gives the window time to gain focus after resuming.
        mHandler.postDelayed(this::sendClipText, 1200);
        LanguageUtil.changeAppLanguage(this);
        if (mRayStreamView != null) {
            mRayStreamView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tells other EventBus subscribers that the desktop is pausing.
        EventBusUtil.post(EventBusKey.FLAG_ON_PAUSE);
    }

    public void connectionSuccess() {
        try {
            dismissSoftKeyboardDialog();
            // First connection: it records the starting screen and whether it is index 0, centres
            // the mouse after 1000 ms and starts frame checks.
            if (mIsFirstConnect) {
                mIsFirstConnect = false;
                mCurrentScreenIndex = StreamConfig.currentScreenIndex;
                mIsFirstMain = StreamConfig.currentScreenIndex == 0;
                mHandler.postDelayed(() -> mRayStreamView.setMouseCenter(), 1000);
                mConnectStateView.checkFrameData();
            } else {
                if (mClipboardUtil != null) {
                    mClipboardUtil.sendNewClipText();
                }
                reSetAutoOrientation();
                // After a reconnect on a multi-screen host that now reports a different screen,
                // the earlier screen is restored. If the session did not start on screen 0, a
                // switch event is posted, which runs the full switch in onGetMessage. Otherwise
                // only the static index is reset. Example: started on 1, host reports 0 with two
                // screens, so a switch to 1 is posted.
                if (mCurrentScreenIndex != -1
                        && StreamConfig.currentScreenIndex != mCurrentScreenIndex
                        && StreamConfig.queryDevices.length > 1) {
                    if (!mIsFirstMain) {
                        StreamConfig.currentScreenIndex = mCurrentScreenIndex;
                        EventBusUtil.post(-855638081, StreamConfig.currentScreenIndex);
                    } else {
                        StreamConfig.currentScreenIndex = mCurrentScreenIndex;
                    }
                } else {
                    // With a single screen, or no difference, the host's screen is adopted.
                    mCurrentScreenIndex = StreamConfig.currentScreenIndex;
                }
                // Touch mode is reapplied when the custom mouse edge is still marked shown.
                if (StreamConfig.userCustomMouseViewEdgeIsShow && RayConfig.isTouchType) {
                    setTouchMode();
                }
            }
            // These steps run for the first connection and every reconnect. An exception anywhere
            // above is logged and skips the rest.
            sendClipText();
            mRayStreamView.removeCallbacks(showReconnectRunnable);
            if (mDialogUtil != null) {
                mDialogUtil.dismissDialog();
            }
            mConnectStateView.startUpdateData();
        } catch (Exception e) {
            L.i(TAG, e.toString());
        }
    }

    @Override
    protected void onDestroy() {
        // Shortcuts are saved only for a real session, not when onCreate closed early.
        if (!mIsSystemKillRecover) {
            ShortcutsUtils.saveData();
        }
        FlutterAndNativeHelper.INSTANCE.evraliaStop();
        // Statistics are reported before super.onDestroy and before any view is torn down.
        linkLogReport();
        super.onDestroy();
        // Cleanup shares one try block, so the first exception skips every later step.
        try {
            if (mContentResolver != null) {
                mContentResolver.unregisterContentObserver(observer);
            }
            L.i(TAG, "----desktop onDestroy----" + mConnectionStatistics);
            SP.save(StaticData.EVRALIA_DESKTOP_KEYBOARD_INDEX, mIndexKeyboard);
            // The cast to int drops any fraction of the mouse scale before saving.
            SP.save(StaticData.EVRALIA_DESKTOP_MOUSE_SCALEVALUE, (int) RayConfig.mouseScaleValue);
            mVirtualKeyView.cancelCombKey();
            ShortcutsSendUtil.resetDiyKey();
            if (mRayStreamView != null) {
                mRayStreamView.removeCallbacks(showReconnectRunnable);
                mRayStreamView.destroy();
            }
            if (mEditText != null) {
                mEditText.removeTextChangedListener(textWatcherLandscape);
            }
            mHandler.removeCallbacksAndMessages(null);
            EventBus.getDefault().unregister(this);
            dismissSoftKeyboardDialog();
            mMenuRecyclerView.dismiss();
            if (mDialogUtil != null) {
                mDialogUtil.destroy();
            }

            if (mDisableMouseBitmap != null) {
                mDisableMouseBitmap.recycle();
                mDisableMouseBitmap = null;
            }
            VirtualMouseView.myMouseView = null;
        } catch (Exception e) {
            L.i(TAG, e.toString());
        }
        // Outside the try, so game-keyboard mode is always cleared for the next session.
        RayConfig.sIsGameKeyboard = false;
    }

    private void linkLogReport() {
        HashMap<Object, Object> data = new HashMap<>();
        data.put("deviceCode", mConnectionStatistics.getDeviceCode());
        data.put("totalVideoFrameCount", mConnectionStatistics.getTotalVideoFrameCount());
        data.put("totalDecodedFrameCount", mConnectionStatistics.getTotalDecodedFrameCount());
        data.put("averageLatency", mConnectionStatistics.getAverageLatency());
        data.put("maxLatency", mConnectionStatistics.getMaxLatency());
        data.put("minLatency", mConnectionStatistics.getMinLatency());
        data.put("runningTime", mConnectionStatistics.getRunningTime());
        data.put("disconnectNum", mConnectionStatistics.getDisconnectNum());
        FlutterAndNativeHelper.INSTANCE.recordConnectionStatisticsSettings(data);
    }

    public void userSwitchScreen(int screenOrientation) {
        // A user choice pins the orientation: switchScreenOrientation then skips
        // reSetAutoOrientation until auto-rotate clears the flag.
        mUserSwitchScreen = true;
        switchScreenOrientation(screenOrientation);
    }

    public void switchScreenOrientation(int screenOrientation) {
        L.i(TAG, "switchScreenOrientation");
        // Phone servers keep their own orientation and ignore this call.
        if (Utils.isPhoneServerType()) {
            return;
        }
        // Landscape renders with ROTATION_0 and hides the top-left rect; portrait uses ROTATION_90
        // and shows it. Any other value only does the common steps below. The overlays re-lay out
        // 200 ms later.
        if (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE == screenOrientation) {
            // 屏幕为横屏
            RayConfig.isHorScreen = true;
            mRayStreamView.resetScreenSize(true, Surface.ROTATION_0);
            RayConfig.showLeftTopRect = false;
            mHandler.postDelayed(this::onOrientationChange, 200);
        } else if (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT == screenOrientation) {
            //屏幕为竖屏
            RayConfig.isHorScreen = false;
            mRayStreamView.resetScreenSize(false, Surface.ROTATION_90);
            RayConfig.showLeftTopRect = true;
            mHandler.postDelayed(this::onOrientationChange, 200);
        }
        if (mMenuRecyclerView != null) {
            mMenuRecyclerView.dismiss();
        }
        mBinding.mobileMainMenuLayout.setVisibility(View.GONE);
        // Centring waits 500 ms for the resized surface.
        mRayStreamView.postDelayed(() -> mRayStreamView.setMouseCenter(), 500);
        if (mUserSwitchScreen) {
            return;
        }
        reSetAutoOrientation();
    }

    private void onOrientationChange() {
        mBinding.includeScreenView.screenToolLayout.onOrientationChange();
        mMenuIcon.getBackground().setAlpha(250);
    }

    public void reSetAutoOrientation() {
        L.i(TAG, "reSetAutoOrientation");
        if (mRayStreamView == null) {
            return;
        }
        // Runs 100 ms later and applies the first matching rule: phone server or multi-window
        // means portrait; game keyboard or multi-touch means landscape; auto-rotate on means
        // unspecified, which also clears the user pin; otherwise landscape only before the first
        // connection. Past that, the current request is kept.
        mRayStreamView.postDelayed(() -> {
            if (Utils.isPhoneServerType() || isInMultiWindowMode()) {
                setOrientationLandscape(false);
                return;
            }
            if (RayConfig.sIsGameKeyboard || mIsMultiTouchMode) {
                setOrientationLandscape(true);
                return;
            }
            L.i(TAG, "set auto orientation", getIsAutoRotate());
            if (getIsAutoRotate()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                mUserSwitchScreen = false;
            } else if (mIsFirstConnect) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }, 100);
    }

    private boolean getIsAutoRotate() {
        // The setting reads 1 when auto-rotate is on. It defaults to 0 when the setting is
        // missing.
        return Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1 ? true : false;
    }

    /**
     * The Handler is built during construction on the main thread, so onChange runs there.
     */
    ContentObserver observer = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            L.i(TAG, "ACCELEROMETER_ROTATION change");
            reSetAutoOrientation();
        }
    };

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.mobile_stop_link_iv) {
            mDialogUtil.showStopLinkDialogView();
        } else if (i == R.id.android_mobile_bottom_menu_layout) {
            // Toggles the Android navigation menu together with its check icon.
            boolean isShowMob2PhoneTopMenuLayout = mBinding.androidMenuLayout.getVisibility() == View.VISIBLE;
            mBinding.androidMenuLayout.setVisibility(isShowMob2PhoneTopMenuLayout ? View.GONE : View.VISIBLE);
            mBinding.androidBottomMenuCheckIv.setVisibility(isShowMob2PhoneTopMenuLayout ? View.GONE : View.VISIBLE);
        } else if (i == R.id.mobile_menu) {
            if (mBinding.mobileMainMenuLayout.getVisibility() == View.VISIBLE) {
                mBinding.mobileMainMenuLayout.setVisibility(View.GONE);
            } else {
                mBinding.mobileMainMenuLayout.setVisibility(View.VISIBLE);
            }
        } else if (i == R.id.mobile_quality_layout) {
            // A new popup is built on every click. The highlight icon is set in a posted task
            // after the language refresh, and the dismiss listener removes itself before restoring
            // the normal icon.
            mQualityView = new QualityView(this);
            mQualityView.show(v);
            mHandler.post(() -> {
                LanguageUtil.changeAppLanguage(mActivity);
                mBinding.mobileQualityIv.setImageResource(R.mipmap.icon_menu_quality_highlight);
            });
            mQualityView.setOnDismissListener(() -> {
                mQualityView.setOnDismissListener(null);
                mBinding.mobileQualityIv.setImageResource(R.mipmap.icon_menu_quality);
            });
        } else if (i == R.id.mobile_network_iv) {
            // The check icon's visibility doubles as the toggle state for the connection detail
            // view.
            if (mBinding.mobileNetworkCheckIv.getVisibility() == View.VISIBLE) {
                mBinding.mobileNetworkCheckIv.setVisibility(View.GONE);
                mConnectStateView.hideSelfView();
            } else {
                mBinding.mobileNetworkCheckIv.setVisibility(View.VISIBLE);
                mConnectStateView.showSelfView();
            }
        } else if (i == R.id.android_controlledtask_menu_iv) {
            // Each Android navigation key is sent as a press (0) followed at once by a release
            // (1).
            ConnectJniUtil.mobileSendKeyboard(KeyEvent.KEYCODE_APP_SWITCH, (byte) 0, 0);
            ConnectJniUtil.mobileSendKeyboard(KeyEvent.KEYCODE_APP_SWITCH, (byte) 1, 0);
        } else if (i == R.id.android_controlled_home_iv) {
            ConnectJniUtil.mobileSendKeyboard(KeyEvent.KEYCODE_HOME, (byte) 0, 0);
            ConnectJniUtil.mobileSendKeyboard(KeyEvent.KEYCODE_HOME, (byte) 1, 0);
        } else if (i == R.id.android_controlled_back_iv) {
            ConnectJniUtil.mobileSendKeyboard(KeyEvent.KEYCODE_BACK, (byte) 0, 0);
            ConnectJniUtil.mobileSendKeyboard(KeyEvent.KEYCODE_BACK, (byte) 1, 0);
        }
    }

    private void dismissSoftKeyboardDialog() {
        // Closes the menu and the keyboard panel, hiding the IME if the panel was open. It then
        // empties and unfocuses the input box and detaches its watcher; while still attached, the
        // watcher ignores the empty text, so nothing is sent.
        mMenuRecyclerView.dismiss();
        if (mMenuSoftKeyboard != null && mMenuSoftKeyboard.getVisibility() == View.VISIBLE) {
            mMenuSoftKeyboard.setVisibility(View.GONE);
            switchSoftKeyboard(false);
        }
        if (mEditText != null) {
            mEditText.setText("");
            mEditText.clearFocus();
            mEditText.removeTextChangedListener(textWatcherLandscape);
        }
    }

    private void showSoftInput() {
        L.i(TAG, "showSoftInput " + mIndexKeyboard);
        // Runs the dismiss first so the watcher is removed before being added again and is never
        // attached twice.
        dismissSoftKeyboardDialog();
        // The tab flags are cleared so the restored tab's handler does not return early.
        mIsFirstHRB = false;
        mIsSecondRB = false;
        mIsThirdRB = false;
        mBinding.keyboardTopLayout.setVisibility(View.VISIBLE);
        mMenuSoftKeyboard.setVisibility(View.VISIBLE);
        mEditText.addTextChangedListener(textWatcherLandscape);
        mEditText.setText("");
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        // 1 opens the shortcut tab, 2 the virtual keyboard, and any other value the system soft
        // input.
        if (mIndexKeyboard == 1) {
            onClickDiyKeyTab();
        } else if (mIndexKeyboard == 2) {
            onClickVirtualTab();
        } else {
            onClickSoftInputTab();
        }
    }

    private void initSoftView() {
        mVirtualKeyView = mBinding.keyboardTopMenu.virtualKeyView;
        mEditText = mBinding.keyboardTopMenu.editText;
        mSystemSoftInputTab = mBinding.keyboardTopMenu.softInputTab;
        mDiyKeyTab = mMenuSoftKeyboard.findViewById(R.id.diy_key_tab);
        mVirtualKeyboardTab = mMenuSoftKeyboard.findViewById(R.id.virtual_tab);
        mSystemSoftinputTabView = mMenuSoftKeyboard.findViewById(R.id.evralia_desktop_system_softinput_tab_view);
        mDiyKeyTabView = mMenuSoftKeyboard.findViewById(R.id.evralia_desktop_diykey_tab_view);
        mVirtualKeyboardTabView = mMenuSoftKeyboard.findViewById(R.id.evralia_desktop_virtual_keyboard_tab_view);
        mDiyKeyRv = mMenuSoftKeyboard.findViewById(R.id.evralia_desktop_diykey_rv);

        mCloseSoftInputTabCos = mMenuSoftKeyboard.findViewById(R.id.evralia_desktop_close_softinput_tab_cos);

        mEditText.setOnKeyListener((v, keyCode, event) -> {
            //删除键按下与抬起都转发到远端
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                ConnectJniUtil.sendKeyboard(KeyboardTranslator.translate(KeyEvent.KEYCODE_DEL), (byte) 3, (byte) 0);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP) {
                ConnectJniUtil.sendKeyboard(KeyboardTranslator.translate(KeyEvent.KEYCODE_DEL), (byte) 4, (byte) 0);
                return true;
            }
            return false;
        });
        // Single-line scrolling is turned off except on devices matched by the PhoneUtils check.
        if (!PhoneUtils.isVivo()) {
            mEditText.setHorizontallyScrolling(false);
        }
        mEditText.setOnEditorActionListener((v, actionId, event) -> {
            try {
                // On devices matched by this PhoneUtils check, DONE is rewritten to 0, which still
                // falls into the Enter branch below.
                if (PhoneUtils.isXiaomi() && actionId == EditorInfo.IME_ACTION_DONE) {
                    actionId = 0;
                }
                // An IME action with no key event sends Enter press and release together. A
                // hardware Enter sends press on key down and release on the later key up.
                // Consuming both keeps a newline out of the box.
                if ((actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == 0) && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                    ConnectJniUtil.sendKeyboard(KeyboardTranslator.translate(KeyEvent.KEYCODE_ENTER), (byte) 3, (byte) 0);
                    if (event == null) {
                        ConnectJniUtil.sendKeyboard(KeyboardTranslator.translate(KeyEvent.KEYCODE_ENTER), (byte) 4, (byte) 0);
                    }
                    return true;
                }
                if (event != null && (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND || event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == 0) && event.getAction() == KeyEvent.ACTION_UP) {
                    ConnectJniUtil.sendKeyboard(KeyboardTranslator.translate(KeyEvent.KEYCODE_ENTER), (byte) 4, (byte) 0);
                    return true;
                }
            } catch (Exception e) {
                L.i(TAG, e.toString());
            }
            return false;
        });
    }

    /**
     * 使用系统软键盘
     */
    public void onClickSoftInputTab() {
        // Selecting the system tab drops held combination keys and shortcut modifiers, turns off
        // the virtual-key flag and shows the IME.
        if (mIsFirstHRB) {
            return;
        }
        mVirtualKeyView.cancelCombKey();
        mIndexKeyboard = INDEX_KEYBOARD;
        ShortcutsSendUtil.resetDiyKey();
        ConnectJniUtil.macIsVirtureKey = false;
        mIsFirstHRB = true;
        mIsSecondRB = false;
        mIsThirdRB = false;
        mSystemSoftInputTab.setChecked(true);
        mDiyKeyTab.setChecked(false);
        mVirtualKeyboardTab.setChecked(false);
        mLayoutDesktopVkKeyTv.setVisibility(View.GONE);
        mSystemSoftInputTab.setTextColor(ResUtil.getColor(R.color.color_445FFF_40c259));
        mSystemSoftinputTabView.setVisibility(View.VISIBLE);
        mDiyKeyTab.setTextColor(ResUtil.getColor(R.color.evralia_desktop_softinput_506572));
        mVirtualKeyboardTab.setTextColor(ResUtil.getColor(R.color.evralia_desktop_softinput_506572));
        mDiyKeyRv.setVisibility(View.GONE);
        mVirtualKeyView.setVisibility(View.GONE);
        mDiyKeyTabView.setVisibility(View.GONE);
        mVirtualKeyboardTabView.setVisibility(View.GONE);
        switchSoftKeyboard(true);
    }

    /**
     * 显示快捷键
     */
    public void onClickDiyKeyTab() {
        if (mIsSecondRB) {
            return;
        }
        mVirtualKeyView.cancelCombKey();
        ConnectJniUtil.macIsVirtureKey = false;
        mIndexKeyboard = 1;
        ShortcutsSendUtil.resetDiyKey();
        mIsFirstHRB = false;
        mIsThirdRB = false;
        mIsSecondRB = true;
        // While the IME is up, the shortcut panel is drawn 50 ms later, after the hide below has
        // been requested.
        if (mIsShowKeyBoard) {
            mHandler.postDelayed(this::onShowDiyKey, 50);
        } else {
            onShowDiyKey();
        }
        switchSoftKeyboard(false);
    }

    /**
     * 虚拟键盘
     */
    public void onClickVirtualTab() {
        if (mIsThirdRB) {
            return;
        }
        ShortcutsSendUtil.resetDiyKey();
        // Unlike the other tabs, this sets the virtual-key flag and leaves combination keys held.
        ConnectJniUtil.macIsVirtureKey = true;
        mIndexKeyboard = 2;
        mIsFirstHRB = false;
        mIsSecondRB = false;
        mIsThirdRB = true;
        if (mIsShowKeyBoard) {
            mHandler.postDelayed(this::onShowVirtualKeyboard, 50);
        } else {
            onShowVirtualKeyboard();
        }
        switchSoftKeyboard(false);
    }

    public void onShowDiyKey() {
        mDiyKeyTab.setChecked(true);
        mVirtualKeyboardTab.setChecked(false);
        mSystemSoftInputTab.setChecked(false);
        mDiyKeyTab.setTextColor(ResUtil.getColor(R.color.color_445FFF_40c259));
        mDiyKeyTabView.setVisibility(View.VISIBLE);
        mDiyKeyRv.setVisibility(View.VISIBLE);
        mLayoutDesktopVkKeyTv.setVisibility(View.GONE);
        mVirtualKeyView.setVisibility(View.GONE);
        mVirtualKeyboardTabView.setVisibility(View.GONE);
        mSystemSoftInputTab.setTextColor(ResUtil.getColor(R.color.evralia_desktop_softinput_506572));
        mSystemSoftinputTabView.setVisibility(View.GONE);
        mVirtualKeyboardTab.setTextColor(ResUtil.getColor(R.color.evralia_desktop_softinput_506572));
        // The shortcut list lays itself out for the current orientation.
        mDiyKeyRv.show(isHorizontal(), this);
    }

    private void onShowVirtualKeyboard() {
        mDiyKeyTab.setChecked(false);
        mSystemSoftInputTab.setChecked(false);
        mVirtualKeyboardTab.setChecked(true);
        mDiyKeyTab.setTextColor(ResUtil.getColor(R.color.evralia_desktop_softinput_506572));
        mVirtualKeyboardTab.setTextColor(ResUtil.getColor(R.color.color_445FFF_40c259));
        mSystemSoftInputTab.setTextColor(ResUtil.getColor(R.color.evralia_desktop_softinput_506572));
        mSystemSoftinputTabView.setVisibility(View.GONE);
        mDiyKeyTabView.setVisibility(View.GONE);
        mLayoutDesktopVkKeyTv.setVisibility(View.GONE);
        mVirtualKeyboardTabView.setVisibility(View.VISIBLE);
        mVirtualKeyView.show(isHorizontal());

        mDiyKeyTab.setTextColor(ResUtil.getColor(R.color.evralia_desktop_softinput_506572));
    }

    public void closeSoftInput() {
        ConnectJniUtil.macIsVirtureKey = false;
        mVirtualKeyView.cancelCombKey();
        ShortcutsSendUtil.resetDiyKey();
        mMenuSoftKeyboard.setVisibility(View.GONE);
        mLayoutDesktopVkKeyTv.setVisibility(View.GONE);
        mDiyKeyRv.setVisibility(View.GONE);
        // The IME is hidden only when it is believed to be showing. The flags are cleared so the
        // next open reselects a tab in full.
        if (mIsShowKeyBoard) {
            switchSoftKeyboard(false);
        }
        mIsFirstHRB = false;
        mIsSecondRB = false;
        mIsThirdRB = false;
    }

    /**
     * 用户输入在editText事件
     */
    private void editTextChange(CharSequence s) {
        try {
            // Every commit is sent at once as platform-default-charset bytes and the box is
            // emptied. The emptying fires this watcher again with empty text, which the length
            // check ignores. An IME committing "ab" sends 2 bytes.
            if (s != null && s.length() > 0) {
                byte[] byteText = s.toString().getBytes();
                ConnectJniUtil.sendTextData(byteText.length, byteText);
                mEditText.setText("");
            }
        } catch (Exception e) {
            L.e(TAG, "editTextChange error" + e);
        }
    }

    private final TextWatcher textWatcherLandscape = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            editTextChange(s);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void switchSoftKeyboard(boolean isShow) {
        L.i(TAG, "switchSoft " + isShow + " mIsShowKeyBoard " + mIsShowKeyBoard);
        // Requests matching the current state are ignored. Showing needs mEditText to hold focus,
        // which showSoftInput requests first; hiding uses the root's window token.
        if (mIsShowKeyBoard == isShow) {
            return;
        }
        mIsShowKeyBoard = isShow;
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isShow) {
            imm.showSoftInput(mEditText, 0);
        } else {
            imm.hideSoftInputFromWindow(mBinding.getRoot().getWindowToken(), 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        L.i(TAG, "onKeyDown  keyCode = " + keyCode + " event = " + event);
        if (event == null) {
            return false;
        }
        // The stream view gets the key first, and the superclass sees it only if the stream view
        // does not consume it.
        return (mRayStreamView != null && mRayStreamView.onKeyDown(keyCode, event)) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return event != null && (mRayStreamView != null
                && (mRayStreamView.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event)));
    }

    /**
     * 显示菜单
     */
    protected void showMenuLayout(boolean isSecondToolbar) {
        // Acts as a toggle: a second call closes an open menu.
        if (mMenuRecyclerView.isShow()) {
            mMenuRecyclerView.dismiss();
            return;
        }
        mMenuRecyclerView.showMenu(isSecondToolbar, mBinding.menuGuideLayoutParent, mBinding.menuGuideLayout, mBinding.menuGuideGotIt, mBinding.guideIcon);
    }

    public void setTouchMode() {
        L.i(TAG, "onTouchModeClick");
        // Touch mode also turns off the 3D cursor and records the settings.
        StreamConfig.userCustomMouseViewIsShow = true;
        RayConfig.isTouchType = true;
        FlutterAndNativeHelper.INSTANCE.functionReport(FunctionEnum.TOUCHCONTROLMODE);
        refreshScreenTool(true);
        Utils.recordUserConnectSettings();
        RayConfig.sIs3DCursorMode = false;
        Utils.switchThreeMouse(false);
    }


    public void setPointerMode() {
        L.i(TAG, "setPointerMode");
        StreamConfig.userCustomMouseViewIsShow = false;
        RayConfig.isTouchType = false;
        FlutterAndNativeHelper.INSTANCE.functionReport(FunctionEnum.POINTERMODE);
        if (VirtualMouseView.getInstance() != null) VirtualMouseView.getInstance().setVisible(false);
        refreshScreenTool(true);
        mRayStreamView.resetHideMouseOnTouchType();
        // Re-posting the disable flag redraws the disable icon after resetHideMouseOnTouchType
        // reset the cursor.
        if (mIsShowDisableMouse) {
            EventBusUtil.post(-855638102);
        }
        Utils.recordUserConnectSettings();
    }

    public void onMouseSizeChange() {
        // Posted to the stream view, so the redraw happens on its queue after the size change.
        mRayStreamView.post(() -> {
            if (mIsShowDisableMouse) {
                showDisableMouse();
            } else {
                mRayStreamView.resetMouseBitmap();
            }
        });
        Utils.recordUserConnectSettings();
    }

    public void startShortcutsActivity() {
        // Closing first lets the result handler reopen the panel through onKeyboardClick.
        closeSoftInput();
        mDiyKeyLauncher.launch(new Intent(this, ShortcutKeySettingsActivity.class));
    }

    public void showKeyBoardHint(String message) {
        mLayoutDesktopVkKeyTv.setVisibility(View.GONE);
        mLayoutDesktopVkKeyTv.setVisibility(View.VISIBLE);
        mLayoutDesktopVkKeyTv.setText(message);
    }

    public void hideKeyBoardHint() {
        mLayoutDesktopVkKeyTv.setVisibility(View.GONE);
    }

    public int getScreenHeight() {
        // Height of the root view, not the display; it is 0 before the first layout.
        return mBinding.getRoot().getHeight();
    }

    public int getScreenWidth() {
        return mBinding.getRoot().getWidth();
    }


    public void setScreenToolsVisible(boolean isShow) {
        mBinding.screenToolView.show(isShow, isHorizontal());
    }

    public void refreshScreenTool(boolean isShow) {
        mBinding.includeScreenView.screenToolLayout.refreshView(isShow, mIsMultiTouchMode);
    }

    public void refreshScreenToolBg() {
        mBinding.includeScreenView.screenToolLayout.refreshViewBg();
        mBinding.customShortcutsBar.setAlpha(EvraliaConfig.sScreenToosBackgroundAlpha);
    }

    public void showMenuList() {
        showMenuLayout(isHorizontal());
    }

    public void onKeyboardClick() {
        if (mMenuSoftKeyboard.getVisibility() == View.VISIBLE) {
            return;
        }
        if (RayConfig.isTouchType) {
            //触屏模式时如果点键盘就显示虚拟鼠标
            mBinding.includeScreenView.screenToolLayout.setVirtualMouse(true);
        }
        showSoftInput();
    }

    public ScreenToolLayout getScreenToolView() {
        return mBinding.includeScreenView.screenToolLayout;
    }

    public void enterGameMode() {
        // Order matters: the game flag is set before setPointerMode and switchScreenOrientation
        // read it. The game view is posted so it is built after the orientation change is queued.
        RayConfig.sIsGameKeyboard = true;
        RayConfig.sIs3DCursorModeInGameKeyboard = true;
        Utils.switchThreeMouse(true);
        setPointerMode();
        refreshScreenTool(false);
        setIsShowCustomShortcutsBar(false);
        RayConfig.showMaxScaleScreen = false;
        switchScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mHandler.post(this::showGameView);
    }

    private void showGameView() {
        mBinding.editKeyRoot.init(this, mRayStreamView.getTouchEventView());
        mBinding.editKeyRoot.setVisibility(View.VISIBLE);
        mRayStreamView.getTouchEventView().showHideKeys(true);
        mBinding.editKeyRoot.setOnClick(new OnClick() {
            @Override
            public void onClickInput() {
                mBinding.editKeyRoot.hideTopMenu();
                showSoftInput();
            }

            @Override
            public void onClickSettings() {
                L.i(TAG, "onClickSettings");
                refreshScreenTool(false);
                mBinding.gameSetting.setShow(true);
            }

            @Override
            public void onClickExit() {
                L.i(TAG, "onClickExit");
                // Leaving game mode restores the user's own 3D cursor setting, clears the game
                // keys with an empty list and reapplies automatic orientation.
                RayConfig.sIsGameKeyboard = false;
                RayConfig.sIs3DCursorModeInGameKeyboard = false;
                Utils.switchThreeMouse(RayConfig.sIs3DCursorMode);
                mBinding.editKeyRoot.setVisibility(View.GONE);
                mRayStreamView.getTouchEventView().addKeyView(new ArrayList<>(), false);
                refreshScreenTool(true);
                reSetAutoOrientation();
            }

            @Override
            public void onShowKeyboardPage() {
                refreshScreenTool(true);
            }

            @Override
            public void onEditSchemePage() {
                L.i(TAG, "onEditSchemePage");
                refreshScreenTool(false);
            }

            @Override
            public void onEditKeyboardPage() {
                refreshScreenTool(false);
            }
        });
    }

    public boolean isHorizontal() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void goMultiTouchMode() {
        // While set, reSetAutoOrientation forces landscape and refreshView is told multi-touch is
        // active.
        mIsMultiTouchMode = true;
        mMenuRecyclerView.dismiss();
        mBinding.multiTouchView.setVisibility(View.VISIBLE);
        mRayStreamView.changeMultiTouchGameMode(true);
        refreshScreenTool(true);
        setIsShowCustomShortcutsBar(false);
    }

    public void exitMultiTouchMode() {
        mIsMultiTouchMode = false;
        mBinding.multiTouchView.setVisibility(View.GONE);
        mRayStreamView.changeMultiTouchGameMode(false);
        refreshScreenTool(true);
        reSetAutoOrientation();
    }

    public void showNoProDialog(int titleResId, int detailMessageResId, NoProDialog.NoProDialogCallback callback, boolean isMenuDialog) {
        // One dialog instance is created lazily and reused for every call.
        if (mNoProDialog == null) {
            mNoProDialog = new NoProDialog(this);
        }
        mNoProDialog.show(titleResId, detailMessageResId, isMenuDialog, callback);
    }

    public void setIsShowCustomShortcutsBar(boolean isShow) {
        // Only showing makes the top layout visible; hiding leaves it as it is.
        if (isShow) {
            mBinding.keyboardTopLayout.setVisibility(View.VISIBLE);
        }
        mBinding.customShortcutsBar.setIsShow(isShow, isHorizontal());
    }

    private void initCSAWStateListener() {
        // Each modifier LiveData is observed with this activity's lifecycle, so any Win, Shift,
        // Alt, Ctrl or Fn change resyncs the visible key views.
        ShortcutsSendUtil.sIsWinPress.observe(this, b -> syncState());
        ShortcutsSendUtil.sIsShiftPress.observe(this, b -> syncState());
        ShortcutsSendUtil.sIsAltPress.observe(this, b -> syncState());
        ShortcutsSendUtil.sIsCtrlPress.observe(this, b -> syncState());
        ShortcutsSendUtil.sIsFnPress.observe(this, b -> syncState());
    }

    private void syncState() {
        // Only visible views are resynced.
        if (mBinding.customShortcutsBar.getVisibility() == View.VISIBLE) {
            mBinding.customShortcutsBar.syncState();
        }
        if (mBinding.keyboardTopMenu.evraliaDesktopDiykeyRv.getVisibility() == View.VISIBLE) {
            mBinding.keyboardTopMenu.evraliaDesktopDiykeyRv.syncState();
        }
        if (mBinding.keyboardTopMenu.virtualKeyView.getVisibility() == View.VISIBLE) {
            mBinding.keyboardTopMenu.virtualKeyView.syncState();
        }
    }

    private void initLiveDataListener() {
        // The menu list reloads whenever the pending-user LiveData changes.
        EvraliaConfig.sIsPendingUserLiveData.observe(this, b -> mMenuRecyclerView.refreshData());
    }

    public void refreshMenuRecyclerView() {
        mMenuRecyclerView.refreshData();
    }
}
