/*
 * Base RecyclerView adapter that holds its rows in its own list copy, mData, and inflates each row
 * from the layout id given at construction. Subclasses build holders through getItemView and call
 * super.onBindViewHolder to get row clicks. setData, removeItem and swapItem change mData first,
 * then send the matching notify call.
 */
package com.evralia.sdk.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<T, Q : RecyclerView.ViewHolder>(private val mItemLayoutId: Int) :
    RecyclerView.Adapter<Q>() {


    constructor(itemLayoutId: Int, data: List<T>) : this(itemLayoutId) {
        mData.clear()
        mData.addAll(data)
    }

    var mData: MutableList<T> = ArrayList()
    var mItemClickListener: OnItemClickListener? = null

    /**
     * 点击事件
     */
    fun interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    override fun onBindViewHolder(holder: Q, position: Int) {
        holder.itemView.setOnClickListener {
            // The position is read when the click happens, not when the row is bound, and a click
            // on a row whose position is NO_POSITION is dropped.
            mItemClickListener?.onItemClick(holder.itemView, holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?:
            return@setOnClickListener)
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    fun setData(data: List<T>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }


    fun removeItem(position: Int) {
        mData.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, mData.size)
    }

    fun swapItem(from: Int, to: Int) {
        // Example: swapItem(1, 3) exchanges the entries at 1 and 3, then reports a move and a
        // refresh from 1 onward.
        val t = mData[from]
        mData[from] = mData[to]
        mData[to] = t
        notifyItemMoved(from, to)
        notifyItemRangeChanged(from, mData.size)
    }

    fun setItemClickListener(itemClickListener: OnItemClickListener?) {
        mItemClickListener = itemClickListener
    }

    fun getItemView(parent: ViewGroup): View {
        // A layout id of 0 yields an empty View instead of inflating a layout.
        if (mItemLayoutId == 0) {
            return View(parent.context)
        }
        return LayoutInflater.from(parent.context).inflate(mItemLayoutId, parent, false)
    }

    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
