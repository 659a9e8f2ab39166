// Stand-in for the alarm clock's locale receiver (minified): a locale change drops the ringtone
// titles a MultiTypeHolder of kind 8 has cached, since they are localized.
package settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.ArrayMap
import app.ui.holder.MultiTypeHolder

class LocaleReceiver(private val holder: MultiTypeHolder, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        (holder.tertiary as ArrayMap<*, *>).clear()
    }
}
