/*
 * Reads every entry of one MediaStore collection into ModelClass objects, reverses that list and
 * appends it to the activity's selectedItems. The mode picks the collection: 1 video, 2 image, 3
 * audio, 4 files that have a MIME type. Each branch reads its cursor row by row, each row inside
 * its own try. A row that throws is logged and skipped, and later rows still load. Missing
 * optional columns fall back differently by branch: video, audio and file albums become null, the
 * image album an empty string and the image size 0.
 */
package app.hider.callback

import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.ui.activity.BrowseMediaActivity
import java.util.ArrayList

/**
 * mode picks the collection; any value outside 1 to 4 queries nothing and leaves selectedItems
 * unchanged.
 */
class MediaLoader(private val activity: BrowseMediaActivity, private val mode: Int) {

    /**
     * Returns the result of selectedItems.addAll, which is true only when at least one model was
     * built. For example, a video query in which every row throws yields an empty list and false.
     * Items are appended; nothing here removes earlier entries or duplicates.
     */
    fun load(): Boolean {
        // The body is a lambda invoked at the end, so load returns whatever the lambda's last
        // expression yields.
        val result = {
            val selectedItems = activity.selectedItems
            val list = ArrayList<ModelClass>().apply {
                when (mode) {
                    1 -> {
                        // No selection, selection arguments or sort order are given, so every
                        // video row comes back in the provider's default order.
                        val cursor = activity.contentResolver.query(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf(
                                MediaStore.Video.Media.DATA,
                                MediaStore.Video.Media.TITLE,
                                MediaStore.Video.Media.DATE_MODIFIED,
                                MediaStore.Video.Media.SIZE,
                                MediaStore.Video.Media.DATE_ADDED,
                                MediaStore.Video.Media.DURATION
                            ), null, null, null
                        )

                        // query can return null; in that case this branch ends with an empty list.
                        if (cursor != null) {
                            // The cursor starts before the first row, so the loop visits each row
                            // once and stops when moveToNext returns false. An empty result runs
                            // no iterations.
                            while (cursor.moveToNext()) {
                                // getColumnIndexOrThrow throws IllegalArgumentException for a
                                // missing column; the try confines that, and any other read error,
                                // to the current row.
                                try {
                                    add(
                                        ModelClass.ModelVideo(
                                            cursor.getString(
                                                cursor.getColumnIndexOrThrow(
                                                    MediaStore.Video.Media.DATA
                                                )
                                            ), cursor.getString(
                                                cursor.getColumnIndexOrThrow(
                                                    MediaStore.Video.Media.TITLE
                                                )
                                            ), cursor.getLong(
                                                cursor.getColumnIndexOrThrow(
                                                    MediaStore.Video.Media.DATE_MODIFIED
                                                )
                                            ), cursor.getLong(
                                                cursor.getColumnIndexOrThrow(
                                                    MediaStore.Video.Media.SIZE
                                                )
                                            ), cursor.getLong(
                                                cursor.getColumnIndexOrThrow(
                                                    MediaStore.Video.Media.DATE_ADDED
                                                )
                                            ), cursor.getLong(
                                                cursor.getColumnIndexOrThrow(
                                                    MediaStore.Video.Media.DURATION
                                                )
                                            ), cursor.getColumnNames().let {
                                                // The album is read only if the cursor's column
                                                // names include bucket_display_name. Without that
                                                // column the video gets a null album, not an
                                                // exception that would drop the row.
                                                val mutableList = it.toMutableList()
                                                val key = "bucket_display_name"
                                                when {
                                                    mutableList.contains(key) -> {
                                                        cursor.getString(
                                                            cursor.getColumnIndexOrThrow(
                                                                key
                                                            )
                                                        )
                                                    }

                                                    else -> null
                                                }
                                            }
                                        )
                                    )
                                } catch (e: Exception) {
                                    // The row's model is not added, and the loop moves on to the
                                    // next row.
                                    AndroidUtils.logInfoDefault("Skipping to add in list corrupted file")
                                }
                            }
                            // The cursor is released after the last row has been read.
                            cursor.close()
                        }
                        // Reverses the cursor order, e.g. rows A, B, C become C, B, A. With a null
                        // cursor this reverses an empty list.
                        reverse()
                    }

                    2 -> {
                        // The image projection has no duration column. ModelImage also takes album
                        // before size, unlike the argument order of ModelVideo.
                        val cursor = activity.contentResolver.query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            arrayOf(
                                MediaStore.Images.Media.DATA,
                                MediaStore.Images.Media.TITLE,
                                MediaStore.Images.Media.DATE_MODIFIED,
                                MediaStore.Images.Media.SIZE,
                                MediaStore.Images.Media.DATE_ADDED
                            ),
                            null,
                            null,
                            null
                        )
                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                try {
                                    val path = cursor.getString(
                                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                                    )
                                    val title = cursor.getString(
                                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE)
                                    )
                                    val dateModified = cursor.getLong(
                                        cursor.getColumnIndexOrThrow(
                                            MediaStore.Images.Media.DATE_MODIFIED
                                        )
                                    )
                                    // Unlike the other branches, a missing bucket_display_name
                                    // column gives an empty string, not null.
                                    val album = when {
                                        cursor.columnNames.contains("bucket_display_name") -> cursor.getString(
                                            cursor.getColumnIndexOrThrow("bucket_display_name")
                                        )

                                        else -> ""
                                    }
                                    // Size is probed the same way and falls back to 0L, so a
                                    // missing size column never drops an image row. DATA, TITLE,
                                    // DATE_MODIFIED and DATE_ADDED still throw if missing.
                                    val size = when {
                                        cursor.columnNames.contains(MediaStore.Images.Media.SIZE) -> cursor.getLong(
                                            cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)
                                        )

                                        else -> 0L
                                    }
                                    val dateAdded = cursor.getLong(
                                        cursor.getColumnIndexOrThrow(
                                            MediaStore.Images.Media.DATE_ADDED
                                        )
                                    )
                                    // The model is built only after all six values are read, so a
                                    // failure on any of them skips the row without adding a
                                    // partial model.
                                    add(
                                        ModelClass.ModelImage(
                                            path, title, dateModified, album, size, dateAdded
                                        )
                                    )
                                } catch (e: Exception) {
                                    AndroidUtils.logInfoDefault("Skipping to add in list corrupted file")
                                }
                            }
                            cursor.close()
                        }
                        reverse()
                    }

                    3 -> {
                        // The audio projection has no size column. ModelAudio takes dateAdded and
                        // duration before the album.
                        val cursor = activity.contentResolver.query(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            arrayOf(
                                MediaStore.Audio.Media.DATA,
                                MediaStore.Audio.Media.TITLE,
                                MediaStore.Audio.Media.DATE_MODIFIED,
                                MediaStore.Audio.Media.DATE_ADDED,
                                MediaStore.Audio.Media.DURATION
                            ),
                            null,
                            null,
                            null
                        )
                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                try {
                                    // Reads one row from c; names is the cursor's column list,
                                    // copied fresh for each row at the call below.
                                    fun addAudioDetails(
                                        c: Cursor, names: MutableList<String?>
                                    ) {
                                        val path = c.getString(
                                            c.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                                        )
                                        val title = c.getString(
                                            c.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)
                                        )
                                        val dateModified = c.getLong(
                                            c.getColumnIndexOrThrow(
                                                MediaStore.Audio.Media.DATE_MODIFIED
                                            )
                                        )
                                        val dateAdded = c.getLong(
                                            c.getColumnIndexOrThrow(
                                                MediaStore.Audio.Media.DATE_ADDED
                                            )
                                        )
                                        val duration = c.getLong(
                                            c.getColumnIndexOrThrow(
                                                MediaStore.Audio.Media.DURATION
                                            )
                                        )

                                        // Same album probe as for video: null when
                                        // bucket_display_name is not among the names.
                                        val album = names.let {
                                            val mutableList = it.toMutableList()
                                            val key = "bucket_display_name"
                                            when {
                                                mutableList.contains(key) -> c.getString(
                                                    c.getColumnIndexOrThrow(key)
                                                )

                                                else -> null
                                            }
                                        }

                                        val model = ModelClass.ModelAudio(
                                            path, title, dateModified, dateAdded, duration, album
                                        )
                                        // this@apply targets the list being built, so the model
                                        // lands in the list this branch later reverses.
                                        this@apply.add(model)
                                    }
                                    // The call sits inside the try, so an exception thrown in the
                                    // local function is caught here and the row is skipped.
                                    addAudioDetails(
                                        cursor, cursor.columnNames.toMutableList()
                                    )
                                } catch (e: Exception) {
                                    AndroidUtils.logInfoDefault("Skipping to add in list corrupted file")
                                }
                            }
                            cursor.close()
                        }

                        reverse()
                    }

                    4 -> {
                        // Builds the cursor for the Files collection. A failure to get the content
                        // URI, or external storage that is not mounted, gives a null cursor rather
                        // than an exception.
                        val queryCursor = {
                            var uri: Uri? = null

                            fun fetchUri() {
                                // An exception from getContentUri leaves uri null, which later
                                // prevents the query.
                                uri = try {
                                    MediaStore.Files.getContentUri("external")
                                } catch (e: Exception) {
                                    null
                                }
                            }
                            fetchUri()

                            val projection: Array<String?> = arrayOf(
                                MediaStore.Files.FileColumns.DATA,
                                MediaStore.Files.FileColumns.TITLE,
                                MediaStore.Files.FileColumns.DATE_MODIFIED,
                                MediaStore.Files.FileColumns.SIZE,
                                MediaStore.Files.FileColumns.DURATION,
                                MediaStore.Files.FileColumns.DATE_ADDED
                            )
                            val adjustedProjection = when {
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> projection.copyOfRange(
                                    0, projection.size
                                )

                                else -> projection
                            }

                            val cursor = when {
                                // Both conditions must hold: the storage state is MEDIA_MOUNTED
                                // and uri is non-null. Otherwise cursor is null and the branch
                                // ends with an empty list.
                                Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED && uri != null -> {
                                    // The MIME_TYPE IS NOT NULL selection keeps only rows that
                                    // have a MIME type; there are no selection arguments or sort
                                    // order.
                                    activity.contentResolver.query(
                                        uri!!, adjustedProjection, MediaStore.Files.FileColumns.MIME_TYPE + " IS NOT NULL", null, null
                                    )
                                }

                                else -> null
                            }
                            cursor
                        }

                        // The lambda runs once here; uri and fetchUri exist only inside it.
                        val cursor = queryCursor()

                        // With a null cursor the loop and close are skipped, and the empty list is
                        // still reversed below.
                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                try {
                                    // All seven values are read before the vault check, so a row
                                    // that fails to read is skipped even if its path lies in the
                                    // vault folder.
                                    val result = {
                                        val path = cursor.getString(
                                            cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                                        )
                                        val title = cursor.getString(
                                            cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE)
                                        )
                                        val lastModified = cursor.getLong(
                                            cursor.getColumnIndexOrThrow(
                                                MediaStore.Files.FileColumns.DATE_MODIFIED
                                            )
                                        )
                                        val size = cursor.getLong(
                                            cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
                                        )
                                        val dateAdded = cursor.getLong(
                                            cursor.getColumnIndexOrThrow(
                                                MediaStore.Files.FileColumns.DATE_ADDED
                                            )
                                        )
                                        val duration = cursor.getLong(
                                            cursor.getColumnIndexOrThrow(
                                                MediaStore.Files.FileColumns.DURATION
                                            )
                                        )
                                        val album = cursor.columnNames.toList().let {
                                            // Same optional album probe: null when
                                            // bucket_display_name is absent.
                                            when {
                                                it.contains("bucket_display_name") -> cursor.getString(
                                                    cursor.getColumnIndexOrThrow("bucket_display_name")
                                                )

                                                else -> null
                                            }
                                        }

                                        // Files already inside the vault folder are left out
                                        when {
                                            // The test is a case-insensitive substring match on
                                            // the full path. For example,
                                            // /storage/emulated/0/.Clock vault/a.pdf is left out,
                                            // while /storage/emulated/0/Clock Vault/a.pdf is kept
                                            // because it lacks the leading dot.
                                            path.contains(
                                                "/.clock Vault/", ignoreCase = true
                                            ) -> {}

                                            else -> add(
                                                ModelClass.ModelDocument(
                                                    path, title, lastModified, size, duration, dateAdded, album
                                                )
                                            )
                                        }
                                    }

                                    result()
                                } catch (e: Exception) {
                                    AndroidUtils.logInfoDefault("Skipping to add in list corrupted file")
                                }
                            }
                            cursor.close()
                        }

                        reverse()
                    }

                    else -> {
                        // An unknown mode reverses the new, empty list, so load returns false for
                        // it.
                        reverse()
                    }
                }
            }

            selectedItems.addAll(list)
        }

        return result()
    }
}
