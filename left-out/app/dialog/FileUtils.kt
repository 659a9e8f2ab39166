package app.dialog

import android.os.Environment
import app.hider.callback.VaultPathSupplier
import java.io.File

object FileUtils {

    /**
     * Each base directory is resolved once, on first access, by VaultPathSupplier with its own
     * index.
     */
    val rootDir: String by lazy(VaultPathSupplier(2))
    val cacheDir: String by lazy(VaultPathSupplier(3))
    val tempDir: String by lazy(VaultPathSupplier(4))
    val backupDir: String by lazy(VaultPathSupplier(5))
    val logDir: String by lazy(VaultPathSupplier(6))
    var cacheFile: File? = null
    var tempFile: File? = null
    var exportFile: File? = null
    var backupFile: File? = null
    var thumbnailFile: File? = null
    var logFile: File? = null
    /**
     * These paths are built when the object is first loaded, from the public Pictures directory,
     * and are never recomputed.
     */
    val videosPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/.clock Lock/Videos"
    val photosPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/.clock Lock/Photos"
    val audiosPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/.clock Lock/Audios"
    val documentPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/.clock Lock/Document"
    val recycleBinPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/.clock Lock/Recyclebin"

    /**
     * Returns false when the path does not exist. Children are deleted depth-first. After the
     * first child that fails, the remaining children are skipped and the directory itself is not
     * deleted.
     */
    fun deleteRecursively(path: File): Boolean {
        if (path.exists()) {
            if (path.isDirectory.not()) {
                path.delete()
            }
            var isSuccess = true
            path.listFiles()?.forEach {
                if (isSuccess) isSuccess = isSuccess && deleteRecursively(it)
            }
            isSuccess = isSuccess && path.delete()
            return isSuccess
        }
        return false
    }

    fun getRootPath(): String {
        return rootDir
    }


}
