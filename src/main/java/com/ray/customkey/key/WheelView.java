/*
 * Draws a circular four-way wheel key and turns the touch point into WASD or arrow-key presses.
 * Touch events store the finger position and call invalidate(). The redraw then draws the wheel in
 * drawCircle. When the view is neither being dragged nor edited, drawBoll works out the finger's
 * angle, picks one or two of the four direction indices, and passes them to dealClick, which sends
 * key down and up events through sendKey. The held keys live in pressSendIndex and
 * pressReleaseIndex, and that state carries over from one redraw to the next. On finger up,
 * onTouchEvent releases both held keys.
 */
package com.ray.customkey.key;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ray.customkey.R;
import com.zalbero.sdk.cn.bean.ScreenKeyBean;
import com.zalbero.sdk.cn.util.KeyboardTranslator;
import com.zalbero.sdk.cn.view.key.BaseKeyView;

public class WheelView extends BaseKeyView {

    //默认值
    private final String[] keys1 = new String[]{"W", "A", "S", "D"};
    private final String[] keys2 = new String[]{"↑", "←", "↓", "→"};

    /**
     * Key codes run in parallel with keys1 and keys2. sendKey reads the same index from the table
     * that isShowLetter selects.
     */
    private final int[] keyCodes1 = new int[]{
            KeyboardTranslator.translate(KeyEvent.KEYCODE_W),
            KeyboardTranslator.translate(KeyEvent.KEYCODE_A),
            KeyboardTranslator.translate(KeyEvent.KEYCODE_S),
            KeyboardTranslator.translate(KeyEvent.KEYCODE_D)
    };
    private final int[] keyCodes2 = new int[]{
            KeyboardTranslator.translate(KeyEvent.KEYCODE_DPAD_UP),
            KeyboardTranslator.translate(KeyEvent.KEYCODE_DPAD_LEFT),
            KeyboardTranslator.translate(KeyEvent.KEYCODE_DPAD_DOWN),
            KeyboardTranslator.translate(KeyEvent.KEYCODE_DPAD_RIGHT)
    };

    private Bitmap backGroundBitmap;
    private Bitmap wheelArrowBitmap; // 轮盘箭头
    private Bitmap wheelArrowRadiaBitmap;

    private Bitmap wheelArrowUp;
    private Bitmap wheelArrowDown;
    private Bitmap wheelArrowLeft;
    private Bitmap wheelArrowRight;
    private float arrSize;  //箭头的总区域
    private float arrPadding;  //箭头的padding

    private Paint wheelArrowPaint;

    private PaintFlagsDrawFilter pfd;
    private Matrix matrix;

    private boolean isShowLetter = true;

    private int borderColor;
    private int backgroundColor;
    private int backgroundMidCircleColor;
    private int backgroundMoveCircleColor;

    /**
     * Text anchor points for the four labels, with the baseline already shifted so the glyphs sit
     * vertically centred. drawCircle refills them on each frame and drawBoll reuses them.
     */
    private float[] wPoint = new float[2];
    private float[] aPoint = new float[2];
    private float[] sPoint = new float[2];
    private float[] dPoint = new float[2];
    /**
     * Wheel centre in view coordinates. drawCircle sets it, and drawBoll, drawArrow and the angle
     * maths read it later in the same frame.
     */
    private float[] midPoint = new float[2];

    private PorterDuffXfermode porterDuffXfermode;
    private SweepGradient shader;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setScreenKeyBean(ScreenKeyBean screenKeyBean) {
        super.setScreenKeyBean(screenKeyBean);
        // The bean's flag picks both the labels and the key codes that sendKey emits, so it
        // decides whether WASD or arrow-key codes are sent.
        this.isShowLetter = screenKeyBean.wheelKeyIsShowLetter;
    }

    public void setShowLetter(boolean showLetter) {
        this.isShowLetter = showLetter;
    }

