package timers

import android.content.SharedPreferences

/** The preferences the clock's widgets keep their counts in ("<Class>_widget_count"). */
class PreferenceStore(@JvmField val prefs: SharedPreferences)
