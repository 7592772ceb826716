package com.zalbero.sdk.cn.view.event;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.module.qjdesktop.nvstream.jni.ConnectJniUtil;
import com.zalbero.sdk.cn.config.RayConfig;
import com.zalbero.sdk.cn.config.ServerType;
import com.zalbero.sdk.cn.config.StreamConfig;
import com.zalbero.sdk.cn.hard.handle.GameHandler;
import com.welrarex.core.util.ReflectUtil;

/**
 * Touch and mouse front end over the stream. Touches become mouse input through a TouchHelper
 * (pointer mode moves the drawn cursor, touch mode clicks where the finger is), touches of
 * Android/iOS hosts and of the multi-touch game mode are forwarded as touches, a hardware mouse
 * goes through a MouseHelper and gamepad sticks to GameHandler. It also zooms and drags the stream
 * container and moves it up by the soft keyboard's offset.
 * Coordinates: view pixels of this view; the stream picture is shown in mouseViewEdge, and
 * calTouchSizeX/Y map into the remote input size (RayConfig.inputWidth/inputHeight).
 */
public class TouchEventView extends AddKeyEventView {
    /**
     * Hot spot of the drawn cursor, in view pixels.
     */
    public int mMouseX, mMouseY;

    private TouchHelper mTouchHelper;
    private MouseHelper mMouseHelper;
    private TouchHelper.TouchListener mTouchCallbackListener;
    private ViewGroup mStreamView;
    private Window mWindow;
    private View mBottomView;
    private ImageView mMouseImageView;
    private BaseMouseView mCustomMouseView;
    private boolean mIsOnTouch = true;
    private float mLastTouchX, mLastTouchY;

    private Bitmap mRemoteBitmap, mCustomBitmap;
    // hot spot of the remote cursor image at cursor scale 1, and of the image shown
    private float mHotX, mHotY, mShownHotX, mShownHotY;
    private boolean mRemoteShowsMouse;

    // the stream picture in view pixels, without the soft keyboard offset; width 0 until laid out
    private float mImgLeft, mImgTop, mImgWidth, mImgHeight;

    public TouchEventView(Context context) {
        super(context);
        setup(context);
    }

