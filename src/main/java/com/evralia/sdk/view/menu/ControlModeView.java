/*
 * Shows a bubble popup for switching the remote session between touch and pointer control and for
 * adjusting the pointer's size, speed and 3D cursor. Every control reads its starting state from
 * the static RayConfig fields and writes changes back there. It then asks the host activity
 * mActivity to apply the change, and Utils and FlutterAndNativeHelper record and report it. The 3D
 * cursor and multi-touch entries are gated by PermissionUtil, and VIP badges are refreshed
 * whenever EvraliaConfig.sIsPendingUserLiveData emits. Dismissing the popup also closes any guide
 * view it opened.
 */
package com.evralia.sdk.view.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.evralia_sdk_flutter.FlutterAndNativeHelper;
import com.zalbero.sdk.cn.config.RayConfig;
import com.zalbero.sdk.cn.config.ServerType;
import com.evralia.sdk.R;
import com.evralia.sdk.config.FunctionEnum;
import com.evralia.sdk.config.PermissionUtil;
import com.evralia.sdk.config.EvraliaConfig;
import com.evralia.sdk.databinding.LayoutControlModeBinding;
import com.evralia.sdk.listener.CustomOnSeekBarChangeListener;
import com.evralia.sdk.utils.LanguageUtil;
import com.evralia.sdk.utils.ToastUtils;
import com.evralia.sdk.utils.Utils;
import com.evralia.sdk.view.GuideOperationView;
import com.evralia.sdk.view.bubble.BubblePopupWindow;
import com.welrarex.core.log.L;

/**
 * Description:Control mode popup window
 */
public class ControlModeView extends BubblePopupWindow {

    public static final String TAG = "ControlModeView";
    private LayoutControlModeBinding mBinding;
    //Instructions entrance
    private GuideOperationView mGuideOperationView;

    public ControlModeView(Context context) {
        super(context);
        // Everything is wired in the constructor, so the popup reflects RayConfig as soon as it
        // exists.
        initView();
    }

    /**
     * Touch mode click
     */
    public void onTouchModeClick() {
        // Reached from onClick after RayConfig.isTouchType has been set and the layout redrawn;
        // this only forwards the switch to the activity.
        mActivity.setTouchMode();
    }

    /**
     * Mouse mode click
     */
    public void onPointerModeClick() {
        L.i(TAG, "onMouseModeClick");
        mActivity.setPointerMode();
    }

    private void initView() {
        // Inflated straight into the popup's content view mView; the controller binding lets
        // layout click handlers call back into this class.
        mBinding = LayoutControlModeBinding.inflate(LayoutInflater.from(mContext), mView, true);
        mBinding.setController(this);
        initMouseSize();
        initMouseSpeed();
        init3DCursorMode();

        //Mode
        setControlMode();
        // Maps the stored scale onto the five bar steps, the inverse of initMouseSize: 1, 1.5, 2,
        // 3 and 5 become 0 to 4; any other value leaves the bar's position untouched.
        if (RayConfig.mouseScaleValue == 1f) {
            mBinding.mouseScaleSeekbar.setProgress(0);
        } else if (RayConfig.mouseScaleValue == 1.5f) {
            mBinding.mouseScaleSeekbar.setProgress(1);
        } else if (RayConfig.mouseScaleValue == 2f) {
            mBinding.mouseScaleSeekbar.setProgress(2);
        } else if (RayConfig.mouseScaleValue == 3f) {
            mBinding.mouseScaleSeekbar.setProgress(3);
        } else if (RayConfig.mouseScaleValue == 5f) {
            mBinding.mouseScaleSeekbar.setProgress(4);
        }

        // Badges are refreshed on every emission while the activity is alive, and once right away
        // so they are correct before the first emission.
        EvraliaConfig.sIsPendingUserLiveData.observe(mActivity, aBoolean -> refreshVipTag());
        refreshVipTag();
    }

    private void refreshVipTag() {
        // A badge is shown only when the matching permission is absent; for example, without
        // multi-touch rights the multi-touch VIP icon is VISIBLE.
        mBinding.multiTouchVipIcon.setVisibility(PermissionUtil.getPlatformPermission().hasMultTouch() ? View.GONE : View.VISIBLE);
        mBinding.threeMouseVipIcon.setVisibility(PermissionUtil.getPlatformPermission().has3DCursor() ? View.GONE : View.VISIBLE);
    }

    private void init3DCursorMode() {
        mBinding.tdCursorSwitch.setCheck(RayConfig.sIs3DCursorMode);
        // The listener's boolean result decides the switch's state: true after applying the
        // change, false when the user lacks the 3D cursor right.
        mBinding.tdCursorSwitch.setOnCheckChangeListener(sIs3DCursorMode -> {
            if (PermissionUtil.getPlatformPermission().has3DCursor()) {
                RayConfig.sIs3DCursorMode = sIs3DCursorMode;
                Utils.switchThreeMouse(sIs3DCursorMode);
                Utils.recordUserConnectSettings();
                return true;
            }

            // Users who cannot upgrade only get a toast, and the switch stays as it was.
            if (PermissionUtil.getPlatformPermission().isUnableToUpgrade()) {
                ToastUtils.showToast(mContext.getString(R.string.avica_unable_to_upgrade));
                return false;
            }

            // If the upgrade dialog succeeds, its callback turns the mode on and sets the switch
            // by hand, since the listener has already returned false.
            mActivity.showNoProDialog(R.string.dialog_three_cursor_name, R.string.dialog_three_cursor_text, () -> {
                RayConfig.sIs3DCursorMode = true;
                Utils.switchThreeMouse(true);
                Utils.recordUserConnectSettings();
                mBinding.tdCursorSwitch.setCheck(true);
            }, false);
            return false;
        });
    }

