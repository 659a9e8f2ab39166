/*
 * Opens two private preference files from the splash activity and passes them to
 * PreferenceMigration, old file first, together with the activity. That block runs on the main
 * dispatcher, and invoke suspends until it finishes.
 */
package app.hider

import android.content.Context
import com.callanix.lock.app.hider.ui.activity.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreferencesInitCoroutine(
    private val activity: SplashActivity
) {
    suspend fun invoke() {
        val preferences = activity.getSharedPreferences(
            "clock_vault", Context.MODE_PRIVATE
        )
        val oldPreferences = activity.getSharedPreferences(
            "com.callanix.lock.app.hider_preferences", Context.MODE_PRIVATE
        )
        val activity = activity
        withContext(Dispatchers.Main, PreferenceMigration(oldPreferences, preferences, activity, null) as suspend CoroutineScope.() -> Unit)
    }
}
