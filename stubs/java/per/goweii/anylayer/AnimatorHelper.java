// Stand-in for the AnyLayer library's per.goweii.anylayer.AnimatorHelper (not served by a registry we reach).
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public final class AnimatorHelper {
    private AnimatorHelper() {
    }

    /** Rises from a little below its place while fading in. */
    public static Animator createBottomAlphaInAnim(View target) {
        return bottomAlpha(target, offset(target), 0, 0, 1);
    }

    /** Sinks a little while fading out. */
    public static Animator createBottomAlphaOutAnim(View target) {
        return bottomAlpha(target, target.getTranslationY(), offset(target), target.getAlpha(), 0);
    }

    private static float offset(View target) {
        return 48 * target.getResources().getDisplayMetrics().density;
    }

    private static Animator bottomAlpha(View target, float fromY, float toY, float fromAlpha, float toAlpha) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(target, "translationY", fromY, toY),
                ObjectAnimator.ofFloat(target, "alpha", fromAlpha, toAlpha));
        set.setDuration(220);
        return set;
    }
}
