/*
 * Collects device checks, on-screen keyboard layouts and streaming-setting helpers that read and
 * write the shared RayConfig and EvraliaConfig state. The tablet and brand checks read the Android
 * configuration and Build fields. The keyboard methods refill a list the caller owns. The
 * mouse-speed pair converts between a 0–1 slider fraction and RayConfig.mouseSpeedInHideMouse.
 * changeConnectMode runs the main sequence: it updates the mode, frame rate and bitrate in config,
 * then records a settings snapshot through recordUserConnectSettings, then calls resetBitParams to
 * push the video settings to the native layer on a pool thread.
 */
package com.evralia.sdk.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.WindowManager
import com.example.evralia_sdk_flutter.FlutterAndNativeHelper
import com.module.qjdesktop.nvstream.jni.ConnectJniUtil
import com.module.qjdesktop.nvstream.jni.QdpBigger
import com.zalbero.sdk.cn.config.RayConfig
import com.zalbero.sdk.cn.config.ServerType
import com.evralia.sdk.MApp
import com.evralia.sdk.bean.ConnectMode
import com.evralia.sdk.bean.UserSetting
import com.evralia.sdk.config.EvraliaConfig
import com.welrarex.core.log.L
import com.welrarex.core.util.ThreadPoolUtil
import java.util.Locale

object Utils {
    const val TAG = "Utils"

    @JvmStatic
    val isPad: Boolean
        get() {
            // In Kotlin the infix `and` binds tighter than `>=`, so the masked size class is what
            // gets compared; LARGE and XLARGE layouts return true here, and smaller layouts fall
            // through to the smallest-width check.
            if (MApp.mContext.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
                return true
            }
            return isPadOne(MApp.mContext)
        }

    /**
     * 区分手机和平板的标准是可用屏幕最小宽度，大于等于600dp就是平板，小于600dp就是手机
     */
    fun isPadOne(context: Context): Boolean {
        val configuration = context.resources.configuration
        // For example, a phone reporting 411 returns false and a device reporting 600 or more
        // returns true.
        return configuration.smallestScreenWidthDp >= 600
    }

    /**
     * 荣耀手机上为窗口添加背景变暗标志
     * */
    @JvmStatic
    fun fixHonorBg(activity: Activity) {
        // Any exception while touching the window is logged and swallowed, so callers never see a
        // failure from this method.
        try {
            // The comparison is exact and case-sensitive, so only a brand string equal to "HONOR"
            // gets the dim flag.
            if ("HONOR" == Build.BRAND) {
                // The attributes object is read before the flag is added and is assigned back to
                // the window afterwards.
                val attributes = activity.window.attributes
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                activity.window.attributes = attributes
            }
        } catch (e: Exception) {
            L.i(TAG, e)
        }
    }

    /**
     * 判断是否为华为手机
     */
    fun isHuaWei(): Boolean {
        // Returns true when the string from getPhoneBrand contains any of the three substrings;
        // each check calls getPhoneBrand again.
        return getPhoneBrand().contains("HUAWEI") || getPhoneBrand().contains("OCE") || getPhoneBrand()
            .contains("huawei")
    }

    /**
     * 获取手机品牌（小写），无法获取时返回 unknown
     */
    fun getPhoneBrand(): String {
        // The elvis covers a null manufacturer, so both null and empty become "unknown"; for
        // example "Xiaomi" comes back as "xiaomi".
        val make = Build.MANUFACTURER ?: ""
        var brand = if (make.isEmpty()) "unknown" else make
        brand = brand.lowercase(Locale.getDefault())
        return brand
    }

    fun getVirtualKeyboardMacRightList(keyData: ArrayList<String>) {
        // Each keyboard builder clears the list first, so the caller's list ends up with exactly
        // this layout whatever it held before; this one yields 30 entries.
        keyData.clear()
        keyData.add("_-")
        keyData.add("=+")
        keyData.add("{[")
        keyData.add("]}")
        keyData.add("\\|")
        keyData.add(";:")
        keyData.add("'“")
        keyData.add(",<")
        keyData.add("。>")
        keyData.add("/?")
        keyData.add(".~")
        // "null" here is a literal string entry, not a null reference, so code reading the list
        // must compare it as text.
        keyData.add("null")
        keyData.add("F1")
        keyData.add("F2")
        keyData.add("F3")
        keyData.add("F4")
        keyData.add("F5")
        keyData.add("F6")
        keyData.add("F7")
        keyData.add("F8")
        keyData.add("F9")
        keyData.add("null")
        keyData.add("top")
        keyData.add("null")
        keyData.add("F10")
        keyData.add("F11")
        keyData.add("F12")
        keyData.add("left")
        keyData.add("down")
        keyData.add("right")
    }

