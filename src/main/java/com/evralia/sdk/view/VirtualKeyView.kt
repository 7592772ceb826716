/*
 * Shows an on-screen modifier bar plus a two-page ViewPager of virtual keys, and turns taps into
 * key-down and key-up pairs sent through ConnectJniUtil.sendKeyboard, with action byte 3 for down
 * and 4 for up. Modifiers work in two modes. In sticky mode, Ctrl, Shift, Alt and Fn live in the
 * shared ShortcutsSendUtil LiveData, and Win in macCommandLock; each sends its own down or up at
 * once and is released after the next key. In combo mode, entered with the combo button, taps only
 * arm per-view flags that are folded into each key's modifier byte until combo mode is cancelled.
 * LiveData observers and syncState repaint the buttons from the shared state, but only outside
 * combo mode.
 */
package com.evralia.sdk.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.module.qjdesktop.nvstream.jni.ConnectJniUtil
import com.zalbero.sdk.cn.config.RayConfig
import com.zalbero.sdk.cn.config.ServerType
import com.zalbero.sdk.cn.util.KeyUtil
import com.zalbero.sdk.cn.util.KeyboardTranslator
import com.zalbero.sdk.cn.view.event.BaseEventView
import com.evralia.sdk.DesktopActivity
import com.evralia.sdk.R
import com.evralia.sdk.activity.isMac
import com.evralia.sdk.activity.isTrue
import com.evralia.sdk.adapter.VirtualKeyAdapter
import com.evralia.sdk.databinding.ViewVirtualLayoutBinding
import com.evralia.sdk.utils.KeyCodeUtils
import com.evralia.sdk.utils.ResUtil
import com.evralia.sdk.utils.ShortcutsSendUtil
import com.evralia.sdk.utils.Utils
import com.welrarex.core.log.L

class VirtualKeyView : LinearLayout, View.OnClickListener {

    /**
     * Set from the view's context in initView, so the view must be created inside a
     * DesktopActivity. That activity also scopes the LiveData observers and shows the key hint.
     */
    private lateinit var mDesktopActivity: DesktopActivity

    private lateinit var mBinding: ViewVirtualLayoutBinding

    /**
     * True while combo mode is active. It switches onClick, getModifier, the observers and
     * syncState over to the per-view flags below instead of the shared LiveData.
     */
    private var mIsComb = false
    /**
     * Combo-mode arm flags, one per modifier. onClick toggles them, getModifier reads them, and
     * only onClick and cancelCombKey clear them, so they stay armed across several key taps.
     */
    private var mIsCombCtrl = false
    private var mIsCombShift = false
    private var mIsCombAlt = false
    private var mIsCombWin = false
    private var mIsCombFn = false

    /**
     * Orientation of the currently attached adapter. Together with mIsFirstShow it decides whether
     * show rebuilds the pages.
     */
    private var mIsHorScreen = false

    /**
     * Key labels for the left and right ViewPager pages. They are refilled by the Utils list
     * helpers in show and handed to VirtualKeyAdapter.
     */
    private val mKeyVKLeftData = ArrayList<String>()
    private val mKeyVKRightData = ArrayList<String>()

    private var mIsFirstShow = true

