/*
 * Shows a list of ShortcutsBean items as key tiles and mirrors modifier-key state on them. The
 * constructor copies the given list into mData, and setData swaps that content in place without
 * triggering a redraw. Each bind sets the tile width to half of the shorter screen edge minus
 * 20dp. The first item uses a separate long-text layout. Fn, Win/Command, Ctrl/Control, Shift and
 * Alt/Option tiles read static press flags on ShortcutsSendUtil to choose their pressed state and
 * text colour. No click handling is set up here.
 */
package com.evralia.sdk.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.evralia.sdk.R
import com.evralia.sdk.activity.isTrue
import com.evralia.sdk.bean.ShortcutsBean
import com.evralia.sdk.utils.ResUtil
import com.evralia.sdk.utils.ShortcutsSendUtil
import com.welrarex.core.util.DisplayUtil

import kotlin.math.min

class MyDiyKeyAdapter(data: List<ShortcutsBean>?, private val mContext: Context) :
    RecyclerView.Adapter<MyDiyKeyAdapter.ViewHolder>() {
    /**
     * This is the adapter's own copy, filled in init and refilled by setData, so later changes to
     * the caller's list are not seen.
     */
    private val mData: MutableList<ShortcutsBean>
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_desktop_diykey_item, parent, false)
        return ViewHolder(layoutView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Holders are recycled, so both text views are reset here. Otherwise a holder last bound
        // at position 0 would keep the long-text layout.
        holder.mLongTextLin.visibility = View.GONE
        holder.mTextView.visibility = View.VISIBLE
        val shortcutsBean: ShortcutsBean = mData[position]
        holder.mTextView.text = shortcutsBean.showName()
        //调整item宽度
        val params = holder.itemBg.layoutParams
        // The width comes from the shorter edge, so it stays the same in both orientations. For
        // example, on a 1080x2340 screen where 20dp converts to 60px, the width is (1080 - 60) / 2
        // = 510px.
        val minEdge = min(DisplayUtil.getScreenWidth(mContext).toDouble(), DisplayUtil.getScreenHeight(mContext).toDouble())
        val width = (((minEdge - DisplayUtil.dip2px(mContext, 20f)) / 2)
            .toInt())
        params.width = width
        holder.itemBg.layoutParams = params
        // This clears any pressed state a recycled background may still carry.
        holder.itemBg.isPressed = false
        // Only position 0 swaps to the long-text views. The modifier highlighting below still
        // applies to mTextView.
        if (position == 0) {
            holder.mLongTextLin.visibility = View.VISIBLE
            holder.mTextView.visibility = View.GONE
            holder.mLongTextView.text = shortcutsBean.showName()
        }
        var isSend: Boolean
        // Matching is exact and case-sensitive. "Win" and "Command" share sIsWinPress,
        // "Ctrl"/"Control" share sIsCtrlPress, and "Alt"/"Option" share sIsAltPress. A true flag
        // sets pressed plus the highlight colour; otherwise the default colour is used.
        when (shortcutsBean.shortcuts) {
            "Fn" -> {
                isSend=ShortcutsSendUtil.sIsFnPress.isTrue()
                holder.mTextView.isPressed = isSend
                holder.mTextView.setTextColor(
                    if (isSend)
                    ResUtil.getColor(R.color.color_445FFF_40c259) else ResUtil.getColor(R.color.color_1D2129))
            }
            "Win" -> {
                isSend=ShortcutsSendUtil.sIsWinPress.isTrue()
                holder.mTextView.isPressed=isSend
                holder.mTextView.setTextColor(
                    if (isSend)
                    ResUtil.getColor(R.color.color_445FFF_40c259) else ResUtil.getColor(R.color.color_1D2129));
            }
            "Command"->{
                isSend=ShortcutsSendUtil.sIsWinPress.isTrue()
                holder.mTextView.isPressed=isSend
                holder.mTextView.setTextColor(if(isSend)
                    ResUtil.getColor(R.color.color_445FFF_40c259) else ResUtil.getColor(R.color.color_1D2129));
            }
            "Ctrl","Control"->{
                isSend=ShortcutsSendUtil.sIsCtrlPress.isTrue()
                holder.mTextView.isPressed=isSend
                holder.mTextView.setTextColor(if(isSend)
                    ResUtil.getColor(R.color.color_445FFF_40c259) else ResUtil.getColor(R.color.color_1D2129));
            }
            "Shift"->{
                isSend=ShortcutsSendUtil.sIsShiftPress.isTrue()
                holder.mTextView.isPressed=isSend
                holder.mTextView.setTextColor(if(isSend)
                    ResUtil.getColor(R.color.color_445FFF_40c259) else ResUtil.getColor(R.color.color_1D2129));
            }
            "Alt","Option"->{
                isSend=ShortcutsSendUtil.sIsAltPress.isTrue()
                holder.mTextView.isPressed=isSend
                holder.mTextView.setTextColor(if(isSend)
                    ResUtil.getColor(R.color.color_445FFF_40c259) else ResUtil.getColor(R.color.color_1D2129));
            }
            else->{
                // Every other key is reset to unpressed and the default colour, because a recycled
                // view may still hold a modifier highlight.
                holder.mTextView.isPressed=false
                holder.mTextView.setTextColor(ResUtil.getColor(R.color.color_1D2129));
            }
        }

    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * The list is cleared before the null check. Passing null therefore throws and leaves mData
     * empty.
     */
    fun setData(keyData: List<ShortcutsBean>?) {
        mData.clear()
        mData.addAll(keyData!!)
    }

    /**
     * The four child views are looked up once per holder, so binding does no findViewById calls.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mTextView :TextView
        val mLongTextView :TextView
        val itemBg :ConstraintLayout
        val mLongTextLin :LinearLayout
         init{
            mTextView = itemView.findViewById(R.id.layout_desktop_diykey_item_tv)
            mLongTextView = itemView.findViewById(R.id.layout_desktop_diykey_item_copy_tv)
            itemBg = itemView.findViewById(R.id.layout_desktop_shortcutkey_item_bg)
            mLongTextLin = itemView.findViewById(R.id.layout_desktop_diykey_item_copy_lin)

        }
    }

    /**
     * A null data argument throws here, during construction.
     */
    init {
        mData = ArrayList()
        mData.addAll(data!!)
    }
}
