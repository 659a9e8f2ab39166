package app.callbacks

import android.app.Activity
import app.ad.AdCloseListener
import app.ad.SplashTask
import app.clock.ClockFragment
import app.dialog.IntentExtra
import app.hider.callback.SplashPermissionCallback
import com.callanix.lock.app.hider.ui.activity.SplashActivity
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * What runs once an ad step is over; [kind] picks the job:
 * 8 opens the clock screen's target after the interstitial closed (first = ClockFragment,
 * second = the target class, third = its extras); 13 goes on with the splash once the custom ad
 * data was requested (SplashTask mode 1; first = SplashActivity, second = its callback, third =
 * the config JSON); 14 shows the consent form, if one is required, once the consent info was
 * updated (first = the activity, third = the form's dismiss listener).
 */
class AdDataCallback(
    val kind: Int,
    val first: Any,
    val second: Any,
    val third: Any,
) : Runnable, AdCloseListener, ConsentInformation.OnConsentInfoUpdateSuccessListener {

    override fun run() {
        when (kind) {
            8 -> {
                @Suppress("UNCHECKED_CAST")
                (first as ClockFragment).openActivity(second as Class<*>, *(third as Array<IntentExtra>))
            }
            14 -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                first as Activity,
                third as ConsentForm.OnConsentFormDismissedListener,
            )
            else -> SplashTask(first as SplashActivity, second as SplashPermissionCallback, third as String).run()
        }
    }

    override fun onAdClose() = run()

    override fun onConsentInfoUpdateSuccess() = run()
}
