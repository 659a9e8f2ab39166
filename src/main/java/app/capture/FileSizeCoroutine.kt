/*
 * Has the same body as FilePathCoroutine, so for the same path both return whatever
 * VideoDurationLoader yields on Dispatchers.IO.
 */
package app.capture

import app.dialog.VideoDurationLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FileSizeCoroutine(path: String): Long {
    @Suppress("UNCHECKED_CAST")
    return withContext(Dispatchers.IO, VideoDurationLoader(path, null) as suspend CoroutineScope.() -> Long)
}
