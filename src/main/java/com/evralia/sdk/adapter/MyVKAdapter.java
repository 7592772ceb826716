/*
 * Lays out the keys of an on-screen keyboard in a RecyclerView, one String label per cell. The
 * left/right flag and the orientation pick one of four item layouts, and for two combinations they
 * also pick a fixed row height that depends on RayConfig.serverType. Binding turns special labels
 * into arrow or back icons, transparent gaps or zero-width hidden cells. Clicks are forwarded with
 * the bound position to the listener given to setListener.
 */
package com.evralia.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbero.sdk.cn.config.RayConfig;
import com.zalbero.sdk.cn.config.ServerType;
import com.evralia.sdk.R;
import com.evralia.sdk.utils.ResUtil;
import com.welrarex.core.util.DisplayUtil;

import java.util.List;

public class MyVKAdapter extends RecyclerView.Adapter<MyVKAdapter.ViewHolder> {

    private final Context mContext;
    private final boolean mIsHorScreen;
    private final boolean mIsLeft;
    /**
     * Set in onBindViewHolder's default case to the text view's last nonzero layout width.
     */
    int width = 0;
    /**
     * The caller's list is held as is, not copied, so getItemCount and binding see changes made to
     * it after construction.
     */
    private final List<String> mData;
    private OnItemClickListener mListener;

    public MyVKAdapter(List<String> data, Context context, boolean isHorScreen, boolean isLeft) {
        this.mData = data;
        this.mContext = context;
        this.mIsHorScreen = isHorScreen;
        this.mIsLeft = isLeft;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int landscapeLayoutId = mIsLeft ? R.layout.layout_desktop_vk_item_landscape_left :
                R.layout.layout_desktop_vk_item_landscape_right;
        int portraitLayoutId = mIsLeft ? R.layout.layout_desktop_vk_item_ptotrait :
                R.layout.layout_desktop_vk_item_ptotrait_right;
        // Passing parent with attachToRoot false gives itemView layout params generated by the
        // RecyclerView, which the height overrides below edit.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                !mIsHorScreen ? portraitLayoutId : landscapeLayoutId, parent,
                false);
        // Left-hand landscape rows get a fixed height of 30 dp when serverType is MAC and 34 dp
        // otherwise, converted to pixels by DisplayUtil.dip2px.
        if (mIsLeft && mIsHorScreen) {
            ViewGroup.LayoutParams lp1 = itemView.getLayoutParams();
            if (RayConfig.serverType == ServerType.MAC) {
                lp1.height = DisplayUtil.dip2px(mContext, 30);
            } else {
                lp1.height = DisplayUtil.dip2px(mContext, 34);
            }
            itemView.setLayoutParams(lp1);
        }

