/*
 * Hosts a remote desktop or cloud-phone stream. It shows the decoded video in a SurfaceView with a
 * touch overlay, and turns local key, mouse and gamepad input into messages sent through
 * ConnectJniUtil. start() fills a ConnectBean from RayConfig on a pool thread, waits until the
 * surface exists, then builds the decoder and opens the connection. Video size reports reach
 * onChangeVedioParams, which either lays out at once through resizeChildViews or first rotates the
 * activity through resetScreenSize; resizeChildViews scales the picture on the next layout pass
 * and writes the scale and offsets into StreamConfig and the touch view. Surface callbacks start
 * and stop the data flow, and the connection listener picks touch or mouse mode once connected.
 * Much state is shared through static RayConfig and StreamConfig fields and through volatile flags
 * read across the UI and pool threads.
 */
package com.zalbero.sdk.cn.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.input.InputManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.alibaba.fastjson.JSON;
import com.module.qjdesktop.nvstream.jni.ConnectJniUtil;
import com.module.qjdesktop.nvstream.jni.NvConnectionListener;
import com.module.qjdesktop.nvstream.jni.StreamListener;
import com.zalbero.sdk.cn.R;
import com.zalbero.sdk.cn.bean.ConnectBean;
import com.zalbero.sdk.cn.bean.ScreenKeyBean;
import com.zalbero.sdk.cn.config.RayConfig;
import com.zalbero.sdk.cn.config.ServerType;
import com.zalbero.sdk.cn.config.StreamConfig;
import com.zalbero.sdk.cn.config.bean.VideoParams;
import com.zalbero.sdk.cn.hard.CameraUtil;
import com.zalbero.sdk.cn.hard.TVUtils;
import com.zalbero.sdk.cn.hard.handle.GameHandler;
import com.zalbero.sdk.cn.hard.mouse.MouseUtil;
import com.zalbero.sdk.cn.listener.RayStreamConnectListener;
import com.zalbero.sdk.cn.listener.RayStreamCustomListener;
import com.zalbero.sdk.cn.media.GlMediaCodecDecoderRenderer;
import com.zalbero.sdk.cn.media.GlPreferences;
import com.zalbero.sdk.cn.media.MediaCodecDecoderRenderer;
import com.zalbero.sdk.cn.media.MediaCodecHelper;
import com.zalbero.sdk.cn.media.VideoDecodeInterface;
import com.zalbero.sdk.cn.util.KeyUtil;
import com.zalbero.sdk.cn.util.KeyboardTranslator;
import com.zalbero.sdk.cn.view.event.BaseEventListenerView;
import com.zalbero.sdk.cn.view.event.TouchEventView;
import com.zalbero.sdk.cn.view.event.TouchHelper;
import com.zalbero.sdk.cn.view.opengl.MyGlSurfaceView;
import com.zalbero.sdk.cn.view.watermark.WaterMarkView;
import com.welrarex.core.log.L;
import com.welrarex.core.util.ThreadPoolUtil;
import com.welrarex.core.views.custom.BaseView;

import java.util.Arrays;
import java.util.List;

/**
 * 流化View，用于RaySDK连接显示
 */
public class RayStreamView extends BaseView {
    private final String TAG = "[RayStreamView]";
    /**
     * rlRootView is measured to get the full drawing area; rlSurfaceView is the container whose
     * size and margins resizeChildViews rewrites to place the video.
     */
    private ViewGroup rlRootView, rlSurfaceView;
    private SurfaceView streamView;
    private MyGlSurfaceView glSurfaceView;
    private WaterMarkView mWatermarkView;
    private TouchEventView touchEventView;
    private Activity mActivity;
    private final boolean isUseGlSufraceView = false;
    //内容原始宽度和高度
    private int inputWidth, inputHeight;
    //画布显示的宽度和高度
    private int mShowStreamWidth = RayConfig.videoWidth;
    /**
     * Starts at the configured video size. resizeChildViews overwrites both values first with the
     * scaled on-screen size and then, in max-scale mode, with the 1x canvas size handed to the
     * touch view.
     */
    private int mShowStreamHeight = RayConfig.videoHeight;
    /**
     * Created on the pool thread in start() with address and authentication fields; connectServer
     * adds the video fields just before the JNI connect.
     */
    private ConnectBean connectBean;
    /**
     * Non-null only while a local camera is open. closeCamera nulls it, and the delayed task in
     * openCamera checks it so that only one camera instance exists at a time.
     */
    private CameraUtil cameraUtil;
    private Surface mSurface;
    /**
     * Root size already ordered for the current orientation (landscape keeps width as the larger
     * side). A zero value means not yet measured, and resizeChildViews then measures it again.
     */
    private int mRootViewWidth, mRootViewHeight;
    /**
     * Parsed from the RayConfig.currentAppKeyboard JSON on each start; if parsing throws, it keeps
     * its previous value, which is null on the first start.
     */
    private List<ScreenKeyBean> menuKeyList;
    /**
     * Set as soon as a resize is scheduled and cleared only at the end of the deferred layout
     * callback; resetScreenSize retries every 100 ms while it is true.
     */
    private volatile boolean isResizeViewing = false;
    /**
     * Built only when RayConfig.isUseSdkDecode is set. Every branch that sets a render target
     * tries this renderer first and uses videoDecodeInterface only when it is null.
     */
    private MediaCodecDecoderRenderer decoderRenderer;
    private GlMediaCodecDecoderRenderer glMediaCodecDecoderRenderer;
    private VideoDecodeInterface videoDecodeInterface;
    /**
     * While true, the next onKeyDown copies the local Num, Caps and Scroll lock states into
     * ConnectJniUtil. It is set back to true on connect and on every surface change or destroy, so
     * the lock states are synced again after each of these.
     */
    private volatile boolean isInitKeyState = true;
    private RayStreamConnectListener rayStreamConnectListener;
    private MediaCodecDecoderRenderer.VedioStatusCallback vedioStatusCallback;
    /**
     * Latest holder passed to a surface callback; decoders use it as their render target and
     * destroy() removes the callback through it.
     */
    private SurfaceHolder surfaceHolder;

    public RayStreamView(Context context) {
        super(context);
    }

