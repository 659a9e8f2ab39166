/*
 * Dispatches three MediaActivity callbacks through one invoke. The kind fixed at construction
 * decides how the two untyped arguments are cast and handled. Kind 0 handles an item tap: it
 * enters, leaves or toggles multi-selection, or, outside selection mode, opens the tapped entry.
 * Before starting a viewer it puts the media list and folder list into getDataHolder(). Kind 1
 * builds a popup menu for a folder row or a file row. Any other kind creates a folder on disk
 * under a random name, inserts a record for it and updates the activity's lists and adapter. All
 * three paths work directly on the activity's displayList, selectedList, folderList and fileList.
 */
package app.hider.callback

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.binding.ToolbarPagerBinding
import app.callbacks.ImageListener
import app.contract.FileMenuListener
import app.dialog.DialogHelper
import app.dialog.FileUtils
import app.dialog.getDataHolder
import app.dialog.getMediaType
import app.media.move.MediaDeleteHelper
import app.helpers.AndroidUtils
import app.hider.VaultDatabaseBackup
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.ui.activity.ChildMediaActivity
import com.callanix.lock.app.hider.ui.activity.MediaActivity
import com.callanix.lock.app.hider.ui.activity.ShowImageActivity
import com.callanix.lock.app.hider.ui.activity.VideoPlayerActivity
import java.io.File
import java.util.ArrayList
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles three callbacks of [MediaActivity], chosen by [kind]:
 *   0 = media item click (selection mode toggle, position)
 *   1 = more-options click (view, position)
 *   2 = create-folder dialog result (confirmed, folder name)
 */