    /**
     * All three constructors run initView, so the binding, the observers and the first portrait
     * layout exist right after construction.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        // The as-cast throws ClassCastException when the context is not a DesktopActivity
        // instance, for example a wrapping context.
        mDesktopActivity = context as DesktopActivity
        mBinding = ViewVirtualLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        mBinding.view = this
        // The pager starts on page 0, so the left indicator is preselected to match before any
        // page change fires.
        mBinding.leftIndicator.isSelected = true
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Only positions 0 and 1 light an indicator, matching the two pages of left and
                // right key lists.
                mBinding.leftIndicator.isSelected = position == 0
                mBinding.rightIndicator.isSelected = position == 1
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Builds the portrait pages once during construction and makes the view visible. Later
        // show calls rebuild only when the orientation changes.
        show(false)
        // Each observer copies a sticky modifier from the shared LiveData onto its button, so
        // presses made elsewhere also appear here. In combo mode the button shows the combo flag
        // instead, and while the view is hidden the update is skipped until syncState repaints. A
        // null value paints as unchecked.
        ShortcutsSendUtil.sIsShiftPress.observe(mDesktopActivity) { b: Boolean? ->
            if (!mIsComb && visibility == View.VISIBLE) {
                changeItemCheckState(mBinding.shiftTv, mBinding.shiftTv, b == true)
            }
        }

        ShortcutsSendUtil.sIsCtrlPress.observe(mDesktopActivity) { b: Boolean? ->
            if (!mIsComb && visibility == View.VISIBLE) {
                changeItemCheckState(mBinding.ctrlTv, mBinding.ctrlTv, b == true)
            }
        }
        ShortcutsSendUtil.sIsAltPress.observe(mDesktopActivity) { b: Boolean? ->
            if (!mIsComb && visibility == View.VISIBLE) {
                // Alt is drawn with its background on altLayout, the container, rather than on the
                // text view.
                changeItemCheckState(mBinding.altTv, mBinding.altLayout, b == true)
            }
        }
        ShortcutsSendUtil.sIsWinPress.observe(mDesktopActivity) { b: Boolean? ->
            if (!mIsComb && visibility == View.VISIBLE) {
                // Win has only a background and no text colour, so it goes through
                // changeWindowsBg.
                changeWindowsBg(b == true)
            }
        }
        ShortcutsSendUtil.sIsFnPress.observe(mDesktopActivity) { b: Boolean? ->
            if (!mIsComb && visibility == View.VISIBLE) {
                changeItemCheckState(mBinding.fnTv, mBinding.fnTv, b == true)
            }
        }
        // The Fn key and its spacer are shown only for Mac targets.
        mBinding.fnTv.visibility = if (isMac) VISIBLE else GONE
        mBinding.fnPadding.visibility = if (isMac) VISIBLE else GONE
    }

    /**
     * Paints a modifier as checked or unchecked. The text colour always goes on textView, and the
     * background goes on layout, which may be the same view or its container. A null layout only
     * recolours the text.
     */
    private fun changeItemCheckState(textView: TextView, layout: View?, isCheck: Boolean) {
        if (isCheck) {
            textView.setTextColor(ResUtil.getColor(R.color.color_445FFF_40c259))
            layout?.setBackgroundResource(R.drawable.evralia_desktop_vk_bg_protrait_r6)
        } else {
            textView.setTextColor(ResUtil.getColor(R.color.evralia_desktop_softinput_506572))
            layout?.setBackgroundResource(R.drawable.evralia_desktop_softinput_dialog_item_bg_r6)
        }
    }

