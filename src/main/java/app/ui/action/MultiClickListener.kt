/*
 * Handles clicks for many screens through one View.OnClickListener, where caseIndex picks the
 * branch and target and payload are cast to the types that branch expects. The branches dismiss
 * dialogs, check form fields before starting save work on Dispatchers.IO, open and close search
 * bars, switch the stored "VIEW_STYLE" preference between "Grid" and "List", pause or resume media
 * players, and pass a view holder's adapter position to an adapter callback. Each branch casts
 * target and payload with no check, so whoever builds a listener must pair the index with matching
 * types or the click throws ClassCastException. Branches can also create new instances of this
 * class; case 5 attaches case 3 to its dialog's negative button.
 */
package app.ui.action

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.d_2
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.services.AppLockService
import com.callanix.lock.app.hider.ui.activity.AddNoteContactActivity
import com.callanix.lock.app.hider.ui.activity.AddPasswordActivity
import com.callanix.lock.app.hider.ui.activity.AllAppsActivity
import com.callanix.lock.app.hider.ui.activity.ChildMediaActivity
import com.callanix.lock.app.hider.ui.activity.HideNotificationActivity
import com.callanix.lock.app.hider.ui.activity.HintLauncherActivity
import com.callanix.lock.app.hider.ui.activity.MediaActivity
import com.callanix.lock.app.hider.ui.activity.SplashActivity
import com.callanix.lock.app.hider.ui.activity.VideoPlayerActivity
import com.google.firebase.messaging.o_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.callbacks.CallbackRunnable
import app.callbacks.Dispatcher
import app.callbacks.TaggedHolder
import app.listeners.MenuActionCallback
import app.loader.ModelLoaderFactory
import app.handler.HandlerHolder
import app.handler.HandlerHolderImpl
import app.lock.AppLockOverlay
import app.hider.callback.AllAppsActionCallback
import app.hider.callback.DialogClickListener
import app.hider.callback.DialogDismissListener
import app.hider.callback.MediaAction
import app.hider.callback.MediaAppAdapter
import app.hider.callback.MediaItemViewHolder
import app.hider.callback.ScrollPositionRunnable
import app.hider.callback.ScrollToViewRunnable
import app.hider.callback.ShowImageResultCallback
import app.capture.HideAppViewHolder
import app.capture.HiddenAppAdapter
import app.dialog.DialogHelper
import app.dialog.ItemViewHolder
import app.dialog.MenuActionClickListener
import app.dialog.MonthPickerAdapter
import app.dialog.getScreenWidth
import app.dialog.getStringPref
import app.dialog.setStringPref
import app.dispatch.ActionBarBinding
import app.hider.adapter.AppLockAdapter
import app.hider.adapter.ConstraintCardHolder
import app.hider.adapter.ConstraintRowHolder
import app.hider.adapter.ImageItemHolder
import app.hider.adapter.NotificationAdapter
import app.hider.adapter.SwitchRowHolder
import app.binding.BankFormBinding
import app.binding.DialogTitleBinding
import app.binding.FormLayoutBinding
import com.callanix.lock.app.hider.databinding.ActivityHintLauncherBinding as HintItemBinding
import app.binding.MainLayoutBinding
import databinding.ActivityAddNoteContactBinding
import databinding.LayoutNoteBinding
import app.hider.callback.saveBankJob
import app.hider.callback.SaveSocialAccountTask
import app.hider.callback.SaveEmailAction
import app.hider.callback.SaveOtherContentTask
import app.binding.OtherFormBinding
import app.binding.VideoPlayerBinding
import app.binding.EmailBinding
import app.helpers.AndroidUtils
import app.helpers.KeyboardUtils
import app.media.move.MediaDeleteHelper
import app.ui.CallbackRunnable as MessageRunnable
import views.ViewFinder as ViewLookup
import launcher.shortcut.ActionDispatcher

