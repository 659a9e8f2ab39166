/*
 * Sets the MediaActivity toolbar title and the secondary floating button's label and icon for its
 * mediaType, then runs FolderDialogTitleJob on the main dispatcher. Photos and videos get a
 * gallery label, while audio and documents get a file-manager label.
 */
package app.hider.callback

import android.os.Handler
import android.os.Looper
import androidx.appcompat.widget.AppCompatTextView
import app.binding.ToolbarPagerBinding
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.MediaActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Updates the title and the add button in the [MediaActivity] */
internal class MediaTitleUpdater (private val activity: MediaActivity, private val binding: ToolbarPagerBinding) {
    /** Sets the title and add button for the media type, then continues on the main thread */
    suspend fun update() {
        val activity = activity
        val type = activity.mediaType
        val binding = binding
        // Types 1 to 4 each set a title, label and icon; for example, type 3 shows the audio title
        // and a file-manager label built from that same word.
        when (type) {
            1 -> {
                (binding.headerBinding.title as AppCompatTextView).text = activity.getString(R.string.videos)
                val fab = binding.fabSecondary
                fab.setTitle(activity.getString(R.string.add_media_from_gallery, activity.getString(R.string.videos)))
                fab.setIcon(R.drawable.ic_video)
            }
            2 -> {
                (binding.headerBinding.title as AppCompatTextView).text = activity.getString(R.string.photos)
                val fab = binding.fabSecondary
                fab.setTitle(activity.getString(R.string.add_media_from_gallery, activity.getString(R.string.photos)))
                fab.setIcon(R.drawable.ic_photo)
            }
            3 -> {
                (binding.headerBinding.title as AppCompatTextView).text = activity.getString(R.string.audio)
                val fab = binding.fabSecondary
                fab.setTitle(activity.getString(R.string.add_media_from_file_manager, activity.getString(R.string.audio)))
                fab.setIcon(R.drawable.ic_audio_outline)
            }
            4 -> {
                (binding.headerBinding.title as AppCompatTextView).text = activity.getString(R.string.documents)
                val fab = binding.fabSecondary
                fab.setTitle(activity.getString(R.string.add_media_from_file_manager, activity.getString(R.string.documents)))
                fab.setIcon(R.drawable.ic_docs)
            }
            else -> {
                // An unknown type leaves the views unchanged and schedules MediaActionRunnable
                // with kind 3 on the main looper 2000 ms later.
                Handler(Looper.getMainLooper())
                    .postDelayed(MediaActionRunnable(activity, 3), 2000)
            }
        }
        // This switch to the main dispatcher happens for every type, including the delayed case
        // above.
        withContext(Dispatchers.Main, FolderDialogTitleJob(null, activity, binding) as suspend CoroutineScope.() -> Unit)
    }

}
