/*
 * Prepares vault storage for the clock home screen. It creates six folders under a dot-named
 * .clock Vault directory inside public Pictures and stores each one in a FileUtils field. It then
 * imports a database backup when the app's database file is missing and IS_DB_IMPORT is unset. In
 * that case it also starts ActivityDeferredCoroutine on the IO dispatcher unless IS_DB_CHECK is
 * set.
 */
package app.hider.callback

import android.os.Environment
import app.dialog.FileUtils
import app.dialog.getBooleanPref
import app.dialog.setBooleanPref
import app.helpers.AndroidUtils
import app.hider.ActivityDeferredCoroutine
import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VaultSetupCoroutine(val activity: ClockHomeActivity) {

    suspend fun run() {

        val photoFolder =
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .toString() + "/.clock Vault/vkf54vf85vf5bgf4fd2cdv5bvc/"
            )
        // mkdirs runs only for a missing folder and also creates the shared .clock Vault parent,
        // so repeat runs change nothing on disk.
        if (!photoFolder.exists()) {
            photoFolder.mkdirs()
        }
        FileUtils.photoFolder = photoFolder

        val videoFolder =
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .toString() + "/.clock Vault/cd5b5dv5451fd22b5d4ds21fdc/"
            )
        if (!videoFolder.exists()) {
            videoFolder.mkdirs()
        }
        FileUtils.videoFolder = videoFolder

        val audioFolder =
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .toString() + "/.clock Vault/w58g4b1vd7b54tg7x5v1b74e2c/"
            )
        if (!audioFolder.exists()) {
            audioFolder.mkdirs()
        }
        FileUtils.audioFolder = audioFolder

        val documentFolder =
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .toString() + "/.clock Vault/f8b21n7df1f545bgfd51sd5fdc/"
            )
        if (!documentFolder.exists()) {
            documentFolder.mkdirs()
        }
        FileUtils.documentFolder = documentFolder

        val intruderFolder =
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .toString() + "/.clock Vault/xrsvaijpbjluqybdbnyhsezyfg/"
            )
        if (!intruderFolder.exists()) {
            intruderFolder.mkdirs()
        }
        FileUtils.intruderFolder = intruderFolder

        val recycleBinFolder =
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .toString() + "/.clock Vault/f8b21n7df1f545bgfd51sd5fmc/"
            )
        if (!recycleBinFolder.exists()) {
            recycleBinFolder.mkdirs()
        }
        FileUtils.recycleBinFolder = recycleBinFolder

        // The database file's absence together with an unset IS_DB_IMPORT is what starts the
        // import; either one alone skips the whole block.
        val database = activity.getDatabasePath("clock_valut_2_0.db")
        if (!database.exists() && !getBooleanPref("IS_DB_IMPORT", false)) {
            val db = activity.vaultDatabase
            AndroidUtils.logDebug("import DB for first time", "TAG")
            val directoryPath =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .toString() + "/.clock Vault"
            val dir = File(directoryPath)

            val sd = dir
            val data = Environment.getDataDirectory()
            val currentDBPath = "/data/${activity.packageName}/databases/clock_valut_2_0.db"
            val backupDBFile = File(sd, "ckdfyepvysjfcghsbvfklvhfdvndsfhvusdhnvclksdifc.db")
            // The copy target is Environment.getDataDirectory() plus
            // /data/<packageName>/databases/clock_valut_2_0.db, the same file name checked above.
            val currentDB = File(data, currentDBPath)
            try {
                // use closes both channels even if the transfer throws; transferFrom copies
                // src.size() bytes into the target starting at position 0.
                FileInputStream(backupDBFile).channel.use { src ->
                    FileOutputStream(currentDB).channel.use { dst ->
                        dst.transferFrom(src, 0, src.size())
                    }
                }
                // The flag is set only after a successful copy; an IOException, such as a missing
                // backup file, leaves it unset, so the import is tried again on a later run while
                // the database is still absent.
                setBooleanPref("IS_DB_IMPORT", true)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // This check runs whether or not the copy succeeded, and the task runs in its own new
            // IO scope, which is not cancelled with the activity.
            if (!getBooleanPref("IS_DB_CHECK", false))
                CoroutineScope(Dispatchers.IO).launch {
                    val task = ActivityDeferredCoroutine(db, activity)
                    with(task) { invoke() }
                }
        }

    }
}
