package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.dispatch2.DispatchCallback

/**
 * Registered by DispatchCallback kind 27 for time, date and time-zone changes; on each change it
 * runs the listeners that the owner's list (owner.target) holds. kind is the owner's tag (8).
 */
class TimeChangeReceiver(private val owner: DispatchCallback, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        for (listener in owner.target as List<*>) {
            (listener as? Runnable)?.run()
        }
    }
}
