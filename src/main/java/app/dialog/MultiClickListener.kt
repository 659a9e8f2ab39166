/*
 * Routes clicks from many unrelated views through one listener class: kind picks a branch of
 * onClick and instance is cast to the type that branch expects, so a mismatched pair throws
 * ClassCastException on the first click. Kind 0 updates the star rating held in a RateDialog, 1
 * relays a dialog's button messages, 2 to 4 forward to an action mode, toolbar or preference, 5
 * closes the expired timer screen, 6 to 8 handle a bottom sheet, date picker and navigation item,
 * and every other kind toggles the stopwatch through AppController.
 */
package app.dialog

import android.app.NotificationManager
import android.os.Message
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.preference.Preference
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.dashboard.activity.ExpiredTimerActivity
import dialog.AppController
import app.helpers.AndroidUtils
import timers.StopwatchState

/**
 * Shared [View.OnClickListener]: [kind] selects which click body runs and [instance]
 * holds the object that owns the clicked view.
 */
class MultiClickListener(
    private val instance: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Fetched for every kind but read only by kind 5 and the stopwatch branch.
        val controller = AppController.instance
        when (kind) {
            // Star buttons of the rating dialog.
            0 -> {
                val dialog = instance as RateDialog
                // A null token clears every pending message and callback on the dialog's handler,
                // so a queued star animation step, such as the one RateDialog.show posts after 400
                // ms, cannot run after the user's choice.
                dialog.handler.removeCallbacksAndMessages(null)
                DialogHelper.initRatingStars(dialog)

                val id = view.id
                // Each star toggles. Tapping the star that equals selectedStars lowers the rating
                // by one and resets only that star's image. Tapping any other star N sets the
                // rating to N and fills stars 1 to N, and star 5 gets img_star_unique unless N is
                // 5. Example: at rating 3, tapping star 3 gives rating 2 with star 3 empty; at
                // rating 2, tapping star 4 fills stars 1 to 4.
                if (id == R.id.idStar1) {
                    if (dialog.selectedStars == 1) {
                        dialog.selectedStars = 0
                        dialog.star1!!.setImageResource(R.drawable.img_star)
                    } else {
                        dialog.selectedStars = 1
                        dialog.star1?.setImageResource(R.drawable.img_star_fill)
                        dialog.star2?.setImageResource(R.drawable.img_star)
                        dialog.star3?.setImageResource(R.drawable.img_star)
                        dialog.star4?.setImageResource(R.drawable.img_star)
                        dialog.star5!!.setImageResource(R.drawable.img_star_unique)
                    }
                    DialogHelper.updateRatingStars(dialog, view.context)
                } else if (id == R.id.idStar2) {
                    if (dialog.selectedStars == 2) {
                        dialog.selectedStars = 1
                        dialog.star2!!.setImageResource(R.drawable.img_star)
                    } else {
                        dialog.selectedStars = 2
                        dialog.star1?.setImageResource(R.drawable.img_star_fill)
                        dialog.star2?.setImageResource(R.drawable.img_star_fill)
                        dialog.star3?.setImageResource(R.drawable.img_star)
                        dialog.star4?.setImageResource(R.drawable.img_star)
                        dialog.star5!!.setImageResource(R.drawable.img_star_unique)
                    }
                    DialogHelper.updateRatingStars(dialog, view.context)
                } else if (id == R.id.idStar3) {
                    if (dialog.selectedStars == 3) {
                        dialog.selectedStars = 2
                        dialog.star3!!.setImageResource(R.drawable.img_star)
                    } else {
                        dialog.selectedStars = 3
                        dialog.star1?.setImageResource(R.drawable.img_star_fill)
                        dialog.star2?.setImageResource(R.drawable.img_star_fill)
                        dialog.star3?.setImageResource(R.drawable.img_star_fill)
                        dialog.star4?.setImageResource(R.drawable.img_star)
                        dialog.star5!!.setImageResource(R.drawable.img_star_unique)
                    }
                    DialogHelper.updateRatingStars(dialog, view.context)
                } else if (id == R.id.idStar4) {
                    if (dialog.selectedStars == 4) {
                        dialog.selectedStars = 3
                        dialog.star4!!.setImageResource(R.drawable.img_star)
                    } else {
                        dialog.selectedStars = 4
                        dialog.star1?.setImageResource(R.drawable.img_star_fill)
                        dialog.star2?.setImageResource(R.drawable.img_star_fill)
                        dialog.star3?.setImageResource(R.drawable.img_star_fill)
                        dialog.star4?.setImageResource(R.drawable.img_star_fill)
                        dialog.star5!!.setImageResource(R.drawable.img_star_unique)
                    }
                    DialogHelper.updateRatingStars(dialog, view.context)
                } else if (id == R.id.idStar5) {
                    if (dialog.selectedStars == 5) {
                        dialog.selectedStars = 4
                        dialog.star5!!.setImageResource(R.drawable.img_star)
                    } else {
                        dialog.selectedStars = 5
                        dialog.star1?.setImageResource(R.drawable.img_star_fill)
                        dialog.star2?.setImageResource(R.drawable.img_star_fill)
                        dialog.star3?.setImageResource(R.drawable.img_star_fill)
                        dialog.star4?.setImageResource(R.drawable.img_star_fill)
                        dialog.star5?.setImageResource(R.drawable.img_star_fill)
                    }
                    DialogHelper.updateRatingStars(dialog, view.context)
                }
            }
            // Dialog buttons: send the button's message, then ask the handler to dismiss.
            1 -> {
                val dialog = instance as androidx.appcompat.app.h_2
                // Compares the clicked view by identity with k, n and q in that order. The first
                // match whose paired message (m, p or s) is non-null is copied with
                // Message.obtain, so the stored original stays reusable for later clicks.
                val msg: Message? = if (view === dialog.k && dialog.m != null) {
                    Message.obtain(dialog.m)
                } else if (view === dialog.n && dialog.p != null) {
                    Message.obtain(dialog.p)
                } else if (view === dialog.q && dialog.s != null) {
                    Message.obtain(dialog.s)
                } else {
                    null
                }
                msg?.sendToTarget()
                // Sent on every click, even when no button message matched, with what = 1 and b as
                // the object.
                dialog.H.obtainMessage(1, dialog.b).sendToTarget()
            }
            2 -> (instance as androidx.appcompat.view.ActionMode).finish()
            // Collapses the toolbar's expanded action view, if any.
            3 -> (instance as Toolbar).collapseActionView()
            4 -> (instance as Preference).performClick()
            // Dismiss button of the expired timer screen.
            5 -> {
                val activity = instance as ExpiredTimerActivity
                // Removed first so the pending runnable cannot fire while the timer is reset and
                // the screen closes.
                activity.handler.removeCallbacks(activity.runnable)
                // Cancelling the notification with the fixed id is best effort: an exception is
                // only logged, and the reset and finish below still run.
                try {
                    (activity.getSystemService("notification") as NotificationManager).cancel(2147483644)
                } catch (e: Exception) {
                    AndroidUtils.logDebug("fail to remove notification", "Error")
                }
                // The screen's own timer is reset before resetExpiredTimers, and finish comes last
                // so the activity is still alive for both calls.
                controller.resetTimer(activity.timer, R.string.label_deskclock)
                controller.resetExpiredTimers(R.string.label_deskclock)
                activity.finish()
            }
            // Touch outside the bottom sheet: cancel if the theme allows it.
            6 -> {
                val dialog = instance as com.google.android.material.bottomsheet.f_2
                if (dialog.l && dialog.isShowing) {
                    // p caches the windowCloseOnTouchOutside theme value, defaulting to true, and
                    // q records that it was read, so later clicks reuse the cached value while q
                    // stays true.
                    if (!dialog.q) {
                        val a = dialog.context
                            .obtainStyledAttributes(intArrayOf(android.R.attr.windowCloseOnTouchOutside))
                        dialog.p = a.getBoolean(0, true)
                        a.recycle()
                        dialog.q = true
                    }
                    if (dialog.p) {
                        dialog.cancel()
                    }
                }
            }
            // Toggles the date picker between its two selector modes.
            7 -> {
                val picker = instance as com.google.android.material.datepicker.s_2
                val currentMode = picker.i
                // Any value of i other than 1 or 2 leaves the picker unchanged.
                if (currentMode == 2) {
                    picker.d(1)
                } else if (currentMode == 1) {
                    picker.d(2)
                }
            }
            // Navigation item clicked: check it unless the menu handled the action.
            8 -> {
                // The clicked view must be a navigation item view, or the cast throws.
                val item = (view as com.google.android.material.navigation.NavigationBarItemView).itemData!!
                // When invoke() returns true the checked state is left alone; itemData!! throws if
                // the view has no item data.
                if (!item.invoke()) {
                    item.setChecked(true)
                }
            }
            else -> {
                // Reached by every kind outside 0 to 8, negative ones included: a running
                // stopwatch is paused, and any other state starts it.
                if (controller.getStopwatch().state == StopwatchState.RUNNING_STOPWATCH) {
                    controller.pauseStopwatch()
                } else {
                    controller.startStopwatch()
                }
            }
        }
    }
}
