package app.callbacks

import android.content.Intent
import android.view.MenuItem
import app.ad.AdLoadListener
import app.dialog.DialogHelper
import app.dialog.getDataHolder
import app.helpers.AndroidUtils
import app.hider.adapter.ChipRowHolder
import app.hider.adapter.HiddenItemsAdapter
import app.media.move.MediaDeleteHelper
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.ui.activity.AddPasswordActivity
import com.callanix.lock.app.hider.ui.activity.ChildMediaActivity
import com.callanix.lock.app.hider.ui.activity.MediaActivity
import com.facebook.shimmer.ShimmerFrameLayout
import java.io.File
import kotlin.jvm.internal.Ref
import launcher.home.AdLoadingResetter
import launcher.home.HomeAdapter
import r3.MenuItemClickListener

/**
 * Popup-menu listener shared by several screens; [kind] picks the menu, [target] is its screen or
 * adapter and [extra] what the menu was opened for. [flag] is handed to the move and delete
 * dialogs. Kind 6 is instead the end of a native-ad load on the launcher home.
 *
 * - 0: a folder row of [MediaActivity] (extra: the ModelMedia): 1 select, 2 rename, 3 delete.
 * - 11: [ChildMediaActivity] with a selection (extra: IntRef media count): 1 select or unselect
 *   all, 2 share, 3 move, 4 delete.
 * - 12 / 14: [ChildMediaActivity] / [MediaActivity] without a selection: 1 select all, 2..4 sort by
 *   date added, name, file size.
 * - 23: a row of [HiddenItemsAdapter] (extra: its ChipRowHolder): 1 restore in the recycle bin or
 *   edit elsewhere, 2 delete.
 */
class ImageListener(
    val target: Any,
    val extra: Any?,
    val flag: Boolean,
    val kind: Int = 0
) : MenuItemClickListener, AdLoadListener, () -> Unit {

    override fun onMenuItemClick(item: MenuItem) {
        when (kind) {
            0 -> {
                val activity = target as MediaActivity
                val folder = extra as ModelMedia
                when (item.itemId) {
                    1 -> {
                        val adapter = activity.adapter ?: return
                        adapter.selectionMode = true
                        folder.isSelected = true
                        activity.addSelection(folder)
                        adapter.notifyItemChanged(activity.displayList.indexOf(folder))
                    }

                    2 -> DialogHelper.showEditDialog(
                        activity = activity,
                        iconResId = R.drawable.img_folder,
                        title = activity.getString(R.string.rename),
                        hint = activity.getString(R.string.enter_folder_name),
                        positiveButtonText = activity.getString(R.string.ok),
                        negativeButtonText = null,
                        defaultText = folder.childFolderShowName,
                        shouldRefresh = true,
                        modelMedia = folder,
                        mediaList = activity.displayList
                    ) { isPositive, name ->
                        // Only the shown name changes; the encrypted name keeps the folder's files.
                        if (isPositive) {
                            activity.helper?.updateFilePaths(
                                activity.mediaType, folder.id, folder.newPath,
                                name.trim(), folder.childFolderEncryptName
                            )
                            activity.loadMedia(true)
                        }
                    }

                    3 -> {
                        activity.selectedList.clear()
                        activity.selectedList.add(folder)
                        activity.confirmDelete(true)
                    }
                }
            }

            6 -> invoke()

            11 -> {
                val activity = target as ChildMediaActivity
                val count = extra as Ref.IntRef
                when (item.itemId) {
                    1 -> {
                        val adapter = activity.mediaAdapter ?: return
                        // All selected: clear and leave selection mode; else select the rest.
                        val selectAll = activity.selectedList.size != count.element
                        adapter.selectionMode = selectAll
                        for (i in activity.filesList.indices) {
                            val media = activity.filesList[i] as? ModelMedia ?: continue
                            media.isSelected = selectAll
                            adapter.notifyItemChanged(i)
                            if (selectAll) activity.addSelected(media)
                        }
                        if (!selectAll) {
                            activity.selectedList.clear()
                            activity.refreshUi()
                        }
                    }

                    2 -> MediaDeleteHelper.deleteSelected(
                        activity, activity.selectedList, activity.mediaType != 1
                    )

                    3 -> activity.showFolderDialog(flag)
                    4 -> activity.showDeleteDialog(flag)
                }
            }

            12 -> {
                val activity = target as ChildMediaActivity
                if (item.itemId == 1) {
                    val adapter = activity.mediaAdapter ?: return
                    adapter.selectionMode = true
                    for (i in activity.filesList.indices) {
                        val media = activity.filesList[i] as? ModelMedia ?: continue
                        media.isSelected = true
                        adapter.notifyItemChanged(i)
                        activity.addSelected(media)
                    }
                } else if (sortMedia(activity.filteredList, item.itemId)) {
                    activity.updateList()
                }
            }

            14 -> {
                val activity = target as MediaActivity
                if (item.itemId == 1) {
                    val adapter = activity.adapter ?: return
                    adapter.selectionMode = true
                    for (i in activity.displayList.indices) {
                        val media = activity.displayList[i] as? ModelMedia ?: continue
                        media.isSelected = true
                        adapter.notifyItemChanged(i)
                        activity.addSelection(media)
                    }
                } else if (sortMedia(activity.folderList, item.itemId) &&
                    sortMedia(activity.fileList, item.itemId)
                ) {
                    activity.setupRecyclerView(false)
                }
            }

            else -> {
                val adapter = target as HiddenItemsAdapter
                val position = (extra as ChipRowHolder).absoluteAdapterPosition
                val model = adapter.arrayList[position] as ModelClass
                val activity = adapter.context
                when (item.itemId) {
                    1 -> if (adapter.isSelected) {
                        if (!activity.selectedList.contains(model)) activity.selectedList.add(model)
                        activity.showRestoreDialog()
                    } else {
                        // The model reaches AddPasswordActivity through the shared data holder.
                        getDataHolder().modelClass = model
                        activity.resultLauncher.launch(
                            Intent(activity, AddPasswordActivity::class.java)
                                .putExtra("PASS_TYPE", adapter.hideType)
                                .putExtra("IS_EDIT", true)
                        )
                    }

                    // The row's delete: a confirmation (or, in the recycle bin, the selection's).
                    2 -> adapter.actionCallback.invoke(false, position, true)
                }
            }
        }
    }

    /** Kind 6: the home native ad finished loading (or was not requested). */
    override fun invoke() {
        val shimmer = extra as ShimmerFrameLayout
        shimmer.stopShimmer()
        AndroidUtils.setGone(shimmer)
        AdLoadingResetter(target as HomeAdapter, 0).run()
    }

    /** Kind 6: the ad row's result; loaded or not, the load has ended. */
    override fun onAdLoaded() = invoke()

    override fun onAdError() = invoke()

    companion object {
        /**
         * Sorts [list] for menu id 2 (date added, newest first), 3 (name) or 4 (file size, largest
         * first); false for any other id.
         */
        fun sortMedia(list: MutableList<ModelMedia>, itemId: Int): Boolean {
            when (itemId) {
                2 -> list.sortByDescending { media -> media.oldPath?.let { File(it).lastModified() } ?: 0L }
                3 -> list.sortBy { media -> (media.oldFileName ?: media.childFolderShowName ?: "").lowercase() }
                4 -> list.sortByDescending { media -> File("${media.newPath}/${media.newFileName}").length() }
                else -> return false
            }
            return true
        }
    }
}
