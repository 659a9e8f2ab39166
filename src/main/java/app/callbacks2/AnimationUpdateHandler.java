/*
 * Animator update listener that forwards each animation frame, with a stored I7_2 target and view,
 * to one of two static Z0_2 handlers chosen by kind.
 */
package app.callbacks2;

import android.animation.ValueAnimator;
import android.view.View;

import com.inmobi.media.I7_2;
import com.inmobi.media.Z0_2;

public final class AnimationUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final I7_2 target;
    public final View view;

    public AnimationUpdateHandler(I7_2 target, View view, int kind) { this.kind = kind; this.target = target; this.view = view; }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // This runs on every frame the animator delivers, but kind is final, so the same handler
        // is used for the listener's whole life.
        switch (kind) {
            case 0:  Z0_2.a(target, view, animation); break;
            default: Z0_2.b(target, view, animation); break;
        }
    }
}
