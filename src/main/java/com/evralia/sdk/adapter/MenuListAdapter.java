/*
 * Binds menu rows that each show an icon, a title and an optional VIP badge from a MenuItemData
 * entry. The checked state picks both the text color and which of two icon ids is shown. For
 * entries with id 7 or 8, the badge depends on what PermissionUtil's platform permission reports
 * at bind time.
 */
package com.evralia.sdk.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evralia.sdk.R;
import com.evralia.sdk.bean.MenuItemData;
import com.evralia.sdk.config.PermissionUtil;
import com.evralia.sdk.utils.ResUtil;

public class MenuListAdapter extends BaseRecyclerAdapter<MenuItemData,
        MenuListAdapter.MenuViewHolder> {
    public static final String TAG = "MenuListAdapter";

    public MenuListAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    public MenuListAdapter.MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder(getItemView(parent));
    }


    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MenuItemData data = getMData().get(position);
        if (data.isCheck()) {
            holder.mMsg.setTextColor(ResUtil.getColor(R.color.color_445FFF_40c259));
            holder.mIcon.setImageResource(data.mIconCheckId);
        } else {
            holder.mMsg.setTextColor(ResUtil.getColor(R.color.white));
            holder.mIcon.setImageResource(data.mIconId);
        }
        // item 7 needs the privacy mode permission, item 8 the game keyboard permission
        if (data.mId == 7) {
            // The badge is shown first and hidden only when the permission check passes, so it
            // stays visible unless hasPrivacyMode returns true.
            holder.mVipIcon.setVisibility(View.VISIBLE);
            if (PermissionUtil.getPlatformPermission().hasPrivacyMode()) {
                holder.mVipIcon.setVisibility(View.GONE);
            }
        } else if (data.mId == 8) {
            holder.mVipIcon.setVisibility(View.VISIBLE);
            if (PermissionUtil.getPlatformPermission().hasGameKeyboard()) {
                holder.mVipIcon.setVisibility(View.GONE);
            }
        } else {
            // Each branch sets the badge visibility because holders are reused, and without this
            // line a recycled row from item 7 or 8 could keep its badge.
            holder.mVipIcon.setVisibility(View.GONE);
        }
        holder.mMsg.setText(data.mTitleId);
    }

    public static class MenuViewHolder extends BaseViewHolder {
        private final ImageView mIcon;
        private final ImageView mVipIcon;
        private final TextView mMsg;

        public MenuViewHolder(View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.icon);
            mMsg = itemView.findViewById(R.id.msg);
            mVipIcon = itemView.findViewById(R.id.vip_icon);
        }
    }
}
