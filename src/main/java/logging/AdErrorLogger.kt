package logging

import android.util.Log

/** Logs which ad source a load or failure came from. */
object AdErrorLogger {
    private const val TAG = "AdErrorLogger"

    @JvmStatic
    fun logSource(source: Int) {
        Log.d(TAG, "ad source $source")
    }

    @JvmStatic
    fun logError(source: Int) = logSource(source)

    @JvmStatic
    fun log(source: Int) = logSource(source)

    @JvmStatic
    fun k(source: Int) = logSource(source)

    @JvmStatic
    fun record(source: Int) = logSource(source)
}
