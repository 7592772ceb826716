/*
 * A panel for choosing a key scheme. It lists either the recommended schemes
 * (CacheConfig.schemeList) or the user's own (CacheConfig.schemeDiyList), previews the selected
 * one in an embedded TouchEventView, and applies it to the root touch view. It can also rename,
 * delete or add a scheme. mCurrSchemeBean holds the selection, and CacheConfig.currentScheme is
 * the scheme in use; the two are kept in step and persisted through CacheConfig save calls.
 * setEditView must supply the editor view and root touch view before any button that uses them is
 * pressed. Adding and editing are handed to GameEditKeyView, and addScheme and editSave are the
 * public entry points for storing the result.
 */
package com.ray.customkey.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.module.qjdesktop.nvstream.jni.ConnectJniUtil;
import com.ray.customkey.R;
import com.ray.customkey.config.CacheConfig;
import com.ray.customkey.config.EditKeyConfig;
import com.ray.customkey.databinding.EditKeySchemeViewBinding;
import com.ray.customkey.keys.XBoxKeys;
import com.ray.customkey.utils.SoftKeyBoardUtil;
import com.ray.customkey.view.bean.SchemeBean;
import com.ray.customkey.view.dialog.DialogUtil;
import com.ray.customkey.view.listener.OnClick;
import com.zalbero.sdk.cn.hard.handle.GameHandler;
import com.zalbero.sdk.cn.view.event.TouchEventView;
import com.welrarex.core.base.BaseListViewAdapter;
import com.welrarex.core.event.EventBusBean;
import com.welrarex.core.log.L;
import com.welrarex.core.views.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//编辑键盘方案界面
public class EditKeySchemeView extends FrameLayout {

    private final String TAG = "[EditKeySchemeView]";

    private RadioButton rbRecommend;
    private RadioButton rbDiy;

    private TextView tvCurrentScheme;
    private TextView tvAddItem;
    private TextView tvEdit;
    private EditText etCurrentPreview;

    private RelativeLayout rlDiyEmpty;
    private ListView listView;
    private LinearLayout llPreview;

    private TouchEventView touchEventView;
    private EditKeySchemeViewBinding mBinding;

    /**
     * Backing list for the adapter. It is cleared and refilled from one of the two CacheConfig
     * lists depending on the checked tab, and is always passed back through setList before
     * notifyDataSetChanged.
     */
    private final List<SchemeBean> schemeBeans = new ArrayList<>();

    private MAdapter mAdapter;
    //当前选中的方案
    private SchemeBean mCurrSchemeBean;

    /**
     * Optional page callback; every use checks it for null first.
     */
    private OnClick onClick;

    /**
     * Both this editor view and mRootTouchEventView are supplied only through setEditView and are
     * dereferenced without null checks.
     */
    private GameEditKeyView gameEditKeyView;

    private InputKeyView inputKeyView;
    private ImageView ivDelete;
    private ImageView ivEdit;

    /**
     * While true, showing the panel does not reset it to the recommended tab or reload the list,
     * so an edit or add in progress keeps its state.
     */
    private boolean isEditOrAdd = false;

    private TouchEventView mRootTouchEventView;

    private final DialogUtil dialogUtil = new DialogUtil();

    private View mInputKeyViewBg;


    public EditKeySchemeView(Context context) {
        super(context);
        init(context);
    }

    public EditKeySchemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditKeySchemeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * When true, the close button hides the panel and reloads the root view with the cached keys
     * instead of notifying onClickExit.
     */
    private boolean isEnterFromSwitch = false;