    /**
     * Makes the bar visible. On the first call, or when the orientation differs from the last
     * build, it refills both key lists, creates a new VirtualKeyAdapter and sets its click
     * listener. Example: show(true) followed by show(true) builds once, and a later show(false)
     * builds again.
     */
    fun show(isHorScreen: Boolean) {
        L.i(TAG, "show isHorScreen $isHorScreen")
        visibility = View.VISIBLE
        if (mIsFirstShow || mIsHorScreen != isHorScreen) {
            mIsFirstShow = false
            mIsHorScreen = isHorScreen
            // The left page list is the same in every branch. Only the right page depends on
            // orientation and on Mac versus other targets, and non-Mac uses the same right list in
            // both orientations.
            if (isHorScreen) {
                if (isMac) {
                    Utils.getVirtualKeyboardLeftList(mKeyVKLeftData)
                    Utils.getVirtualKeyboardMacRightList(mKeyVKRightData)
                } else {
                    Utils.getVirtualKeyboardLeftList(mKeyVKLeftData)
                    Utils.getVirtualKeyboardWinRightProtraitList(mKeyVKRightData)
                }
            } else {
                if (isMac) {
                    Utils.getVirtualKeyboardLeftList(mKeyVKLeftData)
                    Utils.getVirtualKeyboardMacRightProtraitList(mKeyVKRightData)
                } else {
                    Utils.getVirtualKeyboardLeftList(mKeyVKLeftData)
                    Utils.getVirtualKeyboardWinRightProtraitList(mKeyVKRightData)
                }
            }

            val adapter = VirtualKeyAdapter(context, mKeyVKLeftData, mKeyVKRightData)
            adapter.setHorScreen(isHorScreen)
            mBinding.viewPager.adapter = adapter
            // Every key tap on either page goes to onItemClicks with the key's label and its item
            // view.
            adapter.onKeyItemClickListener = object : VirtualKeyAdapter.OnKeyItemClickListener {
                override fun onItemClick(keyString: String, view: View) {
                    onItemClicks(keyString, view)
                }
            }
            // Relabels Ctrl and Shift and swaps the Win and Alt controls for the Command and
            // Option icons. Nothing here reverts these changes for non-Mac targets.
            if (isMac) {
                mBinding.ctrlTv.text = ResUtil.getString(R.string.evralia_desktop_control)
                mBinding.shiftTv.text = ResUtil.getString(R.string.evralia_desktop_shift)
                mBinding.commandIv.visibility = VISIBLE
                mBinding.optionIv.visibility = VISIBLE
                mBinding.winIv.visibility = GONE
                mBinding.altTv.visibility = GONE
            }
        }
    }

    /**
     * Sends one full tap of a key. It shows a hint and the pressed state, sends key-down with the
     * current modifier byte and key-up with zero modifiers, then resets modifiers and clears the
     * pressed state 150 ms later. Example in sticky mode with Ctrl held: the key goes down
     * carrying the Ctrl modifier, then resetSCAW sends Ctrl up and clears it, so Ctrl applies to
     * that one key only.
     */
    private fun onItemClicks(keyString: String, view: View) {
        // Empty labels and the literal text null are ignored, so blank cells in the key lists do
        // nothing.
        if (!TextUtils.isEmpty(keyString) && keyString != "null") {
            // Looked up once here because both the posted block and the delayed block use it.
            val view1: View? = view.findViewById(R.id.layout_desktop_diykey_item_bg)
            // The hint and pressed state run on a later pass of the UI message queue, not inside
            // the click handler.
            view.post {
                mDesktopActivity.showKeyBoardHint(keyString)
                view1!!.isPressed = true
            }
            val keyCode: Short = KeyCodeUtils.getKeyCode(keyString)
            // Computed before sending because, in combo mode, getModifier also writes the combo
            // flags into the shared key event and macCommandLock. resetCSAWPressState clears those
            // afterwards.
            val modifierState = getModifier()
            // 171 is the Android key code of the Windows key
            if (mIsCombWin && RayConfig.serverType == ServerType.WIN) {
                // For a combo Win on a Windows server, Win is wrapped around the tap: Win goes
                // down here and comes up after the key-up below.
                ConnectJniUtil.sendKeyboard(
                    KeyboardTranslator.translate(KeyEvent.KEYCODE_WINDOW),
                    3.toByte(),
                    0.toByte()
                )
            }
            ConnectJniUtil.sendKeyboard(keyCode, 3.toByte(), modifierState)
            ConnectJniUtil.sendKeyboard(keyCode, 4.toByte(), 0.toByte())
            if (mIsCombWin && RayConfig.serverType == ServerType.WIN) {
                ConnectJniUtil.sendKeyboard(
                    KeyboardTranslator.translate(KeyEvent.KEYCODE_WINDOW),
                    4.toByte(),
                    0.toByte()
                )
            }
            // Combo mode only clears the shared key-event flags and the command lock, keeping the
            // combo flags armed for the next tap. Sticky mode releases every held modifier, so
            // each one applies to a single key.
            if (mIsComb) {
                resetCSAWPressState()
            } else {
                resetSCAW()
            }
            // Undoes the posted pressed state and hint after 150 ms, giving a short visible flash
            // for each tap.
            view.postDelayed({
                view1!!.isPressed = false
                mDesktopActivity.hideKeyBoardHint()
            }, 150)
        }
    }

