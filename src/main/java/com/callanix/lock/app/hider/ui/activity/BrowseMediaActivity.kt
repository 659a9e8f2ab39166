/*
 * Shows media in a tabbed ViewPager2 for the media type, and optionally the child folder, named in
 * the intent extras. onCreate clears the toolbar insets, connects the back and settings buttons
 * through BrowseMediaClickListener indexes 0 and 1, and attaches MainPagerAdapter to the pager. It
 * then links the pager to the tab layout with TabLayoutMediator and launches loadMediaTitles for
 * the chosen type on an IO coroutine. It also requests a native ad and registers for premium
 * updates, and the receiver is unregistered in onDestroy.
 */
package com.callanix.lock.app.hider.ui.activity

import app.base2.BaseActivity
import app.hider.callback.BrowseMediaClickListener
import app.hider.callback.BrowsePageChangeListener
import app.hider.callback.MainPagerAdapter
import app.hider.callback.loadMediaTitles
import app.hider.callback.SpinnerSelectionListener
import app.dispatch.ActionBarBinding
import app.dispatch.CallbackDispatcher
import app.binding.TabbedPagerBinding
import app.helpers.AndroidUtils.Companion.setGone as gone
import app.helpers.AndroidUtils.Companion.isActivityAlive
import app.helpers.AndroidUtils.Companion.setVisible as visible
import app.capture.MediaBrowseFragment
import com.google.android.material.tabs.TabLayoutMediator as TabMediator
import views.ViewFinder
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.interfaces.UpdatePremiumListener
import com.callanix.lock.app.hider.receiver.UpdatePremiumReceiver
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.o_2
import com.technozer.customadstimer.AppDataUtils
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList

class BrowseMediaActivity() : BaseActivity<TabbedPagerBinding>(), UpdatePremiumListener {
    /**
     * Null until onCreate registers; released in onDestroy.
     */
    var premiumReceiver: UpdatePremiumReceiver? = null


    companion object {
        const val NONE = 0
    }

    var mediaAdapter: MediaBrowseFragment? = null
    var pagerAdapter: MainPagerAdapter? = null
    /**
     * Set from the MEDIA_TYPE extra, 0 when it is absent.
     */
    var mediaType: Int = 0
    /**
     * Both folder fields are null when their extras are absent.
     */
    var childFolderName: String? = null
    var childFolderPath: String? = null
    var isFromChildFolder: Boolean = false
    /**
     * Emptied before each title load starts.
     */
    val selectedItems = ArrayList<Any>()

    val mediaItems = ArrayList<Any>()
    var shouldLoad = true

