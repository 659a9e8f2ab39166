// Stand-in for the Firebase Crashlytics default-settings transform (firebase-crashlytics; not
// served here): settings of version 3 valid for an hour, whatever the JSON holds.
package defaults

import clock.TimeProvider
import org.json.JSONObject
import settings.Settings
import settings.SettingsTransform

class DefaultSettingsTransform(@JvmField val kind: Int) : SettingsTransform {
    override fun buildFromJson(timeProvider: TimeProvider, json: JSONObject): Settings =
        Settings(3, 3600, timeProvider.getCurrentTimeMillis() + 3600 * 1000L)
}
