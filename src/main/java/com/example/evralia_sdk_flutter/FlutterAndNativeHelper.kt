/*
 * Bridges native connection events and flutter: init builds one EvraLiaProxy, registers this
 * object as its listener, and builds one EvraLiaRayFile with its own callback, so init must run
 * before anything else touches those lateinit fields. Native callbacks and report methods turn
 * their inputs into small lists or maps and send them by name through callFlutter, which runs the
 * call on the main thread. Connection callbacks also keep shared state in step: route types per
 * handle in EvraliaConfig.sEvraliaLinkType, local proxy ports in the ray file, and HTTP services
 * opened or closed per handle. Calls coming from flutter go first to FlutterToProxy, then to
 * FlutterToMain.
 */
package com.example.evralia_sdk_flutter

import com.zalbero.sdk.cn.util.ThreadUtils
import com.evralia.sdk.config.FunctionEnum
import com.evralia.sdk.config.EvraliaConfig
import com.welrarex.core.event.EventBusBean
import com.welrarex.core.log.L
import com.welrarex.core.util.NativeToFlutter
import org.greenrobot.eventbus.EventBus

/**
 * 此类用于提供接受原生方法调用接口、flutter方法调用接口功能。
 */
object FlutterAndNativeHelper : EvraLiaProxyListener {

    private var TAG = FlutterAndNativeHelper::class.java.simpleName
    /**
     * Both lateinit fields throw UninitializedPropertyAccessException if read before init,
     * including from the log lines in the callbacks.
     */
    private lateinit var evraLiaProxy: EvraLiaProxy
    private lateinit var evraliaRayFile: EvraLiaRayFile

    /**
     * 初始化代理 远程文件
     */
    fun init() {
        evraLiaProxy = EvraLiaProxy()
        evraLiaProxy.setInterface(this)

        //远程文件 相关
        evraliaRayFile = EvraLiaRayFile()
        evraliaRayFile.setEvraliaRayFileListener(EvraLiaRayFileCallback())

    }

    /**
     * 路由类型变化回调，通知 flutter 并记录 handle 对应的路由类型
     */
    override fun onSDNRouteChange(handle: Long, type: Int) {
        L.i(TAG, "onSDNRouteChange handle=$handle type=$type  captureHandler ${evraliaRayFile.captureHandle}")
        val params = ArrayList<Any>().also {
            it.add(handle)
            it.add(type)
        }
        // Flutter gets [handle, type] first; the type is then stored under handle, so
        // getCurrentLinkType returns it once handle is the capture handle.
        callFlutter("sdnRouteChange", params)

        EvraliaConfig.sEvraliaLinkType[handle] = type
    }


    /**
     * 远控端与被控端 TCP 连接成功
     */
    override fun onTcpConnectedCallback(handle: Long, userData: String) {
        L.i(TAG,"--- onTcpConnectedCallback --- handle=$handle userData=$userData")
        val params = ArrayList<Any>().also {
            it.add(handle)
            it.add(userData)
        }
        // Flutter receives a two-element list: the handle, then the userData string unchanged.
        callFlutter("tcpConnected", params)
    }

    /**
     * 远控端与被控端 TCP 连接断开
     */
    override fun onTcpDisConnectedCallback(handle: Long) {
        L.i(TAG,"--- onTcpDisConnectedCallback --- handle=$handle")
        // Sent as a bare handle, not wrapped in a list like the connect events.
        callFlutter("tcpDisconnected", handle)
    }

