/*
 * Binds ShortcutsBean items to a horizontal list. Position 0 shows a settings icon in place of
 * text, and every other item shows its display name. When an item's shortcuts value names a
 * modifier key, its pressed state and text colour follow the matching flag in ShortcutsSendUtil;
 * any other value is set back to unpressed with the default colour. Holders are recycled, so each
 * bind first restores visibility and then sets pressed state and colour on every path, which keeps
 * state from an earlier item from carrying over.
 */
package com.evralia.sdk.view.shortcuts

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evralia.sdk.R
import com.evralia.sdk.activity.isTrue
import com.evralia.sdk.adapter.BaseRecyclerAdapter
import com.evralia.sdk.bean.ShortcutsBean
import com.evralia.sdk.utils.ResUtil
import com.evralia.sdk.utils.ShortcutsSendUtil

class ShortcutsBarAdapter : BaseRecyclerAdapter<ShortcutsBean, ShortcutsBarAdapter.ShortcutsViewHolder> {
    constructor(itemLayoutId: Int) : super(itemLayoutId)

    constructor(itemLayoutId: Int, data: MutableList<ShortcutsBean>) : super(itemLayoutId, data)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortcutsViewHolder {
        return ShortcutsViewHolder(getItemView(parent))
    }

    override fun onBindViewHolder(holder: ShortcutsViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val data = mData[position]
        holder.textView.text = data.showName()
        // Reset both views before the position check, because a recycled holder may last have
        // shown the settings item.
        holder.textView.visibility = View.VISIBLE
        holder.settingIcon.visibility = View.GONE
        if (position == 0) {
            holder.settingIcon.visibility = View.VISIBLE
            holder.textView.visibility = View.GONE
        }

        // The match is exact and case-sensitive on the shortcuts string. For example, "Ctrl" with
        // sIsCtrlPress true is drawn pressed in color_445FFF_40c259, while "ctrl" falls to the
        // else branch.
        when (data.shortcuts) {
            "Shift" -> {
                holder.textView.isPressed = ShortcutsSendUtil.sIsShiftPress.isTrue()
                holder.textView.setTextColor(
                    if (ShortcutsSendUtil.sIsShiftPress.isTrue()) {
                        ResUtil.getColor(R.color.color_445FFF_40c259);
                    } else {
                        ResUtil.getColor(R.color.color_1D2129)
                    }
                )
            }

            "Control", "Ctrl" -> {
                holder.textView.isPressed = ShortcutsSendUtil.sIsCtrlPress.isTrue()
                holder.textView.setTextColor(
                    if (ShortcutsSendUtil.sIsCtrlPress.isTrue()) {
                        ResUtil.getColor(R.color.color_445FFF_40c259);
                    } else {
                        ResUtil.getColor(R.color.color_1D2129)
                    }
                )
            }

            "Option", "Alt" -> {
                holder.textView.isPressed = ShortcutsSendUtil.sIsAltPress.isTrue()
                holder.textView.setTextColor(
                    if (ShortcutsSendUtil.sIsAltPress.isTrue()) {
                        ResUtil.getColor(R.color.color_445FFF_40c259);
                    } else {
                        ResUtil.getColor(R.color.color_1D2129)
                    }
                )
            }

            "Command" -> {
                holder.textView.isPressed = ShortcutsSendUtil.sIsWinPress.isTrue()
                holder.textView.setTextColor(
                    if (ShortcutsSendUtil.sIsWinPress.isTrue()) {
                        ResUtil.getColor(R.color.color_445FFF_40c259);
                    } else {
                        ResUtil.getColor(R.color.color_1D2129)
                    }
                )
            }

            "Fn" -> {
                holder.textView.isPressed = ShortcutsSendUtil.sIsFnPress.isTrue()
                holder.textView.setTextColor(
                    if (ShortcutsSendUtil.sIsFnPress.isTrue()) {
                        ResUtil.getColor(R.color.color_445FFF_40c259);
                    } else {
                        ResUtil.getColor(R.color.color_1D2129)
                    }
                )
            }

            "Win" -> {
                holder.textView.isPressed = ShortcutsSendUtil.sIsWinPress.isTrue()
                holder.textView.setTextColor(
                    if (ShortcutsSendUtil.sIsWinPress.isTrue()) {
                        ResUtil.getColor(R.color.color_445FFF_40c259);
                    } else {
                        ResUtil.getColor(R.color.color_1D2129)
                    }
                )
            }

            else -> {
                // Clears any pressed look left on a recycled holder that last showed a modifier
                // key.
                holder.textView.isPressed = false
                holder.textView.setTextColor(ResUtil.getColor(R.color.color_1D2129))
            }
        }
    }

    /**
     * Looks up both child views once, when the holder is created, so binding does no view
     * searches.
     */
    class ShortcutsViewHolder(itemView: View) : BaseRecyclerAdapter.BaseViewHolder(itemView) {
        var textView: TextView
        var settingIcon: ImageView

        init {
            textView = itemView.findViewById(R.id.text)
            settingIcon = itemView.findViewById(R.id.setting_icon)
        }
    }
}
