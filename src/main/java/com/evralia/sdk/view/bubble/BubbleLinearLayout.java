/*
 * Lays out children like a LinearLayout and draws a pointer bitmap behind them, reserving a
 * padding band for it on the side the pointer faces. setBubbleParams picks that side and a screen
 * coordinate the pointer should line up with. At draw time renderBubbleLegMatrix subtracts the
 * layout's own screen position from that coordinate, so callers can pass raw screen positions.
 * getMeasureHeight and getMeasureWidth let a caller size the layout before it is shown.
 */
package com.evralia.sdk.view.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evralia.sdk.R;
import com.evralia.sdk.utils.ResUtil;

public class BubbleLinearLayout extends LinearLayout {

    private Paint mFillPaint = null;
    private Bitmap mBubbleBitmap;
    /**
     * Base paint configured in init; mFillPaint is copied from it, so these settings must be
     * applied before the copy is made.
     */
    private final Paint mPaint = new Paint(Paint.DITHER_FLAG);

    private int mBubbleLegOffset = 0;
    private BubbleLegOrientation mBubbleOrientation = BubbleLegOrientation.BOTTOM;


    /**
     * Shared by every instance and overwritten in each init with the pointer bitmap's height, so
     * the reserved band is exactly as thick as the bitmap.
     */
    public static int PADDING = 30;


    public enum BubbleLegOrientation {
        TOP,
        LEFT,
        RIGHT,
        BOTTOM,
        NONE
    }

    public BubbleLinearLayout(Context context) {
        this(context, null);
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        this.mPaint.setStyle(Paint.Style.FILL);
        this.mPaint.setStrokeCap(Paint.Cap.BUTT);
        this.mPaint.setAntiAlias(true);

        mFillPaint = new Paint(mPaint);
        mFillPaint.setColor(ResUtil.getColor(R.color.evralia_desktop_delete_short));
        mBubbleBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bubble);
        PADDING = mBubbleBitmap.getHeight();
    }

    /**
     * bubbleOffset is a screen x for BOTTOM and a screen y for RIGHT. Only those two orientations
     * change padding, and each clears the padding on the other three sides to 0; any other
     * orientation keeps the current padding.
     */
    public void setBubbleParams(BubbleLegOrientation orientation, int bubbleOffset) {
        this.mBubbleLegOffset = bubbleOffset;
        this.mBubbleOrientation = orientation;

        if (mBubbleOrientation == BubbleLegOrientation.BOTTOM) {
            setPadding(0, 0, 0, PADDING);
        } else if (mBubbleOrientation == BubbleLegOrientation.RIGHT) {
            setPadding(0, 0, PADDING, 0);
        }
    }

    /**
     * Builds rotate-then-translate. For orientations other than RIGHT and BOTTOM both offsets stay
     * 0, so the bitmap is drawn unrotated at the top-left corner.
     */
    private Matrix renderBubbleLegMatrix(float width, float height) {
        Matrix matrix = new Matrix();
        float bubbleX = 0;
        float bubbleY = 0;
        int[] location = new int[2];
        getLocationOnScreen(location);
        switch (mBubbleOrientation) {
            case RIGHT:
                bubbleX = width - PADDING;
                // Rotating 270 degrees about the origin moves the bitmap to x 0..bitmapHeight and
                // y -bitmapWidth..0, so bitmapWidth is added back to y. Because PADDING equals the
                // bitmap height, x = width - PADDING fills the right padding band exactly.
                bubbleY = mBubbleLegOffset - location[1] - mBubbleBitmap.getHeight() / 2 + mBubbleBitmap.getWidth();
                matrix.postRotate(270);
                break;
            case BOTTOM:
                // Example: offset 500, bitmap width 40, layout at screen x 300 gives 500 - 20 -
                // 300 = 180, which centres the pointer on screen x 500.
                bubbleX = mBubbleLegOffset - mBubbleBitmap.getWidth() / 2 - location[0];
                bubbleY = height - PADDING;
                matrix.postRotate(0);
                break;
        }
        matrix.postTranslate(bubbleX, bubbleY);
        return matrix;
    }

    /**
     * Drawing the pointer before super.dispatchDraw lets the children paint over it.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        onDrawBackground(canvas);
        super.dispatchDraw(canvas);
    }

    protected void onDrawBackground(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        canvas.drawBitmap(mBubbleBitmap, renderBubbleLegMatrix(width, height), mFillPaint);
    }

    public int getMeasureHeight() {
        // Both specs are 0, which is MeasureSpec.UNSPECIFIED, so this yields the content's
        // preferred size including the current padding; call it after setBubbleParams for the
        // pointer band to be counted.
        this.measure(0, 0);
        return this.getMeasuredHeight();
    }

    public int getMeasureWidth() {
        this.measure(0, 0);
        return this.getMeasuredWidth();
    }
}
