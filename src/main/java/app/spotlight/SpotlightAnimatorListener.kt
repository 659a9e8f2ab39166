package app.spotlight

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Listens to a spotlight's animation; [kind] 2, the overlay's fade-in, shows the first target when it ends. */
class SpotlightAnimatorListener(val spotlight: SpotlightController, val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (kind == 2) spotlight.start()
    }
}
