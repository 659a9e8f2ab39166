/*
 * Scans the FileUtils folder for the activity's media type and keeps only the entries the helper
 * has records for. It splits those entries into the activity's folderList and fileList, then runs
 * MediaRefreshTask on the main thread. Types 1 to 4 map to the video, photo, audio and document
 * folders, and each type lists subfolders before files. For photos and audio, a file still stored
 * under its old name is renamed to its recorded new name before it is added. Any other type shows
 * a toast and a null helper skips the scan, but the refresh runs either way.
 */
package app.hider.callback

import app.dialog.FileUtils
import app.helpers.AndroidUtils.Companion.showToastOnUi
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.ui.activity.MediaActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * reload is not used during the scan; it is only passed through to MediaRefreshTask.
 */
class MediaLoader2(
    private val activity: MediaActivity,
    private val reload: Boolean
) {

    suspend fun load() {
        val helper = activity.helper

        // A null helper means no records can be matched, so nothing is added and only the refresh
        // at the end runs.
        if (helper != null) {
            val type = activity.mediaType
            val dataList: ArrayList<ModelMedia> = ArrayList()

            when (type) {
                1 -> {
                    val tempDir = FileUtils.videoFolder
                    // A missing folder, a path that is not a directory, or a null listFiles()
                    // result all leave dataList empty for this type.
                    if (tempDir?.isDirectory == true) {
                        tempDir.listFiles()?.let { files ->
                            // Add folders first
                            for (file in files) {
                                // A subfolder is kept only if the helper has a type 1 folder
                                // record under the same name; unknown folders are skipped without
                                // notice.
                                if (file.exists() && file.isDirectory && helper.hasFolder(1, file.name)) {
                                    dataList.add(helper.getFolder(1, file.name))
                                }
                            }
                            // Add files
                            for (file in files) {
                                // Files are matched by their current (new) name, so a video file
                                // on disk with no type 1 record is left out of the list.
                                if (file.exists() && file.isFile && helper.hasFileWithNewName(1, file.name)) {
                                    dataList.add(helper.getFileByNewName(1, file.name))
                                }
                            }
                        }
                    }
                }
                2 -> {
                    val cacheDir = FileUtils.photoFolder
                    if (cacheDir?.isDirectory == true) {
                        cacheDir.listFiles()?.let { files ->
                            // Folders first
                            for (file in files) {
                                if (file.exists() && file.isDirectory && helper.hasFolder(2, file.name)) {
                                    dataList.add(helper.getFolder(2, file.name))
                                }
                            }
                            for (file in files) {
                                when {
                                    // when stops at the first match, so a file known under its new
                                    // name is never also handled as an old-name file.
                                    file.exists() && file.isFile && helper.hasFileWithNewName(2, file.name) -> {
                                        dataList.add(helper.getFileByNewName(2, file.name))
                                    }
                                    // Restore files still stored under their old name
                                    file.exists() && file.isFile && helper.hasFileWithOldName(2, file.name) -> {
                                        // The record found by the old name supplies the directory
                                        // and both names, and the file is renamed within newPath.
                                        val media = helper.getFileByOldName(2, file.name)
                                        val oldFile = File("${media.newPath}/${media.oldFileName}")
                                        val newFile = File("${media.newPath}/${media.newFileName}")
                                        // The entry is added only if the rename succeeds and the
                                        // helper then finds the record under the new name; a
                                        // failed rename drops the file from this load. newFileName
                                        // is asserted non-null and throws if the record lacks one.
                                        if (oldFile.renameTo(newFile) && helper.hasFileWithNewName(2, media.newFileName!!)) {
                                            dataList.add(helper.getFileByNewName(2, media.newFileName!!))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                3 -> {
                    val exportDir = FileUtils.audioFolder
                    if (exportDir?.isDirectory == true) {
                        exportDir.listFiles()?.let { files ->
                            // Folders first
                            for (file in files) {
                                if (file.exists() && file.isDirectory && helper.hasFolder(3, file.name)) {
                                    dataList.add(helper.getFolder(3, file.name))
                                }
                            }
                            for (file in files) {
                                when {
                                    file.exists() && file.isFile && helper.hasFileWithNewName(3, file.name) -> {
                                        dataList.add(helper.getFileByNewName(3, file.name))
                                    }
                                    // Restore files still stored under their old name
                                    file.exists() && file.isFile && helper.hasFileWithOldName(3, file.name) -> {
                                        val media = helper.getFileByOldName(3, file.name)
                                        val oldFile = File("${media.newPath}/${media.oldFileName}")
                                        val newFile = File("${media.newPath}/${media.newFileName}")
                                        // This is the same rename-then-lookup step as in the photo
                                        // branch, using type 3 records.
                                        if (oldFile.renameTo(newFile) && helper.hasFileWithNewName(3, media.newFileName!!)) {
                                            dataList.add(helper.getFileByNewName(3, media.newFileName!!))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                4 -> {
                    val backupDir = FileUtils.documentFolder
                    if (backupDir?.isDirectory == true) {
                        backupDir.listFiles()?.let { files ->
                            for (file in files) {
                                // Like videos, documents have no old-name recovery; only folder
                                // matches and new-name matches are listed.
                                if (file.exists() && file.isDirectory && helper.hasFolder(4, file.name)) {
                                    dataList.add(helper.getFolder(4, file.name))
                                }
                            }
                            for (file in files) {
                                if (file.exists() && file.isFile && helper.hasFileWithNewName(4, file.name)) {
                                    dataList.add(helper.getFileByNewName(4, file.name))
                                }
                            }
                        }
                    }
                }
                else -> {
                    // An unknown type leaves dataList empty and shows a toast, and the refresh
                    // still follows.
                    showToastOnUi(activity, "Invalid Media Type", true)
                }
            }

            // Separate folders and files
            val size = dataList.size
            for (i in 0 until size) {
                // isDirectory is an int flag: 1 sends the entry to folderList, and any other value
                // sends it to fileList. Both lists are appended to, not cleared here.
                if (dataList[i].isDirectory == 1) {
                    activity.folderList.add(dataList[i])
                } else {
                    activity.fileList.add(dataList[i])
                }
            }
            for (media in activity.fileList) {
                if (media.isDirectory == 1) {
                    activity.folderList.add(media)
                }
            }
            dataList.clear()
        }

        // Always update UI
        // Runs even when the helper was null or the type was invalid.
        withContext(Dispatchers.Main, MediaRefreshTask(activity, reload, null) as suspend CoroutineScope.() -> Unit)
    }
}
