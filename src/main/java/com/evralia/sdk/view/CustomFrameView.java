/*
 * A ConstraintLayout that fills itself with the FrameBitDiySetProtraitBinding layout as soon as it
 * is built. Every constructor inflates that layout.
 */
package com.evralia.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evralia.sdk.databinding.FrameBitDiySetProtraitBinding;

public class CustomFrameView extends ConstraintLayout {

    private FrameBitDiySetProtraitBinding mBinding;

    public CustomFrameView(Context context) {
        super(context);
        initView();
    }

    public CustomFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this with attachToParent true adds the inflated views as children here, and the
        // binding keeps references to them.
        mBinding = FrameBitDiySetProtraitBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }


}
