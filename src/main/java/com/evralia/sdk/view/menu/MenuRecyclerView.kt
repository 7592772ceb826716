/*
 * Implements the in-session toolbar menu as a RecyclerView that lays itself out either as a
 * vertical strip on the end edge or as a horizontal bar along the bottom, as chosen by the flag
 * passed to showMenu. Construction builds one list of MenuItemData, with some entries added only
 * by platform permission or server type. It keeps direct references to the sound, privacy and
 * rotation entries so their icons can be swapped in place. showMenu must run before the
 * icon-refresh methods, because it creates the adapter they notify. Clicks dispatch on each item's
 * id: several open a BubblePopupWindow whose dismissal comes back through onDismiss, while others
 * call into DesktopActivity or Flutter, and some of those then hide the menu.
 */
package com.evralia.sdk.view.menu

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.evralia_sdk_flutter.FlutterAndNativeHelper
import com.zalbero.sdk.cn.config.RayConfig
import com.zalbero.sdk.cn.config.ServerType
import com.evralia.sdk.DesktopActivity
import com.evralia.sdk.R
import com.evralia.sdk.adapter.MenuListAdapter
import com.evralia.sdk.bean.MenuItemData
import com.evralia.sdk.config.FunctionEnum
import com.evralia.sdk.config.PermissionUtil
import com.evralia.sdk.config.EvraliaConfig
import com.evralia.sdk.dialog.NoProDialog
import com.evralia.sdk.utils.ResUtil
import com.evralia.sdk.utils.StaticData
import com.evralia.sdk.utils.ToastUtils
import com.evralia.sdk.utils.Utils
import com.evralia.sdk.utils.ViewUtils
import com.evralia.sdk.view.ColumItemDecoration
import com.evralia.sdk.view.RowItemDecoration
import com.evralia.sdk.view.bubble.BubblePopupWindow
import com.welrarex.core.cache.SP
import com.welrarex.core.log.L
import com.welrarex.core.util.DisplayUtil

/**
 * The view also acts as the dismiss listener for whichever popup was opened last; see onDismiss
 * for what that resets.
 */
@SuppressLint("NonConstantResourceId")
class MenuRecyclerView : RecyclerView, PopupWindow.OnDismissListener {
    /**
     * Set only by the showMenu call that consumes the guide flag; until then dispatchTouchEvent
     * and dismiss have no guide to check.
     */
    private var mMenuGuideLayoutParent: ConstraintLayout? = null
    private var mContext: Context? = null
    /**
     * Obtained by casting the view's context, so this view must be created with a DesktopActivity
     * context or initView throws ClassCastException.
     */
    private var mActivity: DesktopActivity? = null
    private var mDrawableOpen: Drawable? = null
    private var mDrawableClose: Drawable? = null
    private var mDrawableVoiceOpen: Drawable? = null
    private var mDrawableVoiceClose: Drawable? = null
    private var mMenuListAdapter: MenuListAdapter? = null
    /**
     * Filled once in initView; adapter positions index straight into this list, so its order is
     * the on-screen order.
     */
    private var mMenuData: ArrayList<MenuItemData>? = null
    /**
     * Recorded by showMenu and read by switchOrientation to pick the rotation direction.
     */
    private var mIsHorizontal = false
    /**
     * Written only by onPrivateModeResponse, not by the click that requests a change, so it holds
     * the last state reported back.
     */
    private var mIsOpenPrivateMode = false
    /**
     * Stays null unless the server type is WIN and privacy mode is not hidden;
     * onPrivateModeResponse checks for that.
     */
    private var mPeepProofItem: MenuItemData? = null
    private var mLandscapePortrait: MenuItemData? = null
    /**
     * The most recently opened popup; each popup click replaces it, and onDismiss does not clear
     * it.
     */
    private var mBubblePopupWindow: BubblePopupWindow? = null
    private var mSoundItem: MenuItemData? = null