    /**
     * Set control mode
     */
    private void setControlMode() {
        // All pointer-only rows (speed, size, their messages and the 3D cursor row) are hidden in
        // touch mode, and the two mode rows show which mode is active.
        mBinding.mouseSpeedLayout.setVisibility(RayConfig.isTouchType ? View.GONE : View.VISIBLE);
        mBinding.mouseSpeedMsg.setVisibility(RayConfig.isTouchType ? View.GONE : View.VISIBLE);
        mBinding.mouseSizeLayout.setVisibility(RayConfig.isTouchType ? View.GONE : View.VISIBLE);
        mBinding.mouseSizeMessage.setVisibility(RayConfig.isTouchType ? View.GONE : View.VISIBLE);
        mBinding.touchModeLayout.setActivated(RayConfig.isTouchType);
        mBinding.pointerModeLayout.setActivated(!RayConfig.isTouchType);
        mBinding.pointModeCheck.setVisibility(RayConfig.isTouchType ? View.GONE : View.VISIBLE);
        mBinding.touchModeCheck.setVisibility(RayConfig.isTouchType ? View.VISIBLE : View.GONE);

        mBinding.tdCursorMode.setVisibility(RayConfig.isTouchType ? View.GONE : View.VISIBLE);

        // On a Mac server, multi-touch and 3D cursor are always hidden, overriding the
        // touch/pointer choice made above.
        if (RayConfig.serverType == ServerType.MAC) {
            mBinding.multiTouchEntrance.setVisibility(View.GONE);
            mBinding.tdCursorMode.setVisibility(View.GONE);

        } else {
            mBinding.multiTouchEntrance.setVisibility(RayConfig.isTouchType ? View.VISIBLE : View.GONE);
            mBinding.tdCursorMode.setVisibility(RayConfig.isTouchType ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Initialize the change of mouse size
     */
    private void initMouseSize() {
        mBinding.mouseScaleSeekbar.setOnSeekBarChangeListener(new CustomOnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                L.i(TAG, "PROGRESS" + progress);
                // Steps 0 to 4 become scales 1.0, 1.5, 2, 3 and 5; for example, step 3 stores 3f,
                // after which the activity resizes the cursor and the change is reported.
                if (progress == 0) {
                    RayConfig.mouseScaleValue = 1.0f;
                } else if (progress == 1) {
                    RayConfig.mouseScaleValue = 1.5f;
                } else if (progress == 2) {
                    RayConfig.mouseScaleValue = 2f;
                } else if (progress == 3) {
                    RayConfig.mouseScaleValue = 3f;
                } else if (progress == 4) {
                    RayConfig.mouseScaleValue = 5f;
                }
                mActivity.onMouseSizeChange();
                FlutterAndNativeHelper.INSTANCE.functionReport(FunctionEnum.MOUSESETTINGS);
            }
        });
    }

    /**
     * Initialize the change of mouse speed
     */
    private void initMouseSpeed() {
        // Seeded from the current speed so the bar opens where the user left it; each change
        // updates the speed, saves settings and reports it.
        mBinding.mouseSpeedSeekBar.setProgress(Utils.getPercentageByMouseSpeed());
        mBinding.mouseSpeedSeekBar.setOnSeekBarChangeListener(percentage ->
        {
            L.i(TAG, "mouse speed " + percentage);
            Utils.changeMouseSpeedByPercentage(percentage);
            Utils.recordUserConnectSettings();
            FlutterAndNativeHelper.INSTANCE.functionReport(FunctionEnum.MOUSE_SPEED);
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close) {
            dismiss();
        } else if (id == R.id.touch_mode_layout) {
            // The flag is written before setControlMode, so the layout redraws for the new mode
            // before the activity is told to switch.
            RayConfig.isTouchType = true;
            setControlMode();
            onTouchModeClick();
        } else if (id == R.id.pointer_mode_layout) {
            RayConfig.isTouchType = false;
            setControlMode();
            onPointerModeClick();
        } else if (id == R.id.instructions_entrance) {
            //Open guide page
            mGuideOperationView = new GuideOperationView(mContext);
            // The guide is anchored to the same view this popup was shown on.
            mGuideOperationView.show(mShowView);
            // Posted to the view's queue so the language reset runs after the guide's show call
            // has finished.
            mView.post(() -> LanguageUtil.changeAppLanguage(mActivity));
        } else if (id == R.id.multi_touch_entrance) {
            // With multi-touch rights the activity enters the mode at once; otherwise the upgrade
            // dialog's callback does the same steps after a successful upgrade.
            if (PermissionUtil.getPlatformPermission().hasMultTouch()) {
                mActivity.goMultiTouchMode();
                FlutterAndNativeHelper.INSTANCE.functionReport(FunctionEnum.MULTI_FINGER_TOUCH);
            } else {
                if (PermissionUtil.getPlatformPermission().isUnableToUpgrade()) {
                    ToastUtils.showToast(mContext.getString(R.string.avica_unable_to_upgrade));
                    return;
                }

                mActivity.showNoProDialog(R.string.dialog_multitouch_name, R.string.dialog_multitouch_text, () -> {
                    mActivity.goMultiTouchMode();
                    FlutterAndNativeHelper.INSTANCE.functionReport(FunctionEnum.MULTI_FINGER_TOUCH);
                }, false);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Closing the popup also closes a guide still on screen, so the guide does not outlive its
        // entry point.
        if (mGuideOperationView != null && mGuideOperationView.isShowing()) {
            mGuideOperationView.dismiss();
        }
    }
}
