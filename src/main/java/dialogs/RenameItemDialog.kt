package dialogs

import android.app.Activity
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.c_2
import com.callanix.lock.app.hider.R
import entities.GridItem
import helpers.BackgroundThreads

/**
 * The home grid item menu's Rename: asks for a new title, stores it for the item and hands the
 * item to [callback] on the UI thread. An empty title keeps the old one.
 */
class RenameItemDialog(val activity: Activity, val item: GridItem, val callback: (Any) -> Any) {

    init {
        val input = EditText(activity).apply {
            setText(item.title)
            setSelection(text.length)
            setSingleLine()
        }
        AlertDialog.Builder(activity)
            .setTitle(R.string.rename)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                val title = input.text.toString().trim()
                val id = item.id
                if (title.isNotEmpty() && id != null) {
                    BackgroundThreads.ensureBackgroundThread {
                        c_2.E(activity).updateItemTitle(title, id)
                        item.title = title
                        activity.runOnUiThread { callback(item) }
                    }
                }
                dialog.dismiss()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