class MediaActionHandler(private val activity: MediaActivity, private val kind: Int) :
    (Any?, Any?) -> Unit {

    /**
     * p1 and p2 are cast without checks, so arguments whose types do not match kind throw
     * ClassCastException; the class comment gives the pair expected for each kind.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        val a = activity
        when (kind) {
            0 -> {
                val selectionMode = p1 as Boolean
                val position = p2 as Int

                // Ignores a stale position (NO_POSITION, or an index past the end after the list
                // shrank) and any tap made before the adapter exists.
                if (position != RecyclerView.NO_POSITION && position < a.displayList.size && a.adapter != null) {
                    // A true selectionMode argument either leaves selection mode if it is active
                    // or enters it with the pressed item already selected.
                    if (selectionMode) {
                        if (a.adapter?.selectionMode == true) {
                            a.adapter?.selectionMode = false
                            // Leaving selection mode clears both selectedList and every item's
                            // isSelected flag, so the two stay consistent.
                            a.selectedList.clear()
                            if (a.displayList.isNotEmpty()) {
                                for (obj in a.displayList) {
                                    if (obj is ModelMedia) {
                                        obj.isSelected = false
                                    }
                                }
                            }
                            a.refreshList()
                        } else {
                            a.adapter?.selectionMode = true
                            // Only ModelMedia entries of displayList can be selected; any other
                            // entry type is skipped.
                            if (a.displayList[position] is ModelMedia) {
                                val modelMedia = a.displayList[position] as ModelMedia
                                modelMedia.isSelected = true
                                a.addSelection(modelMedia)
                            }
                        }
                        // Every ModelMedia row is notified, not only the pressed one, so each row
                        // rebinds against the new selectionMode value.
                        if (a.displayList.isNotEmpty()) {
                            for (index in a.displayList.indices) {
                                if (a.displayList[index] is ModelMedia) {
                                    a.adapter?.notifyItemChanged(index)
                                }
                            }
                        }

                    } else if (a.adapter?.selectionMode == true) {
                        if (a.displayList[position] is ModelMedia) {
                            val modelMedia2 = a.displayList[position] as ModelMedia
                            modelMedia2.isSelected = !modelMedia2.isSelected
                            if (modelMedia2.isSelected) {
                                a.addSelection(modelMedia2)
                            } else {
                                // The contains check turns the removal into a no-op when the item
                                // is not in selectedList.
                                if (a.selectedList.contains(modelMedia2)) {
                                    a.selectedList.remove(modelMedia2)
                                }
                                a.refreshList()
                            }
                            a.adapter?.notifyItemChanged(position)
                            // Deselecting the last selected item switches selection mode off and
                            // rebinds every media row.
                            if (a.selectedList.isEmpty()) {
                                a.adapter?.selectionMode = (false)
                                if (a.displayList.isNotEmpty()) {
                                    for (index in a.displayList.indices) {
                                        if (a.displayList[index] is ModelMedia) {
                                            a.adapter?.notifyItemChanged(index)
                                        }
                                    }
                                }
                            }
                        }

                    } else if (a.displayList[position] is ModelMedia) {
                        if (getDataHolder().modelMedia != null) {
                            getDataHolder().modelMedia = null
                        }
                        getDataHolder().modelMedia = ArrayList()
                        getDataHolder().directoryList = a.folderList
                        val dis = a.displayList[position] as ModelMedia
                        // isDirectory == 1 marks a folder row. It opens ChildMediaActivity with
                        // the folder's shown name, its on-disk encrypted name and its index in
                        // displayList.
                        if (dis.isDirectory == 1) {
                            activity.startWithAd(
                                Intent(activity, ChildMediaActivity::class.java)
                                    .putExtra("MEDIA_TYPE", a.mediaType)
                                    .putExtra("CHILD_FOLDER_NAME", dis.childFolderShowName)
                                    .putExtra("CHILD_FOLDER_PATH", dis.childFolderEncryptName)
                                    .putExtra("DATA_POSITION", a.displayList.indexOf(dis)),
                                adsCheck = true
                            )
                        } else {
                            // For mediaType 1 the player receives all of fileList. The position
                            // comes from indexOf(displayList[position]), which yields -1 when that
                            // entry is not in fileList.
                            if (a.mediaType == 1) {
                                for (modelMedia4: ModelMedia in a.fileList) {
                                    if (modelMedia4.id == dis.id) {
                                        a.fileList.indexOf(modelMedia4)
                                        break
                                    }
                                }
                                getDataHolder().modelMedia = a.fileList
                                getDataHolder().directoryList = a.folderList
                                activity.startWithAd(
                                    Intent(a, VideoPlayerActivity::class.java)
                                        .putExtra("MEDIA_POSITION", a.fileList.indexOf(a.displayList[position])),
                                    forResult = true
                                )
                            } else if (a.mediaType == 2) {
                                // For photos the index is found by matching id rather than by
                                // equality. It stays 0 when no id matches, so the viewer then
                                // opens at the first photo.
                                var prs =0
                                for (modelMedia4: ModelMedia in a.fileList) {
                                    if (modelMedia4.id == dis.id) {
                                        prs = a.fileList.indexOf(modelMedia4)
                                        break
                                    }
                                }
                                getDataHolder().modelMedia = a.fileList
                                getDataHolder().directoryList = a.folderList
                                if (a.displayList[position] is ModelMedia) {
                                    activity.startWithAd(
                                        Intent(a, ShowImageActivity::class.java)
                                            .putExtra("MEDIA_POSITION", prs),
                                        adsCheck = true
                                    )
                                }
                            } else if (a.mediaType == 3) {
                                // Audio is passed to startWithAd as the tapped model itself; no
                                // holder list is prepared for it.
                                activity.startWithAd(
                                    audio = true,
                                    modelMedia = dis
                                )
                            } else if (a.mediaType == 4) {
                                // Handle category-based filtered files
                                when (getMediaType(dis.oldPath + "/" + dis.oldFileName)) {
                                    // Type 2 is an image inside the mixed document list. Only
                                    // image files from fileList are appended to the holder's list,
                                    // and idx takes that list's size just before the tapped file
                                    // is added, which is the file's index in it. Example: fileList
                                    // holds a PDF, image A, a video and image B, and B is tapped.
                                    // A is added at index 0, then idx becomes 1 and B is added.
                                    2 -> {
                                        var idx = 0
                                        val mediaHolder = getDataHolder().modelMedia
                                        mediaHolder?.let { mediaHolder ->
                                            for (tmp2 in a.fileList) {
                                                val type = getMediaType(
                                                    tmp2.oldPath + "/" + tmp2.oldFileName
                                                )
                                                if (type == 2) {
                                                    if (dis.id == tmp2.id) {
                                                        idx = mediaHolder.size
                                                    }
                                                    mediaHolder.add(tmp2)
                                                }
                                            }
                                        }
                                        activity.startWithAd(
                                            Intent(a, ShowImageActivity::class.java)
                                                .putExtra("MEDIA_POSITION", idx),
                                            adsCheck = true
                                        )
                                        // Asks for a garbage collection after the image list is
                                        // built and the viewer is launched; the runtime may ignore
                                        // the request.
                                        System.gc()
                                    }

                                    1 -> {
                                        if (getDataHolder().modelMedia != null) {
                                            getDataHolder().modelMedia = null
                                        }
                                        // The player gets only the video files, and
                                        // MEDIA_POSITION is the tapped file's index among them.
                                        val videoList = arrayListOf<ModelMedia>()
                                        var videoPosition = 0
                                        for (model in a.fileList) {
                                            if (getMediaType(model.oldPath + "/" + model.oldFileName) == 1) {
                                                if (dis.id == model.id) videoPosition = videoList.size
                                                videoList.add(model)
                                            }
                                        }
                                        getDataHolder().modelMedia = videoList
                                        getDataHolder().directoryList = a.folderList
                                        activity.startWithAd(
                                            Intent(a, VideoPlayerActivity::class.java)
                                                .putExtra("MEDIA_POSITION", videoPosition),
                                            forResult = true
                                        )
                                    }

                                    // Audio files in the document list open exactly as in the
                                    // audio vault, passing only the tapped model.
                                    3 -> {
                                        activity.startWithAd(
                                            audio = true,
                                            modelMedia = dis
                                        )
                                    }

                                    // Any other document type. APK files and .zip/.rar archives
                                    // are refused with a toast before the loading dialog is shown,
                                    // so these early returns leave no dialog open. The APK test
                                    // reads oldFileName, while the archive test reads newFileName.
                                    4 -> {
                                        val adapterActivity = a.adapter!!.activity!!
                                        if (dis.oldFileName!!.endsWith(".apk")) {
                                            Toast.makeText(
                                                adapterActivity,
                                                a.getString(R.string.can_t_install_app),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                            return
                                        }
                                        if (dis.newFileName!!.endsWith(".zip") || dis.newFileName!!.endsWith(".rar")) {
                                            Toast.makeText(
                                                adapterActivity,
                                                a.getString(R.string.can_t_open_this_file),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                            return
                                        }

                                        // The loading dialog covers the URI lookup. It is
                                        // dismissed on both paths: after the chooser is started,
                                        // or after the error toast.
                                        DialogHelper.showLoadingDialog(adapterActivity)
                                        val sharedUri: Uri? = MediaDeleteHelper.toUri(a, dis)
                                        sharedUri?.let {
                                            a.startWithAd(
                                                intent = Intent.createChooser(
                                                    Intent(Intent.ACTION_VIEW).setFlags(
                                                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                                                    ).setDataAndType(sharedUri, "application/*"),
                                                    a.getString(R.string.select_application)
                                                )
                                            )
                                        } ?: run {
                                            // A null URI from toUri means no shareable URI could
                                            // be built for the file, so a long error toast is
                                            // shown instead.
                                            AndroidUtils.showToastOnUi(
                                                a,
                                                a.getString(R.string.something_went_wrong),
                                                isLong = true
                                            )
                                        }
                                        DialogHelper.dismissDialog()
                                    }
                                }
                            }
                        }
                    }
                }
            }

            1 -> {
                val view = p1 as View
                val position = p2 as Int
                // The FAB menu is closed before any popup is built, even when the position check
                // below rejects the tap.
                a.closeFabMenu()
                if (position != RecyclerView.NO_POSITION && position < a.displayList.size
                    && a.displayList[position] is ModelMedia) {

                    val item = a.displayList[position] as ModelMedia
                    // Menu item ids run 1 to 3 for folders and 1 to 5 for files, in the order the
                    // items are shown.
                    if (item.isDirectory == 1) {
                        val menuBuilder = PopupMenu(activity, view).menu as MenuBuilder
                        menuBuilder.add(0, 1, 0, R.string.select)
                        menuBuilder.add(0, 2, 0, R.string.rename)
                        menuBuilder.add(0, 3, 0, R.string.delete)
                        // The filled menu is passed to c_2.n0 together with the anchor view and a
                        // listener bound to this item.
                        com.bumptech.glide.c_2.n0(activity, view, menuBuilder, ImageListener(activity, item, false))
                    } else {
                        val menuBuilder = PopupMenu(activity, view).menu as MenuBuilder
                        menuBuilder.add(0, 1, 0, R.string.select)
                        menuBuilder.add(0, 2, 0, R.string.share)
                        menuBuilder.add(0, 3, 0, R.string.move)
                        menuBuilder.add(0, 4, 0, R.string.unhide)
                        menuBuilder.add(0, 5, 0, R.string.delete)
                        com.bumptech.glide.c_2.n0(activity, view, menuBuilder, FileMenuListener(activity, item, position))
                    }
                }
            }

            else -> {
                // Any other kind is the create-folder dialog result. A negative answer does
                // nothing at all, not even closing the FAB menu.
                val isPositive = p1 as Boolean
                val textTitle = p2 as String
                if (isPositive) {
                    // The name is trimmed first, so "  Trip " and "Trip" give the same folder. The
                    // folder is first made under this visible name in the current mediaType's
                    // vault directory. A mediaType outside 1 to 4 leaves the path null, and
                    // nothing is created.
                    val displayName: String = textTitle.trim()
                    var cacheFolderPath: File? = null
                    when (a.mediaType) {
                        1 -> cacheFolderPath = File(FileUtils.videoFolder?.absolutePath + "/", displayName)
                        2 -> cacheFolderPath = File(FileUtils.photoFolder?.absolutePath + "/", displayName)
                        3 -> cacheFolderPath = File(FileUtils.audioFolder?.absolutePath + "/", displayName)
                        4 -> cacheFolderPath = File(FileUtils.documentFolder?.absolutePath + "/", displayName)
                    }
                    var model: ModelMedia? = null
                    // If a folder with this visible name already exists on disk, nothing is
                    // created and model stays null, so no success message appears.
                    if (cacheFolderPath != null && !cacheFolderPath.exists()) {
                        cacheFolderPath.mkdirs()
                        // Builds a 30-character name by drawing each character from the
                        // 62-character alphabet. nextFloat() is below 1, so the index is always
                        // between 0 and 61.
                        val secretDirectoryName = buildString {
                            val random = Random()
                            while (this.length < 30) {
                                append("ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890abcdefghijklmnopqrstuvwxyz"[(random.nextFloat() * 62).toInt()])
                            }
                        }
                        var updateFolderPath: String? = null
                        when (a.mediaType) {
                            1 -> updateFolderPath = (FileUtils.videoFolder?.absolutePath + "/" + secretDirectoryName)
                            2 -> updateFolderPath = (FileUtils.photoFolder?.absolutePath + "/" + secretDirectoryName)
                            3 -> updateFolderPath = (FileUtils.audioFolder?.absolutePath + "/" + secretDirectoryName)
                            4 -> updateFolderPath = (FileUtils.documentFolder?.absolutePath + "/" + secretDirectoryName)
                        }
                        if (updateFolderPath != null) {
                            val folder = File(updateFolderPath)
                            // The visible-name folder is renamed to the random name, so on disk
                            // the folder carries only the random name. The visible name survives
                            // only in childFolderShowName. If the rename fails, model stays null
                            // and no record is inserted.
                            if (cacheFolderPath.renameTo(folder)) {
                                val newPath: String = folder.absolutePath
                                model = ModelMedia()
                                model.contentType = a.mediaType
                                model.isDirectory = 1
                                // Folder records have empty old path and file names; newPath holds
                                // the renamed folder's absolute path.
                                model.oldPath = ""
                                model.oldFileName = ""
                                model.newPath = newPath
                                model.newFileName = ""
                                model.childFolderShowName = displayName
                                model.childFolderEncryptName = secretDirectoryName
                                // When helper is null, isInserted is null, and the check below
                                // treats that the same as a failed insert.
                                val isInserted: Boolean? = a.helper?.insertMedia(modelMedia = model)
                                // A database backup starts on the IO dispatcher in a new scope
                                // without being awaited. It runs after every insert attempt,
                                // whether or not the insert succeeded.
                                CoroutineScope(Dispatchers.IO).launch(block = VaultDatabaseBackup(activity, null) as suspend CoroutineScope.() -> Unit)
                                if (isInserted != true) {
                                    model = null
                                }
                            }
                        }
                    }
                    // The UI is updated only when a record was inserted and the activity is not
                    // finishing.
                    if (!activity.isFinishing && model != null) {
                        DialogHelper.dismissDialog()
                        AndroidUtils.showToastOnUi(a, a.getString(R.string.folder_created_successfully), isLong = false)
                        a.refreshList()
                        a.showTips = true
                        a.folderList.add(model)
                        if (a.mediaType == 2 && a.adapter != null) {
                            // For photos with an existing adapter, the insert index assumes
                            // folders fill the first entries of displayList, so the new folder
                            // goes right after them. Example: with two folders present, folderList
                            // grows to three and the folder is inserted at index 2.
                            a.displayList.add(a.folderList.size - 1, model)
                            a.refreshList()
                            a.adapter?.notifyItemInserted(a.folderList.size - 1)
                            // The list is made visible and the empty-state icon hidden, because
                            // the vault may have shown nothing before this folder existed.
                            val binding = a.binding!! as ToolbarPagerBinding
                            if (binding.recyclerView.visibility != View.VISIBLE) {
                                AndroidUtils.setVisible(binding.recyclerView)
                            }
                            if (binding.iconImage.visibility == View.VISIBLE) {
                                AndroidUtils.setGone(binding.iconImage)
                            }
                        } else {
                            // Other types, and an empty photo vault that has no adapter yet,
                            // rebuild the whole list without animation instead of inserting one row.
                            a.setupRecyclerView(doAnimation = false)
                        }
                    }
                    // The FAB menu is closed after every confirmed dialog, whether or not a folder
                    // was created.
                    activity.closeFabMenu()
                }
            }
        }
    }
}
