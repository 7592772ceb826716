/*
 * Edit panel for one on-screen key. show deep-copies the key's bean and fills the name, alpha,
 * size and mode controls from that copy. It also shows or hides controls by key type. The seek
 * bars, mode buttons and move switch write into the copy and resize or fade the key view live.
 * hide either puts the saved state back on cancel or copies the edited custom fields into the
 * saved bean. show must run before any control is used, because the beans and the key view are set
 * there.
 */
package com.ray.customkey.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.ray.customkey.R;
import com.ray.customkey.config.EditKeyConfig;
import com.ray.customkey.databinding.CustomGameKeyBinding;
import com.ray.customkey.utils.CustomUtils;
import com.ray.customkey.view.dialog.DialogUtil;
import com.zalbero.sdk.cn.bean.BaseKeyBean;
import com.zalbero.sdk.cn.bean.ScreenKeyBean;
import com.zalbero.sdk.cn.view.key.BaseKeyView;
import com.welrarex.core.log.L;

public class CustomGameKeyView extends FrameLayout implements View.OnClickListener {

    public static final String TAG = "CustomGameKeyView";
    /**
     * The displayed size is progress plus this base, so progress 0 shows as size 1.
     */
    public static final int SIZE_PROGRESS_BASE = 1;
    private CustomGameKeyBinding mBinding;
    /**
     * The bean the key view held when the panel opened, kept for cancel; mNewKeyBean is its deep
     * copy and receives every edit.
     */
    private ScreenKeyBean mOldKeyBean;
    private ScreenKeyBean mNewKeyBean;
    private BaseKeyView mCurrentKeyView;
    private OnCustomKeyListener mOnCustomKeyListener;

    public CustomGameKeyView(Context context) {
        super(context);
        initView();
    }