    /**
     * Builds the modifier byte for the next key. Combo mode copies the combo flags into the shared
     * ShortcutsSendUtil.sKeyDownEvent and sets macCommandLock from the Win flag before calling
     * KeyUtil. Sticky mode builds a fresh event from the LiveData values and leaves the shared
     * event untouched.
     */
    private fun getModifier(): Byte {
        return if (mIsComb) {
            ConnectJniUtil.macCommandLock = mIsCombWin
            ShortcutsSendUtil.sKeyDownEvent.isCtrlPressed = mIsCombCtrl
            ShortcutsSendUtil.sKeyDownEvent.isAltPressed = mIsCombAlt
            ShortcutsSendUtil.sKeyDownEvent.isShiftPressed = mIsCombShift
            ShortcutsSendUtil.sKeyDownEvent.isFunctionPressed = mIsCombFn
            KeyUtil.getModifierState(ShortcutsSendUtil.sKeyDownEvent)
        } else {
            val keyDownEvent = BaseEventView.KeyDownEvent()
            keyDownEvent.isCtrlPressed = ShortcutsSendUtil.sIsCtrlPress.isTrue()
            keyDownEvent.isAltPressed = ShortcutsSendUtil.sIsAltPress.isTrue()
            keyDownEvent.isShiftPressed = ShortcutsSendUtil.sIsShiftPress.isTrue()
            keyDownEvent.isFunctionPressed = ShortcutsSendUtil.sIsFnPress.isTrue()
            KeyUtil.getModifierState(keyDownEvent)
        }
    }

    /**
     * This sends a key-up for each held sticky modifier, clears them all and always sends a Win
     * key-up, even when Win was never pressed. Setting the LiveData values also fires the
     * observers, but while mIsComb is true they skip repainting, so the backgrounds are reset here
     * as well.
     */
    private fun resetSCAW() {
        // The key-ups go out while the LiveData still reads true, because these checks need the
        // old values before they are cleared below.
        if (ShortcutsSendUtil.sIsAltPress.isTrue()) sendSingleKey(false, KeyCodeUtils.getKeyCode("alt"))
        if (ShortcutsSendUtil.sIsShiftPress.isTrue()) sendSingleKey(false, KeyCodeUtils.getKeyCode("shift"))
        if (ShortcutsSendUtil.sIsCtrlPress.isTrue()) sendSingleKey(false, KeyCodeUtils.getKeyCode("ctrl"))
        if (ShortcutsSendUtil.sIsFnPress.isTrue()) sendSingleKey(false, KeyCodeUtils.getKeyCode("fn"))
        ShortcutsSendUtil.sIsAltPress.value = false
        ShortcutsSendUtil.sIsShiftPress.value = false
        ShortcutsSendUtil.sIsCtrlPress.value = false
        ShortcutsSendUtil.sIsFnPress.value = false
        ConnectJniUtil.macCommandLock = false
        ShortcutsSendUtil.sIsWinPress.value = false
        ConnectJniUtil.sendKeyboard(
            KeyboardTranslator.translate(KeyEvent.KEYCODE_WINDOW),
            4.toByte(),
            0.toByte()
        )
        mBinding.windowsLayout
            .setBackgroundResource(R.drawable.evralia_desktop_softinput_dialog_item_bg_r6)
        mBinding.ctrlTv.setTextColor(ResUtil.getColor(R.color.evralia_desktop_softinput_506572))
        mBinding.ctrlTv
            .setBackgroundResource(R.drawable.evralia_desktop_softinput_dialog_item_bg_r6)
        mBinding.shiftTv
            .setTextColor(ResUtil.getColor(R.color.evralia_desktop_softinput_506572))
        mBinding.shiftTv
            .setBackgroundResource(R.drawable.evralia_desktop_softinput_dialog_item_bg_r6)
        mBinding.altTv
            .setTextColor(ResUtil.getColor(R.color.evralia_desktop_softinput_506572))
        mBinding.altLayout.setBackgroundResource(R.drawable.evralia_desktop_softinput_dialog_item_bg_r6)
        mBinding.fnTv.setTextColor(ResUtil.getColor(R.color.evralia_desktop_softinput_506572))
        mBinding.fnTv
            .setBackgroundResource(R.drawable.evralia_desktop_softinput_dialog_item_bg_r6)

    }

