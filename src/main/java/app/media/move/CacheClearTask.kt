/*
 * Empties the app cache directory: top-level files are deleted, and each subdirectory except
 * "images" is removed bottom-up, its contents before the folder itself.
 */
package app.media.move

import android.content.Context
import java.io.File

class CacheClearTask(private val context: Context) {

    suspend fun run() {
        context.cacheDir?.listFiles()?.forEach { file ->
            when {
                file.isFile -> file.delete()
                file.isDirectory && file.name != "images" -> {
                    file.walkBottomUp().forEach { it.delete() }
                }
            }
        }
    }
}