    public CustomGameKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomGameKeyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mBinding = CustomGameKeyBinding.inflate(LayoutInflater.from(getContext()), this, true);
        mBinding.setView(this);
        initListener();
    }

    private void initListener() {
        mBinding.sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress p gives size p+1 and scale (p+2)*0.25: p 0 gives 0.5, p 2 gives 1.0 and
                // p 6 gives 2.0.
                int size = progress + SIZE_PROGRESS_BASE;
                mBinding.currentSize.setText(String.valueOf(size));
                // Without a listener only the label changes; neither the bean nor the key view is
                // touched.
                if (mOnCustomKeyListener == null) {
                    return;
                }
                float scale = getScaleByProgress(size);
                ViewGroup.LayoutParams layoutParams = mCurrentKeyView.getLayoutParams();
                // Only shape type 0 is resized: the key stays square at default radius times
                // scale, and both percents scale from their defaults. For other shapes the params
                // are set back unchanged, yet the listener is still told.
                if (mNewKeyBean.shapeType == 0) {
                    layoutParams.width = (int) (EditKeyConfig.getDefaultRadius(mNewKeyBean) * scale);
                    layoutParams.height = layoutParams.width;
                    mNewKeyBean.width = layoutParams.width;
                    mNewKeyBean.height = layoutParams.height;
                    mNewKeyBean.widthPercent = EditKeyConfig.getDefaultWidthPercent(mNewKeyBean) * scale;
                    mNewKeyBean.heightPercent = EditKeyConfig.getDefaultHeightPercent(mNewKeyBean) * scale;
                }
                mCurrentKeyView.setLayoutParams(layoutParams);
                mOnCustomKeyListener.onSizeChanged(mNewKeyBean);
                L.i(TAG, "onSizeChange " + scale + "layoutParams.width" + layoutParams.width);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mBinding.alphaSeekBar.setOnSeekBarChangeListener(progress -> {
            // Progress p maps to alpha 0.3 + 0.7p before formatting, so p 0.5 gives 0.65 and the
            // lowest alpha is 0.3.
            String alpha = CustomUtils.remain2Places((float) (progress * 0.7 + 0.3));
            L.i2(TAG, "setOnSeekBarChange " + alpha);
            mBinding.currentAlpha.setText(CustomUtils.getPercent(alpha));
            if (mOnCustomKeyListener == null) {
                return;
            }
            // The formatted text is parsed back, so the bean and the view get the same value the
            // label shows.
            float alphaF = Float.parseFloat(alpha);
            mNewKeyBean.alpha = alphaF;
            mCurrentKeyView.setAlpha(alphaF);
        });
        mBinding.moveSwitchBtn.setOnCheckChangeListener(isCheck -> {
            mNewKeyBean.isPressMove = isCheck;
        });
    }

    public void show(BaseKeyView currentKeyView) {
        currentKeyView.setEditCurrent(true);
        mOldKeyBean = currentKeyView.getScreenKeyBean();
        mCurrentKeyView = currentKeyView;
        mNewKeyBean = mOldKeyBean.deepCopy();
        setVisibility(VISIBLE);

        if (TextUtils.isEmpty(mNewKeyBean.customName)) {
            mBinding.customName.setText(mNewKeyBean.showName);
        } else {
            mBinding.customName.setText(mNewKeyBean.customName);
        }
        //初始化透明度
        float newProgress = (mNewKeyBean.alpha - 0.3f) / 0.7f;
        mBinding.alphaSeekBar.setProgress(newProgress);
        L.i(TAG, "show alpha" + newProgress);
        mBinding.currentAlpha.setText(CustomUtils.getPercent(CustomUtils.remain2Places(mNewKeyBean.alpha)));
        double newSizePercent;
        double scaledSizePercent;
        //初始化size
        if (mNewKeyBean.isUseWidth) {
            newSizePercent = mNewKeyBean.widthPercent;
            scaledSizePercent = EditKeyConfig.getDefaultWidthPercent(mNewKeyBean);
        } else {
            newSizePercent = mNewKeyBean.heightPercent;
            scaledSizePercent = EditKeyConfig.getDefaultHeightPercent(mNewKeyBean);
        }
        // Current percent over default percent gives the scale, on width or height as isUseWidth
        // picks. For example, 0.15 over 0.1 is 1.5, which gives progress 4 and shows as size 5;
        // the size listener maps progress 4 back to 1.5.
        float newScale = (float) (newSizePercent / scaledSizePercent);
        int newSize = getProgressByScale(newScale);
        mBinding.sizeSeekBar.setProgress(newSize);
        mBinding.currentSize.setText(String.valueOf(newSize + SIZE_PROGRESS_BASE));

        //初始化模式
        setClickMode(mNewKeyBean.clickMode);

        //显示/隐藏
        boolean isNone = mNewKeyBean.keyBoardType == 10;
        boolean isVirtualKey = mNewKeyBean.keyBoardType == 20;
        boolean isDirectional = mNewKeyBean.keyBoardType == 30;
        boolean isGameHandle = mNewKeyBean.keyBoardType == 40;
        boolean isCompound = mNewKeyBean.keyBoardType == 50;
        boolean isUseLockMouse = mNewKeyBean.keyCode == 108 || mNewKeyBean.keyCode == 109;
        mBinding.keyModeLayout.setVisibility((isNone || isVirtualKey || isGameHandle || isUseLockMouse) ? GONE : VISIBLE);
        mBinding.edit.setVisibility((isNone || isDirectional || isGameHandle || isUseLockMouse) ? GONE : VISIBLE);
        mBinding.moveSwitchLayout.setVisibility(GONE);
        if (isDirectional) {
            mBinding.moveSwitchLayout.setVisibility(VISIBLE);
            mBinding.moveSwitchBtn.setCheck(mNewKeyBean.isPressMove);
        }

        // Delete is offered for every type but game handle and compound; the long-press mode is
        // hidden for key code 2.
        mBinding.delete.setVisibility(!isGameHandle && !isCompound ? VISIBLE : GONE);
        if (mNewKeyBean.keyCode == 2) {
            mBinding.keyModeLongPress.setVisibility(GONE);
        } else {
            mBinding.keyModeLongPress.setVisibility(VISIBLE);
        }
    }

    /**
     * One mode button is selected for modes 0, 1 and 2; any other value selects none.
     */
    private void setClickMode(int clickMode) {
        mBinding.keyModeClick.setSelected(clickMode == 0);
        mBinding.keyModeClickToHole.setSelected(clickMode == 1);
        mBinding.keyModeLongPress.setSelected(clickMode == 2);
    }

    /**
     * Cancel puts the saved bean, alpha and width and height back on the key view. Confirm copies
     * the edited custom fields into the saved bean. The listener hears both outcomes.
     */
    public void hide(boolean isCancel) {
        setVisibility(GONE);
        if (isCancel) {
            //还原
            mCurrentKeyView.setScreenKeyBean(mOldKeyBean);
            mCurrentKeyView.setAlpha(mOldKeyBean.alpha);
            ViewGroup.LayoutParams layoutParams = mCurrentKeyView.getLayoutParams();
            layoutParams.width = mOldKeyBean.width;
            layoutParams.height = mOldKeyBean.height;
            mCurrentKeyView.setLayoutParams(layoutParams);
            mCurrentKeyView.invalidate();
        } else {
            mOldKeyBean.copyCustomFiled(mNewKeyBean, false);
        }
        if (mOnCustomKeyListener != null) {
            mOnCustomKeyListener.onHide(isCancel);
        }
    }

    /**
     * Inverse of getScaleByProgress plus the size base: round(scale/0.25 - 1) - 1, so scale 1.0
     * gives 2, 0.5 gives 0, and scales below 0.375 give -1.
     */
    public static int getProgressByScale(float scale) {
        return (int) Math.round(scale / 0.25 - SIZE_PROGRESS_BASE) - SIZE_PROGRESS_BASE;
    }

    public void setOnCustomKeyListener(OnCustomKeyListener onCustomKeyListener) {
        mOnCustomKeyListener = onCustomKeyListener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.confirm) {
            hide(false);
        } else if (id == R.id.close) {
            hide(true);
        } else if (id == R.id.apply_to_all) {
            if (mOnCustomKeyListener != null) {
                mOnCustomKeyListener.onApplyToAll(mNewKeyBean);
            }
            hide(false);
        } else if (id == R.id.key_mode_click) {//点击
            mNewKeyBean.clickMode = 0;
            setClickMode(mNewKeyBean.clickMode);
        } else if (id == R.id.key_mode_click_to_hole) {//洞洞点
            mNewKeyBean.clickMode = 1;
            setClickMode(mNewKeyBean.clickMode);
        } else if (id == R.id.key_mode_long_press) {//长按
            mNewKeyBean.clickMode = 2;
            setClickMode(mNewKeyBean.clickMode);
        } else if (id == R.id.move_switch_tips) {
            new DialogUtil().showPressModeTipsDialog(getContext(), R.string.movable_tips_message);
        } else if (id == R.id.press_mode_tips) {
            new DialogUtil().showPressModeTipsDialog(getContext(), R.string.press_mode_tips_message);
        } else if (id == R.id.edit) {
            if (mOnCustomKeyListener == null) {
                return;
            }
            boolean isVirtualKey = mNewKeyBean.keyBoardType == 20;
            mOnCustomKeyListener.onEditKeyName(mNewKeyBean.customName, isVirtualKey);
        } else if (id == R.id.delete) {
            if (mOnCustomKeyListener == null) {
                return;
            }
            mOnCustomKeyListener.onDeleteKey();
        }
    }

    /**
     * The name goes into both beans so that a later cancel keeps it, and the key view switches to
     * the edited copy so it redraws with the name.
     */
    public void setCustomKeyName(String keyName) {
        mBinding.customName.setText(keyName);
        //更新所有keyBean
        mNewKeyBean.customName = keyName;
        mOldKeyBean.customName = keyName;
        mCurrentKeyView.setScreenKeyBean(mNewKeyBean);
        mCurrentKeyView.invalidate();
    }

    /**
     * Takes the displayed size, not raw progress: size 4 gives scale 1.25.
     */
    private float getScaleByProgress(int progress) {
        return (progress + 1) * 0.25f;
    }

    /**
     * Only onSizeChanged must be implemented; the other callbacks default to doing nothing.
     */
    public interface OnCustomKeyListener {

        void onSizeChanged(ScreenKeyBean screenKeyBean);

        default void onApplyToAll(BaseKeyBean keyBeanNew) {

        }

        default void onEditKeyName(String title, boolean isVirtualKey) {

        }

        default void onDeleteKey() {

        }

        default void onHide(boolean isCancel) {

        }
    }
}
