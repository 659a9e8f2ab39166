/*
 * Ad-close callback shared by ChildMediaActivity and IntruderActivity. Each public constructor
 * fixes mode, so when the ad closes the host can be cast back to the matching activity. After the
 * ad, the host either finishes or starts the pending intent, through its result launcher or as a
 * plain start.
 */
package app.hider.callback

import android.app.Activity
import android.content.Intent

import app.ad.AdCloseListener
import app.base2.BaseActivity
import app.binding.FabMenuBinding
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.ui.activity.ChildMediaActivity
import com.callanix.lock.app.hider.ui.activity.IntruderActivity

/**
 * The private constructor keeps mode and host type paired, with mode 0 holding only a
 * ChildMediaActivity and mode 1 only an IntruderActivity, and the casts in onAdClose rely on this
 * pairing.
 */
class ChildMediaAdCloseAction private constructor(
    private val mode: Int,
    private val host: BaseActivity<*>,
    private val finishOnClose: Boolean,
    private val launchForResult: Boolean,
    private val intent: Intent?
) : AdCloseListener {

    // Branch 0: For ChildMediaActivity
    constructor(
        activity: ChildMediaActivity,
        finishOnClose: Boolean,
        intent: Intent?,
        launchForResult: Boolean
    ) : this(mode = 0, host = activity, finishOnClose, launchForResult, intent)

    // Branch 1: For IntruderActivity
    constructor(
        activity: IntruderActivity,
        finishOnClose: Boolean,
        launchForResult: Boolean,
        intent: Intent?
    ) : this(mode = 1, host = activity, finishOnClose, launchForResult, intent)

    override fun onAdClose() {
        when (mode) {
            0 -> {
                val activity = host as ChildMediaActivity
                run {
                    // Because run is inline, this return leaves onAdClose itself, and it also
                    // skips the System.gc call below.
                    if (!AndroidUtils.isActivityAlive(activity)) return
                    if (finishOnClose) {
                        (activity.binding!! as FabMenuBinding).recyclerView.removeOnScrollListener(activity.scrollListener)
                        // The result tells the caller which position was shown under DATA_POSITION
                        // and passes needsRefresh under IS_LAYOUT_CHANGE.
                        val resultIntent = Intent()
                        resultIntent
                            .putExtra("DATA_POSITION", activity.dataPosition)
                            .putExtra("IS_LAYOUT_CHANGE", activity.needsRefresh)
                        activity.setResult(Activity.RESULT_OK, resultIntent)
                        activity.finish()
                    } else if (AndroidUtils.isActivityAlive(activity) && intent != null) {
                        // launchForResult sends the intent through the activity's launcher so that
                        // the result comes back to ChildMediaActivity; otherwise the intent is
                        // started without a result.
                        if (launchForResult) {
                            activity.launcher.launch(intent)
                        } else {
                            activity.startActivity(intent)
                        }
                    }
                    System.gc()
                }
            }
            else -> {
                val activity = host as IntruderActivity
                run {
                    if (!AndroidUtils.isActivityAlive(activity)) return
                    if (finishOnClose) activity.finish()
                    else if (launchForResult && intent != null) {
                        activity.mediaPermissionLauncher.launch(intent)
                    } else activity.startActivity(intent)
                }
            }
        }
    }
}
