/*
 * Writes a duration into the FileContentTable row whose FileContent_Id matches the media id. The
 * shared flag is cleared whenever the write cannot be attempted, and it is never set back to true.
 */
package app.lock

import android.content.ContentValues
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.services.OldDataService
import kotlin.jvm.internal.Ref

class MediaDurationUpdater(
    private val service: OldDataService,
    private val media: ModelMedia,
    private val duration: Long,
    private val flag: Ref.BooleanRef
) {

    fun update() {
        // A null database yields a null result, which also clears the flag.
        val result = service.database?.let { db ->
            val mediaId = media.id

            try {
                val writableDb = db.writableDatabase
                if (writableDb != null && writableDb.isOpen) {
                    val contentValues = ContentValues().apply {
                        put("FileContent_Duration", duration)
                    }
                    // The number of updated rows is ignored, so the result is true even when no
                    // row matches the id.
                    writableDb.update(
                        "FileContentTable",
                        contentValues,
                        "FileContent_Id = ?",
                        arrayOf(mediaId.toString())
                    )
                    // The writable database is closed after each update.
                    writableDb.close()
                    true
                } else {
                    false
                }
            } catch (e: IllegalStateException) {
                false
            }
        }

        if (result != true) {
            flag.element = false
        }
    }
}
