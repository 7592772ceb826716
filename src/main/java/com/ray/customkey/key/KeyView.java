/*
 * Renders one on-screen key as a filled, outlined circle with a label or bitmap, and turns its
 * touches into key presses. setScreenKeyBean decodes the bitmaps a key needs from its keyCode and
 * keyBoardType, onSizeChanged stores the size, and onDraw picks the drawing routine from the same
 * bean fields. Touches go to the base view first; otherwise a press calls down and a release calls
 * up, with toggle-and-hold modes read from inherited flags. Type 30 keys with keyCode 1 or 3 move
 * the parent TouchEventView's cursor while dragged. A long press on the type 30 keyCode 2 key
 * hides this view and shows a MouseMiddleScrollBar in the parent in its place.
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
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.ray.customkey.R;
import com.zalbero.sdk.cn.bean.ScreenKeyBean;
import com.zalbero.sdk.cn.config.RayConfig;
import com.zalbero.sdk.cn.view.event.TouchEventView;
import com.zalbero.sdk.cn.view.key.BaseKeyView;
import com.welrarex.core.event.EventBusUtil;
import com.welrarex.core.log.L;
import com.welrarex.core.util.DisplayUtil;

public class KeyView extends BaseKeyView {

    public static final String TAG = "KeyView";

    /**
     * Set by stopPressMove so the remaining MOVE, UP and CANCEL events of the same gesture are
     * swallowed; the next ACTION_DOWN clears it.
     */
    private boolean mIsStopProcessTouchEvent = false;

    /**
     * View宽度，高度
     */
    private int mWidth, mHeight;
    //中间点x,y
    private int mMidX, mMidY;
    //边距
    private int mPadding;

    //边线颜色
    private int mBorderColor;
    //键码名称字体颜色
    private int mKeyNameColor;
    //中键
    private MouseMiddleScrollBar mMouseMiddleScrollBar;

    private Matrix mMatrix;
    private PaintFlagsDrawFilter mPfd;

    /**
     * Each is decoded in setScreenKeyBean only for the key codes that use it, so it stays null on
     * other keys; the draw methods reach each one only under the same keyCode and keyBoardType
     * tests.
     */
    private Bitmap mMouseMiddle, mMouseLeft, mMouseRight, mSelectBitmap, mStartBitmap;

    /**
     * 鼠标左右键开始拖动时父视图鼠标的x,y，停止拖动时用于回退
     */
    private int mStartMouseX, mStartMouseY;
    /**
     * 是否按下
     */
    private boolean isPress;
    public KeyView(Context context) {
        super(context);
    }

    public KeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
        // drawBg fills with mPressColor while isPress is set and with mDefaultColor otherwise.
        mPressColor =  getContext().getColor(R.color.color_404040);
        mDefaultColor = getContext().getColor(R.color.color_99091528);
        mBorderColor = Color.parseColor("#66FFFFFF");
        mTextColor = Color.WHITE; //白色字体
        mKeyNameColor = getContext().getColor(R.color.color_99ffffff); //灰白

        mMatrix = new Matrix();
        mPfd = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        mPadding = DisplayUtil.dip2px(getContext(),6);
    }

    @Override
    public void setScreenKeyBean(ScreenKeyBean screenKeyBean) {
        super.setScreenKeyBean(screenKeyBean);
        int keyCode = screenKeyBean.keyCode;
        // Only keyBoardType 30 loads the three mouse bitmaps; keyCode 2 also gets a scroll bar,
        // created hidden and not yet attached, which onMiddleMouseLongPress adds to the parent
        // later.
        if (screenKeyBean.keyBoardType == 30) {
            if (keyCode == 2) {
                mMouseMiddleScrollBar = new MouseMiddleScrollBar(getContext());
                mMouseMiddleScrollBar.setVisibility(GONE);
                mMouseMiddle = BitmapFactory.decodeResource(getResources(), R.mipmap.edit_key_mouse_middle);
            }
            if (keyCode == 1) {
                mMouseLeft = BitmapFactory.decodeResource(getResources(), R.mipmap.edit_key_mouse_left);
            }
            if (keyCode == 3) {
                mMouseRight = BitmapFactory.decodeResource(getResources(), R.mipmap.edit_key_mouse_right);
            }
        }
        // Key codes 109 and 108 load their bitmaps for any keyBoardType, but drawHandlesText draws
        // them only for type 50.
        if (keyCode == 109) {
            mSelectBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.select_btn);
        }
        if (keyCode == 108) {
            mStartBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.start_btn);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Cached so onDraw can skip all drawing until the view has a non-zero size.
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mWidth == 0 || mHeight == 0) {
            return;
        }
        // Recomputed on every draw because drawSingleLineText moves mMidY down once per line when
        // the label contains line breaks.
        mMidX = mWidth / 2;
        mMidY = mHeight / 2;

        // The background is drawn first so the label or bitmap lands on top of it.
        drawBg(canvas);
        drawText(canvas);
        super.onDraw(canvas);
    }


    private void drawBg(Canvas canvas) {
        // keyCode -1 draws no circle; the same code gets its own tap-only handling in
        // onTouchEvent.
        if (mScreenKeyBean.keyCode == -1) return;
        int color = mDefaultColor;
        if (isPress) {
            color = mPressColor;
        }
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        // Radius mMidX - 3 keeps the 3-pixel stroke drawn next inside the view's width; for
        // example, a 100-pixel-wide key gives a centre of 50 and a radius of 47.
        canvas.drawCircle(mMidX, mMidY, mMidX - 3, mPaint);

        mPaint.setColor(mBorderColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
        canvas.drawCircle(mMidX, mMidY, mMidX - 3, mPaint);


    }

    private void drawMouseBg(Canvas canvas) {
        mMatrix.reset();
        // The filter adds anti-aliasing and bitmap filtering to draws on this canvas, which
        // smooths the scaled bitmap.
        canvas.setDrawFilter(mPfd);
        // The bitmap box is three quarters of the half width wide and the half height tall,
        // centred on the key; for example, a 120x120 key gives mMidX 60 and a 45x60 box placed at
        // (37.5, 30).
        float width = 1f * mMidX * 3 / 4;
        float height = mMidY  ;
        switch (mScreenKeyBean.keyCode) {
            case 1:
                // The scale factors stretch the bitmap to exactly fill the box, so its aspect
                // ratio is not kept. The scale comes before the translate, so the offset stays in
                // view pixels.
                float sw1 = 1f * width / (mMouseLeft.getWidth() * 1f);
                float sh1 = 1f * height / (mMouseLeft.getHeight() * 1f);
                mMatrix.postScale(sw1, sh1);
                mMatrix.postTranslate(mMidX - (width / 2), mMidY - (height  / 2));
                canvas.drawBitmap(mMouseLeft, mMatrix, mousePaint);
                break;
            case 2:
                float sw2 = 1f * width / (mMouseMiddle.getWidth() * 1f);
                float sh2 = 1f * height / (mMouseMiddle.getHeight() * 1f);
                mMatrix.postScale(sw2, sh2);
                mMatrix.postTranslate(mMidX - (width / 2), mMidY - (height  / 2));
                canvas.drawBitmap(mMouseMiddle, mMatrix, mousePaint);
                break;
            case 3:

                float sw3 = 1f * width / (mMouseRight.getWidth() * 1f);
                float sh3 = 1f * height / (mMouseRight.getHeight() * 1f);
                mMatrix.postScale(sw3, sh3);
                mMatrix.postTranslate(mMidX - (width / 2), mMidY - (height  / 2));

                canvas.drawBitmap(mMouseRight, mMatrix, mousePaint);
                break;

        }
    }


    private void drawText(Canvas canvas) {
        // Type 30 draws a mouse bitmap, type 50 goes to drawHandlesText and type 20 to the
        // single-line routine, which then shows customName. Other types use two lines only when
        // customName is set, pairing it with showName.
        if (mScreenKeyBean.keyBoardType == 30) {
            drawMouseBg(canvas);
        } else if (mScreenKeyBean.keyBoardType == 50) {
            drawHandlesText(canvas);
        } else if (mScreenKeyBean.keyBoardType == 20) {
            drawSingleLineText(canvas);
        } else {
            if (TextUtils.isEmpty(mScreenKeyBean.customName)) {
                drawSingleLineText(canvas);
            } else {
                drawTwoLineText(canvas);
            }
        }
    }

    private void drawHandlesText(Canvas canvas) {
        mMatrix.reset();

        // The box is the half width wide and five sixths of the half height tall; for example,
        // mMidX 60 and mMidY 60 give a 60x50 box at (30, 35).
        float width = 1f * mMidX*1 ;
        float height = mMidY * 5 /6f;

        // Key codes 109 and 108 draw only their bitmap and return before any text is set up.
        if (mScreenKeyBean.keyCode == 109){
            float sw2 = 1f * width / (mSelectBitmap.getWidth() * 1f);
            float sh2 = 1f * height / (mSelectBitmap.getHeight() * 1f);
            mMatrix.postScale(sw2, sh2);
            mMatrix.postTranslate(mMidX - (width / 2), mMidY - (height  / 2));
            canvas.drawBitmap(mSelectBitmap, mMatrix, mousePaint);
            return;
        }else if (mScreenKeyBean.keyCode == 108){
            float sw2 = 1f * width / (mStartBitmap.getWidth() * 1f);
            float sh2 = 1f * height / (mStartBitmap.getHeight() * 1f);
            mMatrix.postScale(sw2, sh2);
            mMatrix.postTranslate(mMidX - (width / 2), mMidY - (height  / 2));
            canvas.drawBitmap(mStartBitmap, mMatrix, mousePaint);

            return;
        }
        mTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD));
        if (mScreenKeyBean.showName!=null && !TextUtils.isEmpty(mScreenKeyBean.showName)) {
            // Labels of three or more characters shrink from mMidX to mMidX / 1.3; with mMidX 60
            // that is about 46 instead of 60.
            if (mScreenKeyBean.showName.length() >= 3) {
                mTextPaint.setTextSize(mMidX /1.3f);
            } else {
                mTextPaint.setTextSize(mMidX);
            }
        }else {
            mTextPaint.setTextSize(mMidX);
        }

        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(mTextColor);
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // top is negative, so subtracting the average of top and bottom puts the middle of the
        // glyph box on mMidY; for example, top -40 and bottom 10 give a baseline of mMidY + 15.
        int baseline = (int) (mMidY - fontMetrics.top / 2 - fontMetrics.bottom / 2);
        // A null showName draws no text.
        if (mScreenKeyBean.showName != null) {
            canvas.drawText(mScreenKeyBean.showName, mMidX , baseline, mTextPaint);
        }
    }

    private void drawTwoLineText(Canvas canvas) {
        // Returns with a log line when there is no customName or the half width is zero.
        if (TextUtils.isEmpty(mScreenKeyBean.customName) || mMidX == 0) {
            L.i(TAG, "drawTwoLineText " + (mMidX == 0));
            return;
        }

        mTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setStyle(Paint.Style.FILL);

        // The first line starts at two thirds of mMidX, or half of it for names of three or more
        // characters; the second line uses this size minus 3 dp.
        float textSize = (float) (mMidX / 1.5);
        if (mScreenKeyBean.customName.length() >= 3) {
            textSize = mMidX / 2f;
        }


        //根据key的宽度，设置字体大小，超出显示不下的显示 ...
        Rect rect = new Rect();
        String str = mScreenKeyBean.customName;
        mTextPaint.setTextSize(textSize);
        mTextPaint.getTextBounds(str, 0, str.length(), rect);//计算字符串像素宽度
        // keWidth is the average number of pixels per character, and two of those plus 5 pixels
        // are kept free. For example, a 90-pixel-wide, 3-character name gives 30 per character and
        // a 65-pixel margin. customName is non-empty here, so the length is never zero.
        int keWidth = rect.width() / str.length();
        int twoTextPadding = keWidth*2+5; //字体和 左右各有一个字的宽度
        // A name wider than the view minus that margin is cut with a trailing ellipsis so it fits.
        if (rect.width() > getWidth()-twoTextPadding) {
            str = TextUtils.ellipsize(str, mTextPaint, getWidth() - twoTextPadding,
                    TextUtils.TruncateAt.END).toString();
        }
        mTextPaint.setColor(mTextColor);
        //第一行
        canvas.drawText(str, mMidX , mMidY -rect.height()/2f, mTextPaint);

        // The second line falls back to an empty string when showName is null, so getTextBounds
        // always gets a string; type 20 replaces it with getKeyNamesString.
        str = mScreenKeyBean.showName == null ? "" : mScreenKeyBean.showName ;

        if (mScreenKeyBean.keyBoardType == 20) {
            //多建组合
            str = mScreenKeyBean.getKeyNamesString();
        }


        Rect r1 = new Rect();
        //第二行
        mTextPaint.setTextSize(textSize- DisplayUtil.dip2px(getContext(),3));
        mTextPaint.getTextBounds(str, 0, str.length(), r1);//计算字符串像素宽度
        // The second line keeps only a 20-pixel margin before it is ellipsized.
        if (r1.width() > getWidth() - 20) {
            str = TextUtils.ellipsize(str, mTextPaint, getWidth() - 20,
                    TextUtils.TruncateAt.END).toString();
        }
        mTextPaint.setColor(mKeyNameColor);
        Paint.FontMetrics fontMetrics =  mTextPaint.getFontMetrics();//计算字符串baseLine
        // The second baseline sits half a font height (bottom minus top) plus 10 pixels below the
        // centre. The first line's baseline sits half its bounds height above the centre.
        float baseline2 = mMidY + (fontMetrics.bottom - fontMetrics.top) / 2  +10;

        canvas.drawText(str, mMidX , baseline2, mTextPaint);
    }

    private void drawSingleLineText(Canvas canvas) {

        // Type 20 shows customName and other types show showName; an empty or null label draws
        // nothing.
        String str = mScreenKeyBean.showName;
        if (mScreenKeyBean.keyBoardType == 20) {
            //多建组合
            str = mScreenKeyBean.customName;
        }
        if (TextUtils.isEmpty(str)){
            return;
        }
        mTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD));
        // The size is mMidX / 2 for three or more characters, else mMidX / 1.5 truncated to an
        // int; for example, mMidX 60 gives 30 or 40.
        if (str.length()>=3){
            mTextPaint.setTextSize(mMidX / 2f);
        }else {
            int size = (int) (mMidX / 1.5);
            mTextPaint.setTextSize(size);
        }

        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(mTextColor);
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        int baseline = (int) (mMidY - fontMetrics.top / 2 - fontMetrics.bottom / 2);

        //一行内\n需要换行
        boolean b = str.contains("\n");
        // Text with line breaks draws each part with its baseline at mMidY, starting at the centre
        // and stepping mMidY down by the font height after each part. The centred baseline
        // computed above is used only for single-line text.
        if (b) {
            String[] strings = str.split("\n");
            for (String string : strings) {
                // Any part the whole string ends with, normally the last, is drawn at mMidX / 2.5,
                // and that smaller size also sets the line step that follows it.
                if (str.endsWith(string)){
                    //最后的字体
                    mTextPaint.setTextSize((int) (mMidX / 2.5));
                    canvas.drawText(string, mMidX , mMidY, mTextPaint);
                }else {
                    canvas.drawText(string, mMidX , mMidY, mTextPaint);
                }
                mMidY += (int) (mTextPaint.descent() - mTextPaint.ascent());
            }
        } else {
            //根据key的宽度，设置字体大小，超出显示不下的显示 ...
            Rect rect = new Rect();

            mTextPaint.getTextBounds(str, 0, str.length(), rect);//计算字符串像素宽度
            // Single-line labels wider than the view minus 20 pixels are ellipsized at the end.
            if (rect.width() > getWidth()-20) {
                str = TextUtils.ellipsize(str, mTextPaint, getWidth() - 20,
                        TextUtils.TruncateAt.END).toString();
            }
            canvas.drawText(str, mMidX , baseline, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base view gets the event first, and a true result from it ends handling here.
        if (super.onTouchEvent(event)) return true;

        // A key that is not clickable reports the event as unhandled.
        if (!isClickKey) return false; //不可点击

        // keyCode -1 only detects a tap: an UP within 10 pixels of the DOWN on both axes posts
        // event -1118717, and every action is consumed.
        if (mScreenKeyBean.keyCode == -1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    mDownX = event.getX();
                    mDownY = event.getY();

                } break;
                case MotionEvent.ACTION_UP: {
                    float moveX = event.getX() - mDownX;
                    float moveY = event.getY() - mDownY;
                    if (Math.abs(moveX) < 10 && Math.abs(moveY) < 10) {
                        //移动小于10，算单击
                        EventBusUtil.post(-1118717);
                    }
                } break;
            }
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mDownX = event.getX();
                mDownY = event.getY();
                // A new press clears the stop flag and marks the drag origin as unknown with NaN,
                // so processMouseLeftAndRight seeds it again from this DOWN.
                mIsStopProcessTouchEvent = false;
                mLastPressMoveX = Float.NaN;
                isPress = true;

                if (onClick != null) {
                    // The click name and code are copied into the bean before the bean is passed
                    // to down.
                    mScreenKeyBean.clickKeyName = mScreenKeyBean.showName;
                    mScreenKeyBean.clickKeyCode = mScreenKeyBean.keyCode;
                    // With click-to-hold, each press flips mIsClickHoleState and only the press
                    // that turns it on calls down. onTouchEnd then skips up while the state stays
                    // on.
                    if (mIsClickToHole) {
                        mIsClickHoleState = !mIsClickHoleState;

                        if (mIsClickHoleState) {
                            down(mIsLongPress, mScreenKeyBean);
                        }
                    } else {
                        // Type 30 keys press with down(false, ...), toggling the same way under
                        // long-press-to-hold; other types pass mIsLongPress through.
                        if (mScreenKeyBean.keyBoardType == 30) {
                            if (mIsLongPressToHole) {

                                mIsLongPressHoleState = !mIsLongPressHoleState;
                                if (mIsLongPressHoleState) {
                                    down(false, mScreenKeyBean);
                                }
                            } else {
                                down(false, mScreenKeyBean);
                            }


                        } else {
                            down(mIsLongPress, mScreenKeyBean);
                        }
                    }


                }


            } break;
            // Extra-pointer actions return false without a redraw.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_2_DOWN:
            case MotionEvent.ACTION_POINTER_2_UP:
                return false;
            case MotionEvent.ACTION_MOVE: {

                // After stopPressMove, the rest of the gesture is consumed without moving the
                // cursor or releasing the key again.
                if (mIsStopProcessTouchEvent) {
                    return true;
                }

                // 中键滑块按钮
                processMouseMiddle(event);

                //处理鼠标左右键的拖动事件
                processMouseLeftAndRight(event);

            } break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {

                if (mIsStopProcessTouchEvent) {
                    return true;
                }
                onTouchEnd();
            } break;
            // Any other action only triggers a redraw.
            default:
                invalidate();
                return true;
        }
        // The redraw lets drawBg pick up the changed isPress colour.
        invalidate();
        return true;
    }

    /**
     * 手指抬起，结束触摸
     */
    private void onTouchEnd() {

        // When the middle-key scroll bar is showing, it is hidden and this key is shown again,
        // undoing onMiddleMouseLongPress.
        if (mMouseMiddleScrollBar != null && mMouseMiddleScrollBar.getVisibility() != GONE) {
            mMouseMiddleScrollBar.setVisibility(GONE);
            setVisibility(VISIBLE);
        }


        mDownX = 0;
        mDownY = 0;
        if (onClick != null) {
            mScreenKeyBean.clickKeyName = mScreenKeyBean.showName;
            mScreenKeyBean.clickKeyCode = mScreenKeyBean.keyCode;
            if (mIsClickToHole) {

                if (mIsClickHoleState) {
                    // While click-hold is on, the release sends no up: message 2 is removed from
                    // myHandler, and the keyCode 2 key calls clickKey(true, ...).
                    myHandler.removeMessages(2);
                    if (mScreenKeyBean.keyCode == 2) {
                        //当鼠标中间键点击抬起松开，重置中间键
                        clickKey(true, mScreenKeyBean);
                    }
                    return;
                }
                up(true);
            } else {

                // Type 30 releases with up(true) unless long-press hold is on; other types pass
                // mIsLongPress.
                if (mScreenKeyBean.keyBoardType == 30) {
                    if (mIsLongPressHoleState) {
                        return;
                    }
                    up(true);
                } else {
                    up(mIsLongPress);
                }

            }
        }

        // The early returns above skip these resets, so in those cases isPress stays true and the
        // key keeps the pressed colour.
        isPress = false;
        mIsPressMoveState = false;
    }

    /**
     * The last finger position used for relative drag steps, in the parent's mapped space when the
     * parent shows its mouse image; NaN in mLastPressMoveX means it is unset.
     */
    private float mLastPressMoveX, mLastPressMoveY;
    /**
     * 处理鼠标左右键拖动
     */
    private void processMouseLeftAndRight(MotionEvent event) {

        // Only keyCode 1 and 3 drag, and only while mIsPressMove is set.
        if (mScreenKeyBean.keyCode != 1
                && mScreenKeyBean.keyCode != 3) return;
        if (!mIsPressMove) return;
        float curX = event.getX();
        float curY = event.getY();
        float moveX = curX - mDownX;
        float moveY = curY - mDownY;
        // The parent is cast to TouchEventView, so this key must sit directly inside one.
        TouchEventView v = (TouchEventView) getParent();
        if (v == null) return;
        // When the parent shows its mouse image, positions are mapped with getMobileX/Y; the
        // 10-pixel test below still uses the raw offsets from the DOWN point.
        if (v.getIsShowMouseImage()) {
            curX = v.getMobileX(curX);
            curY = v.getMobileY(curY);
        }
        // The first MOVE after a DOWN seeds the last position from the DOWN point, mapped the same
        // way as the current point.
        if (Float.isNaN(mLastPressMoveX)) {
            mLastPressMoveX = v.getIsShowMouseImage() ? v.getMobileX(mDownX) : mDownX;
            mLastPressMoveY = v.getIsShowMouseImage() ? v.getMobileY(mDownY) : mDownY;
        }
        // Within 10 pixels of the DOWN point on both axes, the finger is tracked but the cursor
        // does not move.
        if (Math.abs(moveX) < 10 && Math.abs(moveY) < 10) {
            //移动小于10，只记录位置
            mLastPressMoveX = curX;
            mLastPressMoveY = curY;
            return;
        }

        // The first real drag records the parent's cursor position so stopPressMove can move the
        // cursor back there.
        if (!mIsPressMoveState) {
            mIsPressMoveState = true;
            mStartMouseX = v.mMouseX;
            mStartMouseY = v.mMouseY;


        }
        // Steps are relative to the last position and scaled by RayConfig.mouseSpeedInHideMouse;
        // for example, a 12-pixel step at speed 1.5 moves 18 pixels.
        moveX = curX - mLastPressMoveX; //相对上一次移动位置的偏移
        moveY = curY - mLastPressMoveY;

        float xMove = moveX * RayConfig.mouseSpeedInHideMouse;
        float yMove = moveY * RayConfig.mouseSpeedInHideMouse;
        // 3D cursor mode sends only the deltas; otherwise the parent also gets the new absolute
        // position, v.mMouseX + xMove.
        if (RayConfig.sIs3DCursorModeInGameKeyboard) {
            v.on3DCursorMove(false, event, xMove, yMove);
        } else {
            v.onMove(false, event, v.mMouseX + xMove, v.mMouseY + yMove, xMove, yMove, false);
        }
        mLastPressMoveX = curX;
        mLastPressMoveY = curY;

    }

    @Override
    public void stopPressMove() {
        // Moves the parent cursor back to the position saved at drag start, runs the normal
        // release, and then sets the stop flag so the rest of this gesture is ignored.
        TouchEventView v = (TouchEventView) getParent();
        if (v == null) return;
        //起始点回退
        v.onMove(false, null, mStartMouseX, mStartMouseY, 0, 0, false);
        onTouchEnd();
        invalidate();

        mIsStopProcessTouchEvent = true;
    }

    @Override
    protected void onMiddleMouseLongPress() {
        super.onMiddleMouseLongPress();

        // Only the type 30 keyCode 2 key has a scroll bar.
        if (mMouseMiddleScrollBar == null) return;
        if (mScreenKeyBean.keyBoardType == 30
                && mScreenKeyBean.keyCode == 2) {
            //是中键，且为鼠标键盘
            if (mMouseMiddleScrollBar.getParent() == null && getParent() != null
                    && getParent() instanceof ViewGroup) {
                // The bar is 36 dp by 100 dp, placed at the bean's x and centred vertically on the
                // key; for example, a 300-pixel bar on a 150-pixel key starts 75 pixels above the
                // key's y. It is added to the parent only while it has no parent.
                int width = DisplayUtil.dip2px(getContext(), 36);
                int h = DisplayUtil.dip2px(getContext(), 100);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, h);
                mMouseMiddleScrollBar.setX(mScreenKeyBean.x);
                mMouseMiddleScrollBar.setY(mScreenKeyBean.y - (h - mScreenKeyBean.height) / 2f);

                ((ViewGroup) getParent()).addView(mMouseMiddleScrollBar,lp);
            }
            // Clearing the hold state means a click-to-hold release after the long press sends up
            // instead of keeping the key held.
            mIsClickHoleState = false; //点击保持状态
            mMouseMiddleScrollBar.setVisibility(VISIBLE);
            // This key hides itself while the bar is shown; onTouchEnd swaps them back.
            setVisibility(GONE);
        }
    }

    private void processMouseMiddle(MotionEvent event) {
        // MOVE events of this key's gesture are forwarded unchanged to the visible bar, which is
        // raised to the front so it draws above its siblings.
        if (mMouseMiddleScrollBar != null && mMouseMiddleScrollBar.getVisibility() == VISIBLE) {
            //处理鼠标中键拖动
            mMouseMiddleScrollBar.bringToFront();
            mMouseMiddleScrollBar.onTouchEvent(event);
        }
    }
}
