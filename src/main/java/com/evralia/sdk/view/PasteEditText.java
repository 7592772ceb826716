/*
 * An edit text that notifies an optional callback when the user picks paste from the text context
 * menu. The callback runs first, and the base class then still performs the paste.
 */
package com.evralia.sdk.view;

import android.content.Context;
import android.util.AttributeSet;

import com.welrarex.core.views.sys.MEditText;

public class PasteEditText extends MEditText {
    private OnPasteCallback mOnPasteCallback;

    public PasteEditText(Context context) {
        super(context);
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Other menu items, and paste with no callback set, go straight to the base class.
        if (id == android.R.id.paste && mOnPasteCallback != null) {
            mOnPasteCallback.onPaste();
        }
        return super.onTextContextMenuItem(id);
    }

    public void setOnPasteCallback(OnPasteCallback onPasteCallback) {
        mOnPasteCallback = onPasteCallback;
    }

    public interface OnPasteCallback {
        void onPaste();
    }
}