    /**
     * 远控端与被控端连接成功 代理的  onConnectedCallback
     */
    override fun onConnectedCallback(
        handle: Long,
        status: Int,
        isCaptureHandle: Boolean,
        sdnId: String
    ) {
        L.i(
            TAG,
            "--- onConnectedCallback --- handle=" + handle + " status=" + status + " isCaptureHandle=" + isCaptureHandle +
             " sdnId=" + sdnId+" evraliaRayFile.mSdnId="+evraliaRayFile.mSdnId
        )

        // Only status 0 sets up ports; every status, success or not, still reaches flutter as
        // proxyConnected below.
        if (status == 0) {
            val port = evraLiaProxy.createHttpService(handle, false)//生成本地文件代理
            // The new port fills only one slot: a capture handle with port 5000 gives
            // intLocalProxyPort(5000, 0, rayFilePort), any other handle gives (0, 5000,
            // rayFilePort).
            val localProxyPort1 = if (isCaptureHandle) port else 0
            val localProxyPort2 = if (isCaptureHandle) 0 else port
            //存储端口
            evraliaRayFile.intLocalProxyPort(localProxyPort1, localProxyPort2, evraliaRayFile.rayFilePort)
            // Both the ray file port and the capture port are tied to this handle in the proxy.
            evraLiaProxy.addSdnId(handle, evraliaRayFile.rayFilePort)//增加一个对应关系
            evraLiaProxy.addSdnId(handle, evraliaRayFile.capturePort)
            //捕获通道连接且 sdnId 未设置或一致时，通知重置端口
            if (isCaptureHandle && (evraliaRayFile.mSdnId == sdnId || evraliaRayFile.mSdnId == "")) {
                L.i(
                    TAG,
                    "--- onConnectedCallback reset port--- handle=" + handle + "  sdnId=" + sdnId+" evraliaRayFile.mSdnId="+evraliaRayFile.mSdnId
                )
                //通知在连接
                val eventBusBean = EventBusBean()
                // Any subscriber on the default EventBus receives the new port in val1 alongside
                // this flag value.
                eventBusBean.flag = -570425345
                eventBusBean.val1 = port
                EventBus.getDefault().post(eventBusBean)
            }
            L.i(
                TAG,
                "onConnectedCallback rayFilePort=${evraliaRayFile.rayFilePort} capturePort=${evraliaRayFile.capturePort}" +
                        " evraliaRayFile.mSdnId=${evraliaRayFile.mSdnId}",
                "handle=" + handle + "  port=" + port + " isCaptureHandle=" + isCaptureHandle
            )
            if (isCaptureHandle) {
                // Reconnects only when this handle is the ray file's capture handle and the file
                // page is open; otherwise the port is just stored.
                if (evraliaRayFile.captureHandle == handle && evraliaRayFile.isOpenRayFilePage) {
                    evraliaRayFile.reconnect()
                }
            }
        }
        val params = ArrayList<Any>().also {
            it.add(handle)
            it.add(status)
        }
        callFlutter("proxyConnected", params)
    }

    /**
     *远控端与被控端 连接断开 代理的  onDisConnectedCallback
     */
    override fun onDisConnectedCallback(handle: Long) {
        L.i(TAG,"flutter----------onDisConnectedCallback--- handle=$handle isOpenRayFilePage=${evraliaRayFile.isOpenRayFilePage}")
        // The local file proxy for this handle is closed before the file connection is dropped,
        // which happens only for the capture handle; flutter hears of it only while the file page is open.
        evraLiaProxy.closeHttpService(handle)//关闭本地文件代理
        if (evraliaRayFile.captureHandle == handle) {
            evraliaRayFile.disconnect()
        }
        if (evraliaRayFile.isOpenRayFilePage) {
            val map = HashMap<String, Any>()
            map["handle"] = handle
            callFlutter("proxyDisConnected", map)
        }
    }

    /*raylink电脑重启*/
    fun evraliaReStart() {
        // Sends the current devicecode, then counts the use as a shortcut operation.
        callFlutter("reboot", FlutterToMain.devicecode)
        functionReport(FunctionEnum.SHORTCUTOPERATION)
    }

    /*上报捕获端口*/
    fun evraliaCapturerPort(capturerPort: Int) {
        callFlutter("capturerPort",capturerPort)
    }

