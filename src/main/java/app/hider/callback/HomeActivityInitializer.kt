/*
 * Starts the home screen in order: vault setup is awaited, vault init is launched on IO without
 * waiting, then the hint runs on the main thread.
 */
package app.hider.callback

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.initializeHome(activity: ClockHomeActivity) {
    val setupDeferred = async { VaultSetupCoroutine(activity).run() }
    setupDeferred.await()

    activity.lifecycleScope.launch(Dispatchers.IO) { VaultInitTask(activity).run() }

    // Only a DESTROYED activity is below INITIALIZED, so only a destroyed activity skips the hint.
    if (activity.lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
        withContext(Dispatchers.Main) { HomeHintCoroutine(activity).run() }
    }
}
