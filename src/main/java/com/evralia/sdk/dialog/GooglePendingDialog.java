/*
 * A full-screen notice the user can't dismiss, showing one message and three indicators with one
 * selected at a time, stepping every 300 ms. show stores the message id, shows the fragment and
 * queues the first step on the handler. Each step advances the index and queues the next, so the
 * loop keeps going until hide removes the pending message.
 */
package com.evralia.sdk.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evralia.sdk.R;
import com.evralia.sdk.activity.BaseActivity;
import com.evralia.sdk.databinding.LayoutGoogleLoadingBinding;

/*
 * google支付导致的锁屏，全屏不可交互的提示
 * */
public class GooglePendingDialog extends DialogFragment {
    public static final String TAG = "GooglePendingDialog";
    public static final int ANIMATION_DELAY_MILLIS = 300;
    private static final int MSG_ANIMATION_LOADING = 1;
    private final BaseActivity mBaseActivity;
    private LayoutGoogleLoadingBinding mBinding;
    private int mMsgId;
    private int mCurrentSelected;
    /**
     * The handler is tied to the looper of the thread that builds the dialog, so each step runs on
     * that thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_ANIMATION_LOADING) {
                startAnimation();
            }
        }
    };

    public GooglePendingDialog(BaseActivity activity) {
        this.mBaseActivity = activity;
    }

    /**
     * The index cycles 0, 1, 2, 0: starting from 0 the first step selects 1, and from 2 the
     * increment gives 3, which wraps to 0.
     */
    private void startAnimation() {
        mCurrentSelected++;
        if (mCurrentSelected >= 3) {
            mCurrentSelected = 0;
        }
        changeIndicatorState(mCurrentSelected);
        mHandler.sendEmptyMessageDelayed(MSG_ANIMATION_LOADING, ANIMATION_DELAY_MILLIS);
    }

    private void changeIndicatorState(int index) {
        mBinding.pageIndicator1.setSelected(index == 0);
        mBinding.pageIndicator2.setSelected(index == 1);
        mBinding.pageIndicator3.setSelected(index == 2);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = LayoutGoogleLoadingBinding.inflate(inflater, container, true);
        // mMsgId is the id given to show, which sets it before the fragment is shown.
        mBinding.msg.setText(mMsgId);
        return mBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() == null) {
            return;
        }
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    public void show(int messageId) {
        mMsgId = messageId;
        // Returning here also skips queuing a step, so a second call while visible doesn't start a
        // second loop.
        if (isVisible()) {
            return;
        }
        show(mBaseActivity.getSupportFragmentManager(), TAG);
        mHandler.sendEmptyMessageDelayed(MSG_ANIMATION_LOADING, ANIMATION_DELAY_MILLIS);
    }

    /**
     * Removes the queued step even before the view shows, so the loop stops.
     */
    public void hide() {
        mHandler.removeMessages(MSG_ANIMATION_LOADING);
        dismissAllowingStateLoss();
    }

}
