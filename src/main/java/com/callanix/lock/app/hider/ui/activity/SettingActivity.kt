/*
 * Builds the settings screen. createBinding checks the action bar and the nested app-lock block,
 * fails with the missing view's name, and wraps the views in CardBinding. Three activity-result
 * launchers registered as properties route to SettingResultCallback with codes 0, 1 and 2. A
 * PermissionManager built inside d_2.Q re-syncs the switch or opens app settings.
 * syncPermissionSwitch derives the switch state from the overlay checks and the IS_HIDE_APK_ASK
 * pref; onCreate calls it before attaching the click and switch listeners.
 */
package com.callanix.lock.app.hider.ui.activity

import android.os.Bundle
import android.provider.Settings
import android.support.v4.media.session.h_2
import android.view.View
import android.widget.Switch

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding

import app.dispatch.ActionBarBinding
import app.base2.BaseActivity
import app.hider.callback.SettingClickListener
import app.hider.callback.SettingPermissionCallback
import app.hider.callback.SettingResultCallback
import app.hider.callback.SwitchChangeListener
import app.binding.CardBinding
import app.helpers.AndroidUtils.Companion.setVisible
import app.dialog.DialogHelper
import app.dialog.getBooleanPref
import app.callbacks.TaggedHolder
import app.media.move.PermissionListener
import app.media.move.PermissionManager
import views.ViewFinder

import com.bumptech.glide.d_2
import com.callanix.lock.app.hider.R

class SettingActivity : BaseActivity<ViewBinding>() {

    companion object {
        const val DEFAULT_FLAG4 = 0
    }

