package app.media.move

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.FileOutputStream

/**
 * Saves an app's icon ([data]: package name and bitmap) as images/<package>.webp in the app's
 * files, where the launcher reads it back on the next load. A failed write is ignored.
 */
@Suppress("DEPRECATION")
fun SaveAppIcon(context: Context, data: Pair<String, Bitmap>): suspend CoroutineScope.() -> Unit = {
    try {
        val dir = File(context.filesDir, "images")
        dir.mkdirs()
        FileOutputStream(File(dir, "${data.first}.webp")).use {
            data.second.compress(Bitmap.CompressFormat.WEBP, 100, it)
        }
    } catch (e: Exception) {
    }
}
