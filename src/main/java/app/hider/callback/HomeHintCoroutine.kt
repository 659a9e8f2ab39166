/*
 * Decides what the clock home screen shows next: a one-time hint, a reward dialog or the next
 * screen. The first time SHOW_HINT_HOME_SCREEN is unset, it sets that flag and posts a DelayedTask
 * aimed at iconTwo on the UI thread. Later runs either post a ClockHomeDialogTask or call
 * showNextScreen. After either hint path, activity.showHint is cleared, so a second run goes
 * straight to showNextScreen.
 */
package app.hider.callback

import app.binding.OnboardingBinding
import app.callbacks.DelayedTask
import app.hider.callback.ClockHomeDialogTask as HomeDialogTask
import app.dialog.ResultUtils
import app.dialog.getBooleanPref
import app.dialog.getSecondsUntilNextReward
import app.dialog.setBooleanPref
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity
import com.callanix.lock.app.hider.util.Constant

class HomeHintCoroutine(val activity: ClockHomeActivity)  {

    suspend fun run() {
        if (AndroidUtils.isActivityAlive(activity)) {
            if (activity.showHint) {
                if (!ResultUtils.isPremium()) {
                    val purchase = Constant.holderList
                    val remainingTimeInSec = getSecondsUntilNextReward()
                    if (getBooleanPref("SHOW_HINT_HOME_SCREEN", false)) {
                        // For non-premium users, the dialog is posted only while
                        // getSecondsUntilNextReward is above zero and
                        // KEY_SHOW_WEEKLY_PLAN_PREMIUM_SCREEN is unset; for example, 0 seconds
                        // left leads to showNextScreen.
                        if (remainingTimeInSec > 0 && !getBooleanPref(
                                "KEY_SHOW_WEEKLY_PLAN_PREMIUM_SCREEN",
                                false
                            )
                        ) {
                            activity.runOnUiThread(
                                HomeDialogTask(
                                    activity,
                                    1
                                )
                            )
                        } else {
                            activity.showNextScreen()
                        }

                    } else {
                        // The flag is written before the task is posted, so the hint is shown only
                        // once; the binding must be an OnboardingBinding or the cast throws.
                        setBooleanPref("SHOW_HINT_HOME_SCREEN", true)
                        activity.runOnUiThread(
                            DelayedTask(
                                21,
                                activity,
                                (activity.binding!! as OnboardingBinding).iconTwo
                            )
                        )
                    }
                } else {
                    // Premium users never get the reward dialog, only the one-time hint and then
                    // showNextScreen.
                    if (getBooleanPref(
                            "SHOW_HINT_HOME_SCREEN",
                            false
                        )
                    ) activity.showNextScreen() else {
                        setBooleanPref(
                            "SHOW_HINT_HOME_SCREEN",
                            true
                        )
                        activity.runOnUiThread(
                            DelayedTask(
                                21,
                                activity,
                                (activity.binding!! as OnboardingBinding).iconTwo
                            )
                        )
                    }
                }
                activity.showHint = false
            } else {
                activity.showNextScreen()
            }
        }

    }
}
