package com.callanix.lock.app.hider.services

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.app.usage.UsageStatsManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.app.NotificationCompat
import app.ui.action.MultiClickListener
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity
import com.callanix.lock.app.hider.view.PatternLockView
import androidx.core.content.ContextCompat as AppContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.lock.AppLockOverlay
import com.callanix.lock.app.hider.interfaces.PasswordListener
import app.lock.HomeKeyListener
import app.lock.ForegroundPackageQuery
import app.lock.LockMonitor
import app.lock.LockedAppUpdater
import app.ui.holder.MultiTypeHolder
import app.hider.callback2.CallbackAdapter
import app.dialog.getBooleanPref
import views.ViewFinder

/**
 * Foreground service that watches the app in the foreground and shows the lock-screen overlay
 * over it when needed.
 */
class AppLockService : Service() {

  /**
   * SupervisorJob keeps one failed child from cancelling the scope and its other loops; onDestroy
   * cancels the whole scope.
   */
  val serviceScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

  var overlay: AppLockOverlay? = null

  // UsageStats API used to find the app in the foreground.
  var usageStatsManager: UsageStatsManager? = null

  var currentPackage = ""

  /**
   * Forwards Home and Recents presses, reported through the close-system-dialogs broadcast, to
   * the home key listener.
   */
  class InnerReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      val action = intent.action
      // Broadcasts without a reason extra, or with any reason other than these two, are ignored.
      intent.getStringExtra("reason")?.also { reason ->
      if (action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS && homeKeyListener != null) {
          if (reason == "homekey")
            homeKeyListener?.onHomePressed()
          else if (reason == "recentapps")
            homeKeyListener?.onHomeLongPressed()
        }
      }
    }
  }

  override fun onCreate() {
    super.onCreate()
    isRunning = true

    usageStatsManager = getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
    val activityManager = (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
    val handler = Handler(Looper.getMainLooper())

    // 4 is Context.RECEIVER_NOT_EXPORTED; the framework takes flags from API 26.
    if (Build.VERSION.SDK_INT >= 26)
      registerReceiver(InnerReceiver(), IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS), 4)
    else registerReceiver(InnerReceiver(), IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
    // Kept in the companion because InnerReceiver is a nested class with no reference to the
    // service. Presses that arrive before this assignment are dropped by the receiver's null
    // check.
    homeKeyListener = HomeKeyListener(this, 0)

    windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager

    // Build the lock overlay and bind the views of its layout; a missing view is fatal.
    val lockOverlay =
      AppLockOverlay(this, null).apply {
        // Hides the lock. With show false the view is only detached, so the empty package name is
        // never used.
        listener = object : PasswordListener {
          override fun invoke() = updateOverlay("", false)
        }
      }
    // Inflated without attaching, so the returned root is the layout itself and can be cast to
    // ConstraintLayout below.
    val view = LayoutInflater.from(lockOverlay.context).inflate(R.layout.layout_lock, lockOverlay, false)
    lockOverlay.addView(view)
    val guideline = ViewFinder.findChildView(R.id.glStart, view) as Guideline?
    var missingId = R.id.idPatterLock
    val patternLockView = ViewFinder.findChildView(missingId, view) as PatternLockView?
    if (patternLockView != null) {
      missingId = R.id.ivLock
      val ivLock = ViewFinder.findChildView(missingId, view) as AppCompatImageView?
      if (ivLock != null) {
        missingId = R.id.tvForgotPass
        val tvForgotPass = ViewFinder.findChildView(missingId, view) as AppCompatTextView?
        if (tvForgotPass != null) {
          missingId = R.id.tvTitle
          val tvTitle = ViewFinder.findChildView(missingId, view) as AppCompatTextView?
          if (tvTitle != null) {
            // The overlay reads the root (primary), the app icon (secondary) and the app label
            // (quaternary); the forgot-password hint is tertiary.
            lockOverlay.views =
              MultiTypeHolder(view as ConstraintLayout, ivLock, tvForgotPass, tvTitle, 3)
            patternLockView.setFinishInterruptable(false)
            patternLockView.setCallBack(CallbackAdapter(lockOverlay, 4))
            tvForgotPass.setOnClickListener(MultiClickListener(2, lockOverlay, this))
            // overlay stays null unless every view was found; updateOverlay then has nothing to
            // show.
            overlay = lockOverlay
            return
          }
        }
      }
    }
    // Reached only when a lookup fails. Each id is assigned just before its lookup, so missingId
    // holds the first absent view.
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    // Android 14+ brings new requirements for foreground services; on earlier versions
    // we call the legacy API instead.
    if (Build.VERSION.SDK_INT >= 34)
      // Both paths run at the start of onStartCommand; a service started as foreground that never
      // calls startForeground is stopped by the system.
      startForeground(1, buildNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
    else startForeground(1, buildNotification())
    // Begin the asynchronous monitor loop.
    serviceScope.launch { LockMonitor(this@AppLockService).monitor(this) }
    // If the system kills the service it is not recreated until it is started again.
    return START_NOT_STICKY
  }

  /**
   * Removes the lock overlay if it is attached and, when [show] is true, attaches it again for
   * [packageName].
   */
  fun updateOverlay(packageName: String, show: Boolean) {
    val wm = windowManager ?: return

    // Detach any existing overlay first.
    try {
      // Removal needs all three checks, because removeView on a view this manager never added
      // throws. Any failure is swallowed so a stale state cannot block the re-adding below.
      if (overlay?.windowToken != null && overlay?.isAttachedToWindow == true && overlayAdded)
        wm.removeView(overlay)
    } catch (_: Exception) {
      // Ignore.
    }

    if (show) {
      overlay?.let { view ->
        // Prepare the view for the given package before attaching it.
        view.showOverlay(packageName, true)

        try {
          windowManager?.let { safeWindowManager ->
            val layoutFlag =
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
              else
                @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE

            // Full screen. FLAG_NOT_FOCUSABLE leaves key input, including Back, with the app
            // underneath.
            val params =
              WindowManager.LayoutParams(
                  WindowManager.LayoutParams.MATCH_PARENT,
                  WindowManager.LayoutParams.MATCH_PARENT,
                  layoutFlag,
                  WindowManager.LayoutParams.FLAG_FULLSCREEN or
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                  PixelFormat.TRANSLUCENT
                )
                .apply {
                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                  gravity = Gravity.TOP or Gravity.START
                }

            safeWindowManager.addView(view, params)
          }
          // Set only after addView returns. If addView throws, for example without the overlay
          // permission, the flag stays false and the next removal is skipped.
          overlayAdded = true
        } catch (_: Exception) {
          overlayAdded = false
        }
      }
    }
  }

  override fun onDestroy() {
    isRunning = false
    updateOverlay("", false)
    serviceScope.cancel()
    super.onDestroy()
  }

  override fun onBind(intent: Intent?): IBinder? = null

  fun buildNotification(): Notification {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val manager = getSystemService(NotificationManager::class.java)
      // Creating a channel whose id already exists does not reset it, so repeating this on every
      // build changes nothing.
      manager.createNotificationChannel(
        NotificationChannel("ForegroundServiceChannel", "Foreground Service Channel", NotificationManager.IMPORTANCE_DEFAULT)
      )
    }

    // On API 26+ this id has to name an existing channel, or the notification is not shown.
    return NotificationCompat.Builder(this, "ForegroundServiceChannel").apply {
      setContentTitle("Clock Vault Monitoring")
      setContentText("The clock vault service is active, safeguarding your apps and data. This notification indicates that the service is currently protecting your device.")
      setSmallIcon(R.drawable.ic_clock_notification)
      setOnlyAlertOnce(true)
      setAutoCancel(true)
      setPriority(NotificationCompat.PRIORITY_DEFAULT)
      val intent = Intent(this@AppLockService, DashboardActivity::class.java)
      setContentIntent(
        PendingIntent.getActivity(
          this@AppLockService,
          0,
          intent,
          PendingIntent.FLAG_IMMUTABLE
        )
      )
    }.build()
  }

  companion object {
    @JvmField var isRunning = false
    @JvmField var windowManager: WindowManager? = null
    @JvmField var homeKeyListener: HomeKeyListener? = null
    @JvmField var overlayAdded = false

    /**
     * Only does work while the kid zone is enabled: finds the app in the foreground off the main
     * thread, then updates the lock for it on the main thread.
     */
    suspend fun refreshLockedApp(appLockService: AppLockService) {
      val enableKidZone: (String, Boolean) -> Boolean = ::getBooleanPref
      // An unset preference counts as disabled.
      if (!enableKidZone("ENABLE_KID_ZONE", false)) return

      // First resolve the currently visible application off the main thread.
      @Suppress("UNCHECKED_CAST")
      val foregroundApp = withContext(Dispatchers.IO, ForegroundPackageQuery(appLockService, null) as suspend CoroutineScope.() -> String)

      // Update the UI on the main thread.
      withContext(Dispatchers.Main) { LockedAppUpdater(appLockService, foregroundApp).update() }
    }
  }
}
