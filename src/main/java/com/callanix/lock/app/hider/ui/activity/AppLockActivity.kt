/*
 * Shows a list of apps in one of two modes: app lock by default, or hiding when the intent sets
 * IS_FROM_HIDE_APP, where a switch for the hide-notification preference is also shown. onCreate
 * reads the mode, sets up the action bar for that mode, starts InstalledAppsLoader on an IO
 * coroutine kept in loadJob, requests a native ad for the content container and registers for
 * premium updates. Three activity-result launchers are created with the object and send their
 * results to AppLockResultCallback with indexes 0, 1 and 2, so one callback class can tell them
 * apart. onDestroy cancels the load and unregisters the receiver that onCreate registered.
 */
package com.callanix.lock.app.hider.ui.activity

import app.hider.adapter.AppLockAdapter
import app.base2.BaseActivity
import app.hider.callback.AdCloseHandler
import app.hider.callback.AppLockClickListener
import app.hider.callback.AppLockResultCallback
import app.hider.callback.InstalledAppsLoader
import app.hider.callback.SwitchChangeListener
import com.bumptech.glide.d_2
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.interfaces.UpdatePremiumListener
import com.callanix.lock.app.hider.receiver.UpdatePremiumReceiver
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.firebase.messaging.o_2
import com.technozer.customadstimer.AppDataUtils
import app.dispatch.ActionBarBinding
import app.binding.SwitchCardBinding
import app.helpers.AndroidUtils.Companion.setGone as gone
import app.helpers.AndroidUtils.Companion.isActivityAlive
import app.helpers.AndroidUtils.Companion.setVisible as visible
import app.pagination.DialogUtil.cancelJob
import app.media.move.PermissionListener
import app.media.move.PermissionManager
import app.dialog.getBooleanPref
import app.dialog.DialogHelper.showLoadingDialog
import views.ViewFinder
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.support.v4.media.session.h_2
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.ArrayList

class AppLockActivity() : BaseActivity<SwitchCardBinding>(), UpdatePremiumListener {
    /**
     * Null until onCreate registers; the same reference is handed to receiverUnregister in
     * onDestroy.
     */
    var premiumReceiver: UpdatePremiumReceiver? = null

    companion object {
        const val NONE = 0
    }

    /**
     * Public lists typed Any: any code given this activity can read or replace them, and readers
     * must cast the elements.
     */
    var installedApps = ArrayList<Any>()
    var lockedApps = ArrayList<Any>()
    var filteredApps = ArrayList<Any>()

