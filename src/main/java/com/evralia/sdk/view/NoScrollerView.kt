/*
 * A ScrollView whose touch scrolling is gated by a flag, so gestures only scroll when isCanScroll
 * is true.
 */
package com.evralia.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

/**
 * @desc 禁止滑动的ScrollView
 */
class NoScrollerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {

    private var isCanScroll = false


    /**
     * Returning false leaves the gesture unconsumed by this view.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (!isCanScroll) {
            false
        } else super.onTouchEvent(ev)
    }
}
