/*
 * Starts the date step and the receiver step together in the given scope and returns without
 * awaiting either one.
 */
package app.hider.callback

import app.helpers.AndroidUtils.Companion.logDebug
import com.callanix.lock.app.hider.ui.activity.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class SplashLaunchCoroutine(private val activity: SplashActivity) {
    suspend fun run(scope: CoroutineScope) {
        val a = activity

        // Neither Deferred is awaited, so the caller's scope, not this method, decides when both
        // are done and how failures spread.
        val task1 = scope.async { SplashDateCoroutine(a).run() }
        val task2 = scope.async { SplashReceiverCoroutine(a).run() }
        logDebug("$task1, $task2", "IGNORE")
    }
}
