package actions

import app.billing.ActionCallback
import app.helpers.AndroidUtils.Companion.isActivityAlive
import com.callanix.lock.app.hider.ui.activity.SplashActivity
import com.technozer.customadstimer.AppDataUtils

/**
 * The splash's purchase check at start-up: the billing helper's query of owned purchases reports
 * here (onSetupFinished: nothing owned, onFailure: a purchase is owned). The premium flag follows
 * what the store reports, as a restore does, and the splash's billing step is done.
 */
class InappPurchaseUserD(private val activity: SplashActivity, private val kind: Int) : ActionCallback {
    override fun onSetupFinished() = done(false)

    override fun onFailure() = done(true)

    private fun done(owned: Boolean) {
        AppDataUtils.g0(owned)
        if (activity.isActivityAlive()) {
            activity.canProceed = true
            activity.proceedToNextScreen()
        }
    }
}
