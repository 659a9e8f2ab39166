package app.capture

import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.R
import app.media.move.MediaDeleteHelper

/**
 * Empty paths moves nothing and shows "no media selected". Otherwise paths and durations go to
 * MediaDeleteHelper.moveFiles.
 */
suspend fun SendSelectedCoroutine(paths: ArrayList<String>, fragment: MediaBrowseFragment, durations: ArrayList<Long>) {
    if (paths.isNotEmpty()) {
        // A selectable fragment (a vault folder's picker) also passes true and its folder's names:
        // label holds the name on disk, tagName the name shown. Otherwise the shorter call is used.
        if (fragment.selectable) {
            // Skipped when detached, since requireActivity throws without an activity.
            if (fragment.activity != null) {
                MediaDeleteHelper.moveFiles(
                    fragment.requireActivity(),
                    paths,
                    durations,
                    fragment.mediaKind,
                    fragment.adapter,
                    true,
                    fragment.label,
                    fragment.tagName,
                )
            }
        } else {
            if (fragment.activity != null) {
                MediaDeleteHelper.moveFiles(fragment.requireActivity(), paths, durations, fragment.mediaKind, fragment.adapter)
            }
        }
    } else {
        if (fragment.activity != null) {
            AndroidUtils.showMessageOnUi(fragment.requireActivity(), fragment.getString(R.string.no_media_selected))
        }
    }
}