     /*连接成功*/
     fun evraliaControlledLinkOk() {
         L.i(TAG, "flutter-------evraliaControlledLinkOk")
         val params = ArrayList<Any>().also {
             // Flutter tells these link events apart by the first element: 4 here, 3 for close, or
             // a permission type from evraliaControlledPermission, all under the same method name.
             it.add(4)
             it.add(false)
         }/*第一个参数:控制码  第二个参数:被控端状态*/
         callFlutter("evraliaControlledLinkEvent", params)
     }

    /*连接异常*/
    fun reportEvraliaLinkError() {
        L.i(TAG, "flutter-------reportEvraliaLinkError")
        val params = ArrayList<Any>().also {
            it.add(FlutterToMain.devicecode)
            // Failure kind 3 marks a link error; reportConnectionInterruptedError sends 4 under
            // the same method name.
            it.add(3)
        }
        callFlutter("reportConnectionFailure", params)
    }

    /*连接打断*/
    fun reportConnectionInterruptedError() {
        L.i(TAG, "flutter-------reportConnectionInterruptedError")
        val params = ArrayList<Any>().also {
            it.add(FlutterToMain.devicecode)

            it.add(4)
        }
        callFlutter("reportConnectionFailure", params)
    }

    /*上报 evralia 私密模式开关*/
    fun openEvraliaPrivateMode(switch: Int) {
        L.i(TAG, "flutter-------openEvraliaPrivateMode switch=" + switch)
        val params = ArrayList<Any>().also {
            it.add(FlutterToMain.devicecode)
            // The switch value is forwarded as given, paired with the current devicecode.
            it.add(switch)
        }
        callFlutter("openEvraliaPrivateMode", params)
    }

    /*远程连接关闭*/
    fun evraliaControlledLinkClose() {
        val params = ArrayList<Any>().also {
            it.add(3)
            it.add(false)
        }/*第一个参数:控制码  第二个参数:被控端状态*/
        callFlutter("evraliaControlledLinkEvent", params)
    }

    /*evralia 权限设置*/
    fun evraliaControlledPermission(permissionType: Int, switchTag: Boolean) {
        L.i(TAG, "flutter------- == evraliaControlledPermission  PermissionType=$permissionType switchTag=$switchTag")
        val params = ArrayList<Any>().also {
            it.add(permissionType)
            it.add(switchTag)
        }
        callFlutter("evraliaControlledLinkEvent", params)
    }

    fun evraliaStop() {
        L.i(TAG,"evraliaStop")
        // Sends the sdnId, not the devicecode, as the argument.
        callFlutter("closeRemote", FlutterToMain.sdnId)
    }

    /*evraliaCtrl+Alt+Del*/
    fun evraliaCtrlAltDel() {
        callFlutter("ctrlAltDel", FlutterToMain.devicecode)
        functionReport(FunctionEnum.SHORTCUTOPERATION)
    }

    /*evraliaLock*/
    fun evraliaLock() {
        callFlutter("lock", FlutterToMain.devicecode)
        functionReport(FunctionEnum.SHORTCUTOPERATION)
    }

    /*evraliaShutdown*/
    fun evraliaShutdown() {
        callFlutter("shutdown", FlutterToMain.devicecode)
    }

    /*evraliaTaskManager*/
    fun evraliaTaskManager() {
        callFlutter("taskmanager", FlutterToMain.devicecode)
        functionReport(FunctionEnum.SHORTCUTOPERATION)
    }

    /*功能使用上报*/
    fun functionReport(type: Int) {
        L.i(TAG, "evraliaClarity")
        val params = ArrayList<Any>().also {
            // Pairs the devicecode with a FunctionEnum value such as SHORTCUTOPERATION.
            it.add(FlutterToMain.devicecode)
            it.add(type)
        }
        callFlutter("functionReport", params)
    }

    fun recordUserConnectSettings(params:String) {
        // The string is passed through to flutter unchanged.
        callFlutter("recordUserConnectSettings", params)
    }


