/*
 * Runs the dashboard screen: a pager of tab fragments driven by a bottom bar, a shared floating
 * action button and left/right buttons animated by four animator sets, a native ad strip, and an
 * optional full-screen hint video dialog. onCreate binds the views, wires the pager and tab
 * listener, builds the animations, copies launch extras into flags and pushes them into the
 * selected ClockFragment, then shows either the hint dialog or the spotlight before starting the
 * consent request and receivers. onStart and onStop toggle the stopped flag that gates ad loading,
 * and scheduleAd delays a reload until 40 seconds after pausedAt. Fragments drive the shared
 * buttons through onPositionClick. onDestroy reverses the registrations made in onCreate.
 */
package com.callanix.lock.app.hider.dashboard.activity

import android.Manifest
import android.animation.AnimatorSet
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.adview.NativeAdCallback
import app.ad.ConsentDismissListener
import app.anim.ViewBinding
import app.backpress.BackCallback
import app.callbacks.AdDataCallback
import app.callbacks.TaggedHolder
import app.clock.ClockFragment
import app.clock.FragmentRunnable
import app.controls.PositionClickListener
import app.dialog.getBooleanPref
import app.dialog.getIntPref
import app.dialog.getStringPref
import app.dialog.isNetworkValidated
import app.dialog.logFirebaseEvent
import app.dialog.setBooleanPref
import app.dialog.setIntPref
import app.dialog.PromoLauncher
import app.helpers.AndroidUtils
import app.media.move.NetworkUtils
import app.ui.action.DispatchClickListener
import dialog.AppController
import core.DashboardTab
import dialog.TabSelector
import core.TimeUtils
import app.model.ToolbarItemFactory
import app.ref.ActivityRef
import app.dialog.ResultUtils as PremiumUtils
import app.hider.callback2.CallbackAdapter as PromoCallback
import app.toolbar.ConnectionCallback
import app.toolbar.NetworkChangeListenerHolder
import app.ui.pager.DashboardPagerAdapter
import app.ui.tasks.ActivityHolder
import app.ui.tasks.BackgroundColorActivity
import app.ui.tasks.DashboardAnimatorListener
import app.ui.tasks.DashboardClickListener
import app.ui.tasks.DashboardFragment
import app.ui.tasks.DashboardResultHandler
import app.ui.tasks.DashboardRunnable
import app.ui.tasks.NetworkChangeListener
import app.ui.tasks.PagerChangeListener
import app.ui.tasks.PlayerEventListener
import app.ui.tasks.PlayerKeyListener
import app.ui.tasks.TaggedValue
import app.util.arrays.ThumbnailFactory
import views.ViewFinder as ViewLookup
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.common.ConnectivityReceiver
import com.callanix.lock.app.hider.dashboard.view.NonSwipeableViewPager
import com.callanix.lock.app.hider.interfaces.UpdatePremiumListener
import com.callanix.lock.app.hider.receiver.UpdatePremiumReceiver
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.technozer.customadstimer.AppDataUtils
import java.util.Collections

/**
 * Fragments call back through PositionClickListener to animate the shared buttons, and the premium
 * receiver calls updatePremium through UpdatePremiumListener to drop ads.
 */
open class DashboardActivity : BackgroundColorActivity(), PositionClickListener, UpdatePremiumListener {
    var isVerifyPassword = false
    var isFromClockHome = false
    var isFromLauncherFlow = false
    /**
     * Lets hideBottomBarIfNeeded hide the bar and button row just once; only that method changes
     * it, setting it to false.
     */
    var bottomBarVisible = true
    var isFromSplash = false
    var isUpdatePass = false
    var isChangePass = false
    var pager: NonSwipeableViewPager? = null
    var bottomBar: BottomNavigationView? = null
    var fabButton: ImageView? = null
    var leftButton: TextView? = null
    var rightButton: TextView? = null
    var tab: DashboardPagerAdapter? = null
    var adsContainer: ConstraintLayout? = null
    @JvmField var transparentView: View? = null
    var dashboardRunnable: DashboardRunnable? = null
    /**
     * Carries the delayed ad runnable posted by scheduleAd; onDestroy removes that runnable and
     * then sets this to null.
     */
    var handler: Handler? = Handler(Looper.getMainLooper())