    public RayStreamView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RayStreamView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the layout and wires the child views, then registers one StreamListener with
     * ConnectJniUtil that reacts to remote requests for orientation, camera, audio recording and
     * cursor position. The surface callback is attached only inside a one-shot global-layout
     * listener, so the root size is captured on the first layout pass. Mouse hot-plug tracking
     * uses the InputManager kept here.
     */
    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_ray_stream, this);
        rlRootView = findViewById(R.id.rlRayRootView);
        rlSurfaceView = findViewById(R.id.rlSurfaceView);
        streamView = findViewById(R.id.surfaceView);
        glSurfaceView = findViewById(R.id.glSurfaceView);
        touchEventView = findViewById(R.id.touchEventView);
        touchEventView.setStreamView(rlSurfaceView);
        mWatermarkView = findViewById(R.id.watermarkView);

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so that this runs only on the first layout pass, not on every
                // relayout.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Keeps a size that resetScreenSize has already set, and fills it only when
                // nothing has set it yet.
                if (mRootViewWidth == 0 && mRootViewHeight == 0) {
                    mRootViewWidth = rlRootView.getMeasuredWidth();
                    mRootViewHeight = rlRootView.getMeasuredHeight();
                }
                streamView.getHolder().addCallback(surfaceCallback);
            }
        });

        ConnectJniUtil.setStreamListener(new StreamListener() {
            // -1 means no camera is open. A repeated openCamera with the same type returns early
            // until the listener's closeCamera sets this back to -1.
            int lastCameraType = -1;

            /**
             * 横竖屏切换
             */
            @Override
            public void screenChanged(boolean isHorScreen) {
                L.i(TAG, "横竖屏切换：isHorScreen=" + isHorScreen);
                // Uses the one-argument overload, so a landscape request maps to
                // SCREEN_ORIENTATION_LANDSCAPE and anything else to portrait.
                resetScreenSize(isHorScreen);
            }

            @Override
            public void openCamera(int cameraType, int width, int height) {
                L.i(TAG, "打开摄像头：lastCameraType=" + lastCameraType + " cameraType=" + cameraType);
                if (lastCameraType == cameraType) {
                    return;
                }
                lastCameraType = cameraType;
                // The camera work is posted so that it runs on the UI thread, after the type has
                // been recorded.
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Inside this Runnable, the call resolves to the listener's own
                        // closeCamera. It therefore also notifies the custom listener and sets
                        // lastCameraType back to -1 before the new camera is opened.
                        closeCamera();
                        L.i(TAG, "打开摄像头：cameraType=" + cameraType);
                        // Type 0 is handed to the host app's custom listener. Any other type opens
                        // a local camera, but only when RayConfig.isAudoSendVideoData is set; type
                        // 1 opens the front camera and every other non-zero type opens the back
                        // one.
                        if (cameraType == 0) {
                            if (rayStreamCustomListener != null) {
                                rayStreamCustomListener.openCamera(cameraType, width, height);
                            }
                        } else {
                            if (RayConfig.isAudoSendVideoData) {
                                // Qualified with RayStreamView.this because the listener declares
                                // its own openCamera with a different signature.
                                RayStreamView.this.openCamera(cameraType == 1, width, height);
                            }
                        }

                    }
                });

            }

            @Override
            public void closeCamera() {
                if (rayStreamCustomListener != null) {
                    rayStreamCustomListener.closeCamera();
                }
                // Closes any camera that RayStreamView itself opened, then clears the dedup state
                // so that the same type can be opened again.
                RayStreamView.this.closeCamera();
                lastCameraType = -1;
            }

            @Override
            public void startRecordAudio() {
                if (rayStreamCustomListener != null) {
                    rayStreamCustomListener.startRecordAudio();
                }
            }

            @Override
            public void stopRecordAudio() {
                if (rayStreamCustomListener != null) {
                    rayStreamCustomListener.stopRecordAudio();
                }
            }

            @Override
            public void onCursorPositionChanged(int x, int y, int ipid) {
                // Cursor updates pass straight to the touch view; nothing here posts them to the
                // UI thread.
                touchEventView.onCursorPositionChanged(x, y, ipid);
            }

        });

        //监听外部输入设备（如鼠标）
        mIm = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
    }

    /**
     * Registered with inputDeviceListener in start and unregistered in destroy, both only when
     * StreamConfig.isConnectMouseInTouchEnable is false, so the two calls stay paired.
     */
    private InputManager mIm;
    /**
     * -1 means no physical mouse is known. The value is set by useMouse or by a device-added
     * event, and removing that same device switches the overlay back to touch mode.
     */
    private int mouseDeviceId = -1;


    /**
     * Decides by name and source. The lower-cased name must contain "mouse", must contain none of
     * the excluded words, and the device must report a mouse or relative-mouse source. For
     * example, "BT Mouse Keyboard" is rejected even though it supports SOURCE_MOUSE.
     */
    private boolean isMouse(InputDevice mDevice) {
        String deviceName = mDevice.getName().toLowerCase();
        boolean supportMouse = mDevice.supportsSource(InputDevice.SOURCE_MOUSE);
        boolean supportMouseRelative = mDevice.supportsSource(InputDevice.SOURCE_MOUSE_RELATIVE);
        L.i(TAG, "--- isMouse --- + name:" + deviceName + " supportMouse= " + supportMouse + " supportMouseRelative =" + supportMouseRelative);
        return deviceName.contains("mouse")
                && !deviceName.contains("keyboard")
                && !deviceName.contains("pen")
                && !deviceName.contains("band")
                && !deviceName.contains("watch")
                && !deviceName.contains("touchpad")
                && (supportMouse || supportMouseRelative);
    }


    /**
     * Posted 500 ms after surfaceChanged when RayConfig.isHideMouse is set, so the mouse is hidden
     * after touchEventView.connectStart has run.
     */
    private final Runnable hideMouseRunnable = new Runnable() {
        @Override
        public void run() {
            MouseUtil.initMouse(false);
        }
    };
    /**
     * True at construction and again after each onResume. surfaceChanged consumes it, so the
     * mouse-reset step runs at most once per resume.
     */
    private boolean isResetMousePoint = true;

    /**
     * 关闭相机
     */
    public void closeCamera() {
        // The null check makes repeated calls harmless, and nulling the field lets openCamera's
        // delayed task create a new instance.
        if (cameraUtil != null) {
            L.i(TAG, "关闭摄像头");
            cameraUtil.closeCamera();
            cameraUtil = null;
        }
    }

    /**
     * 打开本机摄像头推流到远程设备
     *
     * @param isFront true:打开前置摄像头，false:打开后置摄像头
     */
    public void openCamera(final boolean isFront, final int width, final int height) {
        // Any open camera is closed first, and the new one is created 500 ms later. If two calls
        // arrive within that delay, the first task creates the camera and the second sees it
        // non-null and returns, so the second call's size and facing are dropped.
        closeCamera();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cameraUtil != null) {
                    return;
                }
                cameraUtil = new CameraUtil();
                cameraUtil.openCamera(isFront, width, height);
            }
        }, 500);
    }

    /**
     * 是否销毁了
     */
    private boolean isDestroy = false;

    /**
     * The callback is read only when initMediaCodec builds a new renderer, so setting it later
     * does not reach a renderer that already exists.
     */
    public void setVedioStatusCallback(MediaCodecDecoderRenderer.VedioStatusCallback vedioStatusCallback) {
        this.vedioStatusCallback = vedioStatusCallback;
    }

    /**
     * 改变屏幕大小方向
     */
    public synchronized void resetScreenSize(final boolean isHorScreen, int mRequestedOrientation) {
        // mActivity is set on the pool thread in start(), so calls that arrive before that, or
        // after destroy(), are ignored.
        if (isDestroy || mActivity == null) {
            L.i(TAG, "--- resetScreenSize  view已销毁 ---");
            return;
        }
        L.i(TAG, "--- resetScreenSize  start ---");
        // The same arguments are retried every 100 ms until the pending resizeChildViews callback
        // clears isResizeViewing.
        if (isResizeViewing) {
            L.i(TAG, "--- 当前正在重绘，稍后再试 ---");
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    resetScreenSize(isHorScreen, mRequestedOrientation);
                }
            }, 100);
            return;
        }
        // Snapshots the current input and root sizes so that both orientations can be derived from
        // the same pair through max and min.
        final int width = inputWidth;
        final int height = inputHeight;
        final int rootWidth = mRootViewWidth;
        final int rootHeight = mRootViewHeight;
        final boolean finalIsResetKeys;
        if (isHorScreen) {
            // Orientation is requested only when it differs from the current request. The result
            // also tells resizeChildViews whether the key views must be placed again.
            finalIsResetKeys = mActivity.getRequestedOrientation() != mRequestedOrientation;
            if (finalIsResetKeys) {
                mActivity.setRequestedOrientation(mRequestedOrientation);
            }
            // Cloud-phone servers get their sizes straight away, without waiting for a relayout.
            // For example, input 1080x1920 and root 1080x2340 give show 1920x1080 and root
            // 2340x1080 in landscape, and the reverse in portrait.
            if (RayConfig.serverType == ServerType.ANDROID || RayConfig.serverType == ServerType.IOS) {
                //宽高设置都反着来
                mShowStreamWidth = Math.max(width, height);
                mShowStreamHeight = Math.min(width, height);
                mRootViewWidth = Math.max(rootWidth, rootHeight);
                mRootViewHeight = Math.min(rootWidth, rootHeight);
                L.i(TAG, "isHorScreen=" + isHorScreen);
                L.i(TAG, "mRootViewWidth=" + mRootViewWidth + "  mRootViewHeight=" + mRootViewHeight);
                resizeChildViews(finalIsResetKeys, true);
                L.i(TAG, "--- resetScreenSize  end ---");
                return;
            }
        } else {
            finalIsResetKeys = mActivity.getRequestedOrientation() != mRequestedOrientation;
            if (finalIsResetKeys) {
                mActivity.setRequestedOrientation(mRequestedOrientation);
            }
            if (RayConfig.serverType == ServerType.ANDROID || RayConfig.serverType == ServerType.IOS) {
                //宽高设置都反着来
                mShowStreamWidth = Math.min(width, height);
                mShowStreamHeight = Math.max(width, height);
                mRootViewWidth = Math.min(rootWidth, rootHeight);
                mRootViewHeight = Math.max(rootWidth, rootHeight);
                L.i(TAG, "isHorScreen=" + isHorScreen);
                L.i(TAG, "mRootViewWidth=" + mRootViewWidth + "  mRootViewHeight=" + mRootViewHeight);
                resizeChildViews(finalIsResetKeys, true);
                L.i(TAG, "--- resetScreenSize  end ---");
                return;
            }
        }

        // Other servers wait for the layout pass that follows the orientation request, measure the
        // root again, order it by orientation, and only then resize.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int rootWidth = rlRootView.getMeasuredWidth();
                int rootHeight = rlRootView.getMeasuredHeight();
                if (isHorScreen) {
                    mRootViewWidth = Math.max(rootWidth, rootHeight);
                    mRootViewHeight = Math.min(rootWidth, rootHeight);
                } else {
                    mRootViewWidth = Math.min(rootWidth, rootHeight);
                    mRootViewHeight = Math.max(rootWidth, rootHeight);
                }
                L.i(TAG, "isHorScreen=" + isHorScreen);
                L.i(TAG, "mRootViewWidth=" + mRootViewWidth + "  mRootViewHeight=" + mRootViewHeight);
                resizeChildViews(finalIsResetKeys, true);
                L.i(TAG, "--- resetScreenSize  end ---");
                // A check 300 ms later compares the live measured root with the ordered cache. For
                // example, a cache of 2340x1080 against a measured 1080x2340 (rotation not yet
                // applied) runs resetScreenSize again.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int tempWidth = rlRootView.getMeasuredWidth();
                        int tempHeight = rlRootView.getMeasuredHeight();
                        if (mRootViewWidth != tempWidth || mRootViewHeight != tempHeight) {
                            L.i(TAG, "--- 300ms后，宽高与原来不一致，重新设置  ---");
                            resetScreenSize(isHorScreen, mRequestedOrientation);
                        }
                    }
                }, 300);
            }
        });
    }

    /**
     * 改变屏幕大小方向
     */
    public synchronized void resetScreenSize(final boolean isHorScreen) {
        // Maps the boolean to a fixed landscape or portrait request; the two-argument form is
        // called directly when another orientation constant is needed.
        resetScreenSize(isHorScreen, isHorScreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * When a physical, non-virtual mouse is attached, the overlay leaves touch mode through
     * initOnTouch(false). Only removing that same device id restores touch mode; other devices are
     * only logged.
     */
    private final InputManager.InputDeviceListener inputDeviceListener = new InputManager.InputDeviceListener() {
        @Override
        public void onInputDeviceAdded(int deviceId) {
            L.i(TAG, "onInputDeviceAdded deviceId=" + deviceId);
            InputDevice mDevice = InputDevice.getDevice(deviceId);
            if (mDevice != null) {
                L.i(TAG, "onInputDeviceAdded device.getName= " + mDevice.getName() + "isVirtual " + mDevice.isVirtual());
            }
            if (mDevice != null && !mDevice.isVirtual() && isMouse(mDevice)) {
                mouseDeviceId = deviceId;
                touchEventView.initOnTouch(false);
            }
        }

        @Override
        public void onInputDeviceRemoved(int deviceId) {
            L.i2(TAG, "onInputDeviceRemoved deviceId=" + deviceId);
            if (mouseDeviceId == deviceId) {
                touchEventView.initOnTouch(true);
                mouseDeviceId = -1;
            }
        }

        @Override
        public void onInputDeviceChanged(int deviceId) {
            L.i2(TAG, "onInputDeviceChanged");
        }
    };

    /**
     * 开始连接远程
     */
    public void start(final Activity activity, String serverIp, int serverPort, Boolean controlledIsSendAudio) {
        // The rotation is read on the calling thread before any work moves to the pool thread;
        // other stream code reads it from StreamConfig.
        StreamConfig.displayRotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        mWatermarkView.refresh();
        // Hot-plug tracking is skipped when a mouse should still work in touch mode; destroy
        // checks the same flag before unregistering.
        if (!StreamConfig.isConnectMouseInTouchEnable) {
            mIm.registerInputDeviceListener(inputDeviceListener, null);
        }
        L.i("手机信息", "手机名称=" + Settings.Global.getString(activity.getContentResolver(), "device_name"));
        L.i("手机信息", "手机型号=" + Build.MODEL);
        L.i("手机信息", "手机品牌=" + Build.BRAND);
        L.i("手机信息", "厂商名=" + Build.MANUFACTURER);
        L.i("手机信息", "产品名=" + Build.PRODUCT);
        L.i("手机信息", "主板名=" + Build.BOARD);
        L.i("手机信息", "序列号=" + Build.SERIAL);
        L.i("手机信息", "手机Android 版本=" + Build.VERSION.RELEASE);
        L.i("手机信息", "SDK版本号=" + Build.VERSION.SDK_INT);
        L.i("手机信息", "CPU架构=" + System.getProperty("os.arch"));

        L.i("rotation", "rotation=" + StreamConfig.displayRotation);

        // The setup runs on a pool thread because it blocks below. mActivity is assigned here, so
        // resetScreenSize stays a no-op until this thread has run.
        ThreadPoolUtil.getInstance().newThread(new Runnable() {
            @Override
            public void run() {
                mActivity = activity;
                touchEventView.setWindow(activity.getWindow());
                mShowStreamWidth = RayConfig.videoWidth;
                mShowStreamHeight = RayConfig.videoHeight;
                if (RayConfig.serverType == ServerType.ANDROID || RayConfig.serverType == ServerType.IOS) {
                    //安卓不支持拖动窗口
                    StreamConfig.moveIsDragImage = false;
                }
                try {
                    menuKeyList = JSON.parseArray(RayConfig.currentAppKeyboard, ScreenKeyBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MouseUtil.init(activity, touchEventView.getBottomView());
                connectBean = new ConnectBean();
                connectBean.audioCount = controlledIsSendAudio ? 2 : 0;
                String ip;
                int port;
                // Type 1 connects directly without a gateway and clears authRandom, so the auth
                // mode below becomes 0. Type 2 enables the gateway but still dials the given
                // server. Type 0 dials the configured gateway address. Any other value dials the
                // given server and leaves enableGateWay as it was.
                switch (RayConfig.connectType) {
                    case 1:
                        RayConfig.enableGateWay = false;
                        ip = serverIp;
                        port = serverPort;
                        //局域网不需要授权码
                        RayConfig.authRandom = "";
                        break;

                    case 2:
                        RayConfig.enableGateWay = true;
                        ip = serverIp;
                        port = serverPort;
                        break;

                    case 0:
                        RayConfig.enableGateWay = true;
                        ip = RayConfig.gatewayIp;
                        port = RayConfig.gatewayPort;
                        break;

                    default:
                        ip = serverIp;
                        port = serverPort;
                        break;
                }


                connectBean.server_adress = ip;
                connectBean.server_port = port;
                // An empty authRandom always sends mode 0 with empty data1; otherwise the
                // configured mode and random value are sent.
                if (TextUtils.isEmpty(RayConfig.authRandom)) {
                    connectBean.authenticate_mode = 0;
                    connectBean.authenticate_data1 = "";
                } else {
                    connectBean.authenticate_mode = RayConfig.authenticateMode;
                    connectBean.authenticate_data1 = RayConfig.authRandom;
                }
                connectBean.authenticate_data2 = RayConfig.userPassword;
                // With the gateway disabled, the gateway fields in RayConfig are overwritten with
                // the server address, so gateway_tcp is never left holding a previous gateway.
                if (!RayConfig.enableGateWay) {
                    RayConfig.gatewayIp = connectBean.server_adress;
                    RayConfig.gatewayPort = connectBean.server_port;
                }
                connectBean.gateway_tcp = RayConfig.gatewayIp;
                connectBean.gateway_tcp_port = RayConfig.gatewayPort;
                L.i(TAG, "enableGateWay:" + RayConfig.enableGateWay);
                // Only whether an auth value is present is logged, never its content.
                L.i(TAG, "authRandom:" + (TextUtils.isEmpty(RayConfig.authRandom) ? "" : "***"));
                L.i(TAG, "getServer:" + connectBean.server_adress);
                L.i(TAG, "getServerPort:" + connectBean.server_port);
                L.i(TAG, "gatewayIp:" + RayConfig.gatewayIp);
                L.i(TAG, "gateWayPort:" + RayConfig.gatewayPort);
                // Polls every 30 ms until surfaceCreated sets the volatile flag, so connectServer
                // never builds the decoder before a surface exists.
                while (!isSurfaceViewCreated) {
                    SystemClock.sleep(30);
                }
                connectServer();
            }
        });
    }

    /**
     * 根据视频宽高来设置View的大小
     */
    private synchronized void resizeChildViews(final boolean resetTouchKeys, final boolean isResetScreen) {
        // The flag is raised at once so that resetScreenSize defers, but all the work waits for
        // the next global layout pass. synchronized guards only this scheduling step, not the
        // later callback.
        isResizeViewing = true;
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //设置SurfaceView大小，要用的root宽高
                L.i(TAG, "--- resizeChildViews  start ---" + Thread.currentThread().getName());
                // A zero in either cached dimension makes the code measure the root directly
                // instead of using the cache.
                if (mRootViewWidth == 0 || mRootViewHeight == 0) {
                    mRootViewWidth = rlRootView.getMeasuredWidth();
                    mRootViewHeight = rlRootView.getMeasuredHeight();
                }

                //安卓重置屏幕时不按输入宽高设置
                if (RayConfig.serverType != ServerType.ANDROID && RayConfig.serverType != ServerType.IOS || !isResetScreen) {
                    mShowStreamWidth = inputWidth;
                    mShowStreamHeight = inputHeight;
                }
                // The touch view gets the video size before any scaling, so its coordinates match
                // the remote picture.
                touchEventView.setVedioSize(mShowStreamWidth, mShowStreamHeight);
                final int rootWidth = mRootViewWidth;
                final int rootHeight = mRootViewHeight;
                float screenScale = rootWidth / (rootHeight * 1.0f);
                float videoScale = mShowStreamWidth / (mShowStreamHeight * 1.0f);
                float diffScale = Math.abs(screenScale - videoScale);
                L.i(TAG, "屏幕与图片比例差： " + diffScale);
                L.i(TAG, "rootview width=" + rootWidth + "  height=" + rootHeight);
                L.i(TAG, "初始 inputWidth=" + inputWidth + "  inputHeight=" + inputHeight);
                L.i(TAG, "初始 mShowStreamWidth=" + mShowStreamWidth + "  mShowStreamHeight=" + mShowStreamHeight);
                // wS and hS are the factors that would make the video fill the root width or the
                // root height. Choosing the smaller one fits the whole picture, and choosing the
                // larger one covers the whole root.
                float wS = rootWidth / (mShowStreamWidth * 1.0f);
                float hS = rootHeight / (mShowStreamHeight * 1.0f);
                L.i(TAG, "wS=" + wS + "  hS=" + hS);
                int tempMOffsetX = 0, tempMOffsetY = 0;
                // If the aspect ratios match exactly, or scaling is turned off, the container
                // takes the full root size. With scaling off the picture is stretched; for
                // example, video 1920x1080 in root 2340x1080 becomes 2340x1080.
                if (diffScale == 0 || !RayConfig.isScaleSize) {
                    //比例一致，直接全屏
                    mShowStreamWidth = rootWidth;
                    mShowStreamHeight = rootHeight;
                    L.i(TAG, "比例一致，取当前画布分辨率 mShowStreamWidth=" + mShowStreamWidth + "  mShowStreamHeight=" + mShowStreamHeight);
                } else {
                    float scaledWidth;
                    float scaledHeight;
                    // Cover mode uses the larger factor. For example, root 2340x1080 and video
                    // 1920x1080 give wS 1.21875 and hS 1.0, so the size becomes 2340x1316.25. The
                    // centred branch sets offsetY to (1080-1316.25)/2, which truncates to -118.
                    if (RayConfig.showMaxScaleScreen) {
                        //按比例铺满，需要特殊处理
                        if (RayConfig.serverType == ServerType.ANDROID || RayConfig.serverType == ServerType.IOS || !StreamConfig.isEvraLia) {
                            //云手机和软RDP，按较大的比例缩放并居中
                            if (wS < hS) {
                                scaledWidth = mShowStreamWidth * hS;
                                scaledHeight = rootHeight;
                                tempMOffsetX = (int) ((rootWidth - scaledWidth) / 2.0f);
                            } else {
                                scaledWidth = rootWidth;
                                scaledHeight = mShowStreamHeight * wS;
                                tempMOffsetY = (int) ((rootHeight - scaledHeight) / 2.0f);
                            }

                        } else {
                            //按较大的比例缩放，不做偏移
                            if (wS < hS) {
                                scaledWidth = mShowStreamWidth * hS;
                                scaledHeight = rootHeight;
                            } else {
                                scaledWidth = rootWidth;
                                scaledHeight = mShowStreamHeight * wS;
                            }

                        }

                    } else {
                        //先按着原型的比例缩放，显示比较小的
                        if (wS < hS) {
                            scaledWidth = rootWidth;
                            scaledHeight = mShowStreamHeight * wS;
                            tempMOffsetY = (int) ((rootHeight - scaledHeight) / 2.0f);
                        } else {
                            scaledWidth = mShowStreamWidth * hS;
                            scaledHeight = rootHeight;
                            tempMOffsetX = (int) ((rootWidth - scaledWidth) / 2.0f);
                        }

                    }
                    // Truncated to whole pixels, so a height of 1316.25 becomes 1316.
                    mShowStreamWidth = (int) scaledWidth;
                    mShowStreamHeight = (int) scaledHeight;
                    L.i(TAG, "等比变化后 mShowStreamWidth=" + mShowStreamWidth + "  mShowStreamHeight=" + mShowStreamHeight);
                    L.i(TAG, "mOffsetX=" + tempMOffsetX + "  mOffsetY=" + tempMOffsetY);
                }
                L.i(TAG, "当前画布分辨率111 mShowStreamWidth=" + mShowStreamWidth + "  mShowStreamHeight=" + mShowStreamHeight);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rlSurfaceView.getLayoutParams();
                // showLeftTopRect together with cover mode pins the enlarged picture to the
                // top-left corner instead of centring it.
                if (RayConfig.showLeftTopRect && RayConfig.showMaxScaleScreen) {
                    //放大贴到顶部
                    tempMOffsetX = 0;
                    tempMOffsetY = 0;
                }
                params.topMargin = tempMOffsetY;
                params.leftMargin = tempMOffsetX;
                params.width = mShowStreamWidth;
                params.height = mShowStreamHeight;
                rlSurfaceView.setLayoutParams(params);
                L.i(TAG, "初始化 rlSurfaceView setLayoutParams topMargin=" + tempMOffsetY + "  bottomMargin=" + params.bottomMargin +
                        "  leftMargin=" + tempMOffsetX + "  rightMargin=" + params.rightMargin + " width=" + mShowStreamWidth + " height=" + mShowStreamHeight);
                // In cover mode, the scale value is how much larger the shown picture is than the
                // root along the axis where it overflows. The 1x size and centred offsets are then
                // derived from it. Continuing the example, 1316/1080 ≈ 1.2185, which gives a 1x
                // size of 1920x1080 and offsets (210, 0).
                if (RayConfig.showMaxScaleScreen) {
                    if (mShowStreamWidth / (mShowStreamHeight * 1.0f) > screenScale) {
                        //宽度要更大，按宽度缩放
                        StreamConfig.doubleScaleViewScaleValue = mShowStreamWidth / (rootWidth * 1.0f);
                    } else {
                        //按高度缩放
                        StreamConfig.doubleScaleViewScaleValue = mShowStreamHeight / (rootHeight * 1.0f);
                    }
                    mShowStreamWidth = Math.round(params.width / StreamConfig.doubleScaleViewScaleValue);
                    mShowStreamHeight = Math.round(params.height / StreamConfig.doubleScaleViewScaleValue);
                    tempMOffsetX = (rootWidth - mShowStreamWidth) / 2;
                    tempMOffsetY = (rootHeight - mShowStreamHeight) / 2;
                    StreamConfig.doubleScaleViewScaleOffset.x = tempMOffsetX;
                    StreamConfig.doubleScaleViewScaleOffset.y = tempMOffsetY;
                } else {
                    StreamConfig.doubleScaleViewScaleValue = 1;
                    // On this path the margins were just set from the same temporary offsets, so
                    // both differences evaluate to 0.
                    StreamConfig.doubleScaleViewScaleOffset.x = (-params.leftMargin + tempMOffsetX);
                    StreamConfig.doubleScaleViewScaleOffset.y = (-params.topMargin + tempMOffsetY);
                }
                L.i(TAG, "doubleScaleViewScaleValue=" + StreamConfig.doubleScaleViewScaleValue);
                L.i2(TAG, "初始化  doubleScaleViewScaleOffset x=" + StreamConfig.doubleScaleViewScaleOffset.x + "  y=" + StreamConfig.doubleScaleViewScaleOffset.y);
                L.i(TAG, "1倍时画布分辨率 mShowStreamWidth=" + mShowStreamWidth + "  mShowStreamHeight=" + mShowStreamHeight);
                //重置宽度居中，头顶置顶，要重新设置图像渲染位置
                if (decoderRenderer != null) {
                    decoderRenderer.setRenderTarget(surfaceHolder);
                } else {
                    if (videoDecodeInterface != null) {
                        videoDecodeInterface.setRenderTarget(surfaceHolder);
                    }
                }
                // The touch view gets the 1x size and offsets, not the container size, so its
                // coordinate mapping follows the scale stored in StreamConfig.
                touchEventView.setViewSize(mShowStreamWidth, mShowStreamHeight, tempMOffsetX, tempMOffsetY);
                //重置底部的位置，和图片是否拖动有关，重置一下
                touchEventView.resetBottomLoc();
                //添加按键
                if (menuKeyList != null && touchEventView.getNowList().size() == 0 && menuKeyList.size() > 0) {
                    touchEventView.addKeyView(menuKeyList, true);
                }
                //横竖屏切换时，要重设键盘位置
                if (resetTouchKeys && menuKeyList != null && menuKeyList.size() > 0) {
                    touchEventView.addKeyView(menuKeyList, touchEventView.isVisiableKeys);
                }
                touchEventView.resetViewsLoc(mRootViewWidth, mRootViewHeight);
                L.i(TAG, "--- resizeChildViews  end ---");
                // Cleared only here, so any resetScreenSize that arrives while layout is pending
                // waits for this point.
                isResizeViewing = false;
            }
        });
    }

    /**
     * 改变当前的显示屏幕
     *
     * @param videoWidth  屏幕宽
     * @param videoHeight 屏幕高
     */
    public synchronized void onChangeVedioParams(int inputWidth, int inputHeight, int videoWidth, int videoHeight) {
        // Called by the decoder callbacks and by switchScreen. The output size decides whether
        // anything changes, and the input size is what the layout scales from.
        L.i(TAG, "onChangeVedioParams 视频宽高：： inputWidth=", inputWidth, "  inputHeight=", inputHeight, " outputWidth=", videoWidth,
                " outputHeight=", videoHeight);
        // When the output size is unchanged, only the render target is refreshed, from
        // streamView's holder; the layout is left alone and RayConfig is not updated.
        if (checkIsSameVideo(videoWidth, videoHeight)) {
            if (decoderRenderer != null) {
                decoderRenderer.setRenderTarget(streamView.getHolder());
            } else {
                if (videoDecodeInterface != null) {
                    videoDecodeInterface.setRenderTarget(streamView.getHolder());
                }
            }
            L.i(TAG, "width and height is same", RayConfig.videoWidth);
            return;
        }

        // The new sizes are written to RayConfig first, so that checkIsSameVideo compares later
        // reports against them.
        RayConfig.videoWidth = videoWidth;
        RayConfig.videoHeight = videoHeight;
        RayConfig.inputWidth = inputWidth;
        RayConfig.inputHeight = inputHeight;
        this.inputWidth = inputWidth;
        this.inputHeight = inputHeight;
        // PC servers without screen adaptation lay out directly at the input size. Otherwise
        // orientation follows the output aspect: 1920x1080 goes landscape and 1080x1920 goes
        // portrait.
        if (RayConfig.serverType != ServerType.ANDROID && RayConfig.serverType != ServerType.IOS && !RayConfig.screenAdapterInPc) {
            L.i(TAG, "========== 初始化布局  =====");
            mShowStreamWidth = inputWidth;
            mShowStreamHeight = inputHeight;
            resizeChildViews(false, false);
        } else {
            L.i(TAG, "========== 横竖屏切换配置 =====");
            boolean isChangeScreen = videoWidth > videoHeight;
            resetScreenSize(isChangeScreen);
        }
        L.i(TAG, "========== onChangeVedioParams end =====");
    }

    /**
     * Widths must match, and the heights must match too, except that a stored height of 1088 also
     * accepts a reported 1080. For example, stored 1920x1088 and incoming 1920x1080 count as the
     * same video.
     */
    private static boolean checkIsSameVideo(int videoWidth, int videoHeight) {
        return RayConfig.videoWidth == videoWidth && ((RayConfig.videoHeight == 1088 && videoHeight == 1080) || RayConfig.videoHeight == videoHeight);
    }

    /**
     * 视频解码器
     */
    public void setVideoDecodeInterface(VideoDecodeInterface videoDecodeInterface) {
        // With external decoding, initMediaCodec hooks the size callback only if this is already
        // set, so it has to be set before start() reaches connectServer.
        this.videoDecodeInterface = videoDecodeInterface;
    }

    public SurfaceView getStreamView() {
        return streamView;
    }

    public void switchScreen() {
        L.i(TAG, "========== switchScreen ========");
        // An index at or past the end of the list does nothing. Otherwise the stored parameters go
        // through the same path as a decoder size report.
        if (StreamConfig.currentScreenIndex < StreamConfig.videoParams.size()) {
            VideoParams params = StreamConfig.videoParams.get(StreamConfig.currentScreenIndex);
            onChangeVedioParams(params.intput_width, params.intput_height, params.out_width, params.out_height);
        }
    }

    public void setMouseImage(Bitmap bitmap) {
        touchEventView.setCustomMouseBitmap(bitmap);
    }

    /**
     * 鼠标在左上角
     */
    public void setMouseLeftTop() {
        touchEventView.setMouseLeftTop();
    }

    /**
     * 鼠标居中显示
     */
    public void setMouseCenter() {
        touchEventView.setMouseCenter();
    }

    /**
     * 初始化解码器，已有解码器时沿用其参数
     */
    private void initMediaCodec(int vedioWidth, int vedioHeight) {
        // Reads the GL preferences and initializes the codec helper on each call. An existing
        // renderer is stopped, cleaned up and detached first, and its format, size and refresh
        // rate are kept so that the replacement can resume with them.
        L.i(TAG, "========== initMediaCodec1 vedioWidth=" + vedioWidth + "  vedioHeight=" + vedioHeight);
        int initialWidth = 0;
        int initialHeight = 0;
        int initialRenderFormat = 0;
        int refreshRate = 0;
        boolean hasDecoder;
        GlPreferences glPreferences = GlPreferences.readPreferences(mContext);
        MediaCodecHelper.initialize(mContext, glPreferences.glRenderer);
        if (decoderRenderer != null) {
            hasDecoder = true;
            decoderRenderer.prepareForStop();
            decoderRenderer.cleanup();
            // The callback is detached so that the old renderer can no longer forward size changes
            // into this view.
            decoderRenderer.setCallback(null);
            initialWidth = decoderRenderer.getInitialWidth();
            initialHeight = decoderRenderer.getInitialHeight();
            initialRenderFormat = decoderRenderer.getVideoFormat();
            refreshRate = decoderRenderer.getRefreshRate();
        } else {
            hasDecoder = false;
        }
        // Only a size where both values are non-zero overrides the remembered one; connectServer
        // and the surface rebuild both pass 0, 0.
        if (vedioWidth != 0 && vedioHeight != 0) {
            initialWidth = vedioWidth;
            initialHeight = vedioHeight;
        }

        if (RayConfig.isUseSdkDecode) {
            decoderRenderer = new MediaCodecDecoderRenderer(initialHeight);
            // The new renderer draws to the latest holder, which start() guarantees exists because
            // it waits for surfaceCreated.
            decoderRenderer.setRenderTarget(surfaceHolder);
            decoderRenderer.setVedioStatusCallback(vedioStatusCallback);
            decoderRenderer.setCallback(new MediaCodecDecoderRenderer.Callback() {
                @Override
                public void onChangeVedioParams(int inputWidth, int inputHeight, int videoWidth, int videoHeight) {
                    RayStreamView.this.onChangeVedioParams(inputWidth, inputHeight, videoWidth, videoHeight);
                }
            });
            // The JNI bridge gets both the renderer and the connection listener, so connection
            // events reach nvConnectionListener.
            ConnectJniUtil.setupBridge(decoderRenderer, nvConnectionListener);
            // setParams runs only when an older renderer existed; a first build takes its format
            // from the stream instead.
            if (hasDecoder) {
                decoderRenderer.setParams(initialRenderFormat, initialWidth, initialHeight, refreshRate);
            }
        } else {
            if (videoDecodeInterface != null) {
                // With external decoding, the bridge gets no renderer. If no decode interface is
                // set, no bridge is set up at all on this path.
                ConnectJniUtil.setupBridge(null, nvConnectionListener);
                videoDecodeInterface.setCallback(new MediaCodecDecoderRenderer.Callback() {
                    @Override
                    public void onChangeVedioParams(int inputWidth, int inputHeight, int videoWidth, int videoHeight) {
                        RayStreamView.this.onChangeVedioParams(inputWidth, inputHeight, videoWidth, videoHeight);
                    }
                });
            }
        }
    }

    /**
     * 连接远程
     */
    private void connectServer() {
        // Runs on start()'s pool thread once the surface exists. The decoder is built first so
        // that the bridge is in place before the connect call.
        initMediaCodec(0, 0);
        // The stream size, frame rate and bitrate are read from RayConfig at connect time, not at
        // start().
        connectBean.width = RayConfig.videoWidth;
        connectBean.height = RayConfig.videoHeight;
        connectBean.fps = RayConfig.fpsValue;
        connectBean.bitrate = RayConfig.bitValue;
        connectBean.isEvraLia = StreamConfig.isEvraLia;
        connectBean.internalData = StreamConfig.internalData;
        L.i(TAG, "width:" + connectBean.width);
        L.i(TAG, "height:" + connectBean.height);
        L.i(TAG, "开始连接远程");
        //jni连接远程
        ConnectJniUtil.startConnect(connectBean);
    }


    /**
     * Returns true for the first physical device that isMouse accepts and records its id; if none
     * is found, mouseDeviceId keeps its old value.
     */
    private boolean useMouse() {
        L.i(TAG, "--- useMouse ---");
        int[] ids = InputDevice.getDeviceIds();
        //遍历所有的外设，查看有没有鼠标外设
        for (int i = 0; i < ids.length; i++) {
            InputDevice mDevice = InputDevice.getDevice(ids[i]);
            if (mDevice != null && !mDevice.isVirtual() && isMouse(mDevice)) {
                //有鼠标，记录设备ID
                mouseDeviceId = ids[i];
                return true;
            }
        }
        return false;
    }


    /**
     * Only multi-device setups, with more than one query device, use this. Starting passes the
     * query device array itself, and stopping passes an array of the same length with every byte
     * 0.
     */
    private void switchVideoData(boolean isStart) {
        if (StreamConfig.queryDevices != null && StreamConfig.queryDevices.length > 1) {
            L.i(TAG, "switchVideoData isStart =" + isStart + "  " + Arrays.toString(StreamConfig.queryDevices));
            if (isStart) {
                ConnectJniUtil.setVideoDataSwitch(StreamConfig.queryDevices, StreamConfig.queryDevices.length);
            } else {
                //多屏前后台切换
                byte[] values = new byte[StreamConfig.queryDevices.length];
                ConnectJniUtil.setVideoDataSwitch(values, values.length);
            }
        }
    }


    /**
     * isSurfaceDestroyed records whether the previous surface was destroyed, so that
     * surfaceChanged re-attaches the decoder only after a real teardown, not on the first change
     * after creation.
     */
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        private boolean isSurfaceDestroyed;
        // Restarts the data flow 500 ms after a surface comes back, unless a reconnect is in
        // progress. When audio keeps playing in the background it switches video data on again
        // instead of calling startData.
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (isReconnecting) {
                    return;
                }
                L.i2(TAG, " =======  startData ======= ");
                if (RayConfig.sIsPlayAudioInBg) {
                    switchVideoData(true);
                } else {
                    ConnectJniUtil.startData();
                }
            }
        };

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Setting this releases the wait loop in start().
            isSurfaceViewCreated = true;
            L.e(TAG, " =======  surfaceCreated ======= ");
            surfaceHolder = holder;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            L.i(TAG, " =======  surfaceChanged ======= width=" + width + " height=" + height);
            surfaceHolder = holder;
            if (RayConfig.isUseSdkDecode) {
                // Runs only with SDK decoding, an existing renderer, and a surface that was
                // destroyed earlier; for example, when the app returns from the background.
                if (decoderRenderer != null && isSurfaceDestroyed) {
                    L.i(TAG, " =======  surfaceChanged  reset ======= ");
                    //设置失败时重建解码器
                    boolean isError = false;
                    // If the renderer refuses the new holder with IllegalStateException, the
                    // bridge is torn down and a fresh renderer is built, given its format and
                    // started.
                    try {
                        decoderRenderer.setRenderTarget(holder);
                    } catch (IllegalStateException e) {
                        L.i2(TAG, "setRenderTarget", e);
                        isError = true;
                    }
                    if (isError) {
                        ConnectJniUtil.cleanupBridge(false);
                        initMediaCodec(0, 0);
                        if (decoderRenderer != null) {
                            decoderRenderer.initVedioFormat();
                            decoderRenderer.start();
                        }
                    }
                    isInitKeyState = true;
                    // Removing the callback first means that several surface changes within 500 ms
                    // schedule only one data restart.
                    touchEventView.removeCallbacks(runnable);
                    touchEventView.postDelayed(runnable, 500);
                }
            } else {
                //外部解码，重新开始接收数据
                if (videoDecodeInterface != null) {
                    L.i2(TAG, " =======  surfaceChanged  videoDecodeInterface  ======= ");
                    ConnectJniUtil.startData();
                    isInitKeyState = true;
                }
            }

            // With the mouse hidden and events being handled, the touch view's connect-start reset
            // runs once per resume, and the mouse is hidden 500 ms later.
            if (RayConfig.isHideMouse && (touchEventView.isDealEvent && isResetMousePoint)) {
                L.i2(TAG, " =======  surfaceChanged  connectStart ======= ");
                isResetMousePoint = false;
                touchEventView.connectStart();
                touchEventView.postDelayed(hideMouseRunnable, 500);
            }
            isSurfaceDestroyed = false;
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // The flag is cleared so that a later start() waits again. The data flow is paused,
            // either through the per-device switch or through stopData.
            isSurfaceViewCreated = false;
            if (RayConfig.sIsPlayAudioInBg) {
                switchVideoData(false);
            } else {
                ConnectJniUtil.stopData();
            }
            L.e(TAG, " =======  surfaceDestroyed ======= ");
            if (decoderRenderer != null) {
                // The renderer is detached from the dead surface and the decoder is kept, so
                // surfaceChanged can attach it to the next one.
                decoderRenderer.setRenderTarget(null);
                isInitKeyState = true;
            } else {
                if (videoDecodeInterface != null) {
                }
            }
            isSurfaceDestroyed = true;
        }
    };

    /**
     * 停止连接远程
     */
    public void stopConnection() {
        // Stops the remote-driven camera and audio recording in JNI, then tears down the bridge
        // with true, which is the same call destroy() makes.
        ConnectJniUtil.closeCamera();
        ConnectJniUtil.stopRecordAudio();
        ConnectJniUtil.cleanupBridge(true);
    }


    public void onResume() {
        // Arms the one-time mouse reset for the next surfaceChanged.
        isResetMousePoint = true;
    }


    public void setLocationLeftTop() {
        //不需实现
    }

    /**
     * True from a reconnect notice until success, failure or destroy. While true, the delayed
     * startData task in the surface callback does nothing.
     */
    private volatile boolean isReconnecting = false;
    private final NvConnectionListener nvConnectionListener = new NvConnectionListener() {

        @Override
        public void connectionFail(String message, int error) {
            // The listener hears about the failure before the connection is torn down.
            isReconnecting = false;
            if (rayStreamConnectListener != null) {
                rayStreamConnectListener.connected(false, error);
            }
            stopConnection();
        }

        @Override
        public void connectionSuccess() {
            isReconnecting = false;
            L.i(TAG, "connectionSuccess");
            // Audio recording and the bitrate range are started on a pool thread so that the JNI
            // calls do not block the listener's caller.
            ThreadPoolUtil.getInstance().newThread(() -> {
                if (RayConfig.isSendAudio) {
                    ConnectJniUtil.startRecordAudio();
                }

                if (RayConfig.autoBitrate) {
                    ConnectJniUtil.sendVideoSettings(RayConfig.fpsValue, 0, 60);
                    ConnectJniUtil.setVedioBitrateRange(RayConfig.minBitValue, RayConfig.maxBitValue);
                }

            });
            // The mouse view is set up one second later and only for non-mobile servers.
            RayStreamView.this.postDelayed(
                    () -> {
                        if (RayConfig.serverType != ServerType.ANDROID && RayConfig.serverType != ServerType.IOS) {
                            touchEventView.initMouseView();
                        }

                    }, 1000);
            // Input mode is chosen on the UI thread. With the mouse hidden, touch is used unless a
            // physical mouse is present; if isConnectMouseInTouchEnable is set, touch is used
            // regardless. Otherwise the local cursor is shown, and a physical mouse also sets
            // isShowSysMouse.
            post(() -> {
                isInitKeyState = true;
                boolean useMouse = useMouse();
                if (RayConfig.isHideMouse) {
                    //不渲染远程鼠标，监听有没有鼠标接上，没有鼠标才用触屏事件发送
                    MouseUtil.initMouse(false);
                    if (!StreamConfig.isConnectMouseInTouchEnable) {
                        touchEventView.initOnTouch(!useMouse);
                    } else {
                        touchEventView.initOnTouch(true);
                    }

                } else {
                    //本地显示鼠标
                    if (useMouse) {
                        StreamConfig.isShowSysMouse = true;
                    }
                    MouseUtil.showMouse();
                }

                touchEventView.connectStart();
                // Event handling is enabled and the listener is told about success only after the
                // input mode has been set.
                touchEventView.isDealEvent = true;
                if (rayStreamConnectListener != null) {
                    rayStreamConnectListener.connected(true, 0);
                }
            });
        }

        @Override
        public void reConnectioning() {
            isReconnecting = true;
            L.i(TAG, "========== reConnectioning ===========");
            if (rayStreamConnectListener != null) {
                rayStreamConnectListener.reConnection();
            }
        }

        @Override
        public void getMouseBitmap(Bitmap bitmap, int halfW, int halfH, boolean showMouseCursor, boolean isMouseWidthHeightChange, boolean isAlwaysInCenter) {
            // Posted because the bitmap arrives from the connection callback and is applied to
            // views.
            post(() -> {
                MouseUtil.setIsShowMouseCursor(showMouseCursor);
                touchEventView.showMouseImage(bitmap, halfW, halfH, showMouseCursor, isMouseWidthHeightChange, isAlwaysInCenter);
            });

        }

        @Override
        public void loginOtherDevices() {
            if (rayStreamConnectListener != null) {
                rayStreamConnectListener.loginOtherDevices();
            }
        }
    };

    /**
     * Volatile because the pool thread in start() spins on it while the surface callbacks write it
     * on the UI thread.
     */
    private volatile boolean isSurfaceViewCreated = false;

    /**
     * Tears the session down in order: touch handling, JNI, global gamepad and screen state, then
     * decoder release on a pool thread, input listener, mouse, camera and bridge. It resets
     * RayConfig and StreamConfig fields so the next session starts from defaults, and sets
     * isDestroy last so that later resetScreenSize calls return early.
     */
    public void destroy() {
        isReconnecting = false;
        L.i(TAG, "destroy start");
        L.i(TAG, "jni release");
        touchEventView.destroy();
        ConnectJniUtil.release();
        GameHandler.gamepadCount = 0;
        // The remote side is told that no gamepads remain, since the count was just set to 0.
        ConnectJniUtil.sendGamePadUpdate(GameHandler.gamepadCount);
        RayConfig.isConnectGamePad = false;
        StreamConfig.currentScreenIndex = 0;
        RayConfig.currentAppKeyboard = "";
        ThreadPoolUtil.getInstance().newThread(new Runnable() {
            @Override
            public void run() {
                if (decoderRenderer != null) {
                    L.i(TAG, "decoderRenderer destroy");
                    decoderRenderer.prepareForStop();
                    decoderRenderer.cleanup();
                } else {
                    if (videoDecodeInterface != null) {
                        videoDecodeInterface.release();
                    }
                }
            }
        });

        if (!StreamConfig.isConnectMouseInTouchEnable) {
            mIm.unregisterInputDeviceListener(inputDeviceListener);
        }
        L.i(TAG, "MouseUtil destroy");
        MouseUtil.destroy();
        closeCamera();
        L.i(TAG, "cleanupBridge destroy");
        ConnectJniUtil.cleanupBridge(true);
        // surfaceHolder is set only by a surface callback, so the holder may be null if no surface
        // was ever created.
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(surfaceCallback);
        }
        GameHandler.release();
        touchEventView.destroy();
        isDestroy = true;
        L.i(TAG, "destroy end");
    }


    /**
     * 按键DOWN事件回调
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        L.i2(TAG, "onKeyDown=" + event.getKeyCode());
        // Syncs lock states once, on the first key after connecting or after a surface change, so
        // the remote side starts with the local Num, Caps and Scroll lock.
        if (isInitKeyState) {
            //首次按键时同步本地锁定键状态
            isInitKeyState = false;
            ConnectJniUtil.numIsLock = event.isNumLockOn();
            ConnectJniUtil.capsIsLock = event.isCapsLockOn();
            ConnectJniUtil.scrollIsLock = event.isScrollLockOn();
        }
        L.i2(TAG, "onKeyDown numIsLock=" + ConnectJniUtil.numIsLock + " capsIsLock=" + ConnectJniUtil.capsIsLock
                + " scrollIsLock=" + ConnectJniUtil.scrollIsLock);
        // An unhandled key falls through to the default view handling.
        return handleKeyDown(event) || super.onKeyDown(keyCode, event);
    }

    /**
     * 处理屏幕点按事件
     */
    public boolean handleKeyDown(KeyEvent event) {
        // Checks run in this order: virtual hard keys, mouse back button, cloud-phone keys,
        // gamepad buttons, and finally keyboard translation. The first check that handles the key
        // decides the result.
        L.i2(TAG, "handleKeyDown=" + event.getKeyCode());
        // Pass through virtual hard keys
        if ((event.getFlags() & KeyEvent.FLAG_VIRTUAL_HARD_KEY) != 0) {
            return false;
        }
        // A mouse's back button is sent as a mouse button press, not as a key. It also reports the
        // current gamepad count and clears the local gamepad state.
        if ((event.getSource() == InputDevice.SOURCE_MOUSE || event.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE) && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            //鼠标的返回键作为鼠标按键发送
            ConnectJniUtil.sendMouseButton((byte) 7, (byte) 3);
            ConnectJniUtil.sendGamePadUpdate(GameHandler.gameHandlesBeans.size());
            GameHandler.gamepadCount = 0;
            RayConfig.isConnectGamePad = false;
            return true;
        }
        // For Android servers, volume and back stay with the local system by returning false;
        // every other key is sent as a mobile key press with its meta state.
        if (RayConfig.serverType == ServerType.ANDROID) {
            //安卓云手机，判断键
            if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN ||
                    event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                return false;
            }
            ConnectJniUtil.mobileSendKeyboard(event.getKeyCode(), (byte) 0, event.getMetaState());
            return true;
        }
        boolean isConnectGamePad = false;
        // An update is sent when the stored count is not 1, and the stored count then becomes the
        // current number of handles. The mode button is consumed without being sent.
        if (GameHandler.isGameControllerDevice(event.getDevice())) {
            RayConfig.isConnectGamePad = true;
            if (GameHandler.gamepadCount != 1) {
                ConnectJniUtil.sendGamePadUpdate(GameHandler.gameHandlesBeans.size());
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_MODE) {
                return true;
            }
            GameHandler.gamepadCount = GameHandler.gameHandlesBeans.size();
            isConnectGamePad = GameHandler.handleButtonDown(event, false);
        }
        // A key that is not handled as a gamepad key resets the gamepad state, telling the remote
        // side only if the count was non-zero.
        if (!isConnectGamePad) {
            if (GameHandler.gamepadCount != 0) {
                ConnectJniUtil.sendGamePadUpdate(GameHandler.gameHandlesBeans.size());
            }
            RayConfig.isConnectGamePad = false;
            GameHandler.gamepadCount = 0;
            if (TVUtils.isRunOnTV(mActivity)) {
                event.getKeyCode();
            }

            if (TVUtils.isRunOnTV(mActivity) && event.getKeyCode() == KeyEvent.KEYCODE_P) {
                L.i(TAG, "TV关闭");
            }

            // When input is not grabbed, the key is neither sent nor consumed.
            if (!MouseUtil.grabbedInput) {
                //没有锁定键盘，不去发送键盘给PC
                return false;
            }

            byte modifier = KeyUtil.getModifierState(event);
            L.i2(TAG, "handleKeyDown  translate=" + (short) event.getKeyCode() + "   modifier=" + modifier);
            L.i2(TAG, "handleKeyDown  isCapsLockOn=" + event.isCapsLockOn() + "   isNumLockOn=" + event.isNumLockOn() + " isScrollLockOn=" + event.isScrollLockOn());
            short translate = KeyboardTranslator.translate(event.getKeyCode());
            // A translation of 0 means the key has no remote mapping, so it is left for local
            // handling.
            if (translate == 0) {
                return false;
            }

            // Eat the keyboard event
            ConnectJniUtil.sendKeyboard(
                    (short) translate,
                    (byte) 3,
                    modifier, (short) event.getKeyCode());
        }
        // Every other key is consumed except BACK, which still reaches the activity even after it
        // has been sent to the remote side.
        return event.getKeyCode() != KeyEvent.KEYCODE_BACK;
    }


    /**
     * 按键UP事件回调
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        L.i2(TAG, "onKeyUp=" + event.getKeyCode());
        // Keys this view handles are consumed; all others go to the default view handling.
        if (handleKeyUp(event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Mirrors handleKeyDown for the release, sending release codes. It has no grabbedInput check
     * and leaves the gamepad counts alone, so any translatable key is released remotely.
     */
    public boolean handleKeyUp(KeyEvent event) {
        L.i2(TAG, "handleKeyUp=" + event.getKeyCode());
        // Pass through virtual hard keys
        if ((event.getFlags() & KeyEvent.FLAG_VIRTUAL_HARD_KEY) != 0) {
            return false;
        }

        // Sends the mouse button release that matches the press sent by handleKeyDown.
        if ((event.getSource() == InputDevice.SOURCE_MOUSE || event.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE) && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            //鼠标的返回键作为鼠标按键发送
            ConnectJniUtil.sendMouseButton((byte) 8, (byte) 3);
            return true;
        }

        if (RayConfig.serverType == ServerType.ANDROID) {
            //安卓云手机，判断键
            if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN ||
                    event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                return false;
            }
            // Sends the key release with the same key code and meta state as the press.
            ConnectJniUtil.mobileSendKeyboard(event.getKeyCode(), (byte) 1, event.getMetaState());
            return true;
        }
        boolean isConnectGamePad = false;
        if (GameHandler.isGameControllerDevice(event.getDevice())) {
            RayConfig.isConnectGamePad = true;

            if (event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_MODE) {
                return true;
            }
            // handleButtonUp reports whether it took the event; if it did not, the key goes
            // through keyboard translation.
            isConnectGamePad = GameHandler.handleButtonUp(event, false);
        }

        if (!isConnectGamePad) {
            short translate = KeyboardTranslator.translate(event.getKeyCode());
            if (translate == 0) {
                return false;
            }

            byte modifier = KeyUtil.getModifierState(event);
            L.i2(TAG, "handleKeyUp  translate=" + translate + "   modifier=" + modifier);

            // Eat the keyboard event
            ConnectJniUtil.sendKeyboard(
                    (short) translate,
                    (byte) 4,
                    modifier, (short) event.getKeyCode());
            if (TVUtils.isRunOnTV(mActivity)) {
                event.getKeyCode();
            }
        }
        return event.getKeyCode() != KeyEvent.KEYCODE_BACK;
    }

    public void setRayStreamConnectListener(RayStreamConnectListener rayStreamConnectListener) {
        this.rayStreamConnectListener = rayStreamConnectListener;
    }

    public void showHideKeys(boolean isShow) {
        touchEventView.showHideKeys(isShow);
    }

    public boolean isShowKeys() {
        // Reads the overlay's visibility flag directly; showHideKeys changes it.
        return touchEventView.isVisiableKeys;
    }

    public void setOnTouchEventListener(BaseEventListenerView.OnTouchEventListener onTouchEventListener) {
        touchEventView.setOnTouchEventListener(onTouchEventListener);
    }

    public void resetHideMouseOnTouchType() {
        L.i(TAG, "resetHideMouseOnTouchType");
        touchEventView.resetHideMouseOnTouchType();
    }

    /**
     * 尝试使用通用的鼠标处理
     */
    public void setUseUnifyMouse(boolean enable) {
        touchEventView.setUseUnifyMouse(enable);
    }

    /**
     * Null-checked before every use. It receives camera requests of type 0 and the audio recording
     * start and stop requests.
     */
    private RayStreamCustomListener rayStreamCustomListener;

    public void setRayStreamCustomListener(RayStreamCustomListener rayStreamCustomListener) {
        this.rayStreamCustomListener = rayStreamCustomListener;
    }

    public void setResetMousePoint() {
        // Runs the touch view's connect-start reset right away, without the once-per-resume guard
        // used in surfaceChanged.
        touchEventView.connectStart();
    }

    /**
     * 重置鼠标样式
     */
    public void resetMouseBitmap() {
        touchEventView.resetMouseBitmap();
    }

    /**
     * 触屏事件回调
     */
    public void setTouchEventCallbackListener(TouchHelper.TouchListener touchListener) {
        touchEventView.setTouchCallbackListener(touchListener);
    }

    public void setBottomMoveUpOffsetY(int offsetY) {
        touchEventView.setBottomOffsetY(offsetY);
    }

    public TouchEventView getTouchEventView() {
        return touchEventView;
    }

    /**
     * 获取当前鼠标坐标位置
     */
    public Point getCurrentMousePoint() {
        return touchEventView.getCurrentMousePoint();
    }

    /**
     * 获取不能规划的边界
     */
    public Rect getCurrentMouseEdge() {
        return touchEventView.getCurrentMouseEdge();
    }

    /**
     * 修改游戏模式（多点触控游戏切换）
     *
     * @param isMultiTouch true:支持多点触控  false:不支持多点触控
     */
    public void changeMultiTouchGameMode(boolean isMultiTouch) {
        // Multi-touch mode turns off dragging, scaling, double-view scaling and the top-left pin,
        // then forces landscape, which triggers a resize. The other mode turns those flags back on
        // but schedules no resize, so they take effect at the next layout.
        if (isMultiTouch) {
            RayConfig.winTouchEnable = true;
            StreamConfig.doubleScaleView = false;
            StreamConfig.moveIsDragImage = false;
            RayConfig.showMaxScaleScreen = false;
            RayConfig.showLeftTopRect = false;
            RayConfig.isTouchType = true;
            StreamConfig.doubleSlidingToScroll = false;
            //横屏显示
            resetScreenSize(true, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            RayConfig.isTouchType = true;
            RayConfig.winTouchEnable = false;
            StreamConfig.doubleScaleView = true;
            StreamConfig.moveIsDragImage = true;
            RayConfig.showMaxScaleScreen = true;
            RayConfig.showLeftTopRect = true;
            StreamConfig.doubleSlidingToScroll = true;
        }
    }

    public void onPause() {
    }
}
