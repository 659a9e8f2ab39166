package local

import android.content.SharedPreferences

/** The tab selector's access to the preferences. */
class PrefsAccessor(val prefs: SharedPreferences?)
