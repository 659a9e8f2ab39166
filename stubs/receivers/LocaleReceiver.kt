// Stand-in for a library's locale-change receiver (kind 7 of a merged internal class). Registered by
// LauncherActionHandler's padded-number kinds, which no job makes; it has nothing to refresh here.
package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class LocaleReceiver(val owner: Any, val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
    }
}
