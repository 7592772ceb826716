/*
 * Connects the Android side of a remote-desktop stream to QdpBigger in both directions. Input
 * (keyboard, mouse, touch, gamepad, sensors), media and channel data go out through QdpBigger
 * calls. Incoming events such as cursor images, clipboard text, screenshots and custom messages go
 * to listeners held in static fields. All state is static and shared: renderers, listeners,
 * lock-key toggles, the cached cursor bitmap and the tracked touch points. The Javadoc asks for
 * setupBridge and the listener setters before startConnect; stopConnect, cleanupBridge and release
 * tear things down.
 */
package com.module.qjdesktop.nvstream.jni;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.zalbero.sdk.cn.bean.ConnectBean;
import com.zalbero.sdk.cn.config.RayConfig;
import com.zalbero.sdk.cn.config.ServerType;
import com.zalbero.sdk.cn.config.StreamConfig;
import com.zalbero.sdk.cn.hard.AudioCapture;
import com.zalbero.sdk.cn.listener.QingJiaoBussinessListener;
import com.zalbero.sdk.cn.listener.RayStreamDataListener;
import com.zalbero.sdk.cn.listener.RayStreamMediaListener;
import com.zalbero.sdk.cn.util.KeyboardMacTranslator;
import com.zalbero.sdk.cn.view.event.TouchEventView;
import com.welrarex.core.log.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*
   Bridge for connecting android and native
   */
public class ConnectJniUtil {
    public static final String TAG = "ConnectJniUtil";
    public static VideoDecoderRenderer videoRenderer;   //视频解码渲染接口
    public static AudioRenderer audioRenderer;          //音频解码渲染接口
    public static NvConnectionListener connectionListener;
    /**
     * Set only through setRayStreamDataListener and cleared by release. It receives custom
     * messages, URL messages, clipboard text and screenshots.
     */
    private static RayStreamDataListener rayStreamDataListener;
    public static RayStreamMediaListener rayStreamMediaListener;
    public static StreamListener streamListener;
    public static QingJiaoBussinessListener qingJiaoBussinessListener;

    /**
     * Monitor taken by the keyboard task, the mouse move/button/wheel senders, mobile scroll and
     * the touch/mobile-keyboard senders, so their QdpBigger calls do not interleave. Java monitors
     * are reentrant, so the button methods can call the other mouse senders while holding it.
     */
    private static final Object sendKey = new Object();
    private static final Map<Short,Byte> map = new HashMap<>();

    /**
     * Non-null only while recording. startRecordAudio creates it once, and stopRecordAudio stops
     * it and sets it back to null.
     */
    private static AudioCapture audioCapture;
    /**
     * numlock 键的状态
     */
    public static boolean numIsLock = false;
    /**
     * capslock 键的状态
     */
    public static boolean capsIsLock = false;
    /**
     * scroll lock 键的状态
     */
    public static boolean scrollIsLock = false;
    /**
     * mac command 键 的状态
     */
    public static boolean macCommandLock = false;

    /**
     * Inside this class it is only read for the Mac keyboard log line.
     */
    public static boolean macIsVirtureKey = false;
    /**
     * The last cursor image decoded in setShowMouseImage. It is reused when a callback carries no
     * decodable image, and recycled by release.
     */
    public static Bitmap lastBitmap;
    //触屏时传递的点的信息
    public static ArrayList<MotionData> mMotionData = new ArrayList<>();

    /**
     * 连接之前需要调用的初始化
     * @param renderer
     * @param listener
     */
    public static void setupBridge(VideoDecoderRenderer renderer, NvConnectionListener listener) {
        videoRenderer = renderer;
        // cleanupBridge(false) keeps the audio renderer, so it is created only when absent and is
        // otherwise reused across connections.
        if (audioRenderer == null) {
            audioRenderer = new AndroidAudioRenderer();
        }
        connectionListener = listener;
    }
    //授权流相关状态监听回调
    public static void setRayStreamMediaListener(RayStreamMediaListener listener) {
        rayStreamMediaListener = listener;
    }
    public static void setStreamListener(StreamListener listener) {
        streamListener = listener;
    }
    //授权流数据传递回调
    public static void setRayStreamDataListener(RayStreamDataListener listener) {
        rayStreamDataListener = listener;
    }
    //晴教业务回调
    public static void setQingJiaoBussinessListener(QingJiaoBussinessListener listener) {
        qingJiaoBussinessListener = listener;
    }

