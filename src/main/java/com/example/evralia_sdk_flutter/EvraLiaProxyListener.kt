package com.example.evralia_sdk_flutter

/**
 * Receives the events EvraLiaProxy forwards from native code, with the same handle values that the
 * connection calls return.
 */
interface EvraLiaProxyListener {
    /**
     * Callback for connection
     */
    fun onConnectedCallback(handle: Long, status: Int, isCaptureHandle: Boolean, sdnId: String)

    /**
     * Callback for disconnection
     *
     * @param handle
     */
    fun onDisConnectedCallback(handle: Long)

    /**
     * Route change callback
     *
     * @param handle
     * @param type
     */
    fun onSDNRouteChange(handle: Long, type: Int)

    /**
     * The callback after the service establishes a connection.
     *
     * @param handle
     * @param userData
     */
    fun onTcpConnectedCallback(handle: Long, userData: String)

    /**
     * Disconnect callback
     *
     * @param handle
     */
    fun onTcpDisConnectedCallback(handle: Long)
}
