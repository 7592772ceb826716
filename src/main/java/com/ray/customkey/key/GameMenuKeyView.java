/*
 * Draws a round menu button, a filled circle with a border and an icon in the middle, that can be
 * dragged around inside its parent. While isDrag is true it consumes every touch: moves of at
 * least 5 px reposition it within the parent, and a short tap posts an event code through
 * EventBusUtil. On release it may snap to the nearer side edge, and it jumps back to where the
 * press began if it overlaps another key. With isDrag false, touches are not consumed.
 */
package com.ray.customkey.key;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.ray.customkey.R;
import com.zalbero.sdk.cn.view.key.BaseKeyView;
import com.welrarex.core.event.EventBusUtil;

public class GameMenuKeyView extends BaseKeyView {
    private final String TAG = "[GameMenuKeyView]";
    private int borderColor;
    private Context mContext;
    private Paint paint;
    private Bitmap gameBitmap;
    private Matrix matrix;
    private PaintFlagsDrawFilter pfd;
    /**
     * Touch-down point in view coordinates; move offsets are measured from it.
     */
    private float mDownX = -1;
    private float mDownY = -1;
    /**
     * isPress picks the fill colour; isClick stays true until the view is actually moved.
     */
    private boolean isPress;
    private boolean isClick;
    /**
     * When false, onTouchEvent consumes nothing and the button cannot be dragged or tapped.
     */
    public boolean isDrag=true;
    /**
     * Position at touch-down, restored when the drop lands on another key.
     */
    private float lastX;
    private float lastY;

    public GameMenuKeyView(Context context) {
        super(context);
        init();
    }

    public GameMenuKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GameMenuKeyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public GameMenuKeyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    protected void init() {
        mContext = getContext();
        paint = new Paint();
        gameBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.menu_key_game);
        matrix = new Matrix();
        pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mPressColor = Color.parseColor("#1E2024");
        mDefaultColor = Color.parseColor("#3E4149");
        borderColor = Color.parseColor("#73777F");
        // false lets the overlap check run on release.
        isOverlap=false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        // The radius follows the width only, so a non-square view still gets a circle sized to its
        // width.
        int r = w / 2;
        int centreX = w / 2;
        int centreY = h / 2;
        int colorDrawable = mDefaultColor;
        if (isPress) {
            colorDrawable = mPressColor;
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(colorDrawable);
        paint.setStyle(Paint.Style.FILL);
        canvas.save();
        canvas.translate(centreX, centreY);
        // Radius r - 3 keeps the 3 px border, which straddles the path, inside the view: with w =
        // 100 the circle has radius 47 and the stroke reaches 48.5.
        canvas.drawCircle(0, 0, r - 3, paint);
        canvas.restore();

        canvas.save();
        canvas.translate(centreX, centreY);
        paint.setColor(borderColor);
        //画边框
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        canvas.drawCircle(0, 0, r - 3, paint);
        canvas.restore();

        // Clears the fill colour and stroke settings before the icon is drawn.
        paint.reset();
        matrix.reset();
        canvas.setDrawFilter(pfd);
        paint.setAntiAlias(true);
        // The icon box is three quarters of the half size and centred: in a 100 × 100 view it is
        // 37.5 px wide and starts at 50 - 18.75 = 31.25.
        float backoutW = centreX * 3 / 4.0f;
        float backoutH = centreY * 3 / 4.0f;
        float sx = backoutW / (gameBitmap.getWidth() * 1.0f);
        float sy = backoutH / (gameBitmap.getHeight() * 1.0f);
        matrix.postScale(sx, sy);
        matrix.postTranslate(centreX - backoutW / 2, centreY - backoutH / 2);
        canvas.drawBitmap(gameBitmap, matrix, paint);
        // The base class draws last, so its output lies on top of the button.
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isDrag) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getX();
                    mDownY = event.getY();
                    isClick = true;
                    lastX=getX();
                    lastY=getY();
                    isPress = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // event.getX is relative to the view, which moves with each setX, so the
                    // offset from the down point is the step to add to the current position.
                    float dX = (event.getX() - mDownX);
                    float dY = (event.getY() - mDownY);
                    float x = getX() + dX;
                    float y = getY() + dY;
                    // All four edges of the parent are clamped here.
                    if (x > parentWidth- getWidth()) {
                        x = parentWidth- getWidth();
                    }
                    if (x < 0) {
                        x = 0;
                    }
                    if (y > parentHeight - getHeight()) {
                        y = parentHeight - getHeight();
                    }
                    if (y < 0) {
                        y = 0;
                    }
                    // Steps under 5 px on both axes are ignored, so a slightly shaky tap neither
                    // moves the button nor cancels the click.
                    if (Math.abs(dX) >= 5 || Math.abs(dY) >= 5) {
                        isClick = false;
                        setX(x);
                        setY(y);
                        forceLayout();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    isPress = false;
                    float dx1 = (event.getX() - mDownX);
                    float dy1 = (event.getY() - mDownY);
                    // A click needs no applied move and an end point within 10 px of the down
                    // point.
                    if (Math.abs(dx1) < 10 && Math.abs(dy1) < 10 && isClick) {
                        Log.i("----"," click");
                        EventBusUtil.post(-1118720);
                    }
                    //是否靠边
                    if (isLeanEdge){
                        // Compares the left edge, not the centre, with the parent's middle to pick
                        // the side.
                        if (getX() < parentWidth / 2.0f) {
                            setX(0);
                        } else {
                            setX(parentWidth  - getWidth());
                        }
                    }
                    if (!isOverlap) {
                        //判断是否重叠
                        bringToFront();
                        // On overlap the view returns to its press-start position, undoing both
                        // the drag and any edge snap.
                        initPoints();
                        if (checkOverlap()) {
                            setX(lastX);
                            setY(lastY);
                        }
                    }
                    // The next ACTION_DOWN overwrites these before they are read again.
                    mDownX = 0;
                    mDownY = 0;
                    break;
            }
            return true;
        } else {
            return false;
        }
    }
}
