/*
 * Handles a tap on the media browse screen in one of two ways, chosen by mode. With mode 0 it
 * walks the fragment's allItems and keeps the selected entries of the model type that matches
 * mediaKind. It then sends their paths, plus durations for every kind except photos, to hideFiles,
 * or shows a toast when nothing qualifies. Any other mode starts a picker. Audio and documents go
 * through pickFileLauncher with a MIME-type array, while photos and videos launch a chooser around
 * an ACTION_PICK intent through pickFolderLauncher.
 */
package app.capture

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelClass

/**
 * mode=0 hides the selected items; any other mode opens a picker to add items.
 * The media kind is 1 for videos, 2 for photos, 3 for audio and 4 for documents.
 */
class MediaClickListener(private val fragment: MediaBrowseFragment, private val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // For videos, audio and documents these lists are filled in step, one duration per
                // path. For photos durations stays empty, so the two lists differ in length.
                val paths = ArrayList<String>()
                val durations = ArrayList<Long>()

                // filteredList is only tested for emptiness, while the selection itself is read
                // from allItems. An empty filteredList gives the generic error toast, not the
                // select prompt.
                if (fragment.filteredList.isNotEmpty()) {
                    val itemsList = fragment.allItems
                    val count = itemsList.size

                    // A mediaKind outside 1 to 4 matches no branch, leaves paths empty and ends in
                    // the please-select toast.
                    when (fragment.mediaKind) {
                        2 -> {
                            // photos carry no duration
                            for (i in 0 until count) {
                                val item = itemsList[i]
                                if (item is ModelClass.ModelImage && item.isSelected) {
                                    // A selected item with a null dataPath is skipped without
                                    // notice.
                                    item.dataPath?.let {
                                        paths.add(it)
                                    }
                                }
                            }
                        }

                        1 -> {
                            for (i in 0 until count) {
                                val item = itemsList[i]
                                if (item is ModelClass.ModelVideo && item.isSelected) {
                                    item.dataPath?.let {
                                        paths.add(it)
                                        // The !! throws a NullPointerException if a selected video
                                        // has a path but a null duration.
                                        durations.add(item.duration!!)
                                    }
                                }
                            }
                        }

                        3 -> {
                            for (i in 0 until count) {
                                val item = itemsList[i]
                                if (item is ModelClass.ModelAudio && item.isSelected) {
                                    item.dataPath?.let {
                                        paths.add(it)
                                        durations.add(item.duration!!)
                                    }
                                }
                            }
                        }

                        4 -> {
                            for (i in 0 until count) {
                                val item = itemsList[i]
                                if (item is ModelClass.ModelDocument && item.isSelected) {
                                    item.dataPath?.let {
                                        paths.add(it)
                                        durations.add(item.duration!!)
                                    }
                                }
                            }
                        }
                    }

                    // For example, three selected videos where one has a null dataPath give paths
                    // and durations of size two each, so hideFiles receives two entries.
                    if (paths.isNotEmpty()) {
                        fragment.hideFiles(paths, durations)
                    } else {
                        // When the fragment has no host activity, no toast is shown.
                        fragment.activity?.let {
                            AndroidUtils.showToastOnUi(it, fragment.getString(R.string.please_select_item), true)
                        }
                    }
                } else {
                    fragment.activity?.let {
                        AndroidUtils.showToastOnUi(it, fragment.getString(R.string.something_went_wrong), false)
                    }
                }
            }

            else -> {
                // This is read up front, but only the photo and video branches use it.
                val pickFolder = fragment.pickFolderLauncher

                when (fragment.mediaKind) {
                    3 -> {
                        try {
                            // The array lists the accepted MIME types. The launch throws
                            // ActivityNotFoundException when no app can handle it, and that is
                            // caught below.
                            fragment.pickFileLauncher.launch(arrayOf("audio/*"))
                        } catch (anf: ActivityNotFoundException) {
                            // requireActivity() is reached only after this null check.
                            if (fragment.activity != null) {
                                AndroidUtils.showToastOnUi(
                                    fragment.requireActivity(),
                                    fragment.getString(R.string.file_picker_is_not_available_on_this_device),
                                    false
                                )
                            }
                        }
                    }

                    2 -> {
                        // The chooser title is select_media formatted with the photos label.
                        val intent = Intent("android.intent.action.PICK").setType("image/*")
                        pickFolder.launch(
                            Intent.createChooser(
                                intent,
                                fragment.getString(R.string.select_media, fragment.getString(R.string.photos))
                            )
                        )
                    }

                    4 -> {
                        try {
                            fragment.pickFileLauncher.launch(arrayOf("*/*"))
                        } catch (anf: ActivityNotFoundException) {
                            if (fragment.activity != null) {
                                AndroidUtils.showToastOnUi(
                                    fragment.requireActivity(),
                                    fragment.getString(R.string.file_picker_is_not_available_on_this_device),
                                    false
                                )
                            }
                        }
                    }

                    1 -> {
                        val intent = Intent("android.intent.action.PICK").setType("video/*")
                        pickFolder.launch(
                            Intent.createChooser(
                                intent,
                                fragment.getString(R.string.select_media, fragment.getString(R.string.videos))
                            )
                        )
                    }
                }
            }
        }
    }
}
