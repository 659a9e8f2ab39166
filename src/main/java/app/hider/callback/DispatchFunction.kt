/*
 * Acts as a two-argument callback whose meaning depends on caseId. It can rename a hidden-media
 * folder after a dialog, dial or text a contact from a list, or bind rows of a launcher widget
 * picker. The owner, the payload and both call arguments are cast to different types per case, so
 * each caseId must come with matching objects or a ClassCastException follows. Case 0 writes the
 * new name to the database, closes it and starts a backup coroutine, then updates the in-memory
 * item and its adapter row. The default branch inflates one preview per widget and throws when a
 * preview layout lacks an expected view.
 */
package app.hider.callback

import android.content.ContentValues
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.binding.MultiRoleHolder
import app.dialog.DialogHelper
import app.dialog.validateFolderName
import app.helpers.AndroidUtils
import app.hider.VaultDatabaseBackup
import app.hider.adapter.ViewLongClickListener
import app.launcher.ScreenHolder
import app.listeners.ClickHandler
import views.ViewFinder
import app.widgets.AppSection
import app.widgets.PackageLabel
import app.models.WidgetInfo
import app.widgets.WidgetListItem
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.launcher_2.commons.views.MySquareImageView
import com.callanix.lock.app.hider.launcher_2.commons.views.MyTextView
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.ui.activity.MediaActivity
import com.callanix.lock.app.hider.ui.activity.NoteContactActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Any caseId other than 0 or 1 falls through to widget-row binding.
 */
