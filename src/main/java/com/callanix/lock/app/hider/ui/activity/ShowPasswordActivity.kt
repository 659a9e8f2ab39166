/*
 * Lists the stored password entries of one category, named by the PASS_TYPE extra. It shows live
 * entries, or recycle-bin entries when IS_FROM_RECYCLE is set. onCreate opens a VaultDatabase,
 * then loadPasswordsByType fills passwordList from getItemsByCategory and passes it to
 * setupAdapter, which shows either the RecyclerView or the empty image. updateVisibility shows or
 * hides the add and edit buttons depending on whether selectedList is empty. Delete and restore
 * confirmations go through DialogHelper with PasswordActionCallback, and onDestroy drops the
 * adapter, closes the database and unregisters the premium receiver.
 */
package com.callanix.lock.app.hider.ui.activity

import app.launcher.callbacks.ActionCallback
import app.hider.adapter.HiddenItemsAdapter
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseActivity
import androidx.viewbinding.ViewBinding
import app.hider.callback.AdCloseListener
import app.hider.callback.PasswordActionCallback
import app.hider.callback.PasswordItemClickListener
import app.hider.callback.ShowPasswordSelectionCallback
import com.bumptech.glide.d_2
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.interfaces.UpdatePremiumListener
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.receiver.UpdatePremiumReceiver
import com.callanix.lock.app.hider.view.floating_action_button.FloatingActionButton
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.messaging.o_2
import com.technozer.customadstimer.AppDataUtils
import app.binding.ActionListBinding
import app.hider.VaultDatabase
import app.dialog.DialogHelper
import app.dispatch.ActionBarBinding
import app.dispatch.CallbackDispatcher
import app.helpers.AndroidUtils.Companion.setGone as gone
import app.helpers.AndroidUtils.Companion.isActivityAlive
import app.helpers.AndroidUtils.Companion.setVisible as visible
import app.helpers.AndroidUtils
import views.ViewFinder

class ShowPasswordActivity : BaseActivity<ViewBinding>(), UpdatePremiumListener {
    var premiumReceiver: UpdatePremiumReceiver? = null

    var dbHelper: VaultDatabase? = null
    /**
     * Cleared and refilled by loadPasswordsByType with whatever getItemsByCategory returns, and
     * passed to each adapter that setupAdapter creates.
     */
    val passwordList: ArrayList<Any> = ArrayList()
    /**
     * Only its emptiness is read here, in updateVisibility, to decide the add and edit button
     * state.
     */
    val selectedList: ArrayList<Any> = ArrayList()
    var passType: String? = null
    /**
     * Copied from IS_FROM_RECYCLE and used in three places: as the recycle flag for every database
     * query, as the adapter's isSelected value, and to hide deleteButton.
     */
    var isFromRecycle = false

    var adapter: HiddenItemsAdapter? = null

