/*
 * Sets up process-wide state at start: onCreate publishes this instance, claims a one-time
 * initializer slot, and fills the AppController, TabSelector and TrackingManager singletons with
 * helpers built on shared preferences and one cache store. It then hooks trackers into both
 * activity callbacks and the process lifecycle and configures the ad utilities and SDK. On first
 * run it stores an install timestamp, from which every start derives an ad_retention label.
 */
package com.callanix.lock.app.hider.base

import app.ad.ActivityLifecycleTracker
import ad.AppOpenManager
import android.content.Context
import android.os.UserManager
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.preference.PreferenceManager
import cache.CacheStore
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.DataHolder
import com.callanix.lock.app.hider.receiver.AppInstallReceiver
import com.callanix.lock.app.hider.util.Constant
import com.google.android.material.datepicker.d_2
import com.google.firebase.messaging.o_2
import com.technozer.customadstimer.AppDataUtils
import com.thinkup.core.api.TUSDK
import config.ConfigHelper
import core.BaseApplication
import data.DataSource
import data.LocalSource
import data.Repository
import dialog.AppController
import dialog.DialogCallback
import dialog.DialogSupport
import dialog.TabSelector
import helper.StoreHelper
import java.util.Calendar
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import local.PrefsAccessor
import notification.NotificationHelper
import app.dialog.PrefsUtils
import settings.SettingsStore
import setup.InitHolder
import startup.InitGuard
import startup.Initializer
import state.StateManager
import app.dialog.PrefsUtils as PrefsStore
import support.ContextHelper
import support.ListenerList
import task.TaskTracker
import tracking.TrackingManager

class MyApplication : BaseApplication() {

    var installReceiver: AppInstallReceiver? = null

    override fun onCreate() {
        super.onCreate()

        instance = this

        val userManager = getSystemService(Context.USER_SERVICE) as UserManager
        if (userManager.isUserUnlocked) {
            // Default preferences live in credential-protected storage, so they are loaded only
            // once the user has unlocked; otherwise prefs keeps whatever value it already had, and
            // that value is what the singletons below receive.
            PrefsStore.prefs = PreferenceManager.getDefaultSharedPreferences(this)
        }

        Constant.dataHolder = DataHolder()

        // Registers the initializer once; a second registration is an error
        if (!InitGuard.initialized.getAndSet(true)) {
            // InitGuard lets only the first onCreate in the process through; the two checks then
            // fail if InitHolder was already marked initialized or already holds an initializer.
            val initializer = Initializer()
            if (InitHolder.initialized.get()) {
                throw IllegalStateException("Already initialized")
            }
            if (!InitHolder.initializer.compareAndSet(null, initializer)) {
                throw IllegalStateException("Initializer was already set, possibly with a default during initialization")
            }
        }

        val appController = AppController.instance
        val appPrefs = PrefsStore.prefs
        // Wiring runs only while the singleton's context is not this instance, so a singleton that
        // already holds this application keeps its existing helpers.
        if (appController.context !== this) {
            val appContext = applicationContext
            appController.context = appContext
            appController.localSource = LocalSource(appContext, 0)
            appController.dataSource = DataSource(appPrefs, 1)
            // One CacheStore is shared by the config helper, the prefs handler and the repository.
            appController.cacheStore = CacheStore()
            appController.settingsStore = SettingsStore(appContext, appPrefs)
            // This store must be assigned before the state manager, notification helper, store
            // helper and repository are built, since all four take it.
            val store = o_2(appController.context, appPrefs, appController.localSource)
            appController.store = store
            appController.stateManager = StateManager(appController.context, appPrefs, store)
            appController.notificationHelper = NotificationHelper(appController.context, appController.store)
            appController.storeHelper = StoreHelper(appController.store, 2)
            appController.configHelper = ConfigHelper(appController.context, appController.cacheStore)
            appController.prefsHandler = d_2(appController.context, appPrefs, appController.cacheStore)
            appController.repository = Repository(
                appController.context,
                appPrefs,
                appController.store,
                appController.settingsStore,
                appController.cacheStore
            )
        }

        val tabSelector = TabSelector.instance
        val selectorPrefs = PrefsStore.prefs
        if (tabSelector.context !== this) {
            val context = applicationContext
            tabSelector.context = context
            tabSelector.contextHelper = ContextHelper(context, 27)
            tabSelector.dataSource = DataSource(tabSelector.context, 0)
            tabSelector.prefsAccessor = PrefsAccessor(selectorPrefs)
        }

        val trackingManager = TrackingManager.instance
        if (trackingManager.context !== this) {
            trackingManager.context = applicationContext
            trackingManager.listenerList = ListenerList(27)
        }
        val dialogCallback = DialogCallback()
        // These lines run on every onCreate, outside the guard above, so each call adds one more
        // DialogCallback; the cast throws ClassCastException if items is not an ArrayList.
        DialogSupport.ensureReady()
        (trackingManager.listenerList.items as ArrayList<Any?>).add(dialogCallback)

        val taskTracker = TaskTracker()
        // The same tracker receives per-activity callbacks and process-wide foreground and
        // background events; the app-open manager below is registered the same two ways.
        registerActivityLifecycleCallbacks(taskTracker)
        val processLifecycleOwner = ProcessLifecycleOwner.get()
        processLifecycleOwner.lifecycle.addObserver(taskTracker)

        CoroutineScope(Dispatchers.Default).launch {
        }

        val screens = arrayListOf(
            "SplashActivity", "LanguageActivity", "ClockHomeActivity",
            "NewAppAddedActivity", "LauncherGoogleActivity"
        )

        // PrefsStore is an alias of PrefsUtils, and packageName plus _preferences is the file that
        // getDefaultSharedPreferences uses, so both preference fields point at the same data, but
        // this one is set even while the user is locked.
        PrefsUtils.sharedPreferences = getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE)
        AppDataUtils.loadingLayout = R.layout.dialog_ad_loading
        AppDataUtils.environment = "production"
        AppDataUtils.timer = 30
        TUSDK.init(this, "YOUR_APP_ID", AppDataUtils.appKey)

