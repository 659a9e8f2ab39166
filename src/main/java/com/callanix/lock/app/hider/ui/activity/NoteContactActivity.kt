/*
 * Lists the secret notes or contacts stored in VaultDatabase for the type given by the DATA_TYPE
 * extra, with deletion, multi-selection and, for contacts, a search field. loadData copies the
 * stored items into allItems and displayList and hands displayList itself to the adapter, so
 * filter can rewrite it in place and the list follows after notifyDataSetChanged. selectedItems
 * collects the models toggled by the list callbacks, and updateSelectionUi switches the add button
 * and action bar icons between normal and selection mode from its size. initViews backs out of the
 * screen step by step, and a premium receiver registered in onCreate and released in onDestroy
 * lets updatePremium hide contentLayout.
 */
package com.callanix.lock.app.hider.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.hider.adapter.NoteContactAdapter
import app.base2.BaseActivity
import app.binding.ListScreenBinding
import app.hider.callback.NoteContactClickListener3 as ActionBarClickListener
import app.hider.callback.AdCloseListener as AdDismissCallback
import app.hider.callback.NoteContactClickListener2 as NoteContactClickListener
import app.hider.callback.NoteContactClickHandler as NoteContactItemCallback
import app.hider.callback.DispatchFunction as NoteContactSelectionCallback
import app.hider.callback.NoteDeleteHandler
import app.hider.callback.SearchTextWatcher
import com.bumptech.glide.d_2
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.interfaces.UpdatePremiumListener
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.receiver.UpdatePremiumReceiver
import com.callanix.lock.app.hider.view.floating_action_button.FloatingActionButton
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.messaging.o_2
import com.technozer.customadstimer.AppDataUtils
import app.dispatch.ActionBarBinding
import app.dispatch.CallbackDispatcher as ActivityResultHandler
import app.hider.VaultDatabase
import app.helpers.AndroidUtils as AppExtensions
import app.helpers.KeyboardUtils as KeyboardExtensions
import app.dialog.ResultUtils
import views.ViewFinder
import app.dialog.DialogHelper
import app.dialog.EdgeSpacingDecoration
import java.util.Locale

