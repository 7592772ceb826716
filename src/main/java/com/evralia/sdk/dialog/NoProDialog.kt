/*
 * Shows an upgrade prompt dialog over a DesktopActivity and routes the user to buying or to a free
 * trial. A caller passes title and message resource ids and a callback to one of the show methods,
 * which store them for onCreateView to apply when the layout is built. Taps on the buy, close and
 * free-trial buttons arrive in onClick, and EvraliaConfig's flags decide between a web purchase
 * page, a subscription activity or a trial request sent through Flutter. A successful trial
 * request closes the dialog and then notifies the stored callback.
 */
package com.evralia.sdk.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.example.evralia_sdk_flutter.FlutterAndNativeHelper
import com.evralia.sdk.DesktopActivity
import com.evralia.sdk.R
import com.evralia.sdk.activity.BaseActivity
import com.evralia.sdk.activity.GoogleSubscriptionActivity
import com.evralia.sdk.activity.WebViewActivity
import com.evralia.sdk.activity.then
import com.evralia.sdk.config.PermissionUtil
import com.evralia.sdk.config.EvraliaConfig
import com.evralia.sdk.databinding.LayoutProTipBinding
import com.evralia.sdk.utils.ToastUtils
import com.welrarex.core.log.L
import com.welrarex.core.util.NativeToFlutter
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class NoProDialog() : DialogFragment(), View.OnClickListener {
    companion object {
        const val TAG: String = "NoProDialog"
    }

    /**
     * Set by the activity constructor or by onAttach. Both show methods read it, so a dialog built
     * with the no-argument constructor must be attached before show is called.
     */
    private lateinit var mActivity: DesktopActivity

    // The system recreates a shown dialog through the constructor without arguments, then
    // attaches it to the activity.
    constructor(activity: DesktopActivity) : this() {
        mActivity = activity
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to any context that is not a DesktopActivity throws ClassCastException.
        mActivity = context as DesktopActivity
    }

    /**
     * A value of 0 leaves the layout's own text in place.
     */
    private var mTitleId = 0
    private var mMsgId  = 0
    private var mCallback: NoProDialogCallback? = null
    /**
     * Stays true unless the four-argument show sets it, so the three-argument show keeps whatever
     * an earlier call left.
     */
    private var mIsShowPendingUser: Boolean = true

    interface NoProDialogCallback {
        fun onFreeTrialSuccess()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = LayoutProTipBinding.inflate(inflater, container, true)
        // The binding receives this fragment as its view variable; onClick below handles the
        // buy_now, close and start_free_trial ids.
        binding.view = this
        // The value -1 means no upgrade image is set, so the layout's default image is kept.
        if (PermissionUtil.getPlatformPermission().upgradeImage != -1) {
            binding.ivImage.setImageResource(PermissionUtil.getPlatformPermission().upgradeImage)
        }
        if (mMsgId != 0) {
            binding.msg.setText(mMsgId)
        }
        if (mTitleId != 0) {
            binding.title.setText(mTitleId)
        }
        // The free-trial button appears only when the user is pending and the caller allowed it.
        if (EvraliaConfig.isPendingUser && mIsShowPendingUser) {
            binding.startFreeTrial.visibility = View.VISIBLE
        } else {
            binding.startFreeTrial.visibility = View.GONE
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // getDialog returns null when the fragment is not shown as a dialog, and then there is no
        // window to style.
        val dialog: Dialog? = getDialog()
        if (null == dialog) {
            return
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(true)
        val window: Window? = dialog.getWindow()
        // A transparent window background lets the layout's own background and corners show.
        window?.setBackgroundDrawableResource(R.color.transparent)
    }

    /**
     * The fields are stored before the visibility check, so a call made while the dialog is
     * visible only updates them and does not rebuild the view.
     */
    fun show(titleId: Int, msgId: Int, callback: NoProDialogCallback) {
        mTitleId = titleId
        mMsgId = msgId;
        mCallback = callback
        if (isVisible) {
            return
        }
        show(mActivity.getSupportFragmentManager(), "NoProDialog")
    }

    fun show(titleId: Int, msgId: Int, isShowPendingUser: Boolean,callback: NoProDialogCallback?) {
        mTitleId = titleId
        mMsgId = msgId;
        mIsShowPendingUser = isShowPendingUser
        mCallback = callback
        if (isVisible) {
            return
        }
        show(mActivity.getSupportFragmentManager(), "NoProDialog")
    }

    private fun hide() {
        // Dismissing with state loss allowed avoids an IllegalStateException when the activity has
        // already saved its state.
        dismissAllowingStateLoss()
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.buy_now) {
            if ( EvraliaConfig.sIsEvraLia) {
                val memberType = PermissionUtil.getPlatformPermission().memberType
                // vipType is chosen by `then` from whether memberType is 8 or 9.
                var vipType:Int = (memberType == 9 || memberType == 8).then(8, 7)
                var basUrl = "https://console-pre.service.example/buy?vipType=" + vipType
                var authUrl = "https://console-pre.service.example/api/user/login/authenticate?token=" + EvraliaConfig.token
                // Any sServerEnv other than "RELEASE" keeps the pre-production addresses.
                if (EvraliaConfig.sServerEnv == "RELEASE") {
                    basUrl = "https://console.service.example/buy?vipType=" + vipType
                    authUrl = "https://console.service.example/api/user/login/authenticate?token=" + EvraliaConfig.token
                }
                try {
                    // The buy address is encoded so that its own "?vipType=" part travels as the
                    // value of the url parameter and does not split the authenticate address's
                    // query.
                    basUrl = "$authUrl&url=${URLEncoder.encode(basUrl, "UTF-8")}"
                } catch (e: UnsupportedEncodingException) {
                    // UTF-8 is a charset every Java platform must support, so this branch is not
                    // expected to run.
                    throw RuntimeException(e)
                }
                val intent = Intent(mActivity, WebViewActivity::class.java)
                intent.putExtra("url", basUrl)
                mActivity.startActivity(intent)
            } else if (EvraliaConfig.sIsAvica) {
                val intent = Intent(mActivity, GoogleSubscriptionActivity::class.java)
                mActivity.startActivity(intent)
            }
            // The dialog closes after a buy tap even when neither product flag is set.
            hide()
        } else if  (id == R.id.close) {
            hide()
        } else if  (id == R.id.start_free_trial) {
            L.i("NoProDialog", "start free trial")
            if (EvraliaConfig.sIsAvica) {
                FlutterAndNativeHelper.callFlutter("getTrialMember", HashMap<String, Any>(), object: NativeToFlutter.NativeToFlutterCallback {
                    override fun onSuccess(data: Any?) {
                        L.i("NoProDialog", "start free trial result " + data)
                        // Data that is a map must contain a Boolean "result", plus a String "msg"
                        // when the result is false; data that is not a map just closes the dialog
                        // without calling the callback.
                        if (data is HashMap<*,*>) {
                            val result = data["result"] as Boolean
                            if (result) {
                                // On success the confirmation dialog is shown first, then this
                                // dialog closes, then the caller is told.
                                CommonSingleBtnDialog(mActivity as BaseActivity).show(R.string.start_free_trial_title, R.string.start_free_trial_msg, R.string.start_free_trial_second_msg, R.string.got_it)
                                hide()
                                mCallback?.onFreeTrialSuccess()
                            } else {
                                val msg = data["msg"] as String
                                ToastUtils.showToast(msg)
                            }
                        } else {
                            hide()
                        }
                    }

                    // A failed call only logs, so the dialog stays open and the callback is not
                    // called.
                    override fun onFail(data: Any?, message: String?, details: Any?) {
                        super.onFail(data, message, details)
                        L.i("NoProDialog", "start free trial result fail " + data)
                    }

                })
            } else if (EvraliaConfig.sIsEvraLia) {
                FlutterAndNativeHelper.callFlutter("getTrialMember", HashMap<String, Any>(), object: NativeToFlutter.NativeToFlutterCallback {
                    // In this branch any success closes the dialog and calls the callback without
                    // reading the returned data.
                    override fun onSuccess(data: Any?) {
                        L.i("NoProDialog", "start free trial result " + data)
                        hide()
                        mCallback?.onFreeTrialSuccess()
                    }

                    override fun onFail(data: Any?, message: String?, details: Any?) {
                        super.onFail(data, message, details)
                        L.i("NoProDialog", "start free trial result fail " + data)
                    }

                })
            }

        }
    }
}