        if (!PrefsUtils.getBoolean("success_referrer", false)) {
            Executors.newSingleThreadExecutor().execute {
            }
        }

        val appOpenManager = AppOpenManager()
        appOpenManager.excludedActivities = screens
        appOpenManager.placement = "App_Open"
        registerActivityLifecycleCallbacks(appOpenManager)
        processLifecycleOwner.lifecycle.addObserver(appOpenManager)
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())

        val calendar: Calendar = Calendar.getInstance()
        // Adding zero days leaves the current time, so filterDate is the current time in
        // milliseconds.
        calendar.add(Calendar.DAY_OF_YEAR, 0)
        val filterDate = calendar.timeInMillis

        if (!PrefsUtils.getBoolean("is_installed_date_setted", false)) {
            // The flag is written first and the date only when sharedPreferences is non-null, so
            // the install time is stored at most once.
            PrefsUtils.setBoolean("is_installed_date_setted", true)
            val sharedPrefs = PrefsUtils.sharedPreferences
            if (sharedPrefs != null) {
                val editor = sharedPrefs.edit()
                editor.putLong("installed_date", filterDate)
                editor.apply()
            }
        }

        val storedPrefs = PrefsUtils.sharedPreferences
        val elapsed = filterDate - (storedPrefs?.getLong("installed_date", 0L) ?: 0L)
        // toDays truncates: 36 hours elapsed is 129,600,000 ms and gives 1, while 23 hours gives
        // 0; with no installed_date stored, the default of 0 makes elapsed the whole epoch time.
        val dayCount = TimeUnit.MILLISECONDS.toDays(elapsed).toInt()

        // Store retention as ad_retention
        if (dayCount == 0) {
            // For example, dayCount 0 stores New and dayCount 3 stores Day 3.
            PrefsUtils.setString("ad_retention", "New")
        } else {
            PrefsUtils.setString("ad_retention", "Day $dayCount")
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        installReceiver?.let { receiver ->
            AppInstallReceiver.unregister(this, receiver)
            // Cleared after unregistering, so a repeated onTerminate does nothing.
            installReceiver = null
        }
    }

    companion object {
        /**
         * Set at the start of onCreate; Volatile makes that write visible to other threads that
         * read instance.
         */
        @Volatile
        @JvmField
        var instance: MyApplication? = null
    }
}
