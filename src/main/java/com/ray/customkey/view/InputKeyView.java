/*
 * An input bar that floats above the soft keyboard. show(height) receives keyboard heights, slides
 * the view in from below the parent's bottom, then lets the MoveClass runnable place the bar's
 * bottom edge on the keyboard's top, retrying until the bar's own height has been measured. A text
 * watcher, attached only while in a window, enables confirm for non-empty text and truncates input
 * past mInputMaxLength with a throttled toast. The parent must be a RelativeLayout, because show
 * and hide cast getParent() to one.
 */
package com.ray.customkey.view;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ray.customkey.R;
import com.ray.customkey.utils.SoftKeyBoardUtil;
import com.welrarex.core.log.L;
import com.welrarex.core.views.util.ToastUtil;

public class InputKeyView extends LinearLayout {
    private EditText etInputText;
    private TextView tvSure, titleName;
    private String TAG = "InputKeyView";
    /**
     * The bar's own measured height, which stays 0 until the global layout listener in show
     * records a positive value; MoveClass waits on it.
     */
    private int layoutHeight;
    /**
     * mHeightReduceCount counts consecutive show calls with a smaller height than lastHeight, the
     * height passed on the previous completed call.
     */
    private int mInputMaxLength=30,mHeightReduceCount=0,lastHeight=0;
    /**
     * Time of the last max-length toast, used for the one-second throttle.
     */
    private long lastShowTime;
    public InputKeyView(Context context) {
        super(context);
        init(context);
    }

