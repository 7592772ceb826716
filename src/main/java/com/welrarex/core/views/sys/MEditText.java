/*
 * EditText subclass. All three constructors forward to an overridable init hook, which is empty
 * here, passing null attributes and style 0 when none are given.
 */
package com.welrarex.core.views.sys;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * @Describe 继承EditText
 */

public class MEditText extends EditText {

    public MEditText(Context context) {
        super(context);
       init(context,null,0);
    }

    public MEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs,0);
    }

    public MEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
       init(context,attrs,defStyleAttr);
    }


    /**
     * Called during construction, before any subclass field initializers run.
     */
    protected void init(Context context,AttributeSet attrs, int defStyleAttr){

    }
}
