/*
 * Runs as a suspend block that walks fragment.selectedMedia, deletes each entry's stored copy
 * under the recycle bin folder, and removes its database records. Folder entries (isDirectory 1)
 * are deleted by childFolderEncryptName and their records by content type and both folder names.
 * File entries (isDirectory 2) go through fragment.recycleFolder, which this code writes and then
 * reads, and are deleted by newFileName and id. A local counter is bumped on the main thread after
 * each counted item and passed to the listener. The items action runs once at the end.
 */
package app.capture

import app.dialog.FileUtils
import app.dialog.ProgressUpdateCallback
import com.callanix.lock.app.hider.model.ModelMedia
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileNotFoundException

/**
 * Removes each selected item's stored copy under FileUtils.recycleBinFolder together with its
 * database records. Progress is reported per removed item.
 */
class MediaFileRestorer(
    private val fragment: RecycleFragment,
    private val listener: ProgressUpdateCallback,
    private val items: UiThreadAction
) : suspend (CoroutineScope) -> Unit {
    /**
     * Lets an instance be passed wherever a suspend (CoroutineScope) -> Unit block is expected;
     * the scope itself is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Starts at 0 and is changed only inside the main-thread blocks below, so the listener
        // sees 1, 2, 3 and so on in order.
        val classCount = Ref.IntRef()
        for (index in 0 until fragment.selectedMedia.size) {
            val media: ModelMedia = fragment.selectedMedia.get(index)
            // Entries with any isDirectory value other than 1 or 2 are skipped and not counted.
            if (media.isDirectory == 1) {
                val fileUtility = File(FileUtils.recycleBinFolder?.absolutePath + "/" + media.childFolderEncryptName)
                try {
                    // A folder counts only when deletion returns true. For example, with three
                    // folders where the second fails to delete, the listener gets 1 and then 2.
                    if (FileUtils.deleteRecursively(fileUtility)) {
                        // Records are removed only when both folder names are non-null; the folder
                        // still counts if either name is null or the database is missing.
                        if (media.childFolderShowName != null) {
                            try {
                                if (media.childFolderEncryptName != null) {
                                    val database = fragment.database
                                    if (database != null) {
                                        database.deleteFolderFiles(
                                            media.contentType,
                                            media.childFolderShowName!!,
                                            media.childFolderEncryptName!!
                                        )
                                    }
                                }
                            } catch (e: FileNotFoundException) {
                                // skip to the next item
                                continue
                            }
                        }
                        try {
                            // Switches to the main thread so that the listener may update views.
                            withContext(Dispatchers.Main) {
                                classCount.element += 1
                                listener.onUpdate(classCount.element)
                            }
                        } catch (e: FileNotFoundException) {
                        }
                    }
                } catch (e: FileNotFoundException) {
                }
            } else if (media.isDirectory == 2) {
                val recycleBinFolder = FileUtils.recycleBinFolder
                if (recycleBinFolder != null) {
                    fragment.recycleFolder = File(recycleBinFolder.absolutePath + "/" + media.newFileName)
                }
                try {
                    // may still hold the file of an earlier item
                    val recycleFolder = fragment.recycleFolder
                    if (recycleFolder != null) {
                        // The result of the deletion is ignored here, so a file entry is counted
                        // whether or not anything was actually deleted.
                        FileUtils.deleteRecursively(recycleFolder)
                        val database2 = fragment.database
                        if (database2 != null) {
                            try {
                                // A FileNotFoundException from this call skips both the count and
                                // the progress report for this entry.
                                database2.deleteFile(media.contentType, media.id)
                            } catch (e2: FileNotFoundException) {
                                // skip to the next item
                                continue
                            }
                        }
                        try {
                            withContext(Dispatchers.Main) {
                                classCount.element += 1
                                listener.onUpdate(classCount.element)
                            }
                        } catch (e: FileNotFoundException) {
                        }
                    }
                } catch (e: FileNotFoundException) {
                }
            }
        }
        // Runs even when nothing was deleted, for example when the selection is empty.
        withContext(Dispatchers.Main) {
            items()
        }
    }
}
