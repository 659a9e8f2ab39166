/*
 * Routes one callback from the launcher activity to the action picked by the constructor's mode,
 * casting the single argument to whatever that action expects. Modes 0 and 1 take a GridItem for
 * click and long click, mode 2 takes a Boolean choosing calendar or alarms, and mode 4 ignores its
 * argument. Every other mode takes a list of AppEntry and restarts home screen setup in the
 * activity's coroutine scope. The result is always Unit.
 */
package app.launcher.init

import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.CalendarContract
import app.helpers.AndroidUtils
import app.models.AppEntry
import entities.GridItem
import app.pagination.DialogUtil
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity
import com.callanix.lock.app.hider.launcher_2.views.HomeScreenGrid
import kotlinx.coroutines.launch

/**
 * Callback shared by several [LauncherGoogleActivity] actions: grid item clicks, the
 * calendar / alarm shortcut, the hand-off of a loaded launcher list and a renamed item (4).
 * `mode` selects which action this instance forwards to [activity].
 */
class ActivityActionHandler(
    private val activity: LauncherGoogleActivity,
    private val mode: Int,
) : (Any) -> Any {

    /**
     * An argument of the wrong type for the mode throws ClassCastException from the casts below,
     * and nothing here catches it.
     */
    override fun invoke(p1: Any): Any {
        when (mode) {
            0 -> {
                val app = p1 as GridItem
                activity.onGridItemClick(app)
            }
            1 -> {
                val app = p1 as GridItem
                // The long click passes the left edge of the item's rectangle in the home screen
                // grid, so the home screen root must be a HomeScreenGrid.
                val view = (activity.binding.homeScreen.root as HomeScreenGrid)
                    .getItemRect(app)
                activity.onGridItemLongClick(view.left, app)
            }
            2 -> {
                val isCalendar = p1 as Boolean
                // The shortcut does nothing while the home screen is in edit mode or an item is
                // being dragged.
                if (!activity.isEditMode() && !activity.isDragging()) {
                    if (isCalendar) {
                        try {
                            // The URI is the calendar content URI followed by "time" and the
                            // current epoch milliseconds, so the calendar opens at the present
                            // moment.
                            val builder = CalendarContract.CONTENT_URI.buildUpon()
                                .appendPath("time")
                                .appendPath(System.currentTimeMillis().toString())
                            activity.intentLauncher.launch(
                                Intent("android.intent.action.VIEW", builder.build())
                            )
                        } catch (unused: ActivityNotFoundException) {
                            AndroidUtils.showMessageOnUi(
                                activity,
                                activity.getString(R.string.no_calender_app_found),
                            )
                        } catch (unused: Exception) {
                            AndroidUtils.showMessageOnUi(
                                activity,
                                activity.getString(R.string.something_went_wrong),
                            )
                        }
                    } else {
                        try {
                            // The alarm intent is launched only when some activity resolves it;
                            // otherwise nothing happens and no message is shown.
                            if (Intent("android.intent.action.SHOW_ALARMS")
                                    .resolveActivity(activity.getPackageManager()) != null) {
                                activity.intentLauncher.launch(
                                    Intent("android.intent.action.SHOW_ALARMS")
                                )
                            }
                        } catch (unused: ActivityNotFoundException) {
                            AndroidUtils.showMessageOnUi(
                                activity,
                                activity.getString(R.string.no_clock_app_found),
                            )
                        } catch (unused: Exception) {
                            AndroidUtils.showMessageOnUi(
                                activity,
                                activity.getString(R.string.something_went_wrong),
                            )
                        }
                    }
                }
            }
            4 -> {
                // An item was renamed: the grid shows the new title.
                activity.refreshHomeScreen()
            }
            else -> {
                val entries = p1 as ArrayList<AppEntry>
                // Any earlier setup job is cancelled first so two initializers do not run at once,
                // and the new job is kept in appsJob for the next call to cancel.
                val task = activity.appsJob
                if (task != null) {
                    DialogUtil.cancelJob(task)
                }
                activity.appsJob = activity.activityScope.launch {
                    HomeScreenInitializer2(activity, entries).initialize()
                }
            }
        }
        return Unit
    }
}
