/*
 * A floating toolbar for the streaming desktop that turns a list of integer tool ids into visible
 * buttons and sends the matching input or action when one is tapped. refreshView picks the active
 * id list from the global config, copies it, lets initOtherView take out the ids that belong to
 * fixed views (network, left/right mouse), then fills the six generic slots in order with whatever
 * ids remain. Each slot keeps its id as its tag, and onClick and the lookup helpers use that tag
 * to work out what the slot does. The layout must sit inside a DesktopActivity, and setup runs
 * only after construction through post.
 */
package com.evralia.sdk.view.floation;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.example.evralia_sdk_flutter.FlutterAndNativeHelper;
import com.module.qjdesktop.nvstream.jni.ConnectJniUtil;
import com.zalbero.sdk.cn.config.RayConfig;
import com.zalbero.sdk.cn.config.ServerType;
import com.zalbero.sdk.cn.config.StreamConfig;
import com.zalbero.sdk.cn.view.event.TouchEventView;
import com.evralia.sdk.DesktopActivity;
import com.evralia.sdk.R;
import com.evralia.sdk.config.FunctionEnum;
import com.evralia.sdk.config.EvraliaConfig;
import com.evralia.sdk.databinding.LayoutScreenToolLayoutBinding;
import com.evralia.sdk.utils.ShortcutsSendUtil;
import com.evralia.sdk.utils.StaticData;
import com.evralia.sdk.utils.ToastUtils;
import com.evralia.sdk.utils.Utils;
import com.evralia.sdk.view.virtual.VirtualMouseView;
import com.welrarex.core.cache.SP;
import com.welrarex.core.log.L;

import java.util.ArrayList;
import java.util.Optional;

/**
 * 投屏工具栏
 */
public class ScreenToolLayout extends ConstraintLayout implements View.OnClickListener {
    public static final String TAG = "ScreenToolLayout";

    /**
     * The six generic slots, item_1 to item_6, in layout order; index i receives the i-th
     * remaining tool id.
     */
    private final ArrayList<CustomFloatView> mCustomFloatViews = new ArrayList<>();
    private CustomFloatView mMenu;
    private CustomFloatView mNetwork;
    private CustomFloatView mLeftMouse, mRightMouse;
    /**
     * Working copy of the active tool ids; it is changed freely, while the config lists themselves
     * are left untouched.
     */
    private ArrayList<Integer> mDataClone;

    private DesktopActivity mActivity;
    private LayoutScreenToolLayoutBinding mBinding;


    public ScreenToolLayout(Context context) {
        super(context);
        // Setup is posted rather than run here so that it happens after construction has finished,
        // when the child views can be looked up and bound.
        post(this::initView);
    }

    private boolean mIsShowNetState;

