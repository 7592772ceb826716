// Stand-in for the AnyLayer library's per.goweii.anylayer.Layer and its dialog layer (not served by a registry
// we reach). show() puts a full-screen dimmed container with the content view on the activity's decor view;
// dismiss() takes it off again (after the out animation). Clicks on the given ids go to the listeners. The
// background blur is not drawn: backgroundBlurScale is kept only.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class Layer {
    private final Activity activity;
    private final List<Object[]> clicks = new ArrayList<>();
    private int contentLayout;
    private int backgroundColor = Color.TRANSPARENT;
    private float backgroundBlurScale;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnClickKeyBack = true;
    private AnimatorCreator contentAnimator;
    private OnDismissListener onDismissListener;
    private FrameLayout container;
    private View content;
    private Animator running;
    private boolean shown;

    Layer(Context context) {
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        activity = (Activity) context;
    }

    public Layer contentView(int layoutId) {
        contentLayout = layoutId;
        return this;
    }

    public Layer backgroundColorInt(int color) {
        backgroundColor = color;
        return this;
    }

    public Layer backgroundColorRes(int colorRes) {
        return backgroundColorInt(activity.getResources().getColor(colorRes, activity.getTheme()));
    }

    public Layer backgroundBlurScale(float scale) {
        backgroundBlurScale = scale;
        return this;
    }

    public Layer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public Layer cancelableOnClickKeyBack(boolean cancelable) {
        cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public Layer contentAnimator(AnimatorCreator creator) {
        contentAnimator = creator;
        return this;
    }

    public Layer onDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    /** Sets the listener for the views with these ids, now if shown, else when the content is made. */
    public Layer onClick(OnClickListener listener, int... ids) {
        for (int id : ids) {
            clicks.add(new Object[]{id, listener});
            bind(id, listener);
        }
        return this;
    }

    public Layer onClickToDismiss(int... ids) {
        return onClick((layer, v) -> layer.dismiss(), ids);
    }

    public Layer show() {
        if (shown) {
            return this;
        }
        shown = true;
        if (container == null) {
            container = new FrameLayout(activity);
            container.setBackgroundColor(backgroundColor);
            container.setClickable(true);
            container.setOnClickListener(v -> {
                if (cancelableOnTouchOutside) {
                    dismiss();
                }
            });
            container.setFocusableInTouchMode(true);
            container.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (cancelableOnClickKeyBack && event.getAction() == KeyEvent.ACTION_UP) {
                    dismiss();
                }
                return true;
            });
            content = LayoutInflater.from(activity).inflate(contentLayout, container, false);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getLayoutParams();
            if (lp.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
                lp.gravity = Gravity.CENTER;
            }
            content.setClickable(true);
            container.addView(content, lp);
            for (Object[] click : clicks) {
                bind((Integer) click[0], (OnClickListener) click[1]);
            }
        }
        if (running != null) {
            running.cancel();
        }
        if (container.getParent() == null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(container,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        container.requestFocus();
        if (contentAnimator != null) {
            running = contentAnimator.createInAnimator(content);
            running.start();
        }
        return this;
    }

    public void dismiss() {
        if (!shown) {
            return;
        }
        shown = false;
        if (onDismissListener != null) {
            onDismissListener.onDismissing(this);
        }
        if (running != null) {
            running.cancel();
        }
        if (contentAnimator == null) {
            detach();
            return;
        }
        running = contentAnimator.createOutAnimator(content);
        running.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    detach();
                }
            }
        });
        running.start();
    }

    public boolean isShow() {
        return shown;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return content == null ? null : (V) content.findViewById(id);
    }

    private void bind(int id, OnClickListener listener) {
        View v = getView(id);
        if (v != null) {
            v.setOnClickListener(view -> listener.onClick(this, view));
        }
    }

    private void detach() {
        running = null;
        ((ViewGroup) container.getParent()).removeView(container);
        if (onDismissListener != null) {
            onDismissListener.onDismissed(this);
        }
    }

    public interface OnClickListener {
        void onClick(Layer layer, View view);
    }

    public interface AnimatorCreator {
        Animator createInAnimator(View target);

        Animator createOutAnimator(View target);
    }

    public interface OnDismissListener {
        void onDismissing(Layer layer);

        void onDismissed(Layer layer);
    }
}
