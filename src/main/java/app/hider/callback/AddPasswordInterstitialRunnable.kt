/*
 * Hands the activity, the fixed key "Interstitial_Add_Password_Activity" and a new
 * PasswordSaveAdCloseListener, built from that same activity and both flags, to d_2.q0 each time
 * it runs.
 */
package app.hider.callback

import com.bumptech.glide.d_2
import com.callanix.lock.app.hider.ui.activity.AddPasswordActivity

/** Shows the add-password interstitial ad, then continues with [PasswordSaveAdCloseListener] */
internal class AddPasswordInterstitialRunnable(
    private val activity: AddPasswordActivity,
    private val showAd: Boolean,
    private val closeAfter: Boolean
) : Runnable {
    override fun run() {
        d_2.q0(
            activity,
            "Interstitial_Add_Password_Activity",
            PasswordSaveAdCloseListener(activity, showAd, closeAfter)
        )
    }
}
