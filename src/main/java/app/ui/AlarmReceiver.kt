package app.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.clock.ClockFragment

/**
 * Registered by the clock screen (kind 5) while it is resumed: when the next alarm changes, the
 * digital clock's item is redrawn.
 */
class AlarmReceiver(val fragment: ClockFragment, val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "android.app.action.NEXT_ALARM_CLOCK_CHANGED") {
            fragment.adapter?.notifyItemChanged(0)
        }
    }
}
