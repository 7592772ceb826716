/*
 * Abstract FrameLayout base. Every constructor stores the context in mContext and then calls the
 * subclass's init with the attributes and default style it received, so subclasses do their setup
 * in init.
 */
package com.welrarex.core.views.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.welrarex.core.views.sys.MTextView;

/**
 * Describe 自定义基础View
 */
public abstract class BaseView extends FrameLayout {

    protected Context mContext;

    public BaseView(Context context) {
        super(context);
        mContext=context;
        // init runs inside this superclass constructor, so a subclass's field initializers have
        // not run yet and will overwrite any fields init assigns.
        init(context,null,0);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        init(context,attrs,0);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        init(context,attrs,defStyleAttr);
    }


    /**
     * 控件初始化
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    protected abstract void init(Context context, AttributeSet attrs, int defStyleAttr);

    /**
     * 根据字符串是否为null来设置TextView的文本值
     * @param mTextView
     * @param str
     */
    protected void checkTextView(MTextView mTextView, String str){
        // Null or empty text leaves the view untouched, including its visibility. Only non-empty
        // text is written, and it makes the view VISIBLE.
        if(!TextUtils.isEmpty(str)){
            mTextView.setText(str);
            mTextView.setVisibility(VISIBLE);
        }
    }
}
