// Stand-in for Firebase Remote Config's internals (a service; not served here) that the app's merged
// app.callbacks dispatchers name: the fetch handler, its metadata store, the realtime client, the
// cached config and the config container. No server is reached and nothing in the app makes these,
// so the Remote Config branches of those dispatchers never run. Called members only.
package config

import android.content.SharedPreferences
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import errors.HttpFailure
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.Date

/** A fetched config. */
class ConfigResult

/** The cache of the activated config; [cachedTask] is the last config put in it. */
class ResultCallback {
    var cachedTask: Task<ConfigResult>? = null
}

/** The fetch and realtime metadata, kept in [prefs] and edited under [lock]. */
class RemoteConfigStorage(val prefs: SharedPreferences) {
    val lock = Any()

    /** Records the failed realtime streams and the end of the back-off. */
    fun save(failedStreams: Int, backoffEnd: Date) {
        synchronized(lock) {
            prefs.edit().putInt("num_failed_realtime_streams", failedStreams)
                .putLong("realtime_backoff_end_time_in_millis", backoffEnd.time).apply()
        }
    }

    companion object {
        /** No back-off. */
        @JvmField
        val FETCHED = Date(-1L)
    }
}

/** The fetch handler. There is no server: a fetch succeeds at once with nothing new. */
class ConfigFetchLoader(val storage: RemoteConfigStorage) {
    fun fetch(task: Task<Any?>, minimumInterval: Long, headers: HashMap<String, String>): Task<Any?> =
        Tasks.forResult(null)
}

/** The realtime client; no stream is opened here. */
class RemoteConfigFetcher(val storage: RemoteConfigStorage) {
    fun interface Clock {
        fun currentTimeMillis(): Long
    }

    /** A realtime stream read from an open connection. */
    class Stream(private val connection: HttpURLConnection) {
        /** Reads no updates: the stream is closed at once. */
        fun finish() {
            connection.disconnect()
        }
    }

    var inProgress = false
    var retriesRemaining = 8
    val clock = Clock { System.currentTimeMillis() }
    var lastAttempt: Date? = null
        private set

    fun fetchLoader(connection: HttpURLConnection) = Stream(connection)

    fun setLastAttempt(date: Date) {
        lastAttempt = date
    }

    fun fail(failure: HttpFailure) {
        Log.e("FirebaseRemoteConfig", failure.message, failure)
    }

    fun succeed() {
    }

    companion object {
        fun closeConnection(connection: HttpURLConnection?) {
            connection?.disconnect()
        }

        fun isRetryable(code: Int) = code == 408 || code == 429 || code == 502 || code == 503 || code == 504

        fun readError(stream: InputStream?): String =
            stream?.bufferedReader()?.use { it.readText() } ?: ""
    }
}