    fun recordConnectionStatisticsSettings(params: HashMap<Any,Any>) {
        // Writes into the caller's map, replacing any existing deviceCode entry, before sending it
        // as sumStatistics.
        params["deviceCode"] = FlutterToMain.devicecode
        callFlutter("sumStatistics", params)
    }

    /**
     * 设置被控端的 focusRelay 开关并通知 flutter
     */
    fun setFocusRelay(isEnable: Boolean) {
        val map = mapOf("targetDeviceId" to FlutterToMain.devicecode, "sdnId" to FlutterToMain.sdnId,"focusRelayState" to isEnable)
        // sdnId is read as hexadecimal, so "1a" gives 26; a string that isn't hex throws
        // NumberFormatException before the proxy or flutter is reached.
        val target = FlutterToMain.sdnId.toLong(16)
        evraLiaProxy.setFocusRelay(target,isEnable)
        L.i(TAG,"setFocusRelay $isEnable")
        callFlutter("setFocusRelay", map)
    }

    /**
     * Same proxy call for a given sdnId, but flutter is not told.
     */
    fun setHostFocusRelay(isEnable: Boolean,sdnId: String){
        val target = sdnId.toLong(16)
        evraLiaProxy.setFocusRelay(target,isEnable)
    }

    /**
     * Lets Java callers use a two-argument form with no callback.
     */
    @JvmOverloads
    fun callFlutter(
        method: String,
        arguments: Any,
        callback: NativeToFlutter.NativeToFlutterCallback? = null
    ) {
        // Calls made on the main thread go straight to NativeToFlutter; calls from any other
        // thread are wrapped in a Runnable and handed to ThreadUtils.post instead.
        if (ThreadUtils.isMainThread()) {
            NativeToFlutter.get().callFlutter(method, arguments, callback)
        } else {
            ThreadUtils.post(Runnable {
                NativeToFlutter.get().callFlutter(method, arguments, callback)
            })
        }

    }

    /**
     * 创建 Google 订阅
     */
    fun createGoogleSubscription(params: Any) {
        // Params are forwarded unchanged; the log runs after the call is made or queued.
        callFlutter("createGoogleSubscription", params)
        L.i(TAG,"===============createGoogleSubscription $params")
    }

    /**
     * google pay支付成功
     */
    fun googlePaySuccess(params: Any){
        L.i(TAG,"===============googlePaySuccess $params")
        callFlutter("googlePaySuccess",params)
    }

    fun restoreGooglePay(params: Any){
        L.i(TAG,"===============restoreGooglePay $params")
        callFlutter("restoreGooglePay",params)
    }

    /**
     * 每秒回调一次
     */
    fun onTimerPerSecond() {
        // An empty map is sent because arguments can't be null.
        callFlutter("onTimerPerSecond", HashMap<Any, Any>())
    }

    /**
     *   flutter 的调用方法
     *   先交给 FlutterToProxy 处理，未处理的交给 FlutterToMain
     */
    fun onMethodCall(
        method: String?,
        arguments: Any?,
        methodChannelResult: MethodChannelResult
    ) {
        // FlutterToProxy gets first pick and returns true once it has handled the call; only
        // unhandled calls reach FlutterToMain, so a method name both know is served by
        // FlutterToProxy.
        if(FlutterToProxy.onMethodCall(method,arguments,evraliaRayFile,evraLiaProxy,methodChannelResult)){
            return
        }
        FlutterToMain.onMethodCall(evraliaRayFile,method, arguments, methodChannelResult)
    }

    /**
     * 获取当前的路由类型
     */
    fun getCurrentLinkType(): Int {
        // Looks up the capture handle's stored type; with no entry, such as before any route
        // change for that handle, the result is 1. If onSDNRouteChange stored 2 for handle 7 and
        // captureHandle is 7, the result is 2.
        val sdnLinkType = EvraliaConfig.sEvraliaLinkType[evraliaRayFile.captureHandle]
        return sdnLinkType?:1
    }

}
