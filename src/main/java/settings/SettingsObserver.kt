// Stand-in for the alarm clock's settings observer (minified): a change of the default alarm
// sound drops the ringtone titles a MultiTypeHolder of kind 8 has cached.
package settings

import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.util.ArrayMap
import app.ui.holder.MultiTypeHolder

class SettingsObserver(private val holder: MultiTypeHolder) : ContentObserver(Handler(Looper.getMainLooper())) {
    override fun onChange(selfChange: Boolean) {
        (holder.tertiary as ArrayMap<*, *>).clear()
    }
}
