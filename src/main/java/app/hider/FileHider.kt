/*
 * Moves selected files into the app's hide folders under random names and records each move in
 * VaultDatabase. Each of the five kinds (recycled, audio, document, image, video) has a pair of
 * methods. A FilesOrFolder method walks the top-level selection. It moves single files straight
 * into a FileUtils folder, and it sends a folder's direct children into a new random subfolder
 * through the matching Files method. Both kinds of method walk their arrays by recursion, one call
 * per entry, finding the current index by absolute path. Per file the steps are move, rename to a
 * 35-character random name, look up the original path and name among DatabaseHelper's hidden
 * items, and write a ModelMedia record. refreshMediaDatabase removes records whose hidden file is
 * gone and sets IS_DB_CHECK when nothing fails.
 */
package app.hider

import android.app.Activity
import app.dialog.FileUtils
import app.dialog.setBooleanPref
import app.helpers.AndroidUtils
import app.media.move.MediaDeleteHelper
import com.callanix.lock.app.hider.model.ModelMedia
import kotlin.text.equals as isSameName
import java.io.File
import java.io.IOException
import java.util.Random

/**
 * Holds no fields. Every method works only on its parameters, the FileUtils folders and the two
 * databases passed in, so calls share state only through the files they move and the records they
 * write.
 */
object FileHider {