    private void init(Context context) {
        mBinding = EditKeySchemeViewBinding.inflate(LayoutInflater.from(context), this, true);
        touchEventView = findViewById(R.id.touchEventView);
        // The embedded touch view is put in preview mode because it only displays the selected
        // scheme's keys.
        touchEventView.isPreviewMode = true;
        rbRecommend = findViewById(R.id.rbRecommend);
        rbDiy = findViewById(R.id.rbDiy);
        tvCurrentScheme = findViewById(R.id.tvCurrentScheme);
        tvAddItem = findViewById(R.id.tvAddItem);
        TextView tvUse = findViewById(R.id.tvUse);
        etCurrentPreview = findViewById(R.id.etCurrentPreview);
        listView = findViewById(R.id.listView);

        inputKeyView = findViewById(R.id.inputKeyView);
        mInputKeyViewBg = findViewById(R.id.input_key_view_bg);
        inputKeyView.setTAG("-editKeySchemeView");
        rlDiyEmpty = findViewById(R.id.rlDiyEmpty);

        llPreview = findViewById(R.id.llPreview);
        ivEdit = findViewById(R.id.ivEdit);
        tvEdit = findViewById(R.id.tvEdit);
        ivDelete = findViewById(R.id.ivDelete);
        findViewById(R.id.ivClose).setOnClickListener(v -> {
            // This path reloads the root keys itself because it bypasses the onClick callback used
            // by the normal exit.
            if (isEnterFromSwitch) {
                setVisibility(GONE);
                //设置当前的keyboard按键样式
                mRootTouchEventView.addKeyView(CacheConfig.getShowKeys(), true);
                return;
            }
            if (onClick != null)
                onClick.onClickExit();
        });
        ivEdit.setOnClickListener(v -> {
            inputKeyView.requestFocusView();
        });

        // After the dialog confirms, the current scheme is removed from the custom list. If custom
        // schemes remain, the first one becomes current, is saved and loaded into the root view.
        // Otherwise, a scheme not found among the recommended ones is replaced by the first
        // recommended scheme, and one that is found is cleared to null. Example: custom [A, B]
        // with A deleted leaves B current. initDate then re-reads the selection from
        // CacheConfig.currentScheme.
        ivDelete.setOnClickListener(v -> {
            dialogUtil.showDeleteSchemeDialog(getContext(), (layer, view) -> {
                CacheConfig.schemeDiyList.remove(mCurrSchemeBean);
                if (!CacheConfig.schemeDiyList.isEmpty()) {
                    mCurrSchemeBean = CacheConfig.schemeDiyList.get(0);
                    CacheConfig.currentScheme = mCurrSchemeBean;
                    CacheConfig.saveScheme();
                    mRootTouchEventView.addKeyView(CacheConfig.getShowKeys(), false);
                } else {
                    if (!CacheConfig.schemeList.contains(mCurrSchemeBean)) {
                        mCurrSchemeBean = CacheConfig.schemeList.get(0);
                        CacheConfig.currentScheme = mCurrSchemeBean;
                        CacheConfig.saveScheme();
                        mRootTouchEventView.addKeyView(CacheConfig.getShowKeys(), false);
                    } else {
                        mCurrSchemeBean = null;
                    }

                }
                CacheConfig.saveSchemeList();
                initDate();
                ToastUtil.showToast(getContext(), R.string.delete_success);
            });

        });
        // Switching tabs swaps the button backgrounds, shows the edit and delete icons only on the
        // custom tab, and picks a selection that belongs to the tab now shown.
        rbRecommend.setOnCheckedChangeListener((buttonView, isChecked) -> {
            L.i(TAG, "setOnCheckedChangeListener rbRecommend", isChecked);
            rbRecommend.setBackgroundResource(isChecked ? R.mipmap.bg_menu_key : R.drawable.bg_edit_menu_key_radio);
            rbDiy.setBackgroundResource(isChecked ? R.drawable.bg_edit_menu_key_radio : R.mipmap.bg_menu_key);
            if (isChecked) {
                ivEdit.setVisibility(INVISIBLE);
                ivDelete.setVisibility(INVISIBLE);
                schemeBeans.clear();
                schemeBeans.addAll(CacheConfig.schemeList);
                // On the recommended tab the scheme in use is kept if it is a default one;
                // otherwise the first recommended scheme is preselected. CacheConfig.currentScheme
                // is not changed here.
                if (CacheConfig.currentScheme.isDefault) {
                    mCurrSchemeBean = CacheConfig.currentScheme;
                } else {
                    mCurrSchemeBean = CacheConfig.schemeList.get(0);
                }
                mAdapter.setCurrSchemeBean(mCurrSchemeBean);
                mAdapter.setList(schemeBeans);
                mAdapter.notifyDataSetChanged();
            } else {
                ivDelete.setVisibility(VISIBLE);
                ivEdit.setVisibility(VISIBLE);
                schemeBeans.clear();
                // With no custom schemes the adapter is left untouched and mCurrSchemeBean keeps
                // its value; refresh then shows the empty-state layout.
                if (!CacheConfig.schemeDiyList.isEmpty()) {
                    schemeBeans.addAll(CacheConfig.schemeDiyList);
                    if (CacheConfig.currentScheme.isDefault) {
                        mCurrSchemeBean = schemeBeans.get(0);
                    } else {
                        mCurrSchemeBean = CacheConfig.currentScheme;
                    }
                    mAdapter.setCurrSchemeBean(mCurrSchemeBean);
                    mAdapter.setList(schemeBeans);
                    mAdapter.notifyDataSetChanged();
                }
            }
            refresh();
        });
        rbRecommend.setChecked(true);
        // The edit and delete icons and the edit label start hidden because the recommended tab is
        // checked first.
        ivEdit.setVisibility(INVISIBLE);
        tvEdit.setVisibility(INVISIBLE);
        ivDelete.setVisibility(INVISIBLE);
        // Opens the editor on the selected scheme itself, not a copy. The panel and the root keys
        // are hidden while editing.
        tvEdit.setOnClickListener(v -> {
            setVisibility(GONE);
            mRootTouchEventView.showHideKeys(false);
            gameEditKeyView.setFromIsHome(false);
            gameEditKeyView.setVisibility(VISIBLE);
            gameEditKeyView.initSchemeBean(mCurrSchemeBean);
            if (onClick != null)
                onClick.onEditKeyboardPage();
        });

        // Applies the selection: it is saved as the current scheme, and its keys plus the game key
        // are loaded into the root view before the panel hides.
        tvUse.setOnClickListener(v -> {
            CacheConfig.currentScheme = mCurrSchemeBean;
            CacheConfig.saveScheme();
            refresh();
            // The key list is copied so that appending the game key does not alter the scheme's
            // stored screenKeyBeans.
            List screenKeyBeans = new ArrayList<>(CacheConfig.currentScheme.screenKeyBeans);
            screenKeyBeans.add(EditKeyConfig.getGameKey());
            mRootTouchEventView.addKeyView(screenKeyBeans, true);
            setVisibility(GONE);
            if (onClick != null)
                onClick.onShowKeyboardPage();
            //手柄方案：手柄数量更新为1
            if (mCurrSchemeBean.mIsGameHandles) {
                // The gamepad update is sent through JNI only when the count actually changes to
                // 1, so reapplying a handle scheme sends nothing.
                if (GameHandler.gamepadCount != 1) {
                    GameHandler.gamepadCount = 1;
                    ConnectJniUtil.sendGamePadUpdate(GameHandler.gamepadCount);
                }
            }
        });

        //键盘自定义名字时监听
        inputKeyView.setOnClickSureListener(v -> {
            String inputText = inputKeyView.getInputText();
            // An empty name is ignored, so the input stays open and nothing is saved.
            if (TextUtils.isEmpty(inputText)) return;
            SchemeBean bean = new SchemeBean();
            bean.name = inputText;
            // A throwaway bean carrying only the typed name is the lookup key for contains, so the
            // check depends on how SchemeBean compares instances.
            if (CacheConfig.schemeDiyList.contains(bean)) {
                ToastUtil.showToast(getContext(), getContext().getString(R.string.view_menu_koyboard_name_is_exist));
                return;
            }
            // The rename mutates the selected bean in place, so the same object inside the custom
            // list shows the new name after initDate rebuilds the list.
            mCurrSchemeBean.name = inputText;
            CacheConfig.currentScheme = mCurrSchemeBean;
            CacheConfig.saveScheme();
            SoftKeyBoardUtil.toggleKeyboard(getContext());
            ToastUtil.showToast(getContext(), getContext().getString(R.string.view_menu_koyboard_name_save_success));
            initDate();
        });

        // The small entrance is the one refresh shows when the custom list is empty. The big
        // entrance is an overlay opened by tvAddItem and hidden again before either add flow
        // starts.
        mBinding.smallAddSchemeEntrance.addKeyboardEntrance.setOnClickListener(v -> goAddKeyboardScheme());
        mBinding.smallAddSchemeEntrance.addGameHandlerEntrance.setOnClickListener(v -> goAddGameHandlerScheme());

        mBinding.bigClose.setOnClickListener(v -> mBinding.bigAddSchemeEntranceLayout.setVisibility(GONE));
        mBinding.bigAddSchemeEntrance.addKeyboardEntrance.setOnClickListener(v -> {
            mBinding.bigAddSchemeEntranceLayout.setVisibility(GONE);
            goAddKeyboardScheme();
        });
        mBinding.bigAddSchemeEntrance.addGameHandlerEntrance.setOnClickListener(v -> {
            mBinding.bigAddSchemeEntranceLayout.setVisibility(GONE);
            goAddGameHandlerScheme();
        });

        tvAddItem.setOnClickListener(v -> {
            mBinding.bigAddSchemeEntranceLayout.setVisibility(VISIBLE);
        });
    }

