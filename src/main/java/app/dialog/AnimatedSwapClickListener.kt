/*
 * Swaps two views of an AnimBinding when clicked, each with its own animation attached. One second
 * later it hands the rest of the sequence to a TaskRunner, built from the same constructor
 * arguments plus a trailing 0.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import app.binding.AnimBinding
import app.helpers.AndroidUtils
import launcher.shortcut.ActionDispatcher
import kotlin.jvm.internal.Ref

class AnimatedSwapClickListener(
    private val views: AnimBinding,
    private val showAnimation: Animation,
    private val hideAnimation: Animation,
    private val context: Context,
    private val dialog: Dialog,
    private val flag: Ref.ObjectRef<*>,
    private val onFinished: ActionDispatcher
) : View.OnClickListener {

    override fun onClick(v: View) {
        views.showView.animation = showAnimation
        // showView is hidden and hideView is shown, and each has its animation attached just
        // before its visibility changes.
        AndroidUtils.setInvisible(views.showView)
        views.hideView.animation = hideAnimation
        AndroidUtils.setVisible(views.hideView)

        // A fresh main-thread Handler is made on every click, so repeated taps each schedule their
        // own TaskRunner 1000 ms later, and nothing cancels a pending one.
        Handler(Looper.getMainLooper()).postDelayed({
            val r = TaskRunner(this.context, this.dialog, this.views, this.showAnimation, this.hideAnimation, this.flag, this.onFinished, 0)
            r.run()
        }, 1000L)
    }
}
