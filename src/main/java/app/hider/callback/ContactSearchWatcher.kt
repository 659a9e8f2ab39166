/*
 * Filters the add-note contact list as the search text changes, rebuilding the shared
 * filteredContacts list from allContacts on every change. The result is pushed into the activity's
 * contactAdapter. Three views in idAllContact are toggled: the list, an image shown when there are
 * no contacts at all, and a text shown when a search finds nothing. Only onTextChanged does any
 * work.
 */
package app.hider.callback

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import databinding.ActivityAddNoteContactBinding
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.model.ModelClass.ModelAllContact
import com.callanix.lock.app.hider.ui.activity.AddNoteContactActivity
import java.util.ArrayList
import java.util.Locale

internal class ContactSearchWatcher(
    private val filteredContacts: ArrayList<ModelAllContact>,
    private val allContacts: ArrayList<ModelAllContact>,
    private val activity: AddNoteContactActivity
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {}

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        val s = sequence.toString()
        val filteredList = filteredContacts
        // The same list object is reused and cleared before each rebuild, so results never pile up
        // across keystrokes.
        filteredList.clear()

        if (s.isNotEmpty()) {
            // Match by name first, then by number
            for (contact in allContacts) {
                // Both sides are lowercased with the default locale, so the case-sensitive
                // contains still ignores case. The else-if adds a contact at most once even when
                // both name and number match; for example, query "AN" adds a contact named "Jane"
                // once, whatever its number.
                if (contact.name?.lowercase(Locale.getDefault())?.contains(
                        s.lowercase(Locale.getDefault()),
                        false
                    ) == true) {
                    filteredList.add(contact)
                } else if (contact.number?.lowercase(Locale.getDefault())?.contains(
                        s.lowercase(Locale.getDefault()),
                        false
                    ) == true) {
                    filteredList.add(contact)
                }
            }
        } else {
            // An empty query restores the full list. If even that is empty, the no-contacts image
            // replaces the no-results text and the method returns early.
            filteredList.addAll(allContacts)
            val adapter = activity.contactAdapter
            if (adapter != null) {
                adapter.items = filteredList
                adapter.notifyDataSetChanged()
            }
            if (filteredList.isEmpty()) {
                if (AndroidUtils.isActivityAlive(activity)) {
                    val binding = (activity.binding as ActivityAddNoteContactBinding).idAllContact
                    AndroidUtils.setVisible(binding.tertiary as AppCompatImageView)
                    AndroidUtils.setGone(binding.quinary as AppCompatTextView)
                }
                return
            }
        }
        // This is reached after a non-empty query, or after an empty query when contacts exist; in
        // the second case the adapter is updated a second time with the same list.
        if (filteredList.isNotEmpty()) {
            val adapter = activity.contactAdapter
            if (adapter != null) {
                adapter.items = filteredList
                adapter.notifyDataSetChanged()
            }
            if (AndroidUtils.isActivityAlive(activity)) {
                val binding = (activity.binding as ActivityAddNoteContactBinding).idAllContact
                AndroidUtils.setGone(binding.quinary as AppCompatTextView)
                AndroidUtils.setVisible(binding.quaternary as RecyclerView)
                AndroidUtils.setGone(binding.tertiary as AppCompatImageView)
            }
        } else {
            // A non-empty query with no matches hides the list and the image and shows the
            // no-results text.
            if (AndroidUtils.isActivityAlive(activity)) {
                val binding = (activity.binding as ActivityAddNoteContactBinding).idAllContact
                AndroidUtils.setGone(binding.quaternary as RecyclerView)
                AndroidUtils.setGone(binding.tertiary as AppCompatImageView)
                AndroidUtils.setVisible(binding.quinary as AppCompatTextView)
            }
        }
    }
}
