// Stand-ins for emoji2's metadata loader types (not on our class path), which the app's merged
// TaskDispatcher names in its kind 16. No job reaches them. Called members only.
package app.emoji

import java.util.concurrent.ThreadPoolExecutor

/** Loads the emoji metadata and reports to [LoaderCallback]. */
interface MetadataLoader {
    fun load(callback: LoaderCallback)
}

abstract class LoaderCallback {
    abstract fun onFailed(throwable: Throwable?)
}

/** Hands the outcome on to [callback], then shuts [executor] down, since no further load uses it. */
class ExecutorLoaderCallback(private val callback: LoaderCallback, private val executor: ThreadPoolExecutor) : LoaderCallback() {
    override fun onFailed(throwable: Throwable?) {
        try {
            callback.onFailed(throwable)
        } finally {
            executor.shutdown()
        }
    }
}