    fun getVirtualKeyboardLeftList(keyData: ArrayList<String>) {
        // Yields 42 entries: ten digits, Esc, ten letters, Tab, nine letters, a backspace-style
        // key, Caps, seven letters, Space and Enter.
        keyData.clear()
        keyData.add("1")
        keyData.add("2")
        keyData.add("3")
        keyData.add("4")
        keyData.add("5")
        keyData.add("6")
        keyData.add("7")
        keyData.add("8")
        keyData.add("9")
        keyData.add("0")
        keyData.add("Esc")
        keyData.add("Q")
        keyData.add("W")
        keyData.add("E")
        keyData.add("R")
        keyData.add("T")
        keyData.add("Y")
        keyData.add("U")
        keyData.add("I")
        keyData.add("O")
        keyData.add("P")
        keyData.add("Tab")
        keyData.add("A")
        keyData.add("S")
        keyData.add("D")
        keyData.add("F")
        keyData.add("G")
        keyData.add("H")
        keyData.add("J")
        keyData.add("K")
        keyData.add("L")
        // Index 31 depends on the server type: Windows servers get "Back" and every other type
        // gets "Del".
        if (RayConfig.serverType === ServerType.WIN) {
            keyData.add("Back")
        } else {
            keyData.add("Del")
        }
        keyData.add("Caps")
        keyData.add("Z")
        keyData.add("X")
        keyData.add("C")
        keyData.add("V")
        keyData.add("B")
        keyData.add("N")
        keyData.add("M")
        keyData.add("Space")
        keyData.add("Enter")
    }

    fun getVirtualKeyboardWinRightList(keyData: ArrayList<String>) {
        // Yields 40 entries; unlike the Mac list it carries Esc, Tab, Caps and the navigation
        // keys.
        keyData.clear()
        keyData.add("_-")
        keyData.add("=+")
        keyData.add("{[")
        keyData.add("]}")
        keyData.add("\\|")
        keyData.add(";:")
        keyData.add("'“")
        keyData.add(",<")
        keyData.add("。>")
        keyData.add("/?")
        keyData.add("F1")
        keyData.add("F2")
        keyData.add("F3")
        keyData.add("F4")
        keyData.add("PrtScr")
        keyData.add("ScrLK")
        keyData.add("Pause")
        keyData.add("Esc")
        keyData.add("Tab")
        keyData.add(".~")
        keyData.add("F5")
        keyData.add("F6")
        keyData.add("F7")
        keyData.add("F8")
        keyData.add("Ins")
        keyData.add("Home")
        keyData.add("PgUp")
        keyData.add("Caps")
        keyData.add("top")
        keyData.add("null")
        keyData.add("F9")
        keyData.add("F10")
        keyData.add("F11")
        keyData.add("F12")
        keyData.add("Del")
        keyData.add("End")
        keyData.add("PgDn")
        keyData.add("left")
        keyData.add("down")
        keyData.add("right")
    }

    fun getVirtualKeyboardWinRightProtraitList(keyData: ArrayList<String>) {
        // Yields 36 entries, holding the same extra keys as the landscape Windows list but in a
        // different order.
        keyData.clear()
        keyData.add("_-")
        keyData.add("=+")
        keyData.add("{[")
        keyData.add("]}")
        keyData.add("\\|")
        keyData.add(";:")
        keyData.add("'“")
        keyData.add(",<")
        keyData.add("。>")
        keyData.add("/?")
        keyData.add(".~")
        keyData.add("PrtScr")
        keyData.add("ScrLK")
        keyData.add("Pause")
        keyData.add("Ins")
        keyData.add("Home")
        keyData.add("PgUp")
        keyData.add("Del")
        keyData.add("F1")
        keyData.add("F2")
        keyData.add("F3")
        keyData.add("F4")
        keyData.add("F5")
        keyData.add("F6")
        keyData.add("F7")
        keyData.add("F8")
        keyData.add("F9")
        keyData.add("End")
        keyData.add("top")
        keyData.add("PgDn")
        keyData.add("F10")
        keyData.add("F11")
        keyData.add("F12")
        keyData.add("left")
        keyData.add("down")
        keyData.add("right")
    }

