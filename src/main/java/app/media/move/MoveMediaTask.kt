/*
 * Moves vault media files into the folder for a numeric location and keeps the database in step,
 * then starts a media scan and a backup. run renames each file, asks the VaultDatabase to record
 * the new path, and renames the file back if that record is not confirmed, so disk and database do
 * not drift apart. Progress is counted for each file whose first rename succeeded and is reported
 * on the main thread. onFinished is posted to the main thread at the end.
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
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class MoveMediaTask(
    private val fileName: String?,
    private val albumName: String?,
    private val mediaList: ArrayList<ModelMedia>,
    private val location: Int,
    private val activity: Activity,
    private val listener: VaultDatabase?,
    private val progressListener: ProgressUpdateCallback,
    private val onFinished: () -> Unit
) {

    suspend fun run() {
        // Counts files whose first rename succeeded, whether or not the database update held, and
        // is reported as a running total such as 1, 2, 3.
        val moveCounter = Ref.IntRef()
        val newPathList = ArrayList<String>()

        // Without both fileName and albumName, files go straight into the location's root folder;
        // with both, they go into a subfolder named fileName.
        if (fileName == null || albumName == null) {
            val destDir = directoryFor(location)

            // An unknown location (anything but 1 to 4) gives null, so nothing is moved, nothing
            // is scanned, and only onFinished runs.
            if (destDir != null) {
                mediaList.forEach {
                    val current = File("${it.newPath}/${it.newFileName}")
                    val target = File("${destDir.absolutePath}/${it.newFileName}")

                    if (current.renameTo(target)) {
                        // A null listener yields null, which counts as a failed update and
                        // triggers the rename back below.
                        val updated = listener?.updateFilePaths(
                            location, it.id, destDir.absolutePath, "", ""
                        )
                        if (updated == true) {
                            newPathList.add("${destDir.absolutePath}/${it.newFileName}")
                        } else if (target.renameTo(current)) {
                            newPathList.add(current.absolutePath)
                        }
                        withContext(Dispatchers.Main) {
                            moveCounter.element++
                            progressListener.onUpdate(moveCounter.element)
                        }
                    }
                }
            }

        } else {

            mediaList.forEach {
                val current = File("${it.newPath}/${it.newFileName}")
                // Unknown locations leave the folder path null
                val folderPath = when (location) {
                    1, 2, 3, 4 -> "${directoryFor(location)?.absolutePath}/$fileName"
                    else -> null
                }
                val newFile = File("$folderPath/${it.newFileName}")

                // A failed rename skips the file entirely, with no database call and no progress
                // tick.
                if (current.renameTo(newFile)) {
                    val updated = listener?.updateFilePaths(
                        location, it.id, folderPath, albumName, fileName
                    )
                    if (updated == true) {
                        newPathList.add("$folderPath/${it.newFileName}")
                    } else {
                        // In this branch the original path is queued for scanning whatever this
                        // rename back returns.
                        newFile.renameTo(current)
                        newPathList.add("${it.newPath}/${it.newFileName}")
                    }
                    withContext(Dispatchers.Main) {
                        moveCounter.element++
                        progressListener.onUpdate(moveCounter.element)
                    }
                }
            }
        }

        // The scan and the backup run only when at least one path was collected.
        if (newPathList.isNotEmpty()) {
            MediaScannerConnection.scanFile(
                activity, newPathList.toTypedArray(), null, MediaScanListener(3)
            )
            // The backup runs on a new IO scope and is not awaited, so onFinished can run before
            // it completes.
            CoroutineScope(Dispatchers.IO).launch(block = VaultDatabaseBackup(activity, null) as suspend CoroutineScope.() -> Unit)
        }

        withContext(Dispatchers.Main) {
            onFinished()
        }
    }

    private fun directoryFor(type: Int): File? {
        return when (type) {
            1 -> FileUtils.videoFolder
            2 -> FileUtils.photoFolder
            3 -> FileUtils.audioFolder
            4 -> FileUtils.documentFolder
            else -> null
        }
    }
}