    /**
     * The clear flag decides whether audio is torn down too; with false the audio renderer lives
     * on for the next setupBridge. The video renderer and connection listener are always dropped.
     * The media listener is told to stop video and audio but stays registered.
     */
    public static void cleanupBridge(boolean clear) {
        if (videoRenderer != null) {
            videoRenderer.stop();
            videoRenderer.cleanup();
        }
        if (clear) {
            if (audioRenderer != null) {
                audioRenderer.stop();
                audioRenderer.cleanup();
            }
            audioRenderer = null;
        }

        videoRenderer = null;
        connectionListener = null;
        if (rayStreamMediaListener != null) {
            rayStreamMediaListener.stopVideo();
            rayStreamMediaListener.stopAudio();
        }
    }


    /**
     * 发送自定义消息
     * @param len 消息长度
     * @param msg 消息内容
     */
    public static void sendUserCustomMessage(int len, byte[] msg) {
        // The argument order flips here: QdpBigger takes the buffer first and the length second.
        QdpBigger.sendUserCustomMessage(msg, len);
    }

    /**
     * 接收自定义消息
     * @param msg
     * @param len
     */
    public static void recUserCustomMessage(byte[] msg, int len) {
        // Callback entry: incoming custom messages are dropped silently when no data listener is
        // registered.
        if (rayStreamDataListener != null) {
            rayStreamDataListener.receiveUserCustomerMessage(msg, len);
        }

    }

    /**
     * 手机分辨变化
     * @param isLand
     */
    public static void mobileScreenChanged(boolean isLand) {
        if (streamListener != null) {
            streamListener.screenChanged(isLand);
        }
    }

    /**
     * 账号在其他设备上登陆的相关动作
     * 接收到该回调后，在合适位置调用stopConnect()接口
     */
    public static void userLoginOtherDevicesMethod() {
        if (connectionListener != null) {
            connectionListener.loginOtherDevices();
        }
    }

    /**
     * URL messages are forwarded to the data listener the same way as custom messages, and ignored
     * when no listener is set.
     */
    public static void recUrlMessage(byte[] msg, int len) {
        if (rayStreamDataListener != null) {
            rayStreamDataListener.receiveUrlMessage(msg, len);
        }
    }

