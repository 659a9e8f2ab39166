// Stand-in for a library's callback executor (minified), named by browser.DispatchRunnable
// kind 16. No app code creates one, so that branch never runs.
package app.executors

import java.util.concurrent.Executor

class TaskRunner(private val executor: Executor) {
    /** Runs [callback] on the executor when it is a Runnable. */
    fun post(callback: Any) {
        if (callback is Runnable) executor.execute(callback)
    }
}
