package app.anim

import android.animation.ObjectAnimator
import android.view.View

/** Animators the dashboard builds its button fades from. */
object ViewBinding {
    /** Fades [view] from alpha [from] to [to]. */
    @JvmStatic
    fun fade(view: View?, from: Float, to: Float): ObjectAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, from, to)
}
