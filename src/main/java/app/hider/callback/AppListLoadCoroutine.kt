/*
 * Shows the result of an app scan on AppLockActivity. It stores the three lists on the activity,
 * then either shows the empty-state icon or attaches a new AppLockAdapter to the list, and finally
 * dismisses the loading dialog.
 */
package app.hider.callback

import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.DialogHelper
import app.helpers.AndroidUtils.Companion.isActivityAlive
import app.helpers.AndroidUtils.Companion.setGone
import app.helpers.AndroidUtils.Companion.setVisible
import app.hider.adapter.AppLockAdapter
import com.callanix.lock.app.hider.model.ModelAppInfo
import com.callanix.lock.app.hider.ui.activity.AppLockActivity

internal class AppListLoadCoroutine(
    private val activity: AppLockActivity,
    private val appItems: ArrayList<ModelAppInfo>,
    private val lockedPackages: ArrayList<String>,
    private val hiddenPackages: ArrayList<String>,
) {
    suspend fun run() {
        val a = activity
        // Returning here also skips dismissDialog below, so nothing touches a destroyed activity.
        if (!isActivityAlive(a)) return

        // The unchecked casts store these same list objects, not copies, so the activity fields
        // and the adapter share one set of lists.
        @Suppress("UNCHECKED_CAST")
        a.installedApps = appItems as ArrayList<Any>
        @Suppress("UNCHECKED_CAST")
        a.lockedApps = lockedPackages as ArrayList<Any>
        @Suppress("UNCHECKED_CAST")
        a.filteredApps = hiddenPackages as ArrayList<Any>

        if (appItems.isEmpty()) {
            val b = a.binding!!
            b.iconImage.setVisible()
            b.itemList.setGone()
        } else {
            val adapter = AppLockAdapter(
                a, appItems, a.isFromHideApp, hiddenPackages,
                AppLockCallback(a, 2),
            )
            val b = a.binding!!
            val layoutManager = LinearLayoutManager(a)
            b.itemList.layoutManager = layoutManager
            b.itemList.setHasFixedSize(true)
            b.itemList.adapter = adapter
            b.itemList.setVisible()
            b.iconImage.setGone()

            // This is set only when the list is non-empty, so after an empty scan appAdapter keeps
            // whatever value it had before.
            a.appAdapter = adapter
        }

        DialogHelper.dismissDialog()
    }
}
