/*
 * Lists the keys of a scheme as a row of items, at most one of them selected. Beans with
 * keyBoardType 0 show their clickKeyName as text; others show a mouse icon chosen by keyCode.
 * mIsSelectedIndex holds the selection, toggled by setIsSelectedIndex and cleared when the
 * selected item's delete button is tapped, while the removal itself is left to the listener's
 * onDelete.
 */
package com.ray.customkey.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ray.customkey.R;
import com.zalbero.sdk.cn.bean.ScreenKeyBean;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class SelectAdapter extends BaseAdapter<ScreenKeyBean, SelectAdapter.SelectViewHolder> {

    /**
     * Stored in mIsSelectedIndex whenever nothing is selected.
     */
    public static final int SELECTED_INVALID = -1;

    private int mIsSelectedIndex = SELECTED_INVALID;



    public SelectAdapter(@LayoutRes int layoutId){
        super(layoutId);
    }

    public SelectAdapter(@LayoutRes int layoutId , ArrayList<ScreenKeyBean> data){
        super(layoutId, data);
    }


    @NonNull
    @Override
    public SelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectViewHolder(getItemView(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectViewHolder holder,  int position) {
        super.onBindViewHolder(holder, position);

        final ScreenKeyBean data = mData.get(position);
        // Selection is decided at bind time; since setIsSelectedIndex rebinds every item, the flag
        // captured by the delete listener reflects the state at the last rebind.
        final boolean isSelected = (mIsSelectedIndex == position);

        if (data.keyBoardType == 0) {
            holder.mText.setVisibility(View.VISIBLE);
            holder.mIcon.setVisibility(View.GONE);
            holder.mText.setText(data.clickKeyName);
            holder.mText.setBackgroundResource(isSelected
                    ? R.drawable.select_item_hightlight_bg : R.drawable.bg_circle_stroke);
        } else {
            holder.mText.setVisibility(View.GONE);
            holder.mIcon.setVisibility(View.VISIBLE);
            // keyCode 1, 2 and 3 pick the left, middle and right mouse icons.
            switch (data.keyCode) {
                case 1:
                    holder.mIcon.setImageResource(R.mipmap.edit_key_mouse_left);
                    break;
                case 2:
                    holder.mIcon.setImageResource(R.mipmap.edit_key_mouse_middle);
                    break;
                case 3:
                    holder.mIcon.setImageResource(R.mipmap.edit_key_mouse_right);
                    break;
            }
            holder.mIcon.setBackgroundResource(isSelected
                    ? R.drawable.select_item_hightlight_bg : R.drawable.bg_circle_stroke);
        }

        // Every item but the last shows the add icon; with three items, positions 0 and 1 show it
        // and position 2 hides it.
        if (position == getItemCount() - 1) {
            holder.mAddIcon.setVisibility(View.GONE);
        } else {
            holder.mAddIcon.setVisibility(View.VISIBLE);
        }

        holder.mDelete.setOnClickListener(view -> {
            if(mItemClickListener != null) {
                if(holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // Clearing the selection before onDelete stops it from landing on the item that
                // slides into the deleted slot; a selection at another index keeps its number
                // unchanged.
                if(isSelected) {
                    mIsSelectedIndex = SELECTED_INVALID;
                }
                mItemClickListener.onDelete(holder.getAdapterPosition());
            }
        });
    }

    /**
     * Toggles the selection: passing the selected index clears it. Example: from -1, passing 2
     * selects 2, passing 2 again gives -1, and passing 4 then selects 4. Every item is rebound so
     * both old and new highlights update.
     */
    public void setIsSelectedIndex(int index) {
        mIsSelectedIndex = (mIsSelectedIndex == index) ? SELECTED_INVALID : index;

        notifyDataSetChanged();
    }

    public int getIsSelectedIndex() {
        return mIsSelectedIndex;
    }


    public static class SelectViewHolder extends BaseViewHolder {

        private final TextView mText;
        private final ImageView mIcon;
        private final ImageView mDelete;
        private final ImageView mAddIcon;

        public SelectViewHolder(@NonNull View itemView) {
            super(itemView);

            // All four ids must exist in the item layout, since onBindViewHolder uses these views
            // without null checks.
            mText = itemView.findViewById(R.id.text);
            mIcon = itemView.findViewById(R.id.icon);
            mDelete = itemView.findViewById(R.id.delete);
            mAddIcon = itemView.findViewById(R.id.add_icon);
        }
    }

}
