/*
 * Base for loading overlays. startLoading records the container the overlay sits in, and the
 * finish methods hide both that container and this view. The listener field holds callbacks for
 * cancelling and for the end of loading.
 */
package com.evralia.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.welrarex.core.views.custom.BaseView;

public abstract class BaseLoadingView extends BaseView {
    protected FrameLayout parent;
    protected OnCancelStartListener OnCancelStartListener;


    public BaseLoadingView(Context context) {
        super(context);
    }

    public BaseLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run before either finish method, because both do nothing while parent is null.
     */
    public void startLoading(FrameLayout parent) {
        this.parent = parent;
    }


    public void loadingFinish() {
        if (parent != null && parent.getVisibility() != GONE) {
            parent.setVisibility(GONE);
            setVisibility(GONE);
        }
    }

    /**
     * The GONE check runs when posting, so two calls within 800 ms both post a hide. The posted
     * runnable hides without checking again.
     */
    public void loadingFinishDelay() {
        if (parent != null && parent.getVisibility() != GONE) {
            parent.postDelayed(() -> {
                parent.setVisibility(GONE);
                setVisibility(GONE);
            }, 800);
        }
    }

    public interface OnCancelStartListener {
        void onCancelStart();

        void onLoadingEnd(String desc, int retCode);

    }

    public void OnCancelStartListener(OnCancelStartListener listener) {
        this.OnCancelStartListener = listener;
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {

    }
}