    /**
     * Handles the modifier bar buttons. In combo mode each modifier toggles its combo flag and
     * repaints. Otherwise it flips the shared state and sends its own down or up at once.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.combo_key_layout) {
            if (mIsComb) {
                cancelCombKey()
            } else {
                // resetSCAW runs after mIsComb is set, so it releases the sticky modifiers and
                // repaints them itself while the observers stay quiet.
                mIsComb = true
                resetSCAW()
                mBinding.comboKeyTv.setTextColor(ResUtil.getColor(R.color.color_445FFF_40c259))
                mBinding.comboKeyIv.background = ResUtil.getDrawable(R.mipmap.evralia_desktop_greenchecked)
                mBinding.comboKeyLayout.background = ResUtil.getDrawable(R.drawable.evralia_desktop_vk_bg_protrait_r6)
            }
        } else if (id == R.id.ctrl_tv) {
            if (mIsComb) {
                mIsCombCtrl = !mIsCombCtrl
                changeItemCheckState(mBinding.ctrlTv, mBinding.ctrlTv, mIsCombCtrl)
            } else {
                // The new value is stored before sendSingleKey, so the down event carries Ctrl in
                // its own modifier byte and the up event carries zero. Example: the first tap
                // sends Ctrl down with the Ctrl bit set, and the second tap sends Ctrl up.
                ShortcutsSendUtil.sIsCtrlPress.value = !ShortcutsSendUtil.sIsCtrlPress.isTrue()
                sendSingleKey(ShortcutsSendUtil.sIsCtrlPress.isTrue(), KeyCodeUtils.getKeyCode("ctrl"))
            }
        } else if (id == R.id.shift_tv) {
            if (mIsComb) {
                mIsCombShift = !mIsCombShift
                changeItemCheckState(mBinding.shiftTv, mBinding.shiftTv, mIsCombShift)
            } else {
                ShortcutsSendUtil.sIsShiftPress.value = !ShortcutsSendUtil.sIsShiftPress.isTrue()
                sendSingleKey(ShortcutsSendUtil.sIsShiftPress.isTrue(), KeyCodeUtils.getKeyCode("shift"))
            }
        } else if (id == R.id.alt_layout) {
            if (mIsComb) {
                mIsCombAlt = !mIsCombAlt
                changeItemCheckState(mBinding.altTv, mBinding.altLayout, mIsCombAlt)
            } else {
                ShortcutsSendUtil.sIsAltPress.value = !ShortcutsSendUtil.sIsAltPress.isTrue()
                sendSingleKey(ShortcutsSendUtil.sIsAltPress.isTrue(), KeyCodeUtils.getKeyCode("alt"))
            }
        } else if (id == R.id.windows_layout) {
            // In combo mode Win sets macCommandLock right away, not only at send time. It repaints
            // through changeWindowsBg because the sIsWinPress observer is silent in combo mode.
            if (mIsComb) {
                if (mIsCombWin) {
                    mIsCombWin = false
                    ConnectJniUtil.macCommandLock = false
                    changeWindowsBg(false)
                } else {
                    ConnectJniUtil.macCommandLock = true
                    mIsCombWin = true
                    changeWindowsBg(true)
                }
            } else {
                // Sticky Win uses macCommandLock, not sIsWinPress, as its toggle state. It sends
                // Win down or up directly rather than through sendSingleKey, so no modifier byte
                // is attached.
                if (!ConnectJniUtil.macCommandLock) {
                    ShortcutsSendUtil.sIsWinPress.setValue(true)
                    ConnectJniUtil.macCommandLock = true
                    ConnectJniUtil.sendKeyboard(
                        KeyboardTranslator.translate(KeyEvent.KEYCODE_WINDOW), 3.toByte(), 0.toByte()
                    )
                } else {
                    ConnectJniUtil.macCommandLock = false
                    ShortcutsSendUtil.sIsWinPress.setValue(false)
                    ConnectJniUtil.sendKeyboard(
                        KeyboardTranslator.translate(KeyEvent.KEYCODE_WINDOW),
                        4.toByte(), 0.toByte()
                    )
                }
            }
        } else if (R.id.fn_tv == id) {
            if (mIsComb) {
                mIsCombFn = !mIsCombFn
                changeItemCheckState(mBinding.fnTv, mBinding.fnTv, mIsCombFn)
            } else {
                ShortcutsSendUtil.sIsFnPress.value = !ShortcutsSendUtil.sIsFnPress.isTrue()
                sendSingleKey(ShortcutsSendUtil.sIsFnPress.isTrue(), KeyCodeUtils.getKeyCode("fn"))
            }
        }
    }

    /**
     * Only the background changes for Win, and the checked state uses the same highlight drawable
     * as the other modifiers.
     */
    private fun changeWindowsBg(isCheck: Boolean) {
        if (isCheck) {
            mBinding.windowsLayout
                .setBackgroundResource(R.drawable.evralia_desktop_vk_bg_protrait_r6)
        } else {
            mBinding.windowsLayout
                .setBackgroundResource(R.drawable.evralia_desktop_softinput_dialog_item_bg_r6)
        }
    }

