/*
 * Moves selected vault items of one media kind into the recycle bin folder and records each move
 * in the vault database. When that record can't be written, the item is sent back. moveMedia picks
 * the source folder by mode (1 videoFolder, 2 photoFolder, 3 audioFolder, 4 documentFolder). For
 * each item, isDirectory 1 means a folder named childFolderEncryptName and isDirectory 2 means a
 * single file. The function runs on the caller's dispatcher, switches to Main only to report a
 * running count through updateCallback, and gathers touched paths in scannedPaths. After the loop
 * it asks the media scanner to rescan those paths, starts a database backup in its own IO scope,
 * and then hands onFinished to notifyMoveFinished on IO.
 */
package app.media.move

import android.app.Activity
import android.media.MediaScannerConnection
import app.hider.VaultDatabase
import app.hider.VaultDatabaseBackup
import app.helpers.AndroidUtils.Companion.logError
import app.dialog.FileUtils.documentFolder
import app.dialog.FileUtils.photoFolder
import app.dialog.FileUtils.audioFolder
import app.dialog.FileUtils.videoFolder
import app.dialog.FileUtils.recycleBinFolder
import com.callanix.lock.app.hider.interfaces.UpdateCallback
import com.callanix.lock.app.hider.model.ModelMedia
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Moves each item into the recycleBinFolder folder, undoing the move when the database update fails.
internal suspend fun moveMedia(
    mode: Int,
    mediaList: ArrayList<ModelMedia>,
    vaultDatabase: VaultDatabase?,
    context: Activity,
    updateCallback: UpdateCallback,
    onFinished: () -> Any
) {
    // Filled as items move or come back, then passed to MediaScannerConnection in one batch at the
    // end.
    val scannedPaths = ArrayList<String>()
    // Counts items that got past the checks below; skipped items send no progress, so the final
    // count can be below mediaList.size.
    var count = 0
    var file: File?
    when (mode) {
        // In mode 1, videoFolder and recycleBinFolder must both be non-null, or nothing moves and
        // no progress is sent.
        1 -> {
            if (mediaList.isNotEmpty()) {
                val mainPath = videoFolder
                val thumbnailPath = recycleBinFolder
                if (mainPath != null && thumbnailPath != null) {
                    for (item in mediaList) {
                        if (item.isDirectory == 1) {
                            // Folder entries sit directly under the mode's folder: with
                            // videoFolder at /v and childFolderEncryptName abc, /v/abc is renamed
                            // to <recycle>/abc. renameTo returns false instead of throwing, so a
                            // failed rename skips the item.
                            file = File("${mainPath.absolutePath}/${item.childFolderEncryptName}")
                            val destinationFile = File("${thumbnailPath.absolutePath}/${item.childFolderEncryptName}")
                            if (file.renameTo(destinationFile)) {
                                // The recycle bin parses the stored date as dd.MM.yyyy.
                                val date = SimpleDateFormat("dd.MM.yyyy").format(Calendar.getInstance().time)
                                // Folder records pass empty strings for both paths. A null
                                // vaultDatabase makes isInserted null, which counts as a failed
                                // insert and triggers the rollback.
                                val isInserted = vaultDatabase?.moveFileToRecycle(1, item.id, "", "", date)
                                // The recycle-bin path is queued for scanning only when the
                                // rollback rename succeeds. If the rollback fails, nothing is
                                // queued and the folder stays in the recycle bin.
                                if (isInserted != true) if (!destinationFile.renameTo(file)) {} else scannedPaths.add(thumbnailPath.absolutePath + "/" + item.childFolderEncryptName)
                                withContext(Dispatchers.Main) { updateCallback.onUpdate(++count) }
                            }
                        } else if (item.isDirectory == 2) {
                            // File entries use their own newPath rather than videoFolder. The
                            // isFile check skips missing paths and directories without progress.
                            file = File("${item.newPath}/${item.newFileName}")
                            val destinationFile = File("${thumbnailPath.absolutePath}/${item.newFileName}")
                            if (file.isFile) {
                                if (file.renameTo(destinationFile)) {
                                    val date = SimpleDateFormat("dd.MM.yyyy").format(Calendar.getInstance().time)
                                    // File records store both the recycle folder and the original
                                    // newPath.
                                    val isInserted: Boolean? = vaultDatabase?.moveFileToRecycle(1, item.id, thumbnailPath.absolutePath, item.newPath.toString(), date)
                                    if (isInserted == true) {
                                        scannedPaths.add(thumbnailPath.absolutePath + "/" + item.newFileName)
                                    } else {
                                        if (destinationFile.renameTo(file)) scannedPaths.add(item.newPath + "/" + item.newFileName)
                                    }
                                    // Queued for every moved file whatever the database result, in
                                    // addition to any path the branch above added.
                                    scannedPaths.add(thumbnailPath.absolutePath + "/" + item.newFileName)
                                    withContext(Dispatchers.Main) { updateCallback.onUpdate(++count) }
                                }
                            }
                        }
                    }
                }
            }
        }
        2 -> {
            // Mode 2 has no isNotEmpty guard; an empty list simply runs the loop zero times.
            val mainPath = photoFolder
            val thumbnailPath = recycleBinFolder
            if (mainPath != null && thumbnailPath != null) {
                for (item in mediaList) {
                    if (item.isDirectory == 1) {
                        file = File("${mainPath.absolutePath}/${item.childFolderEncryptName}")
                        val destinationFile = File("${thumbnailPath.absolutePath}/${item.childFolderEncryptName}")
                        if (file.renameTo(destinationFile)) {
                            val date = SimpleDateFormat("dd.MM.yyyy").format(Calendar.getInstance().time)
                            val isInserted = vaultDatabase?.moveFileToRecycle(2, item.id, "", "", date)
                            if (isInserted != true) {
                                // The rollback rebuilds both paths from the folders instead of
                                // reusing file and destinationFile.
                                val reverse = File("${thumbnailPath.absolutePath}/${item.childFolderEncryptName}")
                                if (reverse.renameTo(File("${mainPath.absolutePath}/${item.childFolderEncryptName}"))) {
                                    scannedPaths.add(thumbnailPath.absolutePath + "/" + item.childFolderEncryptName)
                                }
                            }
                            withContext(Dispatchers.Main) { updateCallback.onUpdate(++count) }
                        }
                    } else if (item.isDirectory == 2) {
                        file = File("${item.newPath}/${item.newFileName}")
                        // Here the destination is the recycle folder itself, which is handed to
                        // MediaDeleteHelper.moveFile. The rollback below looks for the file there
                        // under newFileName.
                        val destinationFile = File(thumbnailPath.absolutePath)
                        val path = item.newPath.toString()
                        if (file.isFile) {
                            // A failed moveFile is only logged and yields null, so the database
                            // update below is skipped for this item.
                            var movedPhotoInfo: File? = try {
                                MediaDeleteHelper.moveFile(context, file, destinationFile)
                            } catch (exception: IOException) {
                                logError("delete_photo: ", "TAG", exception)
                                null
                            }
                            val date = SimpleDateFormat("dd.MM.yyyy").format(Calendar.getInstance().time)
                            // The database is only touched when moveFile returned a File;
                            // otherwise isInserted stays null and no rollback is attempted.
                            val isInserted = if (movedPhotoInfo != null) vaultDatabase?.moveFileToRecycle(2, item.id, thumbnailPath.absolutePath, path, date) else null
                            if (movedPhotoInfo != null && isInserted != true) {
                                val reverse = File("${thumbnailPath.absolutePath}/${item.newFileName}")
                                if (reverse.renameTo(File("${item.newPath}/${item.newFileName}"))) {
                                    // After a rollback, movedPhotoInfo points back at the original
                                    // file, so the scan path below names the original folder.
                                    movedPhotoInfo = File("${item.newPath}/${item.newFileName}")
                                    scannedPaths.add(thumbnailPath.absolutePath + "/" + item.newFileName)
                                }
                            }
                            // The scan path joins the parent of movedPhotoInfo with newFileName,
                            // not with movedPhotoInfo's own name.
                            if (movedPhotoInfo != null) {
                                val parentDir = movedPhotoInfo.parent
                                if (parentDir != null) scannedPaths.add(parentDir + "/" + item.newFileName)
                            }
                            // Progress is reported for every existing file, even when moveFile
                            // threw and nothing moved.
                            withContext(Dispatchers.Main) { updateCallback.onUpdate(++count) }
                        }
                    }
                }
            }
        }
        3 -> {
            if (mediaList.isNotEmpty()) {
                for (item in mediaList) {
                    if (item.isDirectory == 1) {
                        val mainPath = audioFolder
                        val thumbnailPath = recycleBinFolder
                        file = File("${mainPath?.absolutePath}/${item.childFolderEncryptName}")
                        val destinationFile = File("${thumbnailPath?.absolutePath}/${item.childFolderEncryptName}")
                        if (file.renameTo(destinationFile)) {
                            val date = SimpleDateFormat("dd.MM.yyyy").format(Calendar.getInstance().time)
                            val isInserted = vaultDatabase?.moveFileToRecycle(3, item.id, "", "", date)
                            // Unlike modes 1 and 2, a failed rollback rename here is ignored, and
                            // no folder path is queued for scanning.
                            if (isInserted != true) destinationFile.renameTo(file)
                            withContext(Dispatchers.Main) { updateCallback.onUpdate(++count) }
                        }
                    } else if (item.isDirectory == 2) {
                        file = File("${item.newPath}/${item.newFileName}")
                        val path = item.newPath
                        // If recycleBinFolder is null, the item is skipped without progress.
                        val destinationFile = recycleBinFolder?.absoluteFile
                        // When recycleBinFolder is null, existing files are skipped here with no
                        // progress.
                        if (file.isFile && destinationFile != null) {
                            var movedVideo: File? = try {
                                MediaDeleteHelper.moveFile(context, file, destinationFile!!)
                            } catch (exception: IOException) {
                                logError("delete_audio IOException : ", "TAG", exception)
                                null
                            }
                            val date = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Calendar.getInstance().time)
                            // The recycle path is read from recycleBinFolder again, and newPath is
                            // stored as the original location.
                            val isInserted = if (movedVideo != null) vaultDatabase?.moveFileToRecycle(3, item.id, recycleBinFolder?.absolutePath, path, date) else null
                            if (movedVideo != null && isInserted != true) {
                                try {
                                    // The undo moves the file back into its original folder; if
                                    // it throws, the error is only logged and movedVideo keeps the
                                    // forward result.
                                    movedVideo = MediaDeleteHelper.moveFile(context, File("${destinationFile.absolutePath}/${item.newFileName}"), File("${item.newPath}"))
                                } catch (exception: IOException) {
                                    logError("delete_audio IOException : ", "TAG", exception)
                                }
                            }
                            if (movedVideo != null) {
                                val parentDir = movedVideo.parent
                                // With a null parent, only the bare file name is queued.
                                val text = if (parentDir != null) "$parentDir/" else ""
                                scannedPaths.add(text + item.newFileName)
                            }
                            // As in mode 2, progress counts every existing file whether or not
                            // moveFile succeeded.
                            withContext(Dispatchers.Main) { updateCallback.onUpdate(++count) }
                        }
                    }
                }
            }
        }
        // Mode 4 reads documentFolder and recycleBinFolder for each item; when either is null,
        // that item is skipped with no progress.
        4 -> {
            for (item in mediaList) {
                val source = documentFolder
                val destination = recycleBinFolder
                if (source != null && destination != null) {
                    if (item.isDirectory == 1) {
                        file = File("${source.absolutePath}/${item.childFolderEncryptName}")
                        val destinationFile = File("${destination.absolutePath}/${item.childFolderEncryptName}")
                        if (file.renameTo(destinationFile)) {
                            val date = SimpleDateFormat("dd.MM.yyyy").format(Calendar.getInstance().time)
                            val isInserted = vaultDatabase?.moveFileToRecycle(4, item.id, "", "", date)
                            if (isInserted != true) destinationFile.renameTo(file)
                            withContext(Dispatchers.Main) { updateCallback.onUpdate(++count) }
                        }
                    } else if (item.isDirectory == 2) {
                        // The source sits inside childFolderEncryptName when that is set. With
                        // child abc and newFileName f.pdf the source is <docs>/abc/f.pdf,
                        // otherwise <docs>/f.pdf. The recycle copy is always flat:
                        // <recycle>/f.pdf.
                        val firstPath: File = if (item.childFolderEncryptName != null) {
                            File("${source.absolutePath}/${item.childFolderEncryptName}/${item.newFileName}")
                        } else {
                            File("${source.absolutePath}/${item.newFileName}")
                        }
                        val destinationFile = File("${destination.absolutePath}/${item.newFileName}")
                        if (firstPath.renameTo(destinationFile)) {
                            val date = SimpleDateFormat("dd.MM.yyyy").format(Calendar.getInstance().time)
                            // item.newPath, not the computed source folder, is stored as the
                            // original location.
                            val isInserted = vaultDatabase?.moveFileToRecycle(4, item.id, destination.absolutePath, item.newPath, date)
                            if (isInserted != true) {
                                if (destinationFile.renameTo(firstPath))
                                    scannedPaths.add(destination.absolutePath + "/" + item.newFileName)
                            }
                            // The recycle-bin path is queued whatever the database result, so
                            // after a successful rollback it appears twice.
                            scannedPaths.add(destinationFile.absolutePath)
                            withContext(Dispatchers.Main) { updateCallback.onUpdate(++count) }
                        }
                    }
                }
            }
        }
    }
    // A null MIME array lets the scanner infer types from file extensions; nothing is scanned when
    // no path was collected.
    if (scannedPaths.isNotEmpty()) MediaScannerConnection.scanFile(context, scannedPaths.toTypedArray(), null, MediaScanListener(2))
    // The backup runs in a fresh scope and is not awaited, so it can still be running when
    // onFinished fires.
    CoroutineScope(Dispatchers.IO).launch(block = VaultDatabaseBackup(context, null) as suspend CoroutineScope.() -> Unit)
    // Reached only after every item in mediaList has been handled, so onFinished always follows
    // the last progress update.
    withContext(Dispatchers.IO) { notifyMoveFinished(context, onFinished) }
}
