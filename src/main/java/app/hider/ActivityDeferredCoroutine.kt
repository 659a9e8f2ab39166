/*
 * Runs HideDataTask with the given database and awaits it, then switches to the main dispatcher to
 * run OldDataServiceStarter with the activity; a null database returns before either step runs.
 */
package app.hider

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ActivityDeferredCoroutine(
    private val params: VaultDatabase?,
    private val activity: Activity
) {
    suspend fun CoroutineScope.invoke() {
        val database = params ?: return
        async(block = HideDataTask(database, null) as suspend CoroutineScope.() -> Any?).await()
        val activity = activity
        withContext(Dispatchers.Main, OldDataServiceStarter(activity, null) as suspend CoroutineScope.() -> Any?)
    }
}
