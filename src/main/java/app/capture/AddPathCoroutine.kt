/*
 * Awaits FilePathCoroutine's Long for one path, then passes single-item path and duration lists to
 * the fragment's hideFiles.
 */
package app.capture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun AddPathCoroutine(scope: CoroutineScope, fragment: MediaBrowseFragment, path: String) {
    val duration = scope.async {
        FilePathCoroutine(path)
    }.await()
    fragment.hideFiles(ArrayList<String>().apply { add(path) }, ArrayList<Long>().apply { add(duration) })
}