    /**
     *获取鼠标图标回调 pc端
     * @param altMouse 鼠标图标数据
     * @param len 鼠标图标数据长度
     * @param width 鼠标图标数据宽
     * @param heigth 鼠标图标数据高
     * @param xhot 热点坐标x
     * @param yhot 热点坐标y
     * @param x 鼠标坐标x
     * @param y 鼠标坐标y
     * @param showCursor 是否显示鼠标 1 显示 2 不显示
     * @param isPng 图标是否为png图片格式 true 为png图片,false 为位图
     */
    public static void setShowMouseImage(byte[] altMouse, int len, int width, int heigth, int xhot, int yhot, int x, int y, int showCursor, boolean isPng) {
        L.i2("TAG", "showCursor=" + showCursor + " len=" + len + " width=" + width + " height=" + heigth + " x=" + x + " y=" + y + " serverType=" + RayConfig.serverType + " isPng=" + isPng);

        // There are two decoding paths. Windows servers send raw bitmap data unless isPng is set,
        // and Bmp2BitmapUtil decodes it. Mac servers, or any PNG payload, go through
        // BitmapFactory. Other server types with non-PNG data match neither branch, so nothing is
        // reported.
        if (RayConfig.serverType == ServerType.WIN && !isPng) {
            //只有win目前支持 这种格式 数据类型
            if (showCursor == 1 || showCursor == 2) {
                Bitmap bitmap;
                //看是否启动了虚拟鼠标，并且setshowcursor是 2
                if (!StreamConfig.isShowSysMouse && RayConfig.isTouchType && RayConfig.isHideMouseOnTouchType) {
                    //强制关闭鼠标
                    bitmap = Bmp2BitmapUtil.getBitmap(altMouse, len, width, heigth, xhot, yhot);
                    showCursor = 2;
                } else {
                    bitmap = Bmp2BitmapUtil.getBitmap(altMouse, len, width, heigth, xhot, yhot);
                }
                boolean isNewMouse;
                // A null decode reports the cached lastBitmap with isNewMouse false. If nothing
                // was ever cached, a null bitmap is passed.
                if (bitmap != null) {
                    lastBitmap = bitmap;
                    isNewMouse = true;
                } else {
                    bitmap = lastBitmap;
                    isNewMouse = false;
                }

                //鼠标坐标点位转换
                if (len > 0) {
                    x = (int) (RayConfig.mouseScaleValue * x);
                    y = (int) (RayConfig.mouseScaleValue * y);
                }
                if (connectionListener != null) {
                    // The fourth argument is true here and false in the showCursor 0 path below,
                    // where no bitmap is sent. The fifth is true only for showCursor 1.
                    connectionListener.getMouseBitmap(bitmap, x, y, true, showCursor == 1 ? true : false, isNewMouse);
                }
            } else {
                //show ==0 只有伪3d游戏键盘模式允许显示或者隐藏鼠标
                if (connectionListener != null && showCursor == 0) {
                    // showCursor 0 is reported only in a 3D cursor mode; the game-keyboard flag
                    // picks which of the two 3D settings applies. Values outside 0 to 2 are
                    // ignored entirely.
                    if (RayConfig.sIsGameKeyboard) {
                        if (RayConfig.sIs3DCursorModeInGameKeyboard) {
                            // No bitmap is passed, and the coordinates are not scaled.
                            connectionListener.getMouseBitmap(null, x, y, false, false, true);
                        }
                    } else {
                        if (RayConfig.sIs3DCursorMode) {
                            connectionListener.getMouseBitmap(null, x, y, false, false, true);
                        }
                    }
                }
            }
        } else if (RayConfig.serverType == ServerType.MAC || isPng) {
            //mac 获取图标为 空 说明本次无需更新图标
            boolean isNewMouse;
            Bitmap bitmap ;

            // Decoding happens only when the array holds at least len bytes, and then the whole
            // array is decoded. A null or short array, or undecodable bytes, leave bitmap null and
            // fall back to the cache.
            if (altMouse != null && altMouse.length >= len) {
                bitmap = BitmapFactory.decodeByteArray(altMouse, 0, altMouse.length);
            } else {
                bitmap = null;
            }
            if (bitmap != null) {
                lastBitmap = bitmap;
                isNewMouse = true;
            } else {
                bitmap = lastBitmap;
                isNewMouse = false;
            }
            // The same len-gated scaling as the Windows path.
            if (len > 0) {
                x = (int) (RayConfig.mouseScaleValue * x);
                y = (int) (RayConfig.mouseScaleValue * y);
            }
            if (connectionListener != null) {
                connectionListener.getMouseBitmap(bitmap, x, y, true, showCursor == 1 ? true : false, isNewMouse);

            }
        }
    }

    /**
     * 连接的入口
     * @param bean
     */
    public static synchronized void startConnect(ConnectBean bean) {
        // Addresses go out as host:port strings; for example, port 8000 gives "host:8000".
        // startConnect, stopConnect and release all synchronize on the class, so a start, a stop
        // and a release cannot overlap.
        String gatewayTcp = bean.gateway_tcp + ":" + bean.gateway_tcp_port;
        String gatewayUrl = gatewayTcp;
        if (!bean.gateway_tcp.equals(bean.server_adress)) {
            gatewayUrl = bean.gateway_tcp + ":" + bean.gateway_tcp_port;
        }
        String rtp = bean.server_adress + ":" + bean.server_port;
        // A null or empty server address sends an empty RTP string instead of "null:port" or
        // ":port".
        if (TextUtils.isEmpty(bean.server_adress)) {
            rtp = "";
        }
        // With automatic bitrate on, the bean's bitrate is raised to the configured floor, which
        // changes the caller's bean. For example, minBitValue 3000 with bitrate 2000 sends 3000,
        // while 5000 stays 5000.
        if (RayConfig.autoBitrate) {
            if (bean.bitrate < RayConfig.minBitValue) {
                bean.bitrate = RayConfig.minBitValue;
            }
        }

        L.i("startConnect", "startConnect:: " + bean);
        // fps and bitrate are each passed twice, in two separate parameter slots. The server type
        // goes last as its val code.
        QdpBigger.startConnection(gatewayUrl,
                rtp,
                RayConfig.connectProtocol,
                bean.authenticate_mode,
                bean.authenticate_data1,
                bean.authenticate_data2,
                bean.fps,
                bean.bitrate,
                bean.width,
                bean.height,
                true, RayConfig.useH265,
                bean.fps,
                bean.bitrate,
                RayConfig.testSpeedDuration,
                RayConfig.isTestSpeed,
                bean.isEvraLia,
                bean.internalData,
                StreamConfig.tcpisDirect,//是否同时建立tcp 直连通道
                RayConfig.isNginxConnect,//是否使用nginx 抓取 视频流
                StreamConfig.adaptiveResolution,
                RayConfig.reconnectInterval,
                RayConfig.reconnectCount,
                bean.audioCount,
                RayConfig.serverType.val);
    }

