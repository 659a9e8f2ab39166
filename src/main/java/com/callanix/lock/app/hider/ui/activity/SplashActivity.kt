/*
 * Shows a splash screen that holds the user until several independent startup steps finish, then
 * opens the language picker or the dashboard. onCreate secures the window, starts background
 * coroutines and a billing object, then calls startLoadingTasks, which sends the first task and
 * the config load either to a new single-thread executor or to a handler, and moves to the update
 * check once the config is loaded. The update check leads to showUpdateDialogIfNeeded, which reads
 * stored JSON and either posts a dialog or reports false to the update callback. Boolean fields
 * record each finished step, and proceedToNextScreen navigates only when the four gating flags and
 * the alive check all hold, so any step can call it. onPause and onResume use isPaused to restart
 * unfinished steps when the user returns.
 */
package com.callanix.lock.app.hider.ui.activity

import actions.InappPurchaseUserD
import app.dispatch2.DispatchCallback as SplashAction
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.v_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.hider.callback2.CallbackAdapter
import bindings.ViewBindingHolder
import callbacks.CallbackWrapper
import com.android.billingclient.api.e_2
import com.bumptech.glide.d_2
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.base.MyApplication
import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.analytics.FirebaseAnalytics
import com.technozer.customadstimer.AppDataUtils
import dialogs.UpdateDialogRunnable
import app.callbacks2.ActionRunnable2 as DispatchRunnable
import app.helpers.AndroidUtils.Companion.hideSystemUiActivity
import app.helpers.AndroidUtils.Companion.isActivityAlive
import app.helpers.AndroidUtils.Companion.startActivityWithExtras
import androidx.core.view.ViewCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listeners.MenuActionCallback
import app.hider.PreferencesInitCoroutine
import org.json.JSONException
import org.json.JSONObject
import app.dialog.getBooleanPref
import app.dialog.setBooleanPref
import app.ad.AdLoadFallbackRunnable as CallbackRunnable
import app.ad.AdLoadRunnable as ListenerRunnable
import app.hider.callback.BackPressCallback
import app.hider.callback.SplashLaunchCoroutine
import app.hider.callback.runSplashStorageCheck
import app.hider.callback.SplashPermissionCallback as UpdateCheckCallback
import app.dialog.PrefsUtils
import views.ViewFinder as ViewLookup
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.Executors