    fun getVirtualKeyboardMacRightProtraitList(keyData: ArrayList<String>) {
        // Produces the same 30 entries in the same order as getVirtualKeyboardMacRightList, so a
        // change to either Mac layout must be copied to the other.
        keyData.clear()
        keyData.add("_-")
        keyData.add("=+")
        keyData.add("{[")
        keyData.add("]}")
        keyData.add("\\|")
        keyData.add(";:")
        keyData.add("'“")
        keyData.add(",<")
        keyData.add("。>")
        keyData.add("/?")
        keyData.add(".~")
        keyData.add("null")
        keyData.add("F1")
        keyData.add("F2")
        keyData.add("F3")
        keyData.add("F4")
        keyData.add("F5")
        keyData.add("F6")
        keyData.add("F7")
        keyData.add("F8")
        keyData.add("F9")
        keyData.add("null")
        keyData.add("top")
        keyData.add("null")
        keyData.add("F10")
        keyData.add("F11")
        keyData.add("F12")
        keyData.add("left")
        keyData.add("down")
        keyData.add("right")
    }

    /**
     * 根据鼠标速度 的 百分比  设置 鼠标速度
     * @param percentage
     */
    @JvmStatic
    fun changeMouseSpeedByPercentage(percentage: Float) {
        // The mapping is piecewise linear around the midpoint: 0 gives 0.5, 0.5 gives 1.0, 0.75
        // gives 2.5 and 1.0 gives 4.0; the input is not clamped, so 1.2 would give 5.2.
        if (percentage <= 0.5) {
            // 0.5 - 1.0
            RayConfig.mouseSpeedInHideMouse = (0.5f + (percentage * 0.5f) * 2)
        } else {
            // 1.0 - 4.0
            RayConfig.mouseSpeedInHideMouse = (1 + (percentage - 0.5f) * 3 * 2)
        }
    }

    /**
     * 根据 鼠标速度  返回对应进度条的百分比
     */
    @JvmStatic
    val percentageByMouseSpeed: Float
        get() = if (RayConfig.mouseSpeedInHideMouse <= 1.0) {
            // This inverts changeMouseSpeedByPercentage: a speed of 0.75 returns 0.25 and 2.5
            // returns (1.5 / 6) + 0.5 = 0.75, so a slider set from the getter reproduces the
            // stored speed.
            RayConfig.mouseSpeedInHideMouse - 0.5f
        } else {
            (RayConfig.mouseSpeedInHideMouse - 1.0f) / 6f + 0.5f
        }

    /**
     * 获取用户连接的画面质量，码率，和 控台切换模式，更新本地的用户配置
     */
    @JvmStatic
    fun recordUserConnectSettings() {
        // A fresh UserSetting is filled from the current global config each call, so the recorded
        // values are whatever RayConfig and EvraliaConfig hold at this moment.
        val userSetting = UserSetting()
        // Stored as 1 when the session is not in touch mode and 0 when it is.
        userSetting.interactionMode = if (!RayConfig.isTouchType) 1 else 0
        userSetting.selectedFramerate = RayConfig.fpsValue
        userSetting.selectedBitrate = RayConfig.bitValue
        userSetting.pointerToolData = EvraliaConfig.sPointerToolData
        userSetting.touchToolData = EvraliaConfig.sTouchToolData
        userSetting.isUserEditScreenTool = EvraliaConfig.sIsUserEditScreenTool
        userSetting.screenToosBackgroundAlpha = EvraliaConfig.sScreenToosBackgroundAlpha
        // A missing current mode is recorded as ConnectMode(0).
        userSetting.currentConnectMode = EvraliaConfig.sCurrentConnectMode.value ?: ConnectMode(0)
        userSetting.cursorScale = getMouseScaleValue().toFloat()
        userSetting.is3DCursorMode = RayConfig.sIs3DCursorMode
        userSetting.is3DCursorModeInGameKeyboard = RayConfig.sIs3DCursorModeInGameKeyboard
        // 如果是自定义码率的话 记录自定义的码率
        if (EvraliaConfig.sIsDiyFrame) {
            userSetting.customizedBitrate = RayConfig.bitValue // 获取设置的码率
        } else {
            userSetting.customizedBitrate = 0
        }
        userSetting.mouseSpeed = RayConfig.mouseSpeedInHideMouse
        // The snapshot leaves as a JSON string through FlutterAndNativeHelper; nothing is written
        // back to config here.
        FlutterAndNativeHelper.recordUserConnectSettings(userSetting.getJsonString())
    }

