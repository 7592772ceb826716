/*
 * Shows a bubble popup that lists four connection modes and switches the active mode when the user
 * taps one. Construction inflates the layout into the popup's view, fills a string list and binds
 * it to a RecyclerView adapter. A tap on the mode already held in
 * EvraliaConfig.sCurrentConnectMode does nothing. Modes 0 and 1 switch at once, while 2 and 3 go
 * through ChangeModeDialog, and modes 1 to 3 first check the platform permission level. An
 * observer on the current mode redraws the list only while the popup is showing.
 */
package com.evralia.sdk.view.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalbero.sdk.cn.config.RayConfig
import com.evralia.sdk.R
import com.evralia.sdk.adapter.ConnectModeAdapter
import com.evralia.sdk.bean.ConnectMode
import com.evralia.sdk.config.PermissionUtil
import com.evralia.sdk.config.EvraliaConfig
import com.evralia.sdk.databinding.LayoutConnectModeBinding
import com.evralia.sdk.dialog.ChangeModeDialog
import com.evralia.sdk.utils.ResUtil
import com.evralia.sdk.utils.ToastUtils
import com.evralia.sdk.utils.Utils
import com.evralia.sdk.view.bubble.BubblePopupWindow

class ConnectModeView(context: Context) : BubblePopupWindow(context) {

    private lateinit var mConnectModeBinding: LayoutConnectModeBinding
    private lateinit var mConnectModeAdapter: ConnectModeAdapter
    /**
     * The list index doubles as the mode number: positions 0 to 3 are compared with connectMode
     * and passed on as the mode to apply.
     */
    private lateinit var mConnectModeListData: ArrayList<String>

    init {
        initView()
    }

    private fun initView() {
        // Inflating with attach set to true adds the layout as a child of mView, so mView must be
        // a ViewGroup or the cast throws.
        mConnectModeBinding =
            LayoutConnectModeBinding.inflate(
                LayoutInflater.from(mContext),
                mView as ViewGroup,
                true
            )
        mConnectModeBinding.controller = this

        showConnectMode()
    }

    private fun showConnectMode() {
        mConnectModeAdapter = ConnectModeAdapter(R.layout.layout_quality_menu_item)
        mConnectModeListData = arrayListOf()
        initData()
        mConnectModeAdapter.setData(mConnectModeListData)
        mConnectModeBinding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        mConnectModeBinding.recyclerView.adapter = mConnectModeAdapter
        mConnectModeAdapter.setItemClickListener { _: View?, position: Int ->
            if ((EvraliaConfig.sCurrentConnectMode.value?.connectMode ?: 0) != position) {
                // The permission acts as a level: position n needs a permission of at least n. For
                // example, a permission of 2 unlocks modes 1 and 2, but tapping mode 3 shows the
                // no-pro dialog.
                val permission = PermissionUtil.getPlatformPermission().connectMode
                when (position) {
                    0 -> {
                        Utils.changeConnectMode(0)
                        // Modes 0 and 1 both clear the 3D cursor flag, record settings and turn
                        // the three-mouse switch off. Mode 0 changes the mode first, while mode 1
                        // changes it last.
                        RayConfig.sIs3DCursorMode = false
                        Utils.recordUserConnectSettings()
                        Utils.switchThreeMouse(false)
                        // Setting the unchanged list again makes the adapter redraw its rows after
                        // the mode change.
                        mConnectModeAdapter.setData(mConnectModeListData)
                        ToastUtils.showToast(R.string.change_mode_success)
                    }
                    1 -> {
                        if (permission < 1) {
                            mActivity.showNoProDialog(
                                R.string.connect_mode_office,
                                R.string.connect_mode_office_msg, null, true
                            )
                        } else {
                            RayConfig.sIs3DCursorMode = false
                            Utils.recordUserConnectSettings()
                            Utils.switchThreeMouse(false)
                            Utils.changeConnectMode(1)
                            mConnectModeAdapter.setData(mConnectModeListData)
                            ToastUtils.showToast(R.string.change_mode_success)
                        }
                    }
                    2 -> {
                        if (permission < 2) {
                            mActivity.showNoProDialog(
                                R.string.connect_mode_game,
                                R.string.connect_mode_game_msg, null, false
                            )
                        } else {
                            // The mode is not applied here. ChangeModeDialog receives the mode
                            // number, and whether the switch happens depends on that dialog.
                            openDoubleCheck(2)
                        }
                    }
                    3 -> {
                        if (permission < 3) {
                            mActivity.showNoProDialog(
                                R.string.connect_mode_high_performance,
                                R.string.connect_mode_high_performance_msg, null, false
                            )
                        } else {
                            openDoubleCheck(3)
                        }
                    }
                    else -> {
                        // This branch runs only if the adapter reports a position above 3.
                        mConnectModeAdapter.setData(mConnectModeListData)
                        ToastUtils.showToast(R.string.change_mode_success)
                    }
                }
            }
        }

        // The observer is registered once per popup and is tied to the activity's lifecycle, so
        // mActivity must be a LifecycleOwner for the cast to succeed.
        EvraliaConfig.sCurrentConnectMode.observe(mActivity as LifecycleOwner, { _: ConnectMode? ->
            if (!isShowing) return@observe
            mConnectModeAdapter.notifyDataSetChanged()
        })
    }

    /**
     * 打开连接模式 需要二次确认
     */
    private fun openDoubleCheck(connectMode: Int) {
        ChangeModeDialog(mActivity).apply {
            // Only mode 2 gets the game texts. Any other value gets the high-performance texts.
            if (connectMode == 2) {
                show(
                    R.string.open_game_mode,
                    R.string.open_game_mode_msg,
                    connectMode
                )
            } else {
                show(
                    R.string.open_high_performance_mode,
                    R.string.open_high_performance_mode_msg,
                    connectMode
                )
            }
        }
    }

    private fun initData() {
        // Clearing first keeps the list at exactly four entries if this method runs again.
        mConnectModeListData.clear()
        mConnectModeListData.add(ResUtil.getString(R.string.connect_mode_normal))
        mConnectModeListData.add(ResUtil.getString(R.string.connect_mode_office))
        mConnectModeListData.add(ResUtil.getString(R.string.connect_mode_game))
        mConnectModeListData.add(ResUtil.getString(R.string.connect_mode_high_performance))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.close, R.id.custom_close -> this.dismiss()
        }
    }

    override fun refreshData() {
        // Redraws the existing rows without rebuilding the list.
        mConnectModeAdapter.notifyDataSetChanged()
    }
}
