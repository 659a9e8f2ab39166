/*
 * Awaits FileSizeCoroutine's Long for one path, then passes single-item path and duration lists to
 * the fragment's hideFiles method.
 */
package app.capture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun AddSingleItemCoroutine(scope: CoroutineScope, fragment: MediaBrowseFragment, path: String) {
    val duration = scope.async {
        FileSizeCoroutine(path)
    }.await()
    fragment.hideFiles(ArrayList<String>().apply { add(path) }, ArrayList<Long>().apply { add(duration) })
}