    /**
     * Sends one modifier's own event. Key-down carries the modifier byte built from all the sticky
     * LiveData values, so callers must update the LiveData first. Key-up always carries zero
     * modifiers.
     */
    private fun sendSingleKey(isDown: Boolean, keyCode: Short) {
        val keyDownEvent = BaseEventView.KeyDownEvent()
        keyDownEvent.isCtrlPressed = ShortcutsSendUtil.sIsCtrlPress.isTrue()
        keyDownEvent.isAltPressed = ShortcutsSendUtil.sIsAltPress.isTrue()
        keyDownEvent.isShiftPressed = ShortcutsSendUtil.sIsShiftPress.isTrue()
        keyDownEvent.isFunctionPressed = ShortcutsSendUtil.sIsFnPress.isTrue()
        val modifierState = KeyUtil.getModifierState(keyDownEvent)
        if (isDown) {
            ConnectJniUtil.sendKeyboard(
                keyCode, 3.toByte(),
                modifierState
            )
        } else {
            ConnectJniUtil.sendKeyboard(
                keyCode, 4.toByte(), 0.toByte()
            )
        }
    }

    /**
     * Leaves combo mode. It sends a key-up for each armed Ctrl, Shift, Alt and Win using
     * translated left-side Android key codes, clears those flags and their colours, restores the
     * combo button, then runs resetSCAW. It returns at once when combo mode is off, so repeated
     * calls do nothing further.
     */
    fun cancelCombKey() {
        if (!mIsComb) {
            return
        }
        if (mIsCombCtrl) {
            mIsCombCtrl = false
            ConnectJniUtil.sendKeyboard(
                KeyboardTranslator.translate(KeyEvent.KEYCODE_CTRL_LEFT),
                4.toByte(),
                0.toByte()
            )
            mBinding.ctrlTv.setTextColor(ResUtil.getColor(R.color.evralia_desktop_softinput_506572))
            mBinding.ctrlTv.background = ResUtil.getDrawable(R.drawable.evralia_desktop_softinput_dialog_item_bg_r6)
        }
        if (mIsCombShift) {
            mIsCombShift = false
            ConnectJniUtil.sendKeyboard(
                KeyboardTranslator.translate(KeyEvent.KEYCODE_SHIFT_LEFT), 4.toByte(), 0.toByte()
            )
            mBinding.shiftTv.setTextColor(ResUtil.getColor(R.color.evralia_desktop_softinput_506572))
            mBinding.shiftTv.background = ResUtil.getDrawable(R.drawable.evralia_desktop_softinput_dialog_item_bg_r6)
        }
        if (mIsCombAlt) {
            mIsCombAlt = false
            ConnectJniUtil.sendKeyboard(
                KeyboardTranslator.translate(KeyEvent.KEYCODE_ALT_LEFT), 4.toByte(), 0.toByte()
            )
            mBinding.altTv.setTextColor(ResUtil.getColor(R.color.evralia_desktop_softinput_506572))
            mBinding.altLayout.background = ResUtil.getDrawable(R.drawable.evralia_desktop_softinput_dialog_item_bg_r6)
        }
        if (mIsCombWin) {
            mIsCombWin = false
            ConnectJniUtil.macCommandLock = false
            ConnectJniUtil.sendKeyboard(
                KeyboardTranslator.translate(KeyEvent.KEYCODE_WINDOW), 4.toByte(), 0.toByte()
            )
            mBinding.windowsLayout.background = ResUtil.getDrawable(R.drawable.evralia_desktop_softinput_dialog_item_bg_r6)
        }
        // mIsComb is cleared before resetSCAW, so the LiveData changes it makes can again reach
        // the observers' repaint path.
        mIsComb = false
        mBinding.comboKeyTv.setTextColor(ResUtil.getColor(R.color.evralia_desktop_softinput_506572))
        mBinding.comboKeyIv.background = ResUtil.getDrawable(R.mipmap.evralia_desktop_comkey_default_icon)
        mBinding.comboKeyLayout.background = ResUtil.getDrawable(R.drawable.evralia_desktop_softinput_dialog_item_bg_r6)
        resetSCAW()
    }

