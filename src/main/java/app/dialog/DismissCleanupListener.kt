/*
 * Cleans up a RateDialog when its dialog is dismissed: it clears every pending message on the
 * owner's handler and stops the animation on all five star views. It invokes the callback only
 * while the shared flag is still false.
 */
package app.dialog

import android.content.DialogInterface
import app.callback.ClickAction
import kotlin.jvm.internal.Ref

class DismissCleanupListener(
    private val owner: RateDialog,
    private val flag: Ref.BooleanRef,
    private val callback: ClickAction
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        owner.handler.removeCallbacksAndMessages(null)
        listOf(
            owner.star1,
            owner.star2,
            owner.star3,
            owner.star4,
            owner.star5
        ).forEach { DialogHelper.stopAnimation(it) }
        if (!flag.element) callback.invoke()
    }
}