    /**
     * 获取鼠标缩放等级
     *
     * @return 1:原始,2:*1.5,3:*2,4:*3,5:*5，其他为3
     */
    private fun getMouseScaleValue(): Int {
        // Uses exact float equality, so only the five listed scales map directly; for example 2.5f
        // falls to the default 3, the same level as 2f.
        var mouseScaleValue = 1
        if (RayConfig.mouseScaleValue == 1f) {
            mouseScaleValue = 1
        } else if (RayConfig.mouseScaleValue == 1.5f) {
            mouseScaleValue = 2
        } else if (RayConfig.mouseScaleValue == 2f) {
            mouseScaleValue = 3
        } else if (RayConfig.mouseScaleValue == 3f) {
            mouseScaleValue = 4
        } else if (RayConfig.mouseScaleValue == 5f) {
            mouseScaleValue = 5
        } else {
            mouseScaleValue = 3
        }
        return mouseScaleValue
    }

    /**
     * 重新设置码率等参数
     */
    @JvmStatic
    fun resetBitParams() {
        // The work runs on a pool thread, so this returns at once and the RayConfig values are
        // read when the task runs, not when it is queued.
        ThreadPoolUtil.getInstance().newThread {
            if (RayConfig.autoBitrate) {
                // In auto mode the current bitValue becomes the upper bound of the range. Frame
                // rate is then sent with a bitrate of 0, and the minBitValue..maxBitValue range is
                // sent after that.
                RayConfig.maxBitValue = RayConfig.bitValue
                ConnectJniUtil.sendVideoSettings(RayConfig.fpsValue, 0, 60)
                ConnectJniUtil.setVedioBitrateRange(RayConfig.minBitValue, RayConfig.maxBitValue)
                L.i(
                    TAG,
                    "设置动态码率：",
                    RayConfig.minBitValue,
                    " -- ",
                    RayConfig.maxBitValue
                )
            } else {
                // In fixed mode the chosen bitValue is sent directly and no range is set.
                ConnectJniUtil.sendVideoSettings(RayConfig.fpsValue, RayConfig.bitValue, 60)
            }
        }
    }

    /**
     * 是不是操作机为手机
     */
    @JvmStatic
    val isPhoneServerType: Boolean
        get() = RayConfig.serverType === ServerType.ANDROID || RayConfig.serverType === ServerType.IOS

    @JvmStatic
    fun switchThreeMouse(isCheck: Boolean) {
        // Only Windows servers receive the switch; every other server type returns without any
        // native call.
        if (RayConfig.serverType !== ServerType.WIN) {
            return
        }
        // The checkbox state becomes a single byte, 1 for checked and 0 otherwise, and is passed
        // as the fourth argument, with empty arrays in the first three.
        val rev3D = if (isCheck)  1.toByte() else 0.toByte()
        val bytes = byteArrayOf(rev3D)

        QdpBigger.setControlDataSwitch(ByteArray(0), ByteArray(0), ByteArray(0),bytes)
        // The logged 3D-cursor flags are read from RayConfig and are not changed by this method.
        L.i(TAG, "switchThreeMouse: ", isCheck,
            "sIs3DCursorMode", RayConfig.sIs3DCursorMode,
            "sIs3DCursorModeInGameMode", RayConfig.sIs3DCursorModeInGameKeyboard)
    }

    /**
     * When a mode is set and matches the request, nothing is changed, recorded or sent. When no
     * mode is set yet, the request always proceeds.
     */
    fun changeConnectMode(connectMode: Int) {
        // 与当前模式一致时不处理
        if (EvraliaConfig.sCurrentConnectMode.value != null && connectMode == EvraliaConfig.sCurrentConnectMode.value?.connectMode) return
        val connectModeData = ConnectMode(connectMode, 0, 0)
        // 设置画面、码率
        EvraliaConfig.sCurrentConnectMode.value = connectModeData
        // Frame rate and bitrate come from the new ConnectMode and must be assigned before
        // recordUserConnectSettings runs, because that method snapshots these RayConfig values and
        // resetBitParams sends them to the native layer.
        RayConfig.fpsValue = connectModeData.getFrame()
        RayConfig.bitValue = connectModeData.getQuality()

        // 记录 画面质量及码率
        recordUserConnectSettings()
        // 切换码率
        resetBitParams()
    }
}
