// Stand-in for a library's one-shot runnable holder (minified), named by
// browser.DispatchRunnable kind 14. No app code creates one, so that branch never runs.
package app.tasks

class PendingRunnableHolder(@JvmField var runnable: Runnable? = null)
