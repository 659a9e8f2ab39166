package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.ad.NativeAdLoadListener;

/**
 * Runs when an animation ends; kind picks what target is. Kind 14: the placeholder of a list's
 * native ad slot that no longer exists has slid up and faded out, and is now hidden.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public AnimationEndListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ((NativeAdLoadListener) this.target).placeholder.setVisibility(View.GONE);
    }
}