    /**
     * Starts a new handle scheme from the XBoxKeys key set with no name yet, then hides this panel
     * and the root keys and opens the editor.
     */
    private void goAddGameHandlerScheme() {
        L.i(TAG, "goAddGameHandlerScheme");
        SchemeBean schemeBean = new SchemeBean(null, XBoxKeys.getKeys(), 8L, true);
        setVisibility(GONE);
        mRootTouchEventView.showHideKeys(false);
        gameEditKeyView.setVisibility(VISIBLE);
        gameEditKeyView.setFromIsHome(false);
        gameEditKeyView.initSchemeBean(schemeBean);
        if (onClick != null)
            onClick.onEditKeyboardPage();
    }

    /**
     * Starts a blank keyboard scheme: no name, an empty key list, and customId taken from the
     * current time in milliseconds so each new scheme gets a distinct id.
     */
    private void goAddKeyboardScheme() {
        L.i(TAG, "goAddKeyboardScheme");
        SchemeBean b = new SchemeBean();
        b.name = null;
        b.customId = System.currentTimeMillis();
        b.screenKeyBeans = new ArrayList<>();
        b.isDefault = false;
        setVisibility(GONE);
        mRootTouchEventView.showHideKeys(false);
        gameEditKeyView.setVisibility(VISIBLE);
        gameEditKeyView.setFromIsHome(false);
        gameEditKeyView.initSchemeBean(b);
        if (onClick != null)
            onClick.onEditKeyboardPage();
    }

