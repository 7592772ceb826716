/*
 * Shows a full-screen bubble popup that guides the user between a pointer mode and a touch mode.
 * Construction inflates the layout into the popup's view and wires a two-page pager whose in-page
 * buttons move between pages. show() sizes and displays the window, sets the tab row's top margin
 * by orientation and device type, selects the tab matching RayConfig.isTouchType, and then loads
 * orientation-specific images. The tab handlers swap which content is visible and restyle both
 * tabs, while close dismisses the popup.
 */
package com.evralia.sdk.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalbero.sdk.cn.config.RayConfig
import com.evralia.sdk.R
import com.evralia.sdk.adapter.ItemTouchModeTipsAdapter
import com.evralia.sdk.databinding.LayoutGuideOperationBinding
import com.evralia.sdk.utils.ResUtil
import com.evralia.sdk.utils.Utils
import com.evralia.sdk.view.bubble.BubblePopupWindow
import com.welrarex.core.util.DisplayUtil

/**
 *
 * @Desc 操作向导界面
 *
 */
class GuideOperationView(context: Context) : BubblePopupWindow(context), View.OnClickListener {

    private lateinit var mBinding: LayoutGuideOperationBinding
    private lateinit var mTipsAdapter: ItemTouchModeTipsAdapter

    init {
        initView()
    }

    private fun initView() {
        // Inflates with attachToRoot true, so the layout becomes a child of the popup's mView,
        // cast to a nullable ViewGroup.
        mBinding = LayoutGuideOperationBinding.inflate(LayoutInflater.from(mContext), mView as ViewGroup?, true)
        // Exposes this instance to the layout through the binding's view variable.
        mBinding.view = this
        mTipsAdapter = ItemTouchModeTipsAdapter(mContext)
        mBinding.touchViewpager.adapter = mTipsAdapter

        // Page navigation: the right action on the first page goes to index 1, and the left action
        // on the second page returns to index 0.
        mTipsAdapter.mOnItemClickListener = object : ItemTouchModeTipsAdapter.OnItemClickListener {
            override fun onFirstRightClick() {
                mBinding.touchViewpager.currentItem = 1
            }

            override fun onSecondLeftClick() {
                mBinding.touchViewpager.currentItem = 0
            }
        }

    }

    /**
     * Views with ids other than these three are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.pointer_mode -> onGuideMouseModeClick()
            R.id.touch_mode -> onGuideTouchModeClick()
            R.id.close -> dismiss()
        }
    }


    override fun show(view: View) {
        // The size is set before showAtLocation, so the popup covers the window from offset 0,0.
        height = WindowManager.LayoutParams.MATCH_PARENT
        width = WindowManager.LayoutParams.MATCH_PARENT
        this.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0)
        val isHorizontal = mActivity.isHorizontal()
        // Top margin of the tab row: pad landscape 76dp, phone landscape 24dp, pad portrait 176dp,
        // phone portrait 72dp, converted to pixels and applied after the popup is shown.
        if (isHorizontal) {
            if (Utils.isPad) {
                // pad 横屏
                val params = mBinding.tabLayout.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = DisplayUtil.dip2px(mContext, 76f)
                mBinding.tabLayout.layoutParams = params
            } else {
                // 手机横屏
                val params = mBinding.tabLayout.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = DisplayUtil.dip2px(mContext, 24f)
                mBinding.tabLayout.layoutParams = params
            }
        } else {
            if (Utils.isPad) {
                // pad 竖屏
                val params = mBinding.tabLayout.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = DisplayUtil.dip2px(mContext, 176f)
                mBinding.tabLayout.layoutParams = params
            } else {
                // 手机竖屏
                val params = mBinding.tabLayout.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = DisplayUtil.dip2px(mContext, 72f)
                mBinding.tabLayout.layoutParams = params
            }
        }

        // The guide opens on the tab for the mode currently configured.
        if (RayConfig.isTouchType) {
            onGuideTouchModeClick()
        } else {
            onGuideMouseModeClick()
        }

        // Images are chosen again on every show, so they follow the current orientation.
        setImage()
    }

    private fun setImage() {
        val isHorizontal = mActivity.isHorizontal()
        // Pointer mode shows a single image, while touch mode hands two images to the pager
        // adapter, one for each page.
        val pairFirst = if (isHorizontal) R.mipmap.icon_guide_point_horizontal else R.mipmap.icon_guide_point_vertical
        val pairSecond = if (isHorizontal) listOf(R.mipmap.icon_guide_touch_horizontal,R.mipmap.icon_guide_touch_horizontal_2)
            else listOf(R.mipmap.icon_guide_touch_vertical, R.mipmap.icon_guide_touch_vertical_2)
        mBinding.pointerImg.setImageResource(pairFirst)
        mTipsAdapter.setData(pairSecond)
    }


    /**
     * The selected tab gets the rounded drawable and white text and the other gets a transparent
     * background and grey text; only one of pointerImg and touchViewpager stays visible.
     */
    private fun onGuideMouseModeClick() {
        mBinding.pointerImg.visibility = View.VISIBLE
        mBinding.touchViewpager.visibility = View.GONE
        mBinding.pointerMode.background = ResUtil.getDrawable(R.drawable.evralia_desktop_novice_guide_r15)
        mBinding.pointerMode.setTextColor(ResUtil.getColor(R.color.white))
        mBinding.touchMode.background = ResUtil.getDrawable(R.color.transparent)
        mBinding.touchMode.setTextColor(ResUtil.getColor(R.color.evralia_desktop_A7B4BB))
    }

    /**
     * Mirrors the pointer handler with the roles of the two tabs and the two content views
     * swapped.
     */
    private fun onGuideTouchModeClick() {
        mBinding.pointerImg.visibility = View.GONE
        mBinding.touchViewpager.visibility = View.VISIBLE
        mBinding.pointerMode.background = ResUtil.getDrawable(R.color.transparent)
        mBinding.pointerMode.setTextColor(ResUtil.getColor(R.color.evralia_desktop_A7B4BB))
        mBinding.touchMode.background = ResUtil.getDrawable(R.drawable.evralia_desktop_novice_guide_r15)
        mBinding.touchMode.setTextColor(ResUtil.getColor(R.color.white))
    }

}