@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity() {
    var isUpdatePass = false
    var isBlocked = false
    /**
     * Set in onPause and cleared by onResume, so unfinished steps restart only after a real pause,
     * not on the first resume after onCreate.
     */
    var isPaused = false
    /**
     * proceedToNextScreen requires this, isConfigLoaded, isInitDone and isFirstTaskDone to all be
     * true; isUpdateChecked is not part of that gate.
     */
    var canProceed = false
    var isConfigLoaded = false
    var isInitDone = false
    var isFirstTaskDone = false
    var isUpdateChecked = false
    var billingManager: v_2? = null
    var binding: ViewBindingHolder? = null
    /**
     * Defaults to true, is replaced from the launching intent in onCreate, and is forwarded
     * unchanged to whichever screen opens next.
     */
    var isFromSplash = true
    var currentDate = ""
    var date: String? = null
    var date1: String? = null
    var date2: String? = null
    var date7: String? = null
    var date15: String? = null
    var date30: String? = null
    var rawUpdateJson: String? = null
    var updateTitle: String? = null
    var updateMessage: String? = null
    var redirectLink: String? = null
    var dialogTitle: String? = null
    var dialogButton: String? = null
    val tag = "DayEvent"

    /**
     * Can be called repeatedly from any step: it returns without effect until every gating flag is
     * set.
     */
    fun proceedToNextScreen() {
        if (canProceed && isConfigLoaded && isInitDone && isFirstTaskDone && isActivityAlive()) {
            // Written on every call that passes the gate, before the target screen is chosen.
            setBooleanPref("SHOULD_SET_NEW_FLOW", true)
            if (isActivityAlive()) {
                // Read at navigation time, so it reflects the current intent rather than the one
                // seen in onCreate.
                isUpdatePass = intent.getBooleanExtra("IS_UPDATE_PASS", false)
                // When the "lng" flag is absent or false, the language screen opens first and the
                // splash finishes; otherwise the dashboard opens, and IS_UPDATE_PASS is forwarded
                // only when it is true.
                if (!getBooleanPref("lng", false)) {
                    startActivity(
                        Intent(
                            this,
                            LanguageActivity::class.java
                        ).putExtra("IS_FROM_SPLASH", isFromSplash).putExtra("DIRECT_TO_THE_LANGUAGE", true)
                    )
                    // Only the language branch calls finish here.
                    finish()
                } else if (isUpdatePass) {
                    startActivityWithExtras(
                        DashboardActivity::class.java,
                        "IS_FROM_SPLASH" to isFromSplash,
                        "IS_UPDATE_PASS" to isUpdatePass
                    )
                } else {
                    startActivityWithExtras(DashboardActivity::class.java, "IS_FROM_SPLASH" to isFromSplash)
                }
            }
        }
    }

    fun startLoadingTasks() {
        if (isActivityAlive()) {
            if (!isFirstTaskDone) {
                val firstTask = SplashAction(this as Any, 8)
                // Used only when d_2.M returns false.
                val handler = AppDataUtils.t
                // When this check is true, the task runs on a new single-thread executor.
                // Otherwise it is posted to the shared handler, or to the main thread when that
                // handler is null.
                if (d_2.M(this)) {
                    Executors.newSingleThreadExecutor().execute(CallbackRunnable(firstTask, 0))
                } else {
                    (handler ?: Handler(Looper.getMainLooper())).post(CallbackRunnable(firstTask, 1))
                }
            } else {
                // The first task is already done, so this is only a navigation attempt; it returns
                // early while other flags are still false.
                proceedToNextScreen()
            }

            // This branch runs regardless of the first-task branch, so both steps can be in flight
            // at the same time.
            if (!isConfigLoaded) {
                val configCallback = CallbackWrapper(this, 8)
                val handler = AppDataUtils.t
                if (d_2.M(this)) {
                    Executors.newSingleThreadExecutor().execute(ListenerRunnable(configCallback, 0))
                } else {
                    (handler ?: Handler(Looper.getMainLooper())).post(ListenerRunnable(configCallback, 2))
                }
            } else if (!isUpdateChecked) {
                // The update check starts from here only once the config is loaded.
                checkForUpdate()
            } else {
                proceedToNextScreen()
            }
        }
    }

    /**
     * Uses the same d_2.M choice as startLoadingTasks: an executor runs the check when it is true,
     * otherwise AppDataUtils.f0 receives the callback.
     */
    fun checkForUpdate() {
        if (isActivityAlive()) {
            if (!isUpdateChecked) {
                val updateCallback = UpdateCheckCallback(this)
                if (d_2.M(this)) {
                    Executors.newSingleThreadExecutor().execute(DispatchRunnable(27, this, updateCallback))
                } else {
                    AppDataUtils.f0(this, updateCallback)
                }
            } else {
                // Already checked, so the flow goes straight to deciding whether to show the
                // dialog.
                showUpdateDialogIfNeeded()
            }
        }
    }


    fun showUpdateDialogIfNeeded() {
        if (isActivityAlive()) {
            val layoutId = R.layout.dialog_update
            // Created before the try so that every path that shows no dialog, including malformed
            // JSON or a missing key, reports false to the same callback.
            val updateCallback = UpdateCheckCallback(this)
            try {
                val updateJson = JSONObject(PrefsUtils.getString("update_app", ""))
                val version = updateJson.getInt("version")
                val message = updateJson.getString("update_message")
                val link = updateJson.getString("redirect_link")
                // A stored version of 72 posts the dialog; 71 or lower falls through to
                // updateCallback(false).
                if (71 < version) {
                    val handler = AppDataUtils.t
                    // With no handler, no dialog is shown even for a higher version, and the
                    // callback receives false.
                    if (handler != null) {
                        handler.post(UpdateDialogRunnable(this, message, link, layoutId, updateCallback))
                        return
                    }
                }
                updateCallback(false)
            } catch (e: JSONException) {
                updateCallback(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        val ivApp = R.id.ivApp
        // A manual binding check: the inflated layout must contain ivApp, otherwise creation fails
        // with the resource name in the message.
        if ((ViewLookup.findChild(ivApp, view) as ShapeableImageView?) == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(ivApp)))
        }
        binding = ViewBindingHolder(view as ConstraintLayout, 9)
        AppDataUtils.i0(this)
        window.apply {
            // FLAG_SECURE blocks screenshots and hides the window contents in the recent-apps
            // preview.
            clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
            setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
        setContentView(binding?.root as ConstraintLayout?)

        // Registered as enabled, so the system back action goes to BackPressCallback instead of
        // closing the splash.
        onBackPressedDispatcher.addCallback(BackPressCallback(true))

        isFromSplash = intent.getBooleanExtra("IS_FROM_SPLASH", true)
        val isFromClockHome = intent.getBooleanExtra("IS_FROM_CLOCK_HOME", false)

        // Skipped once IS_OLD_KEY_RETRIEVED is true; the coroutine is not awaited, so it runs
        // alongside the loading tasks.
        if (!getBooleanPref("IS_OLD_KEY_RETRIEVED", false)) {
            CoroutineScope(Dispatchers.IO).launch { PreferencesInitCoroutine(this@SplashActivity).invoke() }
        }

        // Runs on every launch on the IO dispatcher, without waiting for the result.
        CoroutineScope(Dispatchers.IO).launch { runSplashStorageCheck(this@SplashActivity) }

        val menuCallback = MenuActionCallback(this, 7)
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView.rootView, CallbackWrapper(menuCallback, 11))

        " ".plus("Custom_session_start")
        val eventParams = Bundle()
        eventParams.putString("msg", "Custom session started")
        // Logs the session-start event with a single msg parameter.
        FirebaseAnalytics.getInstance(this).a(eventParams, "Custom_session_start")
        CoroutineScope(Dispatchers.IO).launch { SplashLaunchCoroutine(this@SplashActivity).run(this) }

        // Created before startLoadingTasks so that onResume can already query it.
        billingManager = v_2(
            MyApplication.instance,
            CallbackAdapter(this, 8)
        )

        // Called last, once the view, window flags and billing object are in place.
        startLoadingTasks()
    }

    /**
     * Adds dayOffset days to the current time and formats the result as yyyy-MM-dd with the
     * default locale and time zone; 0 gives today, negative values go back, and adding 1 on a
     * year's last day gives the next year's first day.
     */
    fun getDateAfterDays(dayOffset: Int): String {
        val calendar = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        calendar.add(Calendar.DAY_OF_YEAR, dayOffset)
        return dateFormat.format(Date(calendar.timeInMillis))
    }


    override fun onDestroy() {
        // c.a() is called only when r() returns true, and the reference is cleared in either case.
        billingManager?.let { b ->
            if (b.r()) (b.c as e_2).a()
        }
        billingManager = null
        super.onDestroy()
    }

    override fun onPause() {
        isPaused = true
        super.onPause()
    }

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onResume() {
        super.onResume()
        hideSystemUiActivity()
        // A one-shot flag: it is cleared before the dialog check, so the next resume takes the
        // normal path.
        if (AppDataUtils.u) {
            AppDataUtils.u = false
            showUpdateDialogIfNeeded()
        } else {
            // Resumed work happens only after a pause, while init is unfinished and the activity
            // is not blocked.
            val joinWindowIf =
                isPaused && !isInitDone && !this.isBlocked
            if (joinWindowIf) {
                // Reset immediately so that a later resume without a pause does not repeat this
                // work.
                isPaused = false

                // If r() is true, b.u receives an InappPurchaseUserD; if r() is false and
                // canProceed is still false, a new billing object replaces the old one.
                if (billingManager?.r() == true) {
                    if (isActivityAlive()) {
                        val b = billingManager
                        if (b != null) {
                            b.u(InappPurchaseUserD(this, 9))
                        } else {
                            canProceed = true
                            proceedToNextScreen()
                        }
                    }
                } else if (!canProceed) {
                    billingManager = v_2(
                        MyApplication.instance,
                        CallbackAdapter(this, 8)
                    )
                }

                // Restarts whichever loading step has not finished. Once the config is loaded, the
                // flow continues to the update check or the dialog; with the first task unfinished,
                // startLoadingTasks has already started the update check.
                if (!isFirstTaskDone || !isConfigLoaded) startLoadingTasks()
                if (isConfigLoaded) {
                    if (!isUpdateChecked) {
                        if (isFirstTaskDone) checkForUpdate()
                    } else {
                        showUpdateDialogIfNeeded()
                    }
                }

            }

        }
    }

}