    /**
     * Hides RecycledList from recycledPosition to the end, one file per call. Each call moves the file
     * into recycledHideDir, renames it to a random name and records the old and new location in
     * vaultDatabase. It then recurses on the next entry, so the call depth equals the number of
     * remaining entries.
     */
    fun hideRecycledFiles(con: Activity, RecycledList: Array<File>, recycledPosition: File, recycledHideDir: File, myDb: DatabaseHelper, vaultDatabase: VaultDatabase?) {
        // This is the position of recycledPosition in RecycledList, matched by absolute path. If it is
        // not in the list, pos stays 0 and the next call continues with RecycledList[1].
        var pos = 0
        // Each call scans from index 0. Call k makes k + 1 comparisons, so walking n entries by
        // recursion costs n(n + 1)/2 comparisons in total, for example 5,050 for 100 entries.
        for (c in RecycledList.indices) {
            if (RecycledList[c].absolutePath == recycledPosition.absolutePath) {
                pos = c
                break
            }
        }
        val recycled = recycledPosition.absolutePath
        var hideRecycled: File? = null
        try {
            // The returned File is taken as the file's location after the move, and its parent is
            // where the rename below happens. An IOException is only printed, which leaves
            // hideRecycled null and skips the rename and the record.
            hideRecycled = MediaDeleteHelper.moveFile(con, File(recycled), recycledHideDir)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // random name the hidden file is stored under
        val random = Random()
        val sb = StringBuilder()
        // There are 62 symbols here: 26 upper-case letters, 10 digits and 26 lower-case letters.
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890abcdefghijklmnopqrstuvwxyz"
        while (sb.length < 35) {
            // nextFloat returns a value in [0, 1), so the index always falls in 0..61. For
            // example, 0.5f * 62 = 31.0 truncates to 31. The loop appends one symbol per pass and
            // stops at exactly 35.
            val index = (random.nextFloat() * chars.length).toInt()
            sb.append(chars[index])
        }
        // The same string is used for the rename and for newFileName, so the stored name matches
        // the file on disk.
        val saltStr = sb.toString()
        // The target keeps the parent directory that the move produced, so renameTo changes only
        // the file name, not the folder.
        val rename = File("${hideRecycled?.parentFile?.absolutePath}/$saltStr")

        // java.io.File.renameTo signals failure by returning false rather than throwing. A failed
        // rename therefore skips the lookup and the record silently, while the recursion below
        // still goes on to the next entry.
        if (hideRecycled != null && hideRecycled.renameTo(rename)) {
            var oldPath = ""
            var oldName = ""

            // getHiddenItems is read again on every call. The first entry whose name equals the
            // source file name exactly, with case counted (ignoreCase = false), supplies the old
            // path and name. A null name never equals a non-null file name.
            for (it in myDb.getHiddenItems()) {
                if (it.name.isSameName(File(recycled).getName(), false)) {
                    // A matched entry must have a non-null path and name. Otherwise !! throws
                    // NullPointerException, which also ends the walk over the remaining entries.
                    oldPath = it.path!!
                    oldName = it.name!!
                    break
                }
            }

            // With no matching hidden item, the file stays moved and renamed, but no vault record
            // is written for it.
            if (oldPath != "") {
                val modelMedia = ModelMedia()
                modelMedia.contentType = 5
                modelMedia.isDirectory = 2
                // parentFile is null when oldPath has no directory part, for example "song.mp3".
                // The record then gets "" as oldPath rather than null.
                if (File(oldPath)?.parentFile?.absolutePath == null) {
                    modelMedia.oldPath = ""
                } else {
                    modelMedia.oldPath = File(oldPath).parentFile?.absolutePath
                }
                modelMedia.oldFileName = oldName
                modelMedia.newPath = recycledHideDir.absolutePath
                modelMedia.newFileName = saltStr
                // This is the name of the folder the file was picked from, and
                // childFolderEncryptName below is the hide directory's name. When called from
                // hideRecycledFilesOrFolder, these pair the user's folder name with its random
                // 30-character replacement. A source with no parent directory makes !! throw.
                modelMedia.childFolderShowName = recycledPosition.parentFile!!.name
                modelMedia.childFolderEncryptName = recycledHideDir.name
                vaultDatabase?.insertMedia(modelMedia)
            }

        }

        // Stops after the last entry; otherwise hides RecycledList[pos + 1].
        if (RecycledList.size - 1 != pos) {
            // Example with three entries: calls run with pos 0, 1 and 2, and the third stops here.
            // With an empty RecycledList, size - 1 is -1, so the check passes and RecycledList[1]
            // throws ArrayIndexOutOfBoundsException.
            hideRecycledFiles(con, RecycledList, RecycledList[pos + 1], recycledHideDir, myDb,vaultDatabase)
        }
    }
    /**
     * Same steps as hideRecycledFiles, for AudioList into audioHideDir, with contentType 3 in the
     * vault record.
     */
    fun hideAudioFiles(con: Activity, AudioList: Array<File>, mediaPosition : File, audioHideDir: File, myDb: DatabaseHelper, vaultDatabase: VaultDatabase?) {
        var pos = 0
        for (c in AudioList.indices) {
            if (AudioList[c].absolutePath == mediaPosition.absolutePath) {
                pos = c
                break
            }
        }
        val audio = mediaPosition.absolutePath
        var hideAudio: File? = null
        try {
            // When reached from hideAudioFilesOrFolder, audioHideDir is the freshly made random
            // subfolder, so every child of one source folder lands in the same directory.
            hideAudio = MediaDeleteHelper.moveFile(con, File(audio), audioHideDir)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val random = Random()
        val sb = StringBuilder()
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890abcdefghijklmnopqrstuvwxyz"
        while (sb.length < 35) {
            val index = (random.nextFloat() * chars.length).toInt()
            sb.append(chars[index])
        }
        val saltStr = sb.toString()
        val rename = File("${hideAudio?.parentFile?.absolutePath}/$saltStr")

        if (hideAudio != null && hideAudio.renameTo(rename)) {
            var oldPath = ""
            var oldName = ""

            for (it in myDb.getHiddenItems()) {
                // Matching is on the bare file name only. Two hidden items with the same name in
                // different folders both resolve to whichever comes first in getHiddenItems.
                if (it.name.isSameName(File(audio).getName(), false)) {
                    oldPath = it.path!!
                    oldName = it.name!!
                    break
                }
            }

            if (oldPath != "") {
                val modelMedia = ModelMedia()
                modelMedia.contentType = 3
                modelMedia.isDirectory = 2
                if (File(oldPath)?.parentFile?.absolutePath == null) {
                    modelMedia.oldPath = ""
                } else {
                    modelMedia.oldPath = File(oldPath).parentFile?.absolutePath
                }
                modelMedia.oldFileName = oldName
                modelMedia.newPath = audioHideDir.absolutePath
                modelMedia.newFileName = saltStr
                // All children of one source folder get the same value here and the same
                // childFolderEncryptName, since both come from shared parent directories.
                modelMedia.childFolderShowName = mediaPosition.parentFile!!.name
                modelMedia.childFolderEncryptName = audioHideDir.name
                vaultDatabase?.insertMedia(modelMedia)
            }


        }

        if (AudioList.size - 1 != pos) {
            hideAudioFiles(con, AudioList, AudioList[pos + 1], audioHideDir, myDb,vaultDatabase)
        }
    }

    /**
     * Hides each entry of files from singleFileOrFolder to the end, with one recursive call per
     * entry. A file goes straight into FileUtils.audioFolder under a random name. A folder's direct
     * children go into a new random subfolder of audioFolder through hideAudioFiles.
     */
    fun hideAudioFilesOrFolder(activity: Activity, files: Array<File>, singleFileOrFolder: File, oldDbHelper: DatabaseHelper, vaultDatabase: VaultDatabase?) {
        var pos = 0
        for (c in files.indices) {
            if (files[c].absolutePath == singleFileOrFolder.absolutePath) {
                pos = c
                break
            }
        }
        val audio = singleFileOrFolder.absolutePath
        // isFile is false both for directories and for paths that no longer exist. A missing path
        // goes to the else branch, where listFiles returns null and the entry is passed over.
        if (File(audio).isFile) {
            var moveFile: File? = null
            try {
                val tempFileF = FileUtils.audioFolder
                // If FileUtils.audioFolder is null, no move happens and moveFile stays null, so
                // the entry is left where it was and no record is written.
                if (tempFileF != null) {
                    moveFile = MediaDeleteHelper.moveFile(activity, File(audio), tempFileF)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val random = Random()
            val sb = StringBuilder()
            val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890abcdefghijklmnopqrstuvwxyz"
            while (sb.length < 35) {
                val index = (random.nextFloat() * chars.length).toInt()
                sb.append(chars[index])
            }
            val saltStr = sb.toString()
            val file2 = File("${moveFile?.parentFile?.absolutePath}/$saltStr")
            if (moveFile != null && moveFile.renameTo(file2)) {
                var old_path = ""
                var old_name = ""
                for (m in oldDbHelper.getHiddenItems()) {
                    // Same exact, case-counted name lookup as the per-file methods; the first hit
                    // wins.
                    if (m.name.isSameName(File(audio).getName(), false)) {
                        old_path = m.path!!
                        old_name = m.name!!
                        break
                    }
                }
                if (old_path != "") {
                    val modelMedia = ModelMedia()
                    modelMedia.contentType = 3
                    modelMedia.isDirectory = 2
                    if (File(old_path)?.parentFile?.absolutePath == null) {
                        modelMedia.oldPath = ""
                    } else {
                        modelMedia.oldPath = File(old_path).parentFile?.absolutePath
                    }
                    modelMedia.oldFileName = old_name
                    // Records for single files set neither childFolderShowName nor
                    // childFolderEncryptName, unlike those written by hideAudioFiles for folder
                    // contents.
                    modelMedia.newPath = FileUtils.audioFolder!!.absolutePath
                    modelMedia.newFileName = saltStr
                    vaultDatabase?.insertMedia(modelMedia)
                }
            }
        } else {
            // listFiles gives only direct children. Subfolders among them are handed to
            // hideAudioFiles as ordinary entries and are not expanded.
            val ar = File(audio).listFiles()
            // A null result (not a directory, or unreadable) and an empty folder both skip this
            // branch, so no random subfolder is created and the folder stays in place.
            if (!ar.isNullOrEmpty()) {
                // random name for the hidden folder
                val random = Random()
                val sb = StringBuilder()
                val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890abcdefghijklmnopqrstuvwxyz"
                // Folder names get 30 symbols where file names get 35. If a folder with the drawn
                // name already exists, the exists check below reuses it instead of creating one.
                while (sb.length < 30) {
                    val index = (random.nextFloat() * chars.length).toInt()
                    sb.append(chars[index])
                }
                val saltStr = sb.toString()
                val folder = File(FileUtils.audioFolder?.absolutePath + "/" + saltStr)
                if (!folder.exists()) {
                    // mkdir creates only the last path component, so FileUtils.audioFolder itself
                    // must already exist.
                    folder.mkdir()
                }
                // Starting at ar[0] makes hideAudioFiles find pos 0 and walk every child in the
                // order listFiles returned them.
                hideAudioFiles(activity, ar, ar[0], folder, oldDbHelper,vaultDatabase)
            }
        }
        // This check runs only after the current entry is fully handled, including all of a
        // folder's children. A single-entry files array ends here after one pass.
        if (files.size - 1 == pos) {
            return
        }
        // Each top-level entry adds one frame. A folder adds a nested chain of hideAudioFiles
        // frames, which unwinds before the next top-level entry starts.
        hideAudioFilesOrFolder(activity, files, files[pos + 1], oldDbHelper,vaultDatabase)
    }

    /**
     * Same steps as hideRecycledFiles, for DocList into docHideDir, with contentType 4 in the vault
     * record.
     */
    fun hideDocumentFiles(con: Activity, DocList: Array<File>, docPosition : File, docHideDir: File, myDb: DatabaseHelper, vaultDatabase: VaultDatabase?) {
        var pos = 0
        for (c in DocList.indices) {
            if (DocList[c].absolutePath == docPosition.absolutePath) {
                pos = c
                break
            }
        }
        val photo = docPosition.absolutePath
        var hideDoc: File? = null
        try {
            // The Activity is passed to moveFile as its context. A thrown IOException is printed,
            // and only the recursion step still runs for this entry.
            hideDoc = MediaDeleteHelper.moveFile(con, File(photo), docHideDir)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val random = Random()
        val sb = StringBuilder()
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890abcdefghijklmnopqrstuvwxyz"
        while (sb.length < 35) {
            val index = (random.nextFloat() * chars.length).toInt()
            sb.append(chars[index])
        }
        val saltStr = sb.toString()
        // After a failed move the moved file is null, and neither the rename nor the record runs.
        val rename = File("${hideDoc?.parentFile?.absolutePath}/$saltStr")

        if (hideDoc != null && hideDoc.renameTo(rename)) {
            var oldPath = ""
            var oldName = ""

            for (it in myDb.getHiddenItems()) {
                // The lookup uses the source file's name before the move, not the random name it
                // was just given.
                if (it.name.isSameName(File(photo).getName(), false)) {
                    oldPath = it.path!!
                    oldName = it.name!!
                    break
                }
            }

            if (oldPath != "") {
                val modelMedia = ModelMedia()
                modelMedia.contentType = 4
                modelMedia.isDirectory = 2
                if (File(oldPath)?.parentFile?.absolutePath == null) {
                    modelMedia.oldPath = ""
                } else {
                    modelMedia.oldPath = File(oldPath).parentFile?.absolutePath
                }
                modelMedia.oldFileName = oldName
                modelMedia.newPath = docHideDir.absolutePath
                modelMedia.newFileName = saltStr
                // Records for folder contents carry the source folder's name. Records written
                // through the single-file branch of hideDocumentFilesOrFolder carry none.
                modelMedia.childFolderShowName = docPosition.parentFile!!.name
                modelMedia.childFolderEncryptName = docHideDir.name
                vaultDatabase?.insertMedia(modelMedia)
            }

        }

        if (DocList.size - 1 != pos) {
            // Recursion continues until pos reaches the last index of DocList, one frame per
            // remaining entry.
            hideDocumentFiles(con, DocList, DocList[pos + 1], docHideDir, myDb,vaultDatabase)
        }
    }
    /**
     * Same steps as hideAudioFilesOrFolder, except that single files go into FileUtils.documentFolder.
     * Folder contents go into a new subfolder of FileUtils.recycleBinFolder through
     * hideDocumentFiles.
     */
    fun hideDocumentFilesOrFolder(activity: Activity, files: Array<File>, singleFileOrFolder: File, oldDbHelper: DatabaseHelper, vaultDatabase: VaultDatabase?) {
        var pos = 0
        for (c in files.indices) {
            if (files[c].absolutePath == singleFileOrFolder.absolutePath) {
                pos = c
                break
            }
        }
        val video = singleFileOrFolder.absolutePath
        if (File(video).isFile) {
            var moveFile: File? = null
            try {
                // Single documents go to FileUtils.documentFolder. When it is null, the move is
                // skipped and nothing is recorded for that file.
                val tempFileF = FileUtils.documentFolder
                if (tempFileF != null) {
                    moveFile = MediaDeleteHelper.moveFile(activity, File(video), tempFileF)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val random = Random()
            val sb = StringBuilder()
            val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890abcdefghijklmnopqrstuvwxyz"
            while (sb.length < 35) {
                val index = (random.nextFloat() * chars.length).toInt()
                sb.append(chars[index])
            }
            val saltStr = sb.toString()
            val file2 = File("${moveFile?.parentFile?.absolutePath}/$saltStr")
            if (moveFile != null && moveFile.renameTo(file2)) {
                var old_path = ""
                var old_name = ""
                for (m in oldDbHelper.getHiddenItems()) {
                    if (m.name.isSameName(File(video).getName(), false)) {
                        old_path = m.path!!
                        old_name = m.name!!
                        break
                    }
                }
                if (old_path != "") {
                    val modelMedia = ModelMedia()
                    // This is the same contentType 4 that hideDocumentFiles writes for folder
                    // contents.
                    modelMedia.contentType = 4
                    modelMedia.isDirectory = 2
                    if (File(old_path)?.parentFile?.absolutePath == null) {
                        modelMedia.oldPath = ""
                    } else {
                        modelMedia.oldPath = File(old_path).parentFile?.absolutePath
                    }
                    modelMedia.oldFileName = old_name
                    // newPath is the documentFolder path, which matches where the file was moved
                    // only because the rename keeps the moved file's parent directory.
                    modelMedia.newPath = FileUtils.documentFolder!!.absolutePath
                    modelMedia.newFileName = saltStr
                    vaultDatabase?.insertMedia(modelMedia)
                }
            }
        } else {
            val ar = File(video).listFiles()
            if (!ar.isNullOrEmpty()) {
                val random = Random()
                val sb = StringBuilder()
                val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890abcdefghijklmnopqrstuvwxyz"
                while (sb.length < 30) {
                    val index = (random.nextFloat() * chars.length).toInt()
                    sb.append(chars[index])
                }
                val saltStr = sb.toString()
                val folder = File(FileUtils.recycleBinFolder?.absolutePath + "/" + saltStr)
                if (!folder.exists()) {
                    folder.mkdir()
                }
                // Each child record gets the random folder as newPath and that folder's random
                // name as childFolderEncryptName.
                hideDocumentFiles(activity, ar, ar[0], folder, oldDbHelper,vaultDatabase)
            }
        }
        if (files.size - 1 == pos) {
            return
        }
        // Same end-of-list rule as the other FilesOrFolder methods: files must hold at least one
        // entry, because an empty array reaches files[1].
        hideDocumentFilesOrFolder(activity, files, files[pos + 1], oldDbHelper,vaultDatabase)
    }
    /**
     * Same steps as hideRecycledFiles, for photoList into photoHideDir, with contentType 2 in the
     * vault record.
     */
    fun hideImageFiles(con: Activity, photoList: Array<File>, photoPosition : File, photoHideDir: File, myDb: DatabaseHelper, vaultDatabase: VaultDatabase?) {
        var pos = 0
        for (c in photoList.indices) {
            if (photoList[c].absolutePath == photoPosition.absolutePath) {
                pos = c
                break
            }
        }
        val photo = photoPosition.absolutePath
        var hidePhoto: File? = null
        try {
            // After a caught IOException, hidePhoto stays null. The && check below then stops
            // before renameTo is called.
            hidePhoto = MediaDeleteHelper.moveFile(con, File(photo), photoHideDir)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val random = Random()
        val sb = StringBuilder()
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890abcdefghijklmnopqrstuvwxyz"
        while (sb.length < 35) {
            val index = (random.nextFloat() * chars.length).toInt()
            sb.append(chars[index])
        }
        val saltStr = sb.toString()
        val rename = File("${hidePhoto?.parentFile?.absolutePath}/$saltStr")

        if (hidePhoto != null && hidePhoto.renameTo(rename)) {
            var oldPath = ""
            var oldName = ""

            for (it in myDb.getHiddenItems()) {
                if (it.name.isSameName(File(photo).getName(), false)) {
                    oldPath = it.path!!
                    oldName = it.name!!
                    break
                }
            }

            if (oldPath != "") {
                val modelMedia = ModelMedia()
                // hideImageFilesOrFolder writes the same contentType 2 for single images, so
                // single images and images from folders share one value.
                modelMedia.contentType = 2
                modelMedia.isDirectory = 2
                if (File(oldPath)?.parentFile?.absolutePath == null) {
                    modelMedia.oldPath = ""
                } else {
                    modelMedia.oldPath = File(oldPath).parentFile?.absolutePath
                }
                modelMedia.oldFileName = oldName
                modelMedia.newPath = photoHideDir.absolutePath
                modelMedia.newFileName = saltStr
                // For images picked inside a folder, this is that folder's name; the random hide
                // folder's name goes into childFolderEncryptName.
                modelMedia.childFolderShowName = photoPosition.parentFile!!.name
                modelMedia.childFolderEncryptName = photoHideDir.name
                vaultDatabase?.insertMedia(modelMedia)
            }

        }

        if (photoList.size - 1 != pos) {
            hideImageFiles(con, photoList, photoList[pos + 1], photoHideDir, myDb,vaultDatabase)
        }
    }
    /**
     * Same steps as hideAudioFilesOrFolder, using FileUtils.photoFolder for both single files and
     * folder contents, and hideImageFiles for the children.
     */
    fun hideImageFilesOrFolder(activity: Activity, files: Array<File>, singleFileOrFolder: File, oldDbHelper: DatabaseHelper, vaultDatabase: VaultDatabase?) {
        var pos = 0
        for (c in files.indices) {
            if (files[c].absolutePath == singleFileOrFolder.absolutePath) {
                pos = c
                break
            }
        }
        val video = singleFileOrFolder.absolutePath
        if (File(video).isFile) {
            var moveFile: File? = null
            try {
                // Single images go straight into FileUtils.photoFolder. A null folder skips the
                // move.
                val tempFileF = FileUtils.photoFolder
                if (tempFileF != null) {
                    moveFile = MediaDeleteHelper.moveFile(activity, File(video), tempFileF)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val random = Random()
            val sb = StringBuilder()
            val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890abcdefghijklmnopqrstuvwxyz"
            while (sb.length < 35) {
                val index = (random.nextFloat() * chars.length).toInt()
                sb.append(chars[index])
            }
            val saltStr = sb.toString()
            val file2 = File("${moveFile?.parentFile?.absolutePath}/$saltStr")
            if (moveFile != null && moveFile.renameTo(file2)) {
                var old_path = ""
                var old_name = ""
                for (m in oldDbHelper.getHiddenItems()) {
                    if (m.name.isSameName(File(video).getName(), false)) {
                        old_path = m.path!!
                        old_name = m.name!!
                        break
                    }
                }
                if (old_path != "") {
                    val modelMedia = ModelMedia()
                    modelMedia.contentType = 2
                    modelMedia.isDirectory = 2
                    modelMedia.oldPath = ""
                    modelMedia.oldPath = File(old_path).parentFile?.absolutePath
                    modelMedia.oldFileName = old_name
                    // The record points at photoFolder, the directory moveFile was given, joined
                    // later with newFileName to find the file.
                    modelMedia.newPath = FileUtils.photoFolder!!.absolutePath
                    modelMedia.newFileName= saltStr
                    vaultDatabase?.insertMedia(modelMedia)
                }
            }
        } else {
            val files1 = File(video).listFiles()
            if (!files1.isNullOrEmpty()) {
                val random = Random()
                val sb = StringBuilder()
                val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890abcdefghijklmnopqrstuvwxyz"
                while (sb.length < 30) {
                    val index = (random.nextFloat() * chars.length).toInt()
                    sb.append(chars[index])
                }
                val saltStr = sb.toString()
                // Folder contents also go under photoFolder, in a random 30-character subfolder,
                // so single images and folder images share one root.
                val folder = File(FileUtils.photoFolder?.absolutePath + "/" + saltStr)
                if (!folder.exists()) {
                    folder.mkdir()
                }
                // hideImageFiles receives the new folder as photoHideDir, and that folder's name
                // becomes childFolderEncryptName in each child's record.
                hideImageFiles(activity, files1, files1[0], folder, oldDbHelper,vaultDatabase)
            }
        }
        if (files.size - 1 == pos) {
            return
        }
        hideImageFilesOrFolder(activity, files, files[pos + 1], oldDbHelper,vaultDatabase)
    }
    /**
     * Same steps as hideAudioFilesOrFolder, using FileUtils.recycleBinFolder for both single files
     * and folder contents, and hideRecycledFiles for the children.
     */
    fun hideRecycledFilesOrFolder(activity: Activity, files: Array<File>, singleFileOrFolder: File, oldDbHelper: DatabaseHelper, vaultDatabase: VaultDatabase?) {
        var pos = 0
        for (c in files.indices) {
            if (files[c].absolutePath == singleFileOrFolder.absolutePath) {
                pos = c
                break
            }
        }
        val video = singleFileOrFolder.absolutePath
        if (File(video).isFile) {
            var moveFile: File? = null
            try {
                // Single files go directly into recycleBinFolder, the same root that holds the
                // random subfolders created in the else branch.
                val tempFileF = FileUtils.recycleBinFolder
                if (tempFileF != null) {
                    moveFile = MediaDeleteHelper.moveFile(activity, File(video), tempFileF)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val random = Random()
            val sb = StringBuilder()
            val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890abcdefghijklmnopqrstuvwxyz"
            while (sb.length < 35) {
                val index = (random.nextFloat() * chars.length).toInt()
                sb.append(chars[index])
            }
            val saltStr = sb.toString()
            val file2 = File("${moveFile?.parentFile?.absolutePath}/$saltStr")
            if (moveFile != null && moveFile.renameTo(file2)) {
                var old_path = ""
                var old_name = ""
                for (m in oldDbHelper.getHiddenItems()) {
                    if (m.name.isSameName(File(video).getName(), false)) {
                        old_path = m.path!!
                        old_name = m.name!!
                        break
                    }
                }
                if (old_path != "") {
                    val modelMedia = ModelMedia()
                    // contentType 5 is also what hideRecycledFiles writes for folder contents.
                    modelMedia.contentType = 5
                    modelMedia.isDirectory = 2

                    if (File(old_path)?.parentFile?.absolutePath == null) {
                        modelMedia.oldPath = ""
                    } else {
                        modelMedia.oldPath = File(old_path).parentFile?.absolutePath
                    }
                    modelMedia.oldFileName = old_name
                    modelMedia.newPath = FileUtils.recycleBinFolder!!.absolutePath
                    modelMedia.newFileName = saltStr
                    vaultDatabase?.insertMedia(modelMedia)
                }
            }
        } else {
            val ar = File(video).listFiles()
            if (!ar.isNullOrEmpty()) {
                val random = Random()
                val sb = StringBuilder()
                val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890abcdefghijklmnopqrstuvwxyz"
                while (sb.length < 30) {
                    val index = (random.nextFloat() * chars.length).toInt()
                    sb.append(chars[index])
                }
                val saltStr = sb.toString()
                val folder = File(FileUtils.recycleBinFolder?.absolutePath + "/" + saltStr)
                if (!folder.exists()) {
                    folder.mkdir()
                }
                // hideRecycledFiles takes childFolderShowName from each child's parent, which here
                // is always the folder the user picked.
                hideRecycledFiles(activity, ar, ar[0], folder, oldDbHelper,vaultDatabase)
            }
        }
        if (files.size - 1 == pos) {
            return
        }
        hideRecycledFilesOrFolder(activity, files, files[pos + 1], oldDbHelper,vaultDatabase)
    }

    /**
     * Same steps as hideRecycledFiles, for VideoList into videoHideDir, with contentType 1 in the
     * vault record.
     */
    fun hideVideoFiles(con: Activity, VideoList: Array<File>, videoPosition : File, videoHideDir: File, myDb: DatabaseHelper, vaultDatabase: VaultDatabase?) {
        var pos = 0
        for (c in VideoList.indices) {
            if (VideoList[c].absolutePath == videoPosition.absolutePath) {
                pos = c
                break
            }
        }
        val video = videoPosition.absolutePath
        var hideVideo: File? = null
        try {
            // An IOException from the move is printed, and hideVideo stays null for the checks
            // below.
            hideVideo = MediaDeleteHelper.moveFile(con, File(video), videoHideDir)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val random = Random()
        val sb = StringBuilder()
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890abcdefghijklmnopqrstuvwxyz"
        while (sb.length < 35) {
            val index = (random.nextFloat() * chars.length).toInt()
            sb.append(chars[index])
        }
        val saltStr = sb.toString()
        val rename = File("${hideVideo?.parentFile?.absolutePath}/$saltStr")

        if (hideVideo != null && hideVideo.renameTo(rename)) {
            var oldPath = ""
            var oldName = ""

            for (it in myDb.getHiddenItems()) {
                if (it.name.isSameName(File(video).getName(), false)) {
                    oldPath = it.path!!
                    oldName = it.name!!
                    break
                }
            }

            if (oldPath != "") {
                val modelMedia = ModelMedia()
                modelMedia.contentType = 1
                modelMedia.isDirectory = 2
                // Here parentFile is followed by !!. An old path without a directory part, such as
                // "clip.mp4", throws NullPointerException instead of storing "" as the other
                // per-file methods do.
                modelMedia.oldPath = File(oldPath).parentFile!!.absolutePath
                modelMedia.oldFileName = oldName
                modelMedia.newPath = videoHideDir.absolutePath
                modelMedia.newFileName = saltStr
                // This reads the same parent name as parentFile!!.name in the other methods, so it
                // throws when videoPosition has no parent directory.
                modelMedia.childFolderShowName = videoPosition.getParentFile()!!.getName()
                modelMedia.childFolderEncryptName = videoHideDir.name
                vaultDatabase?.insertMedia(modelMedia)
            }
        }

        if (VideoList.size - 1 != pos) {
            // The walk goes one frame deeper per entry until pos is the last index of VideoList.
            hideVideoFiles(con, VideoList, VideoList[pos + 1], videoHideDir, myDb,vaultDatabase)
        }
    }
    /**
     * Same steps as hideAudioFilesOrFolder, using FileUtils.videoFolder for both single files and
     * folder contents, and hideVideoFiles for the children.
     */
    fun hideVideoFilesOrFolder(activity: Activity, files: Array<File>, singleFileOrFolder: File, oldDbHelper: DatabaseHelper, vaultDatabase: VaultDatabase?) {

        var pos = 0
        for (c in files.indices) {
            if (files[c].absolutePath == singleFileOrFolder.absolutePath) {
                pos = c
                break
            }
        }
        val video = singleFileOrFolder.absolutePath
        if (File(video).isFile) {
            var moveFile: File? = null
            try {
                // Single videos go straight into FileUtils.videoFolder. If it is null, moveFile
                // stays null and the rename and record are skipped.
                val tempFileF = FileUtils.videoFolder
                if (tempFileF != null) {
                    moveFile = MediaDeleteHelper.moveFile(activity, File(video), tempFileF)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val random = Random()
            val sb = StringBuilder()
            val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890abcdefghijklmnopqrstuvwxyz"
            while (sb.length < 35) {
                val index = (random.nextFloat() * chars.length).toInt()
                sb.append(chars[index])
            }
            val saltStr = sb.toString()
            val file2 = File("${moveFile?.parentFile?.absolutePath}/$saltStr")
            if (moveFile != null && moveFile.renameTo(file2)) {
                var old_path = ""
                var old_name = ""
                for (m in oldDbHelper.getHiddenItems()) {
                    // This uses the same exact, case-counted name match on the hidden items; the
                    // first match wins.
                    if (m.name.isSameName(File(video).getName(), false)) {
                        old_path = m.path!!
                        old_name = m.name!!
                        break
                    }
                }

                val modelMedia = ModelMedia()
                modelMedia.contentType = 1
                modelMedia.isDirectory = 2
                modelMedia.oldPath = File(old_path)?.parentFile?.absolutePath
                modelMedia.oldFileName = old_name
                modelMedia.newPath = FileUtils.videoFolder?.absolutePath
                modelMedia.newFileName = saltStr
                vaultDatabase?.insertMedia(modelMedia)

            }
        } else {
            // listFiles guarantees no order, so children are moved and recorded in whatever order
            // the file system returns.
            val files1 = File(video).listFiles()
            if (!files1.isNullOrEmpty()) {
                val random = Random()
                val sb = StringBuilder()
                val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890abcdefghijklmnopqrstuvwxyz"
                while (sb.length < 30) {
                    val index = (random.nextFloat() * chars.length).toInt()
                    sb.append(chars[index])
                }
                val saltStr = sb.toString()
                // The random folder is created under videoFolder, which must already exist for
                // mkdir to succeed.
                val folder = File(FileUtils.videoFolder?.absolutePath + "/" + saltStr)
                if (!folder.exists()) {
                    folder.mkdir()
                }
                hideVideoFiles(activity, files1, files1[0], folder, oldDbHelper,vaultDatabase)
            }
        }

        if (files.size - 1 == pos) {
            return
        }
        // Every top-level entry is handled, whether it is a file, a folder or a missing path,
        // before the walk returns.
        hideVideoFilesOrFolder(activity, files, files[pos + 1], oldDbHelper,vaultDatabase)
    }

    /**
     * Removes vault records whose hidden file is missing, checking only the records that
     * dbHelper.filesWithoutDuration returns. It sets IS_DB_CHECK to true when the pass ends
     * without a failed delete. The file checked is newPath joined to newFileName with "/". Example
     * with three records, where the second file is gone and deleteFile returns false: the first
     * record is kept, the delete for the second fails, and the method returns without setting
     * IS_DB_CHECK.
     */
    fun refreshMediaDatabase(dbHelper: VaultDatabase) {
        AndroidUtils.logDebug("refresh database", "TAG")
        // The loop walks this local copy, so deleting records through dbHelper during the loop
        // cannot change the list being iterated.
        val itemList  = ArrayList<ModelMedia>()
        itemList.addAll(dbHelper.filesWithoutDuration)
        if (itemList.isNotEmpty()) {
            // drop records whose hidden file is gone; stop at the first failed delete
            for (file in itemList) {
                if (!File(file.newPath + "/" + file.newFileName).exists()) {
                    // deleteFile takes the record's contentType as well as its id. A true result
                    // moves on to the next record.
                    if (dbHelper.deleteFile(file.contentType, file.id)) {
                        continue
                    }
                } else {
                    continue
                }
                // This is reached only after a failed delete. Returning here skips setBooleanPref,
                // so this call leaves IS_DB_CHECK unchanged, and later records are not checked.
                return
            }
            // Each record was either present on disk or deleted successfully.
            setBooleanPref("IS_DB_CHECK", true)
        } else {
            // An empty list counts as a completed check, so the flag is set even though nothing
            // was examined.
            setBooleanPref("IS_DB_CHECK", true)
            return
        }
    }

}
