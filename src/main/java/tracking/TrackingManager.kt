package tracking

import android.content.Context
import support.ListenerList

/** Keeps the listeners that MyApplication adds. */
class TrackingManager {
    var context: Context? = null
    lateinit var listenerList: ListenerList

    companion object {
        @JvmField
        val instance = TrackingManager()
    }
}
