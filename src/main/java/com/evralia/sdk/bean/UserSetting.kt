/*
 * Mutable set of per-user connection, cursor and tool preferences, exposed as plain Java fields
 * and turned into JSON by getJsonString.
 */
package com.evralia.sdk.bean

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.serializer.SerializerFeature

class UserSetting {

    @JvmField
    var interactionMode: Int = 0//交互模式

    /**
     * Starts in normal mode with no bitrate or frame rate override.
     */
    @JvmField
    //当前连接模式
    var currentConnectMode = ConnectMode(connectMode = ConnectMode.MODE_NORMAL)

    @JvmField
    var mouseSpeed: Float = 0f

    /**
     * Stores a position in a list of choices, not a bitrate; customizedBitrate holds a raw value.
     */
    @JvmField
    //用户选中的码率序号
    var selectedBitrate: Int = 0

    //用户选中的帧率序号
    @JvmField
    var selectedFramerate: Int = 0

    @JvmField
    var touchToolData: ArrayList<Int>? = null

    @JvmField
    var pointerToolData: ArrayList<Int>? = null

    @JvmField
    var cursorScale = 0f

    /** 游戏键盘是否开启3D 鼠标模式*/
    @JvmField
    var is3DCursorModeInGameKeyboard = false

    /** 3D 鼠标模式开启*/
    @JvmField
    var is3DCursorMode = false

    /**
     * 自定义码率
     */
    @JvmField
    var customizedBitrate: Int = 0

    @JvmField
    var screenToosBackgroundAlpha = 0f

    /** 用户是否编辑过桌面的小工具 */
    @JvmField
    var isUserEditScreenTool = false

    @JvmField
    var token: String? = null

    /**
     * IgnoreNonFieldGetter skips getters with no backing field. With fastjson's default features,
     * null fields such as token or the tool lists are left out of the output.
     */
    fun getJsonString(): String {
        return JSON.toJSONString(this, SerializerFeature.IgnoreNonFieldGetter)
    }
}
