/*
 * Sends one ValueAnimator's updates to one of several targets, chosen by the type code given at
 * construction. Each branch casts the target to the class it expects, so a target that does not
 * match its type throws ClassCastException on the first frame.
 */
package app.transition

import android.animation.ValueAnimator
import app.ui.settings.BaseActivity
import app.permissions.PermissionResultCallback
import com.airbnb.lottie.a_2
import com.airbnb.lottie.v_2
import com.applovin.exoplayer2.ui.b_2
import com.google.android.material.textfield.h_2
import com.google.android.material.textfield.m_2

class AnimatorUpdateListener(val target: Any, val type: Int) :
    ValueAnimator.AnimatorUpdateListener{

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {

            FLOATING_ANIM_LISTENER ->{
                // Type 0 reads the animated value as a Float and passes it to setProgress.
                val listener = target as ThumbnailFactory
                with(listener) {
                    setProgress(animation.animatedValue as Float)
                }
            }

            LOTTIE_ANIM_LISTENER -> {
                val lottieDrawable = target as v_2
                with(lottieDrawable){
                    val ignoreDisplaySize = O === a_2.ENABLED
                    if (ignoreDisplaySize) {
                        invalidateSelf()
                    } else {
                        val layer = t
                        if (layer != null) {
                            layer.s(c.a())
                        }
                    }
                }
            }

            PLAYER_CONTROLS_ANIM_LISTENER ->{
                val controls = target as b_2
                b_2.a(controls, animation)
            }

            // Type 3 expects a Float animator, such as 0f to 1f, and its value becomes the alpha
            // of d.
            DROPDOWN_HELPER_ANIM_LISTENER ->{
                val helper: m_2 = target as h_2
                val alpha: Float = animation.animatedValue as Float
                helper.d.alpha = alpha
            }

            else ->{
                // Any type other than 0 to 3 lands here and expects an Int animator whose value is
                // used as a color. The callback is run through BaseActivity.runTask only while
                // scrollingToolbar is non-null.
                val activity = target as BaseActivity
                val color = animation.animatedValue as Int
                val wnd = activity.scrollingToolbar
                if (wnd != null) {
                    BaseActivity.runTask(PermissionResultCallback(
                            activity, color, wnd
                    ))
                }
            }
        }
    }

    /**
     * The codes are private, so only this class names them, and a value outside 0 to 3 selects the
     * activity branch.
     */
    companion object{
        private const val FLOATING_ANIM_LISTENER = 0
        private const val LOTTIE_ANIM_LISTENER = 1
        private const val PLAYER_CONTROLS_ANIM_LISTENER = 2
        private const val DROPDOWN_HELPER_ANIM_LISTENER = 3
    }
}