    public TouchEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    private void setup(Context context) {
        // Focus lets gamepad motion, which goes to the focused view, reach onGenericMotionEvent.
        setFocusable(true);
        setFocusableInTouchMode(true);
        mBottomView = new View(context);
        addView(mBottomView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mMouseImageView = new ImageView(context);
        mMouseImageView.setTag(SHOW_MOUSE_IMAGEVIEW_TAG);
        mMouseImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mMouseImageView.setVisibility(GONE);
        addView(mMouseImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTouchHelper = new TouchHelper(context);
        mTouchHelper.setTouchListener(mTouchListener);
        mMouseHelper = new MouseHelper();
        mMouseHelper.setMouseListener(mMouseListener);
    }

    public void setStreamView(ViewGroup streamView) {
        mStreamView = streamView;
    }

    public void setWindow(Window window) {
        mWindow = window;
    }

    /**
     * Full-size child below the keys, the target of the pointer capture.
     */
    public View getBottomView() {
        return mBottomView;
    }

    /**
     * @param touchEnabled false while a hardware mouse is in use: touches are then not sent
     */
    public void initOnTouch(boolean touchEnabled) {
        mIsOnTouch = touchEnabled;
    }

    public void setTouchCallbackListener(TouchHelper.TouchListener touchListener) {
        mTouchCallbackListener = touchListener;
    }

    /**
     * Session start: the cursor goes to the middle of the picture and this view takes the focus.
     */
    public void connectStart() {
        requestFocus();
        setMouseCenter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mOnTouchEventListener != null && mOnTouchEventListener.onTouchEvent(event)) {
            return true;
        }
        if (!isDealEvent || isEditableMode || isPreviewMode) {
            return true;
        }
        if (isUseUnifyMouse && mMouseHelper.handleMouseEvent(event)) {
            return true;
        }
        if (!mIsOnTouch) {
            return true;
        }
        if (RayConfig.serverType == ServerType.ANDROID || RayConfig.serverType == ServerType.IOS) {
            sendMobileTouch(event);
            return true;
        }
        if (RayConfig.winTouchEnable) {
            int index = event.getActionIndex();
            ConnectJniUtil.sendWinTouchEvent(event, calTouchSizeX(event.getX(index)), calTouchSizeY(event.getY(index)), this);
            return true;
        }
        return mTouchHelper.handleTouchEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (isDealEvent && RayConfig.isSendGamePadEvent
                && (event.getSource() & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK
                && event.getActionMasked() == MotionEvent.ACTION_MOVE
                && GameHandler.isGameControllerDevice(event.getDevice())) {
            RayConfig.isConnectGamePad = true;
            if (GameHandler.gamepadCount != 1) {
                ConnectJniUtil.sendGamePadUpdate(GameHandler.gameHandlesBeans.size());
            }
            GameHandler.gamepadCount = GameHandler.gameHandlesBeans.size();
            return GameHandler.handleMotionEvent(event, false);
        }
        if (isDealEvent && isUseUnifyMouse && mMouseHelper.handleMouseEvent(event)) {
            return true;
        }
        return super.onGenericMotionEvent(event);
    }

    /**
     * Android/iOS hosts get the touches themselves: 0 down, 1 up, 2 move, per pointer.
     */
    private void sendMobileTouch(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            for (int i = 0; i < event.getPointerCount(); i++) {
                ConnectJniUtil.sendTouchEvent(event.getPointerId(i), MotionEvent.ACTION_MOVE, remoteX(event.getX(i)), remoteY(event.getY(i)));
            }
            return;
        }
        int index = event.getActionIndex();
        int type = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN
                ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP;
        ConnectJniUtil.sendTouchEvent(event.getPointerId(index), type, remoteX(event.getX(index)), remoteY(event.getY(index)));
    }

    private final TouchHelper.TouchListener mTouchListener = new TouchHelper.TouchListener() {
        @Override
        public void onTouchMove(MotionEvent event, boolean isDownLong, int downX, int downY) {
            if (mTouchCallbackListener != null) {
                mTouchCallbackListener.onTouchMove(event, isDownLong, downX, downY);
            }
            float dx = downX - mLastTouchX;
            float dy = downY - mLastTouchY;
            mLastTouchX = downX;
            mLastTouchY = downY;
            if (!RayConfig.isTouchType || RayConfig.is3DCursorMode()) {
                float speed = (getIsShowMouseImage() ? RayConfig.relativeMouseSpeed : 1f) * RayConfig.mouseSpeedInHideMouse;
                if (RayConfig.is3DCursorMode()) {
                    on3DCursorMove(isDownLong, event, dx * speed, dy * speed);
                } else {
                    onMove(isDownLong, event, mMouseX + dx * speed, mMouseY + dy * speed, dx * speed, dy * speed, false);
                }
            } else if (StreamConfig.moveIsDragImage && !isDownLong && canDragImage()) {
                moveImage(dx, dy);
            } else {
                onMove(isDownLong, event, downX, downY, dx, dy, true);
            }
        }

        @Override
        public void onTouchLeftClick(int x, int y, boolean isPressed) {
            if (mTouchCallbackListener != null) {
                mTouchCallbackListener.onTouchLeftClick(x, y, isPressed);
            }
            clickAt(x, y, (byte) 1, isPressed);
        }

        @Override
        public void onTouchMiddleClick(int x, int y, boolean isPressed) {
            if (mTouchCallbackListener != null) {
                mTouchCallbackListener.onTouchMiddleClick(x, y, isPressed);
            }
            clickAt(x, y, (byte) 2, isPressed);
        }

        @Override
        public void onTouchRightClick(boolean isPressed) {
            if (mTouchCallbackListener != null) {
                mTouchCallbackListener.onTouchRightClick(isPressed);
            }
            ConnectJniUtil.sendMouseButton(isPressed, (byte) 3);
        }

        @Override
        public void onTouchScroll(boolean isUp) {
            if (mTouchCallbackListener != null) {
                mTouchCallbackListener.onTouchScroll(isUp);
            }
            sendScroll(isUp);
        }

        @Override
        public void onDoubleScale(int centerX, int centerY, float value) {
            if (mTouchCallbackListener != null) {
                mTouchCallbackListener.onDoubleScale(centerX, centerY, value);
            }
            if (StreamConfig.doubleScaleView) {
                zoomTo(value, centerX, centerY);
            }
        }

        @Override
        public void onDown(float x, float y) {
            if (mTouchCallbackListener != null) {
                mTouchCallbackListener.onDown(x, y);
            }
            mLastTouchX = x;
            mLastTouchY = y;
        }

        @Override
        public void onUp(float x, float y) {
            if (mTouchCallbackListener != null) {
                mTouchCallbackListener.onUp(x, y);
            }
        }
    };

    /**
     * Touch mode clicks where the finger is; pointer mode clicks where the drawn cursor is.
     */
    private void clickAt(int x, int y, byte button, boolean isPressed) {
        if (RayConfig.isTouchType) {
            setMousePoint(x, y);
            if (isPressed) {
                ConnectJniUtil.sendMouseAbsoluteButtonDown(false, false, remoteX(mMouseX), remoteY(mMouseY), button);
            } else {
                ConnectJniUtil.sendMouseAbsoluteButtonUp(false, false, remoteX(mMouseX), remoteY(mMouseY), button);
            }
        } else {
            ConnectJniUtil.sendMouseButton(isPressed, button);
        }
    }

    private void sendScroll(boolean isUp) {
        byte step = (byte) (RayConfig.serverType == ServerType.MAC ? 120 : 1);
        ConnectJniUtil.sendMouseScroll(isUp ? step : (byte) -step);
    }

    private final MouseHelper.MouseListener mMouseListener = new MouseHelper.MouseListener() {
        @Override
        public void onMouseClick(float x, float y, byte button, boolean isPress) {
            setMousePoint(x, y);
            sendMousePoint();
            ConnectJniUtil.sendMouseButton(isPress, button);
        }

        @Override
        public void onMouseMove(MotionEvent event, float x, float y) {
            setMousePoint(x, y);
            sendMousePoint();
        }

        @Override
        public void onScroll(float x, float y, byte distance) {
            ConnectJniUtil.sendMouseScroll(distance);
        }
    };

    /**
     * Moves the cursor to (x, y) and sends it. isTouch: a finger position in touch mode (sent
     * normalised to the input size); otherwise a cursor move, which drags the picture along when
     * it is pushed past the view's edge (StreamConfig.moveIsDragImage).
     */
    public void onMove(boolean isDownLong, MotionEvent event, float x, float y, float dx, float dy, boolean isTouch) {
        if (!isTouch && StreamConfig.moveIsDragImage) {
            float overX = x < 0 ? -x : Math.min(0, getWidth() - 1 - x);
            float overY = y < 0 ? -y : Math.min(0, getHeight() - 1 - y);
            if (overX != 0 || overY != 0) {
                float left = mImgLeft, top = mImgTop;
                moveImage(overX, overY);
                x += mImgLeft - left;
                y += mImgTop - top;
            }
        }
        setMousePoint(x, y);
        if (isTouch) {
            ConnectJniUtil.sendNormalizationMouseMove(false, remoteX(mMouseX), remoteY(mMouseY), RayConfig.inputWidth, RayConfig.inputHeight);
        } else {
            sendMousePoint();
        }
    }

    /**
     * 3D cursor mode: only relative moves are sent, the drawn cursor stays.
     */
    public void on3DCursorMove(boolean isDownLong, MotionEvent event, float dx, float dy) {
        ConnectJniUtil.sendMouseMove(true, dx, dy, 0, 0);
    }

    private void sendMousePoint() {
        ConnectJniUtil.sendMouseMove(false, remoteX(mMouseX), remoteY(mMouseY), 0, 0);
    }

    /**
     * Puts the cursor at (x, y), kept inside the visible part of the picture.
     */
    private void setMousePoint(float x, float y) {
        Rect edge = mouseViewEdge;
        mMouseX = Math.round(Math.max(Math.max(0, edge.left), Math.min(Math.min(getWidth(), edge.right) - 1, x)));
        mMouseY = Math.round(Math.max(Math.max(0, edge.top), Math.min(Math.min(getHeight(), edge.bottom) - 1, y)));
        mMouseImageView.setX(mMouseX - mShownHotX);
        mMouseImageView.setY(mMouseY - mShownHotY);
    }

    public void setMouseCenter() {
        setMousePoint((mouseViewEdge.left + mouseViewEdge.right) / 2f, (mouseViewEdge.top + mouseViewEdge.bottom) / 2f);
        sendMousePoint();
    }

    public void setMouseLeftTop() {
        setMousePoint(mouseViewEdge.left, mouseViewEdge.top);
        sendMousePoint();
    }

    public Point getCurrentMousePoint() {
        return new Point(mMouseX, mMouseY);
    }

    /**
     * The rectangle the picture is shown in; the cursor does not leave it.
     */
    public Rect getCurrentMouseEdge() {
        return mouseViewEdge;
    }

    /**
     * Remote cursor position in input pixels, from the native thread.
     */
    public void onCursorPositionChanged(int x, int y, int id) {
        post(() -> setMousePoint(toViewX(x), toViewY(y)));
    }

    /**
     * Cursor image from the remote side. x/y: its hot spot in the image, already multiplied by
     * RayConfig.mouseScaleValue; hasCursorUpdate false or remoteShows false hide the cursor;
     * isNewBitmap false keeps the last image.
     */
    public void showMouseImage(Bitmap bitmap, int x, int y, boolean hasCursorUpdate, boolean remoteShows, boolean isNewBitmap) {
        mRemoteShowsMouse = hasCursorUpdate && remoteShows && bitmap != null;
        if (bitmap != null && isNewBitmap) {
            mRemoteBitmap = bitmap;
            mHotX = x / RayConfig.mouseScaleValue;
            mHotY = y / RayConfig.mouseScaleValue;
        }
        refreshMouseImage();
    }

    /**
     * An own cursor image (already scaled) shown instead of the remote one until reset.
     */
    public void setCustomMouseBitmap(Bitmap bitmap) {
        mCustomBitmap = bitmap;
        refreshMouseImage();
    }

    /**
     * Back to the remote cursor image, scaled by the current RayConfig.mouseScaleValue.
     */
    public void resetMouseBitmap() {
        resetHideMouseOnTouchType();
    }

    /**
     * Drops an own cursor image and shows or hides the cursor again for the current mode: in touch
     * mode it is hidden when RayConfig.isHideMouseOnTouchType.
     */
    public void resetHideMouseOnTouchType() {
        mCustomBitmap = null;
        refreshMouseImage();
    }

    public boolean getIsShowMouseImage() {
        return mMouseImageView.getVisibility() == VISIBLE;
    }

    /**
     * Finger position to cursor units while the cursor is drawn (RayConfig.relativeMouseSpeed).
     */
    public float getMobileX(float x) {
        return x * RayConfig.relativeMouseSpeed;
    }

    public float getMobileY(float y) {
        return y * RayConfig.relativeMouseSpeed;
    }

    private void refreshMouseImage() {
        boolean isCustom = mCustomBitmap != null;
        Bitmap bitmap = isCustom ? mCustomBitmap : mRemoteBitmap;
        boolean show = bitmap != null && (isCustom || mRemoteShowsMouse)
                && !(RayConfig.isTouchType && RayConfig.isHideMouseOnTouchType);
        if (show) {
            float scale = isCustom ? 1f : RayConfig.mouseScaleValue;
            mMouseImageView.setImageBitmap(bitmap);
            ViewGroup.LayoutParams lp = mMouseImageView.getLayoutParams();
            lp.width = Math.round(bitmap.getWidth() * scale);
            lp.height = Math.round(bitmap.getHeight() * scale);
            mMouseImageView.setLayoutParams(lp);
            mShownHotX = isCustom ? 0 : mHotX * scale;
            mShownHotY = isCustom ? 0 : mHotY * scale;
        }
        mMouseImageView.setVisibility(show ? VISIBLE : GONE);
        setMousePoint(mMouseX, mMouseY);
    }

    /**
     * Creates the custom mouse view (StreamConfig.customMouseViewClassName) once and lets it move
     * the remote cursor and click.
     */
    public void initMouseView() {
        if (!StreamConfig.userCustomMouseView || mCustomMouseView != null) {
            return;
        }
        Object view = ReflectUtil.getInstance(StreamConfig.customMouseViewClassName,
                new Class<?>[]{Context.class}, new Object[]{getContext()});
        if (view instanceof BaseMouseView) {
            mCustomMouseView = (BaseMouseView) view;
            mCustomMouseView.setOnMoveListener(mOnMoveListener);
            addView(mCustomMouseView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private final BaseMouseView.OnMoveListener mOnMoveListener = new BaseMouseView.OnMoveListener() {
        @Override
        public void onMovePoint(float x, float y) {
            setMousePoint(x, y);
            sendMousePoint();
        }

        @Override
        public void onScroll(boolean isUp) {
            sendScroll(isUp);
        }

        @Override
        public void onClickLeft(boolean isPress) {
            ConnectJniUtil.sendMouseButton(isPress, (byte) 1);
        }

        @Override
        public void onClickRight(boolean isPress) {
            ConnectJniUtil.sendMouseButton(isPress, (byte) 3);
        }
    };

    @Override
    protected void clickMouse(int clickKeyCode, boolean isDown) {
        ConnectJniUtil.sendMouseButton(isDown, (byte) clickKeyCode);
    }

    /**
     * View x to remote input x (not clamped).
     */
    public int calTouchSizeX(float x) {
        return (int) ((x - mImgLeft) * RayConfig.inputWidth / mImgWidth);
    }

    public int calTouchSizeY(float y) {
        return (int) ((y - mImgTop + mBottomOffsetY) * RayConfig.inputHeight / mImgHeight);
    }

    private int remoteX(float x) {
        return Math.max(0, Math.min(RayConfig.inputWidth - 1, calTouchSizeX(x)));
    }

    private int remoteY(float y) {
        return Math.max(0, Math.min(RayConfig.inputHeight - 1, calTouchSizeY(y)));
    }

    private float toViewX(int x) {
        return mImgLeft + x * mImgWidth / RayConfig.inputWidth;
    }

    private float toViewY(int y) {
        return mImgTop - mBottomOffsetY + y * mImgHeight / RayConfig.inputHeight;
    }

    /**
     * After a resize: the picture is where RayStreamView laid the stream container out (its zoom
     * against the 1x size from setViewSize is StreamConfig.doubleScaleViewScaleValue).
     */
    public void resetBottomLoc() {
        MarginLayoutParams lp = (MarginLayoutParams) mStreamView.getLayoutParams();
        mImgLeft = lp.leftMargin;
        mImgTop = lp.topMargin;
        mImgWidth = lp.width;
        mImgHeight = lp.height;
        boolean isFirst = mouseViewEdge.isEmpty();
        applyStreamTransform();
        if (isFirst) {
            setMouseCenter();
        } else {
            setMousePoint(mMouseX, mMouseY);
        }
    }

    /**
     * Soft keyboard: the picture moves up by this many pixels.
     */
    @Override
    public void setBottomOffsetY(int bottomOffsetY) {
        super.setBottomOffsetY(bottomOffsetY);
        applyStreamTransform();
    }

    private boolean canDragImage() {
        return mImgWidth > getWidth() || mImgHeight > getHeight();
    }

    /**
     * Zoom to value times the 1x size (1..5), keeping the point (cx, cy) in place.
     */
    private void zoomTo(float value, int cx, int cy) {
        if (mImgWidth <= 0) {
            return;
        }
        float scale = Math.max(1f, Math.min(5f, value));
        float ratio = mStreamWidth * scale / mImgWidth;
        mImgLeft = cx - (cx - mImgLeft) * ratio;
        mImgTop = cy + mBottomOffsetY - (cy + mBottomOffsetY - mImgTop) * ratio;
        mImgWidth = mStreamWidth * scale;
        mImgHeight = mStreamHeight * scale;
        StreamConfig.doubleScaleViewScaleValue = scale;
        moveImage(0, 0);
    }

    /**
     * Drags the picture; larger than the view it can't leave a gap, smaller it stays centred.
     */
    private void moveImage(float dx, float dy) {
        int w = getWidth(), h = getHeight();
        mImgLeft = mImgWidth > w ? Math.max(w - mImgWidth, Math.min(0, mImgLeft + dx)) : (w - mImgWidth) / 2;
        mImgTop = mImgHeight > h ? Math.max(h - mImgHeight, Math.min(0, mImgTop + dy)) : (h - mImgHeight) / 2;
        applyStreamTransform();
    }

    /**
     * Shows the stream container at the picture rectangle (scale and translation over its layout)
     * and keeps the cursor on the same remote point.
     */
    private void applyStreamTransform() {
        if (mStreamView == null || mImgWidth <= 0 || mImgHeight <= 0) {
            return;
        }
        Rect old = new Rect(mouseViewEdge);
        MarginLayoutParams lp = (MarginLayoutParams) mStreamView.getLayoutParams();
        mStreamView.setPivotX(0);
        mStreamView.setPivotY(0);
        mStreamView.setScaleX(mImgWidth / lp.width);
        mStreamView.setScaleY(mImgHeight / lp.height);
        mStreamView.setTranslationX(mImgLeft - lp.leftMargin);
        mStreamView.setTranslationY(mImgTop - lp.topMargin - mBottomOffsetY);
        mouseViewEdge.set(Math.round(mImgLeft), Math.round(mImgTop - mBottomOffsetY),
                Math.round(mImgLeft + mImgWidth), Math.round(mImgTop - mBottomOffsetY + mImgHeight));
        if (old.width() > 0 && old.height() > 0) {
            mMouseX = Math.round(mouseViewEdge.left + (mMouseX - old.left) * mImgWidth / old.width());
            mMouseY = Math.round(mouseViewEdge.top + (mMouseY - old.top) * mImgHeight / old.height());
            mMouseImageView.setX(mMouseX - mShownHotX);
            mMouseImageView.setY(mMouseY - mShownHotY);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        mTouchHelper.cancel();
        // The remote cursor bitmap is recycled by ConnectJniUtil.release.
        mMouseImageView.setImageBitmap(null);
        mRemoteBitmap = null;
    }
}
