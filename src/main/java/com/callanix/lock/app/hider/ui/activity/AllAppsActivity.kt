/*
 * Lists apps to choose from, or the apps already hidden when IS_FROM_UNHIDE_OPTION is set, in one
 * RecyclerView. refreshList builds the adapter on its first call and only notifies it afterwards.
 * onCreate reads the mode from the intent and configures the app bar and footer for it. It then
 * shows a loading dialog and posts an ActivityRunnable for 500 ms later; refreshList dismisses
 * that dialog. Searches run SearchAppsCoroutine on the IO dispatcher. initViews either closes an
 * open search or, outside search, clears hidden-app prefs when flagged and requests the back
 * interstitial. Mode flags, both lists and both adapters are public fields, reachable by the
 * callback classes that receive this activity.
 */
package com.callanix.lock.app.hider.ui.activity

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseActivity
import androidx.viewbinding.ViewBinding
import app.binding.RecyclerListBinding
import app.capture.HiddenAppAdapter
import app.dialog.DialogHelper
import app.dialog.getBooleanPref
import app.dialog.isDefaultLauncher
import app.dialog.removePref
import app.dispatch.ActionBarBinding
import app.dispatch.CallbackDispatcher
import app.helpers.AndroidUtils
import app.helpers.KeyboardUtils
import app.hider.callback.ActivityRunnable
import app.hider.callback.AdCloseListener
import app.hider.callback.AllAppsActionCallback
import app.hider.callback.AllAppsClickListener
import app.hider.callback.MediaAppAdapter
import app.hider.callback.RecyclerScrollListener
import app.hider.callback.SearchAppsCoroutine
import app.hider.callback.SearchTextWatcher
import app.ui.action.MultiClickListener
import views.ViewFinder
import com.bumptech.glide.d_2
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelAppDetails
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.messaging.o_2
import com.technozer.customadstimer.AppDataUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AllAppsActivity : BaseActivity<ViewBinding>() {

    /**
     * Created lazily by refreshList in all-apps mode. While it is null, the next refreshList
     * builds it; afterwards refreshList only calls notifyDataSetChanged.
     */
    var appsAdapter: MediaAppAdapter? = null
    /**
     * Same lazy pattern for unhide mode. It stays null while the hidden list is empty, so a later
     * refreshList with entries builds it then.
     */
    var hiddenAppsAdapter: HiddenAppAdapter? = null
    /**
     * Set from the intent extra in onCreate, false when the extra is absent. It decides the title,
     * which icons and layouts show, and which list and adapter refreshList uses.
     */
    var isFromUnhideOption = false
    /**
     * Guards the single addOnScrollListener call in onCreate and tells onDestroy whether there is
     * a listener to remove.
     */
    var scrollListenerAdded = false
    /**
     * initViews checks this first. True means the back action only closes the search field.
     */
    var isSearchOpen = false

    /**
     * When true, onResume discards the temporary hide list if the combine pref is set.
     */
    var isReturningFromAppList = false
    var isActionRunning = false
    var isActionHandled = false
    var isActionDone = false

    /**
     * Handed to MediaAppAdapter when it is built. Reassigning this var afterwards does not change
     * what that adapter already holds.
     */
    var appList = arrayListOf<ModelAppDetails>()
    /**
     * On the first unhide-mode refreshList, whether this list is empty decides between building
     * HiddenAppAdapter and showing the empty state.
     */
    val hiddenAppList = arrayListOf<Any>()
    val tempAppList = arrayListOf<ModelAppDetails>()
    var selectedApps: ArrayList<Any> = arrayListOf()

    /**
     * When true, initViews hands an empty Intent instead of null to showInterstitialAd, which
     * passes it on to AdCloseListener.
     */
    var shouldReturnResult = false
    var isReady = false

    /**
     * Registered during construction, because AndroidX requires registerForActivityResult before
     * the activity reaches STARTED. Results go to CallbackDispatcher(this, 2).
     */
    val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(this, 2))

    companion object {
        const val DEFAULT_VALUE = 0

        fun refreshList(allAppsActivity: AllAppsActivity) {
            if (AndroidUtils.isActivityAlive(allAppsActivity)) {
                // Every live call dismisses the DialogHelper dialog first, including the loading
                // dialog shown in onCreate, and then branches on the mode.
                DialogHelper.dismissDialog()
                if (allAppsActivity.isFromUnhideOption) {
                    if (allAppsActivity.hiddenAppsAdapter == null) {
                        val updatedList = allAppsActivity.hiddenAppList
                        // Example: unhide mode with three hidden apps builds the adapter and shows
                        // the list. With zero, it shows the empty state and leaves the adapter
                        // null, so the next call tries again.
                        if (updatedList.isNotEmpty()) {
                            val binding = allAppsActivity.binding!! as RecyclerListBinding
                            val recyclerView = binding.recyclerView

                            val clickCallback = AllAppsActionCallback(allAppsActivity, 1)

                            val adpAllApps = HiddenAppAdapter(1)
                            adpAllApps.items = updatedList
                            // For view type 1 the adapter keeps the list in activity and the
                            // row callback in inflater.
                            adpAllApps.activity = recyclerView
                            adpAllApps.inflater = clickCallback
                            allAppsActivity.hiddenAppsAdapter = adpAllApps

                            if (AndroidUtils.isActivityAlive(allAppsActivity)) {
                                val listBinding = allAppsActivity.binding!! as RecyclerListBinding
                                listBinding.recyclerView.apply {
                                    layoutManager = LinearLayoutManager(allAppsActivity)
                                    // Lets RecyclerView skip re-measuring itself when only item
                                    // contents change.
                                    setHasFixedSize(true)
                                    adapter = allAppsActivity.hiddenAppsAdapter
                                    AndroidUtils.setVisible(this)
                                }

                                // Hides tertiaryLayout, which showEmptyState makes visible, so the
                                // list and the empty message do not overlap.
                                AndroidUtils.setGone(listBinding.tertiaryLayout)
                            }
                        } else {
                            showEmptyState(allAppsActivity)
                        }
                    } else {
                        // Once the adapter exists, an emptied list only triggers
                        // notifyDataSetChanged; this path does not show the empty state again.
                        allAppsActivity.hiddenAppsAdapter?.notifyDataSetChanged()
                    }
                } else {
                    // All-apps mode builds its adapter even for an empty list and has no
                    // empty-state branch.
                    if (allAppsActivity.appsAdapter == null) {
                        val apps = allAppsActivity.appList

                        val clickCallback = AllAppsActionCallback(allAppsActivity, 2)

                        val adpAllApps = MediaAppAdapter(1)
                        adpAllApps.items = apps
                        adpAllApps.onSelect = clickCallback
                        allAppsActivity.appsAdapter = adpAllApps
                        val binding = allAppsActivity.binding!! as RecyclerListBinding
                        binding.recyclerView.apply {
                            layoutManager = LinearLayoutManager(allAppsActivity)
                            setHasFixedSize(true)
                            adapter = allAppsActivity.appsAdapter
                        }
                    } else {
                        allAppsActivity.appsAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }

        fun showEmptyState(allAppsActivity: AllAppsActivity) {
            if (AndroidUtils.isActivityAlive(allAppsActivity)) {
                val binding = allAppsActivity.binding!! as RecyclerListBinding
                binding.recyclerView.apply {
                    AndroidUtils.setGone(this)
                }
                binding.tertiaryLayout.apply {
                    AndroidUtils.setVisible(this)
                }

                // The same no-hidden-apps text is always used. Only the unhide branch of
                // refreshList calls this method.
                val emptyMsg = allAppsActivity.getString(R.string.no_hidden_app_found)
                binding.summaryText.text = emptyMsg
            }
        }
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_all_apps, null, false)
        // Every required child is looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.adsContainer
        // adsContainer and ivEmpty are only checked for presence; their views are not passed to
        // the binding.
        if ((ViewFinder.findChildViewById(missingId, view) as ConstraintLayout?) != null) {
            missingId = R.id.clButtonBar
            val clButtonBar = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout?
            if (clButtonBar != null) {
                missingId = R.id.clEmpty
                val clEmpty = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout?
                if (clEmpty != null) {
                    missingId = R.id.clManageLauncher
                    val clManageLauncher = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout?
                    if (clManageLauncher != null) {
                        missingId = R.id.idActionBar
                        val idActionBar: View? = ViewFinder.findChildViewById(missingId, view)
                        if (idActionBar != null) {
                            // The included action bar is wrapped in its own ActionBarBinding
                            // before the chain continues.
                            val actionBarBinding = ActionBarBinding.bind(idActionBar)
                            missingId = R.id.ivEmpty
                            if ((ViewFinder.findChildViewById(missingId, view) as AppCompatImageView?) != null) {
                                missingId = R.id.linearAdContainer
                                val linearAdContainer = ViewFinder.findChildViewById(missingId, view) as LinearLayout?
                                if (linearAdContainer != null) {
                                    missingId = R.id.rvHideApp
                                    val rvHideApp = ViewFinder.findChildViewById(missingId, view) as RecyclerView?
                                    if (rvHideApp != null) {
                                        missingId = R.id.shimmer_native_view
                                        val shimmerNativeView: View? = ViewFinder.findChildViewById(missingId, view)
                                        if (shimmerNativeView != null) {
                                            val shimmerBinding = o_2.d(shimmerNativeView)
                                            missingId = R.id.tvCancel
                                            val tvCancel = ViewFinder.findChildViewById(missingId, view) as AppCompatTextView?
                                            if (tvCancel != null) {
                                                missingId = R.id.tvDescSetDefault
                                                val tvDescSetDefault =
                                                    ViewFinder.findChildViewById(missingId, view) as AppCompatTextView?
                                                if (tvDescSetDefault != null) {
                                                    missingId = R.id.tvHide
                                                    val tvHide =
                                                        ViewFinder.findChildViewById(missingId, view) as AppCompatTextView?
                                                    if (tvHide != null) {
                                                        missingId = R.id.tvNoApps
                                                        val tvNoApps =
                                                            ViewFinder.findChildViewById(missingId, view) as AppCompatTextView?
                                                        if (tvNoApps != null) {
                                                            missingId = R.id.tvSetDefault
                                                            val tvSetDefault =
                                                                ViewFinder.findChildViewById(missingId, view) as TextView?
                                                            if (tvSetDefault != null) {
                                                                // Reached only when all fourteen lookups succeed.
                                                                // The root is cast to ConstraintLayout at this
                                                                // point.
                                                                return RecyclerListBinding(
                                                                    view as ConstraintLayout, clButtonBar,
                                                                    clEmpty, clManageLauncher, actionBarBinding,
                                                                    linearAdContainer, rvHideApp, shimmerBinding,
                                                                    tvCancel, tvDescSetDefault, tvHide, tvNoApps,
                                                                    tvSetDefault
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // As in the other binding, the resource name of the last id tried goes into a
        // NullPointerException.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    

    /**
     * A single instance created at construction, so onDestroy removes exactly the listener that
     * onCreate added.
     */
    val scrollListener = RecyclerScrollListener(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be read before the binding setup below, since titles, icons and layouts depend on
        // it.
        isFromUnhideOption = intent.getBooleanExtra("IS_FROM_UNHIDE_OPTION", false)

        if (AndroidUtils.isActivityAlive(this@AllAppsActivity)) {
            val binding = this.binding!! as RecyclerListBinding

            binding.appBar.apply {
                (titleText as AppCompatTextView).text =
                    if (isFromUnhideOption) getString(R.string.hidden_apps) else getString(R.string.choose_app)

                AndroidUtils.setVisible(this.backIcon as AppCompatImageView)
                (this.backIcon as AppCompatImageView).setOnClickListener(
                    AllAppsClickListener(
                        this@AllAppsActivity, 1
                    )
                )

                // In unhide mode the search and notification icons are hidden. They get listeners
                // only in all-apps mode.
                AndroidUtils.setVisibleOrGone(this.searchIcon as AppCompatImageView, !isFromUnhideOption)

                if (!isFromUnhideOption) {
                    (searchIcon as AppCompatImageView).setImageResource(R.drawable.ic_search)
                    (searchIcon as AppCompatImageView).setOnClickListener(MultiClickListener(12, this@AllAppsActivity, this))
                }

                AndroidUtils.setVisibleOrGone(this.notifyIcon as AppCompatImageView, !isFromUnhideOption)

                if (!isFromUnhideOption) {
                    (notifyIcon as AppCompatImageView).imageTintList = null
                    (notifyIcon as AppCompatImageView).setImageResource(R.drawable.ic_notification_new)
                    (notifyIcon as AppCompatImageView).setOnClickListener(AllAppsClickListener(
                        this@AllAppsActivity, 2
                    ))
                }

                val searchHint = getString(R.string.search_app_by_name)
                (searchEditText as AppCompatEditText).hint = searchHint
                (searchEditText as AppCompatEditText).addTextChangedListener(
                    SearchTextWatcher(
                        this@AllAppsActivity, 0
                    )
                )
            }

            binding.secondaryLayout.apply {
                // secondaryLayout shows only in all-apps mode.
                AndroidUtils.setVisibleOrGone(this, !isFromUnhideOption)
            }

            // Visibility based on first-time and default launcher
            val isFirstTime = getBooleanPref("IS_HIDE_APP_FOR_FIRST_TIME", true)

            binding.footerLayout.apply {
                // Footer cases: first time leaves it gone; not first time with this app as default
                // launcher leaves it gone; any other case makes it visible.
                if (!isFirstTime) {

                    if (isDefaultLauncher()) {
                        AndroidUtils.setGone(this)
                    } else {
                        AndroidUtils.setVisible(this)
                        binding.subheaderText.apply {
                            // Selecting the text view lets a marquee ellipsize scroll without
                            // focus, if the layout sets one.
                            isSelected = true
                        }
                    }
                } else {
                    AndroidUtils.setGone(this)
                }
            }

            binding.caption.setOnClickListener(AllAppsClickListener(this, 3))
            binding.counterText.setOnClickListener(AllAppsClickListener(this, 4))

            binding.headerText.apply {
                setOnClickListener(
                    AllAppsClickListener(
                        this@AllAppsActivity, 0
                    )
                )
            }
        }

        // The dialog stays up until refreshList dismisses it.
        DialogHelper.showLoadingDialog(this)

        // ActivityRunnable(this, 0) runs on the main thread about 500 ms later.
        Handler(Looper.getMainLooper()).postDelayed(ActivityRunnable(this, 0), 500)

        if (AndroidUtils.isActivityAlive(this@AllAppsActivity)) {
            val binding = this.binding!! as RecyclerListBinding
            AppDataUtils.h0(this, binding.listContainer, binding.emptyState.g as ShimmerFrameLayout, "Native_All_Apps_Screen", R.layout.top_on_165dp, null)
        }

        // The flag keeps the same listener from being added twice.
        if (!scrollListenerAdded) {
            scrollListenerAdded = true
            if (AndroidUtils.isActivityAlive(this@AllAppsActivity)) {
                val binding = this.binding!! as RecyclerListBinding
                binding.recyclerView.addOnScrollListener(scrollListener)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // super.onDestroy runs first. runCatching swallows any throwable from the removal, such as
        // a NullPointerException from binding!!.
        if (scrollListenerAdded && AndroidUtils.isActivityAlive(this@AllAppsActivity)) {
            runCatching {
                val binding = this.binding!! as RecyclerListBinding
                binding.recyclerView.removeOnScrollListener(scrollListener)
            }
        }
    }

    override fun onResume() {
        // Runs before super.onResume. Only when both this flag and the combine pref are true are
        // the pref and TEMP_HIDE_APP_LIST removed; an absent pref reads false.
        if (isReturningFromAppList) {
            val isRevert = getBooleanPref("HAVE_TO_COMBINE_ORIGINAL_WITH_TEMP", false)
            if (isRevert) {
                removePref("HAVE_TO_COMBINE_ORIGINAL_WITH_TEMP")
                removePref("TEMP_HIDE_APP_LIST")
            }
        }
        super.onResume()
    }

    /**
     * Both conditions must hold: notification policy access is granted, and the secure
     * setting of enabled listeners contains this package name. A null setting counts as not
     * granted.
     */
    fun isNotificationAccessGranted(): Boolean {
        if (getSystemService(NotificationManager::class.java).isNotificationPolicyAccessGranted) {
            val enabledListeners = Settings.Secure.getString(
                contentResolver, "enabled_notification_listeners"
            )
            val isNotificationAccessGranted = enabledListeners != null && enabledListeners.contains(
                packageName
            )
            return isNotificationAccessGranted
        }
        return false
    }

    fun searchApps(query: String) {
        // Each call starts an independent coroutine in a fresh scope on the IO dispatcher. It is
        // not cancelled with the activity or by a newer query, so two searches can run at once.
        CoroutineScope(Dispatchers.IO).launch { SearchAppsCoroutine(query, this@AllAppsActivity).run() }
    }

    override fun initViews() {
        // With search open, this call only closes the search UI and shows no ad.
        if (isSearchOpen) {
            isSearchOpen = false

            if (AndroidUtils.isActivityAlive(this@AllAppsActivity)) {
                val binding = this.binding!! as RecyclerListBinding
                binding.appBar.apply {
                    (searchIcon as AppCompatImageView).setImageResource(R.drawable.ic_search)
                    AndroidUtils.setVisible(notifyIcon as AppCompatImageView)
                    val editText = searchEditText as AppCompatEditText
                    KeyboardUtils.hideKeyboard(editText, this@AllAppsActivity)
                    // Only a non-empty query triggers a new empty search. The setText that follows
                    // also fires the SearchTextWatcher.
                    if (editText.text.toString().isNotEmpty()) {
                        searchApps("")
                        editText.setText("")
                    }

                    AndroidUtils.setGone(editText)
                    AndroidUtils.setVisible(titleText as AppCompatTextView)
                }
            }
        } else {
            // Clears both hidden lists, this flag and IS_HIDE_APP_FOR_FIRST_TIME. Because that
            // pref defaults to true, the next onCreate treats the user as first-time and hides the
            // footer. Once this app is home the flag ends and the lists stay.
            if (isDefaultLauncher()) removePref("HAVE_TO_CLEAR_LIST_OF_HIDDEN_APP")
            if (getBooleanPref("HAVE_TO_CLEAR_LIST_OF_HIDDEN_APP", false)) {
                removePref("HIDE_APP_LIST")
                removePref("HIDE_NOTIFICATION_APP_LIST")
                removePref("HAVE_TO_CLEAR_LIST_OF_HIDDEN_APP")
                removePref("IS_HIDE_APP_FOR_FIRST_TIME")
            }

            // This back path always passes isFromBack true, so the
            // Interstitial_Back_All_Apps_Screen placement is used.
            showInterstitialAd(if (shouldReturnResult) Intent() else null, true)
        }

    }

    fun showInterstitialAd(feedback: Intent?, isFromBack: Boolean) {
        // Only the placement name depends on isFromBack. feedback and isFromBack are handed to
        // AdCloseListener unchanged.
        d_2.q0(
            this,
            if (isFromBack) "Interstitial_Back_All_Apps_Screen" else "Interstitial_All_Apps_Screen",
            AdCloseListener(this, isFromBack, feedback, 0)
        )
    }

}
