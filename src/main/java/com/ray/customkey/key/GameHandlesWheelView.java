/*
 * Shows an on-screen analog stick: a background image scaled to the view width, and a knob image
 * that tracks the finger but is held inside a circle around the centre. Each down or move event
 * turns the finger's offset from the centre into axis values of up to about ±32766. These are
 * stored in the left or right stick fields of the shared GameHandler.gameHandlesBean, and
 * GameHandler is asked to handle them. On release the stick is walked back to zero in small timed
 * steps. onSizeChanged must run before drawing, because it sets the scale and builds the scaled
 * knob that onDraw uses.
 */
package com.ray.customkey.key;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ray.customkey.R;
import com.zalbero.sdk.cn.bean.ScreenKeyBean;
import com.zalbero.sdk.cn.hard.handle.GameHandler;
import com.zalbero.sdk.cn.view.key.BaseKeyView;

import java.util.ArrayList;
import java.util.List;

public class GameHandlesWheelView extends BaseKeyView {

    public static final String TAG = "GameHandlesWheelView";

    private int mWidth, mHeight;
    private int mHalfWidth, mHalfHeight;
    /**
     * Copy of the centre point in the array form calDistance takes; set together with the half
     * sizes in onSizeChanged.
     */
    private final int[] mMidPoint = new int[2];

    private Bitmap mInnerMostBg;
    private Bitmap mInnerMost;

    private Matrix mMatrix;
    /**
     * Ratio of view width to background width; it starts at 0, so the first non-zero width always
     * builds mScaledBitmap.
     */
    private float mScale ;
    private Bitmap mScaledBitmap;
    /**
     * Last values written for each stick, used by sendUpEvent as the starting point of the ramp
     * back to zero.
     */
    private short mLeftCacheStickX = (short) 0;
    private short mLeftCacheStickY = (short) 0;
    private short mRightCacheStickX = (short) 0;
    private short mRightCacheStickY = (short) 0;

    public GameHandlesWheelView(Context context) {
        super(context);
    }

    public GameHandlesWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameHandlesWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void init() {
        super.init();
        mInnerMostBg = BitmapFactory.decodeResource(getResources(), R.mipmap.inner_most_bg);
        mInnerMost = BitmapFactory.decodeResource(getResources(), R.mipmap.inner_most);
        mMatrix = new Matrix();

    }


