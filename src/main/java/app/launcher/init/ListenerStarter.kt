/*
 * Starts the widget host listener and, on success, runs a follow-up block for the activity on the
 * main dispatcher. If the first startListening throws, start makes one delayed stop-and-restart
 * attempt through startListeningWithRetry. A successful retry runs a different block, and failures
 * there are swallowed.
 */
package app.launcher.init

import android.appwidget.AppWidgetHost as AppListener
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal class ListenerStarter(
    private val listener: AppListener,
    private val activity: LauncherGoogleActivity
) {
    companion object {
        // Helper function to handle retry logic
        suspend fun startListeningWithRetry(
            remainingRetries: Ref.IntRef,
            maxRetries: Int,
            retryDelay: Long,
            listener: AppListener, activity: LauncherGoogleActivity
        ) {
            // The counter is checked and bumped once per call, not in a loop. Called from start it
            // goes from 0 to 1 against a maximum of 3, so exactly one retry happens.
            if (remainingRetries.element < maxRetries) {
                remainingRetries.element++
                try {
                    // Called from start, this waits 1000 ms, stops, waits 200 ms more, then starts
                    // listening again.
                    delay(retryDelay)
                    listener.stopListening()
                    delay(200)
                    listener.startListening()
                } catch (e: Throwable) {
                    // A failed retry is dropped
                    return
                }
                withContext(
                    Dispatchers.Main, InfoKey(
                        activity
                    )
                )
            }
        }
    }

    suspend fun start() {
        val LISTENER_RETRY_DELAY = 1000L
        val MAX_LISTENER_RETRIES = 3
        val remainingRetries = Ref.IntRef()

        try {
            listener.startListening()
        } catch (e: Throwable) {
            startListeningWithRetry(
                remainingRetries,
                MAX_LISTENER_RETRIES,
                LISTENER_RETRY_DELAY,
                listener, activity
            )
            return
        }
        withContext(
            Dispatchers.Main, DislikeCallback(
                activity
            )
        )
    }
}
