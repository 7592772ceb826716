/*
 * Draws a four-way directional pad and turns touches into a bitmask of pressed directions, which
 * is copied onto the shared GameHandler input map. The touch point is placed in thirds of the
 * view's width and height, so a touch in a corner sets two directions at once. sendEvent then sets
 * or clears one input bit per direction, records pressed flags for drawing, redraws and notifies
 * GameHandler. Bitmaps are decoded in init and scaled in onSizeChanged, and onDraw draws only the
 * scaled copies.
 */
package com.ray.customkey.key

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.view.MotionEvent

import com.ray.customkey.R
import com.zalbero.sdk.cn.hard.handle.GameHandler
import com.zalbero.sdk.cn.view.key.BaseKeyView
import com.welrarex.core.util.DisplayUtil

import kotlin.math.roundToInt

/**
 * Simulated D-pad view, supporting concurrent responses to four keys.
 */
class DPadView(context: Context) : BaseKeyView(context) {
    /**
     * These direction flags are internal only; sendEvent maps each one to a different input-map
     * bit (left 1→4, up 2→1, right 4→8, down 8→2).
     */
    companion object{
        const val TAG = "DPadView"
        const val DIGITAL_PAD_DIRECTION_RIGHT = 0x04//4
        const val DIGITAL_PAD_DIRECTION_UP = 0x02//2
        const val DIGITAL_PAD_DIRECTION_DOWN = 0x08//8
        private const val DIGITAL_PAD_DIRECTION_NO_DIRECTION = 0
        private const val DIGITAL_PAD_DIRECTION_LEFT = 1 //bit flags, so several directions can be combined
    }

    /**
     * Ratio of view width to background bitmap width; starting at 0 means the first non-zero size
     * always builds the scaled bitmaps.
     */
    private var mScale: Float = 0f
    private var mWidth = 0
    private var mHeight = 0
    private var mDirection = DIGITAL_PAD_DIRECTION_NO_DIRECTION//Bitmask of the pressed directions
    private lateinit var mBgBitmap: Bitmap
    private lateinit var mBgScaleBitmap: Bitmap
    private lateinit var mTopBitmap: Bitmap
    private lateinit var mTopScaleBitmap: Bitmap
    private lateinit var mTopDefaultBitmap: Bitmap
    private lateinit var mTopDefaultScaleBitmap: Bitmap

    private var isPressLeft = false
    private var isPressRight = false
    private var isPressTop = false
    private var isPressBottom = false
    /**
     * Extra offset used only by the bottom arrow, grown with the same scale as the images.
     */
    private var bottomPadding = 0f