    @Override
    protected void init() {
        super.init();
        // The press colour is set to the default colour, so the label text colour does not change
        // while a key is held.
        mDefaultColor = Color.WHITE;
        mPressColor = mDefaultColor;
        borderColor = Color.parseColor("#73777F");
        backgroundColor = Color.parseColor("#151D2A");
        backgroundMidCircleColor = Color.parseColor("#323234");
        backgroundMoveCircleColor = Color.parseColor("#5E6369");

        porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

        wheelArrowBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.edit_key_wheel_arrow);
        wheelArrowRadiaBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.edit_key_wheel_arrow_radian);
        wheelArrowUp = BitmapFactory.decodeResource(getResources(), R.mipmap.edit_key_wheel_arrow_up);
        BitmapFactory.decodeResource(getResources(), R.mipmap.edit_key_wheel_arrow_up2);
        wheelArrowDown = BitmapFactory.decodeResource(getResources(), R.mipmap.edit_key_wheel_arrow_down);
        BitmapFactory.decodeResource(getResources(), R.mipmap.edit_key_wheel_arrow_down2);
        wheelArrowLeft = BitmapFactory.decodeResource(getResources(), R.mipmap.edit_key_wheel_arrow_left);
        BitmapFactory.decodeResource(getResources(), R.mipmap.edit_key_wheel_arrow_left2);
        wheelArrowRight = BitmapFactory.decodeResource(getResources(), R.mipmap.edit_key_wheel_arrow_right);
        BitmapFactory.decodeResource(getResources(), R.mipmap.edit_key_wheel_arrow_right2);
        pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        wheelArrowPaint = new Paint();
        wheelArrowPaint.setAntiAlias(true);
        matrix = new Matrix();
        // arrSize is a margin kept around the wheel, arrSize/2 on each side. The rotating
        // direction arrow from drawArraw is drawn in that margin.
        arrSize = getResources().getDimension(R.dimen.dp_20);
        arrPadding = getResources().getDimension(R.dimen.dp_2);
    }

    @Override
    public void setEnableKey(boolean enableKey) {
        super.setEnableKey(enableKey);
        // The border goes back to the fixed grey whenever enablement changes, which overrides any
        // earlier setBorderColor value.
        borderColor = Color.parseColor("#73777F");
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The wheel is painted after the base view has drawn, so it sits on top.
        drawCircle(canvas);
    }


    private void drawCircle(Canvas canvas) {
        // Example: with a 220 px view and arrSize of 20 px, realWidth is 200, halfWidth is 100 and
        // midPoint is (110, 110). Both centre coordinates come from the width.
        float realWidth = getMeasuredWidth() - arrSize;
        float realHeight = getMeasuredHeight() - arrSize;
        float halfWidth = realWidth / 2f;
        midPoint[0] = halfWidth + arrSize / 2f;
        midPoint[1] = halfWidth + arrSize / 2f;

        canvas.save();
        canvas.translate(midPoint[0], midPoint[1]);
        //背景
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(backgroundColor);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(0, 0, halfWidth, mPaint);

        mPaint.setColor(backgroundMidCircleColor);
        // Inner circle radius is 0.4 of the outer radius, which is 40 px in the example.
        int midCircleRadius = (int) (halfWidth * 2f / 5f);
        canvas.drawCircle(0, 0, midCircleRadius, mPaint);

        //绘制边框
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(borderColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);

        // The outer stroke is inset by its 3 px width so it is not clipped at the wheel's edge.
        canvas.drawCircle(0, 0, halfWidth - 3, mPaint);
        canvas.drawCircle(0, 0, midCircleRadius, mPaint);
        canvas.restore();

        //绘制文字和箭头
        mTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD));
        // Text size scales with the wheel, so halfWidth 100 gives 25 px.
        mTextPaint.setTextSize((int) (halfWidth / 4f));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setStyle(Paint.Style.FILL);
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float paddingLeftRight = arrSize / 4f;

        wPoint[0] = midPoint[0];
        // Subtracting top/2 and bottom/2 from the font metrics centres the glyph on the target y.
        // The target y is halfway between the top edge and a point midPoint[0]/3 above the centre:
        // (110 − 36.7) / 2 ≈ 36.7, and then 5 px of padding is added.
        wPoint[1] = (int) ((midPoint[1] - midPoint[0] / 3f) / 2f - fontMetrics.top / 2f - fontMetrics.bottom / 2f);
        wPoint[1] += paddingLeftRight;

        aPoint[0] = (midPoint[0] - midPoint[0] / 3f) / 2f;
        aPoint[0] += paddingLeftRight;
        aPoint[1] = (int) (midPoint[1] - fontMetrics.top / 2f - fontMetrics.bottom / 2f);

        sPoint[0] = midPoint[0];
        // Mirrors W about the centre: the point halfway between the bottom of realHeight and a
        // point a third of the centre below the centre.
        sPoint[1] = (int) (realHeight - (realHeight - (midPoint[1] + midPoint[0] / 3f)) / 2f - fontMetrics.top / 2f - fontMetrics.bottom / 2f);
        sPoint[1] += paddingLeftRight;

        // Mirrors A across the wheel. The distance to the right edge is measured first and then
        // subtracted from realWidth.
        dPoint[0] = (realWidth - midPoint[0] - midPoint[0] / 3f) / 2f;
        dPoint[0] = realWidth - dPoint[0];
        dPoint[0] += paddingLeftRight;
        dPoint[1] = (int) (midPoint[1] - fontMetrics.top / 2f - fontMetrics.bottom / 2f);

        //绘制文字
        if (isDrag || isEdit) {
            mTextPaint.setColor(mDefaultColor);
            String[] keys = isShowLetter ? keys1 : keys2;
            if (isShowLetter) {
                canvas.drawText(keys[0], wPoint[0], wPoint[1], mTextPaint);
                canvas.drawText(keys[1], aPoint[0], aPoint[1], mTextPaint);
                canvas.drawText(keys[2], sPoint[0], sPoint[1], mTextPaint);
                canvas.drawText(keys[3], dPoint[0], dPoint[1], mTextPaint);
            } else {
                drawArrow(canvas);
            }
        } else //绘制轮盘移动的小球
            drawBoll(canvas, halfWidth * 3f / 10f - 1);

    }

    private void drawArrow(Canvas canvas) {
        float realWidth = getMeasuredWidth() - arrSize;
        float halfWidth = realWidth / 2f;
        float twowidth = halfWidth * 2f;

        // Outer radius minus the inner circle radius (0.6 × halfWidth, 60 px in the example),
        // which is the ring each arrow image is scaled to fill.
        float wheelArrowBoundSize = halfWidth - twowidth / 5f;
        int padding = 5;

        mousePaint.reset();
        matrix.reset();
        // Up and down are scaled by bitmap height, and left and right by bitmap width, so each
        // arrow spans the ring along its own direction.
        float scale = wheelArrowBoundSize / wheelArrowUp.getHeight();
        float tranX = midPoint[0] - (scale * wheelArrowUp.getWidth()) / 2f;
        float tranY = arrSize / 2f + padding;
        matrix.postScale(scale, scale);
        matrix.postTranslate(tranX, tranY);
        canvas.drawBitmap(wheelArrowUp, matrix, mousePaint);

        mousePaint.reset();
        matrix.reset();
        scale = wheelArrowBoundSize / wheelArrowLeft.getWidth();
        tranX = arrSize / 2f + padding;
        tranY = halfWidth + arrSize / 2f - (wheelArrowLeft.getHeight() * scale) / 2f;
        matrix.postScale(scale, scale);
        matrix.postTranslate(tranX, tranY);
        canvas.drawBitmap(wheelArrowLeft, matrix, mousePaint);

        mousePaint.reset();
        matrix.reset();
        scale = wheelArrowBoundSize / wheelArrowRight.getWidth();
        // The right and down arrows end at the ring's far edge: 2 × halfWidth − ring + arrSize/2,
        // pulled in by the same 5 px padding used on the near side.
        tranX = twowidth - wheelArrowBoundSize + (arrSize / 2f) - padding;
        tranY = halfWidth + arrSize / 2f - (wheelArrowRight.getHeight() * scale) / 2f;
        matrix.postScale(scale, scale);
        matrix.postTranslate(tranX, tranY);
        canvas.drawBitmap(wheelArrowRight, matrix, mousePaint);

        mousePaint.reset();
        matrix.reset();
        //水平居中沿用右箭头的缩放比例
        tranX = midPoint[0] - (scale * wheelArrowDown.getWidth()) / 2f;
        scale = wheelArrowBoundSize / wheelArrowDown.getHeight();
        tranY = twowidth - wheelArrowBoundSize + (arrSize / 2f) - padding;
        matrix.postScale(scale, scale);
        matrix.postTranslate(tranX, tranY);
        canvas.drawBitmap(wheelArrowDown, matrix, mousePaint);
    }

    /***
     * @param moveDegrees 手指按下后的区域  从右边起点逆时针
     */
    private void drawArraw(Canvas canvas, double moveDegrees) {
        // moveDegrees is −1 when there is no touch, and then nothing is drawn. Otherwise it is the
        // touch angle in degrees, counterclockwise from the centre's right-hand side.
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        //绘制轮盘箭头
        if (moveDegrees != -1) {
            mousePaint.reset();
            matrix.reset();
            // The arrow bitmap is scaled to half of (arrSize − arrPadding) wide, so it fits inside
            // the outer margin.
            float scale = (arrSize - arrPadding) / (2 * wheelArrowBitmap.getWidth());
            float height = wheelArrowBitmap.getHeight() * scale;
            float positionX = (arrSize - arrPadding) / 2;
            float positionY = (arrSize - arrPadding) / 2;
            matrix.postScale(scale, scale);
            matrix.postTranslate(measuredWidth / 2f, measuredHeight / 2f);
            // The x offset reduces to measuredWidth/2 − positionY. Added to the first translation,
            // this puts the arrow at the right edge minus positionY, centred vertically on the
            // wheel centre.
            matrix.postTranslate(measuredWidth / 2f - arrSize + positionX - positionY + arrSize - positionX, 0 - height / 2f);
            // The rotation is negated because screen y grows downward. A counterclockwise angle on
            // screen is a negative Canvas rotation.
            matrix.postRotate((float) -moveDegrees, measuredWidth / 2f, measuredHeight / 2f);
            canvas.drawBitmap(wheelArrowBitmap, matrix, mousePaint);
        }

        if (moveDegrees != -1) {
            mousePaint.reset();
            matrix.reset();
            int borderColor = Color.parseColor("#6650E6B8");
            int midColor = Color.parseColor("#50E6B8");
            // The colours are transparent at the 0.3 and 0.7 stops and strongest at 0.5. The glow
            // therefore peaks 180° from the sweep start and fades out within 72° on each side.
            int[] mRainbow = new int[]{0, borderColor, midColor, borderColor, 0};
            if (shader == null)
                shader = new SweepGradient(measuredWidth / 2f, measuredHeight / 2f, mRainbow, new float[]{0.3f, 0.4f, 0.5f, 0.6f, 0.7f});
            // Rotating by 180 − moveDegrees moves the 180° peak to −moveDegrees. For a 45° touch
            // the peak lands at −45° in screen terms, which is up and to the right, under the
            // finger.
            matrix.setRotate((float) (180 - moveDegrees), measuredWidth / 2f, measuredHeight / 2f);
            shader.setLocalMatrix(matrix);
            mousePaint.setStyle(Paint.Style.STROKE);
            mousePaint.setStrokeWidth(5);
            mousePaint.setShader(shader);
            // A full 360° arc on the margin's midline. Only the gradient makes it look like a
            // short glowing segment.
            canvas.drawArc(arrSize / 2f, arrSize / 2f, measuredWidth - arrSize / 2f, measuredHeight - arrSize / 2f, (float) (-moveDegrees - 30), 360, false, mousePaint);
        }
    }

    private void checkPressColor(int sendIndex1, int sendIndex2, int currentIndex) {
        boolean checked = false;
        if (sendIndex1 == currentIndex || sendIndex2 == currentIndex)
            checked = true;
        mTextPaint.setColor(checked ? mPressColor : mDefaultColor);
    }

    /**
     * pressSendIndex is the direction whose down event was sent last, or −1. pressReleaseIndex is
     * the other key still held during a diagonal, or −1 when at most one key is held.
     */
    private int pressSendIndex = -1;
    private int pressReleaseIndex = -1;

    /***
     * 处理单双键发送
     *
     * @param sendIndex1 主按键索引
     * @param sendIndex2 第二个按键索引，-1 表示单键
     */
    private void dealClick(int sendIndex1, int sendIndex2) {
        // Index −1 means no touch, or an angle that falls in no sector. The method then returns
        // and held keys stay down until the finger lifts.
        if (sendIndex1 < 0 || sendIndex1 >= keys1.length)
            return;
        if (onClick == null)
            return;
        // Diagonal case. Example: up-right passes (0, 3). From idle, D (3) is pressed first, then
        // W (0), leaving pressReleaseIndex=3 and pressSendIndex=0.
        if (sendIndex2 >= 0 && sendIndex2 < keys1.length) {   //双键
            if (pressSendIndex == -1 && pressReleaseIndex == -1) {
                pressSendIndex = sendIndex2;
                sendKey(true);
                pressReleaseIndex = pressSendIndex;
                pressSendIndex = sendIndex1;
                sendKey(true);
            } else if (pressSendIndex != -1 && pressReleaseIndex == -1) {
                if (sendIndex1 == pressSendIndex || sendIndex2 == pressSendIndex) {
                    pressReleaseIndex = pressSendIndex;
                    pressSendIndex = sendIndex1 == pressSendIndex ? sendIndex2 : sendIndex1;
                    sendKey(true);
                } else {
                    sendKey(false);
                    pressSendIndex = sendIndex2;
                    pressReleaseIndex = sendIndex2;
                    sendKey(true);
                    pressSendIndex = sendIndex1;
                    sendKey(true);
                }
            } else {
                // Two keys are held. Nothing is sent if they are the same pair, in either order. A
                // different pair releases both and presses the new pair.
                if (!((pressSendIndex == sendIndex1 || pressSendIndex == sendIndex2)
                        && (pressReleaseIndex == sendIndex1 || pressReleaseIndex == sendIndex2))) {
                    sendKey(false);
                    pressSendIndex = pressReleaseIndex;
                    sendKey(false);
                    pressSendIndex = sendIndex2;
                    sendKey(true);
                    pressReleaseIndex = pressSendIndex;
                    pressSendIndex = sendIndex1;
                    sendKey(true);
                }
            }
        } else {  //单键直接发送
            // Single direction. A different single key is released, and both keys are released
            // when coming from a diagonal. A down event for sendIndex1 is then sent on every call,
            // including repeats of the same key.
            if (pressSendIndex != -1 && pressSendIndex != sendIndex1 && pressReleaseIndex == -1)
                sendKey(false);
            else if (pressSendIndex != -1 && pressReleaseIndex != -1) {
                sendKey(false);
                pressSendIndex = pressReleaseIndex;
                sendKey(false);
            }
            pressSendIndex = sendIndex1;
            pressReleaseIndex = -1;
            sendKey(true);
        }
    }

    private void sendKey(boolean isDown) {
        // Mutates the shared mScreenKeyBean with the name and code of pressSendIndex before
        // calling down or up. Callers set pressSendIndex to the key they mean before each call.
        if (pressSendIndex != -1) {
            mScreenKeyBean.clickKeyName = isShowLetter ? keys1[pressSendIndex] : keys2[pressSendIndex];
            mScreenKeyBean.clickKeyCode = isShowLetter ? keyCodes1[pressSendIndex] : keyCodes2[pressSendIndex];
            if (isDown)
                down(true, mScreenKeyBean);
            else
                up(true);
        }
    }

    /***
     * 绘制轮盘移动的小球
     *
     * @param smallMoveRadius 小球的半径
     */
    private void drawBoll(Canvas canvas, float smallMoveRadius) {
        //获取小球的移动方向  一共8个方向
        double moveDegrees = -1f;

        // mDownX and mDownY use −1 to mean no finger down. moveDegrees then stays −1, so no key is
        // chosen and no arrow is drawn.
        if (mDownX != -1 && mDownY != -1) {
            mPaint.reset();
            mPaint.setAntiAlias(true);
            mPaint.setColor(backgroundMoveCircleColor);
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mPaint.setStrokeWidth(1);

            //触点距离正圆中心点的长度
            double bcDis = calDistance(mDownX, mDownY, midPoint);
            double dcDis = Math.abs(mDownX - midPoint[0]);
            //当前角度  起点是中间圆心右边  逆时针偏移
            double angle = Math.acos(dcDis / bcDis);
            moveDegrees = Math.toDegrees(angle);
            // The ball's travel limit is the centre x minus the ball radius, half the margin and 5
            // px. That is 110 − 29 − 10 − 5 = 66 px in the example.
            double maxDistance2 = midPoint[0] - smallMoveRadius - arrSize / 2f - 5;   //最远距离

            double nowX = 0;
            double nowY = 0;
            // The top half is y ≤ centre because screen y points down. Example: a touch at (176,
            // 44) has dx = 66 and dy = −66, giving 45°. The clamped ball sits 66 px out at (156.7,
            // 63.3).
            if (mDownX >= midPoint[0] && mDownY <= midPoint[1]) { //右上角
                //算出当前移动长度的在X轴和Y轴的值
                double nowMoveY = Math.sin(angle) * maxDistance2;
                double nowMoveX = Math.cos(angle) * maxDistance2;
                nowX = midPoint[0] + Math.abs(nowMoveX);
                nowY = midPoint[1] - Math.abs(nowMoveY);
            } else if (mDownX < midPoint[0] && mDownY <= midPoint[1]) { //左上角
                moveDegrees = 180 - moveDegrees;
                double nowMoveY = Math.sin(angle) * maxDistance2;
                double nowMoveX = Math.cos(angle) * maxDistance2;
                nowX = midPoint[0] - Math.abs(nowMoveX);
                nowY = midPoint[1] - Math.abs(nowMoveY);
            } else if (mDownX < midPoint[0] && mDownY > midPoint[1]) { //左下角
                moveDegrees = 180 + moveDegrees;
                double nowMoveY = Math.sin(angle) * maxDistance2;
                double nowMoveX = Math.cos(angle) * maxDistance2;
                nowX = midPoint[0] - Math.abs(nowMoveX);
                nowY = midPoint[1] + Math.abs(nowMoveY);
            } else if (mDownX >= midPoint[0] && mDownY > midPoint[1]) { //右下角
                moveDegrees = 360 - moveDegrees;
                double nowMoveY = Math.sin(angle) * maxDistance2;
                double nowMoveX = Math.cos(angle) * maxDistance2;
                nowX = midPoint[0] + Math.abs(nowMoveX);
                nowY = midPoint[1] + Math.abs(nowMoveY);
            }

            // Inside the limit the ball follows the finger. Beyond it, the ball is pinned to the
            // limit circle along the same angle.
            if (bcDis <= maxDistance2)
                canvas.drawCircle(mDownX, mDownY, smallMoveRadius, mPaint);
            else
                canvas.drawCircle((float) nowX, (float) nowY, smallMoveRadius, mPaint);
        }

        //上下左右四个区域索引
        int index = -1;
        int index2 = -1;
        //移动到指定的区域
        String[] keys = isShowLetter ? keys1 : keys2;

        // Eight 45° sectors centred on 0°, 45°, … 315°. The first index is the primary direction
        // and the second is the diagonal partner. 45° selects W plus D.
        if (22.5f < moveDegrees && moveDegrees <= 67.5f) {
            index = 0;
            index2 = 3;
        } else if (67.5f < moveDegrees && moveDegrees <= 112.5f) {
            index = 0;
        } else if (112.5f < moveDegrees && moveDegrees <= 157.5f) {
            index = 0;
            index2 = 1;
        } else if (157.5f < moveDegrees && moveDegrees <= 202.5f) {
            index = 1;
        } else if (202.5f < moveDegrees && moveDegrees <= 247.5f) {
            index = 1;
            index2 = 2;
        } else if (202.5f < moveDegrees && moveDegrees <= 292.5f) {
            index = 2;
        } else if (292.5f < moveDegrees && moveDegrees <= 337.5f) {
            index = 2;
            index2 = 3;
        } else if (337.5f < moveDegrees && moveDegrees <= 360f || 0f <= moveDegrees && moveDegrees < 22.5f) {
            index = 3;
        }

        if (isShowLetter) {
            mTextPaint.setColor(mDefaultColor);
            canvas.drawText(keys[0], wPoint[0], wPoint[1], mTextPaint);
            canvas.drawText(keys[1], aPoint[0], aPoint[1], mTextPaint);
            canvas.drawText(keys[2], sPoint[0], sPoint[1], mTextPaint);
            canvas.drawText(keys[3], dPoint[0], dPoint[1], mTextPaint);
        } else {
            drawArrow(canvas);
        }
        // Keys are sent from inside drawing, so each invalidate during a touch re-evaluates and
        // possibly re-sends the current direction.
        dealClick(index, index2);
        drawArraw(canvas, moveDegrees);
    }

    private double calDistance(float x, float y, float[] point) {
        return Math.sqrt(((x - point[0]) * (x - point[0])) + ((y - point[1]) * (y - point[1])));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch the base view consumes, such as edit-mode dragging, never reaches key handling
        // here.
        if (super.onTouchEvent(event))
            return true;
        if (!isEnableKey)
            return false;
        if (!isClickKey)
            return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only the position is stored. Key decisions happen on the redraw that
                // invalidate() schedules.
                mDownX = event.getX();
                mDownY = event.getY();
                invalidate();
                break;
            // Extra pointers are refused, so the wheel follows a single finger.
            case MotionEvent.ACTION_POINTER_DOWN:
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears the touch, then releases the last-pressed key and the other key of a held
                // diagonal, and resets both indices. Control then falls through to the default
                // branch to redraw.
                mDownX = -1;
                mDownY = -1;
                sendKey(false);
                pressSendIndex = pressReleaseIndex;
                sendKey(false);
                pressSendIndex = -1;
                pressReleaseIndex = -1;
            default:
                invalidate();
                break;
        }
        return true;
    }

}
