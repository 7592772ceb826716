/*
 * Binds ShortcutsBean items to a single TextView per row. It relies on BaseRecyclerAdapter for the
 * item layout (through getItemView) and for the mData list. The label is the bean's name, or its
 * shortcuts string when the name is empty.
 */
package com.evralia.sdk.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evralia.sdk.R
import com.evralia.sdk.bean.ShortcutsBean

class ShortcutKeyAdapter : BaseRecyclerAdapter<ShortcutsBean, ShortcutKeyAdapter.ViewHolder> {
    constructor(itemLayoutId: Int) : super(itemLayoutId) {}
    constructor(itemLayoutId: Int, data: List<ShortcutsBean>) : super(itemLayoutId, data) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(getItemView(parent))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val shortcutsBean = mData[position]
        // An empty name falls back to the raw shortcuts string, so the tile is never left blank
        // for a bean that has a shortcut.
        if (shortcutsBean.name.isEmpty()) {
            holder.mTextView.text = shortcutsBean.shortcuts
        } else {
            holder.mTextView.text = shortcutsBean.name
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mTextView: TextView = itemView.findViewById(R.id.layout_desktop_shortcutkey_item_tv)
    }
}
