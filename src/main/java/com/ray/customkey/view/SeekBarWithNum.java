/*
 * Draws a custom horizontal slider whose thumb icon snaps to one of mTickNum evenly spaced dots,
 * and reports the chosen dot index. Each onDraw works out the bar bounds, draws the grey track and
 * the gradient fill up to the thumb, and lets drawCircle store every dot's x position in
 * mTickLeft. Touch handling and setProgress look up positions in mTickLeft, so they only work once
 * a draw has taken place. When mIsShowNum is set, the first and last labels are drawn beside the
 * bar and the middle labels are drawn below their dots.
 */
package com.ray.customkey.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.ray.customkey.R;
import com.welrarex.core.log.L;
import com.welrarex.core.util.DisplayUtil;

import java.util.ArrayList;

/**
 * Description: 鼠标灵敏度拖动
 */
public class SeekBarWithNum extends View {

    public static final String TAG = "SeekBarWithNum";


    private int mBackgroundColor;

    private int mCircleColor;

    private int mEndColor;

    private int mStartColor;

    private Bitmap mSeekBarIcon;

    private int mSeekBarLayoutHeight;

    private int mSeekBarRadius;

    private int mTextWithBarMargin;

    private int mSeekBarHeight;

    private int mMargin_2;

    private int mTextSize12;

    /**
     * Should equal the number of labels in mTickMsg whenever labels are shown, because drawCircle
     * indexes mTickMsg by dot index.
     */
    private int mTickNum = 8;

    private ArrayList<String> mTickMsg = new ArrayList<>();

    private String mStartText;

    private String mEndText;

    /**
     * Rebuilt on every draw as the truncated x centre of each dot, in the view's own coordinates.
     */
    private final ArrayList<Integer> mTickLeft = new ArrayList<>();

    /**
     * Built lazily in onDraw and rebuilt on every progress change. Colours changed later only take
     * effect when it is next rebuilt.
     */
    private LinearGradient mLinearGradient;

    private Paint mPaint;

    // 默认不展示
    private boolean mIsShowNum = false;

    // 触摸位置
    private int mTouchLeft;

    // 第几个
    private int mProgress = 0;

    // 游戏模式
    private boolean mIsGameMode = true;

    // 线的top
    private float mBarTop;

    /**
     * mBarLeft, mBarRight, mBarTop and mBarBottom are all recomputed at the start of each onDraw
     * from the view width and the label widths.
     */
    private float mBarLeft;

    private float mBarRight;

    private float mBarBottom;

    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener;

    public SeekBarWithNum(Context context) {
        super(context);
        initView();
    }

