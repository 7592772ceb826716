/*
 * Lays out on-screen virtual key views from ScreenKeyBean lists and routes their mouse clicks to
 * the abstract clickMouse. addKeyView waits for the next global layout so measured sizes are
 * known. It then removes the existing key views, records the root size once and adds each bean
 * through addOneChildView. That method first turns the bean's percentages into pixel size and
 * position with calCommentParams, then builds the key view by reflection. Visibility is applied
 * 300 ms later via showHideKeys, and both methods do nothing when RayConfig.serverType is ANDROID
 * or IOS.
 */
package com.zalbero.sdk.cn.view.event;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.zalbero.sdk.cn.bean.BaseKeyBean;
import com.zalbero.sdk.cn.bean.ScreenKeyBean;
import com.zalbero.sdk.cn.config.RayConfig;
import com.zalbero.sdk.cn.config.ServerType;
import com.zalbero.sdk.cn.view.key.BaseKeyView;
import com.welrarex.core.log.L;
import com.welrarex.core.util.ReflectUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加按键的基类
 */
public abstract class AddKeyEventView extends BaseEventListenerView {
    protected final String TAG = "[按键画板]";
    /**
     * Children whose tag is this string stay visible when keys are shown. The check compares
     * references, so the tag must be this same constant.
     */
    protected final String SHOW_MOUSE_IMAGEVIEW_TAG = "showMouseImage";

    public AddKeyEventView(Context context) {
        super(context);
        init();
    }

    public AddKeyEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AddKeyEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AddKeyEventView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Hook called from every constructor after the superclass constructor. An override runs before
     * the subclass's own field initializers, so it cannot rely on them.
     */
    protected void init() {

    }

    private final BaseKeyView.OnKeyClickListener onKeyClickListener = new BaseKeyView.OnKeyClickListener() {
        @Override
        public void onClick(BaseKeyView keyView, ScreenKeyBean screenKeyBean, boolean pressState) {
            // Only beans with keyBoardType 0x1E are forwarded as mouse clicks; this listener does
            // nothing for other key types.
            if (screenKeyBean.keyBoardType == 0x1E) {
                clickMouse(screenKeyBean.clickKeyCode, pressState);
            }
        }

        @Override
        public void onMouseClick(Integer keyCode, boolean pressState) {
            clickMouse(keyCode, pressState);
        }
    };

    protected abstract void clickMouse(int clickKeyCode, boolean isDown);


    /**
     * 移除 BaseKeyView 必须在主线程执行
     */
    public void removeKeyView(View childView) {
        // Views that are not a BaseKeyView, or whose parent is not an AddKeyEventView, are left
        // alone.
        if (childView instanceof BaseKeyView && childView.getParent() != null && childView.getParent() instanceof AddKeyEventView) {
            removeView(childView);
        }
    }

