/*
 * Handles billing results and ad closing for the premium screen, with kind choosing the plan. In
 * onResult a true result shows the activated-subscription message, while a false one logs a click
 * event and passes the plan's product id with type "subs" to billingHelper.v. onResult2 does the
 * same for the two lifetime offers with type "inapp" and an already-purchased message, and kind 5
 * chains a billingHelper.s call whose result returns as kind 6. onAdClose finishes the screen,
 * opening the clock home screen first when it came from the splash.
 */
package app.hider.callback

import android.content.Intent
import android.media.MediaPlayer
import app.ad.AdCloseListener
import app.billing.BooleanCallback
import app.billing.ResultCallback
import app.dialog.getStringPref
import app.dialog.logFirebaseEvent
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity
import com.callanix.lock.app.hider.ui.activity.PremiumActivity

class PremiumCallbacks(private val activity: PremiumActivity, private val kind: Int) :
    BooleanCallback, ResultCallback, AdCloseListener {

    /**
     * Kinds 2 and 3 are the month and six-month plans; every other kind, including 0, 1, 5 and 6,
     * takes the weekly branch.
     */
    override fun onResult(success: Boolean) {
        when (kind) {
            2 -> {
                if (AndroidUtils.isActivityAlive(activity))
                    if (success) {
                        AndroidUtils.showMessageOnUi(
                            activity,
                            activity.getString(R.string.activated_subscription_msg)
                        )
                    } else {
                        // The event name is the activity's eventKey plus a plan suffix, so a key
                        // of "premium" logs "premium_month_click".
                        logFirebaseEvent(
                            activity,
                            activity.eventKey + "_month_click",
                            "",
                            ""
                        )
                        activity.billingHelper?.v(
                            activity,
                            getStringPref("oneMonth", ""),
                            "subs"
                        )
                    }
            }
            3 -> {
                if (AndroidUtils.isActivityAlive(activity))
                    if (success) {
                        AndroidUtils.showMessageOnUi(
                            activity,
                            activity.getString(R.string.activated_subscription_msg)
                        )
                    } else {
                        logFirebaseEvent(
                            activity,
                            activity.eventKey + "_six_month_click",
                            "",
                            ""
                        )
                        activity.billingHelper?.v(
                            activity,
                            getStringPref("sixMonth", ""),
                            "subs"
                        )
                    }
            }
            else -> {
                if (AndroidUtils.isActivityAlive(activity))
                    if (success) {
                        AndroidUtils.showMessageOnUi(
                            activity,
                            activity.getString(R.string.activated_subscription_msg)
                        )
                    } else {
                        logFirebaseEvent(
                            activity,
                            activity.eventKey + "_week_click",
                            "",
                            ""
                        )
                        activity.billingHelper?.v(
                            activity,
                            getStringPref("oneWeek", ""),
                            "subs"
                        )
                    }
            }
        }

    }

    /**
     * Kinds 0 and 1 are the first and second lifetime offers and log the same _lifetime_click
     * event; kinds other than 0, 1 and 5 take the sound branch.
     */
    override fun onResult2(success: Boolean) {
        when (kind) {
            0 -> {
                if (AndroidUtils.isActivityAlive(activity))
                    if (success) {
                        AndroidUtils.showMessageOnUi(
                            activity,
                            activity.getString(R.string.this_product_already_purchased_)
                        )
                    } else {
                        logFirebaseEvent(
                            activity,
                            activity.eventKey + "_lifetime_click",
                            "",
                            ""
                        )
                        activity.billingHelper?.v(activity, getStringPref("key_offer_price_1", ""), "inapp")
                    }
            }
            1 -> {
                if (AndroidUtils.isActivityAlive(activity))
                    if (success) {
                        AndroidUtils.showMessageOnUi(
                            activity,
                            activity.getString(R.string.this_product_already_purchased_)
                        )
                    } else {
                        logFirebaseEvent(
                            activity,
                            activity.eventKey + "_lifetime_click",
                            "",
                            ""
                        )
                        activity.billingHelper?.v(activity, getStringPref("key_offer_price_2", ""), "inapp")
                    }
            }
            5 -> {
                // A true result does nothing here; on false, billingHelper.s is called with the
                // key_offer_price_2 product and a kind 6 handler, whose result lands in the last
                // branch.
                if (AndroidUtils.isActivityAlive(activity) && !success) {
                    activity.billingHelper?.s(
                        getStringPref("key_offer_price_2", ""),
                        PremiumCallbacks(activity, 6)
                    )
                }
            }
            else -> {
                // Unlike the other branches this one does not check that the activity is alive,
                // and it acts only on a false result.
                if (!success) {
                    // MediaPlayer.create returns null when the sound cannot be prepared, hence the
                    // safe call on start; the player is stored on the activity.
                    val player = MediaPlayer.create(activity, R.raw.sound_timer)
                    activity.mediaPlayer = player
                    player?.start()
                }
            }
        }
    }

    override fun onAdClose() {
        // Either way the premium screen finishes; on the splash path the clock home screen is
        // started first and receives IS_FROM_SPLASH, which is true there.
        if (activity.isFromSplash) {
            activity.startActivity(
                Intent(activity, ClockHomeActivity::class.java).putExtra(
                    "IS_FROM_SPLASH",
                    activity.isFromSplash
                )
            )
            activity.finish()
        } else activity.finish()
    }
}
