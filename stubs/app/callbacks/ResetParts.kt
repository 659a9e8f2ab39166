// Stand-in for two library-internal types (minified) whose work the app's merged CallbackRunnable
// kinds 0 and 1 run: a reset notifier, and a holder whose pending result is completed empty. No
// library hands either to the app, so those kinds never run.
package app.callbacks

import kotlinx.coroutines.CompletableDeferred

interface ResetNotifier {
    fun notifyReset()
}

class StateHolder {
    val pendingResult = CompletableDeferred<Any?>()
}
