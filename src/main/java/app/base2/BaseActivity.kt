/*
 * Provides the shared setup for the app's activities. onCreate builds the view binding, secures
 * the window, pads the root by the system bar insets and installs back-press and pre-draw
 * handlers. Except on the two premium screens, it also registers a connectivity receiver whose
 * events reach networkCallback. Lifecycle flags carry state between callbacks: onPause sets paused
 * and onStart clears it, while FinishAppAction sets exiting and pendingDashboard, which onResume
 * reads to reopen DashboardActivity. onDestroy unregisters the receiver, and isNotExemptScreen
 * keeps Splash, Settings and Screen Saver out of the dashboard redirect.
 */
package app.base2

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import app.dialog.PromoLauncher
import app.dialog.RateDialog
import app.helpers.AndroidUtils
import app.hider.callback2.CallbackAdapter
import app.listeners.MenuActionCallback
import app.lock.HomeKeyListener
import app.media.move.NetworkUtils
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.common.ConnectivityReceiver
import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity
import com.callanix.lock.app.hider.dashboard.activity.ScreenSaverActivity
import com.callanix.lock.app.hider.dashboard.settings.SettingsActivity
import com.callanix.lock.app.hider.interfaces.ConnectivityReceiverListener
import com.callanix.lock.app.hider.ui.activity.PremiumActivity
import com.callanix.lock.app.hider.ui.activity.SplashActivity
import com.callanix.lock.app.hider.ui.activity.WeeklyPremiumActivity
import com.technozer.customadstimer.AppDataUtils

abstract class BaseActivity<B : ViewBinding> : AppCompatActivity(), ConnectivityReceiverListener {

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Returns false for Splash, Settings, and Screen Saver screens, true otherwise
         */
        fun isNotExemptScreen(activity: BaseActivity<*>): Boolean {
            // Matching is by exact simple class name, so a subclass of one of these screens
            // reports its own name and is not exempt.
            val currentScreen = activity.screenName
            val splashScreen = SplashActivity::class.simpleName
            val settingsScreen = SettingsActivity::class.simpleName
            val screenSaverScreen = ScreenSaverActivity::class.simpleName

            return currentScreen != splashScreen &&
                    currentScreen != settingsScreen &&
                    currentScreen != screenSaverScreen
        }

        fun setDebouncedClickListener(
            baseActivity: BaseActivity<*>,
            view: View,
            action: (View) -> Unit
        ) {
            view.setOnClickListener(AudioViewHolder(baseActivity, 500L, action, view))
        }
    }

    /**
     * Evaluated at construction from the runtime class, so each subclass reports its own simple
     * name rather than BaseActivity.
     */
    val screenName: String = this::class.java.simpleName

    lateinit var binding: B
    var adManager: RateDialog? = null

    var connectivityReceiver: ConnectivityReceiver? = null
    var networkCallback: MenuActionCallback? = null

    /**
     * Set in onPause and cleared in onStart, so a pause followed directly by a resume, with no
     * stop in between, leaves it true and holds back the dashboard launch in onResume.
     */
    var paused: Boolean = false

    var launchedDashboard: Boolean = false

    /**
     * Set by FinishAppAction for non-exempt screens and consumed by the next onResume that runs
     * with paused false.
     */
    var pendingDashboard: Boolean = false
    /**
     * When true, onResume finishes this activity after opening the dashboard; when false, it asks
     * the dashboard to verify the password instead.
     */
    var verifyPassword: Boolean = false

    /**
     * Lets FinishAppAction mode 0 run its exit steps only once, until onResume resets it.
     */
    var exiting: Boolean = false

    var hasLauncherFlow: Boolean = false
    var launcherFlow: Boolean = false

    var timestamp: Long = DEFAULT_FLAG.toLong()

    var isUnlocked: Boolean = true

    // A screen builds its binding in createBinding() or, in the other form, in getViewBinding().
    open fun createBinding(): B = getViewBinding()

    /**
     * The two defaults call each other, so a subclass must override at least one of them.
     */
    open fun getViewBinding(): B = createBinding()

    abstract fun initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set here because setContentView and the insets listener below both read
        // it.
        binding = createBinding()

        AppDataUtils.onScreenCreated(this)

        window.apply {
            // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
            clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
            setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        AndroidUtils.setLightStatusBar(window, false)

        setContentView(binding!!.root)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.theme_color_dark)

        val screenInfo = "Current Screen is -> ${screenName}, object name : ${this}"

        AndroidUtils.logInfoDefault(screenInfo)

        // pad the root view by the system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // For example, a 24 px status bar and a 48 px navigation bar give top padding 24 and
            // bottom padding 48. Returning the insets unconsumed still passes them on to child
            // views.
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        onBackPressedDispatcher.addCallback(this, PositionClickListener(this, 0))

        window.decorView.viewTreeObserver.addOnPreDrawListener(PreDrawListener())

        // Both premium screens skip connectivity tracking, so for them connectivityReceiver stays
        // null and onDestroy has nothing to unregister.
        val exceptionFlags = screenName != PremiumActivity::class.simpleName
        val exceptionForWeeklyPremium = screenName != WeeklyPremiumActivity::class.simpleName

        if (exceptionFlags && exceptionForWeeklyPremium) {
            connectivityReceiver =
                NetworkUtils.registerNetworkReceiver(this, this)
        }
    }

    /**
     * Hides the system UI again on every focus change; the method is final, so subclasses cannot
     * alter this.
     */
    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        AndroidUtils.hideSystemUiActivity(this)
    }

    override fun onDestroy() {
        connectivityReceiver?.let {
            NetworkUtils.unregisterNetworkReceiver(this, it)
            // Nulled after unregistering so the receiver is released only once.
            connectivityReceiver = null
        }
        System.gc()
        super.onDestroy()
    }

    final override fun onNetworkChanged(isConnected: Boolean) {
        if (AndroidUtils.isActivityAlive(this)) {
            // Events are dropped when AndroidUtils.isActivityAlive reports the activity as not
            // alive, or when no networkCallback is set.
            this.networkCallback?.invoke(isConnected)
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        // reset flags
        exiting = false
        // Clearing exiting lets a later FinishAppAction mode 0 run its steps again.
        launchedDashboard = false

        // After FinishAppAction sets pendingDashboard, a pass through onStop and onStart leaves
        // paused false, so this resume starts DashboardActivity. It then returns early, which
        // skips the system UI hiding and listener setup below.
        if (pendingDashboard && !paused) {
            pendingDashboard = false
            launchedDashboard = true
            val intent = Intent(this, DashboardActivity::class.java)
            if (!verifyPassword) {
                intent.putExtra("IS_VERIFY_PASSWORD", true)
            }
            // The launcher-flow extra is sent only when hasLauncherFlow is set, so a missing extra
            // is distinct from a false one.
            if (hasLauncherFlow) {
                intent.putExtra("IS_FROM_LAUNCHER_FLOW", launcherFlow)
            }
            startActivity(intent)

            if (verifyPassword) {
                finish()
            }
            return
        }

        AndroidUtils.hideSystemUiActivity(this)

        val homePress = HomeKeyListener(this, 1)
        val lockCallback = CallbackAdapter(this, 14)

        // These are static slots on PromoLauncher, so each resume replaces them with listeners
        // bound to the activity now in front.
        PromoLauncher.homePressedListener = homePress
        PromoLauncher.lockCallback = lockCallback
    }


    override fun onStart() {
        super.onStart()
        paused = false
    }
}