    /**
     * Registered in a field initializer, so registration happens during construction, before the
     * activity reaches STARTED, as the Activity Result API requires. Results go to a
     * CallbackDispatcher built with index 12.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(this, 12))

    companion object{
        const val DEFAULT_POSITION = 0
    }

    /**
     * Uses the same first-missing-view scheme: missingId is updated before each lookup, so a
     * layout without rvPass throws with rvPass's resource name. The shimmer_native_view is passed
     * to o_2.d, and its result becomes the last binding argument.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_show_password, null, false)
        var missingId = R.id.adsContainer
        val adsContainer = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout?
        if (adsContainer != null) {
            missingId = R.id.fabDelete
            val fabDelete = ViewFinder.findChildViewById(missingId, view) as FloatingActionButton?
            if (fabDelete != null) {
                missingId = R.id.fabRecover
                val fabRecover = ViewFinder.findChildViewById(missingId, view) as FloatingActionButton?
                if (fabRecover != null) {
                    missingId = R.id.fbAdd
                    val fbAdd = ViewFinder.findChildViewById(missingId, view) as FloatingActionButton?
                    if (fbAdd != null) {
                        missingId = R.id.idActionBar
                        val actionBarView = ViewFinder.findChildViewById(missingId, view)
                        if (actionBarView != null) {
                            val actionBar = ActionBarBinding.bind(actionBarView)
                            missingId = R.id.ivEmpty
                            val ivEmpty = ViewFinder.findChildViewById(missingId, view) as AppCompatImageView?
                            if (ivEmpty != null) {
                                missingId = R.id.linearAdContainer
                                val linearAdContainer = ViewFinder.findChildViewById(missingId, view) as LinearLayout?
                                if (linearAdContainer != null) {
                                    missingId = R.id.rvPass
                                    val rvPass = ViewFinder.findChildViewById(missingId, view) as RecyclerView?
                                    if (rvPass != null) {
                                        missingId = R.id.shimmer_native_view
                                        val shimmerView = ViewFinder.findChildViewById(missingId, view)
                                        if (shimmerView != null) {
                                            val shimmerBinding = o_2.d(shimmerView)
                                            return ActionListBinding(view as ConstraintLayout, adsContainer, fabDelete, fabRecover, fbAdd,
                                                actionBar, ivEmpty, linearAdContainer, rvPass, shimmerBinding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // Called with no intent and _isBack set to true, so the back variant of the interstitial
        // id is chosen.
        showInterstitialThenOpen(null,true)
    }

    /**
     * Builds a new HiddenItemsAdapter on every call when passwordList has items, and otherwise
     * shows the empty image in place of the list. For example, a BANK_DETAIL category with zero
     * rows ends with avatarView visible and recyclerView gone. The type string goes to the adapter
     * and to both callbacks.
     */
    fun setupAdapter(type: String){

         if (passwordList.isNotEmpty()){

            val binding = binding as ActionListBinding

            adapter  = HiddenItemsAdapter().apply {
                context = this@ShowPasswordActivity
                hideType = type
                arrayList = passwordList
                // The adapter's isSelected mirrors isFromRecycle, not any current selection.
                this.isSelected = isFromRecycle
                actionCallback = ShowPasswordSelectionCallback(this@ShowPasswordActivity, type)
                selectionCallback = ActionCallback(4,this@ShowPasswordActivity, type)
            }

            val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            binding.recyclerView.apply {
                setLayoutManager(layoutManager)
                // Tells RecyclerView that adapter content changes do not change its own size, so
                // it can skip remeasuring itself.
                setHasFixedSize(true)
                setAdapter(this@ShowPasswordActivity.adapter)

                if (visibility != View.VISIBLE)
                    visible()

            }

            binding.avatarView.apply {
                if (visibility == View.VISIBLE)
                    gone()
            }

        }
        else{

            val binding1 = binding as ActionListBinding
            binding1.avatarView.visible()
            binding1.recyclerView.gone()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = binding as ActionListBinding

        // dbHelper, passType and isFromRecycle must all be set before loadPasswordsByType runs,
        // because it reads each of them.
        dbHelper = VaultDatabase(this)
        passType = intent.getStringExtra("PASS_TYPE")
        isFromRecycle = intent.getBooleanExtra("IS_FROM_RECYCLE", false)

        loadPasswordsByType()

        // Hidden when opened from the recycle bin
        if (isFromRecycle)
            binding.deleteButton.gone()
        // The listener is attached even when the button has just been hidden.
        binding.deleteButton.setOnClickListener(PasswordItemClickListener(this, 0))

        binding.addButton.setOnClickListener(PasswordItemClickListener(this, 1))

        binding.editButton.setOnClickListener(PasswordItemClickListener(this, 2))


        // Ads
        AppDataUtils.h0(this@ShowPasswordActivity, binding.headerLayout, binding.footerBinding.g as ShimmerFrameLayout, "Native_Show_Password_Screen", R.layout.top_on_165dp, null)

        // Register premium listener
        premiumReceiver = UpdatePremiumReceiver.receiverRegister(this, this)
    }



    /**
     * Drops the adapter reference and closes the database before unregistering the receiver and
     * calling super.onDestroy.
     */
    override fun onDestroy() {
        adapter = null
        dbHelper?.close()
        UpdatePremiumReceiver.receiverUnregister(this, premiumReceiver)
        super.onDestroy()
    }

    /**
     * Clears passwordList first, so calling this again reloads the rows instead of appending to
     * them. A null passType skips everything: no title, no back-button listener and no adapter. If
     * dbHelper is null, the list stays empty and setupAdapter shows the empty image.
     */
    fun loadPasswordsByType() {
        if (passwordList.isNotEmpty())
            passwordList.clear()

        if (passType != null){

            val binding = binding as ActionListBinding
            binding.toolbar.apply {

                backButton.visible()
                backButton.setOnClickListener(PasswordItemClickListener(this@ShowPasswordActivity, 3))

                // Each known type sets its title and queries with the recycle flag equal to
                // isFromRecycle. For example, SOCIAL_MEDIA with isFromRecycle true calls
                // getItemsByCategory("SOCIAL_MEDIA", true).
                when (passType){

                    "EMAIL_ID_PASSWORD" ->{
                        (binding.toolbar.titleView as AppCompatTextView).text = getString(R.string.email_id_password)
                        if (isFromRecycle) dbHelper?.let { passwordList.addAll(it.getItemsByCategory("EMAIL_ID_PASSWORD", true)) }
                        else dbHelper?.let { passwordList.addAll(it.getItemsByCategory("EMAIL_ID_PASSWORD", false)) }

                        setupAdapter("EMAIL_ID_PASSWORD")
                    }
                    "SOCIAL_MEDIA" ->{
                        (binding.toolbar.titleView as AppCompatTextView).text = getString(R.string.social_media)
                        if (isFromRecycle) dbHelper?.let { passwordList.addAll(it.getItemsByCategory("SOCIAL_MEDIA", true)) }
                        else dbHelper?.let { passwordList.addAll(it.getItemsByCategory("SOCIAL_MEDIA", false)) }
                        setupAdapter("SOCIAL_MEDIA")
                    }
                    "CREDIT_DEBIT_CARD" ->{
                        (binding.toolbar.titleView as AppCompatTextView).text = getString(R.string.credit_debit_card)
                        if (isFromRecycle) dbHelper?.let { passwordList.addAll(it.getItemsByCategory("CREDIT_DEBIT_CARD", true)) }
                        else dbHelper?.let { passwordList.addAll(it.getItemsByCategory("CREDIT_DEBIT_CARD", false)) }
                        setupAdapter("CREDIT_DEBIT_CARD")
                    }
                    "BANK_DETAIL" ->{
                        (binding.toolbar.titleView as AppCompatTextView).text = getString(R.string.bank_detail)
                        if (isFromRecycle) dbHelper?.let { passwordList.addAll(it.getItemsByCategory("BANK_DETAIL", true)) }
                        else dbHelper?.let { passwordList.addAll(it.getItemsByCategory("BANK_DETAIL", false)) }
                        setupAdapter("BANK_DETAIL")
                    }
                    "OTHER" ->{
                        (binding.toolbar.titleView as AppCompatTextView).text = getString(R.string.other)
                        if (isFromRecycle) dbHelper?.let { passwordList.addAll(it.getItemsByCategory("OTHER", true)) }
                        else dbHelper?.let { passwordList.addAll(it.getItemsByCategory("OTHER", false)) }
                        setupAdapter("OTHER")
                    }
                    else -> {
                        // Any other type string shows a toast and finishes after 2000 ms.
                        // setupAdapter is not called, so neither the list nor the empty image is
                        // switched.
                        Toast.makeText(this@ShowPasswordActivity, getString(R.string.password_type_is_wrong), Toast.LENGTH_SHORT).show()
                        Handler(Looper.getMainLooper()).postDelayed({
                            finish()
                        },2000)

                    }
                }
            }
        }
    }

    /**
     * Picks the back variant of the ad id when _isBack is true and the plain one otherwise. It
     * then passes that id to d_2.q0, together with an AdCloseListener built from _isBack, intent
     * and index 4.
     */
    fun showInterstitialThenOpen(intent: Intent?, _isBack: Boolean) {
        val adId = if (_isBack) "Interstitial_Back_Show_Password_Activity" else "Interstitial_Show_Password_Activity"
        d_2.q0(this@ShowPasswordActivity, adId, AdCloseListener(this, _isBack, intent, 4))
    }

    /**
     * With any selection, the add and edit buttons are shown. With none, they are hidden, and if
     * the adapter is in isShowUnselect mode that mode is switched off and isSelected is cleared on
     * items of the five ModelClass types. Items of any other type are left unchanged.
     */
    fun updateVisibility(){
        if (selectedList.isNotEmpty()){
            (binding as ActionListBinding).addButton.visible()
            (binding as ActionListBinding).editButton.visible()
        }
        else{
            (binding as ActionListBinding).addButton.gone()
            (binding as ActionListBinding).editButton.gone()
            adapter?.apply {
                if (isShowUnselect){
                    isShowUnselect = false
                    passwordList.forEach { item ->
                        if (item is ModelClass.ModelCard) {
                            item.isSelected = false
                        }
                        if (item is ModelClass.ModelBank) {
                            item.isSelected = false
                        }
                        if (item is ModelClass.ModelSocial) {
                            item.isSelected = false
                        }
                        if (item is ModelClass.ModelEmail) {
                            item.isSelected = false
                        }
                        if (item is ModelClass.ModelOther) {
                            item.isSelected = false
                        }
                        notifyItemRangeChanged(0,passwordList.size)
                        updateVisibility()
                    }
                }
            }
        }
    }

    /**
     * Shows the confirmation with a warning line and DialogHelper's default negative label, and
     * PasswordActionCallback index 0 handles the answer. Type erasure means the cast to (Any) ->
     * Any? is not checked at runtime.
     */
    fun showDeleteDialog(){
        DialogHelper.showCommonDialog(
            this,
            imageResId = R.drawable.ic_dust_bin,
            title = getString(R.string.delete_),
            description = getString(R.string.are_you_sure_you_want_to_delete_this_item),
            showWarning = true,
            positiveButton = getString(R.string.delete),
            warningText = getString(R.string.you_can_t_recover_deleted_files),
            callback = PasswordActionCallback(this, 0) as (Any) -> Any?
        )
    }

    /**
     * Hides contentLayout, and only while the activity is still alive.
     */
    override fun updatePremium() {

        if (isActivityAlive())
            (binding as ActionListBinding).contentLayout.gone()
    }


    /**
     * Unlike the delete dialog, this one has no warning line and gives an explicit Cancel label;
     * PasswordActionCallback index 1 handles the answer.
     */
    fun showRestoreDialog(){
        DialogHelper.showCommonDialog(
            this,
            imageResId = R.drawable.img_recycle,
            title = getString(R.string.restore_),
            description = getString(R.string.are_you_sure_want_to_restore),
            showWarning = false,
            positiveButton = getString(R.string.restore),
            negativeButtonText = getString(R.string.cancel),
            warningText = null,
            callback = PasswordActionCallback(this, 1) as (Any) -> Any?
        )
    }

    /**
     * Delegates to AndroidUtils.showToastOnUi with this activity as the context.
     */
    fun showMessage(msg: String){
        AndroidUtils.showToastOnUi(this, msg, true)
    }
}
