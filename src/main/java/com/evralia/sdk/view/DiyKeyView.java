/*
 * A RecyclerView that lists user-defined shortcut keys in a horizontal staggered grid, always led
 * by a fixed settings entry. show builds the adapter and layout manager when the orientation
 * changes, or on first use, and otherwise only reloads the list. refreshData and syncState use the
 * adapter, so show must run first. Taps go through a single item-touch listener to onItemClick. It
 * opens the shortcut settings through the DesktopActivity given to show, routes restart and
 * shutdown to the Flutter bridge, and sends any other key string through ShortcutsSendUtil.
 */
package com.evralia.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evralia.sdk.DesktopActivity;
import com.evralia.sdk.R;
import com.evralia.sdk.adapter.MyDiyKeyAdapter;
import com.evralia.sdk.bean.ShortcutsBean;
import com.evralia.sdk.utils.RecyclerItemClickListener;
import com.evralia.sdk.utils.ShortcutsSendUtil;
import com.evralia.sdk.utils.ShortcutsUtils;
import com.evralia.sdk.utils.StaticData;
import com.example.evralia_sdk_flutter.FlutterAndNativeHelper;
import com.evralia.sdk.utils.ViewUtils;
import com.welrarex.core.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class DiyKeyView extends RecyclerView {

    /**
     * Backing list handed to the adapter. Index 0 is always the settings entry, followed by
     * ShortcutsUtils.getDiyKeyList().
     */
    private final List<ShortcutsBean> mKeyData = new ArrayList<>();
    private MyDiyKeyAdapter mAdapter;
    /**
     * Orientation the current layout was built for; show compares it to decide whether to rebuild.
     */
    private boolean mIsHorScreen;
    private DesktopActivity mDesktopActivity;

    public DiyKeyView(Context context) {
        super(context);
    }

    public DiyKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiyKeyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With the same orientation and an existing adapter, only the data is reloaded. Otherwise the
     * list, decoration, adapter and layout manager are rebuilt: landscape uses 2 horizontal rows
     * and portrait 5.
     */
    public void show(boolean isHorScreen,DesktopActivity desktopActivity) {
        this.mDesktopActivity=desktopActivity;
        if (mIsHorScreen == isHorScreen && mAdapter != null) {
            refreshData();
            return;
        }
        boolean isFirstBuild = mAdapter == null;
        mIsHorScreen = isHorScreen;
        mKeyData.clear();
        mKeyData.add(new ShortcutsBean("", StaticData.EVRALIA_DESKTOP_SHORTCUT_KEY_SETTINGS, 0, false));
        mKeyData.addAll(ShortcutsUtils.getDiyKeyList());
        ViewUtils.cleanItemDecoration(this);
        // Item spacing of 4dp, converted to pixels for the current screen density.
        addItemDecoration(new MyItemDecoration(DisplayUtil.dip2px(getContext(), 4)));
        mAdapter = new MyDiyKeyAdapter(mKeyData, getContext());
        setLayoutManager(isHorScreen ? new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL) : new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.HORIZONTAL));
        setAdapter(mAdapter);
        // The click listener is added on the first build only, so one tap reaches onItemClick once.
        if (isFirstBuild) {
            addOnItemTouchListener(new RecyclerItemClickListener(getContext(), this, this::onItemClick));
        }
    }

    private void onItemClick(View view, int position) {
        TextView tv = view.findViewById(R.id.layout_desktop_diykey_item_tv);
        // The settings entry is recognised by its label text, not by its position, and opens the
        // shortcut settings screen.
        if (tv.getText().toString().equals(StaticData.EVRALIA_DESKTOP_SHORTCUT_KEY_SETTINGS)) {
            mDesktopActivity.startShortcutsActivity();
            return;
        }
        // Skips positions beyond the current list, so a tap on an index the list no longer holds
        // sends nothing.
        if(position<mKeyData.size()){
            // Restart and shut down are operations carried out through Flutter, as the shortcuts bar does.
            String shortcuts = mKeyData.get(position).getShortcuts();
            if (shortcuts.equals("DeviceRestart")) {
                FlutterAndNativeHelper.INSTANCE.evraliaReStart();
            } else if (shortcuts.equals("Shutdown")) {
                FlutterAndNativeHelper.INSTANCE.evraliaShutdown();
            } else {
                ShortcutsSendUtil.sendKey(shortcuts);
            }
            // Rebinds only the tapped item.
            mAdapter.notifyItemChanged(position);
        }

    }

    /**
     * Rebuilds the list in place with the settings entry first. mAdapter is null until show has
     * run.
     */
    public void refreshData() {
        mKeyData.clear();
        mKeyData.add(new ShortcutsBean("", StaticData.EVRALIA_DESKTOP_SHORTCUT_KEY_SETTINGS, 0, false));
        mKeyData.addAll(ShortcutsUtils.getDiyKeyList());
        mAdapter.setData(mKeyData);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Rebinds every item without reloading the list; it also needs show to have run first.
     */
    public void syncState() {
     mAdapter.notifyDataSetChanged();
    }
}
