/*
 * Lets the user view, delete, reorder and reset the custom shortcut key lists, with one list per
 * server type chosen by the Windows switch. The shared mData list is loaded from ShortcutsUtils
 * for mServerType and handed to the adapter. Each swipe delete or drag swap edits mData and the
 * adapter in step, then saves the whole list back for the same type. Adding happens in
 * ShortcutsAddActivity, which is launched with the type's ordinal; an OK result reloads the list.
 */
package com.evralia.sdk.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalbero.sdk.cn.config.ServerType
import com.evralia.sdk.R
import com.evralia.sdk.adapter.ShortcutKeyAdapter
import com.evralia.sdk.bean.ShortcutsBean
import com.evralia.sdk.databinding.ActivityShortcutKeySettingsBinding
import com.evralia.sdk.dialog.CommonTowBtnDialog
import com.evralia.sdk.ui.shortcutsadd.ShortcutsAddActivity
import com.evralia.sdk.utils.ResUtil
import com.evralia.sdk.utils.ShortcutsUtils
import com.welrarex.core.log.L
import com.welrarex.core.util.DisplayUtil
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener
import java.util.Collections

/**
 *快捷组合键展示/添加/删除/排序界面
 */
class ShortcutKeySettingsActivity : BaseActivity(), View.OnClickListener {

    companion object {
        const val TAG = "ShortcutKeySettingsActivity"
    }

    /**
     * The delegate inflates the layout on first access, so the first read in onCreate is what sets
     * the content view.
     */
    private val mBinding: ActivityShortcutKeySettingsBinding by contentView(R.layout.activity_shortcut_key_settings)
    private lateinit var mResultLauncher: ActivityResultLauncher<Intent>
    lateinit var mShortcutKeyAdapter: ShortcutKeyAdapter
    /**
     * The same list instance goes to the adapter and is saved after each edit, so positions in it
     * must match adapter positions.
     */
    val mData: MutableList<ShortcutsBean> = ArrayList()
    private val mCommonTowBtnDialog by lazy { CommonTowBtnDialog(this) }
    /**
     * Chooses which stored list is shown and saved; initView overwrites this default from the
     * configured server type.
     */
    private var mServerType = ServerType.WIN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.activity = this
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initView()
        // Registered during onCreate, because the activity result API requires registration before
        // the activity is started.
        mResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    L.i(this.TAG, "refresh data")
                    refreshList()
                }
            }
    }

    private fun initView() {
        // The switch state is set before its listener is attached, so this first value does not
        // trigger a reload; refreshList below loads the list once instead.
        mBinding.typeWin.isChecked = !isMac
        mServerType = if (isMac) ServerType.MAC else ServerType.WIN
        initRecyclerView()
        refreshList()
        mBinding.typeWin.setOnCheckedChangeListener { _, isChecked ->
            changeChecked(isChecked)
            mServerType = if (isChecked) ServerType.WIN else ServerType.MAC
            refreshList()
        }
        // The backgrounds are applied by hand here because the listener was not yet attached when
        // the switch's initial state was set.
        changeChecked(!isMac)
    }

    private fun changeChecked(isCheckedWin: Boolean) {
        if (isCheckedWin) {
            mBinding.typeWin.setBackgroundResource(R.drawable.bg_switch_server_type)
            mBinding.typeMac.background = null
        } else {
            mBinding.typeWin.background = null
            mBinding.typeMac.setBackgroundResource(R.drawable.bg_switch_server_type)
        }
    }

    /**
     * Clears and refills the shared list instead of replacing it, which keeps the adapter bound to
     * the same instance; the adapter must already exist, so initRecyclerView has to run first.
     */
    private fun refreshList() {
        mData.clear()
        mData.addAll(ShortcutsUtils.getDiyKeyList(mServerType))
        mShortcutKeyAdapter.setData(mData)
    }

    private fun initRecyclerView() {
        mShortcutKeyAdapter = ShortcutKeyAdapter(R.layout.layout_desktop_shortcutkey_item, mData)
        mBinding.recyclerView.setLongPressDragEnabled(true) // 长按拖拽
        mBinding.recyclerView.setItemViewSwipeEnabled(false)
        //侧滑菜单
        mBinding.recyclerView.setSwipeMenuCreator { leftMenu, rightMenu, _ ->
            val deleteItem = SwipeMenuItem(mActivity)
            deleteItem.apply {
                setBackgroundColor(ResUtil.getColor(R.color.evralia_desktop_delete_short))
                setText(R.string.evralia_desktop_delete)
                setTextColorResource(com.evralia.sdk.R.color.white)
                setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                setWidth(DisplayUtil.dip2px(this@ShortcutKeySettingsActivity, 70f))
            }
            rightMenu.addMenuItem(deleteItem) // 添加菜单到右侧。
        }
        mBinding.recyclerView.setOnItemMenuClickListener(OnItemMenuClickListener { menuBridge, position ->
            // 先关闭菜单
            menuBridge.closeMenu()
            // Removes the item at the same position from mData and the adapter, then saves the
            // shortened list for the current type.
            mData.removeAt(position)
            mShortcutKeyAdapter.removeItem(position)
            ShortcutsUtils.setDiyKeyList(mData, mServerType)
        })
        //长按拖拽
        mBinding.recyclerView.setOnItemMoveListener(object : OnItemMoveListener {
            override fun onItemMove(
                srcHolder: RecyclerView.ViewHolder,
                targetHolder: RecyclerView.ViewHolder
            ): Boolean {
                // Swaps the two positions in both mData and the adapter and saves at once, so
                // every move reported during a drag is stored.
                val fromPosition: Int = srcHolder.adapterPosition
                val toPosition: Int = targetHolder.adapterPosition
                Collections.swap(mData, fromPosition, toPosition)
                mShortcutKeyAdapter.swapItem(fromPosition, toPosition)
                ShortcutsUtils.setDiyKeyList(mData, mServerType)
                return true
            }

            override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder) {
            }
        })
        // 拖拽滑动监听
        mBinding.recyclerView.setOnItemStateChangedListener { viewHolder, actionState ->
            when (actionState) {
                // Restores the normal size when the drag ends; the 1.05 scale below marks the item
                // that is being dragged.
                ItemTouchHelper.ACTION_STATE_IDLE -> {
                    viewHolder.itemView.scaleX = 1f
                    viewHolder.itemView.scaleY = 1f
                }

                ItemTouchHelper.ACTION_STATE_DRAG -> {
                    viewHolder.itemView.scaleX = 1.05f
                    viewHolder.itemView.scaleY = 1.05f
                }
            }
        }
        val manager = LinearLayoutManager(this)
        mBinding.recyclerView.layoutManager = manager
        mBinding.recyclerView.adapter = mShortcutKeyAdapter
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_iv -> finish()

            R.id.evralia_desktop_reset_default_tv -> {
                //恢复默认
                mCommonTowBtnDialog.setConfirmClickListener {
                    ShortcutsUtils.resetShortsCuts(mServerType)
                    refreshList()
                }
                mCommonTowBtnDialog.show(
                    R.string.evralia_desktop_restore,
                    R.string.notice
                )
            }

            R.id.add -> {
                //跳转添加快捷组合键界面
                val intent = Intent(mActivity, ShortcutsAddActivity::class.java)
                    .putExtra("currentServerType", mServerType.ordinal)
                mResultLauncher.launch(intent)
            }
        }
    }
}