    // Looks up every required view and fails with the missing view's resource name.
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_setting, null, false)
        // missingId tracks lookups in the root layout and innerId tracks lookups inside idAppLock.
        // Each level throws using the resources of the view it searched, so a missing cvRecovery
        // is reported as cvRecovery and a missing idAppLock as idAppLock.
        var missingId = R.id.idActionBar
        val actionBarView = ViewFinder.findChildViewById(missingId, view)
        if (actionBarView != null) {
            val actionBar = ActionBarBinding.bind(actionBarView)
            missingId = R.id.idAppLock
            val appLockView = ViewFinder.findChildViewById(missingId, view)
            if (appLockView != null) {
                var innerId = R.id.cvAskForNewApp
                // cvAskForNewApp, the image views and the text views are only checked for
                // presence. From the app-lock block, TaggedHolder keeps just the root, both cards,
                // the switch and idView.
                if ((ViewFinder.findChildViewById(innerId, appLockView) as CardView?) != null) {
                    innerId = R.id.cvChangePass
                    val changePassCard = ViewFinder.findChildViewById(innerId, appLockView) as CardView?
                    if (changePassCard != null) {
                        innerId = R.id.cvRecovery
                        val recoveryCard = ViewFinder.findChildViewById(innerId, appLockView) as CardView?
                        if (recoveryCard != null) {
                            innerId = R.id.idSwitch
                            val hideApkSwitch = ViewFinder.findChildViewById(innerId, appLockView) as Switch?
                            if (hideApkSwitch != null) {
                                innerId = R.id.idView
                                val idView = ViewFinder.findChildViewById(innerId, appLockView)
                                if (idView != null) {
                                    innerId = R.id.ivAskForNewApp
                                    if ((ViewFinder.findChildViewById(innerId, appLockView) as AppCompatImageView?) != null) {
                                        innerId = R.id.ivLock
                                        if ((ViewFinder.findChildViewById(innerId, appLockView) as AppCompatImageView?) != null) {
                                            innerId = R.id.ivNext
                                            if ((ViewFinder.findChildViewById(innerId, appLockView) as AppCompatImageView?) != null) {
                                                innerId = R.id.ivNextLock
                                                if ((ViewFinder.findChildViewById(innerId, appLockView) as AppCompatImageView?) != null) {
                                                    innerId = R.id.ivRecovery
                                                    if ((ViewFinder.findChildViewById(innerId, appLockView) as AppCompatImageView?) != null) {
                                                        innerId = R.id.tvDesc
                                                        if ((ViewFinder.findChildViewById(innerId, appLockView) as AppCompatTextView?) != null) {
                                                            innerId = R.id.tvTitle
                                                            if ((ViewFinder.findChildViewById(innerId, appLockView) as AppCompatTextView?)
                                                                != null
                                                            ) {
                                                                // The cast fails with ClassCastException if the
                                                                // app-lock block's root is not a ConstraintLayout.
                                                                val appLockHolder = TaggedHolder(
                                                                    appLockView as ConstraintLayout, changePassCard,
                                                                    recoveryCard, hideApkSwitch, idView, 20
                                                                )
                                                                return CardBinding(view as ConstraintLayout, actionBar, appLockHolder)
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
                // Reached when any inner lookup fails; the outer throw below covers only
                // idActionBar and idAppLock.
                val resourceName = appLockView.resources.getResourceName(innerId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        finish()
    }

    // ---------- Launchers ----------
    val unlockLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SettingResultCallback(
            this,
            DEFAULT_FLAG4
        )::onActivityResult
    )

    /**
     * As a property initializer, this registers at construction, before the activity starts, as
     * registerForActivityResult requires. Its results reach SettingResultCallback with code 1; the
     * launcher above uses code 0 (DEFAULT_FLAG4).
     */
    val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SettingResultCallback(
            this,
            1
        )::onActivityResult
    )

    /** Asks for the notification permission (SettingPermissionCallback) and tells how it ended. */
    val lazyOverlayHelper = d_2.Q {
        // Both granted and denied re-sync with showDialogIfNotGranted false, so a refusal does not
        // reopen the overlay dialog.
        PermissionManager(this, object : PermissionListener {
            // The switch shows the new state either way.
            override fun onPermissionsGranted() {
                syncPermissionSwitch(false)
            }

            override fun onPermissionsDenied(task: Runnable) {
                syncPermissionSwitch(false)
            }

            // With no rationale left the request can't be shown again, so the app's details page opens.
            override fun onPermissionsPermanentlyDenied(permissions: Array<String>) {
                // Launching through settingsLauncher routes the return from that page to
                // SettingResultCallback with code 1.
                PermissionManager.openAppSettings(this@SettingActivity, settingsLauncher)
            }
        })
    }

    /**
     * The RequestMultiplePermissions contract hands its callback (code 2) a map from permission
     * name to granted flag rather than an ActivityResult.
     */
    val passwordLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        SettingResultCallback(
            this,
            2
        )::onActivityResult
    )

    // ---------- UI helpers ----------
    fun syncPermissionSwitch(showDialogIfNotGranted: Boolean): Boolean {
        // isGranted needs h_2.S, Settings.canDrawOverlays and h_2.F all true. The switch also
        // needs IS_HIDE_APK_ASK, which counts as true when unset. For example, overlay allowed and
        // the pref stored false leaves the switch off while the method still returns true, since
        // the return ignores the pref.
        val hasOverlayGlobally = h_2.S(this)

        val isGranted = hasOverlayGlobally && Settings.canDrawOverlays(this) && h_2.F(this)

        // The overlay dialog appears only when the caller asks for it and the checks fail; its
        // outcome goes to SettingPermissionCallback with code 1.
        if (showDialogIfNotGranted && !isGranted) {
            DialogHelper.showOverlayPermissionDialog(
                this,
                SettingPermissionCallback(
                    this,
                    1
                )
            )
        }

        ((binding!! as CardBinding).actionView.quaternary as Switch).isChecked = isGranted && getBooleanPref(
            "IS_HIDE_APK_ASK",
            true
        )

        return isGranted
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The initial switch value set next leaves out h_2.F. The syncPermissionSwitch call
        // further down recomputes it with all three checks, and that is the value the screen
        // starts with.
        val screen = binding!! as CardBinding

        // Initialize switch state
        (screen.actionView.quaternary as Switch).isChecked =
            (h_2.S(this) &&
                    Settings.canDrawOverlays(this) &&
                    getBooleanPref("IS_HIDE_APK_ASK", true))

        // ---------- App lock settings entry ----------
        val isFromAppLock = intent.getBooleanExtra("APP_LOCK_SETTING", false)

        // The APP_LOCK_SETTING extra (default false) makes actionView.primary visible and swaps
        // the toolbar title.
        if (isFromAppLock) {
            setVisible(screen.actionView.primary as ConstraintLayout)
            (screen.headerLayout.titleView as AppCompatTextView).text = getString(R.string.unlock_setting)
        }

        // ---------- Toolbar ----------
        val backButton: View = screen.headerLayout.backButton as AppCompatImageView
        setVisible(backButton)

        // The back button goes through SettingClickListener with code 0, and the two cards below
        // use codes 1 and 2. The switch's change listener is attached last, after every
        // programmatic isChecked write in onCreate, so those writes never reach
        // SwitchChangeListener. Later syncPermissionSwitch calls from the permission listener do
        // reach it when the state changes.
        backButton.setOnClickListener(
            SettingClickListener(this, DEFAULT_FLAG4)
        )

        // ---------- Overlay toggle ----------
        syncPermissionSwitch(showDialogIfNotGranted = false)

        (screen.actionView.tertiary as CardView).setOnClickListener(
            SettingClickListener(this, 1)
        )

        (screen.actionView.secondary as CardView).setOnClickListener(
            SettingClickListener(this, 2)
        )

        (screen.actionView.quaternary as Switch).setOnCheckedChangeListener(
            SwitchChangeListener(this, 2)
        )
    }
}
