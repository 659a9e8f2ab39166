package data

import android.content.Context
import android.content.SharedPreferences
import cache.CacheStore
import com.google.firebase.messaging.o_2
import settings.SettingsStore

/** The controller's repository over the preferences, the store, the settings and the cache. */
class Repository(
    val context: Context?,
    val prefs: SharedPreferences?,
    val store: o_2?,
    val settingsStore: SettingsStore?,
    val cacheStore: CacheStore?
) {
    /** The clock screens' adapters; a clock fragment drops its own on teardown (FragmentRunnable mode 4). */
    val adapters = ArrayList<Any?>()
}
