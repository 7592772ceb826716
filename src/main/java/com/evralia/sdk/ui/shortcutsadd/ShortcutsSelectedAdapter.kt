/*
 * Binds a list of ShortcutsBean items into rows that show each item's shortcuts text and an add
 * button. The base adapter supplies the item layout, the data list and the click listener.
 */
package com.evralia.sdk.ui.shortcutsadd

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evralia.sdk.R
import com.evralia.sdk.adapter.BaseRecyclerAdapter
import com.evralia.sdk.bean.ShortcutsBean

class ShortcutsSelectedAdapter : BaseRecyclerAdapter<ShortcutsBean, ShortcutsSelectedAdapter.ViewHolder> {

    constructor(itemLayoutId: Int) : super(itemLayoutId)

    constructor(itemLayoutId: Int, data: List<ShortcutsBean>) : super(itemLayoutId, data)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(getItemView(parent))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // mData comes from the base adapter; its shortcuts text fills the row.
        holder.mText.text = mData[position].shortcuts
        // The add button is hidden on the last item
        holder.mAdd.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
        // The click reports the row's itemView and the position captured at bind time, not the add
        // button itself.
        holder.mAdd.setOnClickListener {
            mItemClickListener?.onItemClick(holder.itemView, position) }

    }

    /**
     * Both views are looked up once when the holder is created and reused on every bind.
     */
    class ViewHolder(itemView: View) : BaseRecyclerAdapter.BaseViewHolder(itemView) {
        val mText = itemView.findViewById<TextView>(R.id.text)
        val mAdd = itemView.findViewById<TextView>(R.id.add)
    }

}