    /**
     * 重置网关前调用，ip 为获取子服务的ip
     * @param ip  子服务的ip地址
     */
    public static void resetGateway(String ip) {
        QdpBigger.RayStreamResetGateway(ip);
    }

    public static synchronized void stopConnect() {
        QdpBigger.RayStreamStop();
    }

    /**
     * 发送键盘事件 扫描码默认处于匹配状态时 需要使用该函数
     * @param keyCode 虚拟键码
     * @param keyMap 键盘码  指定码
     * @param modifier 辅助键码
     */
    public static void sendKeyboard(short keyCode, byte keyMap, byte modifier) {
        // 0xffff cast to short is -1, the default that the Javadoc calls the matched scan-code
        // state. That value also reaches KeyboardMacTranslator.translate and never equals 160.
        sendKeyboard(keyCode, keyMap, modifier, (short) 0xffff);
    }

    /**
     * 发送键盘事件 扫描码默认处于匹配状态时 需要使用该函数
     * @param keyCode 虚拟键码
     * @param keyMap 键盘码  指定码
     * @param modifier 辅助键码
     * @param scanCode 扫描码 默认为0xffff  表示扫描码处于匹配状态
     */
    public static void sendKeyboard(short keyCode, byte keyMap, byte modifier,short scanCode) {
        // The work is handed to SingleThreadUtils.get().submit as a task. Inside it, the task
        // takes sendKey, so a key event cannot interleave with mouse or touch sends.
        SingleThreadUtils.get().submit(()->{
            synchronized (sendKey) {
                boolean isDown = keyMap == KeyboardPacket.KEY_DOWN;
                // Lock states flip on key-down only, so a press and release pair toggles once;
                // key-up events never change them.
                if (isDown) {
                    //记录 锁定 状态 (num lock / caps lock / scroll lock)
                    if (keyCode == 144) {
                        numIsLock = !numIsLock;
                    }
                    if (keyCode == 20) {
                        capsIsLock = !capsIsLock;
                    }
                    if (keyCode == 145) {
                        scrollIsLock = !scrollIsLock;
                    }
                }


                // The command state comes from the macCommandLock flag, not from modifier. The
                // other flags are bit tests: modifier 0x03 sets shift and ctrl, and 0x08 sets
                // extKeyMap.
                boolean command = macCommandLock;
                boolean shift = (modifier & KeyboardPacket.MODIFIER_SHIFT) > 0;
                boolean ctrl = (modifier & KeyboardPacket.MODIFIER_CTRL) > 0;
                boolean alt = (modifier & KeyboardPacket.MODIFIER_ALT) > 0;
                boolean extKeyMap = (modifier & KeyboardPacket.MODIFIER_FUNCTION) > 0;

                L.i2("sendKeyboard  nLock=" + numIsLock + "  cLock=" + capsIsLock + " sLock=" + scrollIsLock);
                if (RayConfig.serverType == ServerType.MAC) {
                    // translate returns -1 for keys with no Mac mapping; those keys are dropped
                    // without sending anything.
                    short key = KeyboardMacTranslator.translate(keyCode,scanCode);
                    L.i2(TAG,"macSendKeyboard  keyCode=",key," modifiers=",modifier," command=",command ," macIsVirtureKey=",macIsVirtureKey );

                    if (key != -1) {
                        QdpBigger.RayStreamSendMacKeyboard(isDown,    //按下 或 抬起
                                capsIsLock,  //capslock 锁定状态
                                shift,             //shift 键状态
                                ctrl,            //ctrl 键状态
                                alt,              //option 键状态
                                command,        //commond 键状态
                                false,              //fn 键状态
                                false,               //windos 键状态
                                extKeyMap,               // 小键盘
                                key);               //虚拟键值
                    } else {
                        return;
                    }
                }  else {
                    // Non-Mac servers get the raw keyCode plus all three lock states on every
                    // event, whether it is a press or a release.
                    boolean extendedKeyCode = false;
                    if (StreamConfig.isEvraLia) {
                        // On EvraLia, scan code 160 is sent flagged as an extended key; no other
                        // scan code sets it.
                        if (scanCode == 160) {
                            extendedKeyCode = true;
                        }
                    }
                    L.i2(TAG,"win/android sendKeyboard  keyCode=" + keyCode + " isDown= " + isDown + "  extended=" + extendedKeyCode+ " modifiers=" + modifier);
                    QdpBigger.RayStreamSendKeyboard(isDown, shift, ctrl, alt, extendedKeyCode, keyCode, numIsLock, capsIsLock, scrollIsLock);
                }
            }
        });

    }

