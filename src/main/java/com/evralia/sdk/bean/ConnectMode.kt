/*
 * Holds a connection mode plus optional bitrate and frame rate overrides, and works out the values
 * in effect. A positive override always wins; otherwise the mode picks a preset, and any unknown
 * mode gets the normal preset. UserSetting keeps one of these as the current mode.
 */
package com.evralia.sdk.bean

/**
 * 连接档位
 */
class ConnectMode(
    /**
     * 连接策略 0-普通  2-游戏 3.-高性能 1.办公模式
     */
    var connectMode: Int = MODE_NORMAL,
    /** 码率 */
    private var rawQuality: Int = 0,
    /** 帧率 */
    private var rawFrame: Int = 0
) {

    /**
     * Sets only the mode; both overrides stay 0, so the getters fall back to the mode presets.
     */
    constructor(modeNormal: Int) : this() {
        connectMode = modeNormal

    }

    /**
     * Example: MODE_GAME with rawQuality 0 gives 10000, while rawQuality 8000 gives 8000 in any
     * mode. A zero or negative override counts as unset.
     */
    fun getQuality(): Int {
        if (rawQuality > 0) {
            return rawQuality  // 优先返回自定义码率
        }
        return when (connectMode) {
            MODE_OFFICE -> 5000
            MODE_GAME -> 10000
            MODE_HIGH_PERFORMANCE -> 20000
            else -> 1000 // 默认返回 1000
        }
    }

    /**
     * MODE_GAME and MODE_HIGH_PERFORMANCE share 60; all other modes, known or not, get 30 unless
     * rawFrame is positive.
     */
    fun getFrame(): Int {
        if (rawFrame > 0) {
            return rawFrame  // 优先返回自定义帧率
        }
        return when (connectMode) {
            MODE_OFFICE -> 30
            MODE_GAME -> 60
            MODE_HIGH_PERFORMANCE -> 60
            else -> 30 // 默认返回 30fps
        }
    }

    override fun toString(): String {
        return "ConnectMode(connectMode=$connectMode, quality=$rawQuality, frame=$rawFrame)"
    }

    companion object {
        const val MODE_NORMAL: Int = 0
        const val MODE_OFFICE: Int = 1
        const val MODE_GAME: Int = 2
        const val MODE_HIGH_PERFORMANCE: Int = 3
    }


}
