/*
 * Makes a ViewPager's height wrap its content: each child is measured at the pager's width and its
 * own layout height, and the tallest result becomes an exact height for the base measure.
 */
package com.evralia.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class CustomViewPager : ViewPager {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        for (i in 0 until childCount) {
            val child: View = getChildAt(i)
            // getChildMeasureSpec with zero padding merges the pager's height spec with the
            // child's requested layout height.
            child.measure(
                    widthMeasureSpec,
                    getChildMeasureSpec(heightMeasureSpec, 0, child.layoutParams.height)
            )
            val h: Int = child.measuredHeight
            if (h > height) {
                height = h
            }
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }
}