    /**
     * In 3D cursor mode only the press is sent, and x and y are ignored. Otherwise the pointer
     * first moves to x,y, normalized or plain per isAutoMoveOnFull, and is then pressed. Both
     * happen under one hold of sendKey, so no other locked input lands between the move and the
     * press. Pad 7 is the value sendMouseButton treats as down.
     */
    public static void sendMouseAbsoluteButtonDown(boolean isAutoMoveOnFull, boolean isRelative, int x, int y, byte button) {
        synchronized (sendKey) {
            L.i2("sendMouseAbsoluteButtonDown  deltaX=" + x + "  deltaY=" + y + "  mouseButton=" + button);
            if (RayConfig.is3DCursorMode()) {
                sendMouseButton((byte) 7, button);
                return;
            }
            if (isAutoMoveOnFull) {
                sendNormalizationMouseMove(isRelative, x, y, 0, 0);
            } else {
                sendMouseMove(isRelative, x, y, 0, 0);
            }
            sendMouseButton((byte) 7, button);
        }
    }

    /**
     * This mirrors the press: pad 8 becomes an up, because sendMouseButton treats only 7 as down.
     */
    public static void sendMouseAbsoluteButtonUp(boolean isAutoMoveOnFull, boolean isRelative, int x, int y, byte button) {
        synchronized (sendKey) {

            L.i2("sendMouseAbsoluteButtonUp  deltaX=" + x + "  deltaY=" + y + "  mouseButton=" + button);

            if (RayConfig.is3DCursorMode()) {
                sendMouseButton((byte) 8, button);
                return;
            }

            if (isAutoMoveOnFull) {
                sendNormalizationMouseMove(isRelative, x, y, 0, 0);
            } else {
                sendMouseMove(isRelative, x, y, 0, 0);
            }
            sendMouseButton((byte) 8, button);
        }
    }

    /**
     * Takes no lock itself; it runs under sendKey when called from the button methods. It targets
     * StreamConfig.currentScreenIndex and sends relative as byte 1, absolute as 0.
     */
    public static void sendNormalizationMouseMove(boolean isRelative, int deltaX, int deltaY, int velX, int velY) {
        QdpBigger.RayStreamSendNormalizationMouseMove(deltaX, deltaY, velX, velY, StreamConfig.currentScreenIndex, (byte) (isRelative ? 1 : 0));
    }

    /**
     * The int casts truncate toward zero: 2.9 becomes 2 and -2.9 becomes -2.
     */
    public static void sendMouseMove(boolean isRelative, float deltaX, float deltaY, float velX, float velY) {
        synchronized (sendKey) {
            QdpBigger.RayStreamSendMouseMove((int) deltaX, (int) deltaY, (int) velX, (int) velY, StreamConfig.currentScreenIndex, (byte) (isRelative ? 1 : 0));
        }
    }

    /**
     * Any pad value other than 7 is sent as a release.
     */
    public static void sendMouseButton(byte pad, byte button) {
        synchronized (sendKey) {
            QdpBigger.RayStreamSendMouseButton(pad == 7, button);
        }
    }

    public static void sendMouseButton(boolean down, byte button) {
        synchronized (sendKey) {
            QdpBigger.RayStreamSendMouseButton(down, button);
        }
    }

    public static void sendMouseScroll(byte amount) {
        synchronized (sendKey) {
            QdpBigger.RayStreamSendMouseWheel(amount);
        }
    }

    /**
     * 3d游戏键盘 上下左右滑动
     * up  负数
     * @param deltaX
     * @param deltaY
     * @param velY
     */
    public static void sendMobileScroll(int deltaX, int deltaY, int velY) {
        synchronized (sendKey) {
            QdpBigger.sendMobileScroll(deltaX, deltaY, velY);
        }
    }

