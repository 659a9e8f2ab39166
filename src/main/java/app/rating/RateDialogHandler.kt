package app.rating

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.dialog.RateDialog

/**
 * The rating sheet's intro: message 0, posted when the sheet opens, plays the five star
 * animations. A star tap or the dismissal removes it if it has not run yet.
 */
class RateDialogHandler(private val owner: RateDialog) : Handler(Looper.getMainLooper()) {

    override fun handleMessage(msg: Message) {
        if (msg.what == 0 && !owner.dismissed) {
            listOf(owner.star1, owner.star2, owner.star3, owner.star4, owner.star5)
                .forEach { it?.playAnimation() }
        }
    }
}
