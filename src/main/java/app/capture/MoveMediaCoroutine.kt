/*
 * Walks the fragment's selectedMedia list in order and renames each entry out of the recycle bin
 * folder into the folder for its contentType. Entries with isDirectory 1 move as a whole child
 * folder, and entries with isDirectory 2 move as a single file. After a successful rename it
 * updates the database, asks the media scanner to index the new path, and reports progress on the
 * main thread. An entry is skipped without being counted if it has another isDirectory value, if
 * the recycle bin folder is null, or if the rename fails. The repository action runs once at the
 * end, even when nothing moved.
 */
package app.capture

import android.media.MediaScannerConnection
import app.dialog.FileUtils
import app.dialog.ProgressUpdateCallback
import app.media.move.MediaScanListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Moves each selected item out of the recycle bin folder into the folder that matches its
 * contentType. It then records the move in the database and reports progress.
 */
class MoveMediaCoroutine(
    private val fragment: RecycleFragment,
    private val progressListener: ProgressUpdateCallback,
    private val repository: UiThreadAction
) {
    /**
     * Disk and database work run on the caller's dispatcher; only the counter and the callbacks
     * switch to Main.
     */
    suspend operator fun invoke() {
        // Counts only successful renames, so five selected items with one failed rename end at 4,
        // not 5.
        var doneCount = 0
        fragment.selectedMedia.forEach { item ->

            // ---------------- CASE 1: FOLDER ----------------
            if (item.isDirectory == 1) {

                val fromThmbFolder = FileUtils.recycleBinFolder
                if (fromThmbFolder != null) {

                    // contentType values 1 to 4 pick the video, photo, audio or document folder,
                    // and any other value gives an empty path.
                    val fromFolderPath = when (item.contentType) {
                        1 -> FileUtils.videoFolder?.absolutePath
                        2 -> FileUtils.photoFolder?.absolutePath
                        3 -> FileUtils.audioFolder?.absolutePath
                        4 -> FileUtils.documentFolder?.absolutePath
                        else -> ""
                    }

                    // The folder keeps its childFolderEncryptName as its name: video folder "/v"
                    // and name "abc" give "/v/abc".
                    val moveTo = "$fromFolderPath/${item.childFolderEncryptName ?: ""}"
                    val moveFrom = "${fromThmbFolder.absolutePath}/${item.childFolderEncryptName}"

                    // renameTo reports failure by returning false instead of throwing, so a failed
                    // move just skips the rest of this item.
                    val moved = File(moveFrom).renameTo(File(moveTo))

                    if (moved) {
                        // For a folder move, the database row gets the content-type folder path,
                        // not the path of the moved folder itself.
                        fragment.database?.moveFileToRecycle(
                            item.contentType,
                            item.id,
                            fromFolderPath,
                            "",
                            ""
                        )

                        MediaScannerConnection.scanFile(
                            fragment.requireContext(),
                            arrayOf(moveTo),
                            null,
                            MediaScanListener(3)
                        )

                        // forEach runs one item at a time, so each increment finishes before the
                        // next item starts.
                        withContext(Dispatchers.Main) {
                            doneCount++
                            progressListener.onUpdate(doneCount)
                        }
                    }
                }

            }

            // ---------------- CASE 2: FILE ----------------
            else if (item.isDirectory == 2) {

                val fromThmbFolder = FileUtils.recycleBinFolder
                if (fromThmbFolder != null) {

                    val fromFolderPath = when (item.contentType) {
                        1 -> FileUtils.videoFolder?.absolutePath
                        2 -> FileUtils.photoFolder?.absolutePath
                        3 -> FileUtils.audioFolder?.absolutePath
                        4 -> FileUtils.documentFolder?.absolutePath
                        else -> ""
                    }

                    // Check folder existence
                    val subFolder =
                        if (item.childFolderEncryptName != null &&
                            File("$fromFolderPath/${item.childFolderEncryptName}").exists()
                        ) "/${item.childFolderEncryptName}" else ""

                    // The file goes into the child folder only if one is named and already exists
                    // there, else into the content-type folder: "/p" with an existing "abc" gives
                    // "/p/abc/img.jpg".
                    val destFolder = "$fromFolderPath$subFolder"
                    val newFullPath = "$destFolder/${item.newFileName}"

                    val moveTo = newFullPath
                    // Recycled files sit directly in the recycle bin folder under newFileName,
                    // with no subfolder.
                    val moveFrom = "${fromThmbFolder.absolutePath}/${item.newFileName}"

                    val moved = File(moveFrom).renameTo(File(moveTo))

                    if (moved) {
                        // Unlike the folder case, the path stored here includes the chosen
                        // subfolder.
                        fragment.database?.moveFileToRecycle(
                            item.contentType,
                            item.id,
                            destFolder,
                            "",
                            ""
                        )

                        MediaScannerConnection.scanFile(
                            fragment.requireContext(),
                            arrayOf(moveTo),
                            null,
                            MediaScanListener(3)
                        )

                        withContext(Dispatchers.Main) {
                            doneCount++
                            progressListener.onUpdate(doneCount)
                        }
                    }
                }
            }
        }

        // Runs after every item is handled, whether or not any of them moved.
        withContext(Dispatchers.Main) {
            repository()
        }
    }
}