    @Override
    public void setScreenKeyBean(ScreenKeyBean screenKeyBean) {
        super.setScreenKeyBean(screenKeyBean);
        // 0 为左摇杆, 1 为右摇杆
        if (screenKeyBean.showName.contains("left")) {
            screenKeyBean.gameHandlesType = 0;
        } else if (screenKeyBean.showName.contains("right")) {
            screenKeyBean.gameHandlesType = 1;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHalfWidth = w >> 1;
        mHeight = h;
        mHalfHeight = h >> 1;
        mMidPoint[0] = mHalfWidth;
        mMidPoint[1] = mHalfHeight;

        // Example: a 400 px background in a 200 px view gives scale 0.5, so a 160 px knob becomes
        // 80 px; the same factor is used for height, so both images keep their aspect ratio.
        final float scale = w / (mInnerMostBg.getWidth() * 1F);
        // Rebuilding the knob bitmap is skipped when the width ratio is unchanged, e.g. when only
        // the height changed.
        if (mScale == scale) return;
        mScale = scale;
        mScaledBitmap = Bitmap.createScaledBitmap(mInnerMost,
                (int) (mInnerMost.getWidth() * mScale),
                (int) (mInnerMost.getHeight() * mScale), true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // mScaledBitmap is built in the same call that sets mWidth, so this guard also keeps
        // drawing from using it before it exists.
        if (mWidth == 0 || mHeight == 0) {
            // 没有测量的时候不要绘制
            return;
        }
        mMatrix.reset();
        mMatrix.postScale(mScale, mScale);
        // 画背景
        canvas.drawBitmap(mInnerMostBg, mMatrix, mPaint);
        // 绘制内圈
        drawBoll(canvas, (mWidth - mScaledBitmap.getWidth()) / 2);
    }

    /**
     * 绘制内圈
     **/
    private void drawBoll(Canvas canvas, int orbitalRodius) {
        // 内圆的圆心
        double x = mHalfWidth, y = mHalfHeight;
        // Bitmaps are drawn from their top-left corner, so half the knob width is subtracted to
        // centre the knob on its target point.
        final float halfBollWidth = mScaledBitmap.getWidth() / 2F;
        // 如果是按住状态
        if (mDownX != -1 && mDownY != -1 && !isEdit) {
            // 计算出触摸半径
            final double touchRadius = calDistance(mDownX, mDownY, mMidPoint);
            // 触摸点与圆心的连线和x轴的夹角
            final double angel = Math.acos(Math.abs(mDownX - mMidPoint[0]) / touchRadius);
            // This works out to about half the knob width: with a 200 px view and an 80 px knob
            // the gap is 60, so r is 100 - 60 = 40 px.
            final double r = (mMidPoint[0] - orbitalRodius);
            // The four branches cover every position; acos gives an angle in 0..π/2, so each
            // branch applies its quadrant's signs to the offsets, with screen y growing downwards.
            if (mDownX >= mMidPoint[0] && mDownY <= mMidPoint[1]) {
                // 第一象限
                final double offsetY = Math.sin(angel) * r;
                final double offsetX = Math.cos(angel) * r;
                x = mMidPoint[0] + Math.abs(offsetX);
                y = mMidPoint[1] - Math.abs(offsetY);
            } else if (mDownX < mMidPoint[0] && mDownY <= mMidPoint[1]) {
                // 第二象限
                final double offsetY = Math.sin(angel) * r;
                final double offsetX = Math.cos(angel) * r;
                x = mMidPoint[0] - Math.abs(offsetX);
                y = mMidPoint[1] - Math.abs(offsetY);
            } else if (mDownX < mMidPoint[0] && mDownY > mMidPoint[1]) {
                // 第三象限
                final double offsetY = Math.sin(angel) * r;
                final double offsetX = Math.cos(angel) * r;
                x = mMidPoint[0] - Math.abs(offsetX);
                y = mMidPoint[1] + Math.abs(offsetY);
            } else if (mDownX >= mMidPoint[0] && mDownY > mMidPoint[1]) {
                // 第四象限
                final double offsetY = Math.sin(angel) * r;
                final double offsetX = Math.cos(angel) * r;
                x = mMidPoint[0] + Math.abs(offsetX);
                y = mMidPoint[1] + Math.abs(offsetY);
            }

            // Within r the knob is centred on the finger; beyond it the knob sits on the circle of
            // radius r in the finger's direction, e.g. a touch 100 px right of centre puts the
            // knob 40 px right.
            if (touchRadius <= r) {
                // 如果按住的点距离中心点不超过r  那么内圈跟随按住的点
                canvas.drawBitmap(mScaledBitmap,
                        mDownX - halfBollWidth,
                        mDownY - halfBollWidth,
                        mPaint);
            } else {
                canvas.drawBitmap(mScaledBitmap,
                        (float) x - halfBollWidth,
                        (float) y - halfBollWidth,
                        mPaint);
            }
        } else {
            // 如果是抬起状态  那么就让其归位
            canvas.drawBitmap(mScaledBitmap,
                    (float) x - halfBollWidth,
                    (float) y - halfBollWidth,
                    mPaint);

        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base class sees the event first and consumes it when it returns true; the key must
        // also be enabled and clickable to act as a stick.
        if (super.onTouchEvent(event)) return true;
        if (!isEnableKey) return false;
        if (!isClickKey) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger going down is not consumed by this view.
                return false;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // -1 marks that no press is active for drawBoll, which then redraws the knob at
                // the centre.
                mDownX = -1;
                mDownY = -1;
                // Blocks the calling thread for about 110 ms, because the ramp sends 11 steps with
                // a 10 ms sleep before each one.
                sendUpEvent(mScreenKeyBean.gameHandlesType == 0);
                invalidate();
                return true;
            default:
                // Other actions only redraw, without changing the stored position or sending
                // values.
                invalidate();
                return true;
        }

        mDownX = event.getX();
        mDownY = event.getY();
        // Offset of the finger from the centre, positive to the right and downwards.
        final float distanceX = -(mHalfWidth - mDownX);
        final float distanceY = -(mHalfHeight - mDownY);
        // 移动的距离
        double movementDis = getMovementDis(distanceX, distanceY);
        // 移动的角度
        final double angle = getAngle(distanceX, distanceY);
        // 这样就不会超出边界了
        if (movementDis > mHalfHeight) {
            // Capping the length at half the height bounds the axis value when the finger leaves
            // the view, e.g. 150 px right of centre in a 200×200 view is cut to 100 and gives
            // 32766.
            movementDis = mHalfHeight;
        }

        // 将角度进行转化  得到绘图时的角度
        final double drawAngle = (Math.PI / 2) - angle;

        // 因为x和y相反  所以fix一下
        final float fixedA = (float) (Math.cos(drawAngle) * movementDis);
        // Together with getAngle, these work out in every quadrant to fixedA = -distanceX and
        // fixedB = distanceY, shrunk in proportion when the length was capped; e.g. distanceX 50,
        // distanceY 0 gives angle 3π/2, drawAngle -π, fixedA -50 and fixedB about 0.
        final float fixedB = (float) (Math.sin(drawAngle) * movementDis);


        // 摇杆 X Y轴区间为-32766——32766
        // num/mHalfWidth = x/32766;
        final float x = (-fixedA / mHalfWidth) * 32766F;
        // num/mHalfHeight = y/32766;
        final float y = (fixedB / mHalfHeight) * 32766F;
        // So x grows to the right and y grows downwards; the 50 px example in a 200 px view gives
        // x = 50 / 100 × 32766 = 16383. Values go into the cache as well as the bean so the
        // release ramp starts from them.
        if (mScreenKeyBean.gameHandlesType == 0) {
            mLeftCacheStickX = (short) x;
            mLeftCacheStickY = (short) y;
            GameHandler.gameHandlesBean.leftStickX = mLeftCacheStickX;
            GameHandler.gameHandlesBean.leftStickY = mLeftCacheStickY;
        } else {
            mRightCacheStickX = (short) x;
            mRightCacheStickY = (short) y;
            GameHandler.gameHandlesBean.rightStickX = mRightCacheStickX;
            GameHandler.gameHandlesBean.rightStickY = mRightCacheStickY;
        }
        // Called only after this stick's bean fields have been written.
        sendEvent();
        invalidate();
        return true;
    }

    /**
     * Overwrites the released stick's bean values with a descending series from divide and sends
     * each one after a 10 ms sleep; the last step is 0, so the stick ends centred, and the cache
     * is zeroed so the next ramp starts from 0.
     */
    private void sendUpEvent(boolean isLeft) {
        int count = 10;
        List<Integer> xValues = divide(isLeft ? mLeftCacheStickX : mRightCacheStickX, count);
        List<Integer> YValues = divide(isLeft ? mLeftCacheStickY : mRightCacheStickY, count);
        for (int i = 0; i < xValues.size(); i++) {
            if (isLeft) {
                mLeftCacheStickX = 0;
                mLeftCacheStickY = 0;
                GameHandler.gameHandlesBean.leftStickX = xValues.get(i).shortValue();
                GameHandler.gameHandlesBean.leftStickY = YValues.get(i).shortValue();
            } else {
                mRightCacheStickX = 0;
                mRightCacheStickY = 0;
                GameHandler.gameHandlesBean.rightStickX = xValues.get(i).shortValue();
                GameHandler.gameHandlesBean.rightStickY = YValues.get(i).shortValue();
            }
            SystemClock.sleep(10);
            sendEvent();
        }
    }

    /**
     * Returns times + 1 values from number down to 0 in equal steps, keeping number's sign.
     * Example: 1005 and 10 give eachV 100 and the list 1000, 900, …, 0, so the remainder 5 is
     * dropped; -1005 gives the same list negated.
     */
    public static List<Integer> divide(short number, int times) {
        List<Integer> list = new ArrayList<>();
        final boolean isMin = number < 0;
        number = (short) Math.abs(number);
        final int eachV = number / times;
        for (int i = times; i >= 0; i--) {
            list.add(eachV * i);
        }
        if (isMin) {
            list.replaceAll(o -> -o);
        }
        return list;
    }


    /**
     * 拿到手柄数据后 对手柄进行相应的操作
     */
    private void sendEvent() {
        GameHandler.handleGameHandlesMotionEvent();
    }

    /**
     * 计算移动的角度
     *
     * @param x 移动时候x轴的距离
     * @param y 移动时候y轴的距离
     */
    private double getAngle(float x, float y) {
        // Angle of the offset, with 0 pointing down (positive y) and growing through left (π/2),
        // up (π) and right (3π/2); the axis cases are handled first so the divisions below never
        // divide by zero.
        if (x == 0 && y == 0)
            return 0;// 在原点时返回0
        if (x == 0 && y != 0) {
            return ((y < 0) ? Math.PI : 0);// 与y轴重合时判断是向下滑动还是向上滑动
        }
        if (y == 0 && x != 0) {
            return (x > 0) ? Math.PI * 3 / 2 : Math.PI / 2; // 与x轴重合时判断是向左滑动还是向右滑动
        }
        if (x > 0) {
            if (y < 0) {
                return Math.atan(x / -y) + Math.PI;
            } else {
                return Math.atan(y / x) + Math.PI * 3 / 2;
            }
        } else {
            if (y > 0) {
                return Math.atan(-x / y) + 0;
            } else {
                return Math.atan(-y / -x) + Math.PI / 2;
            }
        }
    }

    /**
     * 计算距离
     *
     * @param x   移动时候x轴的距离
     * @param y   移动时候y轴的距离
     */
    private double getMovementDis(float x, float y) {
        return Math.sqrt(x * x + y * y);
    }

    /**
     * 根据两点坐标计算两点间距离的公式
     *
     * @param touchX 触摸坐标X
     * @param touchY 触摸坐标Y
     * @param center 圆心坐标
     */
    private double calDistance(float touchX, float touchY, int[] center) {
        // Euclidean distance from the touch to center; drawBoll compares it with r to decide
        // whether the knob follows the finger.
        return Math.sqrt((touchX - center[0]) * (touchX - center[0]) + (touchY - center[1]) * (touchY - center[1]));
    }


}
