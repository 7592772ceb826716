/*
 * Draws a text watermark as a grid of bold black 50 px labels rotated -45 degrees about the view's
 * center. setText stores the text and opacity and requests a redraw. onDraw measures the text,
 * derives a scale from the current width against the width on the first draw, divides it by 3, and
 * repeats the text across the view. Each label is drawn in its own saved and restored canvas
 * state, so translation and scaling do not pile up.
 */
package com.zalbero.sdk.cn.view.watermark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * 循环对齐，绘制文字
 *
 */
public class LoopTextView extends View {

    private Paint mPaint;
    private String mText;
    private Rect mTextBounds;
    private int mXSpacing = 32;
    private int mYSpacing = 42;
    private double mTransparency = 0.3f;
    /**
     * Width captured on the first draw with non-empty text; the scale of later draws is relative
     * to it.
     */
    private int originWidth = 0;

    public LoopTextView(Context context) {
        super(context);
        init();
    }

    public LoopTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoopTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mText = "";
        mTextBounds = new Rect();

        // 设置文字颜色
        mPaint.setColor(Color.BLACK);
        // 设置文字对齐方式
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 设置文字加粗
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // 设置文字大小
        mPaint.setTextSize(50);
    }

    public void setText(String text, double transparency) {
        this.mText = text;
        this.mTransparency = transparency;
        // Opacity from 0 to 1 becomes a paint alpha, e.g. 0.7 gives 178.
        mPaint.setAlpha((int) (255 * transparency));
        invalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Empty or null text draws nothing and leaves originWidth unset.
        if (!TextUtils.isEmpty(mText)) {
            int screenWidth = getWidth();
            int screenHeight = getHeight();
            if (0 == originWidth) {
                originWidth = screenWidth;
            }
            // -----------计算文字的宽高-----------
            mPaint.getTextBounds(mText, 0, mText.length(), mTextBounds);
            // Cell size is the measured text plus the fixed gaps, in unscaled pixels.
            int mTextWidth = mTextBounds.width() + mXSpacing;
            int mTextHeight = mTextBounds.height() + mYSpacing;
            // -----------计算文字的宽高-----------
            /**
             * 要根據手机不同分辨率宽高绘制不同的行数和列数
             */
            // 水印的行数和列数
            float scale = 1;
            if (0 != originWidth) {
                scale = screenWidth / (float)(originWidth * 1.0);
            }

            // Dividing by 3 offsets the 3x view scale set by WaterMarkView, so the text appears
            // near its 50 px size.
            scale = scale / 3;
            // The counts are taken before rotating. For example, text 300 px wide gives a 332 px
            // cell, which is 110.7 px at scale 1/3, so a width of 1080 needs ceil(9.76) = 10.
            float mRowsNumber = (float) Math.ceil(screenWidth / (mTextWidth * scale));//列数
            float mColumnsNumber = (float) Math.ceil(screenHeight / (mTextHeight * scale));//行数旋转度前的

            canvas.rotate(-45, screenWidth / 2.0f, screenHeight / 2.0f);//水印旋转角度
            for (int i = 0; i < mRowsNumber; i++) {
                for (int j = 0; j < mColumnsNumber; j++) {
                    canvas.save();
                    //水印位置起始点坐标，本来就是在一个画布上，而且上下左右都有间距，是一块区域，所以每个都可以绘制到
                    canvas.translate((mTextWidth * scale * i), (mTextHeight * scale * j));
                    //按比例缩放画布
                    canvas.scale(scale,scale);
                    // With centered alignment, the label is centered on the cell's left edge, and
                    // its baseline sits one cell height down.
                    canvas.drawText(mText, 0, mTextHeight, mPaint);
                    canvas.restore();
                }
            }
        }
    }
}