class DispatchFunction(
    private val caseId: Int,
    private val owner: Any,
    private val payload: Any
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {

        when (caseId) {
            // rename a folder and store its new display name
            0 -> {
                // p1 says whether the dialog was confirmed and p2 is the typed name. The rename
                // goes ahead only when the dialog was confirmed, the name is non-empty and
                // validateFolderName accepts it against displayList.
                val dialogActionType: Boolean = p1 as Boolean
                val folderName: String = p2 as String
                val activity = owner as MediaActivity
                val item = payload as ModelMedia
                if (dialogActionType && folderName.isNotEmpty() && validateFolderName(activity, folderName, item, activity.displayList)) {
                    val dbHelper = activity.helper
                    // Without a database helper the user is asked to retry, and neither the row
                    // nor the item changes.
                    if (dbHelper == null) {
                        AndroidUtils.showToastOnUi(activity, activity.getString(R.string.folder_not_renamed_try_again_later), true)
                    } else {
                        val path = item.id
                        val db = dbHelper.getWritableDatabase()
                        // The update is keyed on the item's id as a string. The database is closed
                        // right after, so any later use has to reopen it.
                        if (db != null && db.isOpen) {
                            val cv = ContentValues()
                            cv.put("FileContent_Child_Folder_SHow_Name", folderName)
                            db.update("FileContentTable", cv, "FileContent_Id=?", arrayOf(path.toString()))
                            db.close()
                            val context = dbHelper.appContext
                            // The backup runs on the IO dispatcher in a new scope not tied to the
                            // activity's lifecycle, so it can outlive this screen.
                            CoroutineScope(Dispatchers.IO).launch(block = VaultDatabaseBackup(context, null) as suspend CoroutineScope.() -> Unit)
                        }
                        // Dismissing here closes the rename dialog once the name has been
                        // accepted.
                        DialogHelper.dismissDialog()

                        AndroidUtils.showToastOnUi(activity, activity.getString(R.string.folder_renamed_successfully), true)
                        // The model is updated in place and only its index is notified, which
                        // keeps the list position and leaves other rows untouched.
                        item.childFolderShowName = folderName
                        val tempIdx: Int = activity.displayList.indexOf(item)
                        activity.adapter?.notifyItemChanged(tempIdx)
                    }
                }
            }
            // call (1) or message (2) the contact at the given position
            1 -> {
                // p1 is a position in displayList and p2 the action: 1 opens the dialer, 2 opens
                // an SMS composer, and any other value does nothing.
                val i: Int = p1 as Int
                val layoutView: Int = p2 as Int
                val activity = owner as NoteContactActivity
                run {
                    // An out-of-range position is ignored silently, while a dead activity gets the
                    // generic error message.
                    if (i < activity.displayList.size) {
                        if (AndroidUtils.isActivityAlive(activity)) {
                            val item = activity.displayList[i]
                            // Only contact entries react; other ModelClass kinds reach the empty
                            // branch.
                            when (item) {
                                is ModelClass.ModelContact -> {
                                    when (layoutView) {
                                        1 -> {
                                            // ACTION_DIAL only fills in the dialer, so no call
                                            // permission is needed. If no app handles it,
                                            // startActivity throws, the failure message shows and
                                            // pendingDashboard stays unset.
                                            runCatching {
                                                val callIntent = Intent(Intent.ACTION_DIAL).setData(
                                                    Uri.parse("tel:" + item.number))
                                                activity.startActivity(callIntent)
                                                activity.pendingDashboard = true
                                            }.onFailure { AndroidUtils.showMessageOnUi(activity, activity.getString(R.string.something_went_wrong)) }
                                        }
                                        2 -> {
                                            runCatching {
                                                // The number is percent-encoded with Uri.encode
                                                // before being joined to smsto:, so characters such
                                                // as + or spaces stay part of the URI.
                                                val smsIntent = Intent(Intent.ACTION_SENDTO).setData(
                                                    Uri.parse("smsto:" + Uri.encode(item.number))
                                                )
                                                activity.startActivity(smsIntent)
                                                activity.pendingDashboard = true
                                            }.onFailure { AndroidUtils.showMessageOnUi(activity, activity.getString(R.string.something_went_wrong)) }
                                        }
                                    }
                                }
                                else -> {}
                            }
                        } else {
                            AndroidUtils.showMessageOnUi(activity, activity.getString(R.string.something_went_wrong))
                        }
                    }
                }
            }
            // bind a launcher widget list row
            else -> {
                // In this branch p1 is the row view and p2 a view type. The owner is the list
                // entry, and the payload supplies the launcher activity and the text colour.
                val view: View = p1 as View
                val viewType: Int = p2 as Int
                val item = owner as WidgetListItem
                val options = payload as ScreenHolder
                when (item) {
                    is PackageLabel -> {
                        // A package row shows the app label in the holder's text colour, plus its
                        // icon.
                        val holder = MultiRoleHolder.bindWidgetApp(view)
                        val appNameTV = holder.third as TextView
                        appNameTV.text = item.label
                        appNameTV.setTextColor(options.textColor)
                        (holder.second as MySquareImageView).setImageDrawable(item.icon)
                    }
                    is AppSection -> {
                        val holder = MultiRoleHolder.bindWidgetList(view)
                        // Row views are recycled, so old previews are removed and the horizontal
                        // scroll reset to the start before this section's widgets are added.
                        val linearLayout = holder.second as LinearLayout
                        linearLayout.removeAllViews()
                        (holder.third as HorizontalScrollView).scrollX = 0
                        val widgets = item.widgets
                        for ((index, value) in widgets.withIndex()) {
                            val widget = value as WidgetInfo
                            val launcher = options.activity
                            val thimbnailSize = launcher.resources.getDimension(R.dimen.widget_preview_size).toInt()

                            val inflater = LayoutInflater.from(launcher)
                            // The preview is inflated with no parent, so its root layout
                            // attributes from XML are not applied; LinearLayout gives it default
                            // params when it is added.
                            val layout = inflater.inflate(R.layout.item_widget_preview, null, false)
                            // i always holds the id just looked up, so when a lookup returns null
                            // the exception below names that missing view.
                            var i = R.id.widget_image
                            val widgetImage = ViewFinder.findChildViewById(i, layout) as ImageView?
                            if (widgetImage != null) {
                                val rootLayout = layout as RelativeLayout
                                i = R.id.widget_size
                                val widgetSizeTV = ViewFinder.findChildViewById(i, layout) as MyTextView?
                                if (widgetSizeTV != null) {
                                    i = R.id.widget_title
                                    val widgetNameTV = ViewFinder.findChildViewById(i, layout) as MyTextView?
                                    if (widgetNameTV != null) {
                                        linearLayout.addView(rootLayout)

                                        // Only the last preview gets an end margin. With three
                                        // widgets, index 2 gets medium_margin and indices 0 and 1
                                        // get 0.
                                        val endMargin = if (index == widgets.size - 1) {
                                            launcher.resources.getDimension(R.dimen.medium_margin).toInt()
                                        } else {
                                            0
                                        }
                                        val name = widget.name
                                        val image = widget.image
                                        widgetNameTV.text = name
                                        widgetNameTV.setTextColor(options.textColor)
                                        val configAvailable = widget.isShortcut
                                        // Shortcuts show a shortcut label instead of a size; a
                                        // widget 4 wide and 2 high shows "4 x 2".
                                        val sizeString = if (configAvailable) {
                                            launcher.getString(R.string.shortcut)
                                        } else {
                                            widget.width.toString() + " x " + widget.height
                                        }
                                        widgetSizeTV.text = sizeString
                                        widgetSizeTV.setTextColor(options.textColor)
                                        // Every thumbnail gets the same square size and an
                                        // activity_margin start gap.
                                        val layoutParams = widgetImage.layoutParams as RelativeLayout.LayoutParams
                                        layoutParams.marginStart = launcher.resources.getDimension(R.dimen.activity_margin).toInt()
                                        layoutParams.marginEnd = endMargin
                                        layoutParams.width = thimbnailSize
                                        layoutParams.height = thimbnailSize
                                        // Glide loads the image resized to 200 by 200. If that
                                        // request throws, a garbage collection is requested and a
                                        // plain load is tried once. A second failure is swallowed
                                        // and the image stays empty.
                                        try {
                                            com.bumptech.glide.Glide.with(launcher).load(image).override(200, 200)
                                                .skipMemoryCache(false).into(widgetImage)
                                        } catch (e2: Exception) {
                                            System.gc()
                                            try {
                                                com.bumptech.glide.Glide.with(widgetImage.context).load(image).into(widgetImage)
                                            } catch (e3: Exception) {
                                            }
                                        }
                                        // The click handler gets the screen holder, and the
                                        // long-click handler gets the holder and this widget,
                                        // along with the numbers shown.
                                        rootLayout.setOnClickListener(ClickHandler(options, 22))
                                        rootLayout.setOnLongClickListener(ViewLongClickListener(options, widget, 2))
                                        // A fully bound preview moves straight on to the next
                                        // widget, skipping the throw below.
                                        continue
                                    }
                                }
                            }
                            // Reached only when one of the three views is missing. The
                            // NullPointerException ends binding for the rest of the section.
                            val resourceName = layout.resources.getResourceName(i)
                            val initialMessage = "Missing required view with ID: "
                            throw NullPointerException(initialMessage.plus(resourceName))
                        }
                    }
                }
            }
        }
    }
}
