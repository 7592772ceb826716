/*
 * Feeds a two-page pager of virtual keys, where each page inflates a NoScrollRecyclerView and
 * builds a fresh MyVKAdapter. Page 0 lays out the left keys on an 1100-span grid with a width for
 * each position. Page 1 lays out the right keys in six columns, with spacing that depends on
 * orientation and RayConfig.serverType. Clicks on either page are forwarded as the key string to
 * onKeyItemClickListener. The key lists are only set by the secondary constructor, and isHorScreen
 * is read only when a page is created, so setHorScreen must run before the pager instantiates its
 * pages.
 */
package com.evralia.sdk.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.PagerAdapter

import com.zalbero.sdk.cn.config.RayConfig
import com.zalbero.sdk.cn.config.ServerType
import com.evralia.sdk.R
import com.evralia.sdk.view.NoScrollRecyclerView
import com.evralia.sdk.view.SpaceItemDecoration
import com.evralia.sdk.view.VirtualKeySpaceItemDecoration
import com.welrarex.core.util.DisplayUtil

class VirtualKeyAdapter(private var mContext: Context) : PagerAdapter() {
    /**
     * This flag picks the layout manager, the spacing, and the MyVKAdapter mode. It affects only
     * pages created after it is set.
     */
    private var isHorScreen = false
    private lateinit var mLeftData: List<String>
    private lateinit var mRightData: List<String>
    var onKeyItemClickListener: OnKeyItemClickListener? = null

    constructor(context: Context, leftData: List<String>, rightData: List<String>) : this(context) {
        mLeftData = leftData
        mRightData = rightData
    }

    override fun getCount(): Int {
        return 2
    }

    /**
     * The key object for a page is the inflated page view itself, as returned by instantiateItem.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean {
        return view == item
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.item_virtual_key_scroller, container, false)
        val recyclerView = view.findViewById<NoScrollRecyclerView>(R.id.recycler_view)
        //虚拟按键的item间距
        val dp3 = DisplayUtil.dip2px(mContext, 3f)
        val dp5 = DisplayUtil.dip2px(mContext, 5f)
        val dp4 = DisplayUtil.dip2px(mContext, 4f)
        val dp6 = DisplayUtil.dip2px(mContext, 6f)
        // The decoration receives 11 along with 5/3dp spacing in portrait or 4/4dp in landscape.
        // Both decorations are built, but only one is added.
        if (position == 0) {
            val adapter = MyVKAdapter(mLeftData, mContext, isHorScreen, true)
            val manager = this.gridLayoutManager
            val myVirtualKeySpaceItemDecoration = VirtualKeySpaceItemDecoration(
                11,
                dp5, dp3
            )
            val myVirtualKeySpaceItemDecoration2 = VirtualKeySpaceItemDecoration(
                11,
                dp4, dp4
            )
            recyclerView.addItemDecoration(if (isHorScreen) myVirtualKeySpaceItemDecoration2 else myVirtualKeySpaceItemDecoration)
            recyclerView.layoutManager = manager
            recyclerView.adapter = adapter
            // The inner position is the key index inside MyVKAdapter and shadows the page
            // position. It indexes mLeftData, so both lists must stay in the same order.
            adapter.setListener(MyVKAdapter.OnItemClickListener { view, position ->
                if (onKeyItemClickListener != null) {
                    onKeyItemClickListener!!.onItemClick(mLeftData[position], view)
                }
            })
        } else {
            var decoration: SpaceItemDecoration
            var adapter = MyVKAdapter(mRightData, mContext, isHorScreen, false)
            // Landscape uses a six-span vertical staggered grid, and portrait uses a six-column
            // GridLayoutManager. For the MAC server type, spacing becomes 4/6dp in both
            // orientations instead of 3/4dp or 4/4dp.
            if (isHorScreen) {
                val manager = StaggeredGridLayoutManager(6, OrientationHelper.VERTICAL)
                recyclerView.layoutManager = manager
                decoration = VirtualKeySpaceItemDecoration(6, dp3, dp4)
                if (RayConfig.serverType==ServerType.MAC){
                    decoration= VirtualKeySpaceItemDecoration(6,dp4,dp6)
                }
            } else {
                val manager = GridLayoutManager(mContext, 6)
                decoration = VirtualKeySpaceItemDecoration(6, dp4, dp4)
                if (RayConfig.serverType==ServerType.MAC){
                    decoration= VirtualKeySpaceItemDecoration(6,dp4,dp6)
                }
                recyclerView.layoutManager = manager
            }
            //设置分割线
            recyclerView.addItemDecoration(decoration)
            recyclerView.adapter = adapter
            adapter.setListener(MyVKAdapter.OnItemClickListener { view, position ->
                if (onKeyItemClickListener != null) {
                    onKeyItemClickListener!!.onItemClick(mRightData[position], view)
                }
            })
        }
        // The view must be added to the container and returned so that isViewFromObject can match
        // it later.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // This removes exactly the view that instantiateItem returned for this page.
        container.removeView(`object` as View)
    }

    /**
     * This must be called before the pages are instantiated, because existing pages keep their
     * layout.
     */
    fun setHorScreen(isHorScreen: Boolean) {
        this.isHorScreen = isHorScreen
    }

    /**
     * 左侧按键的布局，按位置分配每个按键占用的宽度
     */
    private val gridLayoutManager: GridLayoutManager
        get() {
            // A new manager is built on each access. The span sizes add up row by row: 10 × 110 =
            // 1100 fills the first row, and 120 + 10 × 98 = 1100 gives 11 keys per row starting at
            // positions 10, 21 and 32. The last two keys get 147 each. The when branches are
            // checked in order, so if the list is short enough that size-1 or size-2 falls in 0..9
            // or on 10/21/32, the earlier size wins.
            val gridLayoutManager = GridLayoutManager(mContext, 1100, GridLayoutManager.VERTICAL, false);
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (position) {
                        in 0..9 -> { //前面10个按键
                            110
                        }
                        10, 21, 32 -> {
                            120
                        }
                        mLeftData.size - 1 -> {
                            147
                        }
                        mLeftData.size - 2 -> {
                            147
                        }
                        else -> {
                            98
                        }
                    }
                }
            }
            return gridLayoutManager;
        }

    /**
     * Receives the key string from mLeftData or mRightData, along with the clicked item view.
     */
    interface OnKeyItemClickListener {
        /**
         * 按键的点击事件
         */
        fun onItemClick(keyString: String, view: View)
    }
}
