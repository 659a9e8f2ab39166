// Stand-in for the Firebase Crashlytics version-3 settings transform (firebase-crashlytics; not
// served here): reads the version and "cache_duration" (seconds, an hour when absent).
package transform

import clock.TimeProvider
import org.json.JSONObject
import settings.Settings
import settings.SettingsTransform

class SettingsV3Transform(@JvmField val kind: Int) : SettingsTransform {
    override fun buildFromJson(timeProvider: TimeProvider, json: JSONObject): Settings {
        val cacheDuration = json.optInt("cache_duration", 3600)
        return Settings(json.getInt("settings_version"), cacheDuration, timeProvider.getCurrentTimeMillis() + cacheDuration * 1000L)
    }
}