    public static void setVideoDataSwitch(byte[] buffer, int isShow) {
        QdpBigger.setVideoDataSwitch(buffer, isShow);
    }

    /**
     * 发送触屏事件
     * @param id 按指id
     * @param i 类型
     * @param x 坐标 x
     * @param y 坐标y
     */
    public static void sendTouchEvent(int id, int i, int x, int y) {
        synchronized (sendKey) {
            QdpBigger.sendTouchEvent(id, i, x, y);
        }
    }

    public static void mobileSendKeyboard(int keyCode, byte i, int modifiers) {
        synchronized (sendKey) {
            QdpBigger.mobileSendKeyboard(keyCode, i, modifiers);
        }
    }

    /*******************************发送视频 音频数据到pc端start*****************************/
    public static void sendAudioData(int state, byte[] buffer) {
        QdpBigger.sendAudioData(state, buffer);
    }
    public static void sendVedioData(int state, byte[] buffer, int status) {
        QdpBigger.sendVedioData(state, buffer, status);
    }
    /*******************************发送视频 音频数据到pc端end*****************************/

    public static synchronized void release() {
        // Teardown order is local audio capture, then camera, then the connection, then the cached
        // cursor bitmap and listeners. Unlike cleanupBridge, it leaves the renderers and
        // connectionListener untouched.
        stopRecordAudio();
        closeCamera();
        stopConnect();
        if (lastBitmap != null) {
            if (!lastBitmap.isRecycled()) {
                lastBitmap.recycle();
                lastBitmap = null;
            }
        }
        // With the data, stream and media listeners cleared, later clipboard, screenshot and
        // message callbacks are dropped.
        setRayStreamMediaListener(null);
        rayStreamDataListener = null;
        streamListener = null;
    }

    /**************************** 通道相关功能 start *************************/
    public static void sendTextData(int state, byte[] buffer) {
        // The argument order flips here: buffer first, state second.
        QdpBigger.sendTextData(buffer, state);
    }
    public static void startData() {
        QdpBigger.startData();
    }
    public static void stopData() {
        QdpBigger.stopData();
    }


    /**************************** 通道相关功能 end *************************/

    /******************************windows相关功能 start*************************/
    public static void sendVideoSettings(int state, int i, int i1) {
        QdpBigger.sendVideoSettings(state, i);
    }

    public static void setVedioBitrateRange(int state, int i) {
        QdpBigger.setVedioBitrateRange(state, i);
    }
    /******************************windows相关功能 end*************************/


    /**
     *得到ping时间
     */
    public static int getPingTime() {
        return QdpBigger.getNetworkDelay();
    }

    /**
     * 得到码率
     */
    public static int getVideoBitrate() {
        return QdpBigger.getVideoBitrate();
    }
    /**
     * 当前视频帧数据 截图
     * @param fullWidth
     * @param fullHeight
     * When the screenshot is successful, the following is called back：public static void getScreenShot(byte[] buffer, int length)
     *
     */
    public static void screenshot(int fullWidth, int fullHeight) {
        // The current time in milliseconds goes along with the request. The image comes back later
        // through getScreenShot.
        QdpBigger.screenShot(System.currentTimeMillis(), fullWidth, fullHeight);
    }

    /**
     * pc端 剪切板回调
     * @param data
     */
    public static void setClipData(String data) {

        if (rayStreamDataListener != null) {
            rayStreamDataListener.receiveClipBoard(data);
        }
    }

    /**
     * pc端截图回调
     * @param buffer
     * @param len
     */
    public static void getScreenShot(final byte[] buffer, final int len) {
        if( rayStreamDataListener != null) {
            // Nothing is decoded without a listener. ARGB_8888 is requested, the whole buffer is
            // decoded, and len is not used. A failed decode gives a null bitmap, which is still
            // passed on.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.outConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length, options);
            rayStreamDataListener.receiveScreenShot(bitmap);
        }

    }

    /***************************** windows控制手柄操作 start **********************/
    public static void sendGamePadEvent(int controllerNumber, int buttonFlags, byte leftTrigger, byte rightTrigger, short leftStickX,
                                        short leftStickY, short rightStickX, short rightStickY) {
        QdpBigger.sendGamePadEvent(controllerNumber, buttonFlags, leftTrigger, rightTrigger, leftStickX, leftStickY, rightStickX, rightStickY);
    }
    /***************************** windows控制手柄操作 end **********************/




