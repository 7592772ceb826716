/*
 * Builds and shows modal dialogs with the AnyLayer library: notice and confirm prompts, a
 * delete-scheme prompt, an exit prompt with a do-not-ask checkbox, a small delete button placed
 * beside a long-pressed key, and a reusable press-mode tip. All of them except the tip share the
 * one dialog field, so while one is showing, any further request among them is ignored. None close
 * on an outside touch or the back key; they close through their own click handlers. The tip is
 * kept in a field of its own and shown again on later calls.
 */
package com.ray.customkey.view.dialog;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.ray.customkey.R;
import com.ray.customkey.config.EditKeyConfig;
import com.welrarex.core.log.L;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class DialogUtil {
    /**
     * The last dialog shown through showHint, showExitDialog or showDeleteKeyDialog; checked
     * before showing to block a second one, and closed by dismiss.
     */
    private Layer dialog;

    public void showNoticeDialog(Context context, @StringRes int content, Layer.OnClickListener sureListener) {
        // Passing -1 for both button texts keeps the labels the pop_hint layout defines.
        showHint(context, R.string.view_menu_key_dialog_notice, content,  -1, -1, sureListener, null);
    }

    public void showNoticeDialog(Context context, @StringRes int content, Layer.OnClickListener sureListener, Layer.OnClickListener cancelListener) {
        showHint(context, R.string.view_menu_key_dialog_notice, content,  -1, -1, sureListener, cancelListener);
    }

    public void showDeleteSchemeDialog(Context context, Layer.OnClickListener sureListener) {
        showHint(context, R.string.view_menu_key_dialog_notice, R.string.view_menu_koyboard_delete_scheme,  R.string.view_menu_key_dialog_delete, R.string.view_menu_key_dialog_cancel, sureListener, null);
    }

    public void showExitDialog(Context context, Layer.OnClickListener clickListener) {
        if (dialog != null && dialog.isShow()) {
            return;
        }
        // No sure or cancel listener is passed, so initDialog wires only tvBtn2, to a plain
        // dismiss; tvBtn gets its handler below.
        dialog = initDialog(context,R.layout.dialog_exit,null, null);
        dialog.show();
        CheckBox rbNoAsk = (CheckBox) dialog.getView(R.id.rbNoAsk);
        dialog.onClick(new Layer.OnClickListener() {
            @Override
            public void onClick(Layer layer, View view) {
                layer.dismiss();
                if(clickListener!=null){
                    // The checkbox state reaches the listener as the clicked view's tag, a
                    // Boolean.
                    view.setTag(rbNoAsk.isChecked());
                    clickListener.onClick(layer, view);
                }
            }
        }, R.id.tvBtn);


    }



    /**
     * 确认提示
     *
     * @param context    上下文
     * @param title     title
     * @param content    message
     * @param btn1Str btn文字
     * @param btn2Str  btn2文字
     * @param sureListener 确认点击事件
     * @param cancelListener 取消点击事件
     */
    public void showHint(Context context, int title, int content, int btn1Str, int btn2Str, Layer.OnClickListener sureListener, Layer.OnClickListener cancelListener) {
        // Returns without effect while a dialog from this helper is still showing, so the new
        // prompt and its listeners are dropped.
        if (dialog != null && dialog.isShow()) {
            return;
        }
         dialog =  initDialog(context,R.layout.pop_hint,sureListener, cancelListener);
        dialog.show();
        ((TextView)dialog.getView(R.id.tv_title)).setText(EditKeyConfig.getStringName(title));
        (( TextView)dialog.getView(R.id.tv_dialog_content)).setText(EditKeyConfig.getStringName(content));
        // -1 keeps the layout's default label; any other value is used as a string resource id.
        if(btn1Str != -1){
            ((TextView)dialog.getView(R.id.tvBtn)).setText(btn1Str);
        }
        if(btn2Str != -1){
            ((TextView)dialog.getView(R.id.tvBtn2)).setText(btn2Str);
        }

    }

    /**
     * The sure listener runs before the dismiss, so it sees the layer still open. tvBtn2 always
     * dismisses, calling the cancel listener first when one is given; tvBtn gets no handler here
     * when sureListener is null.
     */
    private Layer initDialog(Context context,int layoutRes,Layer.OnClickListener sureListener, Layer.OnClickListener cancelListener) {
        Layer temp = AnyLayer.dialog(context)
                .contentView(layoutRes)
                .backgroundColorInt(Color.parseColor("#60000000"))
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
                });
        if (sureListener != null) {
            temp.onClick((layer, v) -> {
                sureListener.onClick(layer, v);
                layer.dismiss();
            }, R.id.tvBtn);
        }
        if (cancelListener != null) {
            temp.onClick((layer, v) -> {
                cancelListener.onClick(layer, v);
                layer.dismiss();
            }, R.id.tvBtn2);
        } else {
            temp.onClick((layer, v) -> {
                layer.dismiss();
            }, R.id.tvBtn2);
        }
        return temp;
    }

    /**
     * Closes only the shared dialog; the press-mode tip is separate and left as it is.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShow()) {
            dialog.dismiss();
        }
    }

    /**
     * Shows a small delete button beside longClickView, positioned once layout has given it a
     * size. The code adds flFatherMenu's position to the key's, treating the key's coordinates as
     * relative to that menu.
     */
    public void showDeleteKeyDialog(Context context, View longClickView, View flFatherMenu, View.OnClickListener clickDeleteListener) {
        if (dialog != null && dialog.isShow()) {
            return;
        }
        // Taps on rootView dismiss this popup, since outside touches and the back key do not.
        dialog = AnyLayer.dialog(context)
                .contentView(R.layout.pop_btn_delete)
                .backgroundColorInt(Color.parseColor("#33000000"))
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
                .onClickToDismiss(new int[]{R.id.rootView});
        dialog.show();
        View viewCircle = dialog.getView(R.id.viewCircle);//指示圆位于RealDialog位置
        View viewCircle2 = dialog.getView(R.id.viewCircle2);//指示圆位于按键位置
        RelativeLayout rlDelete = (RelativeLayout) dialog.getView(R.id.rlDelete);//整体的布局
        //布局完成后获取View的宽高
        rlDelete.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed straight away so the position is computed only on the first layout pass.
                rlDelete.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // By default the popup sits 5 px right of the key, centred on it vertically.
                // Example: key at x 100, width 60, y 40, height 50, menu at x 20, y 10, popup
                // height 30 gives x = 100 + 60 + 5 + 20 = 185 and y = 40 + 25 - 15 + 10 = 60.
                float x = longClickView.getX() + longClickView.getWidth() + 5 + flFatherMenu.getX();//默认在按键link 圆形的右边
                float y = longClickView.getY() + longClickView.getHeight() / 2f - rlDelete.getHeight() / 2f + flFatherMenu.getY();//按键中间

                // If the popup would pass the menu's right edge, it moves to 5 px left of the key
                // and the other indicator circle is shown; y is unchanged. Example: menu x 20,
                // width 200 (edge 220), popup width 80: 185 + 80 = 265 exceeds 220, so x = 100 -
                // 80 - 5 + 20 = 35.
                if (x + rlDelete.getWidth() > flFatherMenu.getWidth() + flFatherMenu.getX()) {
                    x = longClickView.getX() - rlDelete.getWidth() - 5 + flFatherMenu.getX();
                    viewCircle.setVisibility(View.INVISIBLE);
                    viewCircle2.setVisibility(View.VISIBLE);
                }
                rlDelete.setX(x);
                rlDelete.setY(y);
                L.i("---", "长按: x" + x + " y=:" + y);
                // The click listener is set only after positioning; a null listener leaves the
                // button without a handler.
                if(clickDeleteListener != null){
                    rlDelete.setOnClickListener(clickDeleteListener);
                }
            }
        });
    }

    /**
     * Kept across calls and never cleared, so later calls show the same layer again.
     */
    private Layer mNoticeDialog;
    public void showPressModeTipsDialog(Context context, @StringRes int content) {
        if (mNoticeDialog != null) {
            mNoticeDialog.show();
            return;
        }
        mNoticeDialog = AnyLayer.dialog(context)
                .contentView(R.layout.dialog_notice)
                .backgroundColorInt(Color.parseColor("#60000000"))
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
                });

        mNoticeDialog.onClick((layer, v) -> {
            layer.dismiss();
        }, R.id.tvBtn);
        mNoticeDialog.show();
        ((TextView)mNoticeDialog.getView(R.id.tv_title)).setText(R.string.view_menu_key_dialog_notice);
        ((TextView)mNoticeDialog.getView(R.id.tv_dialog_content)).setText(content);
    }
}
