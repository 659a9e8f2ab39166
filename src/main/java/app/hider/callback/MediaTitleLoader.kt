/*
 * Loads media for BrowseMediaActivity and then rebuilds its title list. MediaLoader runs in a
 * child async task that is awaited. BrowseMediaLoadTask then runs on the main dispatcher. On
 * Android 10 and later, a live activity gets an "All" title plus each selected item's display
 * name. BrowseMediaLoader runs last, on main.
 */
package app.hider.callback

import android.os.Build
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.ui.activity.BrowseMediaActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadMediaTitles(activity: BrowseMediaActivity, mediaType: Int) {
    val imageTask = listOf(
        async { MediaLoader(activity, mediaType).load() }
    )
    imageTask.awaitAll()
    withContext(Dispatchers.Main, BrowseMediaLoadTask(activity, null) as suspend CoroutineScope.() -> Unit)
    // The title edits run in the caller's context, not inside withContext.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AndroidUtils.isActivityAlive(activity)) {
        activity.mediaItems.add(
            "${activity.getString(R.string.all_)}${
                when (mediaType) {
                    1 -> activity.getString(R.string.videos)
                    2 -> activity.getString(R.string.photos)
                    3 -> activity.getString(R.string.audio)
                    4 -> activity.getString(R.string.documents)
                    else -> { "" }
                }
            }"
        )
        // With nothing selected the list is cleared, which also drops the "All" title just added.
        if (activity.selectedItems.isNotEmpty()) {
            activity.selectedItems.forEach {
                when (it) {
                    is ModelClass.ModelImage -> it.displayName?.let { name -> activity.addUniqueTitle(name) }
                    is ModelClass.ModelVideo -> it.displayName?.let { name -> activity.addUniqueTitle(name) }
                    is ModelClass.ModelAudio -> it.displayName?.let { name -> activity.addUniqueTitle(name) }
                    is ModelClass.ModelDocument -> it.displayName?.let { name -> activity.addUniqueTitle(name) }
                }
            }
        } else {
            activity.mediaItems.clear()
        }
    }
    withContext(Dispatchers.Main) {
        BrowseMediaLoader(activity).load()
    }
}

/**
 * Skips empty names and duplicates, so each title appears at most once.
 */
private fun BrowseMediaActivity.addUniqueTitle(displayName: String) {
    if (displayName.isNotEmpty()) {
        if (!this.mediaItems.contains(displayName)) {
            this.mediaItems.add(displayName)
        }
    }
}
