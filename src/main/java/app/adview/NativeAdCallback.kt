package app.adview

import android.view.View
import android.view.ViewGroup
import app.ad.AdLoadListener
import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity

/**
 * The end of a native ad request shown in [container] ([kind] 1: the dashboard's). [fromRefresh]
 * is carried as given.
 */
class NativeAdCallback(
    val activity: DashboardActivity,
    val container: ViewGroup?,
    val fromRefresh: Boolean,
    val kind: Int
) : AdLoadListener {

    /** The time of the load is kept, so the next ad waits adRefreshDelay from it (scheduleAd). */
    override fun onAdLoaded() {
        activity.adLoading = false
        activity.pausedAt = System.currentTimeMillis()
        container?.visibility = View.VISIBLE
    }

    /** With no ad, the ad area is hidden unless an earlier ad is still in it. */
    override fun onAdError() {
        activity.adLoading = false
        activity.adShowing = false
        if (container == null || container.childCount == 0) activity.adsContainer?.visibility = View.GONE
    }
}
