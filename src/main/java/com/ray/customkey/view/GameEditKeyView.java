/*
 * Hosts the key-layout editor: initSchemeBean loads a scheme's keys into an editable
 * TouchEventView and snapshots them, taps on keys open CustomGameKeyView for size, name and delete
 * edits, and the picker panel adds new keys. The top menu calls back into save and exit, while
 * inputKeyView and inputDialogView share one text entry used both to rename a key and to name a
 * scheme being saved. saveScheme either stores deep copies as a new scheme or overwrites the
 * current one, then exit returns to the home key page or the scheme list depending on fromIsHome.
 */
package com.ray.customkey.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.ray.customkey.R;
import com.ray.customkey.config.CacheConfig;
import com.ray.customkey.utils.SoftKeyBoardUtil;
import com.ray.customkey.view.bean.SchemeBean;
import com.ray.customkey.view.dialog.DialogUtil;
import com.ray.customkey.view.listener.OnClick;
import com.zalbero.sdk.cn.bean.BaseKeyBean;
import com.zalbero.sdk.cn.bean.ScreenKeyBean;
import com.zalbero.sdk.cn.view.event.TouchEventView;
import com.zalbero.sdk.cn.view.key.BaseKeyView;
import com.welrarex.core.event.EventBusBean;
import com.welrarex.core.log.L;
import com.welrarex.core.util.DisplayUtil;
import com.welrarex.core.views.custom.BaseView;
import com.welrarex.core.views.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameEditKeyView extends BaseView {
    public static final String TAG = "GameEditKeyView";
    /**
     * Working list of key beans for the scheme being edited; the same list object is handed to the
     * top menu and the picker panel, so keys added here show up in both.
     */
    private final List<ScreenKeyBean> list = new ArrayList<>();
    /**
     * Deep copies taken in initSchemeBean, used by exit(false) to restore each key's custom fields
     * by index.
     */
    private final List<ScreenKeyBean> oldList = new ArrayList<>();
    private InputDialogView inputDialogView;
    private InputKeyView inputKeyView;
    private TouchEventView touchEventView;
    private TouchEventView mRootTouchEventView;
    private MenuKeyView mainKeyBoard;
    private EditKeyboardTopMenuView editKeyboardTopMenuView;
    private SchemeBean mSchemeBean;
    private EditKeySchemeView editKeySchemeView;
    private OnClick onClick;
    private final DialogUtil dialogUtil = new DialogUtil();
    /**
     * Chooses where exit returns: the home key page when true, the scheme list when false.
     */
    private boolean fromIsHome = false;
    private CustomGameKeyView mCustomGameKeyView;
    /**
     * Switches inputKeyView's confirm between renaming the selected key (true) and naming a scheme
     * (false).
     */
    private boolean mIsEditCustomKeyName;
    private BaseKeyView mCurrentEditKeyView;
    private TextView mCombinationKeyName;
    /**
     * Width of the combination label text plus its padding, kept so onSizeChanged can re-centre
     * the label under a resized key.
     */
    private float mMeasureTextWidth;

    public GameEditKeyView(Context context) {
        super(context);
    }

    public GameEditKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameEditKeyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_game_edit_key, this);
        inputKeyView = findViewById(R.id.inputKeyView2);
        inputKeyView.setTAG("-" + TAG);
        inputKeyView.setTitleName(R.string.view_menu_koyboard_name);
        inputDialogView = findViewById(R.id.inputDialogView);
        touchEventView = findViewById(R.id.touchEventView);
        mCustomGameKeyView = findViewById(R.id.custom_game_key_view);
        touchEventView.isEditableMode = true; // 修改成编辑模式
        touchEventView.initOnTouch(true); // 打开触屏模式
        touchEventView.isDealEvent = true;
        editKeyboardTopMenuView = findViewById(R.id.editKeyboardTopMenuView);
        // A touch going down on the top menu collapses the picker's switch layout; returning false
        // leaves nothing consumed.
        editKeyboardTopMenuView.setOnTouchCallback(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (mainKeyBoard.getVisibility() != GONE) {
                        mainKeyBoard.hideSwitchLayout();
                    }
                }
                return false;
            }
        });
        mainKeyBoard = findViewById(R.id.mainKeyBoard);
        // Any touch going down on the editing surface dismisses the open dialog, the picker and,
        // unless a scheme is being renamed, the top menu; returning false lets the surface still
        // handle the touch.
        touchEventView.setOnTouchEventListener(event -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dialogUtil.dismiss();
                if (mainKeyBoard.getVisibility() != GONE) {
                    mainKeyBoard.hide();
                }
                if (inputDialogView.getVisibility() != VISIBLE) { // 重命名方案时不需要隐藏编辑菜单
                    editKeyboardTopMenuView.hideMenu();
                }
            }
            return false;
        });

        mainKeyBoard.setOnClickCallback(
                (bean) -> {
                    L.i(TAG, "点击：clickKeyName=" + bean.clickKeyName + "  keyBoardType=" + bean.keyBoardType);
                    addKey(bean);
                }
        );


        touchEventView.setOnKeyPressListener(keyView -> {
            editKeyboardTopMenuView.hideMenu();
            mainKeyBoard.hide();
            // The pressed key becomes the editing target even when its keyCode is -1, but such
            // keys get no label and no edit panel.
            mCurrentEditKeyView = keyView;
            ScreenKeyBean screenKeyBean = keyView.getScreenKeyBean();
            if (screenKeyBean.keyCode == -1) {
                return;
            }
            L.i(TAG, "onPress " + screenKeyBean);
            // 组合键：在按键下方显示组合的按键名称
            if (screenKeyBean.keyBoardType == 20) {
                // The label reads the key names joined with plus signs, e.g. keyNames [Ctrl, C]
                // gives "Ctrl+C", and is centred below the key: with x 100, width 80 and a
                // measured text width of 40 it gets x 120 and y at the key's bottom edge.
                mCombinationKeyName = new AppCompatTextView(getContext());
                final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        DisplayUtil.dip2px(getContext(), 16));
                final StringBuilder name = new StringBuilder();
                for (String s : screenKeyBean.keyNames) {
                    name.append(s);
                    name.append("+");
                }
                name.deleteCharAt(name.lastIndexOf("+"));
                mCombinationKeyName.setText(name);
                mCombinationKeyName.setGravity(Gravity.CENTER);
                mCombinationKeyName.setTextSize(9);
                final int paddingHorizontal = DisplayUtil.dip2px(getContext(), 3);
                mCombinationKeyName.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
                mCombinationKeyName.setTextColor(getResources().getColor(R.color.color_99ffffff));
                mCombinationKeyName.setBackgroundResource(R.drawable.bg_green_stroke_radius_35);
                // Measured from the paint so centring does not wait for a layout pass.
                mMeasureTextWidth = mCombinationKeyName.getPaint().measureText(name.toString()) + paddingHorizontal * 2;
                mCombinationKeyName.setX(screenKeyBean.x + (screenKeyBean.width - mMeasureTextWidth) / 2);
                mCombinationKeyName.setY(screenKeyBean.y + screenKeyBean.height);
                touchEventView.addView(mCombinationKeyName, layoutParams);
            }
            mCustomGameKeyView.show(mCurrentEditKeyView);
        });
        mCustomGameKeyView.setOnClickListener(v -> {
            if (isShowInputKeyView()) {
                // 输入界面打开时不要隐藏
                return;
            }
            mCustomGameKeyView.hide(true);
        });
        mCustomGameKeyView.setOnCustomKeyListener(new CustomGameKeyView.OnCustomKeyListener() {

            @Override
            public void onApplyToAll(BaseKeyBean bean) {
                // Copies the given bean's settings onto every key currently on the surface, then
                // redraws and relays out so the changes appear at once.
                for (ScreenKeyBean screenKeyBean : touchEventView.getNowList()) {
                    screenKeyBean.applyToAll(bean);
                }
                touchEventView.refreshShowKeys();
                touchEventView.requestLayout();
            }

            @Override
            public void onHide(boolean applyAll) {
                // Clears the highlight on the edited key and removes its combination label, if one
                // was added.
                mCurrentEditKeyView.setEditCurrent(false);
                if (mCombinationKeyName != null) {
                    touchEventView.removeView(mCombinationKeyName);
                    mCombinationKeyName = null;
                }
            }

            @Override
            public void onEditKeyName(String defaultKeyName, boolean isGroup) {
                inputKeyView.setTitleName(R.string.view_menu_key_dialog_notice);
                inputKeyView.setInputText("");
                if (isGroup) {
                    inputKeyView.setHintText(getContext().getString(R.string.enter_group_name));
                } else {
                    inputKeyView.setHintText(getContext().getString(R.string.enter_key_name));
                }
                mIsEditCustomKeyName = true;
                // Key names are limited to 20 characters; the confirm handler restores the limit
                // of 30 used for scheme names.
                inputKeyView.setInputMaxLength(20);
                inputKeyView.requestFocusView();
            }

            @Override
            public void onDeleteKey() {
                // Removes the key from the surface, then closes the edit panel.
                touchEventView.removeKeyView(mCurrentEditKeyView);
                mCustomGameKeyView.hide(false);
            }

            @Override
            public void onSizeChanged(ScreenKeyBean screenKeyBean) {
                if (mCombinationKeyName != null) {
                    // Keeps the label centred under the key using the width measured when it was
                    // created.
                    mCombinationKeyName.setX(screenKeyBean.x + (screenKeyBean.width - mMeasureTextWidth) / 2);
                    mCombinationKeyName.setY(screenKeyBean.y + screenKeyBean.height);
                }
            }
        });
        inputKeyView.setOnClickSureListener(v -> {
            String inputText = inputKeyView.getInputText();
            // Empty input is ignored in both modes.
            if (TextUtils.isEmpty(inputText))
                return;
            if (mIsEditCustomKeyName) {// 修改自定义按键名称
                mCustomGameKeyView.setCustomKeyName(inputText);
                inputKeyView.setInputText("");
                inputKeyView.setHintText("");
                inputKeyView.setInputMaxLength(30);
                SoftKeyBoardUtil.toggleKeyboard(getContext());
                return;
            }

            SchemeBean newName = new SchemeBean();
            newName.name = inputText;
            // The duplicate check builds a SchemeBean holding only the name, so whether a name
            // counts as taken depends on SchemeBean's equality.
            if (CacheConfig.schemeDiyList.contains(newName)) {
                ToastUtil.showToast(getContext(), getContext().getString(R.string.view_menu_koyboard_name_is_exist));
                return;
            }
            // A new scheme name is only copied into the naming dialog here; saving happens from
            // that dialog's second button.
            inputDialogView.setText(inputText);
            SoftKeyBoardUtil.toggleKeyboard(getContext());
        });

        inputDialogView.setOnClickSureListener(v -> {
            // 修改名称
            mIsEditCustomKeyName = false;
            inputKeyView.setInputText(inputDialogView.getText());
            inputKeyView.setHintText(getResources().getString(R.string.view_menu_key_dialog_input_koyboard_hint));
            inputKeyView.requestFocusView();
        }, v -> {
            // Second button: save as a new scheme, preferring the text typed into inputKeyView and
            // falling back to the name shown in the dialog; nothing happens if both are empty.
            String inputText = inputKeyView.getInputText();
            if (TextUtils.isEmpty(inputText)) {
                inputText = inputDialogView.getText();
                if (TextUtils.isEmpty(inputText)) {
                    return;
                }
            }
            // 保存方案
            saveScheme(true, inputText);
            inputDialogView.setVisibility(GONE);
        });
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public void exit(boolean isSave) {
        // With isSave false, each key of the loaded scheme gets its custom fields copied back from
        // oldList at the same index, so oldList must be at least as long as the scheme's key list.
        if (!isSave) {//复原,不是保存
            for (int i = 0; i < mSchemeBean.screenKeyBeans.size(); i++) {
                mSchemeBean.screenKeyBeans.get(i).copyCustomFiled(oldList.get(i), true);
            }
        }
        // Then hides the editor and shows either the home keys or the scheme list in edit mode,
        // notifying onClick when one is set.
        setVisibility(GONE);
        if (fromIsHome) {
            mRootTouchEventView.showHideKeys(true);
            if (onClick != null)
                onClick.onShowKeyboardPage();
        } else {
            editKeySchemeView.setEditOrAdd(true);
            editKeySchemeView.setVisibility(VISIBLE);
            if (onClick != null)
                onClick.onEditSchemePage();
        }
    }

    public void save() {
        // Default schemes and schemes without a name go straight to the naming dialog, so they are
        // only ever saved as a new scheme; a named custom scheme gets a dialog choosing between
        // save-as and overwriting.
        if (mSchemeBean == null) return;
        if (mSchemeBean.isDefault) {//默认方案不能保存
            if (mSchemeBean.name != null) {
                inputDialogView.setText(mSchemeBean.name);
            } else {
                inputDialogView.setText("");
            }
            inputDialogView.setVisibility(VISIBLE);
            return;
        }
        if (mSchemeBean.name == null) {
            //新建还未设置名称
            inputDialogView.setText("");
            inputDialogView.setVisibility(VISIBLE);
            return;
        }
        dialogUtil.showNoticeDialog(getContext(), R.string.view_menu_key_dialog_save_new_scheme, (layer, view) -> {
                    // 另存为
                    dialogUtil.dismiss();
                    inputDialogView.setText(mSchemeBean.name);
                    inputDialogView.setVisibility(VISIBLE);
                }, (layer, view) -> saveScheme(false, null)
        );
    }

    /**
     * 保存方案
     *
     * @param createNewFile true 创建新的方案 false 保存当前方案
     * @param schemeName    名称
     */
    private void saveScheme(boolean createNewFile, String schemeName) {
        // Deep copies are taken up front so a new scheme does not share key objects with the
        // surface.
        List<ScreenKeyBean> nowList = touchEventView.getNowList();
        ArrayList<ScreenKeyBean> screenKeyBeans = new ArrayList<>(nowList.size());
        for (ScreenKeyBean screenKeyBean : nowList) {
            screenKeyBeans.add(screenKeyBean.deepCopy());
        }
        if (createNewFile) {// 新建方案
            SchemeBean schemeBean = new SchemeBean();
            // The current time in milliseconds serves as the new scheme's id.
            schemeBean.customId = System.currentTimeMillis();
            schemeBean.isDefault = false;
            schemeBean.name = schemeName;
            schemeBean.screenKeyBeans = screenKeyBeans;
            schemeBean.mIsGameHandles = mSchemeBean.mIsGameHandles;
            if (CacheConfig.schemeDiyList.contains(schemeBean)) {
                ToastUtil.showToast(getContext(), getResources().getString(R.string.view_menu_koyboard_name_is_exist));
                return;
            } else {
                // From the home page the new scheme is added, made current, persisted and its keys
                // redrawn on the home surface; otherwise the scheme list view takes it.
                if (fromIsHome) {
                    CacheConfig.schemeDiyList.add(schemeBean);
                    CacheConfig.currentScheme = schemeBean;
                    CacheConfig.saveScheme();
                    // 刷新首页
                    List<ScreenKeyBean> showKeys = CacheConfig.getShowKeys();
                    mRootTouchEventView.addKeyView(showKeys, true);
                } else {
                    editKeySchemeView.addScheme(schemeBean);
                }
            }
            // 返回方案界面
            exit(false);
            ToastUtil.showToast(getContext(), getContext().getString(R.string.view_menu_koyboard_name_create_save_success));
        } else {// 覆盖当前方案
            // Overwriting puts the surface's own key objects, not copies, into the scheme.
            mSchemeBean.screenKeyBeans.clear();
            mSchemeBean.screenKeyBeans.addAll(nowList);
            if (fromIsHome) {
                CacheConfig.currentScheme = mSchemeBean;
                CacheConfig.saveScheme();
                // 刷新首页
                List<ScreenKeyBean> showKeys = CacheConfig.getShowKeys();
                mRootTouchEventView.addKeyView(showKeys, true);
            } else {
                // 编辑方案
                if (CacheConfig.currentScheme.customId == mSchemeBean.customId) {
                    // 如果覆盖保存的是 正在使用的方案
                    CacheConfig.currentScheme = mSchemeBean;
                    CacheConfig.saveScheme();
                }

                // The list view is updated whether or not the edited scheme is the one in use;
                // only in that case is it also persisted as current above.
                editKeySchemeView.editSave(mSchemeBean);
            }
            // exit(true) skips the restore from oldList so the saved edits stay.
            exit(true);
            ToastUtil.showToast(getContext(), getContext().getString(R.string.view_menu_koyboard_save_success));
        }
    }

    /**
     * touchEventView是首页的，editKeySchemeView是编辑方案首页
     */
    public void setEditView(TouchEventView touchEventView, EditKeySchemeView editKeySchemeView) {
        mRootTouchEventView = touchEventView;
        this.editKeySchemeView = editKeySchemeView;
    }


    /**
     * 添加按键
     */
    public void addKey(ScreenKeyBean bean) {
        // New keys start centred horizontally and 30% down, as fractions of the surface.
        bean.xPercent = 0.5;
        bean.yPercent = 0.3;
        list.add(bean);
        touchEventView.addOneChildView(bean);
        mainKeyBoard.setData(list);
    }

    /**
     * Must run before save or exit: it sets mSchemeBean, fills list with the scheme's own key
     * objects, snapshots deep copies into oldList and shows the keys on the surface.
     */
    public void initSchemeBean(SchemeBean schemeBean) {
        L.i(TAG, "initSchemeBean schemeId = " + schemeBean.schemeId + " name = " + schemeBean.name);
        mSchemeBean = schemeBean;
        list.clear();
        list.addAll(schemeBean.screenKeyBeans);
        oldList.clear();
        for (ScreenKeyBean screenKeyBean : list) {
            oldList.add(screenKeyBean.deepCopy());
        }
        touchEventView.addKeyView(list, true);
        editKeyboardTopMenuView.setIsGameHandler(mSchemeBean.mIsGameHandles);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow so events only arrive while attached.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBusBean obj) {
        // The focus request opens inputKeyView with val1 only while this editor is visible; the
        // other flag calls show(0) only when the entry is not gone.
        if (obj.flag == -1118719) {// 请求焦点
            if (GameEditKeyView.this.getVisibility() == VISIBLE) {
                inputKeyView.show(obj.val1);
            }
        } else if (obj.flag == -1118718) {
            if (inputKeyView.getVisibility() == GONE) return;
            inputKeyView.show(0);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Becoming visible closes the naming dialog and rewires the top menu to this editor, the
        // picker and the working list, which its buttons need.
        if (visibility == VISIBLE) {
            inputDialogView.setVisibility(GONE);
            editKeyboardTopMenuView.setMenuKeyView(this, mainKeyBoard, list);
        }
    }

    public void setFromIsHome(boolean fromIsHome) {
        this.fromIsHome = fromIsHome;
    }

    public boolean isShowInputKeyView() {
        return inputKeyView.getVisibility() == VISIBLE;
    }
}
