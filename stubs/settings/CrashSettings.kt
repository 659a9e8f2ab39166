// Stand-in for the Firebase Crashlytics settings and their JSON transform (firebase-crashlytics;
// not served here). Called members only.
package settings

import clock.TimeProvider
import org.json.JSONException
import org.json.JSONObject

/** Crash-report settings: their version, how long they stay valid and when they expire. */
class Settings(
    @JvmField val settingsVersion: Int,
    @JvmField val cacheDurationSeconds: Int,
    @JvmField val expiresAtMillis: Long,
)

/** Builds settings from the settings JSON. */
interface SettingsTransform {
    @Throws(JSONException::class)
    fun buildFromJson(timeProvider: TimeProvider, json: JSONObject): Settings
}