class NoteContactActivity : BaseActivity<ViewBinding>(), UpdatePremiumListener {
    /**
     * Registered in onCreate with this activity as its UpdatePremiumListener and handed back for
     * unregistering in onDestroy.
     */
    var premiumReceiver: UpdatePremiumReceiver? = null

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * Created anew by each loadData call that finds items; stays null while the stored list is
     * empty, so the selection and filter code check it first.
     */
    var adapter: NoteContactAdapter? = null
    var database: VaultDatabase? = null
    /**
     * 1 selects secret notes and 3 contacts; only 3 gets the search button, the search handling in
     * initViews and the back interstitial.
     */
    var currentType: Int = 0
    /**
     * Built once in onCreate and reused; loadData removes it before adding it, so repeated reloads
     * never stack the spacing.
     */
    var itemDecoration: EdgeSpacingDecoration? = null
    /**
     * The list the adapter displays; the same instance is given to the adapter, so it is changed
     * in place rather than replaced.
     */
    val displayList = ArrayList<ModelClass>()
    /**
     * Everything loaded for currentType; filter rebuilds displayList from it, so after any
     * database change it must be refilled by loadData.
     */
    val allItems = ArrayList<ModelClass>()
    /**
     * Models picked in selection mode; membership uses ModelClass equality, and once it is empty
     * updateSelectionUi turns selection mode off.
     */
    val selectedItems = ArrayList<ModelClass>()
    // Names the list callbacks (app/hider/callback) use for the members above.
    val dataType: Int get() = currentType
    val filteredItems: ArrayList<ModelClass> get() = displayList
    val dataHelper: VaultDatabase? get() = database
    fun showInterstitialThen(intent: Intent?, isBack: Boolean) = showInterstitial(intent, isBack)
    fun updateViewVisibility() = updateSelectionUi()
    fun filterContacts(query: String) = filter(query)
    fun refreshList() = loadData()
    /**
     * Created as a property initializer so the launcher exists before the activity reaches
     * STARTED, which registerForActivityResult requires.
     */
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 8))

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_note_contact, null, false)
        // Each required child is looked up in turn; the last id tried names the missing view
        var missingId = R.id.adsContainer
        val adsContainer = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout?
        if (adsContainer != null) {
            missingId = R.id.fabAdd
            val fabAdd = ViewFinder.findChildViewById(missingId, view) as FloatingActionButton?
            if (fabAdd != null) {
                missingId = R.id.idActionBar
                // The action bar is an included layout, so it is bound through
                // ActionBarBinding.bind rather than cast.
                val actionBarView: View? = ViewFinder.findChildViewById(missingId, view)
                if (actionBarView != null) {
                    val actionBar = ActionBarBinding.bind(actionBarView)
                    missingId = R.id.ivEmpty
                    val ivEmpty = ViewFinder.findChildViewById(missingId, view) as AppCompatImageView?
                    if (ivEmpty != null) {
                        missingId = R.id.linearAdContainer
                        val linearAdContainer = ViewFinder.findChildViewById(missingId, view) as LinearLayout?
                        if (linearAdContainer != null) {
                            missingId = R.id.rvNoteContact
                            val rvNoteContact = ViewFinder.findChildViewById(missingId, view) as RecyclerView?
                            if (rvNoteContact != null) {
                                missingId = R.id.shimmer_native_view
                                val shimmerView: View? = ViewFinder.findChildViewById(missingId, view)
                                if (shimmerView != null) {
                                    val shimmerBinding = o_2.d(shimmerView)
                                    missingId = R.id.tvEmpty
                                    val tvEmpty = ViewFinder.findChildViewById(missingId, view) as AppCompatTextView?
                                    if (tvEmpty != null) {
                                        // Reached only once all eight children are found; the root
                                        // must itself be a ConstraintLayout.
                                        return ListScreenBinding(view as ConstraintLayout, adsContainer, fabAdd, actionBar,
                                            ivEmpty, linearAdContainer, rvNoteContact, shimmerBinding, tvEmpty)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the first id whose lookup returned null, so the message names that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Backs out one step at a time: an active selection is cleared first, then an open contact
     * search is closed, and only after that does the contact list run the back interstitial; every
     * other type finishes at once.
     */
    override fun initViews() {
        val adapter = this.adapter
        if (adapter != null && adapter.selectionMode) {
            // Leave selection mode and clear the selected contacts
            adapter.selectionMode = false
            val displayList = this.displayList
            val size = displayList.size
            for (index in 0 until size) {
                if (displayList[index] is ModelClass.ModelContact) {
                    (displayList[index] as ModelClass.ModelContact).isSelected = false
                    adapter.notifyItemChanged(index)
                }
            }
            // After the clear, updateSelectionUi sees an empty selection and also resets any note
            // flags and the toolbar icons.
            selectedItems.clear()
            updateSelectionUi()
        } else if (currentType == 3) {
            val listBinding = binding!! as ListScreenBinding
            KeyboardExtensions.hideKeyboard((binding!! as ListScreenBinding).root, this)
            val actionBar = listBinding.appBar
            val etSearch = actionBar.etSearch
            if (etSearch.visibility == View.VISIBLE) {
                // Close the search field and restore the full list
                filter("")
                etSearch.text?.clear()
                etSearch.clearFocus()
                AppExtensions.show(actionBar.tvTitle)
                actionBar.ivBtn1.setImageResource(R.drawable.ic_more)
                AppExtensions.show(actionBar.ivBtn2)
                AppExtensions.hide(etSearch)
            } else {
                // isBack true picks the back placement, and no intent is passed on.
                showInterstitial(null, true)
            }
        } else {
            finish()
        }
    }

    /**
     * Adds the model if it is absent and removes it if present, so tapping the same contact twice
     * leaves selectedItems as it was; the toolbar is then refreshed from the new size.
     */
    fun toggleSelection(model: ModelClass) {
        val selectedItems = this.selectedItems
        if (selectedItems.contains(model)) {
            selectedItems.remove(model)
        } else {
            selectedItems.add(model)
        }
        updateSelectionUi()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        database = VaultDatabase(this)
        // A missing extra gives 0, which matches neither title branch below, so the title keeps
        // its layout text.
        currentType = intent.getIntExtra("DATA_TYPE", 0)
        itemDecoration = EdgeSpacingDecoration(resources.getDimensionPixelSize(2131165772),
            resources.getDimensionPixelSize(2131165627))

        val listBinding = binding!! as ListScreenBinding
        val actionBar = listBinding.appBar
        val ivBack = actionBar.ivBack
        AppExtensions.show(ivBack)
        // The same listener class is attached to back and to add, told apart only by the trailing
        // 0 and 1; ActionBarClickListener below works the same way.
        ivBack.setOnClickListener(NoteContactClickListener(this, 0))
        val ivBtn1 = actionBar.ivBtn1
        ivBtn1.setImageResource(R.drawable.ic_more)
        ivBtn1.setOnClickListener(ActionBarClickListener(actionBar, this, 0))
        actionBar.etSearch.addTextChangedListener(SearchTextWatcher(this, 2))
        listBinding.addButton.setOnClickListener(NoteContactClickListener(this, 1))

        val tvTitle = actionBar.tvTitle
        // Type 1 sets the note title; type 3 sets the contact title and adds the search button;
        // any other type changes neither.
        if (currentType != 1) {
            if (currentType == 3) {
                tvTitle.text = getString(R.string.contact)
                val ivBtn2 = actionBar.ivBtn2
                ivBtn2.setImageResource(R.drawable.ic_search)
                ivBtn2.setOnClickListener(ActionBarClickListener(actionBar, this, 1))
            }
        } else {
            tvTitle.text = getString(R.string.secret_note)
        }

        // Runs after the action bar is set up, because it ends in updateSelectionUi, which shows
        // or hides ivBtn1 and ivBtn2.
        loadData()

        // Fills containerLayout with a native ad under the placement name
        // Native_Note_Contact_Screen, using the top_on_165dp layout.
        AppDataUtils.showNativeAd(this, (binding!! as ListScreenBinding).containerLayout,
            (binding!! as ListScreenBinding).footerBinding.g as ShimmerFrameLayout, "Native_Note_Contact_Screen",
            R.layout.top_on_165dp, null)
        premiumReceiver = UpdatePremiumReceiver.receiverRegister(this, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        UpdatePremiumReceiver.receiverUnregister(this, premiumReceiver)
    }

    /**
     * Rebuilds displayList from allItems: a blank query restores every item, and any other query
     * keeps only contacts whose name or number contains it, ignoring case, so notes never match.
     * For example "55" keeps a contact numbered 555-0100, and "ANN" keeps one named Joanna.
     */
    fun filter(query: String) {
        val displayList = this.displayList
        displayList.clear()
        if (query.length > 0) {
            // Contacts match on name or number, case-insensitively
            for (model in allItems) {
                if (model is ModelClass.ModelContact) {
                    val name = model.name
                    val number = model.number
                    if ((name != null && name.lowercase(Locale.getDefault())
                            .contains(query.lowercase(Locale.getDefault()), false))
                        || (number != null && number.lowercase(Locale.getDefault())
                            .contains(query.lowercase(Locale.getDefault()), false))
                    ) {
                        displayList.add(model)
                    }
                }
            }
        } else {
            displayList.addAll(allItems)
        }

        // The adapter already holds displayList, so reassigning dataList and notifying is enough;
        // with no match the list is hidden and titleView shown instead.
        if (displayList.isNotEmpty()) {
            val adapter = this.adapter
            if (adapter != null) {
                // Unchecked cast: the adapter receives the same list object, typed as Any.
                adapter.dataList = displayList as ArrayList<Any>
                adapter.notifyDataSetChanged()
            }
            val listBinding = binding!! as ListScreenBinding
            AppExtensions.hide(listBinding.titleView)
            AppExtensions.show(listBinding.recyclerView)
        } else {
            val listBinding = binding!! as ListScreenBinding
            AppExtensions.hide(listBinding.recyclerView)
            AppExtensions.show(listBinding.titleView)
        }
    }

    /**
     * Reloads both lists from the database for currentType, then builds a new adapter if there is
     * anything to show; with no database or no items it only swaps the list for iconView.
     */
    fun loadData() {
        val displayList = this.displayList
        if (displayList.isNotEmpty()) {
            displayList.clear()
        }
        val allItems = this.allItems
        if (allItems.isNotEmpty()) {
            allItems.clear()
        }
        val database = this.database
        if (database != null) {
            val list = database.getItemsByType(currentType)
            displayList.addAll(list)
            allItems.addAll(list)
        }

        if (displayList.isNotEmpty()) {
            val listBinding = binding!! as ListScreenBinding
            val empty = displayList.isEmpty()
            val ivEmpty = listBinding.iconView
            val rvNoteContact = listBinding.recyclerView
            if (!empty) {
                // The two NoteContactItemCallback instances differ only in their trailing 0 and 1;
                // the selection callback also receives the binding.
                adapter = NoteContactAdapter(this, displayList as ArrayList<Any>, NoteContactItemCallback(this, 0),
                    NoteContactItemCallback(this, 1), NoteContactSelectionCallback(1, this, listBinding))
                rvNoteContact.layoutManager = LinearLayoutManager(this)
                val itemDecoration = this.itemDecoration
                if (itemDecoration != null) {
                    rvNoteContact.removeItemDecoration(itemDecoration)
                    rvNoteContact.addItemDecoration(itemDecoration)
                }
                // Declares that adapter changes never alter the RecyclerView's own size, so
                // updates can skip a full layout pass.
                rvNoteContact.setHasFixedSize(true)
                rvNoteContact.adapter = adapter
                AppExtensions.show(rvNoteContact)
                AppExtensions.hide(ivEmpty)
            } else {
                AppExtensions.hide(rvNoteContact)
                AppExtensions.show(ivEmpty)
            }
            // Refreshes the add button and toolbar icons against the new list and the current
            // selection.
            updateSelectionUi()
            AppExtensions.show((binding!! as ListScreenBinding).appBar.ivBtn1)
        } else {
            AppExtensions.hide((binding!! as ListScreenBinding).recyclerView)
            AppExtensions.show((binding!! as ListScreenBinding).iconView)
        }
    }

    /**
     * The placement name depends on isBack, and AdDismissCallback receives this activity, isBack
     * and the intent, which may be null.
     */
    fun showInterstitial(intent: Intent?, isBack: Boolean) {
        d_2.q0(this, if (isBack) "Interstitial_Back_Note_Contact_Activity" else "Interstitial_Note_Contact_Activity",
            AdDismissCallback(this, isBack, intent, 3))
    }

    /**
     * With an empty selection it leaves selection mode, clears isSelected on every contact and
     * note, and shows the add button; ivBtn1, and for contacts ivBtn2, are shown only while the
     * list has items. With a non-empty selection it hides the add button and, for contacts, the
     * search button.
     */
    fun updateSelectionUi() {
        if (selectedItems.isEmpty()) {
            val adapter = this.adapter
            val displayList = this.displayList
            if (adapter != null) {
                adapter.selectionMode = false
                if (displayList.isNotEmpty()) {
                    val size = displayList.size
                    for (index in 0 until size) {
                        if (displayList[index] is ModelClass.ModelContact) {
                            (displayList[index] as ModelClass.ModelContact).isSelected = false
                            adapter.notifyItemChanged(index)
                        } else if (displayList[index] is ModelClass.ModelNote) {
                            (displayList[index] as ModelClass.ModelNote).isSelected = false
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
            }
            AppExtensions.show((binding!! as ListScreenBinding).addButton)
            val actionBar = (binding!! as ListScreenBinding).appBar
            if (displayList.isEmpty()) {
                AppExtensions.hide(actionBar.ivBtn1)
                if (currentType == 3) {
                    AppExtensions.hide(actionBar.ivBtn2)
                }
            } else {
                if (actionBar.ivBtn1.visibility != View.VISIBLE) {
                    AppExtensions.show(actionBar.ivBtn1)
                }
                if (currentType == 3) {
                    AppExtensions.show(actionBar.ivBtn2)
                }
            }
        } else {
            val listBinding = binding!! as ListScreenBinding
            AppExtensions.hide(listBinding.addButton)
            if (currentType == 3) {
                AppExtensions.hide(listBinding.appBar.ivBtn2)
            }
        }
    }

    /**
     * Hides contentLayout only when ResultUtils reports a premium user; a non-premium result
     * leaves it as it is.
     */
    override fun updatePremium() {
        if (ResultUtils.isPremiumUser()) {
            AppExtensions.hide((binding!! as ListScreenBinding).contentLayout)
        }
    }

    /**
     * Shows a confirmation dialog built from the delete strings and a recovery warning; position
     * and fromSelection go unchanged to NoteDeleteHandler, which the dialog receives as its
     * callback.
     */
    fun showDeleteDialog(position: Int, fromSelection: Boolean) {
        val icDustBin = R.drawable.ic_dust_bin
        val title = getString(R.string.delete_)
        val message = getString(R.string.are_you_sure_you_want_to_delete_this_item)
        val positiveText = getString(R.string.delete)
        val warning = getString(R.string.warning_recover)
        DialogHelper.showCommonDialog(this, icDustBin, title, message, true, warning, positiveText,
            callback = NoteDeleteHandler(fromSelection, position, this))
    }
}
