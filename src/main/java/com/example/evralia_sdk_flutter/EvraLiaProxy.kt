package com.example.evralia_sdk_flutter

import com.welrarex.core.log.L

/**
 * Thin JNI wrapper over the native evraliaAll library; the private on*Callback methods take no
 * Kotlin callers here and forward events to the listener set by setInterface.
 */
class EvraLiaProxy {
    private var TAG: String = "EvraLiaProxy"

    private lateinit var listener: EvraLiaProxyListener;
    companion object {
        init {
            // Runs once when the companion is first used, so every external function below
            // resolves only after this library has loaded.
            System.loadLibrary("evraliaAll")  // 加载本地库
        }
        /**
         * Static native entry; being in the companion, it can be called before any EvraLiaProxy
         * instance exists.
         */
        external fun initProxy(logPath: String, rootSdnInfo: ByteArray, listenPort: Int): String
    }

    external fun createNewConnection(sdnId: String, isCaptureStrean: Boolean): Long
    external fun closeHttpService(handle: Long)
    external fun createHttpService(handle: Long, isCaptureStrean: Boolean): Int
    external fun addSdnId(handle: Long, allowPort: Int)
    external fun setFocusRelay(sdnId: Long, isEnable: Boolean)
    external fun getConnectionDropRate(handle: Long): Int
    external fun getNatType(stunServer: String, port: Int): NetTypeResult
    external fun getNatBehavior(stunServer: String, port: Int): Int
    external fun getSDNRelayRootAddress(): String
    external fun fetchSDNLatency(): Int

    /**
     * Must be called before any native callback arrives: listener is lateinit, so a callback
     * before this throws UninitializedPropertyAccessException.
     */
    fun setInterface(listener: EvraLiaProxyListener) {
        this.listener = listener
    }
    /**
     * The parameter list must stay exactly as is, because renaming or reordering would no longer
     * match what the native side looks up.
     */
    private fun onConnectedCallback(handle: Long, status: Int, isCaptureHandle: Boolean, sdnId: String) {
        listener.onConnectedCallback(handle, status, isCaptureHandle, sdnId)
    }
    /**
     * When disconnected, input parameters: handle
     */
    private  fun onDisConnectedCallback(handle: Long) {
        L.i(TAG, "EvraLia_Proxy onDisConnectedCallback handle=$handle")
        listener.onDisConnectedCallback(handle)
    }
    /**
     * Called when the SDN route changes
     */
    private fun onSDNRouteChangeCallback(handle: Long, type: Int) {
        // The listener is notified before logging, so a throwing listener skips the log line;
        // onDisConnectedCallback logs first instead.
        listener.onSDNRouteChange(handle, type)
        L.i(TAG, "EvraLia_Proxy onSDNRouteChangeCallback handle=$handle  type=$type")
    }

    /**
     * When a service TCP connection is established, input parameters: handle, userData
     */
    private fun onTcpConnectedCallback(handle: Long, userData: String) {
        listener.onTcpConnectedCallback(handle, userData)
        L.i(TAG, "EvraLia_Proxy: $handle onTcpConnectedCallback = $userData")
    }

    /**
     * When the service TCP connection is disconnected, input parameters: handle
     */
    private fun onTcpDisConnectedCallback(handle: Long) {
        listener.onTcpDisConnectedCallback(handle)
        L.i(TAG, "EvraLia_Proxy: $handle onTcpDisConnectedCallback")
    }
}
