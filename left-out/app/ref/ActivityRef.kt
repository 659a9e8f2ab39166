package app.ref

import android.content.Intent
import app.billing.PurchaseCallbacks
import com.android.billingclient.api.Purchase
import com.callanix.lock.app.hider.browser.BrowserActivity
import com.callanix.lock.app.hider.browser.DispatchRunnable
import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity
import com.callanix.lock.app.hider.interfaces.LockCallback
import com.callanix.lock.app.hider.ui.activity.WeeklyPremiumActivity

/**
 * A callback that holds its screen; kind picks what it does, and target must be that kind's
 * screen. 20: the dashboard's recovery launcher (ClockFragment.recoveryLauncher), 24: the
 * browser's screen-lock callback (PromoLauncher.lockCallback), 9: WeeklyPremiumActivity's billing
 * listener.
 */
class ActivityRef(@JvmField val target: Any, @JvmField val kind: Int) : LockCallback, PurchaseCallbacks {

    /** The browser this ref was made for (kind 24). */
    val activity: BrowserActivity
        get() = target as BrowserActivity

    /** Kind 24: the screen went off, so the browser asks for the password when it is back. */
    override fun onLock() {
        if (kind == 24) {
            activity.isLoading = true
        }
    }

    /** Kind 24: the screen is on again; the password screen opens once on the UI thread. */
    override fun onUnlock() {
        if (kind == 24) {
            activity.runOnUiThread(DispatchRunnable(this, 0))
        }
    }

    /** Kind 20: RecoveryActivity is started through the dashboard's result launcher. */
    fun onRecoveryLaunch(intent: Intent) {
        (target as DashboardActivity).activityResultLauncher.launch(intent)
    }

    override fun onSetupFinished() {}

    override fun onQueryComplete() {}

    /** Kind 9: a completed purchase grants premium on the weekly plan screen. */
    override fun onPurchaseUpdated(productId: String, purchase: Purchase) {
        if (kind == 9) {
            (target as WeeklyPremiumActivity).onPurchaseSuccess()
        }
    }

    override fun onError() {}
}
