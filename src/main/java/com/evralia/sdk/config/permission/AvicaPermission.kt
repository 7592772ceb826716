/*
 * Turns the member permission config and member type, both kept by BasePlatformPermission, into
 * feature checks for this platform, with English as its locale. After the parent's initData runs,
 * the member type also sets the global StaticData.isProUser flag.
 */
package com.evralia.sdk.config.permission

import com.evralia.sdk.utils.StaticData
import java.util.Locale

class AvicaPermission : BasePlatformPermission() {

    override fun getLocale(): Locale {
        return Locale.ENGLISH
    }

    override fun initData(map: Map<String, Any>) {
        // The pro flag is read after the parent's initData; any positive type counts, including
        // Premium 20 and trial 21.
        super.initData(map)
        // 是否是专业版
        StaticData.isProUser = mMemberType > 0
    }

    // 最高清晰度
    override fun quality() = mMemberPermissionConfig.quality

    /** 是否拥有隐私模式*/
    override fun hasPrivacyMode(): Boolean {
        return mMemberPermissionConfig.antiPeepMode
    }

    /**
     * Maps the config's frame rate level to a cap: 2 gives 60, 3 gives 144, and any other level
     * gives 30.
     */
    override fun hasMaxFps(): Int {
        return when (mMemberPermissionConfig.frameRate) {
            2 -> 60
            3 -> 144
            else -> 30
        }
    }

    /** 是否拥有游戏键盘*/
    override fun hasGameKeyboard(): Boolean {
        return mMemberPermissionConfig.gameKeyboard
    }

    /** 是否拥有多点触控*/
    override fun hasMultTouch(): Boolean {
        return mMemberPermissionConfig.multiTouch
    }

    /** 是否拥有3D鼠标模式*/
    override fun has3DCursor(): Boolean {
        return mMemberPermissionConfig.gameMouse3D
    }

    /** 是否已满级*/
    override fun isUnableToUpgrade(): Boolean {
        return mMemberType == MEMBER_TYPE_PRO
    }

    /** 用户是否是付费版*/
    private fun isPremium(): Boolean {
        return mMemberType == MEMBER_TYPE_PREMIUM || mMemberType == MEMBER_TYPE_PREMIUM_TRIAL
    }


    companion object {
        const val MEMBER_TYPE_FREE = 0  // 免费版
        const val MEMBER_TYPE_PRO = 1 // Pro版

        const val MEMBER_TYPE_PREMIUM = 20 // Premium版
        const val MEMBER_TYPE_PREMIUM_TRIAL = 21// Premium 试用版
    }


}
