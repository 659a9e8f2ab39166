/*
 * Runs one of two click actions, chosen by mode, and serves as both a ClickAction and a Runnable
 * whose run simply forwards to invoke. Mode 0 sets an AllAppsActivity's action flags and then runs
 * the supplied callback. Any other mode appends a grid item's package name to the JSON list stored
 * under HIDE_APP_LIST, posts an ActionRunnable2 to the UI thread, and refreshes the home screen
 * grid.
 */
package app.hider.callback

import actions.ClickAction
import app.callbacks2.ActionRunnable2
import app.dialog.getStringPref
import app.dialog.setStringPref
import app.utils.ResultUtils
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity
import entities.GridItem
import com.callanix.lock.app.hider.launcher_2.views.HomeScreenGrid
import com.callanix.lock.app.hider.ui.activity.AllAppsActivity
import com.callanix.lock.app.hider.util.Constant
import com.google.gson.Gson

/**
 * first and second are untyped and are cast inside invoke according to mode, so a mismatched
 * pairing throws ClassCastException at click time, not at construction.
 */
class AppActionLambda(private val mode: Int, private val first: Any, private val second : Any) : ClickAction, Runnable {

    override fun run() {
        invoke()
    }

    override fun invoke() : Unit {
        when (mode) {
            0 -> {
                val activity = first as AllAppsActivity
                val onClick = second as () -> Any?
                ResultUtils.isActionInProgress = true
                // All four activity flags and the shared ResultUtils flag are set before onClick
                // runs, so the callback already sees them as true.
                activity.isActionRunning = true
                activity.isReturningFromAppList = true
                activity.isActionHandled = true
                activity.isActionDone = true
                onClick.invoke()
            }
            else -> {
                val item = first as GridItem
                val activity = second as LauncherGoogleActivity
                val shrd = ArrayList<String>()
                // A missing preference leaves the list empty, and a stored value such as ["a","b"]
                // is loaded as a and b before the new package is added.
                getStringPref("HIDE_APP_LIST", null)?.let { data ->
                    Gson().fromJson(data, Array<String>::class.java)?.let { shrd.addAll(it) }
                }
                // Duplicates are not filtered: adding "a" to the stored ["a","b"] saves
                // ["a","b","a"].
                shrd.add(item.packageName)
                setStringPref("HIDE_APP_LIST", Gson().toJson(shrd))

                // The list has already been serialised, so clearing it only empties the local
                // copy.
                shrd.clear()
                Constant.isPasswordSet = true
                activity.runOnUiThread(ActionRunnable2(17, activity, item))
                (activity.binding.homeScreen.root as HomeScreenGrid).refreshGrid()
            }
        }
    }
}
