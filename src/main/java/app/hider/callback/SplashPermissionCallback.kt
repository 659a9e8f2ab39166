/*
 * Takes a boolean start-up result and stores it as the activity's isBlocked flag. Over two posts
 * to the main looper it then calls proceedToNextScreen, but only if the activity is still alive,
 * not blocked and not paused by that time.
 */
package app.hider.callback

import android.os.Handler
import android.os.Looper
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.ui.activity.SplashActivity

/**
 * Result listener of the splash start-up; continues to the next screen when not blocked.
 */
class SplashPermissionCallback(val activity: SplashActivity) : (Boolean) -> Unit {
    override operator fun invoke(granted: Boolean) {
        if (AndroidUtils.isActivityAlive(activity)) {
            activity.isBlocked = granted
            // Each zero-delay post defers the checks to a later pass of the main loop, so a pause
            // or block set in between stops the transition.
            Handler(Looper.getMainLooper()).postDelayed({
                if (AndroidUtils.isActivityAlive(activity)) {
                    if (!activity.isBlocked && AndroidUtils.isActivityAlive(activity)) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (AndroidUtils.isActivityAlive(activity) && !activity.isBlocked && !activity.isPaused) {
                                activity.isInitDone = true
                                activity.proceedToNextScreen()
                            }
                        }, 0L)
                    }
                }
            }, 0L)
        }
    }
}
