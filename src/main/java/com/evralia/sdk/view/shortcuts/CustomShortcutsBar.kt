/*
 * Shows a horizontal bar whose first item is a fixed settings entry, followed by at most mMaxCount
 * user-defined shortcut keys, and acts on taps. initView inflates the layout, fills the adapter
 * and wires the tap handler. It also registers a result launcher with the hosting DesktopActivity;
 * when the settings screen returns, the shortcut data is saved and the list is rebuilt. syncState
 * rebinds items while the bar is visible. setIsShow switches visibility and the start margin used
 * for the current orientation.
 */
package com.evralia.sdk.view.shortcuts

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.evralia_sdk_flutter.FlutterAndNativeHelper
import com.evralia.sdk.DesktopActivity
import com.evralia.sdk.R
import com.evralia.sdk.activity.ShortcutKeySettingsActivity
import com.evralia.sdk.activity.TAG
import com.evralia.sdk.activity.getString
import com.evralia.sdk.bean.ShortcutsBean
import com.evralia.sdk.config.EvraliaConfig
import com.evralia.sdk.databinding.ViewCustomShortcutsBarBinding
import com.evralia.sdk.utils.ResUtil
import com.evralia.sdk.utils.ShortcutsSendUtil
import com.evralia.sdk.utils.ShortcutsUtils
import com.evralia.sdk.view.SpaceItemDecoration
import com.welrarex.core.log.L

class CustomShortcutsBar : LinearLayout {
    private lateinit var shortcutsLauncher: ActivityResultLauncher<Intent>
    private lateinit var mShortcutsBarAdapter: ShortcutsBarAdapter;
    private lateinit var mBinding: ViewCustomShortcutsBarBinding;
    /**
     * Caps how many custom keys are shown, so the list holds at most 21 items once the settings
     * entry is added; the same value is also passed to SpaceItemDecoration.
     */
    private val mMaxCount = 20

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        // This cast throws unless the view is inflated with a DesktopActivity context, so the bar
        // can only live inside that activity.
        val activity = context as DesktopActivity
        mBinding = ViewCustomShortcutsBarBinding.inflate(
            LayoutInflater.from(context),
            this, true
        )
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        alpha = EvraliaConfig.sScreenToosBackgroundAlpha
        mShortcutsBarAdapter = ShortcutsBarAdapter(R.layout.custom_shortcuts_bar_item)

        mBinding.recyclerView.addItemDecoration(SpaceItemDecoration(mMaxCount, 0, 10))

        mBinding.recyclerView.adapter = mShortcutsBarAdapter;
        // 第一项固定为设置入口，其后为自定义快捷键
        mShortcutsBarAdapter.setData(mutableListOf(ShortcutsBean(SETTING)) + ShortcutsUtils.getDiyKeyList().take(mMaxCount))
        // Position 0 is always the settings entry. Every other position is matched by name against
        // string resources and routed to the task manager, restart or shutdown calls, or else sent
        // as a key.
        mShortcutsBarAdapter.setItemClickListener { _, position ->
            if (position == 0) {
                shortcutsLauncher.launch(
                    Intent(
                        context,
                        ShortcutKeySettingsActivity::class.java
                    )
                );
            } else {
                val data = mShortcutsBarAdapter.mData[position]
                if (data.name == getString(R.string.operation_task_manager)) {
                    FlutterAndNativeHelper.evraliaTaskManager()
                } else if (data.name == getString(R.string.device_restart)) {
                    FlutterAndNativeHelper.evraliaReStart()
                } else if (data.name == getString(R.string.shut_down)) {
                    FlutterAndNativeHelper.evraliaShutdown()
                } else {
                    ShortcutsSendUtil.sendKey(data.shortcuts)
                    // Rebinds only the tapped item, so its pressed colour matches the modifier
                    // flags that onBindViewHolder reads from ShortcutsSendUtil.
                    mShortcutsBarAdapter.notifyItemChanged(position)
                }
            }
        }


        if (context is DesktopActivity) {
            // AndroidX only allows registerForActivityResult before the activity reaches STARTED,
            // so this view must be built while the activity is being created. shortcutsLauncher
            // stays uninitialised if this is skipped, and tapping the settings entry would then
            // throw.
            shortcutsLauncher = activity.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                L.i(TAG, "onActivityResult  = ", result.resultCode)
                // Saves before refreshing, so refreshData reads the edits made in the settings
                // screen.
                ShortcutsUtils.saveData()
                refreshData()
            };
        }
    }

    /**
     * 可见时根据当前状态重新绑定数据
     */
    fun syncState() {
        // A hidden bar is not rebound; refreshing it again once it is visible picks up the current
        // modifier state.
        if (visibility != View.VISIBLE) return;
        mShortcutsBarAdapter.notifyDataSetChanged()
    }

    fun setIsShow(isShow: Boolean, horizontal: Boolean) {
        this.visibility = if (isShow) View.VISIBLE else View.GONE
        // This is null when the parent is not a ConstraintLayout, and then only visibility
        // changes. For example, horizontal=true gives a 24dp start margin and false gives 12dp.
        val layoutParams = this.layoutParams as? ConstraintLayout.LayoutParams
        if (layoutParams != null) {
            if (horizontal) {
                layoutParams.marginStart = ResUtil.dip2px(24)
            } else {
                layoutParams.marginStart = ResUtil.dip2px(12)
            }
            // Assigning the params back makes the view request a new layout, so the margin change
            // takes effect.
            this.layoutParams = layoutParams
        }
    }

    /**
     * Builds the list the same way initView does, the settings entry plus the first 20 custom
     * keys, so position 0 keeps meaning settings.
     */
    private fun refreshData() {
        mShortcutsBarAdapter.setData(mutableListOf(ShortcutsBean(SETTING)) + ShortcutsUtils.getDiyKeyList().take(mMaxCount))
    }
}

/**
 * Name of the placeholder bean placed at position 0.
 */
const val SETTING = "setting";