    /**
     * 设置视频大小
     * @param mW
     * @param mH
     */
    public static void setVedioSize(int mW, int mH) {
        QdpBigger.setVedioSize(mW, mH);
    }

    /**
     * 真实的大小
     * @param fullWidth
     * @param fullHeitht
     */
    public static void setPcScreenVedioSize(int fullWidth, int fullHeitht) {
        // Issues exactly the same QdpBigger call as setVedioSize.
        QdpBigger.setVedioSize(fullWidth, fullHeitht);
    }

    /***************************** MAC 相关 功能 start **********************/

    /**
     * 发送剪切版数据
     * @param data
     * @param len
     */
    public static void sendClipText(byte[] data, int len) {
        QdpBigger.sendClipText(data, len);
    }
    /***************************** MAC 相关 功能 end **********************/


    /***************************** win 和 mac 控制手柄操作 start **********************/
    public static void sendGamePadUpdate(int type) {
        L.i(TAG,"sendGamePadUpdate",type);
        QdpBigger.sendGamePadUpdate(type);
    }

    public static void sendGyroscope(float x, float y, float z) {
        QdpBigger.sendGyroscope(x, y, z);
    }

    public static void sendAccelerometer(float x, float y, float z) {
        QdpBigger.sendAccelerometer(x, y, z);
    }

    public static void sendOrientation(float x, float y, float z) {
        QdpBigger.sendOrientation(x, y, z);
    }



    /***************************** win 和 mac 控制手柄操作 end **********************/

    /***************************** 开启关闭摄像头 start **********************/

    /**
     * 开启摄像头
     * @param cameraId
     * @param maxWidth
     * @param maxHeigth
     * @return
     */
    public static boolean openCamera(int cameraId, int maxWidth, int maxHeigth) {
        if (streamListener != null) {
            // Always returns true. With no stream listener nothing happens, and the camera's
            // outcome is not reported here.
            streamListener.openCamera(cameraId, maxWidth, maxHeigth);
        }
        return true;
    }

    /**
     * 关闭摄像头
     * @return
     */
    public static boolean closeCamera() {
        if (streamListener != null) {
            streamListener.closeCamera();
        }
        return true;
    }
    /***************************** 开启关闭摄像头 end **********************/

    /***************************** win 和 mac 录制手机音频操作 start **********************/

    /**
     * 开始录音
     * @return
     */
    public static boolean startRecordAudio() {
        // Creates and starts at most one capture; repeat calls while recording do nothing but
        // still return true.
        if (audioCapture == null) {
            audioCapture = new AudioCapture();
            audioCapture.start();
        }
        return true;
    }

    /**
     * 结束录音
     * @return
     */
    public static boolean stopRecordAudio() {
        // With no capture running it just returns true, which lets release call it
        // unconditionally.
        if (audioCapture != null) {
            audioCapture.stop();
            audioCapture = null;
        }
        return true;
    }
    /***************************** win 和 mac 录制手机音频操作 end **********************/

    /**
     * 设置帧率
     * @param inputRate
     */
    public static void setCaptureRate(int inputRate) {
        QdpBigger.setCaptureRate(inputRate);
    }

    /*
     * 初始化用户信息
     */
    public static void initUserInfo(String userId, String authorization, String token, String platform) {
        QdpBigger.initUserInfo(userId, authorization, token, platform);
    }

