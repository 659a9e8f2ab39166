/*
 * Routes the result of an API call to one of two handlers chosen by kind, casting target to the
 * type that handler needs. For kind 0, a non-empty response is stored as custom ad data, and both
 * outcomes pass a message to AppDataUtils with the AdDataCallback. For other kinds target is a
 * MultiTypeHolder: primary is the Activity, secondary the RateDialog, tertiary a Dialog and
 * quaternary a ClickAction. Success records the rating and failure shows an error, and both invoke
 * the action at the end.
 */
package app.ad

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.Toast
import app.api.ResultUtils
import app.callbacks.AdDataCallback
import app.dialog.RateDialog
import app.dialog.setBooleanPref
import app.callback.ClickAction
import app.dialog.PrefsUtils
import app.ui.CallbackRunnable
import app.ui.holder.MultiTypeHolder
import com.callanix.lock.app.hider.R
import com.technozer.customadstimer.AppDataUtils

// Kind 0 handles the custom ad data request; any other kind handles the rating request.
class ApiCallback(
    private val target: Any,
    private val kind: Int,
) : ResultUtils() {
    override fun onSuccess(s: String?) {
        when (kind) {
            0 -> {
                // A null or empty response leaves any ad data stored earlier unchanged, but
                // success is still reported.
                if (!s.isNullOrEmpty()) {
                    PrefsUtils.putString("custom_ad_data_of_interstitial_native_and_banner", s)
                }
                val _c = target as AdDataCallback
                AppDataUtils.e0(_c, "Get custom ads data successfully.")
            }
            else -> {
                val holder = target as MultiTypeHolder
                val activity = holder.primary as Activity
                val rootView = activity.window.decorView.findViewById<View>(android.R.id.content)
                val dialog = holder.secondary as RateDialog
                // runOnUiThread makes the success message run on the activity's UI thread.
                activity.runOnUiThread(
                    CallbackRunnable(
                        activity,
                        rootView,
                        dialog.activity!!.getString(R.string.review_success),
                        true,
                        0,
                    ),
                )
                // Only success sets IS_RATED, so failure leaves the app free to ask for a rating
                // again.
                setBooleanPref("IS_RATED", true)
                // If the activity is finishing, takeIf returns it and dismissal is skipped.
                // Otherwise, or when activity is null, the RateDialog is dismissed only while the
                // tertiary Dialog is still showing.
                dialog.activity?.takeIf {
                    it.isFinishing
                } ?: run {
                    (holder.tertiary as Dialog).run {
                        if (isShowing) {
                            dialog.dismissDialog()
                        }
                    }
                }
                (holder.quaternary as ClickAction).invoke()
            }
        }
    }

    override fun onFailure(s: String?) {
        when (kind) {
            0 -> {
                val _c = target as AdDataCallback
                val msg = "Failed to get custom ads data from API. " + s
                AppDataUtils.e0(_c, msg)
            }
            else -> {
                val _c = target as MultiTypeHolder
                val msg = "Api calling failed. " + s
                AppDataUtils.j0(_c, msg)
                // The review was not sent: as RatingClickListener's own catch, an error shows, the
                // feedback dialog closes and the callback runs; IS_RATED stays unset.
                val activity = _c.primary as Activity
                Toast.makeText(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show()
                (_c.secondary as RateDialog).dismissDialog()
                (_c.quaternary as ClickAction).invoke()
            }
        }
    }
}