    public SeekBarWithNum(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SeekBarWithNum(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setClickable(true);
        setFocusableInTouchMode(true);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mBackgroundColor = getContext().getColor(R.color.color_525254);
        mCircleColor = getContext().getColor(R.color.color_a7c7f8);
        mEndColor = getContext().getColor(R.color.color_5697ff);
        mStartColor = getContext().getColor(R.color.color_3d6ecb);

        mSeekBarIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.seek_bar_icon);

        mTextSize12 = DisplayUtil.dip2px(getContext(), 12f);
        mSeekBarLayoutHeight = DisplayUtil.dip2px(getContext(), 30f);
        mSeekBarRadius = DisplayUtil.dip2px(getContext(), 5f);
        mTextWithBarMargin = DisplayUtil.dip2px(getContext(), 4f);
        mSeekBarHeight = DisplayUtil.dip2px(getContext(), 6f);
        mMargin_2 = DisplayUtil.dip2px(getContext(), 5f);

        mTickMsg.add("0.5");
        mTickMsg.add("1");
        mTickMsg.add("2");
        mTickMsg.add("3");
        mTickMsg.add("4");
        mTickMsg.add("10");
        mTickMsg.add("15");
        mTickMsg.add("20");
        mStartText = mTickMsg.get(0);
        mEndText = mTickMsg.get(mTickMsg.size() - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        mPaint.setColor(mCircleColor);
        mPaint.setTextSize(mTextSize12);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // 文字必须画在中间位置
        float marginText = (fontMetrics.bottom - fontMetrics.top) / 2f - fontMetrics.bottom;
        float drawStart = 0;
        float drawEnd = width;
        // mStartText and mEndText come from the default ticks in initView or from setTickMsg.
        if (mIsShowNum) {
            // 左右展示文字
            canvas.drawText(mStartText, drawStart, mSeekBarLayoutHeight / 2f + marginText, mPaint);
            // 获取到文字长度，用于最后计算的左边
            drawStart = mPaint.measureText(mStartText);
            drawEnd = mPaint.measureText(mEndText);
            // 文字右边绘制
            canvas.drawText(mEndText, width - drawEnd, mSeekBarLayoutHeight / 2f + marginText, mPaint);
            // With labels shown, the bar starts 4dp after the start label and ends 4dp before the
            // end label. Without labels it keeps a 5dp margin on each side.
            mBarLeft = drawStart + mTextWithBarMargin;
            mBarRight = width - drawEnd - mTextWithBarMargin;
        } else {
            mBarLeft = mMargin_2;
            mBarRight = width - mMargin_2;
        }

        // 画进度的底图
        mPaint.setColor(mBackgroundColor);
        // top : height的一半 - 进度条的一半
        mBarTop = mSeekBarLayoutHeight / 2f - (mSeekBarHeight) / 2f;
        // The 6dp bar is centred in the 30dp layout height, so it runs from 12dp to 18dp.
        mBarBottom = mBarTop + mSeekBarHeight;
        // 画进度条的灰色背景
        canvas.drawRoundRect(mBarLeft, mBarTop, mBarRight, mBarBottom, mSeekBarRadius, mSeekBarRadius, mPaint);
        // Despite its name, this is the icon's top edge, chosen so the icon is centred vertically
        // in the layout height.
        float touchLeft = (mSeekBarLayoutHeight - mSeekBarIcon.getHeight()) / 2f;
        // 拖动的icon
        float onDrawIconLeft = mTouchLeft - mSeekBarIcon.getWidth() / 2f;
        // The thumb is centred on mTouchLeft but clamped so the whole icon stays between mBarLeft
        // and mBarRight. For tick 0, mTouchLeft is 0, which always clamps to mBarLeft.
        if (onDrawIconLeft <= mBarLeft) {
            onDrawIconLeft = mBarLeft;
        } else if (onDrawIconLeft >= mBarRight - mSeekBarIcon.getWidth()) {
            // 当前点已经是框的长度
            onDrawIconLeft = mBarRight - mSeekBarIcon.getWidth();
        }
        // 画进度条底图完成，画进度
        if (mLinearGradient == null) {
            mLinearGradient = new LinearGradient(mBarLeft, mBarTop, mTouchLeft, mBarBottom, mStartColor, mEndColor, Shader.TileMode.CLAMP);
        }
        // The fill runs to the icon's centre, and the shader is cleared again afterwards so the
        // dots and the icon are drawn in plain colour.
        mPaint.setShader(mLinearGradient);
        // 画渐变色
        canvas.drawRoundRect(mBarLeft, mBarTop, onDrawIconLeft + mSeekBarIcon.getWidth() / 2f, mBarBottom, mSeekBarRadius, mSeekBarRadius, mPaint);
        mPaint.setShader(null);
        drawCircle(canvas, marginText);
        L.i(TAG, "onDrawIconLeft" + onDrawIconLeft);
        // 画最后的icon
        canvas.drawBitmap(mSeekBarIcon, onDrawIconLeft, touchLeft, mPaint);
    }

    /**
     * Dot radius is half the 4dp text margin. The first centre sits 1.5 radii inside mBarLeft and
     * the last sits 1.5 radii inside mBarRight, so the dots are placed symmetrically.
     */
    private void drawCircle(Canvas canvas, float marginText) {
        mPaint.setColor(mCircleColor);
        // 两个圆点间隔一个半径
        float circleRadius = mTextWithBarMargin / 2f;
        float circleLeft = mBarLeft + circleRadius + circleRadius / 2f;
        // 获取到长度，用于后面的间隔
        float barWidth = mBarRight - mBarLeft - 3 * circleRadius;
        // For example, with a 300 px bar, a 4 px radius and 8 ticks, barWidth is 288 and the step
        // is about 41.1, giving centres at 6, 47.1, and so on up to 294. At least two ticks are
        // needed for the step to be finite.
        float circleInter = barWidth / (mTickNum - 1);
        mTickLeft.clear();
        for (int i = 0; i < mTickNum; i++) {
            float circleCenterLeft = circleLeft + circleInter * i;
            mTickLeft.add((int) circleCenterLeft);
            canvas.drawCircle(circleCenterLeft, mSeekBarLayoutHeight / 2f, circleRadius, mPaint);
            // The end dots get no label below them, because their labels are already drawn beside
            // the bar.
            if (i == 0 || i == mTickNum - 1) {
                continue;
            }
            if (!mIsShowNum) {
                continue;
            }
            String tickMsg = mTickMsg.get(i);
            float tickWidth = mPaint.measureText(tickMsg);
            canvas.drawText(tickMsg, circleCenterLeft - tickWidth / 2f, mSeekBarLayoutHeight + marginText * 2f, mPaint);
        }
    }

    /**
     * Consumes every event, so MOVE and UP keep arriving after DOWN.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // DOWN deliberately falls through to MOVE: it first stops the parent from taking over
            // the gesture, then snaps to the nearest dot.
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
                onSeekEnd(event.getX());
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 展示松手后的样式，判断拖动到哪里
                onSeekEnd(event.getX());
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Finds the dot nearest to x and, if it differs from the current one, moves the thumb there,
     * redraws and notifies the listener.
     */
    private void onSeekEnd(float x) {
        int newLeft = 0;
        int newProgress = 0;
        for (int i = 0; i < mTickLeft.size(); i++) {
            Integer y = mTickLeft.get(i);
            // The search starts from an imaginary position 0, and only a strictly smaller distance
            // wins, so on a tie the earlier dot is kept. With dots at 6, 47 and 88 and x = 70, the
            // distances are 64, 23 and 18, so index 2 wins.
            if ((int) Math.abs(y - x) < Math.abs(newLeft - x)) {
                newLeft = y;
                // 记录第几个了
                newProgress = i;
            }
        }
        // An unchanged index causes no redraw and no listener call.
        if (newProgress == mProgress) {
            return;
        }
        mProgress = newProgress;
        int lastCenter = newLeft;
        // Tick 0 is stored as 0 rather than its real x, and onDraw then clamps the thumb to the
        // bar's start.
        if (lastCenter == mTickLeft.get(0)) {
            lastCenter = 0;
        }
        mTouchLeft = lastCenter;
        mLinearGradient = new LinearGradient(mBarLeft, mBarTop, mTouchLeft, mBarBottom, mStartColor, mEndColor, Shader.TileMode.CLAMP);
        invalidate();
        if (null != mOnSeekBarChangeListener) {
            // The SeekBar argument is always null and fromUser is always false, even for touch
            // input.
            mOnSeekBarChangeListener.onProgressChanged(null, mProgress, false);
        }
    }

    public boolean isShowNum() {
        return mIsShowNum;
    }

    /**
     * Changing this does not invalidate the view; it takes effect at the next draw.
     */
    public void setShowNum(boolean showNum) {
        this.mIsShowNum = showNum;
    }

    public int getTickNum() {
        return mTickNum;
    }

    /**
     * Changing this does not resize mTickMsg, so labels stay correct only if the list has at least
     * this many entries.
     */
    public void setTickNum(int tickNum) {
        this.mTickNum = tickNum;
    }

    public ArrayList<String> getTickMsg() {
        return mTickMsg;
    }

    /**
     * Also resets mTickNum and the end labels to match the list. An empty list fails at get(0).
     */
    public void setTickMsg(ArrayList<String> tickMsg) {
        this.mTickMsg = tickMsg;
        mTickNum = mTickMsg.size();
        mStartText = mTickMsg.get(0);
        mEndText = mTickMsg.get(mTickMsg.size() - 1);
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener seekBarChangeListener) {
        this.mOnSeekBarChangeListener = seekBarChangeListener;
    }

    /**
     * Until the first draw has filled mTickLeft, the call re-posts itself to the view's queue. It
     * never notifies the listener.
     */
    public void setProgress(int currentProgress) {
        if (mTickLeft.isEmpty()) {
            // 防止还没初始化，拿到的数据是空数据，做一个延迟
            post(() -> setProgress(currentProgress));
            return;
        }
        this.mProgress = currentProgress;
        // currentProgress must be between 0 and mTickLeft.size() - 1, or get throws.
        int lastCenter = mTickLeft.get(currentProgress);
        if (lastCenter == mTickLeft.get(0)) {
            lastCenter = 0;
        }
        mTouchLeft = lastCenter;
        mLinearGradient = new LinearGradient(mBarLeft, mBarTop, mTouchLeft, mBarBottom, mStartColor, mEndColor, Shader.TileMode.CLAMP);
        invalidate();
    }

    /**
     * Sets the same white dot colour and gradient colours whatever flag is passed. The start and
     * end colours are the same resource, so the fill becomes a single colour once the gradient is
     * rebuilt.
     */
    public void setGameMode(boolean gameMode) {
        this.mIsGameMode = gameMode;
        this.mCircleColor = getContext().getColor(R.color.white);
        this.mEndColor = getContext().getColor(R.color.color_4a5dff_40c259);
        this.mStartColor = getContext().getColor(R.color.color_4a5dff_40c259);
    }

    /**
     * The new bitmap's size is used for clamping and placement from the next draw onwards.
     */
    public void setSeekBarIcon(Bitmap seekBarIcon) {
        this.mSeekBarIcon = seekBarIcon;
    }

}