    override fun init() {
        super.init()
        mBgBitmap = BitmapFactory.decodeResource(resources, R.mipmap.d_pad_bg)
        mTopBitmap = BitmapFactory.decodeResource(resources, R.mipmap.d_pad_top)
        mTopDefaultBitmap = BitmapFactory.decodeResource(resources, R.mipmap.d_pad_top_default)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mHeight = h
        mWidth = w
        // Scale comes from width alone: for a 300 px view over a 150 px background it is 2.0, so a
        // 40x30 arrow becomes 80x60, while the background is stretched to both w and h.
        val scale = mWidth.toFloat() / mBgBitmap.width
        // Scaled copies are rebuilt only when the width ratio differs from the last one.
        if (mScale != scale) {
            mScale = scale;
            mBgScaleBitmap = Bitmap.createScaledBitmap(mBgBitmap, mWidth, mHeight, true)
            mTopScaleBitmap = Bitmap.createScaledBitmap(
                mTopBitmap,
                (mTopBitmap.width * scale).roundToInt(),
                (mTopBitmap.height * scale).roundToInt(), true
            )
            mTopDefaultScaleBitmap = Bitmap.createScaledBitmap(
                mTopDefaultBitmap,
                (mTopDefaultBitmap.width * scale).roundToInt(),
                (mTopDefaultBitmap.height * scale).roundToInt(), true
            )
            //scale offset
            //2dp offset
            bottomPadding = DisplayUtil.dip2px(mContext, 2.0f) * scale
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Before the first layout the scaled bitmaps do not exist yet, so nothing is drawn.
        if (mWidth == 0 || mHeight == 0) return
        canvas.drawBitmap(mBgScaleBitmap, 0f, 0f, mPaint)
        //-----------------top-------------------
        val dx: Float =
            (mWidth - mTopScaleBitmap.width) / 2f //horizontal offset that centers the arrow
        // The plain arrow is always drawn; the full-colour one is laid over it only while that
        // direction is pressed.
        canvas.drawBitmap(mTopDefaultScaleBitmap, dx, 0f, mPaint)
        if (isPressTop) { //use full-color icons when pressed
            canvas.drawBitmap(mTopScaleBitmap, dx, 0f, mPaint)
        }

        //---------------- right --------------------
        val dx2: Float = (mHeight - mTopScaleBitmap.width) / 2F

        // Right, bottom and left reuse the top image rotated about the view centre; dx2 centres it
        // along the height, which lies across the drawing after the rotation, and restoreToCount
        // keeps each rotation from reaching the next arrow.
        var saveCount = canvas.save()
        canvas.rotate(90f, (mWidth / 2).toFloat(), (mHeight / 2).toFloat())
        try {
            canvas.drawBitmap(mTopDefaultScaleBitmap, dx2, 0f, mPaint)//默认top
            if (isPressRight) { //按下时使用全彩图标
                canvas.drawBitmap(mTopScaleBitmap, dx2, 0f, mPaint)
            }
        } finally {
            canvas.restoreToCount(saveCount);
        }

        //------------------bottom -------------------
        saveCount = canvas.save()
        // Rotating 180 degrees puts the top image at the bottom, and bottomPadding shifts it
        // toward the centre.
        canvas.rotate(180f, (mWidth / 2).toFloat(), (mHeight / 2).toFloat())
        try {
            canvas.drawBitmap(mTopDefaultScaleBitmap, dx2, 0 + bottomPadding, mPaint)
            if (isPressBottom) { //use full-color icons when pressed
                canvas.drawBitmap(mTopScaleBitmap, dx2, 0 + bottomPadding, mPaint)
            }
        } finally {
            canvas.restoreToCount(saveCount)
        }
        //------------------ left  -------------------
        saveCount = canvas.save()
        canvas.rotate(270f, (mWidth / 2).toFloat(), (mHeight / 2).toFloat())
        try {
            canvas.drawBitmap(mTopDefaultScaleBitmap, dx2, 0f, mPaint)
            if (isPressLeft) { //use full-color icons when pressed
                canvas.drawBitmap(mTopScaleBitmap, dx2, 0f, mPaint)
            }
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // When the base view consumes the touch, no direction is computed or sent.
        if(super.onTouchEvent(event))
            return true
        // Returning false leaves the event unhandled while the key is disabled or not in click
        // mode.
        if (!isEnableKey){
            return false
        }
        if (!isClickKey){
            return false
        }
        // DOWN and MOVE rebuild the mask from scratch, so sliding the finger changes direction;
        // for a 300x300 view, x=50 (<99) and y=250 (>198) give left|down = 1|8 = 9, and the middle
        // third of each axis adds nothing.
        when (event?.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE -> {
                mDirection = DIGITAL_PAD_DIRECTION_NO_DIRECTION;
                if (event.x < getPercent(width, 33)) {
                    mDirection = mDirection or DIGITAL_PAD_DIRECTION_LEFT;
                }
                if (event.x > getPercent(width, 66)) {
                    mDirection = mDirection or DIGITAL_PAD_DIRECTION_RIGHT;
                }
                if (event.y > getPercent(height, 66)) {
                    mDirection = mDirection or DIGITAL_PAD_DIRECTION_DOWN;//4 | 8 == 12
                }
                if (event.y < getPercent(height, 33)) {
                    mDirection = mDirection or DIGITAL_PAD_DIRECTION_UP;
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                mDirection = DIGITAL_PAD_DIRECTION_NO_DIRECTION
            }
        }
        // Any other action falls through and resends the current mask unchanged.
        sendEvent()
        return true
    }

    private fun sendEvent(){
        // Only bits 1, 2, 4 and 8 of inputMap are changed here; any other bits already set by
        // other keys are kept.
        val gameHandlesBean = GameHandler.gameHandlesBean
        if (mDirection and DIGITAL_PAD_DIRECTION_LEFT != 0) {
            gameHandlesBean.inputMap = gameHandlesBean.inputMap or 4
            isPressLeft = true
        } else {
            gameHandlesBean.inputMap = gameHandlesBean.inputMap and 4.inv()
            isPressLeft = false
        }
        if (mDirection and DIGITAL_PAD_DIRECTION_RIGHT != 0) {
            gameHandlesBean.inputMap = gameHandlesBean.inputMap or 8
            isPressRight = true
        } else {
            gameHandlesBean.inputMap = gameHandlesBean.inputMap and 8.inv()
            isPressRight = false
        }
        if (mDirection and DIGITAL_PAD_DIRECTION_UP != 0) {
            gameHandlesBean.inputMap = gameHandlesBean.inputMap or 1
            isPressTop = true
        } else {
            gameHandlesBean.inputMap = gameHandlesBean.inputMap and 1.inv()
            isPressTop = false
        }
        if (mDirection and DIGITAL_PAD_DIRECTION_DOWN != 0) {
            gameHandlesBean.inputMap = gameHandlesBean.inputMap or 2
            isPressBottom = true
        } else {
            gameHandlesBean.inputMap = gameHandlesBean.inputMap and 2.inv()
            isPressBottom = false
        }
        // invalidate makes onDraw show the new pressed flags before GameHandler is told the input
        // map changed.
        invalidate()
        GameHandler.handleGameHandlesMotionEvent()
    }

    /**
     * @param value
     * @param percent States percentage
     */
    private fun getPercent(value: Int, percent: Int): Float {
        // For example getPercent(300, 33) gives 99.0.
        return value / 100f * percent
    }
}