    public InputKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InputKeyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public InputKeyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_key_input, this);
        etInputText = findViewById(R.id.etInputText);
        tvSure = findViewById(R.id.tvSure);
        titleName = findViewById(R.id.titleName);
        tvSure.setEnabled(false);
        // Consumes delete on an empty field so the key event goes no further.
        etInputText.setOnKeyListener((v, keyCode, event) -> {
            if (etInputText.getText().length() == 0 && keyCode == KeyEvent.KEYCODE_DEL) {
                L.i(TAG, "onKeyBack");
                return true;
            }
            return false;
        });
        etInputText.setOnEditorActionListener((v, actionId, event) -> {
            // Done acts like tapping confirm only when confirm is enabled. It returns true either
            // way, so the default Done handling never runs.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (tvSure.isEnabled())
                    tvSure.performClick();
                return true;
            }
            return false;
        });

    }

    public void setTitleName(int resName)
    {
        titleName.setText(resName);
    }
    public void setInputText(String text) {
        if (TextUtils.isEmpty(text)) {
            etInputText.setText("");
            tvSure.setEnabled(false);
        } else {
            etInputText.setText(text);
            tvSure.setEnabled(true);
        }
    }

    public void setHintText(String text) {
        etInputText.setHint(text);
    }

    /**
     * Appends rather than replaces: setTAG("Name") gives "InputKeyViewName", and a second call
     * appends again.
     */
    public void setTAG(String TAG) {
        this.TAG += TAG;
    }

    public void requestFocusView() {
        L.i(TAG, "requestFocusView");
        etInputText.requestFocus();
        etInputText.setSelection(etInputText.getText().length());
        // Toggles the keyboard after 100 ms, then focuses again at 300 ms with the caret at the
        // end, in case focus moved while the keyboard opened.
        postDelayed(() -> SoftKeyBoardUtil.toggleKeyboard(getContext()), 100);
        postDelayed(() -> {
            etInputText.requestFocus();
            etInputText.setSelection(etInputText.getText().length());
        }, 300);

    }

    public String getInputText() {
        // Trimmed, so "  ab " returns "ab". Confirm is enabled from the untrimmed text, so
        // whitespace-only input enables it but returns "".
        return etInputText.getText().toString().trim();
    }

    public void setOnClickSureListener(View.OnClickListener listener) {
        tvSure.setOnClickListener(listener);
    }

    public void show(int height) {
        L.i2(TAG, "show height=" + height);
        // Cancels pending hide and move work so only the latest height takes effect.
        removeCallbacks(hide);
        removeCallbacks(moveClassRunnable);
        // Two shrinking heights in a row hide the bar. With heights 800, 600, 400, the 600 call
        // sets the count to 1, and the 400 call reaches 2, hides the bar and resets the count.
        if(lastHeight>height)
        {
            mHeightReduceCount++;
            if(mHeightReduceCount>=2)
            {
                setVisibility(GONE);
                mHeightReduceCount=0;
            }
        }
        else
            mHeightReduceCount=0;
        // A height of 0 means the keyboard has closed; the hide is posted rather than run inline.
        if (height == 0) {
            if (getVisibility() == VISIBLE)
                postDelayed(hide, 0);
        } else if (height > 0) {
            int parentHeight =((RelativeLayout) getParent()).getHeight();
            // The parent has not been laid out yet. Returning here also skips updating lastHeight.
            if (parentHeight == 0) {
                L.i(TAG, "show parentHeight == 0");
                return;
            }
            // Only a hidden bar with a growing height enters, starting at y = parentHeight, just
            // below the parent's bottom.
            if (getVisibility() != VISIBLE && lastHeight<height) {
                setY(parentHeight);
                setVisibility(VISIBLE);
                L.i(TAG, "show setY(parentHeight) = " + parentHeight);
            }
            // Records the bar's height after layout and removes the listener once that height is
            // positive.
            if (layoutHeight == 0)
                getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        layoutHeight = getHeight();
                        if (layoutHeight > 0)
                            getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            // Reuses one runnable instance with the latest values and restarts its 20 ms delay.
            moveClassRunnable.setData(parentHeight, height);
            moveClassRunnable.setInputKeyView(this);
            removeCallbacks(moveClassRunnable);
            postDelayed(moveClassRunnable, 20);
        }
        lastHeight=height;
    }

    public void setInputMaxLength(int mInputMaxLength) {
        this.mInputMaxLength = mInputMaxLength;
    }

    private class MoveClass implements Runnable {
        private int parentHeight;
        private int height;
        private InputKeyView inputKeyView;

        public void setData(int parentHeight, int height) {
            this.parentHeight = parentHeight;
            this.height = height;
        }

        public void setInputKeyView(InputKeyView inputKeyView) {
            this.inputKeyView = inputKeyView;
        }

        @Override
        public void run() {
            // retry until the view's own height has been measured
            if (layoutHeight == 0) {
                L.i(TAG, "inputKeyView layoutHeight=" + layoutHeight);
                removeCallbacks(moveClassRunnable);
                postDelayed(moveClassRunnable, 20);
                return;
            }
            // For example, parent 2000, bar 150 and keyboard 800 give y = 1050, so the bar's
            // bottom sits at 1200, the keyboard's top.
            int setY = parentHeight - layoutHeight - height;
            L.i(TAG, "inputKeyView setY=" + setY);
            inputKeyView.setY(setY);
        }
    }

    private final MoveClass moveClassRunnable = new MoveClass();
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            L.i2(TAG, "setVisibility= GONE");
            etInputText.clearFocus();
            setVisibility(GONE);
            // On API 30 and above, the hidden bar is also parked below the parent, so the next
            // show starts from there.
            if (Build.VERSION.SDK_INT >= 30) {
                int parentHeight =((RelativeLayout) getParent()).getHeight();
                setY(parentHeight);
            }
        }
    };

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        L.i(TAG, "setVisibility= isShow" + (visibility == View.VISIBLE));
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.toString().isEmpty()) {
                tvSure.setEnabled(false);
            } else if (!tvSure.isEnabled()) {
                tvSure.setEnabled(true);
            }
            // Keeps the first mInputMaxLength characters and puts the caret at the end; pasting 35
            // characters with a limit of 30 keeps 30. The nested setText re-enters this watcher at
            // exactly the limit, so it does not loop.
            if (editable.toString().length() > mInputMaxLength) {
                etInputText.setText(editable.subSequence(0, mInputMaxLength));
                etInputText.setSelection(mInputMaxLength);
                long currentTime = System.currentTimeMillis();
                // Shows the limit toast at most once per second, however many truncations happen.
                if ((currentTime - lastShowTime) > 1000) {
                    String str = String.format(getResources().
                            getString(R.string.view_menu_key_input_max), mInputMaxLength);
                    ToastUtil.showToast(getContext(), str);
                    lastShowTime = currentTime;
                }
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps a re-attached view from registering the watcher twice.
        etInputText.removeTextChangedListener(textWatcher);
        etInputText.addTextChangedListener(textWatcher);
        L.i(TAG, "onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once detached, text changes no longer run the enable or truncation logic until the view
        // is attached again.
        etInputText.removeTextChangedListener(textWatcher);
        L.i(TAG, "onDetachedFromWindow");
    }
}
