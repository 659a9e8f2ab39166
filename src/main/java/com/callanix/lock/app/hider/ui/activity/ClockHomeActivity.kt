/*
 * An Android activity that serves as a home screen: a pager with a dot indicator, tab buttons, a
 * premium offer or countdown area, and a storage-permission panel. onCreate reads the splash extra
 * and the preferences, then wires the pager and the click listeners. It then calls
 * setupPermissionViews, which shows either the permission panel or the pages; when access is
 * granted, it starts a background load. onResume can redirect to the splash on the first launch;
 * otherwise it shows either the premium animation or a countdown. A receiver registered in
 * onCreate and unregistered in onDestroy calls updatePremium.
 */
package com.callanix.lock.app.hider.ui.activity

import app.launcher.callbacks.ActionCallback
import app.hider.callback.ClockHomeCallback
import app.hider.callback.ClockHomeLoadTask
import app.hider.callback.ClockHomeResultCallback
import app.hider.callback.ClockHomeServiceStarter
import app.hider.callback.CountdownTextTimer
import app.hider.callback.HomeClickListener
import app.hider.callback.HomeTabClickListener
import app.hider.callback.MainPagerAdapter
import app.hider.callback.PagerChangeDispatcher
import app.hider.callback.StartOldDataServiceJob
import app.dialog.DialogHelper
import app.dialog.getBooleanPref
import app.dialog.getIntPref
import app.dialog.isDefaultLauncher
import app.dialog.getSecondsUntilNextReward
import app.dialog.removePref
import app.dialog.setBooleanPref
import app.dialog.setIntPref
import app.base2.BaseActivity
import androidx.viewbinding.ViewBinding
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.widget.Space
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.interfaces.UpdatePremiumListener
import com.callanix.lock.app.hider.receiver.UpdatePremiumReceiver
import com.callanix.lock.app.hider.util.Constant
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator
import androidx.core.content.ContextCompat as h_2
import app.helpers.AndroidUtils
import app.hider.callback.ClockHomeDialogTask
import app.media.move.CacheClearTask
import app.hider.FileHider
import app.hider.VaultDatabase
import app.hider.DatabaseHelper
import app.binding.ButtonLayoutBinding
import app.binding.OnboardingBinding
import app.dialog.ResultUtils
import views.ViewFinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implementing UpdatePremiumListener is what lets UpdatePremiumReceiver, registered with this
 * activity as its listener, call updatePremium.
 */
class ClockHomeActivity : BaseActivity<ViewBinding>(), UpdatePremiumListener {
    // The hide-apps page is built once and handed to the pager and the ad-close listener.
    val hideAppFragmentLazy = lazy(ClockHomeCallback(this, 0))
    /**
     * The getter returns the same Lazy holder as hideAppFragmentLazy, not its value, so both names
     * share one instance.
     */
    val mediaFragment get() = hideAppFragmentLazy

    /**
     * Set in onCreate from the IS_FROM_SPLASH extra; false when the extra is absent.
     */
    var isFromSplash = false

    var databaseHelper: DatabaseHelper? = null
    var vaultDatabase: VaultDatabase? = null
    /**
     * A second name for databaseHelper: reads and writes go to the same backing field, so both
     * always agree.
     */
    var dbHelper: DatabaseHelper?
        get() = databaseHelper
        set(value) { databaseHelper = value }
    /**
     * Mirrors vaultDatabase in the same way; refreshVault reads vaultDatabase directly, so a value
     * set here is seen there.
     */
    var vaultDb: VaultDatabase?
        get() = vaultDatabase
        set(value) { vaultDatabase = value }
    var isReady = true
    var showHint = true
    var isAppLockSkipped = false
    /**
     * Read in onResume: while true, the first-launch redirect to the splash is not taken.
     */
    var isSplashRedirectSkipped = false
    var actionCompleted = false
    var dialogResult = false
    var pendingDialogResult = false
    var rateDialog: app.dialog.RateDialog? = null
    /**
     * Assigned in onCreate inside the lifecycle-state check; reading it before onCreate has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var pagerAdapter: MainPagerAdapter
    /**
     * Read in initViews: when true and the app is not rated, the exit dialog is shown at once
     * instead of 100 ms later.
     */
    var showDialogImmediately = false
    /**
     * Assigned at the end of onCreate and read in onDestroy to unregister the same receiver
     * instance.
     */
    lateinit var updatePremiumReceiver: UpdatePremiumReceiver

