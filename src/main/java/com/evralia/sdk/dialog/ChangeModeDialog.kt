/*
 * Confirmation dialog for switching the connection mode in DesktopActivity, with a switch for 3D
 * cursor mode. Callers use show(titleId, msgId, connectMode), which stores the text ids and mode
 * before the fragment is added. onCreateView then picks the horizontal or vertical layout and
 * fills the views from those fields; on Mac it hides the 3D cursor controls. On confirm, the
 * dialog writes the switch state to RayConfig, records the settings, and applies the cursor mode
 * and then the new connection mode. It then shows a toast and dismisses itself.
 */
package com.evralia.sdk.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zalbero.sdk.cn.config.RayConfig
import com.evralia.sdk.DesktopActivity
import com.evralia.sdk.R
import com.evralia.sdk.activity.isMac
import com.evralia.sdk.bean.ConnectMode
import com.evralia.sdk.databinding.LayoutChangeModeTipsBinding
import com.evralia.sdk.databinding.LayoutChangeModeTipsHorizontalBinding
import com.evralia.sdk.utils.ToastUtils
import com.evralia.sdk.utils.Utils
import com.evralia.sdk.view.CustomSwitch

class ChangeModeDialog() : DialogFragment(),
    View.OnClickListener {

    /**
     * Set by the constructor and again in onAttach, so it holds the activity both before the first
     * show and after the system recreates the fragment.
     */
    private lateinit var mActivity: DesktopActivity

    // The system recreates a shown dialog through the constructor without arguments, then
    // attaches it to the activity.
    constructor(activity: DesktopActivity) : this() {
        mActivity = activity
    }

    /**
     * The cast throws ClassCastException if any other activity hosts this dialog.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as DesktopActivity
    }

    /**
     * Zero means no text was passed, and onCreateView then keeps the layout's own text.
     */
    private var mTitleId = 0
    private var mMsgId = 0
    /**
     * Holds one of the ConnectMode constants; only MODE_GAME and MODE_HIGH_PERFORMANCE change the
     * icon, and other modes keep the layout's default.
     */
    private var mConnectMode = 0

    private lateinit var mSwitch: CustomSwitch


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View
        val mModeTitleView: TextView
        val mModeMsgView: TextView
        val mModeIconView: ImageView
        val mThreeTitle: View
        val mThreeMsg: View
        // Both branches bind the same view ids from two layouts, so the code after the branch does
        // not depend on the layout. binding.view gets this dialog, which is the OnClickListener
        // for cancel and confirm.
        if (mActivity.isHorizontal) {
            val binding = LayoutChangeModeTipsHorizontalBinding.inflate(
                inflater, container, true
            )
            binding.view = this
            view = binding.root
            mSwitch = binding.threeCursorSwitch
            mModeTitleView = binding.openMode
            mModeMsgView = binding.openModeMsg
            mModeIconView = binding.modeIcon
            mThreeTitle = binding.threeCursorTitle
            mThreeMsg = binding.threeCursorMsg
        } else {
            val binding = LayoutChangeModeTipsBinding.inflate(inflater, container, true)
            binding.view = this
            view = binding.root
            mSwitch = binding.threeCursorSwitch
            mModeTitleView = binding.openMode
            mModeMsgView = binding.openModeMsg
            mModeIconView = binding.modeIcon
            mThreeTitle = binding.threeCursorTitle
            mThreeMsg = binding.threeCursorMsg
        }
        // The switch always opens checked, whatever the current RayConfig.sIs3DCursorMode is.
        mSwitch.setCheck(true)
        if (mTitleId != 0) {
            mModeTitleView.setText(mTitleId)
        }
        if (mMsgId != 0) {
            mModeMsgView.setText(mMsgId)
        }

        if (mConnectMode == ConnectMode.MODE_GAME) {
            mModeIconView.setImageResource(R.mipmap.game_mode_icon)
        } else if (mConnectMode == ConnectMode.MODE_HIGH_PERFORMANCE) {
            mModeIconView.setImageResource(R.mipmap.high_performance_icon)
        }

        if (isMac) {
            mThreeTitle.visibility = View.GONE
            mThreeMsg.visibility = View.GONE
            mSwitch.visibility = View.GONE
        }

        return view
    }

    override fun onStart() {
        super.onStart()
        // The window is set up here because the Dialog exists by onStart. The transparent window
        // background leaves only the inflated layout visible.
        val dialog = dialog ?: return
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
    }


    /**
     * The fields update even when the dialog is already visible. A visible dialog is not redrawn,
     * so a new mode changes only what confirm applies.
     */
    fun show(titleId: Int, msgId: Int, connectMode: Int) {
        mTitleId = titleId
        mMsgId = msgId
        mConnectMode = connectMode

        if (isVisible) {
            return
        }

        show(mActivity.supportFragmentManager, TAG)
    }

    /**
     * dismissAllowingStateLoss does not throw if the activity has already saved its state.
     */
    private fun hide() {
        dismissAllowingStateLoss()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancel -> hide()
            // The 3D flag goes into RayConfig before recordUserConnectSettings is called. Pointer
            // mode is set only when the switch is on; turning it off sets nothing on the activity.
            R.id.confirm -> {
                val checkThreeCursor = mSwitch.mIsCheck
                RayConfig.sIs3DCursorMode = checkThreeCursor
                Utils.recordUserConnectSettings()
                Utils.switchThreeMouse(checkThreeCursor)
                if (checkThreeCursor) {
                    mActivity.setPointerMode()
                }
                Utils.changeConnectMode(mConnectMode)
                ToastUtils.showToast(R.string.change_mode_success)
                hide()
            }
        }
    }

    companion object {
        /**
         * Tag the dialog is added under in show.
         */
        const val TAG: String = "ChangeModeDialog"
    }
}
