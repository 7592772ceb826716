/*
 * Shows modal confirmation and status dialogs over one Activity using AnyLayer. Each dialog kind
 * is kept in its own field, so a second request while that dialog is visible is ignored. Every
 * show method first checks that the Activity is still set, then calls dismissDialog to close the
 * other visible dialogs it tracks. It then builds a non-cancelable, blurred dialog with a bottom
 * slide-and-fade animation and fills in its texts after show() returns. Confirm actions either
 * call the Flutter bridge (shutdown, restart) or post one shared integer event through
 * EventBusUtil. destroy is meant to be the last call: after it, every show method returns early.
 */
package com.evralia.sdk.view;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.evralia_sdk_flutter.FlutterAndNativeHelper;
import com.evralia.sdk.R;
import com.evralia.sdk.config.FunctionEnum;
import com.evralia.sdk.utils.ResUtil;
import com.evralia.sdk.utils.StaticData;
import com.welrarex.core.cache.SP;
import com.welrarex.core.event.EventBusUtil;
import com.welrarex.core.log.L;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class DialogUtil {
    /**
     * Log tag for the L.i calls made when a disconnect event is posted.
     */
    private final static String TAG = "[dialog]";
    /**
     * One field per dialog kind. A non-null field whose dialog reports isShow() blocks a second
     * show of that kind, and dismissDialog nulls it after closing it.
     */
    private Layer restartDialog;
    private Layer stopLinkDialog;
    private Layer closeLinkDialog;
    private Layer alertConnectCountLimitedDialog;
    private Layer reLinkDialog;
    private Layer selectFramDialog;
    private Layer screenSwitchDialog;
    private Layer stopRemoteDialog;

    private Layer shortcutKeyDialog;

    private Layer cadDialog;

    private Layer closeScreenDialog;

    private Layer workManagerDialog;

    /**
     * Host for every dialog. It is null after destroy, which turns each show method into a no-op.
     */
    private Activity activity;

    /**
     * Closed and cleared by dismissDialog whenever it is non-null, without the isShow check the
     * Layer fields get.
     */
    Dialog transparentDialog;

    /**
     * 加载动画View
     */
    private ImageView mLoading;

    public DialogUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * 关闭电脑
     */
    public void showShutDownDialogView() {
        // Returns without rebuilding when the same dialog is already on screen, so repeated
        // requests do not stack copies.
        if (stopRemoteDialog != null && stopRemoteDialog.isShow()) {
            return;
        }
        if (activity == null) {
            return;
        }
        // Closes any other visible tracked dialog before this one is created.
        dismissDialog();

        // The left button only dismisses. Confirm dismisses, asks the Flutter bridge to shut down,
        // then reports a shortcut-operation function use. The background is an explicit
        // translucent color rather than the color resource the other dialogs use.
        stopRemoteDialog = AnyLayer.dialog(activity)
                .contentView(R.layout.layout_desktop_dialog_msg)
                .backgroundBlurScale(0.2f)
                .backgroundColorInt(Color.parseColor("#60000000"))
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createBottomAlphaInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomAlphaOutAnim(target);
                    }
                })

                .onClick((layer, v) -> layer.dismiss(), R.id.evralia_desktop_dialog_msg_bottombtn_left_tv)
                .onClick((layer, v) -> {
                    layer.dismiss();
                    FlutterAndNativeHelper.INSTANCE.evraliaShutdown();
                    FlutterAndNativeHelper.INSTANCE.functionReport(FunctionEnum.SHORTCUTOPERATION);

                }, R.id.confirm_button)
                .show();
        ((TextView) stopRemoteDialog.getView(R.id.dialog_title)).setText(R.string.shut_down);
        ((TextView) stopRemoteDialog.getView(R.id.dialog_content)).setText(R.string.shut_down_msg);


    }

    /**
     * 重启电脑
     */
    public void showRestartDialogView() {
        if (restartDialog != null && restartDialog.isShow()) {
            return;
        }
        if (activity == null) {
            return;
        }
        dismissDialog();
        // Unlike the shutdown dialog, the restart request is sent before the dialog closes, and no
        // function report follows.
        restartDialog = AnyLayer.dialog(activity)
                .contentView(R.layout.layout_desktop_dialog_msg)
                .backgroundColorRes(R.color.color_80000000)
                .backgroundBlurScale(0.2f)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createBottomAlphaInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomAlphaOutAnim(target);
                    }
                })
                .onClick((layer, v) -> layer.dismiss(), R.id.evralia_desktop_dialog_msg_bottombtn_left_tv)
                .onClick((layer, v) -> {
                    FlutterAndNativeHelper.INSTANCE.evraliaReStart();
                    layer.dismiss();
                }, R.id.confirm_button)
                .show();

        ((TextView) restartDialog.getView(R.id.dialog_title)).setText(R.string.device_restart);
        ((TextView) restartDialog.getView(R.id.dialog_content)).setText(R.string.device_restart_msg);


    }

    /**
     * 点击断开
     */
    public void showStopLinkDialogView() {
        if (stopLinkDialog != null && stopLinkDialog.isShow()) {
            return;
        }
        if (activity == null) {
            return;
        }
        dismissDialog();
        // When the user earlier ticked the no-reminder box, the dialog is skipped and the
        // disconnect event is posted at once, just as the confirm button would. dismissDialog has
        // already run, so other dialogs are closed on both paths.
        if (SP.getBoolean(StaticData.EVRALIA_DESKTOP_STOPLINK, false)) {
            L.i(TAG, "showStopLinkDialogView finish");
            EventBusUtil.post(-855638065);
            return;
        }

        stopLinkDialog = AnyLayer.dialog(activity)
                .contentView(R.layout.layout_desktop_dialog_msg)
                .backgroundColorRes(R.color.color_80000000)
                .backgroundBlurScale(0.2f)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createBottomAlphaInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomAlphaOutAnim(target);
                    }
                })
                .onClick((layer, v) -> layer.dismiss(), R.id.evralia_desktop_dialog_msg_bottombtn_left_tv)
                .onClick((layer, v) -> {
                    layer.dismiss();
                    // The check box flips its activated state through its own click handler below.
                    // Only a ticked box stores the flag, so later calls take the early return
                    // above.
                    if (stopLinkDialog != null && stopLinkDialog.getView(R.id.check_box).isActivated()) {
                        SP.setBoolean(StaticData.EVRALIA_DESKTOP_STOPLINK, true);
                    }
                    L.i(TAG, "onClick showStopLinkDialogView finish");
                    EventBusUtil.post(-855638065);
                }, R.id.confirm_button)
                .onClick((layer, v) -> v.setActivated(!v.isActivated()), R.id.check_box)
                .show();

        ((TextView) stopLinkDialog.getView(R.id.dialog_title)).setText(activity.getString(R.string.evralia_desktop_closelink));
        ((TextView) stopLinkDialog.getView(R.id.dialog_content)).setText(activity.getString(R.string.evralia_desktop_makesure_closelink));
        // A true flag already returned above, so this condition holds on every call that reaches
        // it, and the check box and its label are shown each time.
        if (!SP.getBoolean(StaticData.EVRALIA_DESKTOP_STOPLINK, false)) {
            stopLinkDialog.getView(R.id.check_box).setVisibility(View.VISIBLE);
            stopLinkDialog.getView(R.id.evralia_desktop_dialog_msg_notip_tv).setVisibility(View.VISIBLE);
        }

    }

    /**
     * 断开连接提示语
     */
    public void showCloseLinkAnyLayer() {
        if (closeLinkDialog != null && closeLinkDialog.isShow()) {
            return;
        }
        if (activity == null) {
            return;
        }
        dismissDialog();
        // Uses the image-and-message layout. Its single action button dismisses the dialog and
        // posts the same disconnect event as the other end-of-session dialogs.
        closeLinkDialog = AnyLayer.dialog(activity)
                .contentView(R.layout.layout_desktop_dialog_imgandmsg)
                .backgroundColorRes(R.color.color_80000000)
                .backgroundBlurScale(0.2f)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createBottomAlphaInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomAlphaOutAnim(target);
                    }
                })
                .onClick((layer, v) -> {
                    layer.dismiss();
                    L.i(TAG, "onClick showCloseLinkAnyLayer finish");
                    EventBusUtil.post(-855638065);

                }, R.id.action_button)
                .show();
        // The shared image layout carries a loading view. It is hidden here, whereas showReconnect
        // keeps it and animates it.
        closeLinkDialog.getView(R.id.loading).setVisibility(View.GONE);

        ((TextView) closeLinkDialog.getView(R.id.title)).setText(R.string.connection_disconnected);
    }

    /**
     * 连接数受限提示
     */
    public void alertConnectCountLimited(final String context) {
        if (alertConnectCountLimitedDialog != null && alertConnectCountLimitedDialog.isShow()) {
            return;
        }
        if (activity == null) {
            return;
        }
        dismissDialog();

        // Single-button layout. Confirm dismisses and posts the same disconnect event the other
        // end-of-session dialogs post.
        alertConnectCountLimitedDialog = AnyLayer.dialog(activity)
                .contentView(R.layout.layout_desktop_dialog_single_confirm)
                .backgroundBlurScale(0.2f)
                .backgroundColorInt(Color.parseColor("#60000000"))
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createBottomAlphaInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomAlphaOutAnim(target);
                    }
                })
                .onClick((layer, view) -> {
                    layer.dismiss();
                    L.i(TAG, "onClick alertConnectCountLimited finish");
                    EventBusUtil.post(-855638065);

                }, R.id.confirm_button)
                .show();

        TextView dialog_content = alertConnectCountLimitedDialog.getView(R.id.dialog_content);
        // Null or empty text leaves the layout's own message in place.
        if (!TextUtils.isEmpty(context)) {
            dialog_content.setText(context);
        }


    }

    /**
     * 页面-网络连接断开显示提示信息页面
     */
    public void showReconnect() {
        if (reLinkDialog != null && reLinkDialog.isShow()) {
            return;
        }
        if (activity == null) {
            return;
        }
        dismissDialog();
        // Reconnect notice with a spinning loader. Its button is relabelled as cancel and posts
        // the disconnect event; the dismiss listener stops the spinner.
        reLinkDialog = AnyLayer.dialog(activity)
                .contentView(R.layout.layout_desktop_dialog_imgandmsg)
                .backgroundColorRes(R.color.color_80000000)
                .backgroundBlurScale(0.2f)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createBottomAlphaInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomAlphaOutAnim(target);
                    }
                })
                .onClick((layer, v) -> {
                    layer.dismiss();
                    L.i(TAG, "onClick showReconnect finish");
                    EventBusUtil.post(-855638065);
                }, R.id.action_button)
                .onDismissListener(new Layer.OnDismissListener() {
                    @Override
                    public void onDismissing(Layer layer) {
                        // Clears the rotation as soon as dismissal starts, while mLoading still
                        // points at this dialog's spinner.
                        if (mLoading != null && mLoading.getAnimation() != null) {
                            mLoading.clearAnimation();
                        }
                    }

                    @Override
                    public void onDismissed(Layer layer) {

                    }
                })
                .show();

        // The icon, title, button label and content visibility are set after show(), because the
        // views come from the dialog's inflated content.
        reLinkDialog.getView(R.id.icon).setBackground(ResUtil.getDrawable(R.mipmap.evralia_desktop_nonetwork_img));
        ((TextView) reLinkDialog.getView(R.id.title)).setText(activity.getString(R.string.evralia_desktop_net_closed));
        ((TextView) reLinkDialog.getView(R.id.action_button)).setText(R.string.evralia_myloading_cancel);
        reLinkDialog.getView(R.id.content).setVisibility(View.VISIBLE);

        // The spinner is fetched after show() and rotated with a linear interpolator, so the spin
        // speed stays constant instead of easing within each cycle.
        mLoading = reLinkDialog.getView(R.id.loading);
        Animation operatingAnim = AnimationUtils.loadAnimation(activity, R.anim.reconnect_loading);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        mLoading.startAnimation(operatingAnim);

    }


    /**
     * 对获取的弹框实例做下释放
     */
    public void dismissDialog() {
        // Each dialog is closed and its field nulled only if it is showing. A dialog already
        // closed by its own button keeps its reference, which the show methods treat as absent
        // because isShow() is false.
        if (restartDialog != null && restartDialog.isShow()) {
            restartDialog.dismiss();
            restartDialog = null;
        }
        if (stopLinkDialog != null && stopLinkDialog.isShow()) {
            stopLinkDialog.dismiss();
            stopLinkDialog = null;
        }
        if (closeLinkDialog != null && closeLinkDialog.isShow()) {
            closeLinkDialog.dismiss();
            closeLinkDialog = null;
        }


        if (selectFramDialog != null && selectFramDialog.isShow()) {
            selectFramDialog.dismiss();
            selectFramDialog = null;
        }

        if (closeScreenDialog != null && closeScreenDialog.isShow()) {
            closeScreenDialog.dismiss();
            closeScreenDialog = null;
        }
        if (stopRemoteDialog != null && stopRemoteDialog.isShow()) {
            stopRemoteDialog.dismiss();
            stopRemoteDialog = null;
        }
        if (cadDialog != null && cadDialog.isShow()) {
            cadDialog.dismiss();
            cadDialog = null;
        }

        if (workManagerDialog != null && workManagerDialog.isShow()) {
            workManagerDialog.dismiss();
            workManagerDialog = null;
        }
        if (screenSwitchDialog != null && screenSwitchDialog.isShow()) {
            screenSwitchDialog.dismiss();
            screenSwitchDialog = null;
        }
        if (reLinkDialog != null && reLinkDialog.isShow()) {
            reLinkDialog.dismiss();
            reLinkDialog = null;
        }
        if (shortcutKeyDialog != null && shortcutKeyDialog.isShow()) {
            shortcutKeyDialog.dismiss();
            shortcutKeyDialog = null;
        }

        // No isShow guard here: any non-null transparent dialog is dismissed and dropped.
        if (transparentDialog != null) {
            transparentDialog.dismiss();
            transparentDialog = null;
        }
    }

    /**
     * Closes every tracked dialog, then clears the Activity so no later show call builds a dialog
     * on it.
     */
    public void destroy() {
        dismissDialog();
        activity = null;
    }
}
