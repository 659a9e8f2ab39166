package app.launcher.init

import android.content.SharedPreferences
import entities.GridItem
import com.bumptech.glide.c_2
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Stores the initial home screen items, marks the home screen as initialised and then
 * continues with [RefreshHomeScreen] on the main thread.
 */
class HomeScreenInitializer(
    private val activity: LauncherGoogleActivity,
    private val list: ArrayList<GridItem>,
) {

    suspend operator fun invoke() {
        val pages = c_2.E(activity)
        // Items are stored before the flag is set, so if the insert throws, "was_home_screen_init"
        // stays unset.
        pages.insertAll(list)
        (c_2.A(activity).prefs as SharedPreferences)
            .edit().putBoolean("was_home_screen_init", true).apply()
        // There is a 100 ms pause before continuing on the main thread.
        delay(100L)
        withContext(Dispatchers.Main) {
            RefreshHomeScreen(activity).invoke()
        }
    }
}
