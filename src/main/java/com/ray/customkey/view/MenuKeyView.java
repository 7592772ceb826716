/*
 * A key-picker panel that shows one of three child keyboards (common keys, mouse, wheel) and
 * either passes a tapped key straight to its OnClickCallback (single-key mode) or collects up to
 * five taps into a combination that Save merges into one bean. init inflates the binding, wires
 * the keyboard/mouse radio and builds the horizontal selection list. setData must be called before
 * taps do anything, because the shared callback is only installed on the children after the next
 * layout pass. mShowIndex, mIsSingleKey and mIsCheckKeyBoard are shared state that showKeyboard
 * and the click handlers update and that onSwitchSingleKeyOrCombination reads to decide which
 * header controls appear.
 */
package com.ray.customkey.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ray.customkey.R;
import com.ray.customkey.databinding.ViewMenuKeyBinding;
import com.ray.customkey.view.adapter.BaseAdapter;
import com.ray.customkey.view.adapter.SelectAdapter;
import com.zalbero.sdk.cn.bean.ScreenKeyBean;
import com.welrarex.core.util.DisplayUtil;
import com.welrarex.core.views.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MenuKeyView extends FrameLayout implements View.OnClickListener {

    public static final String TAG = "MenuKeyView";

    /**
     * showKeyboard compares its index against these three values to decide which child keyboard is
     * visible.
     */
    public static final int WHEEL_INDEX = 2;
    public static final int KEYBOARD_INDEX = 0;
    public static final int MOUSE_INDEX = 1;
    private ViewMenuKeyBinding mBinding;
    /**
     * Last index passed to showKeyboard, starting at 0 (KEYBOARD_INDEX); in single-key mode any
     * other value hides the top bar.
     */
    private int mShowIndex;
    private OnClickCallback mOnClickCallback;
    /**
     * Keys already in use, supplied by setData; may be null, which the duplicate check in
     * initClick allows for.
     */
    private List<ScreenKeyBean> mKeyBeanList = new ArrayList<>();
    //是否允许按键点击重复点击,判断是否在编辑按键中用到
    protected boolean mIsKeyCanRepeat = true;
    /**
     * Flipped by the switch_key_mode button to show or hide the single/combination chooser.
     */
    protected boolean mIsShowSwitchLayout = false;
    /**
     * True means a tapped key goes straight to mOnClickCallback; false means taps accumulate in
     * mScreenKeyBeans until Save.
     */
    protected boolean mIsSingleKey = true;
    /**
     * Tracks the rbKeyboard checked state so onSwitchSingleKeyOrCombination can restore it after a
     * mode change.
     */
    protected boolean mIsCheckKeyBoard = true;
    private SelectAdapter mSelectAdapter;
    /**
     * Pending combination; the same list instance is handed to mSelectAdapter, and initClick caps
     * it at five entries.
     */
    private ArrayList<ScreenKeyBean> mScreenKeyBeans;

    public MenuKeyView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MenuKeyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MenuKeyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MenuKeyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(@NonNull Context context) {
        // attachToRoot is true, so the layout's views become children of this FrameLayout.
        mBinding = ViewMenuKeyBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.setView(this);
        // 拦截点击，防止穿透到下层
        setOnClickListener(view -> {

        });
        // Checked shows the keyboard and unchecked shows the mouse board; isInitialize is false,
        // so the pending combination survives the switch, and the two backgrounds swap so the
        // checked button gets bg_menu_key.
        mBinding.rbKeyboard.setOnCheckedChangeListener((button, isChecked) -> {
            mIsCheckKeyBoard = isChecked;
            if (isChecked) showKeyboard(KEYBOARD_INDEX, false);
            else showKeyboard(MOUSE_INDEX, false);
            mBinding.rbKeyboard.setBackgroundResource(isChecked ? R.mipmap.bg_menu_key : R.drawable.bg_edit_menu_key_radio);
            mBinding.rbMouse.setBackgroundResource(isChecked ? R.drawable.bg_edit_menu_key_radio : R.mipmap.bg_menu_key);
        });
        // At construction mIsSingleKey is true and mShowIndex is 0, so the top bar starts visible
        // in single-key mode.
        onSwitchSingleKeyOrCombination();
        initSelectList();
    }

    private void initSelectList() {
        mBinding.selectList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mScreenKeyBeans = new ArrayList<>(5);
        mSelectAdapter = new SelectAdapter(R.layout.item_select_list, mScreenKeyBeans);
        mBinding.selectList.setAdapter(mSelectAdapter);
        mSelectAdapter.setItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Marks the tapped item so the next key tap replaces it instead of being appended.
                mSelectAdapter.setIsSelectedIndex(position);
            }

            @Override
            public void onDelete(int position) {
                // Removes from the shared list by position, then setData refreshes the adapter's
                // view of it.
                mScreenKeyBeans.remove(position);
                mSelectAdapter.setData(mScreenKeyBeans);
            }
        });
    }

    /**
     * Stores the list reference only; the listener removes itself, so each setData call leads to
     * exactly one initClick.
     */
    public void setData(List<ScreenKeyBean> keyBeanList) {
        mKeyBeanList = keyBeanList;
        //初始化后完成需要延迟一些时间再去获取子view的高度，由于选择单键和组合键切换时需要更新布局，需要获取键盘高度，这里就做了监听布局完成后再进行数据的设置
        mBinding.commonKeyView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBinding.commonKeyView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initClick();
            }
        });
    }

    /**
     * @param index        要显示的键盘（键盘、鼠标、滑轮）
     * @param isInitialize 是否重新初始化清除缓存的按键信息
     */
    public void showKeyboard(int index, boolean isInitialize) {
        // In combination mode this index also shows the top bar, because
        // onSwitchSingleKeyOrCombination hides it only for a non-keyboard index in single-key
        // mode.
        mShowIndex = index;
        if (isInitialize) {
            mIsSingleKey = true;
        }
        setVisibility(VISIBLE);
        mBinding.commonKeyView.setVisibility(index == KEYBOARD_INDEX ? VISIBLE : GONE);
        mBinding.mouseKeyBoard.setVisibility(index == MOUSE_INDEX ? VISIBLE : GONE);
        mBinding.wheelKeyBoard.setVisibility(index == WHEEL_INDEX ? VISIBLE : GONE);

        ViewGroup.LayoutParams layoutParams = mBinding.mouseKeyBoard.getLayoutParams();
        if (index == MOUSE_INDEX) {
            //如果是单键的时候需要重置默认高度，否则持续使用上一个高度，会出现键盘过大的问题
            layoutParams.height = mIsSingleKey ? DisplayUtil.dip2px(getContext(), 170.0F) : mBinding.commonKeyView.getHeight();
            mBinding.mouseKeyBoard.setLayoutParams(layoutParams);
        }

        if (index == KEYBOARD_INDEX){
            //如果是显示的键盘需要二次点击切换回键盘
            mIsCheckKeyBoard = true;
        }

        // Refreshes the header for the new index and mode.
        onSwitchSingleKeyOrCombination();
        //初始化清空之前选择的组合键信息
        if (mSelectAdapter != null && isInitialize) {
            // Resetting the selected index to -1 puts the next tap back into append mode.
            mScreenKeyBeans.clear();
            mSelectAdapter.setIsSelectedIndex(-1);
            mSelectAdapter.setData(mScreenKeyBeans);
        }
    }

    private void initClick() {
        // Checks run in order: duplicate block, then combination handling, then forwarding, so in
        // combination mode a tap never reaches mOnClickCallback directly.
        final OnClickCallback childClickCallback = new OnClickCallback() {
            @Override
            public void onClickKey(ScreenKeyBean keyBean) {
                // contains uses ScreenKeyBean's equals, and the block applies only when
                // mIsKeyCanRepeat is false.
                if (mKeyBeanList != null && mKeyBeanList.contains(keyBean) && !mIsKeyCanRepeat) {
                    ToastUtil.showToast(getContext(), getContext().getString(R.string.view_menu_key_dialog_exit_key));
                    return;
                }

                //组合键模式下点击添加数据到组合键并展示，达到数量上限时提示
                if (!mIsSingleKey) {
                    // -1 means nothing is selected, so the key is appended; with five entries a
                    // sixth tap only shows a toast, but replacing a selected entry still works
                    // when the list is full.
                    if (mSelectAdapter.getIsSelectedIndex() == -1) {
                        if (mScreenKeyBeans.size() == 5) {
                            ToastUtil.showToast(getContext(), getContext().getString(R.string.create_up_to_5_keys));
                            return;
                        }
                        mScreenKeyBeans.add(keyBean);
                    } else {
                        //有选择的位置进行替换
                        mScreenKeyBeans.set(mSelectAdapter.getIsSelectedIndex(), keyBean);
                    }

                    mSelectAdapter.setData(mScreenKeyBeans);
                    return;
                }

                if (mOnClickCallback != null) {
                    mOnClickCallback.onClickKey(keyBean);
                }
            }
        };
        //设置过滤掉不可用的按键数据
        if (!mIsKeyCanRepeat) {
            // Each child keyboard gets the in-use list so it can mark those keys.
            mBinding.commonKeyView.setSelectedList(mKeyBeanList);
            mBinding.mouseKeyBoard.setSelectedList(mKeyBeanList);
            mBinding.wheelKeyBoard.setSelectedList(mKeyBeanList);
        }
        mBinding.commonKeyView.setOnClickCallback(childClickCallback);
        mBinding.mouseKeyBoard.setOnClickCallback(childClickCallback);
        mBinding.wheelKeyBoard.setOnClickCallback(childClickCallback);
    }

    public void setOnClickCallback(OnClickCallback onClickCallback) {
        mOnClickCallback = onClickCallback;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.switch_key_mode) {
            mIsShowSwitchLayout = !mIsShowSwitchLayout;
            mBinding.switchLayoutTouch.setVisibility(mIsShowSwitchLayout ? VISIBLE : GONE);
        } else if (view.getId() == R.id.single_key) {
            mIsShowSwitchLayout = false;
            mIsSingleKey = true;
            // Returns to the keyboard with isInitialize false, so any pending combination is kept;
            // showKeyboard also refreshes the header.
            showKeyboard(KEYBOARD_INDEX, false);
        } else if (view.getId() == R.id.combination) {
            mIsSingleKey = false;
            mIsShowSwitchLayout = false;
            // The visible keyboard stays as it was; only the header switches to combination
            // controls.
            onSwitchSingleKeyOrCombination();
        } else if (view.getId() == R.id.close) {
            hide();
        } else if (view.getId() == R.id.save) {
            // At least two picks are needed. For picks A, B, C, bean A gets type 20, and
            // A.keyCode, B.keyCode and C.keyCode are appended to A's own keyCodes (likewise the
            // names); A is changed in place.
            if (mScreenKeyBeans.size() <= 1) {
                ToastUtil.showToast(getContext(), getContext().getString(R.string.at_least_no_less_than_two_keys));
                return;
            }
            if (mOnClickCallback != null) {
                ScreenKeyBean screenKeyBean = mScreenKeyBeans.get(0);
                //组合键的类型
                screenKeyBean.keyBoardType = 20;
                for (ScreenKeyBean bean : mScreenKeyBeans) {
                    screenKeyBean.keyCodes.add(bean.keyCode);
                    screenKeyBean.keyNames.add(bean.showName);
                }
                screenKeyBean.customName = getContext().getString(R.string.group);
                //保存后清空选择的数据
                mScreenKeyBeans.clear();
                mSelectAdapter.setIsSelectedIndex(-1);
                mSelectAdapter.setData(mScreenKeyBeans);
                // The merged bean is delivered after the list is cleared, and it is still held by
                // this local variable.
                mOnClickCallback.onClickKey(screenKeyBean);
            }
            // Runs even without a callback, in which case the picks are not cleared.
            hide();
        } else if (view.getId() == R.id.clear) {
            //清除后清空选择的数据
            mScreenKeyBeans.clear();
            mSelectAdapter.setIsSelectedIndex(-1);
            mSelectAdapter.setData(mScreenKeyBeans);
        } else if (view.getId() == R.id.switch_layout_touch) {
            mIsShowSwitchLayout = false;
            mBinding.switchLayoutTouch.setVisibility(GONE);
        }
    }

    /**
     * Only hides the view; mode and pending picks remain for the next showKeyboard.
     */
    public void hide() {
        setVisibility(GONE);
    }

    public void hideSwitchLayout() {
        mIsShowSwitchLayout = false;
        mBinding.switchLayoutTouch.setVisibility(GONE);
    }

    private void onSwitchSingleKeyOrCombination() {
        //单键模式下，滑轮和鼠标没有切换选项
        if (mShowIndex != KEYBOARD_INDEX && mIsSingleKey) {
            mBinding.topLayout.setVisibility(GONE);
            return;
        }
        mBinding.topLayout.setVisibility(VISIBLE);
        mBinding.switchKeyMode.setText(mIsSingleKey ? R.string.single_key : R.string.combination);
        mBinding.switchLayoutTouch.setVisibility(GONE);
        mBinding.combination.setTextColor(getContext().getColor(mIsSingleKey ? R.color.white : R.color.color_5391F7));
        mBinding.singleKey.setTextColor(getContext().getColor(mIsSingleKey ? R.color.color_5391F7 : R.color.white));
        mBinding.rgSwitchKeyboardMouse.setVisibility(mIsSingleKey ? GONE : VISIBLE);
        mBinding.save.setVisibility(mIsSingleKey ? GONE : VISIBLE);
        mBinding.clear.setVisibility(mIsSingleKey ? GONE : VISIBLE);
        mBinding.selectLayout.setVisibility(mIsSingleKey ? GONE : VISIBLE);
        // This triggers rbKeyboard's listener only if the state actually changes; that listener
        // calls showKeyboard, which comes back here with the same value, so the calls stop there.
        mBinding.rbKeyboard.setChecked(mIsCheckKeyBoard);

        if (!mIsSingleKey) {
            // Posted so heights are read after layout; selectLayout grows by the shortfall so this
            // view reaches min(parent height, 450dp). For example, with a 1000px parent and this
            // view at 800px, it grows by 200. The cast requires the parent to be a RelativeLayout.
            mBinding.selectLayout.post(() -> {
                int height = getHeight();
                int targetHeight = Math.min(((RelativeLayout) getParent()).getHeight(), DisplayUtil.dip2px(getContext(), 450.0F));
                if (height >= targetHeight) return;
                ViewGroup.LayoutParams layoutParams = mBinding.selectLayout.getLayoutParams();
                layoutParams.height += (targetHeight - height);
                mBinding.selectLayout.setLayoutParams(layoutParams);
            });
        }
    }

    /**
     * Shared by MenuKeyView and its child keyboards, and receives both single keys and merged
     * combinations.
     */
    public interface OnClickCallback {
        void onClickKey(ScreenKeyBean keyBean);
    }
}
