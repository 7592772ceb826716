/*
 * Supplies shared RecyclerView adapter plumbing: a backing list, an item layout id, item click
 * dispatch, and add, remove and replace operations that each send the matching change
 * notification. Subclasses create holders through getItemView and call super.onBindViewHolder to
 * get the click handling.
 */
package com.ray.customkey.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * 列表适配器基类
 **/
public abstract class BaseAdapter<T, Q extends RecyclerView.ViewHolder>extends RecyclerView.Adapter<Q> {



    /**
     * Constructors and setData copy the given elements into this list, so later changes to the
     * caller's list are not seen here.
     */
    public final ArrayList<T> mData = new ArrayList<>();

    /**
     * Zero makes getItemView return an empty plain View instead of inflating a layout.
     */
    public int mItemLayoutId;

    public OnItemClickListener mItemClickListener;



    public BaseAdapter(@LayoutRes int itemLayoutId){
        mItemLayoutId = itemLayoutId;
    }

    public BaseAdapter(@LayoutRes int itemLayoutId, ArrayList<T> data){
        mItemLayoutId = itemLayoutId;
        mData.clear();
        mData.addAll(data);
    }

    @Override
    public void onBindViewHolder(@NonNull Q holder,  int position) {
        holder.itemView.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                // The position is read at click time rather than taken from the bind, since items
                // can move after binding; NO_POSITION makes the click a no-op.
                if(holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                mItemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(ArrayList<T> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public View getItemView(ViewGroup parent) {
        if (mItemLayoutId == 0) {
            return new View(parent.getContext());
        }
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return LayoutInflater.from(parent.getContext())
                .inflate(mItemLayoutId, parent, false);
    }

    /**
     * An index out of range throws from ArrayList.remove before any notification is sent.
     */
    public void removeItem(int index) {
        mData.remove(index);
        notifyItemRemoved(index);
    }

    public void addItem(@NonNull T data) {
        mData.add(data);
        // The new item is last, so its index is the size minus one.
        notifyItemInserted(mData.size() - 1);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onDelete(int position);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
