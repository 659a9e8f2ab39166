package app.media.move

import android.app.Activity
import android.media.MediaScannerConnection
import app.hider.VaultDatabase
import app.hider.VaultDatabaseBackup
import com.callanix.lock.app.hider.interfaces.UpdateCallback
import com.callanix.lock.app.hider.model.ModelMedia
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Deletes the given media files from disk, removes their records through [listener]
 * and reports progress to the callback held in [progressRef].
 */
class MediaDeleter(
    private val mediaList: ArrayList<ModelMedia>,
    private val listener: VaultDatabase?,
    private val activity: Activity,
    private val progressRef: Ref.ObjectRef<*>,
    private val onDone: () -> Unit
) {
    /**
     * Missing files are skipped without removing their record or advancing the count. Progress is
     * reported on the main thread.
     */
    suspend fun delete() {
        // Counts deleted items for progress updates.
        val count = Ref.IntRef()

        // An empty list skips the backup and only calls onDone on the main thread.
        if (mediaList.isEmpty()) {
            withContext(Dispatchers.Main) { onDone() }
            return
        }

        val pathList = arrayListOf<String>()

        mediaList.forEach { model ->
            val file = File("${model.newPath}/${model.newFileName}")
            if (!file.exists()) return@forEach

            val deleted = file.delete()
            // The record is removed only after the file itself is gone from disk.
            if (deleted) {
                pathList.add("${model.newPath}/${model.newFileName}")
                listener?.deleteFile(model.contentType, model.id)

                withContext(Dispatchers.Main) {
                    (progressRef.element as UpdateCallback?)?.onUpdate(++count.element)
                }
            }
        }

        // Only paths that were actually deleted are passed to the media scanner.
        if (pathList.isNotEmpty()) {
            MediaScannerConnection.scanFile(
                activity,
                pathList.toTypedArray(),
                null,
                MediaScanListener(3)
            )
        }

        // The backup runs in its own scope and is not awaited.
        CoroutineScope(Dispatchers.IO).launch(block = VaultDatabaseBackup(activity, null) as suspend CoroutineScope.() -> Unit)

        // onDone runs on the main thread after all deletions.
        withContext(Dispatchers.Main) { onDone() }
    }
}