    // Binds the layout views; a missing view fails with its resource name.
    override fun createBinding(): ViewBinding {
        // Inflated with no parent, so the root keeps its own layout params and is not attached
        // here.
        val view = layoutInflater.inflate(R.layout.activity_clock_home, null, false)
        // Holds the id of the lookup in progress; when a lookup returns null, the labeled block
        // exits and the code after it reports this id.
        var missingId = R.id.clActionBarContainer
        // The return inside this block leaves createBinding with the finished binding; falling out
        // of the block means a view was missing.
        run bind@{
            // Views that are only checked and not kept must still exist in the layout, or binding
            // fails.
            if (ViewFinder.findChildViewById(missingId, view) as ConstraintLayout? == null) return@bind
            missingId = R.id.clTimerPremium
            val clTimerPremium = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout? ?: return@bind
            missingId = R.id.glCenter
            if (ViewFinder.findChildViewById(missingId, view) as Guideline? == null) return@bind
            missingId = R.id.idActionBar
            if (ViewFinder.findChildViewById(missingId, view) as ConstraintLayout? == null) return@bind
            missingId = R.id.idBrowser
            // No cast, so any View type is accepted for this id and for idContact and
            // idPermission.
            val idBrowser = ViewFinder.findChildViewById(missingId, view) ?: return@bind
            missingId = R.id.idBtnHome
            val idBtnHome = ViewFinder.findChildViewById(missingId, view) as AppCompatImageView? ?: return@bind
            missingId = R.id.idContact
            val idContact = ViewFinder.findChildViewById(missingId, view) ?: return@bind
            missingId = R.id.idDotIndicator
            val idDotIndicator = ViewFinder.findChildViewById(missingId, view) as WormDotsIndicator? ?: return@bind
            missingId = R.id.idMainLayout
            val idMainLayout = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout? ?: return@bind
            missingId = R.id.idPermission
            val idPermission = ViewFinder.findChildViewById(missingId, view) ?: return@bind

            // Views of the permission layout are reported against that layout
            var missingChildId = R.id.btnAllowPermission
            // These children are looked up inside the permission layout, not the root. Each `also`
            // stores its id before that lookup, and `||` stops at the first null, so
            // missingChildId names the view that failed.
            val btnAllowPermission = ViewFinder.findChildViewById(missingChildId, idPermission) as AppCompatButton?
            if (btnAllowPermission == null
                || ViewFinder.findChildViewById(R.id.ivBgImage.also { missingChildId = it }, idPermission) as AppCompatImageView? == null
                || ViewFinder.findChildViewById(R.id.ivPermission.also { missingChildId = it }, idPermission) as AppCompatImageView? == null
                || ViewFinder.findChildViewById(R.id.tvAppName.also { missingChildId = it }, idPermission) as AppCompatTextView? == null
                || ViewFinder.findChildViewById(R.id.tvDesc.also { missingChildId = it }, idPermission) as AppCompatTextView? == null
                || ViewFinder.findChildViewById(R.id.tvWelcome.also { missingChildId = it }, idPermission) as AppCompatTextView? == null
            ) {
                // The name is resolved through the permission layout's resources, and the
                // exception escapes createBinding directly instead of using the root-level report.
                val resourceName = idPermission.resources.getResourceName(missingChildId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // The cast requires the permission layout's root to be a ConstraintLayout; otherwise
            // it throws ClassCastException here.
            val buttonBinding = ButtonLayoutBinding(idPermission as ConstraintLayout, btnAllowPermission, 1)

            missingId = R.id.idSpace
            val idSpace = ViewFinder.findChildViewById(missingId, view) as Space? ?: return@bind
            missingId = R.id.idViewPager
            val idViewPager = ViewFinder.findChildViewById(missingId, view) as ViewPager2? ?: return@bind
            missingId = R.id.ivBrowser
            if (ViewFinder.findChildViewById(missingId, view) as AppCompatImageView? == null) return@bind
            missingId = R.id.ivCall
            if (ViewFinder.findChildViewById(missingId, view) as AppCompatImageView? == null) return@bind
            missingId = R.id.ivHide
            val ivHide = ViewFinder.findChildViewById(missingId, view) as AppCompatImageView? ?: return@bind
            missingId = R.id.ivHome
            val ivHome = ViewFinder.findChildViewById(missingId, view) as AppCompatImageView? ?: return@bind
            missingId = R.id.ivIntruder
            val ivIntruder = ViewFinder.findChildViewById(missingId, view) as AppCompatImageView? ?: return@bind
            missingId = R.id.ivNavigation
            if (ViewFinder.findChildViewById(missingId, view) as AppCompatImageView? == null) return@bind
            missingId = R.id.ivPurchase
            val ivPurchase = ViewFinder.findChildViewById(missingId, view) as LottieAnimationView? ?: return@bind
            missingId = R.id.ivPurchaseTimer
            if (ViewFinder.findChildViewById(missingId, view) as LottieAnimationView? == null) return@bind
            missingId = R.id.ivSettings
            val ivSettings = ViewFinder.findChildViewById(missingId, view) as AppCompatImageView? ?: return@bind
            missingId = R.id.tvBrowser
            if (ViewFinder.findChildViewById(missingId, view) as AppCompatTextView? == null) return@bind
            missingId = R.id.tvCall
            if (ViewFinder.findChildViewById(missingId, view) as AppCompatTextView? == null) return@bind
            missingId = R.id.tvDesc
            val tvDesc = ViewFinder.findChildViewById(missingId, view) as AppCompatTextView? ?: return@bind
            missingId = R.id.tvTimerPremium
            val tvTimerPremium = ViewFinder.findChildViewById(missingId, view) as AppCompatTextView? ?: return@bind
            missingId = R.id.tvTitle
            val tvTitle = ViewFinder.findChildViewById(missingId, view) as AppCompatTextView? ?: return@bind
            // The root must be a ConstraintLayout for this cast. The arguments are positional, so
            // their order must match OnboardingBinding's constructor.
            return OnboardingBinding(
                view as ConstraintLayout,
                clTimerPremium, idBrowser, idBtnHome, idContact, idDotIndicator,
                idMainLayout, buttonBinding, idSpace, idViewPager, ivHide, ivHome,
                ivIntruder, ivPurchase, ivSettings, tvDesc, tvTimerPremium,
                tvTitle
            )
        }
        // Reached only when a root-level lookup inside the block returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // Callback 0 reads the dashboard's result, 1 restarts after a language change, 2 re-checks
    // storage after a settings screen, 3 takes the runtime storage permissions.
    val dashboardLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { r: ActivityResult -> ClockHomeResultCallback(this, 0).onActivityResult(r) }
    val languageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { r: ActivityResult -> ClockHomeResultCallback(this, 1).onActivityResult(r) }
    val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { r: ActivityResult -> ClockHomeResultCallback(this, 2).onActivityResult(r) }
    /**
     * RequestMultiplePermissions returns a map from each requested permission name to whether it
     * was granted.
     */
    val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { r: Map<String, Boolean> -> ClockHomeResultCallback(this, 3).onActivityResult(r) }

    /**
     * Uses the same storage test as setupPermissionViews. On API 30 and up it needs all-files
     * access; below that, both the read and the write permissions must be granted. Without access
     * nothing happens here.
     */
    override fun initViews() {


        val isPermissionGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            h_2.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    h_2.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }


        if (isPermissionGranted) {
            DialogHelper.dismissDialog()
            // Every granted path shows the exit dialog; the rated flag and showDialogImmediately
            // only decide whether it is posted 100 ms later on the main looper.
            if (!getBooleanPref("IS_RATED", false)) {
                if (showDialogImmediately) {
                    DialogHelper.showExitDialog(this)
                } else {
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            DialogHelper.showExitDialog(this)
                        }, 100
                    )
                }

            } else {
                DialogHelper.showExitDialog(this)
            }


        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // From API 28, the window may draw into the short-edge display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attributes = window.attributes
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        isFromSplash = intent.getBooleanExtra("IS_FROM_SPLASH", false)
        if (isFromSplash) {
            Constant.holderList
            // The entry count grows only on arrival from the splash, and only when the reward wait
            // has run out or the weekly-plan flag is set. For example, 30 seconds left and the
            // flag off leaves a count of 4 unchanged; 0 seconds left makes it 5.
            val seconds = getSecondsUntilNextReward()
            val showWeeklyPlan = getBooleanPref("KEY_SHOW_WEEKLY_PLAN_PREMIUM_SCREEN", false)
            if (seconds <= 0 || showWeeklyPlan) {
                val count = getIntPref("USER_ENTRY_COUNT", 0)
                setIntPref("USER_ENTRY_COUNT", count + 1)
            }
        }

        // The flag is removed along with both lists, so the clear runs once each time the flag is
        // set. It marks lists saved before this app was home; once it is home they stay.
        if (isDefaultLauncher(this)) removePref("HAVE_TO_CLEAR_LIST_OF_HIDDEN_APP")
        if (getBooleanPref("HAVE_TO_CLEAR_LIST_OF_HIDDEN_APP", false)) {
            removePref("HIDE_APP_LIST")
            removePref("HIDE_NOTIFICATION_APP_LIST")
            removePref("HAVE_TO_CLEAR_LIST_OF_HIDDEN_APP")
            removePref("IS_HIDE_APP_FOR_FIRST_TIME")
        }

        val state = lifecycle.currentState
        // INITIALIZED is the lowest state after DESTROYED, so this setup is skipped only once the
        // lifecycle is destroyed.
        if (state >= Lifecycle.State.INITIALIZED) {
            val home = binding as OnboardingBinding
            pagerAdapter = MainPagerAdapter(this, this, 1)
            // Keeps up to two pages on each side of the current one created while off screen.
            home.pager.offscreenPageLimit = 2
            home.pager.adapter = pagerAdapter
            // Attached after the adapter is set, so the indicator works from the pager's pages.
            home.dotsIndicator.attachTo(home.pager)

            val listener = HomeTabClickListener(home, this, 1)
            home.secondaryLayout.setOnClickListener(listener)

            val tabBackListener = HomeTabClickListener(home, this, 2)
            home.iconThird.setOnClickListener(tabBackListener)

            val changeOff = ActionCallback(2, home, this)
            // The ActionCallback receives the clicked view as its argument.
            setDebouncedClickListener(this, home.iconFourth) { changeOff.invoke(it) }

            // Page-change events are passed to PagerChangeDispatcher; the tab labels are handled
            // by the functions below.
            home.pager.registerOnPageChangeCallback(PagerChangeDispatcher(this, 0))


            home.divider.setOnClickListener(HomeClickListener(this, 4))
            home.indicatorBackground.setOnClickListener(HomeClickListener(this, 0))
            home.animationView.setOnClickListener(HomeClickListener(this, 1))
            home.iconOne.setOnClickListener(HomeClickListener(this, 2))
            home.logoImage.setOnClickListener(HomeTabClickListener(home, this, 0))

        }

        // The same swap as in updatePremium and onResume: the flag hides secondaryLayout and shows
        // animationView.
        if (getBooleanPref("KEY_SHOW_WEEKLY_PLAN_PREMIUM_SCREEN", false)) {
            AndroidUtils.setGone((binding as OnboardingBinding).secondaryLayout)
            AndroidUtils.setVisible((binding as OnboardingBinding).animationView)
        }
        // Must run after the binding and pager setup above, since it reads the binding to choose
        // which area to show.
        setupPermissionViews()

        // Runs on the IO dispatcher in a scope of its own, separate from lifecycleScope, so the
        // activity's lifecycle does not cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            CacheClearTask(this@ClockHomeActivity).run()
        }

        // receiverRegister returns the registered receiver, which is kept so onDestroy can
        // unregister it.
        updatePremiumReceiver = UpdatePremiumReceiver.receiverRegister(this, this)
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, while this activity is still the context it was
        // registered on.
        UpdatePremiumReceiver.receiverUnregister(this, updatePremiumReceiver)
        super.onDestroy()
    }

