/*
 * Loads the contact list off the main thread into two shared lists, sets up the contact screen's
 * toolbar, then passes the shown list to AddNoteContactLoader on the main thread. load() fills
 * contacts as the full list and results as the list that can be filtered. Both lists are also
 * given to ContactSearchWatcher, which is attached to the search field. Toolbar setup happens only
 * while the activity is still alive, but the final main-thread step runs in every case.
 * onSearchIconClick in the companion either closes an open search field or hides the whole contact
 * panel.
 */
package app.hider.callback

import android.view.View
import androidx.core.view.isVisible
import app.callbacks.TaggedHolder
import app.dispatch.ActionBarBinding
import app.helpers.AndroidUtils.Companion.isActivityAlive
import app.helpers.AndroidUtils.Companion.setGone
import app.helpers.AndroidUtils.Companion.hideKeyboard
import app.helpers.AndroidUtils.Companion.setVisible
import app.listeners.TypedClickListener
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.AddNoteContactActivity
import com.callanix.lock.app.hider.model.ModelClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import databinding.ActivityAddNoteContactBinding

class ContactLoader(
    private val activity: AddNoteContactActivity,
    private val contacts: ArrayList<Any?>,
    private val results: ArrayList<Any?>
) {

    suspend fun load() {
        // LoadContactsTask is cast to a suspend block so that withContext can run it on the IO
        // dispatcher, and load() suspends until the contacts are read.
        val loadContactsTask = LoadContactsTask(activity, null)
        val loadedList =
            withContext(Dispatchers.IO, loadContactsTask as suspend CoroutineScope.() -> List<ModelClass.ModelAllContact>)

        // Both lists are appended to, not replaced, so calling load() twice on the same lists
        // would hold each contact twice.
        contacts.addAll(loadedList)
        // results is the shown (filtered) list, so it starts as the whole list.
        results.addAll(loadedList)

        // The toolbar is only set up while the activity is still alive
        if (isActivityAlive(activity)) {

            // Cache binding references
            val contentBinding = (activity.binding!! as ActivityAddNoteContactBinding).idAllContact
            val navBinding = contentBinding
            // The secondary holder is cast to ActionBarBinding, and this same binding is passed to
            // the click listeners below so that they act on these same views.
            val actionBinding = navBinding.secondary as ActionBarBinding


            setVisible(navBinding.root)


            // Setup back button

            setVisible(actionBinding.backButton)

            // Setup close button
            val closeButton = actionBinding.closeButton
            setVisible(closeButton)
            closeButton.setImageResource(R.drawable.ic_close_with_padding)

            // Setup title
            val titleView = actionBinding.titleView
            setVisible(titleView)
            titleView.text = activity.getString(R.string.contact)

            // Setup search button
            val searchButton = actionBinding.searchButton
            // The search button is shown only when at least one contact was loaded; with an empty
            // list it keeps the visibility the layout gave it.
            if (results.isNotEmpty()) {
                setVisible(searchButton)
                searchButton.setImageResource(R.drawable.ic_search)
            }

            // Setup search field
            val searchField = actionBinding.searchField

            // The search field starts hidden, and onSearchIconClick hides and clears it again when
            // a search is closed.
            setGone(searchField)

            // Set click listeners
            closeButton.setOnClickListener(
                AddNoteContactClickListener(activity, actionBinding, contentBinding, 0)
            )
            // The last argument selects the action in AddNoteContactClickListener: 0 is passed for
            // the close button and 1 for the back button.
            actionBinding.backButton.setOnClickListener(
                AddNoteContactClickListener(activity, actionBinding, contentBinding, 1)
            )

            // The watcher receives the shown list first and the full list second, both cast to the
            // contact model type.
            @Suppress("UNCHECKED_CAST")
            searchField.addTextChangedListener(ContactSearchWatcher(results as ArrayList<ModelClass.ModelAllContact>, contacts as ArrayList<ModelClass.ModelAllContact>, activity))

            searchButton.setOnClickListener(TypedClickListener(6, activity, actionBinding))
        }


        // Update UI on main thread
        withContext(Dispatchers.Main) {
            // This runs even when the activity was no longer alive and the toolbar setup was
            // skipped; results is handed over as the list to display.
            val loader = AddNoteContactLoader(activity, results as ArrayList<ModelClass.ModelAllContact>)
            loader.invoke(this)
        }
    }


    companion object {
        fun onSearchIconClick(
            activity: AddNoteContactActivity,
            actionBar: ActionBarBinding,
            contentBinding: TaggedHolder,
            view: View
        ){
            // Returns early once the activity is gone, so no view of a dead activity is touched.
            if (!isActivityAlive(activity)) return
            // Close an open search field, otherwise hide the toolbar
            if (actionBar.searchField.isVisible) {
                setGone(actionBar.searchField)
                actionBar.searchField.text?.clear()
                hideKeyboard(view, activity)
                setVisible(actionBar.titleView)
            } else {
                // When no search is open, the click hides the whole contact panel root instead.
                setGone(contentBinding.root)
            }
        }
    }
}