    /**
     * Repaints every modifier button from the shared LiveData, catching up on changes the
     * observers skipped while the view was hidden. It returns early in combo mode because the
     * buttons then show the combo flags.
     */
    fun syncState() {
        if (mIsComb) return
        changeItemCheckState(mBinding.shiftTv, mBinding.shiftTv, ShortcutsSendUtil.sIsShiftPress.isTrue())
        changeItemCheckState(mBinding.ctrlTv, mBinding.ctrlTv, ShortcutsSendUtil.sIsCtrlPress.isTrue())
        changeItemCheckState(mBinding.altTv, mBinding.altLayout, ShortcutsSendUtil.sIsAltPress.isTrue())
        changeWindowsBg(ShortcutsSendUtil.sIsWinPress.isTrue())
        changeItemCheckState(mBinding.fnTv, mBinding.fnTv, ShortcutsSendUtil.sIsFnPress.isTrue())
    }

    companion object {

        const val TAG: String = "VirtualKeyView"

        /**
         * Clears the modifier fields of the shared ShortcutsSendUtil.sKeyDownEvent and
         * macCommandLock after a combo tap. The view's own combo flags are left as they are, so
         * the combination stays armed.
         */
        private fun resetCSAWPressState() {
            ShortcutsSendUtil.sKeyDownEvent.isCtrlPressed = false
            ShortcutsSendUtil.sKeyDownEvent.isShiftPressed = false
            ShortcutsSendUtil.sKeyDownEvent.isAltPressed = false
            ShortcutsSendUtil.sKeyDownEvent.isFunctionPressed = false
            ConnectJniUtil.macCommandLock = false
        }
    }

}