    override fun updatePremium() {
        // The broadcast can arrive at any time, so the views are changed only while the activity
        // is alive.
        if (AndroidUtils.isActivityAlive(this)) {
            val home = binding as OnboardingBinding
            AndroidUtils.setGone(home.secondaryLayout)
            AndroidUtils.setVisible(home.animationView)
        }
    }

    override fun onPause() {
        // Dismissal is attempted only while the decor view is attached. Any exception is swallowed
        // so that super.onPause always runs.
        try {
            if (AndroidUtils.isActivityAlive(this)) {
                if (window.decorView.isAttachedToWindow) {
                    DialogHelper.dismissDialog()
                }
            }
        } catch (e: Exception) {
        }
        super.onPause()
    }

    override fun onResume() {
        // The app-lock flag is consumed once here, and isAppLockSkipped is reset with it.
        if (Constant.isAppLockEnabled) {
            Constant.isAppLockEnabled = false
            isAppLockSkipped = false
        }
        super.onResume()

        // On first launch this redirects to the splash and finishes; nothing else runs in this
        // call.
        if (Constant.isFirstLaunch && !isSplashRedirectSkipped) {
            // Cleared before the splash starts, so a later onResume in the same process does not
            // redirect again.
            Constant.isFirstLaunch = false
            startActivity(
                Intent(
                    this@ClockHomeActivity,
                    SplashActivity::class.java
                ).putExtra("IS_FROM_CLOCK_HOME", true)
            )
            finish()
            return
        }

        val home = binding as OnboardingBinding
        val isPremium = ResultUtils.isPremium()

        val showWeeklyPlan = getBooleanPref("KEY_SHOW_WEEKLY_PLAN_PREMIUM_SCREEN", false)

        // Premium users and the weekly-plan flag both get the animation at once, with no
        // countdown.
        if (isPremium || showWeeklyPlan) {
            AndroidUtils.setVisible(home.animationView)
            AndroidUtils.setGone(home.secondaryLayout)
        } else {
            if (AndroidUtils.isActivityAlive(this)) {
                val homeBinding = binding as OnboardingBinding
                val remaining = getSecondsUntilNextReward()
                // Seconds become milliseconds for the timer: 90 seconds left starts a 90000 ms
                // countdown. At zero or below, the offer animation replaces the timer area.
                if (remaining > 0L) {
                    CountdownTextTimer(homeBinding, remaining * 1000L, 0).start()
                } else {
                    AndroidUtils.setVisible(homeBinding.animationView)
                    AndroidUtils.setGone(homeBinding.secondaryLayout)
                }
            }
        }
    }