    // Binds every required view; the id of the first missing one is reported.
    override fun createBinding(): TabbedPagerBinding {
        val view = layoutInflater.inflate(R.layout.activity_browse_media, null, false)
        // Set before each lookup so the exception below names the first view that is missing.
        var missingId = R.id.adsContainer
        val adsContainer = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout?
        if (adsContainer != null) {
            missingId = R.id.btnHide
            val btnHide = ViewFinder.findChildViewById(missingId, view) as AppCompatTextView?
            if (btnHide != null) {
                missingId = R.id.clTopBar
                // clTopBar and collapsing_toolbar are only checked for presence and are not stored
                // in the binding.
                if ((ViewFinder.findChildViewById(missingId, view) as ConstraintLayout?) != null) {
                    missingId = R.id.collapsing_toolbar
                    if ((ViewFinder.findChildViewById(missingId, view) as CollapsingToolbarLayout?) != null) {
                        missingId = R.id.idActionBar
                        val actionBarView = ViewFinder.findChildViewById(missingId, view)
                        if (actionBarView != null) {
                            val idActionBar = ActionBarBinding.bind(actionBarView)
                            missingId = R.id.idAppBarLayout
                            val idAppBarLayout = ViewFinder.findChildViewById(missingId, view) as AppBarLayout?
                            if (idAppBarLayout != null) {
                                missingId = R.id.idTabLayout
                                val idTabLayout = ViewFinder.findChildViewById(missingId, view) as TabLayout?
                                if (idTabLayout != null) {
                                    missingId = R.id.idToolbar
                                    val idToolbar = ViewFinder.findChildViewById(missingId, view) as Toolbar?
                                    if (idToolbar != null) {
                                        missingId = R.id.idViewPager
                                        val idViewPager = ViewFinder.findChildViewById(missingId, view) as ViewPager2?
                                        if (idViewPager != null) {
                                            missingId = R.id.linearAdContainer
                                            val linearAdContainer = ViewFinder.findChildViewById(missingId, view) as LinearLayout?
                                            if (linearAdContainer != null) {
                                                missingId = R.id.shimmer_native_view
                                                val shimmerView = ViewFinder.findChildViewById(missingId, view)
                                                if (shimmerView != null) {
                                                    val shimmerNativeView = o_2.d(shimmerView)
                                                    // The ten arguments must follow the order of
                                                    // TabbedPagerBinding's constructor parameters.
                                                    return TabbedPagerBinding(
                                                        view as ConstraintLayout, adsContainer, btnHide, idActionBar,
                                                        idAppBarLayout, idTabLayout, idToolbar, idViewPager,
                                                        linearAdContainer, shimmerNativeView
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
        // Reports the entry name of the missing id and stops activity creation.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val screen = binding!!
        val toolbar = screen.toolbar
        // Zero padding and zero relative content insets let the action bar fill the toolbar to
        // both edges.
        toolbar.setPadding(0, 0, 0, 0)
        toolbar.setContentInsetsRelative(0, 0)
        val actionBar = screen.navBinding
        val back = actionBar.back as AppCompatImageView
        back.visible()
        val setting = actionBar.setting as AppCompatImageView
        // The settings slot shows a "more" icon on this screen.
        setting.setImageResource(R.drawable.ic_more)

        back.setOnClickListener(BrowseMediaClickListener(this, 0))

        // Read before the adapter and loader are created, because both depend on the mode.
        mediaType = intent.getIntExtra("MEDIA_TYPE", 0)
        isFromChildFolder = intent.getBooleanExtra("IS_FROM_CHILD_FOLDER", false)
        childFolderPath = intent.getStringExtra("CHILD_FOLDER_PATH")
        childFolderName = intent.getStringExtra("CHILD_FOLDER_NAME")

        pagerAdapter = MainPagerAdapter(this, this, 0)
        val viewPager = screen.viewPager
        viewPager.apply {
            // Keeps pages up to two positions away built: from tab 0, tabs 1 and 2 stay alive.
            offscreenPageLimit = 2
            adapter = pagerAdapter
            currentItem = 0
        }

        // attach() requires the pager to have an adapter already, which is why it comes after the
        // adapter is set; CallbackDispatcher index 3 sets up each tab.
        TabMediator(screen.tabLayout, viewPager, CallbackDispatcher(this, 3)).attach()
        // The listener is given the screen binding so it can update views when the page changes.
        viewPager.registerOnPageChangeCallback(BrowsePageChangeListener(this, screen))

        val spinner = actionBar.spinner as Spinner
        // One listener class, told apart by index 0.
        spinner.onItemSelectedListener = SpinnerSelectionListener(this, 0)
        setting.setOnClickListener(BrowseMediaClickListener(this, 1))


        // Copied into a local so the coroutine uses the type as it was at launch.
        val type = mediaType
        if (isActivityAlive()) {
            // Clears selections left from before this load.
            if (selectedItems.isNotEmpty()) {
                selectedItems.clear()
            }
            // loadMediaTitles runs with the launch scope as receiver.
            CoroutineScope(Dispatchers.IO).launch { loadMediaTitles(this@BrowseMediaActivity, type) }
        }

        val adsScreen = binding!!
        // Passes the bottom container, the footer shimmer, placement "Native_Browse_Media_Screen"
        // and layout top_on_165dp.
        AppDataUtils.h0(
            this@BrowseMediaActivity,
            adsScreen.bottomContainer,
            adsScreen.footerView.g as ShimmerFrameLayout,
            "Native_Browse_Media_Screen",
            R.layout.top_on_165dp,
            null
        )

        // This activity is passed as both context and listener.
        premiumReceiver = UpdatePremiumReceiver.receiverRegister(this, this)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        UpdatePremiumReceiver.receiverUnregister(this, premiumReceiver)
    }

    override fun updatePremium() {
        // Guards against a premium broadcast that arrives after the activity has started
        // finishing.
        if (isActivityAlive()) {
            binding!!.secondaryLayout.gone()
        }
    }

}