    /**
     * Turns an Android multi-touch event into the tracked point list in mMotionData and sends the
     * whole list after each change. Every packet describes all tracked points, not only the one
     * that changed. This method does not take sendKey.
     */
    public static void sendWinTouchEvent(MotionEvent ev, int left, int top, TouchEventView touchArea) {
        //pc端不对虚拟键或者其他特异操作 做处理 只传递点坐标信息
        //需要处理那个点是first 那个点是点是second
        int action = ev.getActionMasked();

        // The action index picks the pointer that went down or up. For ACTION_MOVE it is 0, and
        // pointKey is used there only in the log.
        int index = ev.getActionIndex();
        int pointKey = ev.getPointerId(index);
        L.i2(TAG, "ACTION_MOVE" + pointKey);
        MotionData motionData;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // A new point gets finger id actionIndex + 1, so a second finger at index 1 gets
                // 2, and it starts at (left, top) rather than the event's coordinates. It is sent
                // first with action 0, reported as 0, then set to 2 so later packets report it as
                // 1.
                motionData = new MotionData(index + 1, pointKey, 0, left, top);
                mMotionData.add(motionData);
                sendMotionData();
                motionData.setAction(2);
                break;
            case MotionEvent.ACTION_MOVE:
                // Each tracked point still present in the event gets its position converted
                // through touchArea. Points the event no longer contains keep their last values
                // but are still sent.
                for (MotionData motionData1 :mMotionData) {
                    int tempIndex = ev.findPointerIndex(motionData1.getPointId());
                    if (tempIndex == -1) {
                        continue;
                    } else {
                        motionData1.setAction(2);
                        motionData1.setX(touchArea.calTouchSizeX(ev.getX(tempIndex)));
                        motionData1.setY(touchArea.calTouchSizeY(ev.getY(tempIndex)));
                    }
                }
                sendMotionData();
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                //cannot find the point to remove index is -1 and needn't to do something
                // ensure the space is up
                motionData = findCurrentMotionData(pointKey);
                //now check the array
                if (motionData == null) {
                    return;
                }
                motionData.setAction(2);
                motionData.setX(left);
                motionData.setY(top);
                sendMotionData();
                //now up
                motionData.setAction(1);
                motionData.setX(left);
                motionData.setY(top);
                sendMotionData();
                mMotionData.remove(motionData);
                // ACTION_UP is the final pointer, so any points still tracked are discarded
                // without a release packet of their own.
                if (action == MotionEvent.ACTION_UP) {
                    mMotionData.clear();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture releases every remaining point, then drops them all.
                for (MotionData motionData1 : mMotionData) {
                    motionData1.setAction(1);
                }
                sendMotionData();
                mMotionData.clear();
                break;
        }
    }

    private static void sendMotionData() {
        // An empty list sends nothing, so a move or cancel with no tracked points produces no
        // call.
        if (mMotionData.size() == 0) {
            return;
        }
        int pointSize = mMotionData.size();
        int[] action = new int[pointSize];
        long[] pointerIds = new long[pointSize];
        short[] xs = new short[pointSize];
        short[] ys = new short[pointSize];
        short[] pressure = new short[pointSize];
        short[] surfaceSize = new short[pointSize];

        // Each coordinate is narrowed from float to short (via int) before clamping to 0 through
        // size - 1. With inputWidth 1920, x=2000 becomes 1919 and x=-5 becomes 0.
        for (int i = 0; i < mMotionData.size(); i++) {
            MotionData motionData = mMotionData.get(i);
            action[i] = MotionData.convertAction(motionData.getAction());
            pointerIds[i] = motionData.getFingerId();
            xs[i] = (short) motionData.getX();
            if (xs[i] < 0) {
                xs[i] = 0;
            } else if (xs[i] >= RayConfig.inputWidth) {
                xs[i] = (short) (RayConfig.inputWidth - 1);
            }
            ys[i] = (short) motionData.getY();
            if (ys[i] < 0) {
                ys[i] = 0;
            } else if (ys[i] >= RayConfig.inputHeight) {
                ys[i] = (short) (RayConfig.inputHeight - 1);
            }

            // Pressure and contact size are fixed at 10 for every point.
            pressure[i] = 10;
            surfaceSize[i] = 10;
        }
        L.i2(TAG, "sendMotionData"+ mMotionData);
        // The arrays are parallel, so index i describes the same point in each. The first argument
        // is false for this call.
        QdpBigger.winTouch(false, action, pointSize, pointerIds, xs, ys, pressure, surfaceSize);
    }

    /**
     * Linear search by Android pointer id; it returns the first match, or null, which
     * sendWinTouchEvent treats as nothing to release.
     */
    private static MotionData findCurrentMotionData(int key) {
        for (int i = 0; i < mMotionData.size(); i++) {
            if (mMotionData.get(i).mPointId == key) {
                return mMotionData.get(i);
            }
        }
        L.e(TAG, "currentMotionData == null");
        return null;
    }

/**
 * Puts the slice count in the top byte of an int: 4 gives 0x04000000 (67108864). A negative byte
 * such as -1 gives 0xFF000000, a negative int.
 */
public static int CAPABILITY_SLICES_PER_FRAME(byte slicesPerFrame) {
  return slicesPerFrame << 24;
}

}
