package core

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.provider.Settings

/** Thread checks for the dashboard's tab and clock models, which are only touched on the main thread. */
object TimeUtils {
    @JvmStatic
    fun isMainThread(): Boolean = Looper.getMainLooper() == Looper.myLooper()

    /** Throws when called off the main thread. */
    @JvmStatic
    fun checkMainThread() {
        check(isMainThread()) { "Must be called on the main thread" }
    }

    /** The clock's default alert sound. */
    @JvmField
    val defaultUri: Uri = Settings.System.DEFAULT_ALARM_ALERT_URI

    /** Called before the receivers and the widget read the clock's models, which live on the main thread. */
    @JvmStatic
    fun ensureReady() = checkMainThread()

    /** Called before a clock fragment registers its tick with the shared models. */
    @JvmStatic
    fun init() = checkMainThread()

    /**
     * Called when a clock fragment drops its tick, from its teardown thread, so unlike [init] it
     * makes no main-thread check; the tick itself is removed through TabSelector.removeCallback.
     */
    @JvmStatic
    fun reset() {
    }

    /** A timer's time as h:mm:ss, or m:ss under an hour, with the context's locale digits. */
    @JvmStatic
    fun formatTime(context: Context, hours: Int, minutes: Int, seconds: Int): String {
        val locale = context.resources.configuration.locales[0]
        return if (hours > 0) {
            String.format(locale, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(locale, "%d:%02d", minutes, seconds)
        }
    }
}