    public ScreenToolLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        post(this::initView);
    }

    public ScreenToolLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        post(this::initView);
    }

    /**
     * Passed to the left and right mouse views in initOtherView, so it must be set before
     * refreshView runs for those views to use it.
     */
    private TouchEventView mTouchEventView;
    private boolean mIsMultiTouchMode;

    private void initView() {
        // The cast requires the hosting context to be a DesktopActivity.
        mActivity = (DesktopActivity) getContext();
        mBinding = DataBindingUtil.bind(this);
        // If binding fails, setup stops here and the slots, menu and activity-dependent views stay
        // uninitialised.
        if (mBinding == null) {
            return;
        }
        mBinding.setView(this);

        // If either list is missing, both are rebuilt with defaults: touch gets [1, 2, 3] and
        // pointer gets [1, 2, 9, 10].
        if (EvraliaConfig.sPointerToolData == null || EvraliaConfig.sTouchToolData == null) {
            EvraliaConfig.sTouchToolData = new ArrayList<>();
            EvraliaConfig.sPointerToolData = new ArrayList<>();
            EvraliaConfig.sTouchToolData.add(1);
            EvraliaConfig.sTouchToolData.add(2);
            EvraliaConfig.sPointerToolData.add(1);
            EvraliaConfig.sPointerToolData.add(2);
            EvraliaConfig.sTouchToolData.add(3);
            EvraliaConfig.sPointerToolData.add(9);
            EvraliaConfig.sPointerToolData.add(10);
        }
        mDataClone = new ArrayList<>();
        mCustomFloatViews.add(findViewById(R.id.item_1));
        mCustomFloatViews.add(findViewById(R.id.item_2));
        mCustomFloatViews.add(findViewById(R.id.item_3));
        mCustomFloatViews.add(findViewById(R.id.item_4));
        mCustomFloatViews.add(findViewById(R.id.item_5));
        mCustomFloatViews.add(findViewById(R.id.item_6));
        mCustomFloatViews.forEach(view -> view.setOnClickListener(this));
        refreshView(mIsShowNetState, mIsMultiTouchMode);
        refreshViewBg();
    }

    /**
     * 外接键盘的时候隐藏几个view
     */
    private void initOtherView() {
        mMenu = findViewById(R.id.menu);
        mMenu.setCenterIcon(R.mipmap.tool_menu);
        // The menu is hidden on a phone server type, in game keyboard mode, or in multi-touch
        // mode, and shown otherwise.
        boolean isShowMenu = Utils.isPhoneServerType() || RayConfig.sIsGameKeyboard || mIsMultiTouchMode;
        mMenu.setVisibility(isShowMenu ? View.GONE : View.VISIBLE);
        // Id 2 belongs to the fixed network view rather than a slot, so it is removed from the
        // working list once that view is shown.
        boolean isShowNet = mDataClone.contains(2);
        mNetwork = findViewById(R.id.connect_state_layout);
        mNetwork.setVisibility(isShowNet ? View.VISIBLE : View.GONE);
        if (isShowNet) {
            mDataClone.remove(Integer.valueOf(2));
        }
        // In game keyboard mode this replaces the visibility above: the network view shows only if
        // both the config flag and the caller's net-state flag are true.
        if (RayConfig.sIsGameKeyboard) {
            mNetwork.setVisibility(EvraliaConfig.sIsShowNetwork && mIsShowNetState ? View.VISIBLE : View.GONE);
        }
        // Id 9 controls the left and right mouse buttons together; removing it keeps it out of the
        // generic slots.
        boolean isShowLeftMouse = mDataClone.contains(9);
        if (isShowLeftMouse) {
            mDataClone.remove(Integer.valueOf(9));
        }
        mLeftMouse = findViewById(R.id.left_mouse);
        mRightMouse = findViewById(R.id.right_mouse);
        mLeftMouse.setVisibility(isShowLeftMouse ? View.VISIBLE : View.GONE);
        mRightMouse.setVisibility(isShowLeftMouse ? View.VISIBLE : View.GONE);

        mLeftMouse.setTouchEventView(mTouchEventView);
        mRightMouse.setTouchEventView(mTouchEventView);
        // A long press holds the button: message 7 is sent on press down and message 8 on release,
        // with button 1 for left and 3 for right.
        mLeftMouse.setFloatCallback(new CustomFloatView.FloatCallback() {
            @Override
            public void onLongPressDown() {
                L.i(TAG, "onLongPressDown");
                ConnectJniUtil.sendMouseButton((byte) 7, (byte) 1);
            }

            @Override
            public void onLongPressUp() {
                ConnectJniUtil.sendMouseButton((byte) 8, (byte) 1);
            }
        });
        mRightMouse.setFloatCallback(new CustomFloatView.FloatCallback() {
            @Override
            public void onLongPressDown() {
                ConnectJniUtil.sendMouseButton((byte) 7, (byte) 3);
            }

            @Override
            public void onLongPressUp() {
                L.i(TAG, "onLongPressUp");
                ConnectJniUtil.sendMouseButton((byte) 8, (byte) 3);
            }
        });
    }

    /**
     * index selects the slot and param is the tool id saved as its tag. An id with no case here
     * makes the slot visible but does not change its icon.
     */
    private void addItemView(Integer index, Integer param) {
        CustomFloatView item = mCustomFloatViews.get(index);
        item.setTag(param);
        item.setVisibility(VISIBLE);
        switch (param) {
            case 1://面板
                item.setCenterIcon(R.mipmap.tool_keyboard);
                break;
            case 3://鼠标
                item.setCenterIcon(R.mipmap.tool_mouse);
                break;
            case 4://复制
                item.setCenterIcon(R.mipmap.tool_copy);
                break;
            case 5://粘贴
                item.setCenterIcon(R.mipmap.tool_paste);
                break;
            case 6://重启
                item.setCenterIcon(R.mipmap.reboot);
                break;
            case 7://声音
                // The sound icon reflects the current audio state when the slot is filled;
                // changeSoundIcon updates it after a toggle.
                item.setCenterIcon(RayConfig.isPlayAudio ?
                        R.mipmap.icon_menu_voice : R.mipmap.evralia_desktop_voice_close);
                break;
            case 0://关闭连接
                item.setCenterIcon(R.mipmap.icon_menu_close_link);
                break;
            case 8://锁屏
                item.setCenterIcon(R.mipmap.tool_lock);
                break;
            case 10:
                item.setCenterIcon(R.mipmap.tool_roller);
                break;

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Rebuilds the whole toolbar. Example: pointer type on a non-phone server with default data
     * gives [1, 2, 9, 10]; initOtherView removes 2 and 9, and no 11 is present, so item_1 gets the
     * keyboard icon and item_2 the roller icon.
     */
    public void refreshView(boolean isShowNetState, boolean isMultiTouchMode) {
        mIsShowNetState = isShowNetState;
        mIsMultiTouchMode = isMultiTouchMode;
        if (RayConfig.sIsGameKeyboard || mIsMultiTouchMode) {
            // This runs before the slots are reset, so it acts on the mouse slot tagged in the
            // previous pass, if there is one.
            setVirtualMouse(true);
        }
        mDataClone.clear();
        // A phone server shows only the network entry and always turns the network flag on.
        if (Utils.isPhoneServerType()) {
            ArrayList<Integer> data = new ArrayList<>();
            data.add(2);
            EvraliaConfig.sIsShowNetwork = true;
            EvraliaConfig.sCurrentToolData = data;
        } else if (RayConfig.sIsGameKeyboard) {
            ArrayList<Integer> data = new ArrayList<>();
            data.add(2);
            // Game keyboard mode also reduces the list to the network entry, but the flag follows
            // whether the user's list for the current input type contains 2.
            EvraliaConfig.sIsShowNetwork = (RayConfig.isTouchType ?
                    EvraliaConfig.sTouchToolData : EvraliaConfig.sPointerToolData).contains(2);
            EvraliaConfig.sCurrentToolData = data;
        } else {
            // This assigns the config list itself, not a copy, which is why the next step copies
            // it into mDataClone before anything is removed.
            EvraliaConfig.sCurrentToolData = RayConfig.isTouchType
                    ? EvraliaConfig.sTouchToolData : EvraliaConfig.sPointerToolData;
        }
        mDataClone.addAll(EvraliaConfig.sCurrentToolData);
        // Example: multi-touch with the default touch list [1, 2, 3] leaves [2]; initOtherView
        // then removes 2, so every generic slot stays hidden.
        if (mIsMultiTouchMode) {//多点触控模式下隐藏鼠标和面板项
            mDataClone.remove(Integer.valueOf(3));
            mDataClone.remove(Integer.valueOf(1));
        }
        resetViewState();
        initOtherView();
        // Id 11 does not use a slot; it switches the activity's custom shortcuts bar and the
        // padding reserved for it.
        if (mDataClone.contains(11)) {
            mBinding.customShortcutsBarPadding.setVisibility(VISIBLE);
            mActivity.setIsShowCustomShortcutsBar(true);
            mDataClone.remove(Integer.valueOf(11));
        } else {
            mBinding.customShortcutsBarPadding.setVisibility(GONE);
            mActivity.setIsShowCustomShortcutsBar(false);
        }
        // Ids fill the slots one by one from index 0; the list has six slots.
        for (int i = 0; i < mDataClone.size(); i++) {
            addItemView(i, mDataClone.get(i));
        }
        mMenu.onOrientationChange();
        mNetwork.onOrientationChange();
        mLeftMouse.onOrientationChange();
        mRightMouse.onOrientationChange();
    }

    /**
     * Hides every slot and clears its tag, so slots left unused by the new list stay hidden and
     * are not found by tag lookups.
     */
    private void resetViewState() {
        mCustomFloatViews.forEach(view -> {
            view.onOrientationChange();
            view.setVisibility(View.GONE);
            view.setTag(null);
        });
    }

    public void onOrientationChange() {
        setVirtualMouse(true);
        mCustomFloatViews.forEach(CustomFloatView::onOrientationChange);
        // A null menu means initOtherView has not run yet, so the fixed views are not assigned.
        if (mMenu == null) {
            return;
        }
        mMenu.onOrientationChange();
        mNetwork.onOrientationChange();
        mLeftMouse.onOrientationChange();
        mRightMouse.onOrientationChange();
    }

    public void refreshViewBg() {
        // The alpha comes from the global config, so calling this again picks up a changed value.
        setAlpha(EvraliaConfig.sScreenToosBackgroundAlpha);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.menu) {//菜单
            mActivity.showMenuList();
            return;
        } else if (id == R.id.left_mouse) {//左键
            L.i(TAG, "onClick: left_mouse");
            ConnectJniUtil.sendMouseButton((byte) 7, (byte) 1);
            SystemClock.sleep(100);
            ConnectJniUtil.sendMouseButton((byte) 8, (byte) 1);
        } else if (id == R.id.right_mouse) {//右键
            L.i(TAG, "onClick: right_mouse");
            ConnectJniUtil.sendMouseButton((byte) 7, (byte) 3);
            SystemClock.sleep(100);
            ConnectJniUtil.sendMouseButton((byte) 8, (byte) 3);
        }
        Object tag = view.getTag();
        if (tag == null) {
            return;
        }
        // Tags are the Integer ids set in addItemView, so the cast selects the same ids handled
        // there.
        switch ((int) tag) {
            case 1://面板
                mActivity.onKeyboardClick();
                break;
            case 3://显示虚拟鼠标
                // Hides the mouse slot and shows the virtual mouse in its place.
                setVirtualMouse(false);
                break;
            case 4://复制
                if (RayConfig.serverType == ServerType.WIN) {
                    ShortcutsSendUtil.sendKey("Ctrl+C");
                } else {
                    ShortcutsSendUtil.sendKey("Cmd+C");
                }
                break;
            case 5://粘贴
                if (RayConfig.serverType == ServerType.WIN) {
                    ShortcutsSendUtil.sendKey("Ctrl+V");
                } else {
                    ShortcutsSendUtil.sendKey("Cmd+V");
                }
                break;
            case 6://重启
                if (EvraliaConfig.sIsEnterprise) {
                    // In enterprise mode the Flutter side is asked for the reboot permission
                    // first, and the callback result is cast to Boolean to choose between the
                    // dialog and a denial toast.
                    FlutterAndNativeHelper.INSTANCE.callFlutter("checkPermission", "remote:reboot", granted -> {
                        if ((Boolean) granted) mActivity.mDialogUtil.showRestartDialogView();
                        else ToastUtils.showToast(R.string.permission_denied);
                    });
                } else {
                    mActivity.mDialogUtil.showRestartDialogView();
                }
                break;
            case 7://声音
                // The toggled state is reported, saved to preferences and then shown on the icon,
                // so the value persists between sessions.
                RayConfig.isPlayAudio = !RayConfig.isPlayAudio;
                FlutterAndNativeHelper.INSTANCE.functionReport(FunctionEnum.SOUND);
                SP.setBoolean(StaticData.EVRALIA_DESKTOP_SOUND_STATE, RayConfig.isPlayAudio);
                changeSoundIcon();
                break;
            case 0://关闭连接
                mActivity.mDialogUtil.showStopLinkDialogView();
                break;
            case 8://锁屏
                FlutterAndNativeHelper.INSTANCE.evraliaLock();
                break;
            case 10://滚轮
                // The second argument passes the activity's current orientation to the scroller.
                mBinding.virtualMouseScrollerParent.setIsShow(true, mActivity.isHorizontal());
                break;
        }
    }

    /**
     * 刷新当前显示的音量图标
     */
    private void changeSoundIcon() {
        // Finds the first slot tagged 7, which is the sound slot; if no slot has that tag, nothing
        // changes.
        Optional<CustomFloatView> item = mCustomFloatViews.stream()
                .filter(view -> ((int) view.getTag()) == 7)
                .findFirst();
        if (!item.isPresent()) return;
        item.get().setCenterIcon(RayConfig.isPlayAudio ?
                R.mipmap.icon_menu_voice : R.mipmap.evralia_desktop_voice_close);
    }

    /**
     * isHide true shows the mouse slot and hides the virtual mouse, and false does the reverse.
     * Without a slot tagged 3 nothing happens, and with no virtual mouse instance only the slot's
     * visibility changes.
     */
    public void setVirtualMouse(boolean isHide) {
        Optional<CustomFloatView> item = mCustomFloatViews.stream()
                .filter(view -> {
                    if (view.getTag() == null) return false;
                    return ((int) view.getTag()) == 3;
                })
                .findFirst();
        if (!item.isPresent()) return;
        CustomFloatView customFloatView = item.get();
        customFloatView.setVisibility(isHide ? VISIBLE : GONE);
        VirtualMouseView virtualMouse = VirtualMouseView.getInstance();
        if (virtualMouse == null) return;
        // Hiding when the virtual mouse is already gone only restores the slot, leaving its
        // position and the shared flag as they are.
        if (virtualMouse.getVisibility() == View.GONE && isHide) {
            return;
        }
        // The slot is moved to the centre of the virtual mouse, so the two swap places on screen
        // when one replaces the other.
        customFloatView.setX(virtualMouse.getX() + (float) virtualMouse.getWidth() / 2);
        customFloatView.setY(virtualMouse.getY() + (float) virtualMouse.getHeight() / 2);
        virtualMouse.setVisible(!isHide);
        StreamConfig.userCustomMouseViewIsShow = !isHide;
    }

    public void setTouchEventView(TouchEventView touchEventView) {
        mTouchEventView = touchEventView;
    }
}
