/*
 * Sets up the vault once the activity reports that it is ready. It creates the helper for
 * clock_vault.db and a VaultDatabase, then either starts the one-time old-data import on an IO
 * coroutine or, when IS_FETCH_OLD_DATA is already set, just refreshes the vault.
 */
package app.hider.callback

import androidx.lifecycle.lifecycleScope
import app.dialog.getBooleanPref
import app.hider.DatabaseHelper
import app.hider.VaultDatabase
import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VaultInitTask(private val activity: ClockHomeActivity) {

    suspend fun run() {
        // When isReady is false, nothing is created and no refresh happens.
        if (activity.isReady) {
            // Both fields are assigned before the import starts, because VaultImporter reads them
            // from the activity.
            activity.dbHelper = DatabaseHelper(activity, "clock_vault.db", null, 1)
            activity.vaultDb = VaultDatabase(activity)
            if (activity.dbHelper != null) {
                if (!getBooleanPref("IS_FETCH_OLD_DATA", false)) {
                    // The launch is not awaited, so run returns before the import finishes; the
                    // coroutine belongs to the activity's lifecycleScope and is cancelled when
                    // that lifecycle is destroyed.
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        FetchOldDataTask(this, activity).run()
                    }
                } else {
                    ClockHomeActivity.refreshVault(activity)
                }
            }
        }
    }
}
