/*
 * A dialog fragment that the user can't cancel, showing a title, one or two lines of text and a
 * single confirm button. The show overloads store string resource ids in fields, and onCreateView
 * reads them when the view is inflated. An id of zero keeps the layout's own text, and for the
 * second line it hides the line. The confirm listener is registered separately and runs after the
 * dialog is dismissed.
 */
package com.evralia.sdk.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evralia.sdk.R;
import com.evralia.sdk.activity.BaseActivity;
import com.evralia.sdk.databinding.DialogSingleConfirmBinding;
import com.welrarex.core.log.L;

/*
 * 一个确定按钮的对话框
 * */
public class CommonSingleBtnDialog extends DialogFragment {
    public static final String TAG = "CommonSingleBtnDialog";
    private static final int MSG_ANIMATION_LOADING = 1;
    private BaseActivity mBaseActivity;
    private DialogSingleConfirmBinding mBinding;
    private int mContentId;
    private int mTitleId;
    private int mSecondContentId;
    private int mConfirmMsgId;
    private View.OnClickListener mOnClickListener;

    /**
     * The system recreates a shown dialog through this constructor; only show() needs the activity.
     */
    public CommonSingleBtnDialog() {
    }

    public CommonSingleBtnDialog(BaseActivity activity) {
        this.mBaseActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        L.i(TAG, "onCreateView " + (container == null));
        mBinding = DialogSingleConfirmBinding.inflate(inflater, container, true);
        if (mContentId != 0) {
            mBinding.dialogContent.setText(mContentId);
        }
        if (mTitleId != 0) {
            mBinding.dialogTitle.setText(mTitleId);
        }
        // The second line only appears when an id was given, so the two-argument show leaves it
        // hidden unless an earlier four-argument call left its id set.
        if (mSecondContentId != 0){
            mBinding.dialogContentSecond.setText(mSecondContentId);
            mBinding.dialogContentSecond.setVisibility(View.VISIBLE);
        } else {
            mBinding.dialogContentSecond.setVisibility(View.GONE);
        }
        if (mConfirmMsgId != 0){
            mBinding.confirmButton.setText(mConfirmMsgId);
        }
        // The dialog is dismissed before the listener runs, and it is dismissed even when no
        // listener was set.
        mBinding.confirmButton.setOnClickListener(v -> {
            dismiss();
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        });
        return mBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // Back presses and outside touches can't close it, so the confirm button is the only way
        // out apart from hide.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() == null) {
            return;
        }
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    }


    public void show(int titleMsgId, int contentMsgId) {
        mContentId = contentMsgId;
        mTitleId = titleMsgId;
        // The ids are saved before this check, so calling again while visible updates the fields
        // but not the text already on screen.
        if (isVisible()) {
            return;
        }
        show(mBaseActivity.getSupportFragmentManager(), TAG);
    }

    public void show(int titleMsgId, int firstContent, int secondContent, int confirmMsgId) {
        mContentId = firstContent;
        mTitleId = titleMsgId;
        mSecondContentId = secondContent;
        mConfirmMsgId = confirmMsgId;
        if (isVisible()) {
            return;
        }
        show(mBaseActivity.getSupportFragmentManager(), TAG);
    }

    /**
     * A zero title keeps the layout's default title.
     */
    public void show(int contentMsgId) {
        show(0, contentMsgId);
    }

    public void hide() {
        dismissAllowingStateLoss();
    }

    public void setonConfirmClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }
}
