/*
 * Restores vault media to their original locations and deletes their records through
 * VaultDatabase, then scans the resulting paths and starts a backup. Each file is renamed from its
 * vault path back to oldPath/oldFileName. If that rename fails, the file goes into a FileUtils
 * fallback folder chosen by contentType. After a successful rename the record is deleted, and the
 * rename is undone when the deletion is not confirmed. The loop runs under
 * MediaDeleteHelper.mutex.
 */
package app.media.move

import android.app.Activity
import android.media.MediaScannerConnection
import app.dialog.FileUtils
import app.dialog.ProgressUpdateCallback
import app.hider.VaultDatabase
import app.hider.VaultDatabaseBackup
import com.callanix.lock.app.hider.model.ModelMedia
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class RestoreMediaTask(
    private val activity: Activity,
    private val mediaList: ArrayList<ModelMedia>,
    private val listener: VaultDatabase?,
    private val progressListener: ProgressUpdateCallback?,
    private val counter: Ref.IntRef,
    private val onFinished: () -> Unit
) {

    suspend fun run() {
        // Holds where each moved file ended up (original, fallback or rolled-back vault path) so
        // the media scan can use it.
        val successPaths = ArrayList<String>()

        // Holding the shared mutex keeps this loop from overlapping with any other code that locks
        // MediaDeleteHelper.mutex.
        MediaDeleteHelper.mutex.withLock {
            // Iterates over a copy, so changes to mediaList during the loop do not affect it.
            // Media missing any of the four path parts is skipped with no progress tick.
            ArrayList(mediaList).forEach { media ->
                val newPath = media.newPath ?: return@forEach
                val newFileName = media.newFileName ?: return@forEach
                val oldPath = media.oldPath ?: return@forEach
                val oldFileName = media.oldFileName ?: return@forEach

                val newFile = File("$newPath/$newFileName")
                val originalFile = File("$oldPath/$oldFileName")

                if (newFile.renameTo(originalFile)) {
                    // An exception from deleteFile, or a null listener, counts as not updated and
                    // leads to the rename back.
                    val updated = try {
                        listener?.deleteFile(media.contentType, media.id)
                    } catch (ex: Exception) {
                        false
                    }

                    if (updated == true) {
                        successPaths.add("$oldPath/$oldFileName")
                    } else if (originalFile.renameTo(newFile)) {
                        successPaths.add("$newPath/$newFileName")
                    }

                    // counter is the caller's shared Ref, so progress continues from its earlier
                    // value: starting at 5, the first restored file reports 6.
                    withContext(Dispatchers.Main) {
                        counter.element++
                        progressListener?.onUpdate(counter.element)
                    }

                } else {
                    // Content types other than 1 to 4 are skipped here with no tick, and the file
                    // stays in the vault.
                    val fallbackPath = when (media.contentType) {
                        1 -> FileUtils.tempDir
                        2 -> FileUtils.cacheDir
                        3 -> FileUtils.backupDir
                        4 -> FileUtils.logDir
                        else -> null
                    } ?: return@forEach

                    val source = File("$newPath/$newFileName")
                    val target = File("$fallbackPath/$oldFileName")

                    if (source.renameTo(target)) {
                        val updated = try {
                            listener?.deleteFile(media.contentType, media.id)
                        } catch (ex: Exception) {
                            false
                        }

                        if (updated == true) {
                            successPaths.add("$fallbackPath/$oldFileName")
                        } else if (target.renameTo(source)) {
                            successPaths.add("$newPath/$newFileName")
                        }

                        withContext(Dispatchers.Main) {
                            counter.element++
                            progressListener?.onUpdate(counter.element)
                        }
                    }
                }
            }
        }

        // Unlike MoveMediaTask, the scan and the backup run even when no file was restored.
        MediaScannerConnection.scanFile(
            activity, successPaths.toTypedArray(), null, MediaScanListener(3)
        )

        // The backup is launched without being awaited, so onFinished may run before it completes.
        CoroutineScope(Dispatchers.IO).launch(block = VaultDatabaseBackup(activity, null) as suspend CoroutineScope.() -> Unit)

        withContext(Dispatchers.Main) {
            onFinished()
        }
    }
}
