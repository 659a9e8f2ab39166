/*
 * Refreshes a recycle-bin fragment's lists, keeping all state on the fragment. Types 0 and 1 drop
 * the selected items from mediaItems, notify the adapter per removal, leave selection mode and
 * start a VaultDatabaseBackup on the IO dispatcher; only type 0 shows a toast. Any other type
 * rebuilds the list from the recycle bin folder, matching folders by encrypted name and plain
 * files by new name in the database for content types 1 to 4. Entries with daysLeft of -30 or
 * lower go to contactItems and are deleted from disk and database; then the adapter is rebuilt or
 * the empty view shown, and the dialog dismissed.
 */
package app.capture

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecycleBinding
import app.dialog.DialogHelper
import app.dialog.FileUtils
import app.helpers.AndroidUtils
import app.hider.VaultDatabaseBackup
import app.hider.adapter.MediaAdapter2
import com.callanix.lock.app.hider.R
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Meant to run on the UI thread, since it touches the adapter and views; UiThreadAction posts it
 * through runOnUiThread, passing 1 for its own type 0 and 0 for any other.
 */
class MediaListUpdater(
    private val fragment: RecycleFragment,
    private val type: Int
) : Runnable {

    /**
     * Shared exit for the rebuild path when no listing is available: the lists were already
     * cleared, so redrawing shows the empty state, and the dialog is dismissed even when the view
     * is gone.
     */
    private fun finishWithoutFiles() {
        // The view may already be gone when this post runs.
        if (fragment.binding != null) {
            fragment.adapter?.notifyDataSetChanged()
            fragment.updateEmptyView()
        }
        DialogHelper.dismissDialog()
    }

    override fun run() {

        // 0 and 1 differ only in the toast and in whether updateEmptyView runs before or after the
        // selection list is cleared; every other value takes the folder-scan path.
        when (type) {
            0 -> {
                // requireActivity throws on a detached fragment, so the toast is skipped unless
                // the fragment is alive; the list removal below still runs.
                if (AndroidUtils.isFragmentAlive(fragment)) {
                    AndroidUtils.showToastOnUi(
                        fragment.requireActivity(),
                        fragment.getString(R.string.restore_successfully),
                        true
                    )
                }
                // Remove selected media and refresh list
                val selected = fragment.selectedMedia
                for (item in selected) {
                    val media = item
                    // The index is read before removal so notifyItemRemoved gets the position the
                    // adapter still shows. With [A, B, C] and A and C selected, A is removed at 0,
                    // then C has shifted and is removed at 1.
                    val position = fragment.mediaItems.indexOf(media)
                    fragment.mediaItems.remove(media)
                    fragment.adapter?.notifyItemRemoved(position)
                }
                // Cleared only after the loop, because the loop iterates this same list.
                selected.clear()
                fragment.updateEmptyView()
                // Selection mode is left only after the removals, once the selection list has been
                // emptied.
                fragment.exitSelection()

                // requireContext throws if the fragment is no longer attached, so this must run
                // while it is.
                val context = fragment.requireContext()

                // The backup starts in a fresh scope on the IO dispatcher, so it is not bound to
                // the fragment and runs after the list has already been updated.
                CoroutineScope(Dispatchers.IO).launch(block = VaultDatabaseBackup(context, null) as suspend CoroutineScope.() -> Unit)
            }

            1 -> {


                // Remove selected media and refresh list
                val media = fragment.selectedMedia
                for (i in media.indices) {
                    // Same read-then-remove order as type 0, so each notified position matches the
                    // adapter's current rows; there is no toast here.
                    val position = fragment.mediaItems.indexOf(media[i])
                    fragment.mediaItems.remove(media[i])

                    fragment.adapter?.notifyItemRemoved(position)
                }


                fragment.updateEmptyView()
                media.clear()
                fragment.exitSelection()
                val context = fragment.requireContext()

                CoroutineScope(Dispatchers.IO).launch(block = VaultDatabaseBackup(context, null) as suspend CoroutineScope.() -> Unit)

            }

            else -> {
                // All four lists are emptied first so a repeated scan does not add entries twice;
                // contactItems is reused here as the set of expired entries to delete.
                fragment.mediaItems.clear()

                fragment.selectedMedia.clear()
                fragment.contactItems.clear()
                fragment.selectedContacts.clear()


                // Get vault folder path
                val thumbnail = FileUtils.recycleBinFolder
                // A missing or non-directory folder goes straight to finishWithoutFiles at the end
                // of this branch.
                if (thumbnail != null && thumbnail.isDirectory) {

                    val files: Array<File>? = thumbnail.listFiles()

                    // listFiles returns null on an I/O error; the emptied list is redrawn and the
                    // dialog dismissed before returning.
                    if (files == null) {
                        finishWithoutFiles()
                        return
                    }

                    // First loop: folders whose encrypted name is known to the database
                    for (file in files) {
                        // Content types are tried in the order 4, 2, 1, 3 and the first match
                        // wins, so a folder name registered under several types is added only
                        // once.
                        when {
                            file.exists() && file.isDirectory && fragment.database?.hasFileWithEncryptName(
                                4,
                                file.name
                            ) == true -> {
                                val media = fragment.database!!.getFileByEncryptName(
                                    4,
                                    file.name
                                )
                                // calculateDaysLeft writes its result into fragment.daysLeft
                                // rather than returning it; it runs only for dated entries, and
                                // the date check below comes first, so a value left over from an
                                // earlier entry is never read.
                                media.date?.let { fragment.calculateDaysLeft(it) }
                                // A dated entry with -30 or less goes to contactItems, which is
                                // deleted below; any other entry stays listed.
                                if (media.date != null && fragment.daysLeft <= -30) {
                                    fragment.contactItems.add(media)
                                } else {
                                    fragment.mediaItems.add(media)
                                }
                            }

                            file.exists() && file.isDirectory && fragment.database?.hasFileWithEncryptName(
                                2,
                                file.name
                            ) == true -> {
                                val media = fragment.database!!.getFileByEncryptName(2, file.name)
                                media.date?.let { fragment.calculateDaysLeft(it) }
                                // Same split as above: daysLeft of -30 or -45 moves the entry to
                                // contactItems, while -29 or 5 keeps it in mediaItems.
                                if (media.date != null && fragment.daysLeft <= -30) {
                                    fragment.contactItems.add(media)
                                } else {
                                    fragment.mediaItems.add(media)
                                }
                            }

                            file.exists() && file.isDirectory && fragment.database?.hasFileWithEncryptName(
                                1,
                                file.name
                            ) == true -> {
                                val media = fragment.database!!.getFileByEncryptName(1, file.name)
                                media.date?.let { fragment.calculateDaysLeft(it) }
                                if (media.date != null && fragment.daysLeft <= -30) {
                                    fragment.contactItems.add(media)
                                } else {
                                    fragment.mediaItems.add(media)
                                }
                            }

                            file.exists() && file.isDirectory && fragment.database?.hasFileWithEncryptName(
                                3,
                                file.name
                            ) == true -> {
                                // Unlike the branches above, this lookup uses a safe call and
                                // skips the entry when the result is null.
                                val media = fragment.database?.getFileByEncryptName(
                                    3,
                                    file.name
                                )
                                media?.let { it.date?.let { fragment.calculateDaysLeft(it) } }
                                if (media != null) {
                                    if (media.date != null && fragment.daysLeft <= -30) {
                                        fragment.contactItems.add(media)
                                    } else {
                                        fragment.mediaItems.add(media)
                                    }
                                }
                            }
                        }
                    }

                    // Second Loop: Process files that are actually files
                    for (file in files) {
                        // Plain files are matched by their new name, trying types 1, 3, 2, 4; a
                        // name present under several types is added once, under the first match.
                        when {
                            file.exists() && file.isFile && fragment.database?.hasFileWithNewName(
                                1,
                                file.name
                            ) == true -> {
                                val media = fragment.database?.getFileByNewName(
                                    1,
                                    file.name
                                )
                                media?.let { it.date?.let { fragment.calculateDaysLeft(it) } }
                                if (media != null) {
                                    if (media.date != null && fragment.daysLeft <= -30) {
                                        fragment.contactItems.add(media)
                                    } else {
                                        fragment.mediaItems.add(media)
                                    }
                                }
                            }

                            file.exists() && file.isFile && fragment.database?.hasFileWithNewName(
                                3,
                                file.name
                            ) == true -> {
                                val media = fragment.database?.getFileByNewName(
                                    3,
                                    file.name
                                )
                                media?.let { it.date?.let { fragment.calculateDaysLeft(it) } }
                                if (media != null) {
                                    if (media.date != null && fragment.daysLeft <= -30) {
                                        fragment.contactItems.add(media)
                                    } else {
                                        fragment.mediaItems.add(media)
                                    }
                                }
                            }

                            file.exists() && file.isFile && fragment.database?.hasFileWithNewName(
                                2,
                                file.name
                            ) == true -> {
                                val media = fragment.database?.getFileByNewName(
                                    2,
                                    file.name
                                )
                                media?.let { it.date?.let { fragment.calculateDaysLeft(it) } }
                                if (media != null) {
                                    if (media.date != null && fragment.daysLeft <= -30) {
                                        fragment.contactItems.add(media)
                                    } else {
                                        fragment.mediaItems.add(media)
                                    }
                                }
                            }

                            file.exists() && file.isFile && fragment.database?.hasFileWithNewName(
                                4,
                                file.name
                            ) == true -> {
                                val media = fragment.database?.getFileByNewName(
                                    4,
                                    file.name
                                )
                                media?.let { it.date?.let { fragment.calculateDaysLeft(it) } }
                                if (media != null) {
                                    if (media.date != null && fragment.daysLeft <= -30) {
                                        fragment.contactItems.add(media)
                                    } else {
                                        fragment.mediaItems.add(media)
                                    }
                                }
                            }
                        }
                    }

                    if (fragment.contactItems.isNotEmpty() && fragment.contactItems.size != 0) {
                        // An index loop over contactItems; nothing below adds to or removes from
                        // it, so each expired entry is visited exactly once.
                        var j = 0

                        // Loop through contactItems and delete files
                        while (j < fragment.contactItems.size) {

                            when {
                                // Process directory files (isDirectory == 1)
                                (fragment.contactItems[j]).isDirectory == 1 -> {
                                    val folderPath =
                                        FileUtils.recycleBinFolder!!.absolutePath + "/" + fragment.contactItems[j]
                                            .childFolderEncryptName
                                    val folder: File = File(folderPath)

                                    // Only FileNotFoundException is caught, so a missing folder
                                    // does not stop the list and database cleanup that follows;
                                    // any other exception escapes run.
                                    try {
                                        FileUtils.deleteRecursively(folder)
                                    } catch (e: FileNotFoundException) {
                                        e.printStackTrace()
                                    }

                                    val position =
                                        fragment.mediaItems.indexOf(fragment.contactItems[j])
                                    fragment.mediaItems.remove(fragment.contactItems[j])
                                    fragment.updateEmptyView()
                                    fragment.adapter?.notifyItemRemoved(position)

                                    // Delete from the database
                                    if (fragment.contactItems[j]
                                            .childFolderShowName != null && fragment.contactItems[j]
                                            .childFolderEncryptName != null
                                    ) {

                                        fragment.database?.deleteFolderFiles(
                                            fragment.contactItems[j].contentType,
                                            fragment.contactItems[j].childFolderShowName!!,
                                            fragment.contactItems[j]
                                                .childFolderEncryptName!!
                                        )
                                    }
                                }

                                // Process files (isDirectory == 2)
                                fragment.contactItems[j].isDirectory == 2 -> {

                                    // The folder path is read with a safe call here; when it is
                                    // null no new path is built.
                                    val folderPath = FileUtils.recycleBinFolder?.absolutePath
                                    if (folderPath != null) {
                                        // All four content types build the same path from
                                        // newFileName; the result is stored on the fragment in
                                        // recycleFolder before deletion.
                                        when (fragment.contactItems[j].contentType) {
                                            1 -> fragment.recycleFolder =
                                                File(
                                                    "$folderPath/${
                                                        fragment.contactItems[j].newFileName
                                                    }"
                                                )

                                            2 -> fragment.recycleFolder =
                                                File(
                                                    "$folderPath/${
                                                        fragment.contactItems[j].newFileName
                                                    }"
                                                )

                                            3 -> fragment.recycleFolder =
                                                File(
                                                    "$folderPath/${
                                                        fragment.contactItems[j].newFileName
                                                    }"
                                                )

                                            4 -> fragment.recycleFolder =
                                                File(
                                                    "$folderPath/${
                                                        fragment.contactItems[j].newFileName
                                                    }"
                                                )
                                        }
                                    }


                                    try {
                                        // let skips deletion when recycleFolder is null; a
                                        // FileNotFoundException is logged and the database row is
                                        // still removed below.
                                        fragment.recycleFolder?.let { file1: File -> FileUtils.deleteRecursively(file1) }
                                    } catch (e: FileNotFoundException) {
                                        e.printStackTrace()
                                    }

                                    val position =
                                        fragment.mediaItems.indexOf(fragment.contactItems[j])
                                    fragment.mediaItems.remove(fragment.contactItems[j])
                                    fragment.updateEmptyView()
                                    fragment.adapter?.notifyItemRemoved(position)

                                    // Delete from the database
                                    fragment.database?.deleteFile(
                                        fragment.contactItems[j].contentType,
                                        fragment.contactItems[j].id
                                    )
                                }
                            }
                            j++
                        }

                    }

                    // Update UI with media items
                    if (fragment.activity?.let { AndroidUtils.isActivityAlive(it) } == true) {
                        val binding = fragment.binding as RecycleBinding
                        val recyclerView = binding.recyclerView
                        if (!fragment.mediaItems.isEmpty()) {

                            // Two handlers are built from the same fragment, with modes 0 and 1,
                            // and handed to the adapter as its third and fourth arguments.
                            val actionHandler = MediaItemActions(fragment, 0)
                            val longClickActionHandler = MediaItemActions(fragment, 1)

                            // A new adapter is created over mediaItems on every scan and stored on
                            // the fragment, so later removals through fragment.adapter notify this
                            // instance.
                            fragment.adapter = MediaAdapter2(
                                fragment.context,
                                fragment.mediaItems as ArrayList<Any>,
                                actionHandler,
                                longClickActionHandler
                            )

                            val layoutManager: LinearLayoutManager =
                                LinearLayoutManager(fragment.requireContext())
                            layoutManager.orientation = RecyclerView.VERTICAL
                            // A vertical LinearLayoutManager is set anew on each scan, alongside
                            // the new adapter.
                            recyclerView.layoutManager = layoutManager


                            val spacing = fragment.spacing
                            if (spacing != null) {
                                // Removing first keeps repeated scans from adding the same spacing
                                // decoration twice, which would double the gap.
                                recyclerView.removeItemDecoration(spacing)
                                recyclerView.addItemDecoration(spacing)
                            }

                            recyclerView.setHasFixedSize(true)
                            recyclerView.adapter = fragment.adapter
                        } else {
                            // Show empty view
                            AndroidUtils.setGone(recyclerView)
                            // With no remaining entries the list is hidden and only the empty view
                            // shown; no adapter is attached in this case.
                            AndroidUtils.setVisible(binding.emptyView)
                        }
                    }

                    // Dismissed whether or not the list was redrawn, and before selectedContacts
                    // is rebuilt.
                    DialogHelper.dismissDialog()

                    // selectedContacts is refilled from the entries still listed, keeping only
                    // folder entries whose isDirectory is 1.
                    fragment.selectedContacts.clear()
                    // Add folder entries to selected contacts
                    for (i in fragment.mediaItems.indices) {
                        if ((fragment.mediaItems[i]).isDirectory == 1) {
                            fragment.selectedContacts.add(fragment.mediaItems[i])
                        }
                    }
                } else {
                    // Reached when the recycle bin folder is null or not a directory.
                    finishWithoutFiles()
                }
            }
        }
    }
}
