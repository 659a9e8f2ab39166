// Stand-in for a library's deferred task (minified), named by browser.DispatchRunnable kind 15.
// No app code creates one, so that branch never runs.
package app.tasks

class TaskHolder(private val task: Runnable) {
    companion object {
        @JvmStatic
        fun runTask(holder: TaskHolder) = holder.task.run()
    }
}
