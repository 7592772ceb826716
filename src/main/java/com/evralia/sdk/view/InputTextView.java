/*
 * A text-entry overlay that, when the keyboard's Done action fires, hides itself and sends the
 * typed text to the remote side as raw bytes through ConnectJniUtil.sendTextData, then clears the
 * field. The layout is inflated in the BaseView init override. setVisibility is overridden so that
 * any visibility change requests focus for the field.
 */
package com.evralia.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.module.qjdesktop.nvstream.jni.ConnectJniUtil;
import com.evralia.sdk.R;
import com.welrarex.core.log.L;
import com.welrarex.core.views.custom.BaseView;

// 输入文字控件
public class InputTextView extends BaseView {
    private EditText edInputText;

    public InputTextView(Context context) {
        super(context);
    }

    public InputTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_input_text, this);
        edInputText = findViewById(R.id.edInputText);
        edInputText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action sends; other editor actions leave the text in place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    setVisibility(GONE);
                    // The text is read before setText("") clears it; reversing the order would
                    // send an empty string.
                    String inputStr = edInputText.getText().toString();
                    L.i("---", "发送内容：" + inputStr);
                    // getBytes() uses the platform default charset, which is UTF-8 on Android, so
                    // the length passed is a byte count: "é" sends 1 character as 2 bytes.
                    byte[] input_text = inputStr.getBytes();
                    ConnectJniUtil.sendTextData(input_text.length, input_text);
                    edInputText.setText("");
                }
                // Returning false lets the editor carry out its default handling of the action as
                // well.
                return false;
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Focus is requested on every visibility change, including GONE, and it relies on init
        // having already set edInputText.
        edInputText.requestFocus();
    }

}
