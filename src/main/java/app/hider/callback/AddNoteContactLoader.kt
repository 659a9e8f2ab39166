/*
 * Fills the add-note contact screen once its contacts are ready, running as a suspend callback
 * that receives a coroutine scope it does not use. When the activity is still alive, a non-empty
 * list gets a vertical ContactAdapter wired to a ContactSelectListener, while an empty list shows
 * the placeholder image and hides the list. The loading dialog is dismissed in both cases.
 */
package app.hider.callback

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.ActivityAddNoteContactBinding
import app.dialog.DialogHelper
import app.helpers.AndroidUtils
import app.contact.ContactSelectListener
import com.callanix.lock.app.hider.model.ModelClass.ModelAllContact
import com.callanix.lock.app.hider.ui.activity.AddNoteContactActivity
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope

internal class AddNoteContactLoader(
    private val activity: AddNoteContactActivity,
    private val contacts: ArrayList<ModelAllContact>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (AndroidUtils.isActivityAlive(activity)) {
            val binding = activity.binding as ActivityAddNoteContactBinding
            val list = contacts
            val empty = list.isEmpty()
            val bar = binding.idAllContact
            val recyclerView = bar.quaternary as RecyclerView
            if (!empty) {
                val selectListener = ContactSelectListener(1, activity, binding, list)
                val contactAdapter = ContactAdapter()
                contactAdapter.items = list
                contactAdapter.listener = selectListener
                // The adapter is stored on the activity before setAdapter reads it back, so the
                // search watcher can reach the same adapter through activity.contactAdapter.
                activity.contactAdapter = contactAdapter
                recyclerView.setLayoutManager(LinearLayoutManager(activity))
                recyclerView.setHasFixedSize(true)
                recyclerView.setAdapter(activity.contactAdapter)
            } else {
                AndroidUtils.setVisible(bar.tertiary as AppCompatImageView)
                AndroidUtils.setGone(recyclerView)
            }
            // This dismissal sits inside the alive check, so nothing at all happens when the
            // activity is gone.
            DialogHelper.dismissDialog()
        }
    }
}