    /**
     * 设置按键是否可见
     */
    public void showHideKeys(boolean isShow) {
        L.i(TAG, "showHideKeys = " + isShow, "isVisiableKeys", isVisiableKeys);
        // Returns before isVisiableKeys is updated, so for these server types the flag keeps its
        // old value.
        if (RayConfig.serverType == ServerType.ANDROID || RayConfig.serverType == ServerType.IOS) {
            return;
        }
        this.isVisiableKeys = isShow;
        int totalSize = getChildCount();
        for (int i = 0; i < totalSize; i++) {
            View childView = getChildAt(i);
            if (childView instanceof BaseKeyView) {
                // Visibility is only changed when it differs from the target.
                if (isShow && childView.getVisibility() != View.VISIBLE) {
                    childView.setVisibility(View.VISIBLE);
                } else if (!isShow && childView.getVisibility() != View.GONE) {
                    childView.setVisibility(View.GONE);
                }
            }
            /**
             * 显示按键时 隐藏除鼠标图标外的imageview
             */
            if (childView instanceof ImageView) {
                // When keys are hidden, ImageViews are left untouched; only showing keys hides
                // them.
                if (isShow) {
                    if (((ImageView) childView).getVisibility() != View.GONE
                            && childView.getTag() != SHOW_MOUSE_IMAGEVIEW_TAG) {
                        ((ImageView) childView).setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 添加新的按键动态布局
     */
    public void addKeyView(List<ScreenKeyBean> keyList, boolean isShow) {
        if (RayConfig.serverType == ServerType.ANDROID || RayConfig.serverType == ServerType.IOS) {
            return;
        }
        // Work waits for the next global layout so the measured width and height are valid. The
        // listener removes itself first, so it fires once per call.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                synchronized (this) {
                    int totalSize = getChildCount();
                    List<View> needRemoveViews = new ArrayList<>();
                    for (int i = 0; i < totalSize; i++) {
                        View childView = getChildAt(i);
                        /**
                         * 移除旧的
                         */
                        if (childView instanceof BaseKeyView) {
                            needRemoveViews.add(childView);
                        }
                    }
                    /**
                     * 先删除 再增加
                     */
                    if (!needRemoveViews.isEmpty()) {
                        // Removal happens after the scan, because removing inside the index loop
                        // would shift the remaining children and skip some.
                        for (View view : needRemoveViews) {
                            removeView(view);
                        }
                    }
                    L.i(TAG, "addKeyView：size ", keyList.size());
                    int w = getMeasuredWidth();
                    int h = getMeasuredHeight();
                    // Root size is taken only while it is still 0. For example, a first layout of
                    // 1920x1080 is kept even if later layouts differ, until resetViewsLoc replaces
                    // it.
                    if (mRootViewWidth == 0) {
                        /**
                         * 只在第一次记录根视图尺寸
                         */
                        mRootViewWidth = getMeasuredWidth();
                        mRootViewHeight = getMeasuredHeight();
                    }
                    Log.i(TAG, "屏幕尺寸 mRootViewWidth=" + mRootViewWidth + "  mRootViewHeight=" + mRootViewHeight + " w=" + w + " h=" + h + " isShow=" + isShow);
                    Log.i(TAG, "绘制数据：" + JSON.toJSONString(keyList));
                    for (ScreenKeyBean keyBean : keyList) {
                        addOneChildView(keyBean);
                    }

                    // The visibility in isShow is applied after 300 ms, once all new key views
                    // have been added.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showHideKeys(isShow);
                        }
                    }, 300);
                };
            }
        });
    }

    /**
     * 添加新的按键动态布局
     */
    public void addOneChildView(ScreenKeyBean screenKeyBean) {
        // Mutates the bean in place, filling width, height, x and y before they are read below.
        calCommentParams(screenKeyBean);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(screenKeyBean.width, screenKeyBean.height);
        BaseKeyView childView = null;
        if (!TextUtils.isEmpty(screenKeyBean.viewClassName)) {
            try {
                // The class named in viewClassName must have a constructor taking only a Context.
                // Any failure is logged and the bean is skipped.
                childView = (BaseKeyView) ReflectUtil.getInstance(screenKeyBean.viewClassName, new Class<?>[]{Context.class}, new Object[]{getContext()});
            } catch (Exception e) {
                L.i(TAG, "创建子View异常：viewClassName=" + screenKeyBean.viewClassName + " e=" + e.getMessage());
            }
        }
        if (childView == null) {
            L.i(TAG, "创建子View异常：childView=null ");
        }
        if (childView != null) {
            childView.setMultiKeyEvent(multKeyEvent);
            childView.setScreenKeyBean(screenKeyBean);
            childView.setParentSize(mRootViewWidth, mRootViewHeight);
            childView.setX(screenKeyBean.x);
            childView.setY(screenKeyBean.y);
            childView.setOnClick(onKeyClickListener);
            childView.setOnKeyLongPressListener(mOnKeyLongPressListener);
            childView.setOnKeyPressListener(mOnKeyPressListener);
            // Edit and drag follow isEditableMode, and keys are disabled in preview mode.
            childView.isEdit = isEditableMode;
            childView.isDrag = isEditableMode;
            childView.setEnableKey(!isPreviewMode);
            childView.setAlpha(screenKeyBean.alpha);
            /**
             * 设置 长按 单击属性
             */
            childView.setPressMove(screenKeyBean.isPressMove);
            // clickMode 0 gives a plain click, 1 gives click-to-hold, and 2 gives a long press
            // that holds. Any other value leaves these settings at the view's defaults.
            if (screenKeyBean.clickMode != 0) {
                if (screenKeyBean.clickMode == 1) {
                    childView.setClickToHole(true);
                    childView.setLongPress(false);
                } else if (screenKeyBean.clickMode == 2) {
                    childView.setClickToHole(false);
                    childView.setLongPress(true);
                    childView.setLongPressToHole(true);
                }
            } else {
                childView.setClickToHole(false);
                childView.setLongPress(false);
            }
            // Size comes from the layout params. Position is the translation set by setX and setY,
            // because onLayout places every child at the origin.
            addView(childView, layoutParams);
        }
    }


    /**
     * 根据锚点计算按键的尺寸与坐标
     */
    private void calCommentParams(BaseKeyBean baseKeyBean) {
        // 在视频的绝对百分比
        int betWidth;
        int betHeight;

        // The anchor "graphics" measures against the stream area and adds its offset; any other
        // anchor, including null or empty, uses the root view size with no offset. Example: a
        // 1600x900 stream at offset (160, 90), with xPercent 0.5 and widthPercent 0.1, gives x =
        // 960 and width = 160. The int casts truncate fractions.
        if (!TextUtils.isEmpty(baseKeyBean.anchor) && baseKeyBean.anchor.equals("graphics")) {// 再其他界面
            betWidth = mStreamWidth;
            betHeight = mStreamHeight;
            baseKeyBean.width = (int) (mStreamWidth * baseKeyBean.widthPercent);
            baseKeyBean.height = (int) (mStreamHeight * baseKeyBean.heightPercent);
            baseKeyBean.x = (float) (mStreamWidth * baseKeyBean.xPercent) + mStreamOffsetX;
            baseKeyBean.y = (float) (mStreamHeight * baseKeyBean.yPercent) + mStreamOffsetY;
        } else { // 在相对 百分比
            betWidth = mRootViewWidth;
            betHeight = mRootViewHeight;
            baseKeyBean.width = (int) (mRootViewWidth * baseKeyBean.widthPercent);
            baseKeyBean.height = (int) (mRootViewHeight * baseKeyBean.heightPercent);
            baseKeyBean.x = (float) (mRootViewWidth * baseKeyBean.xPercent);
            baseKeyBean.y = (float) (mRootViewHeight * baseKeyBean.yPercent);
        }
        // rootWidth and rootHeight record which reference size the pixel values were computed
        // from.
        baseKeyBean.rootWidth = betWidth;
        baseKeyBean.rootHeight = betHeight;
        // shapeType 0 is drawn as a circle, so both sides become the smaller one; for example,
        // 160x90 becomes 90x90 with isUseWidth false. In preview mode isUseWidth is not updated.
        if (baseKeyBean.shapeType == 0) {
            /**
             * 是个圆 但是坐标点是左上角坐标
             */
            int w = Math.min(baseKeyBean.width, baseKeyBean.height);
            boolean useWidth = w == baseKeyBean.width;
            baseKeyBean.height = baseKeyBean.width = w;
            if (isPreviewMode) {
                return;
            }
            baseKeyBean.isUseWidth = useWidth;
        }
    }

    /**
     * 刷新显示的keys，通道按键
     */
    public void refreshShowKeys() {
        // Beans are read before addKeyView removes the views, and they keep their percentages, so
        // keys are placed again against the current root and stream sizes.
        List<ScreenKeyBean> keyList = getNowList();
        addKeyView(keyList, true);
    }

    /**
     * 获取当前展示的按键
     */
    public List<ScreenKeyBean> getNowList() {
        // Beans are returned in child order; children that are not key views are skipped.
        int totalSize = getChildCount();
        List<ScreenKeyBean> keyList = new ArrayList<>();
        for (int i = 0; i < totalSize; i++) {
            View childView = getChildAt(i);
            if (childView instanceof BaseKeyView) {
                keyList.add(((BaseKeyView) childView).getScreenKeyBean());
            }
        }
        return keyList;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child is laid out at (0, 0) with its measured size; its real placement comes from
        // its translation.
        int totalSize = getChildCount();
        for (int i = 0; i < totalSize; i++) {
            View childView = getChildAt(i);
            childView.layout(0, 0, childView.getMeasuredWidth(), childView.getMeasuredHeight());
            childView.forceLayout();
        }
    }

    /**
     * 设置进入编辑状态
     */
    public void testEdit() {
        // Only sets edit and drag on the keys that exist now. isEditableMode is unchanged, so keys
        // added later follow that flag instead.
        int totalSize = getChildCount();
        for (int i = 0; i < totalSize; i++) {
            View childView = getChildAt(i);
            if (childView instanceof BaseKeyView) {
                ((BaseKeyView) childView).isEdit = true;
                ((BaseKeyView) childView).isDrag = true;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured from their own layout params against this view's specs before this
        // view measures itself.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 清除所有虚拟按键
     */
    public void clearKeys() {
        synchronized (this) {
            // Removes every child, not only key views, including the mouse ImageView.
            removeAllViews();
            requestLayout();
        }
    }

    /**
     * 更新根视图尺寸
     */
    public void resetViewsLoc(int w, int h) {
        Log.i(TAG, "resetViewsLoc rootWidth=" + w + " rootHeight=" + h);
        // Only stores the size; existing keys keep their positions until refreshShowKeys or
        // addKeyView places them again. Because the width is then nonzero, addKeyView will not
        // overwrite it.
        mRootViewWidth = w;
        mRootViewHeight = h;
    }

    public void destroy() {
        L.i(TAG, "destroy");
        // Clears the touch listener and calls destroy on each key view, but leaves the views
        // attached.
        setOnTouchListener(null);
        int totalSize = getChildCount();
        for (int i = 0; i < totalSize; i++) {
            View childView = getChildAt(i);
            if (childView instanceof BaseKeyView) {
                ((BaseKeyView) childView).destroy();
            }
        }
    }
}
