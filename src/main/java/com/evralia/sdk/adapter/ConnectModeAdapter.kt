/*
 * Lists connect-mode names as text rows. The row whose index equals the current connect mode gets
 * an activated background and a check mark, and rows whose index exceeds the platform permission's
 * connectMode show a VIP badge.
 */
package com.evralia.sdk.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.evralia.sdk.R
import com.evralia.sdk.config.PermissionUtil
import com.evralia.sdk.config.EvraliaConfig

class ConnectModeAdapter(itemLayoutId: Int) :
    BaseRecyclerAdapter< String,ConnectModeAdapter.ConnectModeHolder>(itemLayoutId) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConnectModeHolder {
        return ConnectModeHolder(getItemView(parent!!))
    }

    override fun onBindViewHolder(holder: ConnectModeHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = mData[position]
        holder.mText.text  = item

        val platformType = PermissionUtil.getPlatformPermission().connectMode

        // Elvis binds tighter than ==, so a null current mode counts as 0; for example, with no
        // current mode only row 0 is checked.
        val bool = EvraliaConfig.sCurrentConnectMode.value?.connectMode?:0 == position

        holder.mItemLayout.isActivated = bool
        holder.mCheck.visibility = if (bool) View.VISIBLE else View.GONE
        // The VIP badge marks modes above the one the platform permission allows
        val showVip = platformType < position

        // With a connectMode of 1, rows 2 and up show the badge and rows 0 and 1 hide it.
        holder.mVipIcon.setVisibility(if (showVip) View.VISIBLE else View.GONE)

    }

    class ConnectModeHolder(itemView: View) : BaseViewHolder(itemView) {
        val mText: TextView = itemView.findViewById(R.id.text)
        val mItemLayout: ConstraintLayout = itemView.findViewById(R.id.item_layout)
        val mCheck: View = itemView.findViewById(R.id.check)
        val mVipIcon: View = itemView.findViewById(R.id.vip_icon)

    }
}