    /**
     * registerForActivityResult must run before the activity is STARTED; as a property initializer
     * it runs during construction, which meets that. Index 0 marks results from this launcher.
     */
    val drawOverlayLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AppLockResultCallback(this, 0)::onActivityResult)
    /**
     * Index 1; the app-settings page opened on permanent denial is also launched through this
     * launcher, so that result arrives here too.
     */
    val usageStatsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AppLockResultCallback(this, 1)::onActivityResult)
    /**
     * PermissionManager is built inside the lambda passed to d_2.Q, with this activity and a
     * listener that decides what each outcome does.
     */
    val viewModel = d_2.Q {
        PermissionManager(this, object : PermissionListener {
            // A grant needs no extra step on this screen.
            override fun onPermissionsGranted() {}

            // The manager passes its follow-up action as a Runnable, and a denial runs it at once.
            override fun onPermissionsDenied(task: Runnable) {
                task.run()
            }

            // With no rationale left the request can't be shown again, so the app's details page opens.
            override fun onPermissionsPermanentlyDenied(permissions: Array<String>) {
                // No launcher of its own is used: the return from settings comes back as an index
                // 1 result.
                PermissionManager.openAppSettings(this@AppLockActivity, usageStatsLauncher)
            }
        })
    }
    /**
     * RequestMultiplePermissions returns a map of permission name to granted flag, which is
     * handled under index 2.
     */
    val accessibilityLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), AppLockResultCallback(this, 2)::onActivityResult)

    /**
     * All three checks must pass, overlay permission first; && stops at the first false, so later
     * checks are skipped.
     */
    fun hasAllPermissions(): Boolean =
        Settings.canDrawOverlays(this) && h_2.S(this) && h_2.F(this)

    /**
     * Kept so an earlier load can be cancelled before a new one starts, and so onDestroy can stop
     * it.
     */
    var loadJob: Job? = null
    var appAdapter: AppLockAdapter? = null
    var settingsIntent: Intent? = null
    /**
     * Set from the intent in onCreate; false means app-lock mode.
     */
    var isFromHideApp: Boolean = false

    // Binds every required view; the id of the first missing one is reported.
    override fun createBinding(): SwitchCardBinding {
        // With no parent and attachToRoot false, the root comes back unattached and becomes the
        // binding's root.
        val view = layoutInflater.inflate(R.layout.activity_app_lock, null, false)
        // missingId is set before each lookup, so when a lookup returns null it still names that
        // view and the exception below reports it. For example, if btnApply is absent, the error
        // names R.id.btnApply.
        var missingId = R.id.adsContainer
        val adsContainer = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout?
        if (adsContainer != null) {
            missingId = R.id.appBarLayout
            // appBarLayout, collapsing_toolbar, ivAskForNewApp and tvTitle are only checked for
            // presence and are not passed to the binding.
            if ((ViewFinder.findChildViewById(missingId, view) as AppBarLayout?) != null) {
                missingId = R.id.btnApply
                val btnApply = ViewFinder.findChildViewById(missingId, view) as AppCompatTextView?
                if (btnApply != null) {
                    missingId = R.id.collapsing_toolbar
                    if ((ViewFinder.findChildViewById(missingId, view) as CollapsingToolbarLayout?) != null) {
                        missingId = R.id.cvHideNotification
                        val cvHideNotification = ViewFinder.findChildViewById(missingId, view) as CardView?
                        if (cvHideNotification != null) {
                            missingId = R.id.idActionBar
                            val actionBarView = ViewFinder.findChildViewById(missingId, view)
                            if (actionBarView != null) {
                                // The included action bar is bound to its own binding type.
                                val idActionBar = ActionBarBinding.bind(actionBarView)
                                missingId = R.id.idSwitch
                                val idSwitch = ViewFinder.findChildViewById(missingId, view) as Switch?
                                if (idSwitch != null) {
                                    missingId = R.id.idView
                                    val idView = ViewFinder.findChildViewById(missingId, view)
                                    if (idView != null) {
                                        missingId = R.id.ivAskForNewApp
                                        if ((ViewFinder.findChildViewById(missingId, view) as AppCompatImageView?) != null) {
                                            missingId = R.id.ivEmpty
                                            val ivEmpty = ViewFinder.findChildViewById(missingId, view) as AppCompatImageView?
                                            if (ivEmpty != null) {
                                                missingId = R.id.linearAdContainer
                                                val linearAdContainer = ViewFinder.findChildViewById(missingId, view) as LinearLayout?
                                                if (linearAdContainer != null) {
                                                    missingId = R.id.rvAppList
                                                    val rvAppList = ViewFinder.findChildViewById(missingId, view) as RecyclerView?
                                                    if (rvAppList != null) {
                                                        missingId = R.id.shimmer_native_view
                                                        val shimmerView = ViewFinder.findChildViewById(missingId, view)
                                                        if (shimmerView != null) {
                                                            val shimmerNativeView = o_2.d(shimmerView)
                                                            missingId = R.id.tvDesc
                                                            val tvDesc = ViewFinder.findChildViewById(missingId, view) as AppCompatTextView?
                                                            if (tvDesc != null) {
                                                                missingId = R.id.tvTitle
                                                                if ((ViewFinder.findChildViewById(missingId, view) as AppCompatTextView?) != null) {
                                                                    // The twelve arguments must follow the order of
                                                                    // SwitchCardBinding's constructor parameters.
                                                                    return SwitchCardBinding(
                                                                        view as ConstraintLayout, adsContainer, btnApply,
                                                                        cvHideNotification, idActionBar, idSwitch, idView,
                                                                        ivEmpty, linearAdContainer, rvAppList,
                                                                        shimmerNativeView, tvDesc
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
        }
        // getResourceName returns the "package:id/entry" form, so the message names the id entry.
        val resourceName = view.resources.getResourceName(missingId)
        // Throwing here stops activity creation, so the layout and this lookup list must stay in
        // step.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        d_2.q0(this, "Interstitial_Back_HideApps", AdCloseHandler(this, true))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the extra is absent the default is false, so a plain launch opens app-lock mode.
        isFromHideApp = intent.getBooleanExtra("IS_FROM_HIDE_APP", false)

        // Relies on super.onCreate above having created binding; !! throws if it is null.
        val actionBar = binding!!.actionBar
        val back = actionBar.back as AppCompatImageView
        back.visible()
        // One listener class for all clicks, told apart by index: 0 for back, 1 for settings, 2
        // for the title text.
        back.setOnClickListener(AppLockClickListener(this, 0))
        val titleView: TextView = actionBar.title as AppCompatTextView

        if (isFromHideApp) {
            titleView.text = getString(R.string.all_apps)
            val screen = binding!!
            screen.titleText.visible()
            screen.cardView.visible()
            // Reads the saved flag, or false if it was never stored.
            val isHideNotification = getBooleanPref("IS_HIDE_NOTIFICATION", false)
            screen.toggle.apply {
                // The checked state is set before the listener is attached, so restoring it does
                // not trigger SwitchChangeListener.
                isChecked = isHideNotification
                setOnCheckedChangeListener(SwitchChangeListener(this@AppLockActivity, 0))
            }
            // A TextView that ellipsizes with a marquee scrolls only while it is selected.
            screen.captionText.isSelected = true
        } else {
            titleView.text = getString(R.string.app_lock)
            binding!!.titleText.gone()
            // Only lock mode shows the settings icon.
            val setting = actionBar.setting as AppCompatImageView
            setting.visible()
            setting.setImageResource(R.drawable.ic_setting)
            setting.setOnClickListener(AppLockClickListener(this, 1))
        }

        // Attached in both modes, but in lock mode titleText is gone, and a gone view gets no
        // clicks.
        binding!!.titleText.setOnClickListener(AppLockClickListener(this, 2))
        // The load starts only if the activity is alive.
        if (isActivityAlive()) {
            showLoadingDialog(this)
            // Cancels any earlier load before loadJob is replaced, so two loads don't run at once.
            loadJob?.let(::cancelJob)
            showLoadingDialog(this)
            // InstalledAppsLoader.load() runs on the IO scope.
            loadJob = CoroutineScope(Dispatchers.IO).launch { InstalledAppsLoader(this@AppLockActivity).load() }
        }

        // Passes the content container, the footer shimmer, placement
        // "Native_App_Lock_Hide_Screen" and layout top_on_165dp.
        AppDataUtils.h0(
            this@AppLockActivity,
            binding!!.contentContainer,
            binding!!.footerView.g as ShimmerFrameLayout,
            "Native_App_Lock_Hide_Screen",
            R.layout.top_on_165dp,
            null
        )
        // This activity is passed as both context and listener; the return value is kept for
        // unregistering.
        premiumReceiver = UpdatePremiumReceiver.receiverRegister(this, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Coroutine cancellation is cooperative: the loader stops only at its next suspension
        // point or cancellation check.
        loadJob?.cancel()
        UpdatePremiumReceiver.receiverUnregister(this, premiumReceiver)
    }

    override fun updatePremium() {
        // A broadcast can arrive after the activity has started finishing; the guard keeps views
        // from being changed then.
        if (isActivityAlive()) {
            binding!!.secondaryLayout.gone()
        }
    }
}