        // Right-hand portrait rows get 32 dp on MAC and 28 dp otherwise, while right landscape and
        // left portrait rows keep the height from their layout.
        if (!mIsLeft && !mIsHorScreen) {
            ViewGroup.LayoutParams lp1 = itemView.getLayoutParams();
            if (RayConfig.serverType == ServerType.MAC) {
                lp1.height = DisplayUtil.dip2px(mContext, 32);
            } else {
                lp1.height = DisplayUtil.dip2px(mContext, 28);
            }
            itemView.setLayoutParams(lp1);
        }

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null entry skips all view setup below and only receives the click listener.
        if (mData.get(position) != null) {
            // Background, visibility and width are reset before the label is examined because
            // holders are recycled, which undoes any earlier "null" or "nulltag" bind on this
            // holder.
            holder.itemBg.setBackground(ResUtil.getDrawable(R.drawable.evralia_desktop_vk_itembg_selector));
            holder.mTextView.setVisibility(View.VISIBLE);
            holder.mTextLongView.setVisibility(View.GONE);
            holder.mImageView.setVisibility(View.GONE);
            holder.itemBg.setVisibility(View.VISIBLE);
            // An Integer tag means this holder was once collapsed by "nulltag", so its saved width
            // is written back; for example, a background saved at 48 px and zeroed is set to 48 px
            // again.
            if (holder.itemBg.getTag() instanceof Integer) {
                ViewGroup.LayoutParams bgLp = holder.itemBg.getLayoutParams();
                bgLp.width = (Integer) holder.itemBg.getTag();
                holder.itemBg.setLayoutParams(bgLp);
            }
            // On the left side the labels "Space" and "Enter" use the long text view in place of
            // the normal one, and every other label uses the normal text view.
            if (mIsLeft) {
                if (mData.get(position).equals("Space")) {
                    holder.mTextLongView.setVisibility(View.VISIBLE);
                    holder.mTextLongView.setText(mData.get(position));
                    holder.mTextView.setVisibility(View.GONE);
                } else if (mData.get(position).equals("Enter")) {
                    holder.mTextLongView.setVisibility(View.VISIBLE);
                    holder.mTextLongView.setText(mData.get(position));
                    holder.mTextView.setVisibility(View.GONE);
                } else {
                    holder.mTextView.setVisibility(View.VISIBLE);
                    holder.mImageView.setVisibility(View.GONE);
                    holder.mTextView.setText(mData.get(position));
                }
            } else {
                // The right side always shows the normal text view.
                holder.mTextLongView.setVisibility(View.GONE);
                holder.mTextView.setVisibility(View.VISIBLE);
                holder.mImageView.setVisibility(View.GONE);
                holder.mTextView.setText(mData.get(position));
            }
            // Labels matched here override the text setup above, and INVISIBLE, unlike GONE, keeps
            // the hidden text view's space in the layout.
            switch (mData.get(position)) {
                case "left":
                    holder.mTextView.setVisibility(View.INVISIBLE);
                    holder.mImageView.setVisibility(View.VISIBLE);
                    holder.mImageView.setBackground(ResUtil.getDrawable(R.mipmap.evralia_desktop_vk_left_icon));
                    break;
                case "right":
                    holder.mTextView.setVisibility(View.INVISIBLE);
                    holder.mImageView.setVisibility(View.VISIBLE);
                    holder.mImageView.setBackground(ResUtil.getDrawable(R.mipmap.evralia_desktop_vk_right_icon));
                    break;
                case "top":
                    holder.mTextView.setVisibility(View.INVISIBLE);
                    holder.mImageView.setVisibility(View.VISIBLE);
                    holder.mImageView.setBackground(ResUtil.getDrawable(R.mipmap.evralia_desktop_vk_top_icon));
                    break;

                case "down":
                    holder.mTextView.setVisibility(View.INVISIBLE);
                    holder.mImageView.setVisibility(View.VISIBLE);
                    holder.mImageView.setBackground(ResUtil.getDrawable(R.mipmap.evralia_desktop_vk_down_icon));
                    break;

                case "Delete":
                case "Back":
                    holder.mTextView.setVisibility(View.INVISIBLE);
                    holder.mImageView.setVisibility(View.VISIBLE);
                    holder.mImageView.setBackground(ResUtil.getDrawable(R.mipmap.evralia_desktop_vk_back_icon));
                    break;
                // A "null" label leaves an empty cell that still takes its normal space, with a
                // transparent background and no text or icon.
                case "null":
                    holder.mTextView.setVisibility(View.INVISIBLE);
                    holder.mImageView.setVisibility(View.INVISIBLE);
                    holder.itemBg.setBackground(ResUtil.getDrawable(R.color.transparent));
                    break;
                case "nulltag":
                    holder.mTextView.setVisibility(View.INVISIBLE);
                    holder.mImageView.setVisibility(View.INVISIBLE);
                    // The original width is kept in the tag so a later bind restores it.
                    holder.itemBg.setVisibility(View.INVISIBLE);
                    ViewGroup.LayoutParams lp = holder.itemBg.getLayoutParams();
                    // The width is saved only on this holder's first collapse, and because the
                    // start of each bind restores any saved width, lp.width already equals the
                    // saved value on later collapses.
                    if (holder.itemBg.getTag() == null) {
                        holder.itemBg.setTag(lp.width);
                    }
                    lp.width = 0;
                    holder.itemBg.setLayoutParams(lp);
                    break;
                default:
                    // For ordinary labels only the text view's current width is recorded, and zero
                    // widths are skipped so an earlier value is kept.
                    ViewGroup.LayoutParams lp1 = holder.mTextView.getLayoutParams();
                    if (lp1.width != 0) {
                        width = lp1.width;
                    }
                    break;
            }

        }
        // mListener is read when the click happens, so a listener set after binding is still used,
        // and the position passed is the one from this bind.
        holder.itemView.setOnClickListener(v -> {
            OnItemClickListener listener = mListener;
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTextView;
        private final TextView mTextLongView;
        private final ImageView mImageView;
        private final ConstraintLayout itemBg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.layout_desktop_diykey_item_tv);
            mTextLongView = itemView.findViewById(R.id.layout_desktop_diykey_long_item_tv);
            mImageView = itemView.findViewById(R.id.layout_desktop_diykey_item_iv);
            itemBg = itemView.findViewById(R.id.layout_desktop_diykey_item_bg);
        }
    }

    public interface OnItemClickListener {
        /**
         * ClickListener
         *
         * @param view     click view
         * @param position item clicked
         */
        void onItemClick(View view, int position);
    }
}