    /**
     * The flag is cleared before the dialog task runs, so each caught intruder produces one alert.
     * runOnUiThread runs the task at once on the main thread; otherwise it posts it.
     */
    fun checkIntruderAlert() {
        if (getBooleanPref("IS_INTRUDER_FOUND", false)) {
            setBooleanPref("IS_INTRUDER_FOUND", false)
            runOnUiThread(ClockHomeDialogTask(this, 2))
        }
    }

    /**
     * Called from onCreate and requestStorage; each call re-reads the grant, so revoking access
     * shows the panel again.
     */
    fun setupPermissionViews() {
        val home = binding as OnboardingBinding

        val isPermissionGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            h_2.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    h_2.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }

        if (isPermissionGranted) {
            AndroidUtils.setGone(home.buttonBinding.root)
            AndroidUtils.setVisible(home.pageContainer)
            // lifecycleScope cancels this load when the activity is destroyed; the coroutine's own
            // scope is passed to the task.
            lifecycleScope.launch(Dispatchers.IO) {
                ClockHomeLoadTask(this@ClockHomeActivity).run(this)
            }
        } else {
            AndroidUtils.setGone(home.pageContainer)
            AndroidUtils.setVisible(home.buttonBinding.root)
            // The panel's button gets its listener only on the denied path, and again on each call
            // made while access is missing.
            home.buttonBinding.button.setOnClickListener(HomeClickListener(this, 3))

        }

    }

    // Storage is asked again: the panel or the pages follow the current grant.
    fun requestStorage() = setupPermissionViews()

    /**
     * Page swipes and tab selection both go through updateTabLabels, so labels depend only on the
     * position.
     */
    fun onPageChanged(position: Int) = updateTabLabels(position)

    fun selectTab(position: Int) = updateTabLabels(position)

    // What follows the hint or the offer sheet: the intruder alert, when one was caught.
    fun showNextScreen() = checkIntruderAlert()

    /**
     * Leads through showNextScreen to checkIntruderAlert.
     */
    fun onCallbackAction() = showNextScreen()

    /**
     * Position 1 sets the title to home, the caption to hide apps, shows iconOne and sets iconTwo
     * to the home icon. Every other position, including 0 and 2, sets the title to hide apps and
     * the caption to clock vault, hides iconOne and sets the hide icon.
     */
    fun updateTabLabels(position: Int) {
        val home = binding as OnboardingBinding

        val tabOne = home.iconOne
        val tabTwo = home.iconTwo
        val text1 = home.captionText
        val text2 = home.titleText

        if (position == 1) {

            text2.text = getString(R.string.home)
            text1.text = getString(R.string.hide_apps)
            AndroidUtils.setVisible(tabOne)

            tabTwo.setImageResource(R.drawable.ic_home)

        } else {
            text2.text = getString(R.string.hide_apps)
            text1.text = getString(R.string.clock_vault)
            AndroidUtils.setGone(tabOne)
            tabTwo.setImageResource(R.drawable.ic_hide)

        }
    }


    companion object {

        const val INITIAL_STATE = 0

        /**
         * When IS_DB_CHECK is false, the media database is refreshed first, and nothing at all
         * happens if vaultDatabase is null. In either branch, a service job then runs on the main
         * dispatcher, but only if IS_DURATION_GET is false and AndroidUtils does not report the
         * old-data service as running.
         */
        suspend fun refreshVault(activity: ClockHomeActivity) {


            val isDBCHECK = getBooleanPref("IS_DB_CHECK", false)
            if (!isDBCHECK) {
                activity.vaultDatabase?.let { database ->
                    FileHider.refreshMediaDatabase(database)
                    if (!getBooleanPref("IS_DURATION_GET", false) && !AndroidUtils.isOldDataServiceRunning(
                            activity
                        )
                    ) {
                        // The cast requires StartOldDataServiceJob to be a suspend function type
                        // over CoroutineScope; withContext suspends until the job finishes on the
                        // main thread.
                        withContext(Dispatchers.Main, StartOldDataServiceJob(database, activity, null) as suspend CoroutineScope.() -> Unit)
                    }
                }
            } else {
                if (!getBooleanPref("IS_DURATION_GET", false) && !AndroidUtils.isOldDataServiceRunning(
                        activity
                    )
                ) {
                    // Here the refresh is skipped and ClockHomeServiceStarter runs instead, under
                    // the same preference and service check.
                    withContext(Dispatchers.Main, ClockHomeServiceStarter(activity, null) as suspend CoroutineScope.() -> Any?)
                }

            }
        }


    }

}
