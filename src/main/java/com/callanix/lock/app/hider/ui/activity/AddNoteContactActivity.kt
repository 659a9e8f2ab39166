/*
 * Lets the user add or edit a note (DATA_TYPE 1) or a contact (DATA_TYPE 3) on one screen that
 * holds both sections. createBinding inflates the layout and checks every required child, nesting
 * holders for the action bar, the contact list, the contact form and the note form, and throws
 * naming the first missing id. onCreate reads the intent extras, takes the model to edit from the
 * shared data holder, and sets up only the section for the chosen type. Picking contacts goes
 * through the two activity-result launchers and fetchContacts. The premium receiver is registered
 * at the end of onCreate and unregistered in onDestroy, and updatePremium hides the ads container.
 */
package com.callanix.lock.app.hider.ui.activity

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.d_2
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.interfaces.UpdatePremiumListener
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.receiver.UpdatePremiumReceiver
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.messaging.o_2
import com.technozer.customadstimer.AppDataUtils
import views.ViewFinder
import app.ui.action.MultiClickListener
import app.hider.callback.ContactPermissionCallback
import app.hider.callback.NoteContactClickListener
import app.hider.callback.ContactAdapter
import app.dialog.DialogHelper
import app.dialog.getDataHolder
import app.base2.BaseActivity
import androidx.viewbinding.ViewBinding
import app.dispatch.ActionBarBinding
import app.callbacks.TaggedHolder
import databinding.ActivityAddNoteContactBinding
import databinding.LayoutNoteBinding
import app.hider.VaultDatabase
import app.helpers.AndroidUtils
import app.hider.callback.ContactLoader
import kotlinx.coroutines.launch

class AddNoteContactActivity : BaseActivity<ViewBinding>(), UpdatePremiumListener {

    /**
     * Set only as the last step of onCreate and read in onDestroy; being lateinit, it must be set
     * before onDestroy runs, or that read throws.
     */
    lateinit var premiumReceiver: UpdatePremiumReceiver
    var vaultDatabase: VaultDatabase? = null
    var contactAdapter: ContactAdapter? = null
    /**
     * Replaced in onCreate by the DATA_TYPE extra; only 1 and 3 set up a section, so the default 0
     * or any other value leaves both sections as the layout has them.
     */
    var dataType: Int? = DEFAULT_TYPE
    /**
     * initViews dismisses this when it is showing, before it would fall through to its last call.
     */
    var dialog: Dialog? = null
    /**
     * Comes from the IS_EDIT extra and is false when the extra is absent; when true, onCreate
     * takes the model to edit from the shared data holder.
     */
    var isEdit = false
    var selectedModel: ModelClass? = null

