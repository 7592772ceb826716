/*
 * Draws a bitmap watermark as a grid of tiles rotated -45 degrees about the view's center,
 * covering the view's bounds. setImageBitmap stores the source bitmap and opacity and requests a
 * redraw. Each onDraw rescales a copy against the width seen on the first draw and lays the copies
 * out at a fixed spacing. The scale is divided by 3, so tiles come out at source size when the
 * view is enlarged 3x, as WaterMarkView does.
 */
package com.zalbero.sdk.cn.view.watermark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 循环对齐，绘制图片
 *
 */
public class LoopImageView extends AppCompatImageView {

    private Bitmap mBitmap;
    private Bitmap mDrawBitmap;
    private Paint mPaint;
    private Matrix mMatrix;
    /**
     * Horizontal and vertical gaps, in source pixels, added to each tile cell; they are scaled
     * along with the bitmap.
     */
    private int mXSpacing = 32;
    private int mYSpacing = 42;
    private double mTransparency = 0.3f;
    /**
     * Width captured on the first draw that has a bitmap; later draws scale relative to it.
     */
    private int originWidth = 0;


    public LoopImageView(Context context) {
        super(context);
        init();
    }

    public LoopImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoopImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mMatrix = new Matrix();
        mPaint = new Paint();
    }

    public void setImageBitmap(Bitmap bitmap, double transparency) {
        super.setImageBitmap(bitmap);
        this.mBitmap = bitmap;
        this.mTransparency = transparency;
        // Opacity from 0 to 1 is mapped to a paint alpha, e.g. 0.7 gives 178.
        mPaint.setAlpha((int) (transparency * 255));
        invalidate();
    }

    /**
     * Rebuilds the scaled copy on every draw and recycles the previous copy first, so only one
     * copy is held.
     */
    private void initDraw(float scale) {
        if (mDrawBitmap != null) {
            mDrawBitmap.recycle();
        }
        int width = (int) (mBitmap.getWidth() * scale);
        int height = (int) (mBitmap.getHeight() * scale);
        mDrawBitmap = Bitmap.createScaledBitmap(mBitmap, width, height, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null) {
            int screenWidth = getWidth();
            int screenHeight = getHeight();
            if (0 == originWidth) {
                originWidth = screenWidth;
            }
            int bitmapWidth = mBitmap.getWidth() + mXSpacing;
            int bitmapHeight = mBitmap.getHeight() + mYSpacing;
            float scale = 1f;
            if (0 != originWidth) {
                // Example: a first draw at width 1080 gives 1080/1080/3 = 1/3; a later width of
                // 2160 gives 2/3.
                scale = screenWidth / (float) (originWidth * 1.0);
                scale = scale / 3;
                initDraw(scale);
            }
            mMatrix.reset();
            canvas.rotate(-45, screenWidth / 2.0f, screenHeight / 2.0f);//水印旋转角度


            // 水印的行数和列数
            float scaleTimesWidth = (float) (bitmapWidth * scale);
            // Tiles along x: a 120 px bitmap plus 32 spacing at scale 1/3 is about 50.7 px, so a
            // width of 1080 needs ceil(21.3) = 22.
            float mRowsNumber = (float) Math.ceil(screenWidth / scaleTimesWidth);//列数
            float scaleTimesHeight = (float) (bitmapHeight * scale);
            float mColumnsNumber = (float) Math.ceil(screenHeight / scaleTimesHeight);//行数
            for (int i = 0; i < mRowsNumber; i++) {
                for (int j = 0; j < mColumnsNumber; j++) {
                    float tranX = scaleTimesWidth * i;
                    float tranY = scaleTimesHeight * j;
                    mMatrix.postTranslate(tranX, tranY);
                    //位置对齐画布
                    canvas.drawBitmap(mDrawBitmap, mMatrix, mPaint);
                    // Undoes the translation so the matrix is back at identity for the next tile.
                    mMatrix.postTranslate(-tranX, -tranY);
                }
            }


        }
    }
}
