/*
 * Serializable shortcut entry that pairs a key string with an optional display name and a type
 * flag.
 */
package com.evralia.sdk.bean

import java.io.Serializable

data class ShortcutsBean(
    /**快捷键*/
    var shortcuts: String,
    /**展示的名称*/
    var name: String = "",
    /**0自定义 1系统操作*/
    var type: Int = 0,
    /** 是否来自输入框*/
    var isFromInput: Boolean = false
) : Serializable {

    /**
     * Leaves both shortcuts and name empty.
     */
    constructor() : this("", "")

    /**
     * Falls back to the key string when no name is set, e.g. name "" with shortcuts "Ctrl+C" shows
     * "Ctrl+C".
     */
    fun showName(): String = if (name.isEmpty()) shortcuts else name

    override fun toString(): String {
        return "ShortcutsBean(name='$name', shortcuts='$shortcuts')"
    }

    companion object {
        const val TYPE_CUSTOM_KEY = 0 // 自定义按键
        const val TYPE_SYSTEM_OPERATION = 1 // 系统操作
    }
}
