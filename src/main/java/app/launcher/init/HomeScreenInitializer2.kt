/*
 * Stores the loaded apps, prepares the home state and hands the list to the activity and the
 * all-apps view. It then either seeds the home screen with default apps or refreshes it.
 */
package app.launcher.init

import android.content.SharedPreferences
import androidx.lifecycle.lifecycleScope
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity
import com.callanix.lock.app.hider.launcher_2.fragments.AllAppsFragment
import com.bumptech.glide.c_2
import app.models.AppEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class HomeScreenInitializer2(
    private val activity: LauncherGoogleActivity,
    private val apps: ArrayList<AppEntry>
) {
    suspend fun initialize() {
        val REQUEST_CODE = LauncherGoogleActivity.REQUEST_CODE

        // Save apps to database
        c_2.H(activity).insertAll(apps)

        // Call prepareHome
        val state = LauncherGoogleActivity.prepareHome(activity, apps)
        activity.allApps = apps
        // setupApps runs on the main dispatcher because it works on the view hierarchy.
        withContext(Dispatchers.Main) {
            (activity.binding.allApps.root as AllAppsFragment).setupApps(activity, apps)
        }

        val isInitialized = (c_2.A(activity).prefs as SharedPreferences)
            .getBoolean("was_home_screen_init", false)
        // On first run, default-app collection is launched in lifecycleScope and not awaited.
        // needsRefresh is checked only when the flag is already true.
        if (!isInitialized) {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                DefaultAppsCollector(activity, apps).collect()
            }
        } else if (state.needsRefresh) {
            withContext(Dispatchers.Main) { RefreshHomeScreen(activity).invoke() }
        }
    }
}
