/*
 * Runs one start-up step of SplashActivity, chosen by step, and each step first checks that the
 * activity is alive. Step 0 schedules step 1 on the main looper when isBlocked is not set. Step 1
 * marks init as done and moves on when the activity is neither blocked nor paused. Any other step
 * hands off to the billing manager, or, when there is none, sets canProceed and moves on directly.
 */
package app.hider.callback

import android.os.Handler
import android.os.Looper
import actions.InappPurchaseUserD as ActivityCallback
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.ui.activity.SplashActivity

/**
 * Delayed steps of the `SplashActivity` start-up, chosen by [step].
 */
class SplashDelayedTask(
    private val activity: SplashActivity,
    private val step: Int
) : Runnable {

    private val ZERO = 0

    override fun run() {
        when (step) {
            0 -> {
                if (!AndroidUtils.isActivityAlive(activity)) return
                if (!activity.isBlocked && AndroidUtils.isActivityAlive(activity)) {
                    // Posting with zero delay runs step 1 on a later pass of the main loop, where
                    // isBlocked and isPaused are read again.
                    Handler(Looper.getMainLooper()).postDelayed(SplashDelayedTask(activity, 1), ZERO.toLong())
                }
            }
            1 -> {
                if (!AndroidUtils.isActivityAlive(activity)) return
                if (!activity.isBlocked && !activity.isPaused) {
                    activity.isInitDone = true
                    activity.proceedToNextScreen()
                }
            }
            else -> {
                if (!AndroidUtils.isActivityAlive(activity)) return
                val bm = activity.billingManager
                if (bm != null) {
                    bm.u(ActivityCallback(activity, 9))
                } else {
                    activity.canProceed = true
                    activity.proceedToNextScreen()
                }
            }
        }
    }
}
