/*
 * Handles item taps in mode 0 and item menu clicks in any other mode for the media list in
 * ChildMediaActivity, as a two-argument function whose arguments are cast according to mode. A tap
 * either changes the multi-selection, keeping each ModelMedia's isSelected flag, the activity's
 * selectedList and the adapter in step, or opens the item. To open it, the list to browse is
 * stored in the data holder's modelMedia, and an interstitial then launches the viewer with
 * MEDIA_POSITION as an index into that list. The other mode builds a popup menu of five actions
 * for the item.
 */
package app.hider.callback

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu

import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.ui.activity.ChildMediaActivity
import com.callanix.lock.app.hider.ui.activity.ShowImageActivity
import com.callanix.lock.app.hider.ui.activity.VideoPlayerActivity

import app.menu.ItemMenuListener2
import app.dialog.DialogHelper
import app.dialog.getDataHolder
import app.dialog.getMediaType
import app.helpers.AndroidUtils
import app.media.move.MediaDeleteHelper

/**
 * mode is fixed for each instance and decides how invoke casts p1 and p2: a Boolean and an Int for
 * mode 0, and a View and an Int otherwise, so a wrong pairing throws ClassCastException.
 */
class MediaActionListener(
    private val activity: ChildMediaActivity,
    private val mode: Int,
) : (Any, Any) -> Unit {


    override fun invoke(p1: Any, p2: Any) {
        when (mode) {
            0 -> {
                // When isMediaList is true, the gesture turns selection mode on or off instead of
                // toggling or opening a single item.
                val isMediaList = p1 as (Boolean)
                val position = p2 as (Int)

                run {
                    // Positions outside filesList, including -1, are ignored, and so are rows that
                    // are not ModelMedia, since filesList can also hold other row types.
                    if (position == -1 || position >= activity.filesList.size) return@run
                    val mediaList = activity.filesList
                    val adapter = activity.mediaAdapter ?: return@run
                    if (mediaList[position] !is ModelMedia) return@run
                    val multiSelectList = activity.selectedList
                    if (isMediaList) {
                        val model = mediaList[position] as ModelMedia
                        // If selection mode is already on, the same gesture turns it off: every
                        // media row is deselected and redrawn, and selectedList is emptied.
                        if (adapter.selectionMode) {
                            adapter.selectionMode = false
                            for (i2 in 0 until mediaList.size) {
                                if (mediaList[i2] is ModelMedia) {
                                    (mediaList[i2] as ModelMedia).isSelected = false
                                    adapter.notifyItemChanged(i2)
                                }
                            }
                            multiSelectList.clear()
                            activity.refreshUi()
                            return@run
                        }
                        // Otherwise selection mode starts with the tapped item selected, and every
                        // media row is redrawn, not just the tapped one.
                        adapter.selectionMode = true
                        (mediaList[position] as ModelMedia).isSelected = true
                        activity.addSelected(mediaList[position] as ModelMedia)
                        for (i3 in 0 until mediaList.size) {
                            if (mediaList[i3] is ModelMedia) {
                                adapter.notifyItemChanged(i3)
                            }
                        }
                        activity.refreshUi()
                        return@run
                    }
                    // In selection mode a plain tap toggles one item. Adding goes through
                    // addSelected, while removal edits selectedList directly, and only the removal
                    // path calls refreshUi here.
                    if (adapter.selectionMode) {
                        val modelMedia = mediaList[position] as ModelMedia
                        modelMedia.isSelected = !(mediaList[position] as ModelMedia).isSelected
                        if ((mediaList[position] as ModelMedia).isSelected) {
                            activity.addSelected(mediaList[position] as ModelMedia)
                        } else {
                            val model2 = (mediaList[position] as ModelMedia)
                            if (multiSelectList.contains(model2)) multiSelectList.remove(model2)
                            activity.refreshUi()
                        }
                        adapter.notifyItemChanged(position)
                        return@run
                    }
                    // Outside selection mode the tap opens the item, starting from a fresh list in
                    // the data holder that the branches below either replace or fill.
                    if (getDataHolder().modelMedia != null) {
                        getDataHolder().modelMedia = null
                    }
                    getDataHolder().modelMedia = arrayListOf()
                    // mediaType picks how the item opens: 1 opens VideoPlayerActivity, 2 opens
                    // ShowImageActivity, 3 opens the audio dialog, and 4 checks the type of each
                    // file separately.
                    when (activity.mediaType) {
                        1 -> {

                            var position2 = 0
                            for (model3 in activity.filteredList) {
                                if (model3.id == (mediaList[position] as ModelMedia).id) {
                                    position2 = activity.filteredList.indexOf(model3)
                                    break
                                }
                            }
                            // The player receives all of filteredList, and the index comes from
                            // indexOf on the clicked item, which is -1 if that item is not in
                            // filteredList.
                            getDataHolder().modelMedia = activity.filteredList
                            ChildMediaActivity.launchInterstitial(
                                activity,
                                false,
                                Intent(activity, VideoPlayerActivity::class.java)
                                    .putExtra(
                                        "MEDIA_POSITION",
                                        activity.filteredList.indexOf(mediaList[position])
                                    ),
                                mediaBack = true,
                            )
                            return@run
                        }

                        2 -> {
                            // The index is found by matching id, so it stays 0 when no entry in
                            // filteredList has the clicked item's id.
                            var position3 = 0
                            for (model3 in activity.filteredList) {
                                if (model3.id == (mediaList[position] as ModelMedia).id) {
                                    position3 = activity.filteredList.indexOf(model3)

                                    break
                                }
                            }
                            getDataHolder().modelMedia = activity.filteredList
                            ChildMediaActivity.launchInterstitial(
                                activity,
                                false,
                                Intent(activity, ShowImageActivity::class.java)
                                    .putExtra("MEDIA_POSITION", position3),
                                true,
                            )
                            return@run
                        }

                        // Audio opens in a dialog on this activity, so no list is stored for it.
                        3 -> {
                            if (mediaList[position] is ModelMedia) {
                                activity.showAudioDialog(mediaList[position] as ModelMedia)
                            }
                        }

                        4 -> {
                            // Mixed content: act on the type of the clicked file
                            val modelMedia = (mediaList[position] as ModelMedia)

                            // getMediaType gets the original folder and file name joined with a
                            // slash, and its result selects the branch; any result other than 1 to
                            // 4 does nothing.
                            when (
                                getMediaType(
                                    modelMedia.oldPath + "/" + modelMedia.oldFileName
                                )
                            ) {
                                3 -> activity.showAudioDialog(mediaList[position] as ModelMedia)
                                2 -> {
                                    // imageList is the fresh list created above, and only images
                                    // are added to it, so position4 is the clicked image's index
                                    // among images. For example, filteredList [video, image A,
                                    // image B] with B clicked gives imageList [A, B] and position4
                                    // 1.
                                    val imageList = getDataHolder().modelMedia
                                    var position4 = 0
                                    if (imageList != null) {
                                        for (model in activity.filteredList) {
                                            if (getMediaType(
                                                    model.oldPath + "/" + model.oldFileName
                                                ) == 2
                                            ) {
                                                if (modelMedia.id == model.id) {
                                                    position4 = imageList.size
                                                }
                                                imageList.add(model)
                                            }
                                        }
                                    }
                                    ChildMediaActivity.launchInterstitial(
                                        activity,
                                        false,
                                        Intent(
                                            activity,
                                            ShowImageActivity::class.java
                                        ).putExtra("MEDIA_POSITION", position4),
                                        true,
                                    )
                                }
                                1 -> {
                                    // Videos are gathered into a new list that replaces the
                                    // holder's list, indexed the same way: filteredList [image,
                                    // video X, video Y] with X clicked gives position5 0.
                                    if (getDataHolder().modelMedia != null) {
                                        getDataHolder().modelMedia = null
                                    }
                                    val videoList = arrayListOf<ModelMedia>()
                                    var position5 = 0
                                    for (model in activity.filteredList) {
                                        if (getMediaType(
                                                model.oldPath + "/" + model.oldFileName
                                            ) == 1
                                        ) {
                                            if (modelMedia.id == model.id) {
                                                position5 = videoList.size
                                            }
                                            videoList.add(model)
                                        }
                                    }
                                    getDataHolder().modelMedia = videoList
                                    ChildMediaActivity.launchInterstitial(
                                        activity,
                                        false,
                                        Intent(activity, VideoPlayerActivity::class.java)
                                            .putExtra(
                                                "MEDIA_POSITION",
                                                position5
                                            ),
                                        mediaBack = true,
                                    )
                                }
                                4 -> {
                                    // apk files are refused before any app is offered; this check
                                    // is on oldFileName and is case-sensitive, while the zip and
                                    // rar checks below use newFileName.
                                    if (modelMedia.oldFileName!!.endsWith(".apk", false)) {
                                        Toast.makeText(
                                            adapter.activity,
                                            activity.getString(R.string.can_t_install_app),
                                            Toast.LENGTH_SHORT
                                        )
                                            .show()
                                        // Because run is inline, this return leaves invoke itself.
                                        return
                                    }
                                    if (!modelMedia.newFileName!!.endsWith(".zip", false)) {
                                        if (!modelMedia.newFileName!!.endsWith(".rar", false)) {
                                            // The loading dialog covers building the URI and is
                                            // dismissed on both outcomes before returning.
                                            DialogHelper.showLoadingDialog(adapter.activity!!)
                                            val uri = MediaDeleteHelper.toUri(activity, modelMedia)
                                            if (uri != null) {
                                                ChildMediaActivity.launchInterstitial(
                                                    activity,
                                                    false,
                                                    Intent.createChooser(
                                                        Intent("android.intent.action.VIEW").setFlags(
                                                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                                                        ).setDataAndType(
                                                            uri,
                                                            "application/*"
                                                        ), activity.getString(R.string.select_application)
                                                    ),
                                                )
                                            } else {
                                                AndroidUtils.showToastOnUi(
                                                    activity,
                                                    activity.getString(R.string.something_went_wrong),
                                                    false
                                                )
                                            }
                                            DialogHelper.dismissDialog()
                                            return
                                        }

                                    }
                                    Toast.makeText(
                                        adapter.activity,
                                        activity.getString(R.string.can_t_open_this_file),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                val view = p1 as (View)
                val position = p2 as (Int)
                run {
                    // The FAB menu is collapsed before the position check, so it closes even when
                    // the position is out of range.
                    activity.collapseFabMenu()
                    if (position == -1 || position >= activity.filesList.size) return@run
                    // The menu comes from a PopupMenu anchored to the tapped view, and the ids 1
                    // to 5 given here are the item ids a menu click reports.
                    val menu = PopupMenu(activity, view).menu as MenuBuilder
                    menu.run {
                        add(0, 1, 0, R.string.select)
                        add(0, 2, 0, R.string.share)
                        add(0, 3, 0, R.string.move)
                        add(0, 4, 0, R.string.unhide)
                        add(0, 5, 0, R.string.delete)
                    }
                    com.bumptech.glide.c_2.n0(
                        activity,
                        view,
                        menu,
                        ItemMenuListener2(activity, position, 2)
                    )
                }
            }
        }
    }
}
