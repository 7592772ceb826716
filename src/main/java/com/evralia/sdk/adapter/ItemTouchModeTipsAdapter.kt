/*
 * Pager adapter whose pages each show one image resource id from mData, with a navigation arrow
 * that depends on the page. Page 0 shows only the right arrow, wired to onFirstRightClick; every
 * later page shows only the left arrow, wired to onSecondLeftClick. Each page view is returned as
 * its own key, so isViewFromObject compares the view with that key and destroyItem removes it from
 * the container.
 */
package com.evralia.sdk.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.evralia.sdk.R

class ItemTouchModeTipsAdapter(private val mContext: Context) : PagerAdapter() {
    private val mData: MutableList<Int> =
        ArrayList()
    var mOnItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onFirstRightClick()
        fun onSecondLeftClick()
    }

    override fun getCount(): Int {
        return mData.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated with attachToRoot false, so the view is added to the container explicitly
        // below.
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.layout_touch_mode_tips_item, container,false)
        val touchImg: ImageView = view.findViewById(R.id.touch_img)
        val leftImg: ImageView = view.findViewById(R.id.left_img)
        val rightImg: ImageView = view.findViewById(R.id.right_img)
        if (position == 0) {
            leftImg.visibility = View.GONE
            rightImg.visibility = View.VISIBLE
            rightImg.setOnClickListener { mOnItemClickListener?.onFirstRightClick() }
        } else {
            leftImg.visibility = View.VISIBLE
            rightImg.visibility = View.GONE
            leftImg.setOnClickListener { mOnItemClickListener?.onSecondLeftClick() }
        }
        touchImg.setImageResource(mData[position])
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    fun setData(data: List<Int>?) {
        mData.clear()
        // A null list throws NullPointerException here, after mData has already been cleared.
        mData.addAll(data!!)
        notifyDataSetChanged()
    }
}
