package com.callanix.lock.app.hider.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.callanix.lock.app.hider.model.ModelMedia
import app.hider.VaultDatabase
import app.helpers.AndroidUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dialog.setBooleanPref

/**
 * Service that processes the vault items that were stored without a duration.
 */
class OldDataService : Service() {

  // Database helper for the vault items.
  var vaultDatabase: VaultDatabase? = null
  val database get() = vaultDatabase

  override fun onCreate() {
    super.onCreate()
    AndroidUtils.logDebug("onCreate", "OldDataService")
    vaultDatabase = VaultDatabase(this)
  }
  // Binding is not supported.
  override fun onBind(intent: Intent?): IBinder? = null
  /**
   * Loads the items without a duration and, when there are any, processes them on background
   * coroutines. IS_DURATION_GET is stored once they are done, if the shared flag is still set, and
   * at once when there are none.
   */
  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    vaultDatabase?.let {
      // A separate list is handed to the coroutine, independent of the collection the database
      // returned.
      val allFiles = ArrayList<ModelMedia>()

      // Items that still have no duration.
      allFiles.addAll(it.filesWithoutDuration)

      // Flag shared with the migration coroutine.
      val isMigrationNeed = Ref.BooleanRef()
      isMigrationNeed.element = true
      // With no items nothing is launched, and IS_DURATION_GET is stored at once.
      if (allFiles.isNotEmpty()) {
        // These coroutines use fresh scopes not tied to the service, so stopping the service does
        // not cancel them.
        CoroutineScope(Dispatchers.IO).launch {
          runOldDataMigration(allFiles, isMigrationNeed, this@OldDataService)
          if (isMigrationNeed.element) {
            setBooleanPref("IS_DURATION_GET", true)
          }
        }
        CoroutineScope(Dispatchers.IO).launch { runVaultBackup(this@OldDataService) }
      } else {
        setBooleanPref("IS_DURATION_GET", true)
      }
    }

    // Not restarted after being killed; the work resumes only on the next explicit start.
    return START_NOT_STICKY
  }
}
