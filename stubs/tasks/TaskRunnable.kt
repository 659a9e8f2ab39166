// Stand-in for a library's minified merged runnable; kind 12 completes a future with what a
// DataFetcher reads, or with the failure it throws.
package tasks

import androidx.concurrent.futures.CallbackToFutureAdapter
import app.dispatch.DataFetcher

class TaskRunnable(
    private val kind: Int,
    private val fetcher: DataFetcher,
    private val completer: CallbackToFutureAdapter.Completer<Any?>,
) : Runnable {
    override fun run() {
        try {
            completer.set(fetcher.fetch())
        } catch (e: Exception) {
            completer.setException(e)
        }
    }
}