    companion object {
        const val TAG = "MenuViewController"
        /**
         * Compared with MenuItemData.mId in the click handler and unrelated to list positions;
         * ITEM_CONNECT_MODE (11), for example, is the second row.
         */
        const val ITEM_DISCONNECT = 0
        const val ITEM_SWITCH_SCREEN = 1
        const val ITEM_CONTROL_MODE = 2
        const val ITEM_LANDSCAPE = 3
        const val ITEM_QUALITY = 4
        const val ITEM_FRAME_RATE = 5
        const val ITEM_SOUND = 6
        const val ITEM_PRIVACY_MODE = 7
        const val ITEM_GAME_KEYBOARD = 8
        const val ITEM_SHORTCUTS = 9
        const val ITEM_ON_SCREEN_TOOLS = 10
        const val ITEM_CONNECT_MODE = 11
        /**
         * SP key read with a default of true, so the guide stays pending until showMenu first
         * writes false.
         */
        const val IS_SHOW_MENU_GUIDE = "isShowMenuGuide"
    }

    constructor(context: Context) : super(context) {
        // Every constructor runs initView, so the menu data exists however the view is created.
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * Returning false while the guide overlay is visible makes the list ignore every touch until
     * the guide is closed.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        mMenuGuideLayoutParent?.let {
            if (it.visibility == View.VISIBLE) {
                return false
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The horizontal flag selects end-edge placement (a vertical list) and the other case selects
     * bottom placement (a horizontal list). The layout params, adapter, item layout, spacing and
     * background are rebuilt on each call, and the guide overlay is set up only on the first call.
     */
    fun showMenu(
        isHorizontal: Boolean,
        menuGuideLayoutParent: ConstraintLayout,
        menuGuideLayout: ConstraintLayout,
        menuGuideGotIt: TextView,
        guideIcon: AppCompatImageView
    ) {
        val isShowMenuGuide = SP.getBoolean(IS_SHOW_MENU_GUIDE, true)
        L.i(TAG, "showMenu isShowMenuGuide = $isShowMenuGuide isHorizontal = $isHorizontal")
        mIsHorizontal = isHorizontal
        // The cast requires a RelativeLayout parent; the same params object is edited and then
        // reassigned further down.
        val thisLayoutParams = layoutParams as RelativeLayout.LayoutParams
        val dividerItemDecoration: RecyclerView.ItemDecoration?
        visibility = View.VISIBLE
        // Rules from a previous call are removed first; otherwise switching from bottom to end
        // placement would leave ALIGN_PARENT_BOTTOM and ALIGN_PARENT_END both set.
        cleanRule(thisLayoutParams)
        if (isHorizontal) {
            // In end-edge mode the rotate entry shows a portrait icon, and the bottom branch
            // restores the landscape one; the !! relies on initMenuData having stored this item.
            mLandscapePortrait!!.mIconId = R.mipmap.evralia_desktop_portrait
            thisLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            thisLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            thisLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // A fixed 110dp strip width; the guide later reuses this value as its end margin.
            thisLayoutParams.width = DisplayUtil.dip2px(mContext, 110F)
            setPadding(0, 0, DisplayUtil.dip2px(mContext, 8F), 0)
            layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            mMenuListAdapter = MenuListAdapter(R.layout.layout_menu_item_landspace)
            // Row spacing is 10dp on a tablet and 8dp on a phone.
            dividerItemDecoration =
                if (Utils.isPad) RowItemDecoration(DisplayUtil.dip2px(mContext, 10F))
                else RowItemDecoration(DisplayUtil.dip2px(mContext, 8F))
            setBackgroundResource(R.drawable.bg_menu_list_landspace)
            isVerticalScrollBarEnabled = true
            isHorizontalScrollBarEnabled = false
        } else {
            mLandscapePortrait!!.mIconId = R.mipmap.icon_menu_landscape
            mMenuListAdapter = MenuListAdapter(R.layout.layout_menu_item_protrait)
            layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            thisLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            thisLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            thisLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            // A tablet gets a 120dp bar with 14dp spacing and a phone gets 104dp with 10dp; in
            // both cases 35dp of that height is the bottom padding set below.
            var height = 0
            if (Utils.isPad) {
                height = DisplayUtil.dip2px(mContext, 120F)
                dividerItemDecoration = ColumItemDecoration(DisplayUtil.dip2px(mContext, 14F))
            } else {
                height = DisplayUtil.dip2px(mContext, 104F)
                dividerItemDecoration = ColumItemDecoration(DisplayUtil.dip2px(mContext, 10F))
            }
            setPadding(0, 0, 0, DisplayUtil.dip2px(mContext, 35F))
            thisLayoutParams.height = height
            setBackgroundResource(R.drawable.bg_menu_list_protrait)
            isHorizontalScrollBarEnabled = true
            isVerticalScrollBarEnabled = false
        }
        // Must follow the branches above, because both assign mMenuListAdapter, which this call
        // notifies.
        changeSoundIconAndTitle()
        ViewUtils.cleanItemDecoration(this)
        addItemDecoration(dividerItemDecoration!!)
        layoutParams = thisLayoutParams
        // The same mMenuData list goes to every new adapter, so isCheck flags and swapped icons
        // carry over between calls.
        mMenuListAdapter!!.setData(mMenuData!!)
        adapter = mMenuListAdapter
        // The click listener is attached again to the adapter created on this call.
        addMenuItemClick(mMenuListAdapter!!)
        if (isShowMenuGuide) {
            // Cleared before the size checks, so the first call consumes the flag whether or not
            // the guide ends up visible.
            SP.setBoolean(IS_SHOW_MENU_GUIDE, false)
            mMenuGuideLayoutParent = menuGuideLayoutParent
            // Posted so that width and height reflect the layout params just assigned, rather than
            // values from before the layout pass.
            this.post {
                // Only show the guide when the menu fills the screen edge it is attached to
                if (!isHorizontal && this.width < DisplayUtil.getScreenWidth(
                        mContext
                    )
                ) {
                    mMenuGuideLayoutParent?.visibility = GONE
                    L.i(TAG, "mMenuGuideLayoutParent GONE")
                    return@post
                }

                // In end-edge mode, a strip shorter than the activity's screen height also leaves
                // the guide hidden.
                if (isHorizontal && this.height < mActivity!!.getScreenHeight()) {
                    mMenuGuideLayoutParent?.visibility = GONE
                    L.i(TAG, "mMenuGuideLayoutParent GONE")
                    return@post
                }

                mMenuGuideLayoutParent?.visibility = VISIBLE
                // Besides dismiss, this button is the only thing that hides the guide, and until
                // then the list ignores touches.
                menuGuideGotIt.setOnClickListener {
                    menuGuideLayoutParent.visibility = GONE
                }
                val guideParams = menuGuideLayout.layoutParams as ConstraintLayout.LayoutParams
                val iconParams = guideIcon.layoutParams as ConstraintLayout.LayoutParams
                // The guide bubble sits beside the strip: for end placement marginEnd equals the
                // strip width (110dp), and for bottom placement bottomMargin equals the bar height
                // (104dp or 120dp).
                if (isHorizontal) {
                    menuGuideLayout.setBackgroundResource(R.mipmap.menu_guide_horizontal)
                    guideParams.startToStart = ConstraintLayout.LayoutParams.UNSET
                    guideParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    guideParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    guideParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    guideParams.width = DisplayUtil.dip2px(mContext, 281F)
                    guideParams.height = DisplayUtil.dip2px(mContext, 308F)
                    guideParams.bottomMargin = 0
                    guideParams.marginEnd = thisLayoutParams.width
                    iconParams.topMargin = DisplayUtil.dip2px(mContext, 116F)
                } else {
                    menuGuideLayout.setBackgroundResource(R.mipmap.menu_guide_vertical)
                    guideParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    guideParams.topToTop = ConstraintLayout.LayoutParams.UNSET
                    guideParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    guideParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    guideParams.width = DisplayUtil.dip2px(mContext, 308F)
                    guideParams.height = DisplayUtil.dip2px(mContext, 198F)
                    guideParams.bottomMargin = thisLayoutParams.height
                    guideParams.marginEnd = 0
                    iconParams.topMargin = DisplayUtil.dip2px(mContext, 80F)
                }

                // The edited params are assigned back so that the new constraints and margins take
                // effect.
                guideIcon.layoutParams = iconParams
                menuGuideLayout.layoutParams = guideParams

            }
        }
    }

    /**
     * Removes every placement rule that either branch of showMenu can add, so the next branch
     * starts from none.
     */
    private fun cleanRule(thisLayoutParams: RelativeLayout.LayoutParams) {
        thisLayoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL)
        thisLayoutParams.removeRule(RelativeLayout.CENTER_VERTICAL)
        thisLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        thisLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
    }

    /**
     * Loads the icon drawables and builds the item list; mActivity is set here, so every later !!
     * on it depends on this cast succeeding.
     */
    private fun initView() {
        mContext = context
        mActivity = context as DesktopActivity
        mDrawableClose = ResUtil.getDrawable(R.mipmap.icon_menu_peep_proof_mode)
        mDrawableOpen = ResUtil.getDrawable(R.mipmap.evralia_desktop_peepproof_mode_open)
        mDrawableVoiceOpen = ResUtil.getDrawable(R.mipmap.icon_menu_voice)
        mDrawableVoiceClose = ResUtil.getDrawable(R.mipmap.evralia_desktop_voice_close)
        mMenuData = ArrayList()
        initMenuData(mMenuData!!)
    }

    /**
     * Each click looks up the row's item and branches on its id. Popup items mark the row checked
     * and open a BubblePopupWindow anchored to the clicked view, and the other items act at once.
     */
    private fun addMenuItemClick(menuListAdapter: MenuListAdapter) {
        menuListAdapter.setItemClickListener { v, position ->
            val data = mMenuData!![position]
            when (data.mId) {
                ITEM_DISCONNECT -> {
                    mActivity!!.mDialogUtil.showStopLinkDialogView()
                }

                ITEM_SWITCH_SCREEN -> {
                    // The isCheck flag set here stays until onDismiss resets every item after the
                    // popup closes.
                    data.isCheck = true
                    mBubblePopupWindow = SwitchScreenView(mContext)
                    mBubblePopupWindow!!.show(v)
                }

                ITEM_CONTROL_MODE -> {  //操作模式
                    data.isCheck = true
                    mBubblePopupWindow = ControlModeView(mContext)
                    mBubblePopupWindow!!.show(v)
                }

                ITEM_QUALITY -> {
                    data.isCheck = true
                    mBubblePopupWindow = QualityView(mContext)
                    mBubblePopupWindow!!.show(v)
                }

                ITEM_FRAME_RATE -> {
                    data.isCheck = true
                    mBubblePopupWindow = FrameView(mContext)
                    mBubblePopupWindow!!.show(v)
                }

                ITEM_PRIVACY_MODE -> {
                    // Enterprise builds first ask the Flutter side for the remote:private
                    // permission; other builds go straight to the privacy flow.
                    if (EvraliaConfig.sIsEnterprise) {
                        FlutterAndNativeHelper.callFlutter(
                            "checkPermission",
                            "remote:private"
                        ) {
                            L.i(TAG, "result", it)
                            // The Flutter reply is cast directly to Boolean, so a reply of any
                            // other type throws here.
                            if (it as Boolean) {
                                onPeepProofClick()
                            } else {
                                ToastUtils.showToast(R.string.permission_denied)
                            }
                        }
                    } else {
                        onPeepProofClick()
                    }
                }

                ITEM_GAME_KEYBOARD -> {
                    // The upgrade-blocked check runs first, so those users get only a toast and
                    // never the trial dialog.
                    if (PermissionUtil.getPlatformPermission().isUnableToUpgrade) {
                        ToastUtils.showToast(mContext!!.getString(R.string.avica_unable_to_upgrade))
                        return@setItemClickListener
                    }
                    if (!PermissionUtil.getPlatformPermission().hasGameKeyboard()) {
                        // Without the permission only the trial dialog appears; game mode is
                        // entered later, from onFreeTrialSuccess, if the trial succeeds.
                        mActivity!!.showNoProDialog(
                            R.string.game_keyboard,
                            R.string.game_keyboard_msg,
                            object : NoProDialog.NoProDialogCallback {
                                override fun onFreeTrialSuccess() {
                                    mActivity!!.enterGameMode()
                                    FlutterAndNativeHelper.functionReport(FunctionEnum.GAME_KEYBOARD)
                                    dismiss()
                                }
                            }, false
                        )
                        return@setItemClickListener
                    } else {
                        mActivity!!.enterGameMode()
                        FlutterAndNativeHelper.functionReport(FunctionEnum.GAME_KEYBOARD)
                        dismiss()
                    }
                }

                ITEM_SHORTCUTS -> {
                    data.isCheck = true
                    mBubblePopupWindow = ShortcutsView(mContext)
                    mBubblePopupWindow!!.show(v)
                }

                ITEM_SOUND -> {
                    onVoiceClick()
                }

                ITEM_LANDSCAPE -> {
                    switchOrientation()
                }

                ITEM_ON_SCREEN_TOOLS -> {
                    // Tablets edit the on-screen tools in a popup; phones show the tools directly
                    // without one.
                    if (Utils.isPad) {
                        data.isCheck = true
                        mBubblePopupWindow = ScreenToolEditView(mContext)
                        mBubblePopupWindow!!.show(v)
                    } else {
                        mActivity!!.setScreenToolsVisible(true)
                    }
                }

                ITEM_CONNECT_MODE -> {
                    data.isCheck = true
                    mBubblePopupWindow = ConnectModeView(mContext!!)
                    mBubblePopupWindow!!.show(v)
                }
            }
            // Posted so it runs after the branch above has shown any popup; this view then becomes
            // that popup's dismiss listener and the clicked row is redrawn with its new isCheck.
            post {
                mBubblePopupWindow?.let {
                    mBubblePopupWindow!!.setOnDismissListener(this)
                    menuListAdapter.notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Rows are added in display order. Eight entries are always present, FPS depends on a platform
     * permission, and privacy, game keyboard and key editor depend on the server type, so the list
     * holds 8 to 12 rows.
     */
    private fun initMenuData(data: ArrayList<MenuItemData>) {
        data.add(
            MenuItemData(
                R.string.evralia_desktop_closelink,  //"挂断",
                R.mipmap.icon_menu_close_link,
                ITEM_DISCONNECT
            )
        )
        data.add(
            MenuItemData(
                R.string.connect_mode,
                R.mipmap.icon_menu_connect_mode,
                R.mipmap.icon_menu_connect_mode_highlight,
                ITEM_CONNECT_MODE
            )
        )
        data.add(
            MenuItemData(
                R.string.evralia_desktop_switchscreen,
                R.mipmap.icon_menu_switch_screen,
                R.mipmap.icon_menu_switch_screen_highlight,
                ITEM_SWITCH_SCREEN
            )
        )
        data.add(
            MenuItemData(
                R.string.evralia_desktop_mouse_control,  //"操作模式",
                R.mipmap.icon_menu_control_mode,
                R.mipmap.icon_menu_control_mode_hightlight,
                ITEM_CONTROL_MODE
            )
        )
        data.add(
            MenuItemData(
                R.string.rotation_screen,  //"横屏",
                R.mipmap.icon_menu_landscape,
                ITEM_LANDSCAPE
            ).also {
                // Kept so that showMenu can swap this row's icon to match the current placement.
                mLandscapePortrait = it
            })

        data.add(
            MenuItemData(
                R.string.evralia_desktop_screenunit,  //"屏幕单位",
                R.mipmap.icon_menu_quality,
                R.mipmap.icon_menu_quality_highlight,
                ITEM_QUALITY
            )
        )

        // The frame-rate row is added only when the platform permission allows it, which shifts
        // every later row by one.
        if (PermissionUtil.getPlatformPermission().showFpsMenu()) {
            data.add(
                MenuItemData(
                    R.string.evralia_desktop_frame_tv,  //"帧率",
                    R.mipmap.icon_menu_frame_rate,
                    R.mipmap.icon_menu_frame_rate_highlight,
                    ITEM_FRAME_RATE
                )
            )
        }
        /**
         * 声音
         */
        data.add(
            MenuItemData(
                R.string.sound,  //"声音",
                R.mipmap.icon_menu_voice,
                ITEM_SOUND
            ).also {
                // Kept so that changeSoundIconAndTitle can update the icon without searching the
                // list by id.
                mSoundItem = it
            })
        // Privacy mode, game keyboard and key editor are offered only when RayConfig reports a WIN
        // server type; privacy mode can also be hidden on its own.
        if (RayConfig.serverType === ServerType.WIN) {
            if (!RayConfig.sIsHidePrivacyMode) {
                /**
                 * 防窥模式
                 */
                data.add(
                    MenuItemData(
                        R.string.evralia_desktop_peepproof_mode,  //"防窥模式",
                        R.mipmap.icon_menu_peep_proof_mode,
                        ITEM_PRIVACY_MODE
                    ).also {
                        mPeepProofItem = it
                    })
            }

            data.add(
                MenuItemData(
                    R.string.game_keyboard, R.mipmap.icon_menu_game_keyboard,
                    ITEM_GAME_KEYBOARD
                )
            )
            /**
             * 按键编辑器
             */
            data.add(
                MenuItemData(
                    R.string.evralia_desktop_diykey,  //"自定义按键",
                    R.mipmap.icon_menu_shortcuts,
                    R.mipmap.icon_menu_shortcuts_highlight,
                    ITEM_SHORTCUTS
                )
            )
        }

        data.add(
            MenuItemData(
                R.string.screen_tools,
                R.mipmap.icon_menu_screen_tools,
                R.mipmap.icon_menu_screen_tools_highlight,
                ITEM_ON_SCREEN_TOOLS
            )
        )
    }

    /**
     * Hides the strip, closes the open popup if it is still showing, turns off the screen tools,
     * and hides the guide if it is visible. Game keyboard and privacy actions call this after
     * acting.
     */
    fun dismiss() {
        L.i(TAG, "dismissMenuDialog")
        visibility = View.GONE
        mBubblePopupWindow?.let {
            if (mBubblePopupWindow!!.isShowing) {
                mBubblePopupWindow!!.dismiss()
            }
        }
        // Runs on every dismiss, so screen tools shown from the phone branch of the click handler
        // close together with the menu.
        mActivity!!.setScreenToolsVisible(false)
        mMenuGuideLayoutParent?.let {
            if (it.visibility == View.VISIBLE) {
                it.visibility = GONE
            }
        }
    }

    /**
     * Reports only this view's visibility; an open popup or the guide does not count.
     */
    fun isShow(): Boolean {
        return visibility == View.VISIBLE
    }

    /**
     * Toggles the global audio flag, reports the use, shows a toast for the new state, persists it
     * and refreshes the row icon, in that order.
     */
    private fun onVoiceClick() {
        // The sound toggle is persisted under EVRALIA_DESKTOP_SOUND_STATE, so the choice survives
        // later sessions that read that key.
        RayConfig.isPlayAudio = !RayConfig.isPlayAudio
        FlutterAndNativeHelper.functionReport(FunctionEnum.SOUND)
        if (RayConfig.isPlayAudio) {
            ToastUtils.showToast(ResUtil.getString(R.string.evralia_desktop_sound_is_on))
        } else {
            ToastUtils.showToast(ResUtil.getString(R.string.evralia_desktop_sound_off))
        }
        SP.setBoolean(StaticData.EVRALIA_DESKTOP_SOUND_STATE, RayConfig.isPlayAudio)
        changeSoundIconAndTitle()
    }

    /**
     * Picks the sound icon from RayConfig.isPlayAudio; it needs showMenu to have created the
     * adapter first, or the !! throws.
     */
    fun changeSoundIconAndTitle() {
        if (RayConfig.isPlayAudio) {
            mSoundItem!!.mIconId = R.mipmap.icon_menu_voice
        } else {
            mSoundItem!!.mIconId = R.mipmap.evralia_desktop_voice_close
        }
        // Sound is always added, so indexOf finds it: position 6 without the FPS row, 7 with it.
        mMenuListAdapter!!.notifyItemChanged(mMenuData?.indexOf(mSoundItem)!!)
    }

    /**
     * Support is checked before permission, so an unsupported host gets a toast even when the user
     * holds the privacy permission.
     */
    private fun onPeepProofClick() {
        if (!StaticData.isPrivacyModeSupported) {
            ToastUtils.showToast(R.string.evralia_desktop_not_support_privacy_mode)
            return
        }

        if (!PermissionUtil.getPlatformPermission().hasPrivacyMode()) {
            mActivity!!.showNoProDialog(
                R.string.privacy,
                R.string.privacy_msg,
                object : NoProDialog.NoProDialogCallback {
                    override fun onFreeTrialSuccess() {
                        onChangePrivateMode()
                    }
                }, true
            )
        } else {
            onChangePrivateMode()
        }
    }

    /**
     * Sends 0 to turn privacy mode off when it is on and 1 to turn it on otherwise; the menu
     * closes right away and the icon changes only when onPrivateModeResponse arrives.
     */
    private fun onChangePrivateMode() {
        if (mIsOpenPrivateMode) {
            FlutterAndNativeHelper.openEvraliaPrivateMode(0)
        } else {
            FlutterAndNativeHelper.openEvraliaPrivateMode(1)
        }
        FlutterAndNativeHelper.functionReport(FunctionEnum.PRIVACYMODE)
        dismiss()
    }

    /**
     * Records the reported state even before showMenu, but swaps the icon only when both the
     * adapter and the privacy row exist.
     */
    fun onPrivateModeResponse(isOpen: Boolean) {
        L.i(TAG, "onPrivateModeResponse $isOpen")
        mIsOpenPrivateMode = isOpen
        if (mMenuListAdapter != null && mPeepProofItem != null) {
            mPeepProofItem!!.mIconId = if (isOpen) {
                R.mipmap.evralia_desktop_peepproof_mode_open
            } else {
                R.mipmap.icon_menu_peep_proof_mode
            }
            mMenuListAdapter!!.notifyItemChanged(mMenuData?.indexOf(mPeepProofItem)!!)
        }
    }

    /**
     * In end-edge mode this requests userSwitchScreen(1) with max scaling on; in bottom mode it
     * requests 0 with max scaling off, and it does nothing while in multi-window mode.
     */
    fun switchOrientation() {
        if (mIsHorizontal) {
            RayConfig.showMaxScaleScreen = true
            mActivity!!.userSwitchScreen(1)
            FlutterAndNativeHelper.functionReport(FunctionEnum.SWITCHSCREENORIENTATION)
        } else {
            if (mActivity!!.isInMultiWindowMode()) {
                return
            }
            RayConfig.showMaxScaleScreen = false
            mActivity!!.userSwitchScreen(0)
            FlutterAndNativeHelper.functionReport(FunctionEnum.SWITCHSCREENORIENTATION)
        }
    }

    /**
     * Clears isCheck on every item, not only the clicked one, then detaches itself from the popup
     * and redraws the whole list.
     */
    override fun onDismiss() {
        mMenuData!!.forEach {
            it.isCheck = false
        }
        mBubblePopupWindow!!.setOnDismissListener(null)
        mMenuListAdapter!!.notifyDataSetChanged()
    }

    /**
     * Does nothing until showMenu has created the adapter; after that it redraws every row and
     * passes the refresh to the last popup, if one was opened.
     */
    fun refreshData() {
        if (mMenuListAdapter != null) {
            mMenuListAdapter!!.notifyDataSetChanged()
            mBubblePopupWindow?.refreshData()
        }
    }
}
