package app.ref

import android.content.Intent
import android.view.View
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.viewpager2.widget.ViewPager2
import app.ui.holder.MultiTypeHolder
import app.billing.PurchaseCallbacks
import app.dialog.getStringPref
import app.hider.callback.WeeklyPremiumPurchaseListener
import com.android.billingclient.api.Purchase
import com.callanix.lock.app.hider.browser.BrowserActivity
import com.callanix.lock.app.hider.browser.DispatchRunnable
import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity
import com.callanix.lock.app.hider.interfaces.LockCallback
import com.callanix.lock.app.hider.ui.activity.WeeklyPremiumActivity

/**
 * A callback that holds its screen; kind picks what it does, and target must be that kind's
 * screen. 19: a pager's next-page accessibility command (MultiTypeHolder kind 5), 20: the
 * dashboard's recovery launcher (ClockFragment.recoveryLauncher), 24: the browser's screen-lock
 * callback (PromoLauncher.lockCallback), 9: WeeklyPremiumActivity's billing listener.
 */
class ActivityRef(@JvmField val target: Any, @JvmField val kind: Int) : LockCallback, AccessibilityViewCommand, PurchaseCallbacks {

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

    /** Kind 19: moves the pager to the next page while user input is enabled. */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val nextItem = (view as ViewPager2).currentItem + 1
        val viewPager = (target as MultiTypeHolder).quaternary as ViewPager2
        if (viewPager.isUserInputEnabled) {
            viewPager.setCurrentItem(nextItem, true)
        }
        return true
    }

    /** Kind 9: once billing is connected, the weekly plan's price is asked for. */
    override fun onSetupFinished() {
        if (kind == 9) {
            val activity = target as WeeklyPremiumActivity
            activity.billingHelper?.m(getStringPref("oneWeekPremium", ""), WeeklyPremiumPurchaseListener(activity))
        }
    }

    override fun onQueryComplete() {}

    /** Kind 9: a completed purchase grants premium on the weekly plan screen. */
    override fun onPurchaseUpdated(productId: String, purchase: Purchase) {
        if (kind == 9) {
            (target as WeeklyPremiumActivity).onPurchaseSuccess()
        }
    }

    override fun onError() {}
}
