/*
 * Shows a popup list of five remote power and key shortcuts and forwards each tap to the Flutter
 * bridge or the activity's dialogs. The list order fixes the click positions: lock, restart, shut
 * down, Ctrl+Alt+Del and task manager. When the enterprise flag is set, restart and shut down
 * first ask Flutter for a permission and open the confirm dialog and close this popup only if it
 * is granted; otherwise they open the dialog directly. The nested adapter and view holder bind
 * each entry's title string and icon.
 */
package com.evralia.sdk.view.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.evralia_sdk_flutter.FlutterAndNativeHelper;
import com.evralia.sdk.R;
import com.evralia.sdk.adapter.BaseRecyclerAdapter;
import com.evralia.sdk.bean.ShortcutsData;
import com.evralia.sdk.config.EvraliaConfig;
import com.evralia.sdk.databinding.LayoutShortcutsBinding;
import com.evralia.sdk.utils.ResUtil;
import com.evralia.sdk.utils.ToastUtils;
import com.evralia.sdk.view.bubble.BubblePopupWindow;

import java.util.ArrayList;

public class ShortcutsView extends BubblePopupWindow {

    public ShortcutsView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutShortcutsBinding binding = LayoutShortcutsBinding.inflate(LayoutInflater.from(mContext), mView, true);
        binding.setController(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ShortcutsAdapter adapter = new ShortcutsAdapter(R.layout.item_shortcuts);
        // Entry order must match the switch cases below, since the click handler works by position
        // alone.
        ArrayList<ShortcutsData> list = new ArrayList<>();
        list.add(new ShortcutsData(R.string.evralia_desktop_diykey_closescreen, R.mipmap.lock_screen));
        list.add(new ShortcutsData(R.string.evralia_desktop_restart, R.mipmap.reboot));
        list.add(new ShortcutsData(R.string.evralia_desktop_diykey_stop, R.mipmap.shut_down));
        list.add(new ShortcutsData(R.string.evralia_desktop_diykey_cad, R.mipmap.ctrl_alt_del));
        list.add(new ShortcutsData(R.string.evralia_desktop_diykey_workmanager, R.mipmap.task_manager));
        adapter.setData(list);
        binding.recyclerView.setAdapter(adapter);
        adapter.setItemClickListener((itemView, position) -> {
            switch (position) {
                case 0://锁屏
                    FlutterAndNativeHelper.INSTANCE.evraliaLock();
                    break;
                case 1://重启
                    if (EvraliaConfig.sIsEnterprise) {
                        // The permission answer arrives in a callback, so the dialog and dismiss
                        // happen only when Flutter replies; a false answer shows a toast and keeps
                        // this popup open.
                        FlutterAndNativeHelper.INSTANCE.callFlutter("checkPermission", "remote:reboot", obj -> {
                            // The reply is unboxed to a primitive boolean, so a null or
                            // non-Boolean reply would throw here.
                            boolean has = (boolean) obj;
                            if (has) {
                                mActivity.mDialogUtil.showRestartDialogView();
                                dismiss();//关闭当前的弹窗
                            } else {
                                ToastUtils.showToast(R.string.permission_denied);
                            }
                        });
                    } else {
                        // Without the enterprise flag no permission check is made before the
                        // confirm dialog.
                        mActivity.mDialogUtil.showRestartDialogView();
                        dismiss();//关闭当前的弹窗
                    }
                    break;
                case 2://关机
                    if (EvraliaConfig.sIsEnterprise) {
                        FlutterAndNativeHelper.INSTANCE.callFlutter("checkPermission", "remote:shutdown", obj -> {
                            boolean has = (boolean) obj;
                            if (has) {
                                mActivity.mDialogUtil.showShutDownDialogView();
                                dismiss();//关闭当前的弹窗
                            } else {
                                ToastUtils.showToast(R.string.permission_denied);
                            }
                        });
                    } else {
                        mActivity.mDialogUtil.showShutDownDialogView();
                        dismiss();//关闭当前的弹窗
                    }
                    break;
                case 3://ctrl+alt+del
                    // Lock, Ctrl+Alt+Del and task manager send their command and leave the popup
                    // open.
                    FlutterAndNativeHelper.INSTANCE.evraliaCtrlAltDel();
                    break;
                case 4://起任务管理器
                    FlutterAndNativeHelper.INSTANCE.evraliaTaskManager();
                    break;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, then the close button also dismisses.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.close) {
            dismiss();
        }
    }

    /**
     * Binds ShortcutsData rows; the cast turns each stored item back into ShortcutsData before its
     * string and icon ids are applied.
     */
    public static final class ShortcutsAdapter extends BaseRecyclerAdapter<ShortcutsData, ShortcutsViewHolder> {

        public ShortcutsAdapter(int itemLayoutId) {
            super(itemLayoutId);
        }

        @Override
        public ShortcutsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ShortcutsViewHolder(getItemView(parent));
        }

        @Override
        public void onBindViewHolder(ShortcutsViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            ShortcutsData data = (ShortcutsData) getMData().get(position);
            holder.mText.setText(ResUtil.getString(data.mTitleId));
            holder.mIcon.setImageResource(data.mIconId);
        }
    }

    /**
     * Looks up the title and icon views once per row view, so binding only sets their contents.
     */
    public static final class ShortcutsViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        private final TextView mText;
        private final ImageView mIcon;

        public ShortcutsViewHolder(View itemView) {
            super(itemView);
            mText = itemView.findViewById(R.id.text);
            mIcon = itemView.findViewById(R.id.icon);
        }
    }
}
