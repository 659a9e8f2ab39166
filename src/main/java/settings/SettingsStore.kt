package settings

import android.content.Context
import android.content.SharedPreferences

/** The controller's settings over the preferences. */
class SettingsStore(val context: Context?, val prefs: SharedPreferences?)
