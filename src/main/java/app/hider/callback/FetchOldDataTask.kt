/*
 * Runs VaultImporter.importOldData in an async child of the given scope and waits for it.
 * IS_FETCH_OLD_DATA is set only after the import returns normally, which is the flag VaultInitTask
 * checks before starting an import again.
 */
package app.hider.callback

import app.dialog.setBooleanPref
import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class FetchOldDataTask(
    private val scope: CoroutineScope,
    private val activity: ClockHomeActivity
) {
    suspend fun run() {
        val importerDeferred = scope.async {
            val importer = VaultImporter(activity)
            importer.importOldData()
        }
        importerDeferred.await()
        setBooleanPref("IS_FETCH_OLD_DATA", true)
    }
}
