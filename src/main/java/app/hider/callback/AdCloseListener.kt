/*
 * Reacts to an ad closing by finishing, returning a result from, or moving on from the screen that
 * showed the ad. The flowType given at construction decides which activity class the stored
 * activity is cast to, and how finishAfter and intent are read for that screen. Every branch first
 * checks that the activity is still alive, so a callback that arrives after the screen is gone
 * does nothing.
 */
package app.hider.callback

import app.ad.AdCloseListener as AdCloseCallback
import android.app.Activity.RESULT_OK
import android.content.Intent
import app.base2.BaseActivity
import app.capture.HideAppFragment
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.ui.activity.AllAppsActivity
import com.callanix.lock.app.hider.ui.activity.ChildMediaActivity
import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity
import com.callanix.lock.app.hider.ui.activity.NoteContactActivity
import com.callanix.lock.app.hider.ui.activity.ShowPasswordActivity

/**
 * flowType must match the runtime class of activity: 0 AllAppsActivity, 1 ChildMediaActivity, 2
 * ClockHomeActivity, 3 NoteContactActivity, and any other value ShowPasswordActivity; a mismatch
 * makes the cast in onAdClose throw.
 */
class AdCloseListener(
    val activity: BaseActivity<*>,
    val finishAfter: Boolean,
    val intent: Intent?,
    val flowType: Int
) : AdCloseCallback {
    /**
     * Fixes flowType at 1, so the cast in the ChildMediaActivity branch always matches.
     */
    constructor(
        activity: ChildMediaActivity,
        intent: Intent?,
        finishAfter: Boolean
    ) : this(activity, finishAfter, intent, 1)

    override fun onAdClose() {
        when (flowType) {
            0 -> { // AllAppsActivity
                val a = activity as AllAppsActivity
                if (AndroidUtils.isActivityAlive(a)) {
                    // With finishAfter, the intent becomes the result data when it is present
                    // before the activity finishes; without it, a non-null intent is started and a
                    // null one changes nothing.
                    if (finishAfter) {
                        if (intent != null) {
                            a.setResult(RESULT_OK, intent)
                        }
                        a.finish()
                    } else {
                        intent?.let { a.startActivity(it) }
                    }
                }
            }
            1 -> { // ChildMediaActivity
                val a = activity as ChildMediaActivity
                if (AndroidUtils.isActivityAlive(a) && intent != null) {
                    if (finishAfter) {
                        // Here finishAfter selects the activity's result launcher, so the activity
                        // gets the outcome back, instead of a plain start.
                        a.launcher.launch(intent)
                    } else {
                        a.startActivity(intent)
                    }
                }
            }
            2 -> { // ClockHomeActivity
                val a = activity as ClockHomeActivity
                if (AndroidUtils.isActivityAlive(a)) {
                    if (finishAfter) {
                        // The intent given to this listener is not used on this path; a new
                        // AllAppsActivity intent flagged IS_FROM_UNHIDE_OPTION goes through the
                        // fragment's permissionLauncher, and only while the fragment is alive.
                        val f = a.mediaFragment.value as HideAppFragment
                        if (AndroidUtils.isFragmentAlive(f)) {
                            val intent =
                                Intent(f.requireActivity(), AllAppsActivity::class.java)
                                    .putExtra("IS_FROM_UNHIDE_OPTION", true)
                            f.permissionLauncher.launch(intent)
                        }
                    } else {
                        a.startActivity(intent)
                    }
                }
            }

            3 -> { // NoteContactActivity
                val a = activity as NoteContactActivity
                if (AndroidUtils.isActivityAlive(a)) {
                    if (finishAfter) {
                        a.finish()
                    } else if (intent != null) {
                        a.activityResultLauncher.launch(intent)
                        System.gc()
                    }
                }
            }

            else -> { // ShowPasswordActivity
                val a = activity as ShowPasswordActivity
                if (AndroidUtils.isActivityAlive(a)) {
                    if (finishAfter) {
                        a.setResult(RESULT_OK)
                        a.finish()
                    } else if (intent != null) {
                        a.resultLauncher.launch(intent)
                    }
                }
            }
        }
    }
}
