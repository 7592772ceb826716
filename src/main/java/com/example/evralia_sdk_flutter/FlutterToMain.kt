package com.example.evralia_sdk_flutter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.evralia.sdk.FlutterPluginHelper
import com.evralia.sdk.MApp
import com.evralia.sdk.config.EvraliaConfig
import com.evralia.sdk.utils.ToastUtils
import com.welrarex.core.log.L
import com.welrarex.core.util.NativeToFlutter
import com.server.cn.ControledApi
import com.server.cn.config.LConfig
import java.lang.ref.WeakReference

object FlutterToMain {
    private const val TAG = "FlutterToMain"
    lateinit var sdnId : String
    lateinit var devicecode : String
    /**
     * Held weakly so the activity can be collected; calls made after that get null, and
     * showExitDialog then starts nothing but still reports success.
     */
    private lateinit var activity : WeakReference<Activity>

    fun setActivity(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    fun onMethodCall(evraLiaRayFile: EvraLiaRayFile, callMethod: String?, callArguments: Any?, result: MethodChannelResult) {
        try {
            when (callMethod) {
                "linkingcloseControlledServiceTip" -> {
                    //受控端设备权限发生改变
                    ToastUtils.showToast("受控端设备权限发生改变，请检查后并重新连接。")
                    result.success(true)
                    return
                }
                "showExitDialog" ->{
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.addCategory(Intent.CATEGORY_HOME)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.get()?.startActivity(intent)
                    result.success(true)
                    return
                }
                "connectRemoteDesktop" -> {
                    connectRemoteDesktop(evraLiaRayFile, callArguments)
                    result.success(true)
                    return
                }
                "setHostFocusRelay" -> {
                    L.i(TAG, "setHostFocusRelay " + callArguments)
                    FlutterAndNativeHelper.setHostFocusRelay(
                        (callArguments as Map<*, *>?)!!["focusRelayState"] as Boolean,
                        (callArguments as Map<*, *>?)!!["sdnId"] as String
                    )
                    result.success(true)
                    return
                }
                "resetPoxyPort" ->{
                    // Answers true also when sdnId was never set or does not match; nothing is
                    // reset then.
                    resetPort(callArguments)
                    result.success(true)
                    return
                }
                "checkAndroidPermission" ->{
                    checkAndroidPermission()
                    result.success(true)
                    return
                }
            }
           // Names not handled above fall through to ControledApi, then FlutterPluginHelper; the
           // first non-null answer wins, so this order decides which handles a shared name.
           val result2 = ControledApi.onMethodCall(callMethod, callArguments, activity.get())
            if (result2!=null){
                result.success(result2)
                return
            }

            val result1 = FlutterPluginHelper.onMethodCall(callMethod, callArguments, activity.get())
            if (result1!=null){
                result.success(result1)
                return
            }
            result.notImplemented()
        } catch (e: Exception) {
            e.printStackTrace()
            result.error(e.javaClass.simpleName, e.message, null)
        }
    }

    private fun resetPort(arguments: Any?): Boolean {
        // Expects a list of [sdkId, port]; a non-list, fewer than two items or a non-numeric port
        // throws, and onMethodCall answers with that error.
        val lis = arguments as ArrayList<*>
        val sdkId = lis[0].toString()
        val proxtPort = lis[1].toString().toInt()
        // sdnId is only assigned by connectRemoteDesktop; reading an unset lateinit throws, so
        // this check must come before the comparison.
        if (!::sdnId.isInitialized){
            L.i(TAG, "sdkId is not init")
            return true
        }
        if(sdkId == sdnId){
            FlutterPluginHelper.resetPort(proxtPort)
        }
        return false
    }

    private fun connectRemoteDesktop(call: EvraLiaRayFile, arguments: Any?) {
        call.isOpenRayFilePage = false
        call.captureHandle = 0
        L.i(TAG, "connectRemote" + arguments)
        devicecode = (arguments as Map<*, *>)["peerDeviceCode"].toString()
        sdnId = (arguments as Map<*, *>)["sdnId"].toString()
        call.capturePort = (arguments as Map<*, *>)["proPort"].toString().toInt()
        EvraliaConfig.token = (arguments as Map<*, *>)["token"].toString()
        EvraliaConfig.sServerEnv = (arguments as Map<*, *>)["serverEnv"].toString()
        // The handle must arrive as a Long; an Int from the channel fails this cast after the
        // earlier fields are already assigned.
        call.captureHandle = arguments["handle"] as Long
        call.mSdnId = sdnId
        //连接原生控制端
        @Suppress("UNCHECKED_CAST")
        FlutterPluginHelper.gatewayAndIPConnect(arguments as Map<String, Any>)
        //内容捕捉默认关闭
        FlutterAndNativeHelper.setFocusRelay(false)
        EvraliaConfig.sIsFocusRelay = false
    }

    //加载原生层信息
    private fun checkAndroidPermission() {
        //无障碍服务是否打开
        Log.e("=================", "EvraliaSDKEventBusKey.EVRALIA_CHECK_ANDROID_PERMISSION");
        val isAccessibilityOpen = LConfig.isAccessibilitySettingsOn(MApp.mContext as Context)
        val lis1 = ArrayList<Any>()
        // The leading number tags the permission kind: 2 for accessibility, 1 for screen
        // recording, sent as separate events.
        lis1.add(2)
        lis1.add(isAccessibilityOpen)
        //将权限发送给flutter
        NativeToFlutter.get().callFlutter("evraliaControlledLinkEvent", lis1)
        val lis2 = ArrayList<Any>()
        lis2.add(1)
        //mediaprojection是否授权
        val isRecordAuthorize = ControledApi.isRecordPermission()
        lis2.add(isRecordAuthorize)
        //将权限发送给flutter
        NativeToFlutter.get().callFlutter("evraliaControlledLinkEvent", lis2)
    }
}