// Shared click listener; caseIndex selects the action, target and payload are its captured values.
class MultiClickListener(
    @JvmField val caseIndex: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : View.OnClickListener {

    /**
     * The view argument is nullable; cases 6 and 24 use v!!, so they throw NullPointerException if
     * onClick is ever called with null.
     */
    override fun onClick(v: View?) {
        // Any index outside 0..28, negative ones included, falls to the else branch, which casts
        // target to NotificationAdapter.
        when (caseIndex) {
            0 -> {
                val adapter = target as ModelLoaderFactory
                val dialog = payload as Dialog
                // Dismisses only while the adapter's activity is alive and the dialog is still
                // showing, so a repeat click or a click after the activity has gone does nothing.
                if (AndroidUtils.isActivityAlive(adapter.activity as Activity) && dialog.isShowing) dialog.dismiss()
            }
            1 -> {
                val holder: HandlerHolder = target as HandlerHolderImpl
                (payload as View.OnClickListener).onClick(v)
                holder.dispatch(1)
            }
            2 -> {
                val flowManager = target as AppLockOverlay
                val svc = payload as AppLockService
                flowManager.showOverlay("", false)
                // A Service is not an Activity context, so Android requires FLAG_ACTIVITY_NEW_TASK
                // to start an activity from it; the intent carries IS_UPDATE_PASS = true for the
                // started screen.
                svc.startActivity(Intent(svc, SplashActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("IS_UPDATE_PASS", true))
            }

            3 -> {
                // dialog cancel
                val activity = target as AddNoteContactActivity
                val dialog = payload as Dialog
                // Both steps are skipped once the activity is no longer alive; otherwise the
                // dialog is closed and the activity's reference to it is set to null.
                if (AndroidUtils.isActivityAlive(activity)) {
                    dialog.dismiss()
                    activity.dialog = null
                }
            }

            4 -> {
                val activity = target as AddNoteContactActivity
                val binding = payload as o_2
                // Proceeds only when the idAllContact section is not visible, so the contact entry
                // form is the one on screen.
                if (AndroidUtils.isActivityAlive(activity) && ((activity.binding as ActivityAddNoteContactBinding).idAllContact.root as ConstraintLayout).visibility != View.VISIBLE) {
                    if (AndroidUtils.isActivityAlive(activity)) {
                        val bannerView = (activity.binding as ActivityAddNoteContactBinding).idContact
                        val nameEdt = bannerView.f_4 as AppCompatEditText
                        val phoneEdt = bannerView.g as AppCompatEditText
                        // Any empty field leads here, and each empty field gets its own error
                        // text, so name and number errors can both show at once.
                        if (nameEdt.text.toString().isEmpty() || nameEdt.text.toString().isEmpty() || phoneEdt.text.toString().isEmpty()) {
                            if (nameEdt.text.toString().isEmpty()) {
                                nameEdt.error = activity.getString(R.string.enter_contact_name)
                            }
                            if (phoneEdt.text.toString().isEmpty()) {
                                phoneEdt.error = activity.getString(R.string.enter_contact_number)
                            }
                        } else {
                            val phone = phoneEdt.text.toString()
                            // Length is counted in characters of the raw text and the range is
                            // inclusive: a 10- or 12-character entry passes, while 9 or 13
                            // characters shows enter_valid_number.
                            if (phone.length in 10..12) {
                                val contact = ModelClass.ModelContact()
                                contact.name = (binding.f_4 as AppCompatEditText).text.toString()
                                contact.number = (binding.g as AppCompatEditText).text.toString()

                                // The new contact is handed on only inside Dispatcher(1, activity,
                                // contact), passed to d_2.q0 with the activity and a placement
                                // string; this branch does not store it itself.
                                d_2.q0(activity, "Interstitial_Add_Edit_Note_Contact_Activity", Dispatcher(1, activity, contact))
                            } else {
                                phoneEdt.error = activity.getString(R.string.enter_valid_number)
                            }
                        }
                    }
                }
            }

            5 -> {
                val activity = target as AddNoteContactActivity
                val dialogBinding = payload as LayoutNoteBinding

                if (AndroidUtils.isActivityAlive(activity)) {
                    // Only a non-empty note opens the title dialog; an empty note posts the
                    // enter_note message further below.
                    if (dialogBinding.etNote.text.toString().isNotEmpty()) {
                        // A new Dialog replaces any previous one in activity.dialog each time;
                        // case 3 sets it back to null when the user cancels.
                        activity.dialog = Dialog(activity)
                        val rootView = activity.layoutInflater.inflate(R.layout.dialog_title, null, false)
                        // Each required child is looked up by ID, and a missing one throws
                        // NullPointerException naming the resource, so dropping or renaming one of
                        // these IDs in the layout fails on click.
                        val btnNegative = ViewLookup.findChildViewById(R.id.btnNegative, rootView) as AppCompatTextView?
                            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.btnNegative))
                        val btnPositive = ViewLookup.findChildViewById(R.id.btnPositive, rootView) as AppCompatTextView?
                            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.btnPositive))
                        val etTitle = ViewLookup.findChildViewById(R.id.etTitle, rootView) as AppCompatEditText?
                            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.etTitle))
                        // idButtonLayout and tvTitle are only checked for presence; they are not
                        // passed into DialogTitleBinding.
                        ViewLookup.findChildViewById(R.id.idButtonLayout, rootView) as ConstraintLayout?
                            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.idButtonLayout))
                        ViewLookup.findChildViewById(R.id.tvTitle, rootView) as AppCompatTextView?
                            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvTitle))
                        val rootLayout = rootView as ConstraintLayout
                        val newBinding = DialogTitleBinding(rootLayout, btnNegative, btnPositive, etTitle)

                        val dialog = activity.dialog
                        if (dialog != null) {
                            dialog.setContentView(rootLayout)
                            dialog.window?.apply {
                                // The window width is 90% of the screen width, truncated to an
                                // Int: a 1080 px screen gives 972 px, and the height wraps its
                                // content.
                                setLayout((getScreenWidth(activity) * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                                setBackgroundDrawableResource(R.color.transparent)
                            }
                            // In edit mode the title is filled in only when selectedModel is a
                            // ModelNote; null or any other model type leaves the field empty.
                            if (activity.isEdit) {
                                val item = activity.selectedModel
                                val modelNote = if (item is ModelClass.ModelNote) item else null
                                if (modelNote != null) etTitle.setText(modelNote.title)
                            }
                            // The positive button gets both bindings and the dialog; the negative
                            // button reuses case 3 of this class, which dismisses the dialog and
                            // clears activity.dialog.
                            btnPositive.setOnClickListener(DialogClickListener(newBinding, activity, dialog, dialogBinding))
                            btnNegative.setOnClickListener(MultiClickListener(3, activity, dialog))
                            // Liveness is checked again just before show, because showing a dialog
                            // for a finished activity throws a window-token exception.
                            if (AndroidUtils.isActivityAlive(activity)) {
                                dialog.show()
                            }
                        }
                    } else {
                        // The empty-note message is posted through runOnUiThread, anchored on the
                        // activity's content root view.
                        activity.runOnUiThread(
                            MessageRunnable(
                                activity,
                                activity.window.decorView.findViewById(android.R.id.content),
                                activity.getString(R.string.enter_note),
                                false,
                                0
                            )
                        )
                    }
                }
            }

            6 -> {
                val activity = target as AddNoteContactActivity
                if (AndroidUtils.isActivityAlive(activity)) {
                    val actionBarBinding = payload as ActionBarBinding
                    val searchInput = actionBarBinding.searchInput as AppCompatEditText
                    val titleView = actionBarBinding.titleView as AppCompatTextView
                    // The search field's visibility decides the direction: visible means close the
                    // search, anything else means open it.
                    if (searchInput.visibility == View.VISIBLE) {
                        AndroidUtils.setVisible(titleView)
                        titleView.text = activity.getString(R.string.contact)
                        // Closing clears the query before hiding the keyboard and the field, then
                        // resets the icon to ic_search; the opening path leaves the icon as it is.
                        searchInput.text?.clear()
                        KeyboardUtils.hideKeyboard(v!!, activity)
                        AndroidUtils.setGone(searchInput)
                        (actionBarBinding.searchButton as AppCompatImageView).setImageResource(R.drawable.ic_search)
                    } else {
                        AndroidUtils.setGone(titleView)
                        AndroidUtils.setVisible(searchInput)
                        KeyboardUtils.showKeyboard(activity, searchInput)
                        searchInput.hint = activity.getString(R.string.search_contact)
                        // Focus is requested after the hint is set so the keyboard shown just
                        // before attaches to the search field.
                        searchInput.requestFocus()
                    }
                }
            }

            7 -> {
                val activity = target as AddPasswordActivity
                val manager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val value = payload as Editable?
                if (value != null && value.toString().isNotEmpty()) {
                    val clipData = ClipData.newPlainText(activity.getString(R.string.in_app_name), value)
                    manager.setPrimaryClip(clipData)
                    AndroidUtils.showToastOnUi(activity, activity.getString(R.string.copied_successfully), true)
                } else {
                    AndroidUtils.showToastOnUi(activity, activity.getString(R.string.something_went_wrong), true)
                }
            }

            8 -> {
                val activity = target as AddPasswordActivity
                val bankForm = payload as BankFormBinding
                // The checks read the activity's pagerBinding fields, but the save further down
                // receives the bankForm payload.
                val pagerBinding = (activity.binding as MainLayoutBinding).run { pagerBinding }
                val bankNumberField = pagerBinding.accountNumber
                val hasNumber = AndroidUtils.hasText(bankNumberField)
                val scrollView = pagerBinding.scrollView
                val emailField = pagerBinding.emailInput
                val bankNameField = pagerBinding.bankNameInput
                // Because || binds after &&, this is true whenever bankNameInput or accountNumber
                // has no text; the long all-fields-empty chain only covers a case the last two
                // tests already catch.
                if (!hasNumber && !AndroidUtils.hasText(pagerBinding.branchInput) && !AndroidUtils.hasText(pagerBinding.holderNameInput) && !AndroidUtils.hasText(pagerBinding.ifscInput) && !AndroidUtils.hasText(pagerBinding.mobileInput) && !AndroidUtils.hasText(emailField) && !AndroidUtils.hasText(pagerBinding.addressInput) && !AndroidUtils.hasText(pagerBinding.cityInput) && !AndroidUtils.hasText(pagerBinding.pincodeInput) && !AndroidUtils.hasText(pagerBinding.accountTypeInput) && !AndroidUtils.hasText(bankNameField)
                    || !AndroidUtils.hasText(bankNameField) || !AndroidUtils.hasText(bankNumberField)) {
                    // Check if the required fields are empty
                    if (AndroidUtils.isTextEmpty(bankNameField)) {
                        bankNameField.error = activity.getString(R.string.enter_bank_name)
                    }
                    if (AndroidUtils.isTextEmpty(bankNumberField)) {
                        bankNumberField.error = activity.getString(R.string.enter_a_c_number)
                    }

                    // Scroll to the bank name field if empty
                    if (AndroidUtils.isTextEmpty(bankNameField)) {
                        activity.focusAndScrollTo(bankNameField, pagerBinding.bankNameLabel, scrollView)
                    }
                    // If bank name is not empty but account number is empty, scroll there
                    else if (AndroidUtils.isTextEmpty(bankNumberField)) {
                        activity.focusAndScrollTo(bankNumberField, pagerBinding.accountNumberLabel, scrollView)
                    }
                    // Show message prompting user to enter details on the UI
                    AndroidUtils.showMessageOnUi(activity, activity.getString(R.string.please_enter_details))
                    return
                }
                // Email is optional: it is checked only when it has text, and an invalid address
                // stops the save after setting the error and scrolling to it.
                if (AndroidUtils.hasText(emailField)) {
                    if (!AddPasswordActivity.isValidEmail(emailField.text.toString())) {
                        emailField.error = activity.getString(R.string.enter_valid_email)
                        // Scroll to the email field
                        activity.focusAndScrollTo(emailField, pagerBinding.emailLabel, scrollView)
                        return
                    }
                }
                // The save runs in a new CoroutineScope on Dispatchers.IO that is not tied to the
                // activity lifecycle, so it keeps running after the activity finishes.
                CoroutineScope(Dispatchers.IO).launch {
                    saveBankJob(activity, bankForm)
                }
            }

            9 -> {
                val activity = target as AddPasswordActivity
                val socialBinding = payload as FormLayoutBinding
                val formBinding = (activity.binding as MainLayoutBinding).run { formBinding }
                val emailField = formBinding.emailInput
                val hasEmailOrPassword = AndroidUtils.hasText(emailField)
                val passwordField = formBinding.nameInput
                // With && binding before ||, this is true whenever emailInput has no text; that
                // field gets the enter_name error and ScrollPositionRunnable index 1.
                if (!hasEmailOrPassword && !AndroidUtils.hasText(passwordField) && !AndroidUtils.hasText(formBinding.phoneInput) || !AndroidUtils.hasText(emailField)) {
                    if (emailField.text.toString().isEmpty()) {
                        emailField.error = activity.getString(R.string.enter_name)
                        emailField.requestFocus()
                        KeyboardUtils.showKeyboard(activity, emailField)
                        // Posting to the label defers the scroll to a later pass of the UI message
                        // queue, after the focus and keyboard requests made just before.
                        formBinding.labelTwo.post(ScrollPositionRunnable(formBinding, 1))
                    }
                    AndroidUtils.showMessageOnUi(activity, activity.getString(R.string.please_enter_details))
                    return
                }
                // nameInput is optional; when it holds non-blank text it must pass isValidEmail,
                // and a failure scrolls with ScrollPositionRunnable index 0.
                if (passwordField.text.toString().trim().isNotEmpty()) {
                    if (passwordField.text.toString().length <= 0) {
                        return
                    }
                    val email = passwordField.text.toString()
                    if (!AddPasswordActivity.isValidEmail(email)) {
                        passwordField.error = activity.getString(R.string.enter_valid_email)
                        passwordField.requestFocus()
                        KeyboardUtils.showKeyboard(activity, passwordField)
                        formBinding.labelOne.post(ScrollPositionRunnable(formBinding, 0))
                        return
                    }
                }
                // SaveSocialAccountTask is built with the socialBinding payload and run on an IO
                // thread.
                CoroutineScope(Dispatchers.IO).launch {
                    SaveSocialAccountTask(activity, socialBinding).run()
                }
            }

            10 -> {
                val activity = target as AddPasswordActivity
                val emailBinding = payload as EmailBinding
                val footer = (activity.binding as MainLayoutBinding).run { footer }
                val emailField = footer.emailInput as AppCompatEditText
                val hasEmailOrPasswordOrUsername = AndroidUtils.hasText(emailField)
                val passwordField = footer.nameInput as AppCompatEditText
                // The same precedence rule as case 9 applies: this is true whenever the footer's
                // emailInput is empty.
                if (!hasEmailOrPasswordOrUsername && !AndroidUtils.hasText(passwordField) && !AndroidUtils.hasText(footer.phoneInput as AppCompatEditText) || !AndroidUtils.hasText(emailField)) {
                    if (emailField.text.toString().isEmpty()) {
                        emailField.error = activity.getString(R.string.enter_name)
                        emailField.requestFocus()
                        KeyboardUtils.showKeyboard(activity, emailField)
                        (footer.labelOne as AppCompatTextView).post(ScrollToViewRunnable(footer, 0))
                    }
                    AndroidUtils.showMessageOnUi(activity, activity.getString(R.string.please_enter_details))
                    return
                }

                // nameInput is optional here too; non-empty text must pass isValidEmail before
                // SaveEmailAction runs with the emailBinding payload.
                if (AndroidUtils.hasText(passwordField)) {
                    if (!AndroidUtils.hasText(passwordField)) {
                        return
                    }
                    val email = passwordField.text.toString()
                    if (!AddPasswordActivity.isValidEmail(email)) {
                        passwordField.error = activity.getString(R.string.enter_valid_email)
                        passwordField.requestFocus()
                        passwordField.requestFocus()
                        KeyboardUtils.showKeyboard(activity, passwordField)
                        (footer.labelTwo as AppCompatTextView).post(ScrollToViewRunnable(footer, 1))
                        return
                    }
                }
                CoroutineScope(Dispatchers.IO).launch {
                    SaveEmailAction(activity, emailBinding).run()
                }
            }

            11 -> {
                val activity = target as AddPasswordActivity
                val otherBinding = payload as OtherFormBinding
                val otherFormBinding = (activity.binding as MainLayoutBinding).run { tabBinding }
                val titleField = otherFormBinding.titleInput
                // Only the title is required: an empty title gets an error, focus, the keyboard
                // and a posted CallbackRunnable(otherFormBinding, 4), and nothing is saved.
                if (titleField.text.toString().isEmpty()) {
                    if (titleField.text.toString().isEmpty()) {
                        titleField.error = activity.getString(R.string.enter_other_title)
                        titleField.requestFocus()
                        KeyboardUtils.showKeyboard(activity, titleField)
                        val runnable = CallbackRunnable(otherFormBinding, 4)
                        titleField.post(runnable)
                    }
                } else {
                    CoroutineScope(Dispatchers.IO).launch {
                        // SaveOtherContentTask is called as a function on Dispatchers.IO with the
                        // otherBinding payload.
                        SaveOtherContentTask(activity, otherBinding)()
                    }
                }
            }

            12 -> {
                val activity = target as AllAppsActivity
                val binding = payload as ActionBarBinding
                if (AndroidUtils.isActivityAlive(activity)) {
                    val titleView = binding.titleView as AppCompatTextView
                    val toggleIcon = binding.toggleIcon as AppCompatImageView
                    val actionIcon = binding.actionIcon as AppCompatImageView
                    val searchInput = binding.searchInput as AppCompatEditText
                    // The activity's isSearchOpen flag, not the field's visibility, drives this
                    // toggle, so the flag must stay in step with the search field if other code
                    // shows or hides it.
                    if (activity.isSearchOpen) {
                        activity.isSearchOpen = false
                        AndroidUtils.setVisible(actionIcon)
                        toggleIcon.setImageResource(R.drawable.ic_search)
                        KeyboardUtils.hideKeyboard(searchInput, activity)
                        // searchApps("") runs only when the field had text, bringing back the full
                        // list before the text is cleared.
                        if (searchInput.text.toString().isNotEmpty()) {
                            activity.searchApps("")
                            searchInput.setText("")
                        }
                        AndroidUtils.setGone(searchInput)
                        AndroidUtils.setVisible(titleView)
                    } else {
                        activity.isSearchOpen = true
                        toggleIcon.setImageResource(R.drawable.ic_close_small)
                        // Opening the search also hides actionIcon, and closing shows it again;
                        // case 16 has no action icon to manage.
                        AndroidUtils.setGone(actionIcon)
                        AndroidUtils.setGone(titleView)
                        AndroidUtils.setVisible(searchInput)
                        KeyboardUtils.showKeyboard(activity, searchInput)
                    }
                }
            }

            13 -> {
                val activity = target as ChildMediaActivity
                val holder = payload as TaggedHolder
                // With no player attached the click does nothing.
                val mp = activity.mediaPlayer
                if (mp != null) {
                    // Locking on the player instance puts this toggle in sequence with any other
                    // code that locks the same MediaPlayer.
                    synchronized(mp) {
                        // Pausing needs both the player and the activity flag to say playing.
                        // Example: flag true but player stopped goes to the else branch, where
                        // start() is skipped because the flag is already true, yet the icon
                        // becomes ic_pause.
                        val shouldPause = mp.isPlaying && activity.isPlaying
                        if (shouldPause) {
                            if (activity.isPlaying) {
                                activity.mediaPlayer?.pause()
                                activity.isPlaying = false
                            }
                            (holder.quaternary as AppCompatImageView).setImageResource(R.drawable.ic_play)
                        } else {
                            if (!activity.isPlaying) {
                                activity.mediaPlayer?.start()
                                activity.isPlaying = true
                            }
                            (holder.quaternary as AppCompatImageView).setImageResource(R.drawable.ic_pause)
                        }
                    }
                }
            }

            14 -> {
                val activity = target as ChildMediaActivity
                val dialog = payload as Dialog
                // Only isFinishing is checked here, unlike the isActivityAlive checks in the other
                // dialog cases.
                if (!activity.isFinishing) {
                    dialog.dismiss()
                }
            }

            15 -> {
                val activity = target as ChildMediaActivity
                val view = payload as ActionBarBinding
                // The FAB menu is collapsed before the style switch so it is not left open over
                // the rebuilt list.
                activity.collapseFabMenu()
                // needsRefresh (handed back as IS_LAYOUT_CHANGE) is flipped on its own. The stored
                // VIEW_STYLE, defaulting to "Grid" when unset, decides the new value, so the first
                // click stores "List".
                activity.needsRefresh = !activity.needsRefresh
                val savedStyle = getStringPref("VIEW_STYLE", "Grid")
                val iconView = view.actionIcon as AppCompatImageView
                if (savedStyle == "List") {
                    setStringPref("VIEW_STYLE", "Grid")
                    // The icon shows the style the next click will switch to: after storing "Grid"
                    // it shows ic_list, and after "List" it shows ic_grid.
                    iconView.setImageResource(R.drawable.ic_list)
                    // firstLoad is set to true before updateList in both branches, so the list
                    // reloads as if for the first time in the new style.
                    activity.firstLoad = true
                    activity.updateList()
                } else {
                    setStringPref("VIEW_STYLE", "List")
                    iconView.setImageResource(R.drawable.ic_grid)
                    activity.firstLoad = true
                    activity.updateList()
                }
            }

            16 -> {
                val activity = target as HideNotificationActivity
                val binding = payload as ActionBarBinding
                if (AndroidUtils.isActivityAlive(activity)) {
                    val titleView = binding.titleView as AppCompatTextView
                    val toggleIcon = binding.toggleIcon as AppCompatImageView
                    val searchInput = binding.searchInput as AppCompatEditText
                    if (activity.searchVisible) {
                        activity.searchVisible = false
                        toggleIcon.setImageResource(R.drawable.ic_search)
                        KeyboardUtils.hideKeyboard(searchInput, activity)
                        if (searchInput.text.toString().isNotEmpty()) {
                            activity.searchApps("")
                            searchInput.setText("")
                        }
                        AndroidUtils.setGone(searchInput)
                        AndroidUtils.setVisible(titleView)
                    } else {
                        activity.searchVisible = true
                        toggleIcon.setImageResource(R.drawable.ic_close_small)
                        AndroidUtils.setGone(titleView)
                        AndroidUtils.setVisible(searchInput)
                        KeyboardUtils.showKeyboard(activity, searchInput)
                    }
                }
            }

            17 -> {
                // The order is reversed here: target is the item binding and payload is the
                // activity.
                val itemBinding = target as HintItemBinding
                val activity = payload as HintLauncherActivity
                // idView is made visible before the dialog checks, so it stays visible even when
                // no dialog is shown.
                AndroidUtils.setVisible(itemBinding.idView)
                val dispatcher = ActionDispatcher(itemBinding, 5)

                // Any dialog DialogHelper already holds is dismissed first, so currentDialog
                // tracks only the new one.
                DialogHelper.dismissDialog()
                // The guide dialog is built only while the activity is alive and
                // KeyboardUtils.isKeyboardReady() returns true.
                if (AndroidUtils.isActivityAlive(activity) && KeyboardUtils.isKeyboardReady()) {
                    DialogHelper.currentDialog = Dialog(activity)
                    val rootView = activity.layoutInflater.inflate(R.layout.dialog_guide_launcher, null, false)
                    val lottieView = ViewLookup.findChildViewById(R.id.idLottieAnimation, rootView) as LottieAnimationView?
                        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.idLottieAnimation))
                    val tvGotIt = ViewLookup.findChildViewById(R.id.tvGotIt, rootView) as AppCompatTextView?
                        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvGotIt))
                    ViewLookup.findChildViewById(R.id.tvHowToHideApps, rootView) as AppCompatTextView?
                        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvHowToHideApps))
                    val rootLayout = rootView as ConstraintLayout
                    val dialog = DialogHelper.currentDialog
                    if (dialog != null) {
                        dialog.setContentView(rootLayout)
                        dialog.window?.apply {
                            setLayout((getScreenWidth(activity) * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                            clearFlags(1)
                            // FLAG_SECURE blocks screenshots and screen recording of the dialog
                            // window.
                            setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
                            setBackgroundDrawableResource(android.R.color.transparent)
                        }
                        AndroidUtils.hideSystemUi(dialog)
                        dialog.setCancelable(true)
                        // Since the dialog is cancelable, back, an outside tap and the tvGotIt
                        // action all close it through DialogDismissListener(dispatcher, 3), which
                        // carries the ActionDispatcher built above.
                        dialog.setOnDismissListener(DialogDismissListener(dispatcher, 3))
                        tvGotIt.setOnClickListener(MenuActionClickListener(activity, 0))
                        // When DialogHelper has no loaded composition, setComposition is skipped
                        // and playAnimation runs on the view's current state.
                        DialogHelper.composition?.let { lottieView.setComposition(it) }
                        // loop the animation forever
                        lottieView.setRepeatCount(-1)
                        lottieView.playAnimation()
                        // The isShowing check keeps a quick double click from showing the same
                        // dialog twice.
                        if (AndroidUtils.isActivityAlive(activity) && !dialog.isShowing) {
                            dialog.show()
                        }
                    }
                }
            }

            18 -> {
                val activity = target as MediaActivity
                val dialog = payload as Dialog
                // The first selected folder in list order is used; no selected folder keeps the
                // dialog open and shows select_folder.
                val selectedFolder = activity.folderList.firstOrNull { it.isSelected }
                if (selectedFolder == null) {
                    AndroidUtils.showMessageOnUi(activity, activity.getString(R.string.select_folder))
                } else {
                    // The folder dialog is dismissed before the move starts, and moveMedia
                    // receives MediaAction(activity, 2) as its last argument.
                    dialog.dismiss()
                    MediaDeleteHelper.moveMedia(
                        activity,
                        activity.mediaType,
                        activity.selectedList,
                        selectedFolder.childFolderEncryptName,
                        selectedFolder.childFolderShowName,
                        activity.helper,
                        MediaAction(activity, 2)
                    )
                }
            }

            19 -> {
                val activity = target as MediaActivity
                val holder = payload as TaggedHolder

                // Same play/pause toggle as case 13; a null player skips the block through let.
                activity.mediaPlayer?.let { mp ->
                    synchronized(mp) {
                        val shouldPause = mp.isPlaying && activity.isPlaying
                        if (shouldPause) {
                            if (activity.isPlaying) {
                                activity.mediaPlayer?.pause()
                                activity.isPlaying = false
                            }
                            (holder.quaternary as AppCompatImageView).setImageResource(R.drawable.ic_play)
                        } else {
                            if (!activity.isPlaying) {
                                activity.mediaPlayer?.start()
                                activity.isPlaying = true
                            }
                            (holder.quaternary as AppCompatImageView).setImageResource(R.drawable.ic_pause)
                        }
                    }
                }
            }

            20 -> {
                val activity = target as MediaActivity
                val binding = payload as ActionBarBinding
                activity.closeFabMenu()
                // Unlike case 15, there is no needsRefresh flip here; both branches set showTips
                // and call setupRecyclerView(false) after storing the new style.
                val isListStyle = getStringPref("VIEW_STYLE", "Grid") == "List"
                val actionIcon = binding.actionIcon as AppCompatImageView
                if (isListStyle) {
                    setStringPref("VIEW_STYLE", "Grid")
                    actionIcon.setImageResource(R.drawable.ic_list)
                    activity.showTips = true
                    activity.setupRecyclerView(false)
                } else {
                    setStringPref("VIEW_STYLE", "List")
                    actionIcon.setImageResource(R.drawable.ic_grid)
                    activity.showTips = true
                    activity.setupRecyclerView(false)
                }
            }

            21 -> {
                val adapter = target as MediaAppAdapter
                val holder = payload as MediaItemViewHolder
                // absoluteAdapterPosition is read at click time, so it reflects later moves, and
                // it is RecyclerView.NO_POSITION (-1) when the holder is not bound; the value is
                // passed on with no check.
                val pos = holder.absoluteAdapterPosition
                (adapter.onSelect as ShowImageResultCallback).invoke(pos)
            }

            22 -> {
                val activity = target as VideoPlayerActivity
                val playerBinding = payload as VideoPlayerBinding
                // Returns at once when the activity has no player.
                val expoPlayer = activity.player ?: return
                // Pausing shows the controls only when isReady is true and hides them otherwise;
                // resuming always hides them and plays through setPlayWhenReady(true).
                if (expoPlayer.isPlaying) {
                    playerBinding.playPauseButton.setImageResource(R.drawable.ic_play)
                    expoPlayer.pause()
                    if (activity.isReady) {
                        activity.showControls()
                        AndroidUtils.setVisible(playerBinding.controlsLayout)
                    } else {
                        AndroidUtils.setGone(playerBinding.controlsLayout)
                    }
                } else {
                    playerBinding.playPauseButton.setImageResource(R.drawable.ic_pause)
                    AndroidUtils.setGone(playerBinding.controlsLayout)
                    expoPlayer.setPlayWhenReady(true)
                }
            }

            23 -> {
                val adapter = target as HiddenAppAdapter
                val holder = payload as HideAppViewHolder
                val pos = holder.absoluteAdapterPosition
                (adapter.inflater as MenuActionCallback).invoke(pos)
            }

            24 -> {
                // notify the button callback, then hide the keyboard
                @Suppress("UNCHECKED_CAST")
                val function = target as (Boolean, String) -> Unit
                val activity = payload as Activity
                // The callback receives false and an empty string before the keyboard is hidden;
                // v!! throws if the view is null.
                function.invoke(false, "")
                KeyboardUtils.hideKeyboard(v!!, activity)
                // The shared dialog is dismissed only while the activity is alive.
                if (AndroidUtils.isActivityAlive(activity)) {
                    DialogHelper.dismissDialog()
                }
            }

            25 -> {
                val adapter = target as MonthPickerAdapter
                val holder = payload as ItemViewHolder
                val pos = holder.absoluteAdapterPosition
                // The month list's listener receives the raw adapter position, which can be -1 for
                // an unbound holder.
                adapter.listener.invoke(pos)
            }
            26 -> {
                val adapter = target as MediaAppAdapter
                val holder = payload as ConstraintCardHolder
                // Unlike case 21, this branch casts the same adapter's onSelect to
                // AllAppsActionCallback.
                val pos = holder.absoluteAdapterPosition
                (adapter.onSelect as AllAppsActionCallback).invoke(pos)
            }
            27 -> {
                val adapter = target as AppLockAdapter
                val holder = payload as ImageItemHolder
                val pos = holder.absoluteAdapterPosition
                // The clicked position goes straight to the adapter's onItemClick with no check.
                adapter.onItemClick.invoke(pos)
            }
            28 -> {
                val adapter = target as HiddenAppAdapter
                val holder = payload as ConstraintRowHolder
                // The callback is skipped while the RecyclerView is computing a layout, because
                // changing adapter data during that pass makes RecyclerView throw
                // IllegalStateException.
                if (!(adapter.activity as RecyclerView).isComputingLayout) {
                    val pos = holder.absoluteAdapterPosition
                    (adapter.inflater as AllAppsActionCallback).invoke(pos)
                }
            }
            else -> {
                val adapter = target as NotificationAdapter
                val holder = payload as SwitchRowHolder
                // Clicks are ignored unless the adapter's isHide flag is set; otherwise the row
                // position goes to onItemClick.
                if (adapter.isHide) {
                    val pos = holder.absoluteAdapterPosition
                    adapter.onItemClick.invoke(pos)
                }
            }
        }
    }
}
