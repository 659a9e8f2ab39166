/*
 * Wraps one of several ClockHomeActivity actions as a no-argument function, chosen by kind. Kind 0
 * returns a new HideAppFragment; the other kinds change activity state and return Unit.
 */
package app.hider.callback

import app.capture.HideAppFragment
import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity
import com.callanix.lock.app.hider.util.Constant

class ClockHomeCallback(val activity: ClockHomeActivity, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        val c = activity
        return when (kind) {
            0 -> HideAppFragment(ClockHomeActionHandler(c, 1))
            1 -> {
                // Kind 1 and any unlisted kind both only set actionCompleted.
                c.actionCompleted = true
                Unit
            }

            2 -> {
                c.onCallbackAction()
                Unit
            }

            3 -> {
                Constant.isAppLockEnabled = true; c.isAppLockSkipped = false
                Unit
            }

            else -> {
                c.actionCompleted = true
                Unit
            }
        }
    }
}
