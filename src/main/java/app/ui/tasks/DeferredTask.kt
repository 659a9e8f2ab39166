/*
 * A single callable object that runs one of several jobs, picked by the integer task type given at
 * construction, against a target whose expected class depends on that number. Type 0 closes
 * dialogs on a dashboard activity, and type 1 updates the password and refresh state of a clock
 * fragment. Type 2 and every other value inflate a launcher or settings layout and build a binding
 * from its child views. Types 0 and 1 return null; the layout branches return the finished binding
 * or throw naming the first child view that is absent. A target that does not match its task type
 * fails with ClassCastException only when invoke runs, not at construction.
 */
package app.ui.tasks

import app.callback.ClickAction
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.binding.AllAppsBinding
import app.binding.LauncherGoogleActivityBinding
import app.binding.MultiRoleHolder
import app.binding.SettingsBinding
import app.binding.WidgetsFragmentBinding
import app.clock.ClockFragment
import app.dialog.DialogHelper
import app.dialog.getBooleanPref
import app.dispatch2.DispatchCallback
import app.hider.callback2.CallbackAdapter
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity
import com.callanix.lock.app.hider.launcher_2.activity.SettingsActivity
import com.callanix.lock.app.hider.launcher_2.commons.views.MyAppCompatCheckbox
import com.callanix.lock.app.hider.launcher_2.commons.views.MyTextView
import com.google.android.material.appbar.MaterialToolbar
import views.ViewFinder

/**
 * Nothing is checked when the object is built; the pairing of target and taskType is trusted until
 * invoke casts the target. Implementing () -> Any? lets an instance go wherever a no-argument
 * Kotlin function is expected.
 */
class DeferredTask(private val target: Any, private val taskType: Int) : () -> Any? {

