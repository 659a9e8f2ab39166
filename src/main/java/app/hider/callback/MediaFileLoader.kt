/*
 * Builds the list of hidden files for the folder a ChildMediaActivity shows, then hands control to
 * ChildMediaLoadJob on the main dispatcher. The activity's mediaType picks which FileUtils root is
 * scanned, and its folderPath names the subfolder under that root. A regular file is kept only
 * when the database has a record for that type under the file's current name. Documents get a
 * second chance through their old name, being renamed on disk first. Results are appended to the
 * activity's filteredList.
 */
package app.hider.callback

import app.dialog.FileUtils
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.ui.activity.ChildMediaActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the hidden files of the folder opened in [ChildMediaActivity] */
internal class MediaFileLoader(private val activity: ChildMediaActivity) {
    /** Collects the folder's files known to the database, then continues on the main thread */
    suspend fun load() {
        val activity = activity
        val database = activity.database
        // Without a database nothing is scanned, but the main-thread step at the end still runs.
        if (database != null) {
            val allMedia = activity.filteredList
            val type = activity.mediaType
            // The folder on disk has the encrypted name (CHILD_FOLDER_PATH). Throws if folderPath is
            // null; this is checked only once a database exists.
            val title = activity.folderPath!!
            // Matches are gathered locally and added to filteredList in one call at the end.
            val mediaList = ArrayList<ModelMedia>()
            // Types 1 to 4 map to the video, photo, audio and document roots, and any other value
            // scans nothing. A null root, a missing subfolder or a null listing also yields no
            // entries.
            when (type) {
                1 -> {
                    val tempDir = FileUtils.videoFolder
                    if (tempDir != null) {
                        // Only the subfolder named by folderPath directly under the root is read;
                        // nested folders inside it fail the isFile check and are skipped.
                        val tmp = File("${tempDir.absolutePath}/${title}")
                        if (tmp.isDirectory) {
                            val files = tmp.listFiles()
                            if (files != null) {
                                for (file in files) {
                                    if (file.exists() && file.isFile) {
                                        // A file whose name is not stored as a new name for type 1
                                        // is left out.
                                        if (database.hasFileWithNewName(1, file.name)) {
                                            mediaList.add(database.getFileByNewName(1, file.name))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                2 -> {
                    val cacheDir = FileUtils.photoFolder
                    if (cacheDir != null) {
                        val tmp = File("${cacheDir.absolutePath}/${title}")
                        if (tmp.isDirectory) {
                            val list = tmp.listFiles()
                            if (list != null) {
                                for (file in list) {
                                    if (file.exists() && file.isFile) {
                                        if (database.hasFileWithNewName(2, file.name)) {
                                            mediaList.add(database.getFileByNewName(2, file.name))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                3 -> {
                    val exportDir = FileUtils.audioFolder
                    if (exportDir != null) {
                        val tmp = File("${exportDir.absolutePath}/${title}")
                        if (tmp.isDirectory) {
                            val list = tmp.listFiles()
                            if (list != null) {
                                for (file in list) {
                                    if (file.exists() && file.isFile) {
                                        if (database.hasFileWithNewName(3, file.name)) {
                                            mediaList.add(database.getFileByNewName(3, file.name))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                4 -> {
                    val backupDir = FileUtils.documentFolder
                    if (backupDir != null) {
                        val tmp = File("${backupDir.absolutePath}/${title}")
                        if (tmp.isDirectory) {
                            val files = tmp.listFiles()
                            if (files != null) {
                                for (file in files) {
                                    if (file.exists() && file.isFile) {
                                        if (database.hasFileWithNewName(4, file.name)) {
                                            mediaList.add(database.getFileByNewName(4, file.name))
                                            // A document found under its new name skips the
                                            // old-name check below.
                                            continue
                                        }
                                    }
                                    // A file still under its old name is renamed to the stored new name first
                                    if (file.exists() && file.isFile) {
                                        if (database.hasFileWithOldName(4, file.name)) {
                                            val media = database.getFileByOldName(4, file.name)
                                            // Both paths come from the record's newPath, not from
                                            // the folder being scanned.
                                            val oldFile = File(
                                                "${media.newPath}/${media.oldFileName}"
                                            )
                                            val newFile = File(
                                                "${media.newPath}/${media.newFileName}"
                                            )
                                            // If the rename fails the file is left out; after a
                                            // successful rename the record is looked up again by
                                            // its new name.
                                            if (oldFile.renameTo(newFile)) {
                                                // checkNotNull throws IllegalStateException when the
                                                // record has no new name, which ends load() before
                                                // filteredList is touched.
                                                val name = checkNotNull(media.newFileName)
                                                if (database.hasFileWithNewName(4, name)) {
                                                    val name2 = checkNotNull(media.newFileName)
                                                    mediaList.add(
                                                        database.getFileByNewName(
                                                            4,
                                                            name2
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                else -> { }
            }
            // Entries are appended after whatever filteredList already holds.
            allMedia.addAll(mediaList)
        }
        // ChildMediaLoadJob receives the activity and runs on Dispatchers.Main whether or not a
        // database was present.
        withContext(Dispatchers.Main, ChildMediaLoadJob(activity, null) as suspend CoroutineScope.() -> Unit)
    }
}
