package com.evralia.sdk.ui.shortcutsadd

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalbero.sdk.cn.config.ServerType
import com.evralia.sdk.R
import com.evralia.sdk.activity.BaseActivity
import com.evralia.sdk.activity.contentView
import com.evralia.sdk.activity.isTrue
import com.evralia.sdk.adapter.MyCustomKeyAdapter
import com.evralia.sdk.bean.ShortcutsBean
import com.evralia.sdk.databinding.ActivityShortcutsAddBinding
import com.evralia.sdk.utils.ShortcutsUtils

/**
 * Builds one shortcut, either from picked keys (plus the typed "input" key) or from one system
 * operation, and stores it for the server type passed as "currentServerType" (a ServerType ordinal).
 */
class ShortcutsAddActivity : BaseActivity(), View.OnClickListener {

    private val mBinding: ActivityShortcutsAddBinding by contentView(R.layout.activity_shortcuts_add)
    private lateinit var mViewModel: ShortcutsAddViewModel
    private val mKeyAdapter = MyCustomKeyAdapter()
    private val mSelectedAdapter = ShortcutsSelectedAdapter(R.layout.item_shortcuts_selected)
    private val mSelectedKeys = mutableListOf<ShortcutsBean>()
    private var mServerType = ServerType.WIN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this).get(ShortcutsAddViewModel::class.java)
        mBinding.activity = this
        mBinding.viewModel = mViewModel
        mServerType = ServerType.values()[intent.getIntExtra("currentServerType", ServerType.WIN.ordinal)]
        mBinding.keyRecyclerView.adapter = mKeyAdapter
        mBinding.selectedList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.selectedList.adapter = mSelectedAdapter
        mKeyAdapter.setItemClickListener { _, position -> onKeyClick(position) }
        // A tap on a chosen key (or on the "+" after it) takes that key out again
        mSelectedAdapter.setItemClickListener { _, position ->
            mKeyAdapter.removeSelectedItem(mSelectedKeys.removeAt(position))
            mSelectedAdapter.setData(mSelectedKeys)
        }
        mBinding.switchKeyType.check(if (mViewModel.isShowKey.isTrue()) R.id.type_key else R.id.type_operation)
        mBinding.switchKeyType.setOnCheckedChangeListener { _, checkedId ->
            mViewModel.isShowKey.value = checkedId == R.id.type_key
        }
        mViewModel.isShowKey.observe(this) { isShowKey -> showKeyList(isShowKey == true) }
    }

    private fun showKeyList(isShowKey: Boolean) {
        mBinding.typeKey.setBackgroundResource(if (isShowKey) R.drawable.bg_switch_server_type else 0)
        mBinding.typeOperation.setBackgroundResource(if (isShowKey) 0 else R.drawable.bg_switch_server_type)
        val data = mutableListOf<ShortcutsBean>()
        val isWin = mServerType == ServerType.WIN
        if (isShowKey) {
            if (isWin) ShortcutsUtils.getWinCustomKeyList(data) else ShortcutsUtils.getMacCustomKeyList(data)
        } else {
            if (isWin) ShortcutsUtils.getWinOperationList(data) else ShortcutsUtils.getMacOperationList(data)
        }
        mBinding.keyRecyclerView.layoutManager = GridLayoutManager(this, if (isShowKey) 5 else 3)
        mSelectedKeys.clear()
        mSelectedAdapter.setData(mSelectedKeys)
        mKeyAdapter.setData(data)
        mKeyAdapter.setSelectedList(mSelectedKeys)
    }

    /**
     * Keys toggle in and out of the combination; an operation replaces the whole choice. The
     * "input" cell has no key of its own: its text is read on confirm.
     */
    private fun onKeyClick(position: Int) {
        val bean = mKeyAdapter.mData[position]
        if (bean.shortcuts.isEmpty()) return
        if (!mViewModel.isShowKey.isTrue()) {
            mSelectedKeys.clear()
            mSelectedKeys.add(bean)
            mKeyAdapter.setSelectedList(mSelectedKeys)
        } else if (mSelectedKeys.remove(bean)) {
            mKeyAdapter.removeSelectedItem(bean)
        } else {
            mSelectedKeys.add(bean)
            mKeyAdapter.addSelectedItem(position)
        }
        mSelectedAdapter.setData(mSelectedKeys)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.customize_back_iv, R.id.customize_layout_fram -> finish()

            R.id.confirm -> {
                val isKey = mViewModel.isShowKey.isTrue()
                val keys = ArrayList(mSelectedKeys)
                val input = mKeyAdapter.mEditText?.text?.toString()?.trim() ?: ""
                if (isKey && input.isNotEmpty()) keys.add(ShortcutsBean(input, isFromInput = true))
                if (keys.isEmpty()) return
                val name = mBinding.nameEditText.text.toString().trim()
                val bean = ShortcutsBean(
                    keys.joinToString("+") { it.shortcuts },
                    name.ifEmpty { keys[0].name },
                    if (isKey) ShortcutsBean.TYPE_CUSTOM_KEY else ShortcutsBean.TYPE_SYSTEM_OPERATION,
                    keys.any { it.isFromInput }
                )
                ShortcutsUtils.addShortcutsItem(bean, mServerType)
                setResult(RESULT_OK)
                finish()
            }
        }
    }
}