    /**
     * Stores a scheme coming back from the editor. An unnamed scheme, or one the custom list
     * already contains, is dropped. Otherwise the scheme becomes the selection, is added to the
     * custom list, and the custom tab is checked before the adapter is refreshed and the list
     * persisted.
     */
    public void addScheme(SchemeBean schemeBean) {
        if (TextUtils.isEmpty(schemeBean.name)) return;
        if (CacheConfig.schemeDiyList.contains(schemeBean))
            return;
        L.i(TAG, "addScheme 保存新增方案：" + JSON.toJSONString(schemeBean));
        mCurrSchemeBean = schemeBean;
        CacheConfig.schemeDiyList.add(schemeBean);
        schemeBeans.clear();
        schemeBeans.addAll(CacheConfig.schemeDiyList);
        refresh();
        rbDiy.setChecked(true);
        mAdapter.setCurrSchemeBean(mCurrSchemeBean);
        mAdapter.setList(schemeBeans);
        mAdapter.notifyDataSetChanged();

        CacheConfig.saveSchemeList();
    }

    /**
     * Copies the edited values into the selected bean, so the entry already held in the list
     * changes rather than a new entry being added. It then redraws the preview and persists the
     * list.
     */
    public void editSave(SchemeBean schemeBean) {
        L.i(TAG, "editSave 保存修改方案：" + JSON.toJSONString(schemeBean));
        mCurrSchemeBean.copy(schemeBean);
        mAdapter.setCurrSchemeBean(mCurrSchemeBean);
        mAdapter.notifyDataSetChanged();
        touchEventView.addKeyView(mCurrSchemeBean.screenKeyBeans, true);
        CacheConfig.saveSchemeList();
    }