    /**
     * True when neither the IS_UPDATE_PASS nor the IS_CHANGE extra was set to true.
     */
    var isNewFlow = false
    @JvmField var navOverlayVisible = false
    var fabAnimState = 0

    /**
     * Set by onActivityResult for request code 1 with RESULT_OK, and cleared by onPostResume,
     * which then posts DashboardRunnable(this, 1) on the pager.
     */
    var returnedFromResult = false
    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the activity reaches STARTED.
     */
    val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DashboardResultHandler(this))

    var dialog: Dialog? = null

    var hintHolder: TaggedHolder? = null
    var playerView: PlayerView? = null

    /**
     * onCreate fills its items list with the two network listeners first and then the toolbar
     * items.
     */
    val thumbnailFactory = ThumbnailFactory(1)
    var updatePremiumReceiver: UpdatePremiumReceiver? = null
    var connectivityReceiver: ConnectivityReceiver? = null

    /**
     * onCreate builds all four sets with the same duration, and onPositionClick starts them.
     */
    val hideButtonsSet = AnimatorSet()
    val showButtonsSet = AnimatorSet()
    val fabShowSet = AnimatorSet()
    val buttonsShowSet = AnimatorSet()

    /**
     * scheduleAd treats zero or less as no start time and loads at once; otherwise this marks the
     * start of the refresh window.
     */
    var pausedAt: Long = 0
    /**
     * Refresh window in milliseconds, 40 seconds.
     */
    val adRefreshDelay: Long = 40000
    var pendingDelay: Long = 0
    /**
     * Cleared in onStart and set in onStop; while true, showNativeAd and scheduleAd return without
     * loading.
     */
    var stopped: Boolean = false

    // Bit groups: fab (0x3), focus (0x4), buttons (0x18), clickability (0x20), button animations (0xC0)
    final override fun onPositionClick(flags: Int) {
        // Nothing happens when no fragment is selected. Example: flags 73 (64+8+1) gives 73 and 3
        // = 1, so showFab; 73 and 4 = 0, so no focus; 73 and 24 = 8, so showButtons; 73 and 32 =
        // 0; 73 and 192 = 64, so showButtonsSet starts.
        val f = getCurrentFragment() ?: return

        // A value of 0 leaves the fab alone. Values 1 and 3 go through the fragment only while it
        // is attached, and 2 starts fabShowSet directly, fading out and then back in.
        when (flags and 3) {
            1 -> {
                if (f.isAdded) f.showFab(fabButton)
            }

            2 -> {
                fabShowSet.start()
            }

            3 -> {
                if (f.isAdded) f.hideFab(fabButton)
            }
        }

        if ((flags and 4) == 4) {
            fabButton!!.requestFocus()
        }

        // Only one of the two bits may be set. A value of 24, with both set, matches no branch and
        // changes nothing.
        when (flags and 24) {
            8 -> {
                if (f.isAdded) f.showButtons(leftButton, rightButton)
            }

            16 -> {
                buttonsShowSet.start()
            }
        }

        if ((flags and 32) == 32) {
            leftButton?.isClickable = false
            rightButton?.isClickable = false
        }

        // As with the button bits, 192 matches no branch and starts no animation.
        when (flags and 192) {
            64 -> {
                showButtonsSet.start()
            }

            128 -> {
                hideButtonsSet.start()
            }
        }
    }

    var adLoading = false
    var adShowing = false
    /**
     * When the network is validated, a premium user gets the container hidden. Otherwise the
     * shimmer and container are shown and AppDataUtils.h0 receives the placement name, the small
     * ad layout and a NativeAdCallback bound to the same container. Offline, the container is
     * hidden only if it holds no ad view yet, so an ad already loaded stays on screen.
     */
    fun showNativeAd() {
        if (isFinishing || isDestroyed) return
        adShowing = false
        adLoading = false
        if (isNetworkValidated(this)) {
            // The shimmer sits inside the included shimmer_native_small layout, so two lookups are
            // needed.
            val native_express_ad: ShimmerFrameLayout =
                findViewById<View>(R.id.shimmer_native_small).findViewById(R.id.shimmer_container_new)
            val containerAds = findViewById<LinearLayout>(R.id.linearAdContainer)
            if (PremiumUtils.isPremium()) {
                adsContainer?.visibility = View.GONE
                return
            }
            if (stopped) return
            if (adShowing || adLoading) return
            adShowing = true
            adsContainer?.visibility = View.VISIBLE
            native_express_ad.visibility = View.VISIBLE
            AppDataUtils.h0(
                this,
                containerAds,
                native_express_ad,
                "Native_Dashboard_Screen",
                R.layout.layout_ad_top_on_small,
                NativeAdCallback(this, containerAds, false, 1)
            )
        } else {
            if (!(findViewById<LinearLayout>(R.id.linearAdContainer).childCount > 0))
                adsContainer?.visibility = View.GONE
        }
    }

    /**
     * Hides the bottom bar and button row only when the new-flow preference is off and neither
     * CLOCK_PASSWORD nor BACK_UP_PASSWORD is stored.
     */
    fun hideBottomBarIfNeeded() {
        if (isFinishing || isDestroyed) return

        if (!getBooleanPref("SHOULD_SET_NEW_FLOW", false)
            && getStringPref("CLOCK_PASSWORD", null) == null
            && getStringPref("BACK_UP_PASSWORD", null) == null

        ) {
            if (bottomBar != null && buttonLayout != null && bottomBarVisible) {
                bottomBar!!.visibility = View.GONE
                buttonLayout!!.visibility = View.GONE
                bottomBarVisible = false
            }
        }
    }


    /**
     * The hint button shows only when a clock password exists and the activity was opened with
     * IS_CHANGE; in every other case it is gone.
     */
    fun updateHintButton() {
        if (getStringPref("CLOCK_PASSWORD", null) != null && isChangePass) {
            hintButton?.setImageResource(R.drawable.ic_hint)
            hintButton?.visibility = View.VISIBLE
        } else {
            hintButton?.visibility = View.GONE
        }
    }

    /**
     * Added to TabSelector's tabListeners in onCreate and removed in onDestroy.
     */
    val tabListener = TaggedValue(this, 0)
    val resultHandler = DashboardResultHandler(this)
    val animatorListener = DashboardAnimatorListener(this, 2)
    /**
     * Scans the adapter pages in order and returns the first fragment reporting isSelected. It
     * returns null when the adapter is unset, empty or has no selected page, and most callers use
     * that null as an early exit.
     */
    fun getCurrentFragment(): DashboardFragment? {
        val adapter = tab
        if (adapter != null) {
            val count: Int = adapter.count
            if (count > 0) {
                for (i in 0 until count) {
                    val fragment = adapter.getItem(i)
                    if (fragment.isSelected()) {
                        return fragment
                    }
                }
            }
        }
        return null
    }

    var titleText: TextView? = null
    var hintButton: AppCompatImageView? = null
    var menuButton: ImageView? = null
    var buttonLayout: LinearLayoutCompat? = null
    @JvmField
    var contentView: View? = null
    /**
     * Inflates dialog_hint and requires five child views. Before each lookup, id is set to the
     * view being sought, so if a lookup fails, the exception thrown at the end names that exact
     * resource. When all five are found, it builds the holder, a full-screen transparent dialog
     * and an ExoPlayer for the bundled hint video, then returns.
     */
    fun showHintDialog(shouldShowBackButton: Boolean) {
        dialog = Dialog(this)
        val inflate = layoutInflater
            .inflate(R.layout.dialog_hint, null, false)
        var id: Int
        id = R.id.idActionBar

        val idActionBar = ViewLookup.findChild(id, inflate) as ConstraintLayout?
        if (idActionBar != null) {
            id = R.id.idPlayerView

            val idPlayerView = ViewLookup.findChild(id, inflate) as PlayerView?
            if (idPlayerView != null) {
                id = R.id.idProgress

                val idProgress = ViewLookup.findChild(id, inflate) as ProgressBar?
                if (idProgress != null) {
                    id = R.id.ivBack

                    val ivBack = ViewLookup.findChild(id, inflate) as AppCompatImageView?
                    if (ivBack != null) {
                        id = R.id.tvNext

                        val tvNext = ViewLookup.findChild(id, inflate) as AppCompatTextView?
                        if (tvNext != null) {
                            hintHolder = TaggedHolder(
                                inflate as ConstraintLayout,
                                idPlayerView, idProgress, ivBack, tvNext,
                                13
                            )
                            if (dialog != null) {
                                dialog!!.setContentView(inflate)
                                val window = dialog!!.window
                                if (window != null) {
                                    // -1 is MATCH_PARENT for both width and height, so the dialog
                                    // fills the screen.
                                    window.setLayout(-1, -1)
                                    window.setBackgroundDrawableResource(android.R.color.transparent)
                                }
                                AndroidUtils.hideSystemUi(dialog!!)
                                playerView = hintHolder!!.secondary as PlayerView?
                                try {
                                    playerView!!.useController = false
                                } catch (_: Exception) {
                                }
                                // With the back button, the back icon is shown and Next is hidden;
                                // without it, the back icon is hidden and Next keeps its layout
                                // visibility.
                                if (shouldShowBackButton) {
                                    (hintHolder!!.quaternary as AppCompatImageView).setImageResource(
                                        R.drawable.ic_back
                                    )
                                    (hintHolder!!.quaternary as AppCompatImageView).visibility =
                                        View.VISIBLE
                                    (hintHolder!!.quinary as AppCompatTextView).visibility = View.GONE
                                } else {
                                    (hintHolder!!.quaternary as AppCompatImageView).visibility = View.GONE
                                }
                                // Becomes true only if setting the media item and preparing the
                                // player did not throw.
                                var canPlay = false
                                val player: ExoPlayer = ExoPlayer.Builder(this).build()
                                playerView!!.setPlayer(player)
                                try {
                                    player.setMediaItem(MediaItem.fromUri(Uri.parse("asset:///hint.mp4")))
                                    player.playWhenReady = true
                                    player.prepare()
                                    canPlay = true
                                } catch (_: Exception) {
                                }

                                player.addListener(PlayerEventListener(this, player))
                                // The key listener gets the same shouldShowBackButton value and
                                // the player it may need to stop.
                                dialog!!.setOnKeyListener(PlayerKeyListener(shouldShowBackButton,player))
                                (hintHolder!!.quaternary as AppCompatImageView).setOnClickListener(DashboardClickListener(this,0))
                                (hintHolder!!.quinary as AppCompatTextView).setOnClickListener(DispatchClickListener(2,this,player))
                                // If the dialog is already showing, the activity is finishing or
                                // playback setup failed, the player is released and a selected
                                // ClockFragment shows its spotlight instead, so the user is not
                                // left without guidance.
                                if (dialog!!.isShowing || this.isFinishing || !canPlay)
                                {
                                    try
                                    {
                                        player.pause()
                                        player.release()
                                    }
                                    catch (_: Exception)
                                    {
                                    }
                                    val currentFragment = getCurrentFragment()
                                    if (currentFragment is ClockFragment) {
                                        currentFragment.showSpotlight()
                                    }
                                }
                                else
                                {
                                    dialog!!.show()
                                }
                            }
                            return
                        }
                    }
                }
            }
        }

        // getResourceName returns the full package:type/name form, which goes into the message.
        val missingId = inflate.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    /**
     * Only request code 1 with RESULT_OK is recorded. The follow-up waits for onPostResume, when
     * the activity has fully resumed.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == RESULT_OK) {
            returnedFromResult = true
        }
    }

    /**
     * The dark style is applied before setContentView so the inflated views resolve its
     * attributes. FLAG_SECURE blocks screenshots and hides the window content in the recents
     * screen.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppDataUtils.i0(this)
        theme.applyStyle(R.style.Theme_DeskClock_Dark, true)
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(R.layout.activity_dash_board)
        val background = ContextCompat.getColor(this, R.color.navigation_bg_color)
        window.navigationBarColor = background
        window.statusBarColor = background
        fabButton = findViewById(R.id.btn_fab)
        bottomBar = findViewById(R.id.idBottomBar)
        pager = findViewById(R.id.desk_clock_pager)
        buttonLayout = findViewById(R.id.idLinearButton)
        adsContainer = findViewById(R.id.adsContainer)
        transparentView = findViewById(R.id.idViewTransparent)
        contentView = findViewById(R.id.content)
        leftButton = findViewById(R.id.left_button)
        rightButton = findViewById(R.id.right_button)
        // The title, menu and hint buttons live inside the included action bar layout.
        val actionBarView = findViewById<View>(R.id.idActionBar)
        titleText = actionBarView.findViewById(R.id.tvTitle)
        menuButton = actionBarView.findViewById(R.id.ivBtn1)
        hintButton = actionBarView.findViewById(R.id.ivBtn2)
        tab = DashboardPagerAdapter(this)

        // Keeps up to three pages on each side of the current one alive, so tab fragments keep
        // their views while the user switches tabs.
        pager!!.offscreenPageLimit = 3
        pager!!.setAccessibilityDelegate(null)
        pager!!.addOnPageChangeListener(PagerChangeListener(this))
        pager!!.adapter = tab
        // Bottom bar selections go to the shared resultHandler.
        bottomBar!!.setOnItemSelectedListener(resultHandler)
        val tabSelector = TabSelector.instance
        // The clock tab is selected on every create, before tabListener is registered.
        tabSelector.setSelectedTab(DashboardTab.CLOCKS)
        TimeUtils.checkMainThread()
        tabSelector.tabListeners.add(tabListener)
        onBackPressedDispatcher.addCallback(this, BackCallback(this,2))
        val supportActionBar = supportActionBar
        supportActionBar?.hide()

        val listener1 = NetworkChangeListenerHolder(this)
        val listener2 = ConnectionCallback(this)
        Collections.addAll(thumbnailFactory.items, listener1, listener2)
        Collections.addAll(
            thumbnailFactory.items,
            *ToolbarItemFactory.instance.createItems()
        )

        TimeUtils.checkMainThread()
        // Uses the platform short animation time for all four sets, falling back to 200 ms if that
        // resource is missing.
        val duration = try {
            tabSelector.context!!.resources.getInteger(android.R.integer.config_shortAnimTime)
                .toLong()
        } catch (_: Resources.NotFoundException) {
            200L
        }

        val fadeOutAnimator = ViewBinding.fade(fabButton, 1f, 0f)
        val fadeInAnimator = ViewBinding.fade(fabButton, 0f, 1f)
        val leftButtonFadeOut = ViewBinding.fade(leftButton, 1f, 0f)
        val rightButtonFadeOut = ViewBinding.fade(rightButton, 1f, 0f)
        val leftButtonFadeIn = ViewBinding.fade(leftButton, 0f, 1f)
        val rightButtonFadeIn = ViewBinding.fade(rightButton, 0f, 1f)

        // Only the fab fade-out and the left-button fade-out carry end listeners, with tags 0 and
        // 1.
        fadeOutAnimator.addListener(DashboardAnimatorListener(this, 0))
        leftButtonFadeOut.addListener(DashboardAnimatorListener(this, 1))

        // hideButtonsSet fades all three out together, showButtonsSet fades them in together,
        // fabShowSet fades the fab out and then in, and buttonsShowSet fades both buttons out and
        // then in. Some animator objects belong to more than one set.
        hideButtonsSet
            .setDuration(duration)
            .play(fadeOutAnimator).with(leftButtonFadeOut).with(rightButtonFadeOut)
        showButtonsSet
            .setDuration(duration)
            .play(fadeInAnimator).with(leftButtonFadeIn).with(rightButtonFadeIn)
        fabShowSet
            .setDuration(duration)
            .play(fadeInAnimator).after(fadeOutAnimator)
        buttonsShowSet
            .setDuration(duration)
            .play(leftButtonFadeIn).with(rightButtonFadeIn).after(leftButtonFadeOut).after(rightButtonFadeOut)


        intent.getBooleanExtra("IS_CHANGE_PASS", false)
        // Each flag defaults to false when its extra is absent.
        isUpdatePass = intent.getBooleanExtra("IS_UPDATE_PASS", false)
        isChangePass = intent.getBooleanExtra("IS_CHANGE", false)
        isFromSplash = intent.getBooleanExtra("IS_FROM_SPLASH", false)
        isFromClockHome = intent.getBooleanExtra("IS_FROM_CLOCK_HOME", false)
        isVerifyPassword = intent.getBooleanExtra("IS_VERIFY_PASSWORD", false)
        isFromLauncherFlow = intent.getBooleanExtra("IS_FROM_LAUNCHER_FLOW", false)

        isNewFlow = (!isUpdatePass) && (!isChangePass)
        // The bottom bar is hidden when the screen is opened from the clock home or when no clock
        // password is stored yet.
        if (isFromClockHome && !isFinishing && !isDestroyed) {
            bottomBar?.visibility = View.GONE
        }
        if (getStringPref("CLOCK_PASSWORD", null) == null) {
            bottomBar?.visibility = View.GONE
        }
        // One-time event: when the preference is still false, the h_2.P check passes and both
        // READ_PHONE_STATE and overlay permission are granted, it logs an event and sets the
        // preference, so the event is not logged again while the preference stays true.
        if (!getBooleanPref("IS_EVENT_FIRED_FOR_CALLDORADO_PERMISSION_GRANTED", false)) {
            if (android.support.v4.media.session.h_2.P(this@DashboardActivity)) {
                if (this@DashboardActivity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && Settings.canDrawOverlays(
                        this@DashboardActivity
                    )
                ) {
                    logFirebaseEvent(
                        this@DashboardActivity,
                        "permission_granted",
                        "msg",
                        "Phone State And Overlay Permission Granted"
                    )
                    setBooleanPref(
                        "IS_EVENT_FIRED_FOR_CALLDORADO_PERMISSION_GRANTED",
                        true
                    )
                }
            }
        }
        // getCurrentFragment finds the clock page here because CLOCKS was selected above.
        if (isFromSplash) {
            val currentFragment = getCurrentFragment()
            if (currentFragment != null && currentFragment is ClockFragment) {
                currentFragment.fromSplash = isFromSplash
            }
        }
        val fragment = getCurrentFragment()
        if (fragment != null && fragment is ClockFragment) {
            fragment.showAdOnUnlock = isUpdatePass
            fragment.changingPassword = isChangePass
            // In change-password mode, FragmentRunnable(fragment, 1) runs on the main thread one
            // second later.
            if (isChangePass) {
                Handler(Looper.getMainLooper()).postDelayed(FragmentRunnable(fragment,1), 1000)
            }
            fragment.recoveryMode = isVerifyPassword
            fragment.openedForResult = isFromClockHome
            fragment.exitToHome = isFromLauncherFlow
            // resetViews touches the fragment's text and drawable views, so it runs only while the
            // fragment reports isAlive.
            if (isVerifyPassword && fragment.isAlive()) {
                DashboardFragment.resetViews(
                    fragment.minuteText,
                    fragment.minuteDrawable,
                    fragment.hourText
                )
            }
            // Each ClockFragment receives a new DashboardResultHandler as its touch controller,
            // separate from the bottom bar's resultHandler.
            fragment.touchController = DashboardResultHandler(this)
        }
        val c = getCurrentFragment()
        if (c != null && c is ClockFragment) {
            c.recoveryLauncher = ActivityRef(this, 20)

        }
        menuButton?.visibility = View.VISIBLE
        hintButton?.imageTintList = null
        titleText?.visibility = View.VISIBLE
        titleText?.text = getString(R.string.clock)
        menuButton?.setImageResource(R.drawable.ic_more)
        menuButton?.setOnClickListener(DashboardClickListener(this,1))

        hideBottomBarIfNeeded()
        // With the new-flow preference on, the hands are refreshed only in change mode when the
        // stored password equals the fixed string. With it off, the hint dialog shows while
        // SHOW_HINT_CLOCK is true, which is the default, and otherwise the spotlight shows
        // directly.
        if (getBooleanPref("SHOULD_SET_NEW_FLOW", false)) {
            val defaultPass = getStringPref("CLOCK_PASSWORD", null)
            if (defaultPass != null && defaultPass == "0330") {
                if (isChangePass) {
                    val c = getCurrentFragment()
                    // The pager makes the page's views after onCreate; until then its own
                    // onCreateView starts the hands.
                    if (c != null && c is ClockFragment && c.isAlive()) {
                        c.updateHands()
                    }
                }
            }
        } else {
            if (getBooleanPref("SHOW_HINT_CLOCK", true)) {
                showHintDialog(false)
            } else {
                val c = getCurrentFragment()
                if (c != null && c is ClockFragment) {
                    c.showSpotlight()
                }
            }
        }
        hintButton?.setOnClickListener(DashboardClickListener(this,2))

        // With no password stored, the hint button is always visible; once one exists,
        // updateHintButton decides.
        if (getStringPref("CLOCK_PASSWORD", null) == null) {
            hintButton?.setImageResource(R.drawable.ic_hint)
            hintButton?.visibility = View.VISIBLE
        } else {
            updateHintButton()
        }
        // Click listeners with tags 3, 4 and 5 are attached only when a fragment is selected at
        // this point.
        if (getCurrentFragment() != null) {
            fabButton!!.setOnClickListener(DashboardClickListener(this,3))
            leftButton!!.setOnClickListener(DashboardClickListener(this,4))
            rightButton!!.setOnClickListener(DashboardClickListener(this,5))

        }
        connectivityReceiver = NetworkUtils.registerNetworkReceiver(this, NetworkChangeListener(this))
        val admobAppId = resources.getString(R.string.admob_app_id)
        val onAdFetch = ConsentDismissListener()
        AppDataUtils.x.equals("develop")

        // The consent request is not tagged as under age and carries the AdMob app id.
        // AdDataCallback gets the consent information and the dismiss listener so it can act once
        // the update finishes.
        val build = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false).setAdMobAppId(admobAppId).build()

        val consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation.requestConsentInfoUpdate(
            this,
            build,
            AdDataCallback(14,this, consentInformation, onAdFetch), com.vungle.ads.internal.ui.a_2(26)
        )

        // The receiver calls updatePremium on this activity, which hides the ad container.
        updatePremiumReceiver = UpdatePremiumReceiver.receiverRegister(this, this)
    }

    /**
     * Reverses onCreate's registrations: the tab listener, both receivers and the pending ad
     * runnable. Clearing bottomBar makes any later syncTab return early.
     */
    final override fun onDestroy() {
        val tabSelector = TabSelector.instance
        TimeUtils.checkMainThread()
        val tabListeners = tabSelector.tabListeners
        tabListeners.remove(tabListener)
        TimeUtils.checkMainThread()
        tabSelector.tabListeners.remove(tabListener)
        if (bottomBar != null) {
            bottomBar = null
        }
        val receiver = connectivityReceiver
        if (receiver != null) {
            NetworkUtils.unregisterNetworkReceiver(this, receiver)
        }
        val premiumReceiver = updatePremiumReceiver
        if (premiumReceiver != null) {
            UpdatePremiumReceiver.receiverUnregister(this, premiumReceiver)
        }
        handler!!.removeCallbacks(dashboardRunnable)
        dashboardRunnable = null
        handler = null


        super.onDestroy()
    }

    /**
     * The selected fragment handles the key first, and super runs only if the fragment declines.
     * With no selected fragment, false is returned and super is not called.
     */
    final override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        val currentFragment = getCurrentFragment()
        return currentFragment != null
                && (currentFragment.onKey(keyCode, event)
                || super.onKeyDown(keyCode, event))

    }

    final override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new intent so later getIntent calls return it instead of the launch intent.
        setIntent(intent)
    }

    final override fun onPostResume() {
        super.onPostResume()
        // The flag is cleared before posting, so one result triggers only one runnable.
        if (returnedFromResult) {
            returnedFromResult = false
            pager!!.post(DashboardRunnable(this,1))
        }
    }

    /**
     * On API 35 and above the system bars are hidden on each resume. Hint and bottom bar state are
     * rechecked because a password may have been set while the screen was away.
     */
    final override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= 35) {
            AndroidUtils.hideSystemUiActivity(this)
        }
        if (getStringPref("CLOCK_PASSWORD", null) != null) {
            updateHintButton()
        } else {
            hideBottomBarIfNeeded()
        }
        syncTab()

        // Rate counter cycle: 0 becomes 4 and 4 becomes 1; any other value goes up by one.
        // Starting from 0 the stored values run 4, 1, 2, 3, 4, 1, and so on.
        if (getIntPref("rate", 0) == 0) {
            setIntPref("rate", 4)
        } else if (getIntPref("rate", 0) == 4) {
            setIntPref("rate", 1)
        } else {
            setIntPref("rate", getIntPref("rate", 0) + 1)
        }
        // Each resume clears PromoLauncher's home-pressed listener and installs a new lock
        // callback bound to this activity.
        try {
            val promoCallback = PromoCallback(this, 21)
            PromoLauncher.homePressedListener = null
            PromoLauncher.lockCallback = promoCallback
        } catch (_: Exception) {
        }
    }

    /**
     * Added to AppController's callbacks in onStart and removed in onStop.
     */
    val activityHolder = ActivityHolder(this)

    /**
     * The app is marked foreground before super.onStart; stopped is then cleared so scheduleAd is
     * allowed to load.
     */
    final override fun onStart() {
        AppController.instance.setInForeground(true)
        AppController.instance.callbacks.add(activityHolder)
        super.onStart()
        stopped = false
        scheduleAd()
    }

    final override fun onStop() {
        val appController = AppController.instance
        TimeUtils.checkMainThread()
        appController.callbacks.remove(activityHolder)
        // A configuration change such as rotation does not mark the app as background.
        if (!isChangingConfigurations) {
            appController.setInForeground(false)
        }
        stopped = true

        super.onStop()
    }

    /**
     * Example: pausedAt 15 s ago gives elapsed 15000 and pendingDelay 25000 ms. At 50 s ago the
     * delay is -10000, clamped to 0, so the runnable runs at the next loop. Any pending copy is
     * removed first, so at most one runnable of this kind waits, and the runnable object is
     * reused.
     */
    fun scheduleAd() {
        if (stopped) return
        if (pausedAt <= 0) {
            // No start time recorded, load the ad right away
            showNativeAd()
        } else {

            if (dashboardRunnable != null) {
                try {
                    handler!!.removeCallbacks(dashboardRunnable!!)
                } catch (_: Exception) {
                }
            }
            if (dashboardRunnable == null) {
                dashboardRunnable = DashboardRunnable(this,0)
            }
            val elapsed = System.currentTimeMillis() - pausedAt
            pendingDelay = adRefreshDelay - elapsed
            if (pendingDelay < 0) pendingDelay = 0
            handler!!.postDelayed(dashboardRunnable!!, pendingDelay)
        }
    }
    /**
     * Points the bottom bar at TabSelector's selected tab, then moves the pager to the first page
     * whose fragment reports selected, unless it is already there. Returns early once onDestroy
     * has cleared bottomBar.
     */
    fun syncTab() {
        val tabSelector = TabSelector.instance
        TimeUtils.checkMainThread()
        val selectedTab = tabSelector.tabModel.getSelectedTab()
        if (bottomBar != null) {
            bottomBar!!.selectedItemId = selectedTab.itemId
        } else {
            return
        }
        for (i in 0 until tab!!.count) {
            if (tab!!.getItem(i).isSelected() && pager!!.currentItem != i) {
                pager!!.currentItem = i
                return
            }
        }
    }

    /**
     * Called by UpdatePremiumReceiver; only hides the ad container and starts no reload.
     */
    final override fun updatePremium() {
        if (adsContainer != null) {
            adsContainer?.visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
