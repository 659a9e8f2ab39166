package app.contact

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.model.ModelClass.ModelAllContact
import com.callanix.lock.app.hider.ui.activity.AddNoteContactActivity
import databinding.ActivityAddNoteContactBinding

/**
 * Kind 1: a row of the add-contact screen's phone contact list. The picked contact's name and
 * number fill the contact form and the list closes.
 */
class ContactSelectListener(
    private val kind: Int,
    private val activity: AddNoteContactActivity,
    private val binding: ActivityAddNoteContactBinding,
    private val contacts: ArrayList<ModelAllContact>
) {
    fun contactSelect(position: Int) {
        if (!AndroidUtils.isActivityAlive(activity) || position !in contacts.indices) return
        val contact = contacts[position]
        (binding.idContact.f_4 as AppCompatEditText).setText(contact.name)
        (binding.idContact.g as AppCompatEditText).setText(contact.number)
        AndroidUtils.setGone(binding.idAllContact.root as View)
    }
}