    public void setEditView(GameEditKeyView gameEditKeyView, TouchEventView eventView) {
        this.gameEditKeyView = gameEditKeyView;
        this.mRootTouchEventView = eventView;
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    /**
     * Reloads the list for the checked tab and takes CacheConfig.currentScheme as the selection.
     * The adapter and its item-click handler are created on the first call only; later calls just
     * swap the data.
     */
    private void initDate() {
        schemeBeans.clear();
        if (rbDiy.isChecked()) {
            //diy
            schemeBeans.addAll(CacheConfig.schemeDiyList);
        } else {
            //recommend
            schemeBeans.addAll(CacheConfig.schemeList);
        }
        mCurrSchemeBean = CacheConfig.currentScheme;
        if (mAdapter == null) {
            mAdapter = new MAdapter(getContext(), schemeBeans);
            mAdapter.setCurrSchemeBean(mCurrSchemeBean);
            listView.setAdapter(mAdapter);
            // Tapping a row only previews it. The scheme is not applied until the use button is
            // pressed.
            listView.setOnItemClickListener((parent, view, position, id) -> {
                mCurrSchemeBean = (SchemeBean) parent.getItemAtPosition(position);
                mAdapter.setCurrSchemeBean(mCurrSchemeBean);
                mAdapter.notifyDataSetChanged();
                refresh();
            });
        } else {
            mAdapter.setCurrSchemeBean(mCurrSchemeBean);
            mAdapter.setList(schemeBeans);
            mAdapter.notifyDataSetChanged();
        }
        // If the scheme in use is a custom one while the recommended tab is showing, the custom
        // tab is checked so that the highlighted row is visible.
        if (!mCurrSchemeBean.isDefault && CacheConfig.schemeDiyList.contains(mCurrSchemeBean) && !rbDiy.isChecked()) {
            rbDiy.setChecked(true);
            refresh();
        } else {
            refresh();
        }
    }

    /**
     * Pushes the selected scheme's name into the title, preview field and rename input, and its
     * keys into the preview. It then switches between three layouts: the recommended tab, which
     * returns early; the custom tab with an empty list; and the custom tab with entries.
     */
    private void refresh() {
        tvCurrentScheme.setText(mCurrSchemeBean.name);
        etCurrentPreview.setText(mCurrSchemeBean.name);
        inputKeyView.setInputText(mCurrSchemeBean.name);
        inputKeyView.setHintText(getResources().getString(R.string.view_menu_key_dialog_input_koyboard_hint));
        touchEventView.addKeyView(mCurrSchemeBean.screenKeyBeans, true);
        if (rbRecommend.isChecked()) {
            tvAddItem.setVisibility(GONE);
            listView.setVisibility(VISIBLE);
            llPreview.setVisibility(VISIBLE);
            rlDiyEmpty.setVisibility(GONE);
            mBinding.previewLayout.setVisibility(VISIBLE);
            mBinding.smallAddSchemeEntrance.getRoot().setVisibility(GONE);
            tvEdit.setVisibility(GONE);
            return;
        }
        //diy empty
        if (CacheConfig.schemeDiyList.isEmpty()) {
            tvAddItem.setVisibility(GONE);
            listView.setVisibility(GONE);
            llPreview.setVisibility(GONE);
            rlDiyEmpty.setVisibility(VISIBLE);
            mBinding.previewLayout.setVisibility(GONE);
            mBinding.smallAddSchemeEntrance.getRoot().setVisibility(VISIBLE);
        } else {
            tvAddItem.setVisibility(VISIBLE);
            listView.setVisibility(VISIBLE);
            //diy
            llPreview.setVisibility(VISIBLE);
            rlDiyEmpty.setVisibility(GONE);
            mBinding.previewLayout.setVisibility(VISIBLE);
            mBinding.smallAddSchemeEntrance.getRoot().setVisibility(GONE);
            tvEdit.setVisibility(VISIBLE);
        }

    }

    /**
     * EventBus registration follows window attachment so that a detached panel receives no events.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBusBean busBean) {
        //键盘自定义时键盘唤起收起监听
        if (busBean.flag == -1118719) {
            // The rename input responds only while this panel is showing and the editor is not,
            // unless val1 is 0, which is always passed through to show.
            if ((gameEditKeyView.getVisibility() != VISIBLE && getVisibility() == VISIBLE)
                    || busBean.val1 == 0) {
                inputKeyView.show(busBean.val1);
                // The backdrop is synced after a 50 ms delay so that it reads the input view's
                // visibility after show has taken effect.
                inputKeyView.postDelayed(() -> {
                    mInputKeyViewBg.setVisibility(inputKeyView.getVisibility());
                }, 50);
            }
        } else if (busBean.flag == -1118718) {
            // 避免多余的流程
            if (inputKeyView.getVisibility() == GONE) {
                return;
            }
            //键盘自定义方案 收键盘 还原输入框焦点
            L.i("inputKeyView", "onGetMessage FLAG_ON_PAUSE ");
            // Passing 0 to show is the same call made in the keyboard branch for a val1 of 0.
            inputKeyView.show(0);
            inputKeyView.postDelayed(() -> {
                mInputKeyViewBg.setVisibility(inputKeyView.getVisibility());
            }, 50);
        }
    }

    /**
     * Every time the panel is made visible while no edit or add is in progress, it returns to the
     * recommended tab and reloads from CacheConfig.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE && !isEditOrAdd) {
            rbRecommend.setChecked(true);
            initDate();
        }
    }

    public void setEditOrAdd(boolean editOrAdd) {
        isEditOrAdd = editOrAdd;
    }

    public void setEnterFromSwitch(boolean enterFromSwitch) {
        isEnterFromSwitch = enterFromSwitch;
    }

    /**
     * Row adapter that highlights the selected scheme and marks handle schemes with an icon.
     */
    private static class MAdapter extends BaseListViewAdapter<SchemeBean> {

        private SchemeBean mCurrSchemeBean;

        public MAdapter(Context context, List<SchemeBean> list) {
            super(context, list);
        }

        public void setCurrSchemeBean(SchemeBean mCurrSchemeBean) {
            this.mCurrSchemeBean = mCurrSchemeBean;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.edit_key_scheme_view_item_keys, parent, false);
                viewHolder.name = convertView.findViewById(R.id.name);
                viewHolder.icon = convertView.findViewById(R.id.icon);
                viewHolder.item = convertView;
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            SchemeBean bean = list.get(position);

            // A row is highlighted when its name and isDefault flag both match the selection, not
            // by identity. A recommended "A" and a custom "A" therefore do not both light up, and
            // a null or empty selected name highlights no row.
            if (mCurrSchemeBean != null
                    && !TextUtils.isEmpty(mCurrSchemeBean.name)
                    && mCurrSchemeBean.name.equals(bean.name)
                    && mCurrSchemeBean.isDefault == bean.isDefault) {
                viewHolder.item.setBackgroundResource(R.drawable.bg_checked_game_item);
                viewHolder.name.setTextColor(Color.WHITE);
            } else {
                viewHolder.item.setBackgroundResource(R.drawable.bg_menu_scheme_item);
                viewHolder.name.setTextColor(Color.parseColor("#76808C"));
            }
            // Set in both branches because row views are recycled.
            if (bean.mIsGameHandles) {
                viewHolder.icon.setVisibility(VISIBLE);
            } else {
                viewHolder.icon.setVisibility(GONE);
            }

            viewHolder.name.setText(bean.name);
            return convertView;
        }
    }

    /**
     * Caches the row views on the recycled convertView's tag, so findViewById runs only when a row
     * is first inflated.
     */
    private static class ViewHolder {
        ImageView icon;
        View item;
        TextView name;
    }
}
