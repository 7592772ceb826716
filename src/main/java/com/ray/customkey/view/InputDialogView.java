/*
 * An inflated text-entry dialog with a confirm button (tvBtn) and a dismiss button (tvBtn2) that
 * simply hides the whole view. A text watcher keeps the confirm button enabled only while the
 * field holds text, and setText applies the same rule when text is set from code. Callers supply
 * their own click handlers through setOnClickSureListener.
 */
package com.ray.customkey.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ray.customkey.R;

public class InputDialogView extends LinearLayout {
    private TextView etInputText,tvBtn;
    public InputDialogView(Context context) {
        super(context);
        init(context);
    }

    public InputDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InputDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public InputDialogView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }
    private void init(Context context)
    {
        LayoutInflater.from(context).inflate(R.layout.dialog_input,this);
        findViewById(R.id.tvBtn2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
        tvBtn=findViewById(R.id.tvBtn);
        etInputText=findViewById(R.id.etInputText);
        // Added once at inflation and never removed, so the watcher lives as long as the view.
        etInputText.addTextChangedListener(textWatcher);
    }
    public void setText(String text)
    {
        etInputText.setText(text);
        // Sets the button state directly from the new text, so an empty or null string leaves
        // confirm disabled.
        tvBtn.setEnabled(!TextUtils.isEmpty(text));
    }
    public String getText()
    {
        return etInputText.getText().toString();
    }
    /**
     * The first listener goes to the input field itself and the second to the confirm button, so
     * the argument order matters.
     */
    public void setOnClickSureListener(View.OnClickListener listener2,View.OnClickListener listener1)
    {
        etInputText.setOnClickListener(listener2);
        tvBtn.setOnClickListener(listener1);
    }
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
        @Override
        public void afterTextChanged(Editable editable) {
            // Deleting the last character disables confirm, and typing the first one re-enables
            // it. The isEnabled check skips redundant calls while text keeps changing.
            if(editable.toString().length()==0)
                tvBtn.setEnabled(false);
            else if(!tvBtn.isEnabled())
                tvBtn.setEnabled(true);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