    /**
     * The result type varies by branch: null for 0 and 1, a binding object otherwise. Any taskType
     * other than 0, 1 or 2, such as 5 or -1, falls to the else branch and inflates the settings
     * layout.
     */
    override fun invoke(): Any? {
        return when (taskType) {
            0 -> {
                // The target must be a CallbackAdapter whose own target is a DashboardActivity;
                // either cast failing throws ClassCastException before any dialog is touched.
                val activity = (target as CallbackAdapter).target as DashboardActivity

                // The shared helper's dialog is closed first and without conditions; only the
                // activity's own dialog is guarded below.
                DialogHelper.dismissDialog()
                // Comparing isShowing with true also covers a null dialog. Dismissal is skipped
                // while the activity is finishing or destroyed, so a dialog tied to a dead
                // activity is left alone.
                if (activity.dialog?.isShowing == true && !activity.isFinishing && !activity.isDestroyed) {
                    activity.dialog?.dismiss()
                }
                null
            }
            1 -> {
                // Same two-step cast pattern as type 0, here expecting a DispatchCallback that
                // wraps a ClockFragment.
                val fragment = (target as DispatchCallback).target as ClockFragment
                // When none of the three flags is set, the fragment is only marked for a later
                // refresh. When any flag is set and the host activity is alive, the dashboard is
                // opened for password verification instead. When a flag is set but the activity is
                // gone, neither happens and control falls through to the hand check.
                if (!fragment.changingPassword && !fragment.showAdOnUnlock && !fragment.settingNewPassword) {
                    fragment.refreshPending = true
                } else if (fragment.activity != null && !fragment.requireActivity().isFinishing && !fragment.requireActivity().isDestroyed) {
                    // The launched dashboard receives IS_VERIFY_PASSWORD set to true.
                    fragment.startActivity(
                        Intent(fragment.requireActivity(), DashboardActivity::class.java)
                            .putExtra("IS_VERIFY_PASSWORD", true)
                    )
                    // Returning here skips the hand update below whenever the verification screen
                    // has been launched.
                    return null
                }
                // All four conditions must hold. The preference defaults to true, so if it was
                // never stored the hands are not updated. Example: hands animating, a stored
                // password, shouldSetNewPassword true and the preference saved as false together
                // lead to updateHands.
                if (fragment.handsAnimating && ClockFragment.getPassword() != null && ClockFragment.shouldSetNewPassword() && !getBooleanPref("IS_FIRST_TIME_PASSWORD_SET", true)) {
                    fragment.updateHands()
                }
                null
            }
            2 -> {
                // The target must be the LauncherGoogleActivity itself; only its inflater is used.
                val layoutInflater = (target as LauncherGoogleActivity).layoutInflater
                // With a null parent and attachToRoot false, the returned view is the layout's own
                // root, which is later cast to ConstraintLayout.
                val view = layoutInflater.inflate(R.layout.activity_launcher_google, null, false)
                // Every required child is looked up in turn; the first missing one is reported below
                var id = R.id.all_apps_fragment
                // id is reassigned before each lookup, so when the chain stops it still holds the
                // ID that was not found.
                val allAppsView = ViewFinder.findChildView(id, view)
                if (allAppsView != null) {
                    val allApps = AllAppsBinding.bind(allAppsView)
                    id = R.id.clTime
                    // A view that exists but has another class throws ClassCastException here
                    // rather than the missing-view exception at the end.
                    val clTime = ViewFinder.findChildView(id, view) as ConstraintLayout?
                    if (clTime != null) {
                        id = R.id.cvWidget
                        val cvWidget = ViewFinder.findChildView(id, view) as CardView?
                        if (cvWidget != null) {
                            id = R.id.home_screen_grid
                            val homeScreenGridView = ViewFinder.findChildView(id, view)
                            if (homeScreenGridView != null) {
                                val homeScreenGrid = MultiRoleHolder.bindHomeScreen(homeScreenGridView)
                                id = R.id.home_screen_popup_menu_anchor
                                val popupMenuAnchor = ViewFinder.findChildView(id, view)
                                if (popupMenuAnchor != null) {
                                    id = R.id.idClLayout
                                    // This layout is only required to exist; it is not passed into
                                    // the binding.
                                    if ((ViewFinder.findChildView(id, view) as ConstraintLayout?) != null) {
                                        id = R.id.idDot1
                                        val dot1 = ViewFinder.findChildView(id, view)
                                        if (dot1 != null) {
                                            id = R.id.idDot2
                                            val dot2 = ViewFinder.findChildView(id, view)
                                            if (dot2 != null) {
                                                id = R.id.idLinearDot
                                                val linearDot = ViewFinder.findChildView(id, view) as LinearLayoutCompat?
                                                if (linearDot != null) {
                                                    id = R.id.idView
                                                    val idView = ViewFinder.findChildView(id, view)
                                                    if (idView != null) {
                                                        // The root cast happens partway down the chain, so a
                                                        // root of another type fails here even if every
                                                        // later child is present.
                                                        val root = view as ConstraintLayout
                                                        id = R.id.rvWidget
                                                        val rvWidget = ViewFinder.findChildView(id, view) as RecyclerView?
                                                        if (rvWidget != null) {
                                                            id = R.id.widgets_fragment
                                                            val widgetsView = ViewFinder.findChildView(id, view)
                                                            if (widgetsView != null) {
                                                                val widgets = WidgetsFragmentBinding.bind(widgetsView)
                                                                // The same root view fills two constructor slots,
                                                                // and the argument order must match the
                                                                // LauncherGoogleActivityBinding constructor exactly.
                                                                return LauncherGoogleActivityBinding(
                                                                    root, allApps, clTime, cvWidget, homeScreenGrid,
                                                                    popupMenuAnchor, dot1, dot2, linearDot, idView, root,
                                                                    rvWidget, widgets
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Control reaches this only when some lookup returned null. Example: if clTime is
                // found but cvWidget is not, id is still R.id.cvWidget, and its full resource name
                // goes into the message.
                val resourceName = view.resources.getResourceName(id)
                // The missing view is reported by throwing, never by returning null, so callers
                // either get a complete binding or an exception.
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                // Default branch: the target must be a SettingsActivity, and any unexpected
                // taskType also lands here.
                val layoutInflater = (target as SettingsActivity).layoutInflater
                // Inflated without a parent, as in the launcher branch, so the returned view is
                // the settings layout's root.
                val view = layoutInflater.inflate(R.layout.activity_settings_launcher, null, false)
                // Every required child is looked up in turn; the first missing one is reported below
                var id = R.id.settings_close_app_drawer_on_other_app
                val closeAppDrawer = ViewFinder.findChildView(id, view) as MyAppCompatCheckbox?
                if (closeAppDrawer != null) {
                    id = R.id.settings_close_app_drawer_on_other_app_holder
                    val closeAppDrawerHolder = ViewFinder.findChildView(id, view) as RelativeLayout?
                    if (closeAppDrawerHolder != null) {
                        // The root is cast to CoordinatorLayout before the third lookup; a
                        // different root class throws ClassCastException at this point.
                        val root = view as CoordinatorLayout
                        id = R.id.settings_drawer_column_count
                        val drawerColumnCount = ViewFinder.findChildView(id, view) as MyTextView?
                        if (drawerColumnCount != null) {
                            id = R.id.settings_drawer_column_count_holder
                            val drawerColumnCountHolder = ViewFinder.findChildView(id, view) as RelativeLayout?
                            if (drawerColumnCountHolder != null) {
                                id = R.id.settings_drawer_column_count_label
                                // Like the other label views below, this one must exist but is not
                                // passed to the binding.
                                if ((ViewFinder.findChildView(id, view) as MyTextView?) != null) {
                                    id = R.id.settings_drawer_search_holder
                                    val drawerSearchHolder = ViewFinder.findChildView(id, view) as RelativeLayout?
                                    if (drawerSearchHolder != null) {
                                        id = R.id.settings_drawer_settings_divider
                                        val divider = ViewFinder.findChildView(id, view)
                                        if (divider != null) {
                                            divider as ImageView
                                            id = R.id.settings_drawer_settings_label
                                            val drawerSettingsLabel = ViewFinder.findChildView(id, view) as TextView?
                                            if (drawerSettingsLabel != null) {
                                                id = R.id.settings_holder
                                                val settingsHolder = ViewFinder.findChildView(id, view) as LinearLayout?
                                                if (settingsHolder != null) {
                                                    id = R.id.settings_home_screen_column_count
                                                    val homeScreenColumnCount = ViewFinder.findChildView(id, view) as MyTextView?
                                                    if (homeScreenColumnCount != null) {
                                                        id = R.id.settings_home_screen_column_count_holder
                                                        val homeScreenColumnCountHolder = ViewFinder.findChildView(id, view) as RelativeLayout?
                                                        if (homeScreenColumnCountHolder != null) {
                                                            id = R.id.settings_home_screen_column_count_label
                                                            // Presence check only, with the same rule as the
                                                            // drawer column label.
                                                            if ((ViewFinder.findChildView(id, view) as MyTextView?) != null) {
                                                                id = R.id.settings_home_screen_label
                                                                val homeScreenLabel = ViewFinder.findChildView(id, view) as TextView?
                                                                if (homeScreenLabel != null) {
                                                                    id = R.id.settings_home_screen_row_count
                                                                    val homeScreenRowCount = ViewFinder.findChildView(id, view) as MyTextView?
                                                                    if (homeScreenRowCount != null) {
                                                                        id = R.id.settings_home_screen_row_count_holder
                                                                        val homeScreenRowCountHolder = ViewFinder.findChildView(id, view) as RelativeLayout?
                                                                        if (homeScreenRowCountHolder != null) {
                                                                            id = R.id.settings_home_screen_row_count_label
                                                                            // Last presence-only check; the lookups that follow
                                                                            // all feed the binding.
                                                                            if ((ViewFinder.findChildView(id, view) as MyTextView?) != null) {
                                                                                id = R.id.settings_nested_scrollview
                                                                                val nestedScrollView = ViewFinder.findChildView(id, view) as NestedScrollView?
                                                                                if (nestedScrollView != null) {
                                                                                    id = R.id.settings_show_search_bar
                                                                                    val showSearchBar = ViewFinder.findChildView(id, view) as MyAppCompatCheckbox?
                                                                                    if (showSearchBar != null) {
                                                                                        id = R.id.settings_toolbar
                                                                                        val toolbar = ViewFinder.findChildView(id, view) as MaterialToolbar?
                                                                                        if (toolbar != null) {
                                                                                            // Seventeen arguments, with root given twice; their
                                                                                            // order must match the SettingsBinding constructor,
                                                                                            // since several share a type and a swap would still
                                                                                            // compile.
                                                                                            return SettingsBinding(
                                                                                                root, closeAppDrawer, closeAppDrawerHolder,
                                                                                                root, drawerColumnCount, drawerColumnCountHolder,
                                                                                                drawerSearchHolder, drawerSettingsLabel,
                                                                                                settingsHolder, homeScreenColumnCount,
                                                                                                homeScreenColumnCountHolder, homeScreenLabel,
                                                                                                homeScreenRowCount, homeScreenRowCountHolder,
                                                                                                nestedScrollView, showSearchBar, toolbar
                                                                                            )
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Same reporting as the launcher branch. Example: if every view down to
                // settings_show_search_bar is found but the toolbar is not, id is
                // R.id.settings_toolbar and that name appears in the message.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