    /**
     * Both launchers are registered as property initializers, because the Activity Result API
     * accepts registrations only before the activity reaches STARTED. This one hands its result to
     * ContactPermissionCallback tagged 0.
     */
    val contactPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ContactPermissionCallback(this, 0)::onActivityResult)

    /**
     * Asks for several permissions at once; the granted map goes to ContactPermissionCallback
     * tagged 1, and other classes reach this launcher through permissionLauncher.
     */
    val contactPermission = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ContactPermissionCallback(this, 1)::onActivityResult)

    // Inflates the layout and binds its views; a missing view is fatal.
    override fun createBinding(): ViewBinding {
        // Inflated with no parent, so the root's layout params are not resolved against one; the
        // root is later cast to ConstraintLayout for the binding.
        val view = layoutInflater.inflate(R.layout.activity_add_note_contact, null, false)
        // Holds whichever id is being looked up, so one throw can name the view that failed. For
        // example, if adsContainer is found but idActionBar is not, the code falls to the final
        // throw with missingId still set to R.id.idActionBar.
        var missingId = R.id.adsContainer
        val adsContainer = ViewFinder.findChildView(missingId, view) as ConstraintLayout?
        if (adsContainer != null) {
            missingId = R.id.idActionBar
            val actionBarView = ViewFinder.findChildView(missingId, view)
            if (actionBarView != null) {
                val actionBar = ActionBarBinding.bind(actionBarView)
                missingId = R.id.idAllContact
                val allContactView = ViewFinder.findChildView(missingId, view)
                if (allContactView != null) {
                    // Lookups inside the all-contact section use their own id variable and search
                    // only its subtree, so this idActionBar is a different view from the one found
                    // on the root.
                    var allContactMissingId = R.id.idActionBar
                    val allContactBarView = ViewFinder.findChildView(allContactMissingId, allContactView)
                    if (allContactBarView != null) {
                        val allContactBar = ActionBarBinding.bind(allContactBarView)
                        allContactMissingId = R.id.ivEmpty
                        val ivEmpty = ViewFinder.findChildView(allContactMissingId, allContactView) as AppCompatImageView?
                        if (ivEmpty != null) {
                            allContactMissingId = R.id.rvContact
                            val rvContact = ViewFinder.findChildView(allContactMissingId, allContactView) as RecyclerView?
                            if (rvContact != null) {
                                allContactMissingId = R.id.tvEmpty
                                val tvEmpty = ViewFinder.findChildView(allContactMissingId, allContactView) as AppCompatTextView?
                                if (tvEmpty != null) {
                                    val allContact = TaggedHolder(
                                        allContactView as ConstraintLayout, allContactBar, ivEmpty, rvContact, tvEmpty, 19
                                    )
                                    missingId = R.id.idContact
                                    val contactView = ViewFinder.findChildView(missingId, view)
                                    if (contactView != null) {
                                        var contactMissingId = R.id.btnSave
                                        val btnSave = ViewFinder.findChildView(contactMissingId, contactView) as AppCompatTextView?
                                        if (btnSave != null) {
                                            contactMissingId = R.id.etName
                                            val etName = ViewFinder.findChildView(contactMissingId, contactView) as AppCompatEditText?
                                            if (etName != null) {
                                                contactMissingId = R.id.etNumber
                                                val etNumber = ViewFinder.findChildView(contactMissingId, contactView) as AppCompatEditText?
                                                if (etNumber != null) {
                                                    val contact = o_2(contactView as NestedScrollView, btnSave, etName, etNumber, 15)
                                                    missingId = R.id.idNote
                                                    val noteView = ViewFinder.findChildView(missingId, view)
                                                    if (noteView != null) {
                                                        // The note section has one required child, so a
                                                        // missing etNote throws at once instead of falling
                                                        // through to a shared throw.
                                                        val noteMissingId = R.id.etNote
                                                        val etNote = ViewFinder.findChildView(noteMissingId, noteView) as AppCompatEditText?
                                                            ?: throw NullPointerException(
                                                                "Missing required view with ID: " +
                                                                    noteView.resources.getResourceName(noteMissingId)
                                                            )
                                                        val note = LayoutNoteBinding(noteView as ConstraintLayout, etNote)
                                                        // The ad container and the shimmer view are looked
                                                        // up on the root again, not inside any section.
                                                        missingId = R.id.linearAdContainer
                                                        val linearAdContainer = ViewFinder.findChildView(missingId, view) as LinearLayout?
                                                        if (linearAdContainer != null) {
                                                            missingId = R.id.shimmer_native_view
                                                            val shimmerView = ViewFinder.findChildView(missingId, view)
                                                            if (shimmerView != null) {
                                                                val shimmer = o_2.d(shimmerView)
                                                                return ActivityAddNoteContactBinding(
                                                                    view as ConstraintLayout,
                                                                    adsContainer,
                                                                    actionBar,
                                                                    allContact,
                                                                    contact,
                                                                    note,
                                                                    linearAdContainer,
                                                                    shimmer
                                                                )
                                                            }
                                                        }
                                                    }
                                                    // Reached when the contact form is complete but
                                                    // idNote, linearAdContainer or shimmer_native_view
                                                    // is missing; missingId holds that id.
                                                    throw NullPointerException(
                                                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                                                    )
                                                }
                                            }
                                        }
                                        // Reached when btnSave, etName or etNumber is missing; the
                                        // name is resolved through the contact section's
                                        // resources.
                                        throw NullPointerException(
                                            "Missing required view with ID: " +
                                                contactView.resources.getResourceName(contactMissingId)
                                        )
                                    }
                                    // Reached only when the idContact section itself is missing,
                                    // so missingId is R.id.idContact.
                                    throw NullPointerException(
                                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                                    )
                                }
                            }
                        }
                    }
                    // Reached when the all-contact section lacks its action bar, ivEmpty,
                    // rvContact or tvEmpty.
                    throw NullPointerException(
                        "Missing required view with ID: " + allContactView.resources.getResourceName(allContactMissingId)
                    )
                }
            }
        }
        // Reached when adsContainer, the top-level idActionBar or idAllContact is missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    // Back handling: closes the contact list or the dialog if shown, else shows the interstitial.
    override fun initViews() {
        // Layers close in a fixed order, the contact list first and then the dialog, so each call
        // closes at most one; the last call runs only when neither is open.
        if (AndroidUtils.isActivityAlive(this) && ((binding as ActivityAddNoteContactBinding).idAllContact.root as ConstraintLayout).visibility == View.VISIBLE) {
            AndroidUtils.setGone((binding as ActivityAddNoteContactBinding).idAllContact.root as ConstraintLayout)
            return
        }
        if (AndroidUtils.isActivityAlive(this) && dialog?.isShowing == true) {
            dialog?.dismiss()
            return
        }
        d_2.q0(
            this, "Interstitial_Back_Add_Edit_Note_Contact_Activity", ContactPermissionCallback(this, 2)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vaultDatabase = VaultDatabase(this)

        // Both extras must be read before the sections are set up, because the when block and the
        // edit pre-fill depend on them.
        dataType = intent.getIntExtra("DATA_TYPE", DEFAULT_TYPE)
        isEdit = intent.getBooleanExtra("IS_EDIT", false)

        // Binding
        val noteBinding = (binding as ActivityAddNoteContactBinding).idNote
        val contactBinding = (binding as ActivityAddNoteContactBinding).idContact
        val appbarBinding = (binding as ActivityAddNoteContactBinding).idActionBar

        // View Visibility
        val backIcon = appbarBinding.imageViewBack as AppCompatImageView
        AndroidUtils.setVisible(backIcon)
        backIcon.setOnClickListener(NoteContactClickListener(this, 0))
        val actionIcon = appbarBinding.imageViewAction as AppCompatImageView
        AndroidUtils.setVisible(actionIcon)

        // The model is cleared from the shared holder once taken, so a later screen cannot pick up
        // the same one. If the holder was empty, selectedModel stays null and the type checks
        // below leave the fields blank.
        if (isEdit) {
            selectedModel = getDataHolder().modelClass
            getDataHolder().modelClass = null
        }
        val titleView = appbarBinding.textViewTitle as AppCompatTextView
        when (dataType) {
            1 -> {
                AndroidUtils.setVisible(noteBinding.root)

                if (isEdit) {
                    (selectedModel as? ModelClass.ModelNote)?.let { model ->
                        noteBinding.etNote.setText(model.note)
                    }
                }

                titleView.text = getString(R.string.add_note)
                actionIcon.setImageResource(R.drawable.ic_done)
                actionIcon.setOnClickListener(MultiClickListener(5, this, noteBinding))
            }

            3 -> {
                titleView.text = getString(R.string.add_contact)
                actionIcon.setImageResource(R.drawable.img_contact)
                // Clears any tint on the action icon, so the contact drawable is drawn in its own
                // colors; the note branch keeps the tint.
                actionIcon.imageTintList = null
                actionIcon.setOnClickListener(NoteContactClickListener(this, 1))

                AndroidUtils.setVisible(contactBinding.c as NestedScrollView)

                val saveButton = contactBinding.d as AppCompatTextView
                // In edit mode the fields are filled only if the model is a ModelContact, but the
                // button is relabelled Update either way; in add mode it keeps its layout text.
                if (isEdit) {
                    if (selectedModel is ModelClass.ModelContact) {
                        (contactBinding.f_4 as AppCompatEditText).setText((selectedModel as ModelClass.ModelContact).name)
                        (contactBinding.g as AppCompatEditText).setText((selectedModel as ModelClass.ModelContact).number)
                    }
                    saveButton.text = getString(R.string.update)
                }
                saveButton.setOnClickListener(MultiClickListener(4, this, contactBinding))
            }
        }
        // Native ad loading is started only when AndroidUtils.isActivityAlive reports true.
        if (AndroidUtils.isActivityAlive(this)) {
            AppDataUtils.h0(
                this,
                (binding as ActivityAddNoteContactBinding).linearAdContainer,
                (binding as ActivityAddNoteContactBinding).shimmerNativeView.g as ShimmerFrameLayout,
                "Native_Add_Note_Contact_Screen",
                R.layout.top_on_165dp,
                null
            )
        }
        // Registered last, after all views are set up; onDestroy unregisters this same instance.
        premiumReceiver = UpdatePremiumReceiver.receiverRegister(this, this)
    }

    // The names NoteContactClickListener and ContactPermissionCallback use for the permission
    // launcher and the load below.
    val permissionLauncher get() = contactPermission
    /**
     * loadContacts and onContactPermissionGranted both end in fetchContacts, so a granted
     * permission and a direct load run the same path.
     */
    fun loadContacts() = fetchContacts()
    fun onContactPermissionGranted() = fetchContacts()

    /**
     * Shows the loading dialog before the coroutine starts, and gives ContactLoader two new empty
     * lists on every call, so nothing from an earlier load is reused. The coroutine runs in
     * lifecycleScope and is cancelled when the activity is destroyed.
     */
    fun fetchContacts() {
        DialogHelper.showLoadingDialog(this)
        val groups = ArrayList<Any?>()
        val contacts = ArrayList<Any?>()
        lifecycleScope.launch {
            ContactLoader(this@AddNoteContactActivity, contacts, groups).load()
        }
    }

    /**
     * Unregisters the receiver stored in onCreate, after the superclass has run its own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        UpdatePremiumReceiver.receiverUnregister(this, premiumReceiver)
    }

    /**
     * Invoked through UpdatePremiumListener; it hides only the ads container and only when
     * AndroidUtils.isActivityAlive reports true.
     */
    override fun updatePremium() {
        if (AndroidUtils.isActivityAlive(this)) {
            AndroidUtils.setGone((binding as ActivityAddNoteContactBinding).adsContainer)
        }
    }


    companion object {
        /**
         * Matches neither branch in onCreate, so an intent with no DATA_TYPE shows the action bar
         * with no section set up.
         */
        const val DEFAULT_TYPE = 0
    }
}
