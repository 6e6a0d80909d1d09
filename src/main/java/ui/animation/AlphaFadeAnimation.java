/*
 * Supplies a list-item animation for the adapter library that fades a view from a chosen alpha to
 * fully opaque.
 */
package ui.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.chad.library.adapter.base.animation.BaseAnimation;

public final class AlphaFadeAnimation implements BaseAnimation {

    private final float startAlpha;

    public AlphaFadeAnimation() {
        // By default the fade starts fully transparent.
        this(0f);
    }

    public AlphaFadeAnimation(final float startAlpha) {
        this.startAlpha = startAlpha;
    }

    @Override
    public Animator[] animators(final View view) {
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1.0f);
        // The animation runs for 300 ms at a constant rate.
        animator.setDuration(300L);
        animator.setInterpolator(new LinearInterpolator());
        return new Animator[] {animator};
    }
}
