package dialog

import android.content.Context
import cache.CacheStore
import com.google.android.material.datepicker.d_2
import com.google.firebase.messaging.o_2
import config.ConfigHelper
import data.DataSource
import data.LocalSource
import data.Repository
import helper.StoreHelper
import notification.NotificationHelper
import settings.SettingsStore
import state.StateManager

/** The app-wide controller that MyApplication sets up once with the application context. */
class AppController {
    var context: Context? = null
    var localSource: LocalSource? = null
    var dataSource: DataSource? = null
    var cacheStore: CacheStore? = null
    var settingsStore: SettingsStore? = null
    var store: o_2? = null
    var stateManager: StateManager? = null
    var notificationHelper: NotificationHelper? = null
    var storeHelper: StoreHelper? = null
    var configHelper: ConfigHelper? = null
    var prefsHandler: d_2? = null
    var repository: Repository? = null

    /** The screens started and not yet stopped (see DashboardActivity.onStart/onStop). */
    val callbacks = ArrayList<Any?>()

    /** True while one of the app's dashboard screens is started. */
    var foreground = false
        private set

    fun setInForeground(inForeground: Boolean) {
        foreground = inForeground
    }

    companion object {
        @JvmField
        val instance = AppController()

        @JvmField
        val INSTANCE = instance
    }
}
