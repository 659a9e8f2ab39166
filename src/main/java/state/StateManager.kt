package state

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.messaging.o_2

/** The controller's state over the preferences and the store. */
class StateManager(val context: Context?, val prefs: SharedPreferences?, val store: o_2?)
