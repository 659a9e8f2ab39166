/*
 * Holds storage locations and a recursive delete helper. Five root paths come from
 * VaultPathSupplier through lazy delegates, so each one is computed once, on first read; the Lazy
 * objects are also public fields for Java callers. The media folder File fields stay null until
 * callers assign them. The fixed media paths are built under the public Pictures directory as soon
 * as the object loads.
 */
package app.dialog

import android.os.Environment
import app.hider.callback.VaultPathSupplier
import java.io.File

object FileUtils {

    /**
     * Each supplier result is cast to String, so a non-String value fails with ClassCastException
     * on first access rather than at load.
     */
    @JvmField val lazyValue: Lazy<String> = lazy { VaultPathSupplier(2).invoke() as String }
    @JvmField val cacheDirLazy: Lazy<String> = lazy { VaultPathSupplier(3).invoke() as String }
    @JvmField val tempDirLazy: Lazy<String> = lazy { VaultPathSupplier(4).invoke() as String }
    @JvmField val backupDirLazy: Lazy<String> = lazy { VaultPathSupplier(5).invoke() as String }
    @JvmField val logDirLazy: Lazy<String> = lazy { VaultPathSupplier(6).invoke() as String }
    val rootDir: String by lazyValue
    val cacheDir: String by cacheDirLazy
    val tempDir: String by tempDirLazy
    val backupDir: String by backupDirLazy
    val logDir: String by logDirLazy
    @JvmField var photoFolder: File? = null
    @JvmField var videoFolder: File? = null
    @JvmField var audioFolder: File? = null
    @JvmField var documentFolder: File? = null
    @JvmField var recycleBinFolder: File? = null
    @JvmField var intruderFolder: File? = null
    val videosPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/.clock Lock/Videos"
    val photosPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/.clock Lock/Photos"
    val audiosPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/.clock Lock/Audios"
    val documentPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/.clock Lock/Document"
    val recycleBinPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/.clock Lock/Recyclebin"

    fun deleteRecursively(path: File): Boolean {
        if (path.exists()) {
            if (path.isDirectory.not()) {
                return path.delete()
            }
            var isSuccess = true
            path.listFiles()?.forEach {
                // Once one child fails, later children are skipped and the directory delete is
                // never tried. For example, with children a and b where a cannot be deleted, b
                // stays untouched, the directory stays, and the result is false.
                if (isSuccess) isSuccess = isSuccess && deleteRecursively(it)
            }
            isSuccess = isSuccess && path.delete()
            return isSuccess
        }
        // A path that does not exist counts as a failure.
        return false
    }

    @JvmStatic
    fun getRootPath(): String {
        return rootDir
    }


}
