/*
 * Generic two-button dialog fragment shown from a BaseActivity. show(contentId, titleId) stores
 * the string ids and adds the fragment, and onCreateView sets the texts and wires the buttons.
 * Each button dismisses the dialog first and then calls its optional listener, so a listener set
 * after the click is not called.
 */
package com.evralia.sdk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.evralia.sdk.R
import com.evralia.sdk.activity.BaseActivity
import com.evralia.sdk.databinding.DialogTowBtnBinding

/**
 * Keeps the activity so that show can reach its supportFragmentManager.
 */
class CommonTowBtnDialog(private val mBaseActivity: BaseActivity) : DialogFragment() {
    private var mTitleId = 0
    private var mContentId = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both ids must be valid string resources by now, because setText with 0 throws
        // Resources.NotFoundException. So show must store them before the view is created.
        mBinding = DialogTowBtnBinding.inflate(inflater, container, true)
        mBinding.dialogContent.setText(mContentId)
        mBinding.dialogTitle.setText(mTitleId)

        mBinding.confirmButton.setOnClickListener { view ->
            dismiss()
            mConfirmClickListener?.onClick(view)
        }
        mBinding.cancelButton.setOnClickListener { v ->
            dismiss()
            mCancelClickListener?.onClick(v)
        }

        return mBinding.root
    }

    /**
     * Neither the back key nor a tap outside closes it, so the user has to press one of the
     * buttons.
     */
    override fun onStart() {
        super.onStart()
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
    }

    fun show(contentId: Int, titleId: Int) {
        mContentId = contentId;
        mTitleId = titleId;

        if (isVisible) {
            return
        }
        show(mBaseActivity.supportFragmentManager, TAG)
    }

    fun hide() {
        dismissAllowingStateLoss()
    }

    /**
     * Can be assigned directly or through setConfirmClickListener; the setter only stores the
     * value.
     */
    var mConfirmClickListener: View.OnClickListener? = null
        set(value) {
            field = value
        }

    private var mCancelClickListener: View.OnClickListener? = null
        set(value) {
            field = value
        }

    fun setConfirmClickListener(onClickListener: View.OnClickListener?) {
        mConfirmClickListener = onClickListener
    }

    fun setCancelClickListener(onClickListener: View.OnClickListener?) {
        mCancelClickListener = onClickListener
    }


    companion object {
        const val TAG: String = "CommonSingleBtnDialog"

        private const val MSG_ANIMATION_LOADING = 1
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: DialogTowBtnBinding

}
