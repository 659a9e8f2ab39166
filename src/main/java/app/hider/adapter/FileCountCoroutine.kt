/*
 * Lists a folder and, when listing yields an array, switches to the main dispatcher to run
 * FileCountLabelUpdate with the entry count for the label view.
 */
package app.hider.adapter

import androidx.appcompat.widget.AppCompatTextView
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileCountCoroutine(
    private val folder: File,
    private val countView: AppCompatTextView,
    private val adapter: MediaAdapter
) {

    suspend fun countFiles() {
        // Failures while listing the folder are ignored
        runCatching {
            val files = folder.listFiles()
            // listFiles returns null when the path is not a readable directory, and then the label
            // is left untouched.
            if (files != null) {
                withContext(Dispatchers.Main, FileCountLabelUpdate(countView, adapter, files.size, null) as suspend CoroutineScope.() -> Any?)
            }
        }
    }
}
