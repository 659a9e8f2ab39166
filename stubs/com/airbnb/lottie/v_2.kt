// Stand-in for Lottie's drawable internals (minified v_2: its update mode O, composition layer t and
// animator c), which the app's merged app.transition.AnimatorUpdateListener kind 1 names. Lottie
// keeps them private and no app code creates such a listener, so that branch never runs.
package com.airbnb.lottie

class v_2 {
    /** The composition layer; s sets its progress. */
    class Layer {
        var progress = 0f

        fun s(value: Float) {
            progress = value
        }
    }

    /** The drawable's animator; a() is its current progress. */
    class Animator {
        var value = 0f

        fun a(): Float = value
    }

    @JvmField
    var O: a_2? = null

    @JvmField
    var t: Layer? = null

    @JvmField
    val c = Animator()

    /** Redraws the whole drawable; nothing is drawn here. */
    fun invalidateSelf() {
    }
}
