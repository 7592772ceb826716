/*
 * Routes Flutter method-channel calls, by method name, either to an EvraLiaProxy for network and
 * proxy work or to an EvraLiaRayFile for remote file browsing and transfer, and replies through a
 * MethodChannelResult. Latency, NAT, proxy-init and relay-address queries run in a new coroutine
 * on the Default dispatcher, so they return true before success is called from a pool thread;
 * every other branch replies before returning. Arguments arrive either as a positional ArrayList
 * or as a Map read by key. The file branches set fields on the shared EvraLiaRayFile, so
 * connecting sets handle, port and page flag, and exiting clears them before destroy.
 */
package com.example.evralia_sdk_flutter

import com.welrarex.core.log.L
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FlutterToProxy {

    /**
     * Log tag shared by every log line in this handler, including those in the private helpers.
     */
    companion object {
        private const val TAG = "FlutterSdkHelper"
        /**
         * Returns true for each name it handles, even when the reply comes later from a coroutine,
         * and false for any other name, including null, without touching result.
         */
        fun onMethodCall(
            method: String?,
            arguments: Any?,
            evraLiaRayFile: EvraLiaRayFile,
            proxy: EvraLiaProxy,
            result: MethodChannelResult
        ): Boolean {
            when (method) {
                "fetchSDNLatency" -> {
                    // A fresh scope is made per call, so the latency query runs off the caller's
                    // thread and result.success is called from a Default pool thread after this
                    // method has already returned true.
                    CoroutineScope(Dispatchers.Default).launch {
                        result.success(proxy.fetchSDNLatency())
                    }
                    return true
                }

                "getNatType" -> {
                    CoroutineScope(Dispatchers.Default).launch {
                        // Positional list: index 0 is the address, index 1 the port, parsed from
                        // its text, so 3478 and "3478" both give 3478.
                        val args = arguments as ArrayList<*>
                        val address = args[0].toString()
                        val port = Integer.parseInt(args[1].toString())
                        val natType = proxy.getNatType(address, port)
                        // Flattens the result into a two-element list, numeric code first and text
                        // second.
                        val netTypeResult = arrayListOf( natType.intValue, natType.stringValue)
                        result.success(netTypeResult)
                    }
                    return true
                }
                "getNatBehavior" -> {
                    CoroutineScope(Dispatchers.Default).launch {
                        val args = arguments as ArrayList<*>
                        val address = args[0].toString()
                        val port = Integer.parseInt(args[1].toString())
                        val behavior = proxy.getNatBehavior(address, port)
                        result.success(behavior)
                    }
                    return true
                }
                "initProxy" -> {
                    CoroutineScope(Dispatchers.Default).launch {
                        val args = arguments as ArrayList<*>
                        val configDir = args[0].toString()
                        // Unlike other branches these are casts, not parses: the gid must arrive
                        // as a ByteArray and the port as an Int, so a port sent as "1080" throws
                        // ClassCastException.
                        val configGid = args[1] as ByteArray
                        val configLocalProxyPort = args[2] as Int
                        // Called on the EvraLiaProxy companion, not on the proxy instance passed
                        // in.
                        val retInitProxy = EvraLiaProxy.initProxy(configDir, configGid, configLocalProxyPort)
                        result.success(retInitProxy)
                    }
                    return true
                }
                "createHttpService" -> {
                    // Synchronous; toBoolean is true only for the text "true" in any case, so "1"
                    // gives false.
                    val args = arguments as ArrayList<*>
                    result.success(proxy.createHttpService(args[0].toString().toLong(), args[1].toString().toBoolean()))
                    return true
                }
                "closeHttpService" -> {
                    // Here arguments is a single value, not a list; its text must parse as a Long,
                    // e.g. 42 becomes "42" and then 42L.
                    proxy.closeHttpService(arguments.toString().toLong())
                    result.success(true)
                    return true
                }
                "createConnection" -> {
                    val args = arguments as ArrayList<*>
                    result.success(proxy.createNewConnection(args[0].toString(), args[1].toString().toBoolean()))
                    return true
                }
                "getConnectionDropRate" -> {
                    result.success(proxy.getConnectionDropRate(arguments.toString().toLong()))
                    return true
                }
                "addAllowPort" -> {
                    val args = arguments as ArrayList<*>
                    // The channel name addAllowPort maps to addSdnId, taking [id as Long, port as
                    // Int].
                    proxy.addSdnId(args[0].toString().toLong(), Integer.parseInt(args[1].toString()))
                    result.success(true)
                    return true
                }
                "getSDNRelayRootAddress" -> {
                    CoroutineScope(Dispatchers.Default).launch {
                        result.success(proxy.getSDNRelayRootAddress())
                    }
                    return true
                }
                "initControlledFile" -> {
                    // Synchronous; logs and replies with whatever initServer returns.
                    val ret = evraLiaRayFile.initServer()
                    L.i(TAG, "initControlledFile $ret")
                    result.success(ret)
                    return true
                }
                "connectRemoteDesktopOnRayFile" -> {
                    // Replies true only after connectRayFile returns; anything it throws leaves
                    // before result is called.
                    connectRayFile(evraLiaRayFile, arguments)
                    result.success(true)
                    return true
                }
                "exitOnRayFile" -> {
                    L.i(TAG, "exitOnRayFile")
                    // The page flag and captureHandle are reset before destroy, undoing what
                    // connectRayFile set.
                    evraLiaRayFile.isOpenRayFilePage = false
                    evraLiaRayFile.captureHandle = 0L
                    evraLiaRayFile.destroy()
                    result.success(true)
                    return true
                }
                "getListOnRayFile" -> {
                    L.i(TAG, "getListOnRayFile$arguments")
                    val map = arguments as Map<*, *>
                    // A missing "path" key yields null, whose toString is the text "null", and
                    // that is what list receives.
                    val path = map["path"]
                    evraLiaRayFile.list(path.toString())
                    result.success(true)
                    return true
                }
                "downloadOnRayFile" -> {
                    // Answers true once the task is handed on; its progress and result reach
                    // Flutter later as calls of their own.
                    result.success(downloadOnRayFile(arguments, evraLiaRayFile))
                    return true
                }
                "uploadOnRayFile" -> {
                    result.success(uploadOnRayFile(arguments, evraLiaRayFile))
                    return true
                }
            "cancelTaskOnRayFile" -> {
                L.i(TAG, "cancelTaskOnRayFile$arguments")
                val map = arguments as Map<*, *>
                val variables = map["id"]
                // The task id's text must parse as an Int.
                evraLiaRayFile.cancelTask(variables.toString().toInt())
                result.success(true)
                return true
            }
           "setMaxSpeedOnRayFile" -> {
               L.i(TAG, "setMaxSpeedOnRayFile$arguments")
               val map = arguments as Map<*, *>
               val variables = map["maxSpeed"]
               evraLiaRayFile.setAllMaxSpeed(variables.toString().toInt())
               result.success(true)
               return true
           }
            }
            // Reached for any unmatched name, including null.
            return false
        }

        private fun connectRayFile(
            evraLiaRayFile: EvraLiaRayFile,
            arguments: Any?,
        ) {
            L.i(TAG, "connectRemoteDesktopOnRayFile$arguments")
            val map = arguments as Map<*, *>
            // Keys are case-sensitive and not uniform: "rayfilePort" has a lowercase f, unlike
            // "rayFileLocalProxyPort".
            val localProxyPort = Integer.parseInt(map["localProxyPort"].toString())
            val rayFileLocalProxyPort = Integer.parseInt(map["rayFileLocalProxyPort"].toString())
            val rayFilePort = Integer.parseInt(map["rayfilePort"].toString())
            val handle = map["handle"].toString().toLong()
            val name = map["deviceName"].toString()
            val id = map["deviceId"].toString()
            val account = map["accountName"].toString()

            // The log leaves out rayFileLocalProxyPort and the device details.
            L.i(
                TAG,
                "localProxyPort=" + localProxyPort + " rayFilePort=" + rayFilePort + " handle=" + handle
            )
            // The handle, port and page flag are set on the shared object first; then init,
            // initLocalInfo and connect run in that order.
            evraLiaRayFile.isOpenRayFilePage = true
            evraLiaRayFile.captureHandle = handle
            evraLiaRayFile.rayFilePort = rayFilePort
            evraLiaRayFile.init()
            evraLiaRayFile.initLocalInfo(name, id, account)
            evraLiaRayFile.connect(localProxyPort, rayFileLocalProxyPort, rayFilePort)
        }

        /**
         * Reads id, name, localPath and remotePath from the map and passes them to downloadMethod
         * in that order; returns true once downloadMethod returns.
         */
        private fun downloadOnRayFile(
            arguments: Any?,
            evraLiaRayFile: EvraLiaRayFile
        ): Boolean {
            L.i(TAG, "downloadOnRayFile$arguments")

            val map = arguments as Map<*, *>
            val remotePath = map["remotePath"].toString()
            val name = map["name"].toString()
            val id = map["id"].toString().toInt()
            evraLiaRayFile.downloadMethod(id, name, map["localPath"].toString(), remotePath)
            return true
        }

        /**
         * Same keys and argument order as downloadOnRayFile, but calls uploadMethod.
         */
        private fun uploadOnRayFile(
            arguments: Any?,
            evraLiaRayFile: EvraLiaRayFile
        ): Boolean {
            L.i(TAG, "uploadOnRayFile$arguments")

            val map = arguments as Map<*, *>
            val remotePath = map["remotePath"].toString()
            val name = map["name"].toString()
            val id = map["id"].toString().toInt()
            evraLiaRayFile.uploadMethod(id, name, map["localPath"].toString(), remotePath)
            return true
        }

    }
}
