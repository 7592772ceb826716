/*
 * Shows shortcut keys from a fixed item layout, drawing each key by its showName: the four
 * direction names get arrow images, Capslock gets a two-line label, input gets an editable field,
 * and any other name is shown as text. A separate selection list controls which rows are
 * highlighted. setSelectedList replaces that list and redraws every row, while addSelectedItem and
 * removeSelectedItem update a single row. The EditText of the most recently bound input row is
 * exposed through mEditText.
 */
package com.evralia.sdk.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.evralia.sdk.R
import com.evralia.sdk.bean.ShortcutsBean
import com.evralia.sdk.utils.ResUtil
import com.welrarex.core.log.L

class MyCustomKeyAdapter :
    BaseRecyclerAdapter<ShortcutsBean, MyCustomKeyAdapter.ViewHolder>(R.layout.layout_desktop_diykey_customize_item) {
    private lateinit var mContext: Context
    private val  mSelectedList:MutableList<ShortcutsBean> = ArrayList()
    var mEditText: EditText?=null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        return ViewHolder(getItemView(parent!!))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Reset on every bind because holders are recycled: a holder last used for an input row
        // would otherwise keep its field visible.
        holder.mEditText.visibility = View.GONE
        val shortcutsBean: ShortcutsBean = mData[position]
        when (shortcutsBean.showName()) {
            "top" -> {
                holder.mTextView.visibility =
                    View.INVISIBLE
                holder.mImageView.visibility =
                    View.VISIBLE
                holder.mImageView.setBackgroundResource(R.mipmap.evralia_desktop_customize_top_icon)
            }
            "down" -> {
                holder.mTextView.visibility =
                    View.INVISIBLE
                holder.mImageView.visibility =
                    View.VISIBLE
                holder.mImageView.setBackgroundResource(R.mipmap.customize_down_icon)
            }
            "left" -> {
                holder.mTextView.visibility =
                    View.INVISIBLE
                holder.mImageView.visibility =
                    View.VISIBLE
                holder.mImageView.setBackgroundResource(R.mipmap.customize_left_icon)
            }
            "right" -> {
                holder.mTextView.visibility =
                    View.INVISIBLE
                holder.mImageView.visibility =
                    View.VISIBLE
                holder.mImageView.setBackgroundResource(R.mipmap.customize_right_icon)
            }
            "Capslock" -> {
                // The label is split over two lines here instead of showing showName directly.
                holder.mTextView.text = "Caps\nlock"
                holder.mTextView.visibility =
                    View.VISIBLE
                holder.mImageView.visibility = View.INVISIBLE
            }
            "input" -> {
                // Overwritten each time an input row is bound, so with several such rows it refers
                // to the last one bound.
                mEditText = holder.mEditText
                holder.mTextView.visibility = View.INVISIBLE
                holder.mImageView.visibility = View.INVISIBLE
                holder.mEditText.visibility =
                    View.VISIBLE
            }
            else -> {
                holder.mTextView.text = shortcutsBean.showName()
                holder.mTextView.visibility =
                    View.VISIBLE
                holder.mImageView.visibility =
                    View.INVISIBLE
            }
        }
        // Membership uses contains, so selection follows ShortcutsBean's equals, not the row
        // index.
        if(mSelectedList.contains(shortcutsBean)){
           holder.mTextView.setTextColor(ResUtil.getColor(R.color.color_445FFF_40c259))
           holder.mBg.isSelected = true
        }else{
            holder.mTextView.setTextColor(ResUtil.getColor(R.color.color_1D2129))
            holder.mBg.isSelected = false
        }
        L.i("onBindViewHolder$position")
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    fun setSelectedList(selectedList:List<ShortcutsBean>){
        mSelectedList.clear()
        mSelectedList.addAll(selectedList)
        notifyDataSetChanged()
    }

    fun addSelectedItem(position: Int){
        // The same item can be added twice; a single removeSelectedItem then removes only one
        // copy, leaving the row still highlighted.
        mSelectedList.add(mData[position])
        this.notifyItemChanged(position)
    }
    fun removeSelectedItem(item:ShortcutsBean){
        mSelectedList.remove(item)
        // The row is found with indexOf, so it is the first row whose item equals the removed one.
        this.notifyItemChanged(mData.indexOf(item))
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val mTextView: TextView = itemView.findViewById(R.id.layout_desktop_diykey_item_tv)
        val mImageView: ImageView = itemView.findViewById(R.id.layout_desktop_diykey_item_iv)
        val mBg: ConstraintLayout = itemView.findViewById(R.id.layout_desktop_customize_item_bg)
        val mEditText: EditText = itemView.findViewById(R.id.input_key_edit_text)
    }
}
