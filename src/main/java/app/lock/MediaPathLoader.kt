/*
 * Joins newPath and newFileName with "/", so "/x" and "a.mp4" become "/x/a.mp4", and runs
 * VideoDurationLoader on that path on the IO dispatcher.
 */
package app.lock

import app.dialog.VideoDurationLoader
import com.callanix.lock.app.hider.model.ModelMedia
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaPathLoader(private val media: ModelMedia) {

    suspend fun load(): Any? {
        val filePath = media.newPath + "/" + media.newFileName
        val dispatcher = Dispatchers.IO
        return withContext(dispatcher, VideoDurationLoader(filePath, null) as suspend CoroutineScope.() -> Any?)
    }
}
