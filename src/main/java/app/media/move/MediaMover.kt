/*
 * Moves each given file into a hidden folder picked by content type, under a random 35-character
 * name, and records it through VaultDatabase. If the record is not inserted, the file is renamed
 * back. Each renamed file advances the shared counterRef and is reported on the main thread to the
 * UpdateCallback in progressRef. After the loop it rescans the original paths, starts a database
 * backup and runs the finish notifier.
 */
package app.media.move

import android.app.Activity
import android.media.MediaScannerConnection
import app.dialog.FileUtils
import app.hider.VaultDatabase
import app.hider.VaultDatabaseBackup
import com.callanix.lock.app.hider.interfaces.UpdateCallback
import com.callanix.lock.app.hider.model.ModelMedia
import java.io.File
import java.util.Random
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaMover(
    private val filePaths: ArrayList<String>,
    private val contentType: Int,
    private val useSpecialFolder: Boolean,
    private val specialFolderEncryptName: String?,
    private val activity: Activity,
    private val mediaDuration: ArrayList<Long>,
    private val specialFolderShowName: String?,
    private val listener: VaultDatabase?,
    private val progressRef: Ref.ObjectRef<*>,
    private val counterRef: Ref.IntRef,
    private val showNotification: Boolean
) {
    suspend fun move() {
        filePaths.forEach { path ->
            // Target folder for the content type.
            val baseDir = when (contentType) {
                // Content types other than 1, 2, 3, 4 and 6 give null, and those paths are skipped
                // with no progress update.
                1 -> FileUtils.videoFolder
                2 -> FileUtils.photoFolder
                3 -> FileUtils.audioFolder
                4 -> FileUtils.documentFolder
                6 -> FileUtils.intruderFolder
                else -> null
            }
            val destDir = if (!useSpecialFolder) {
                baseDir
            } else {
                // With a special folder, the file goes into a subfolder of the type folder, named
                // by specialFolderEncryptName.
                when (contentType) {
                    1 -> File("${FileUtils.videoFolder?.absolutePath}/$specialFolderEncryptName")
                    2 -> File("${FileUtils.photoFolder?.absolutePath}/$specialFolderEncryptName")
                    3 -> File("${FileUtils.audioFolder?.absolutePath}/$specialFolderEncryptName")
                    4 -> File("${FileUtils.documentFolder?.absolutePath}/$specialFolderEncryptName")
                    6 -> File("${FileUtils.intruderFolder?.absolutePath}/$specialFolderEncryptName")
                    else -> null
                }
            }

            if (destDir != null) {
                val fileNameCharset = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890abcdefghijklmnopqrstuvwxyz"
                val randomSb = StringBuilder()
                val rng = Random()
                while (randomSb.length < 35) { // length of the random string.
                    // nextFloat is in [0,1), so the index runs from 0 to 61; for example 0.999 ×
                    // 62 = 61.94, which truncates to 61.
                    randomSb.append(fileNameCharset[(rng.nextFloat() * fileNameCharset.length).toInt()])
                }
                val newFileName = randomSb.toString()
                val newFile = File("${destDir.absolutePath}/$newFileName")
                // If the rename fails, the file stays where it was, with no record and no progress
                // update.
                val isSuccess = File(path).renameTo(newFile)
                if (isSuccess) {
                    val modelMedia = ModelMedia().apply {
                        contentType = this@MediaMover.contentType
                        isDirectory = 2
                        oldPath = File(path).parentFile?.absolutePath
                        oldFileName = File(path).name
                        newPath = destDir.absolutePath
                        this.newFileName = newFileName
                        // Takes the first yyyy-mm-dd pattern in the original file name, so
                        // "IMG_1234-56-78.jpg" gives "1234-56-78"; with no match, date is null.
                        date = Regex("(\\d{4}-\\d{2}-\\d{2})").find(path.substringAfterLast('/'))?.value
                        if (this@MediaMover.contentType == 1
                            || this@MediaMover.contentType == 3
                            || this@MediaMover.contentType == 4
                        ) {
                            // Durations are matched to filePaths by position; a path listed twice
                            // reads the duration at its first index.
                            duration = mediaDuration[filePaths.indexOf(path)]
                        }
                        if (useSpecialFolder) {
                            // Both names must be non-null when useSpecialFolder is true; a null
                            // name throws NullPointerException.
                            childFolderEncryptName = specialFolderEncryptName!!
                            childFolderShowName = specialFolderShowName!!
                        }
                    }
                    var isInserted: Boolean? = false
                    if (listener != null) {
                        try {
                            // An exception from the insert is swallowed and handled like a failed
                            // insert.
                            isInserted = listener.insertMedia(modelMedia)
                        } catch (_: Exception) {
                        }
                    }
                    // A null, false or skipped insert moves the file back to its old name, so no
                    // file stays hidden without a record.
                    if (isInserted != true) { //undo
                        if (File("${modelMedia.newPath}/${modelMedia.newFileName}").renameTo(File("${modelMedia.oldPath}/${modelMedia.oldFileName}"))) {
                            try {
                                MediaScannerConnection.scanFile(
                                    activity,
                                    arrayOf("${modelMedia.newPath}/${modelMedia.newFileName}"),
                                    null,
                                    MediaScanListener(3)
                                )
                            } catch (_: Exception) {
                            }
                        }
                    }
                    // Progress counts every renamed file, including ones the undo moved back.
                    withContext(Dispatchers.Main) {
                        (progressRef.element as UpdateCallback?)?.onUpdate(++counterRef.element)
                    }
                }
            }
        }
        if (filePaths.isNotEmpty()) {
            // Scans the original paths the files left, once the loop ends.
            MediaScannerConnection.scanFile(
                activity,
                filePaths.toTypedArray(),
                null,
                MediaScanListener(3)
            )
        }
        // The backup runs in a new IO scope and is not awaited, so move() can finish before the
        // backup does.
        CoroutineScope(Dispatchers.IO).launch(block = VaultDatabaseBackup(activity, null) as suspend CoroutineScope.() -> Unit)
        withContext(Dispatchers.Main) { MoveFinishNotifier(activity, showNotification).run() }
    }
}
