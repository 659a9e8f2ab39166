/*
 * Shows a full-screen prompt for a newly installed package named by the NEW_PACKAGE_NAME extra,
 * with that app's label and icon, a lock action, a close icon and a switch backed by the
 * IS_HIDE_APK_ASK preference. createBinding inflates the layout and checks each required view
 * before onCreate uses the binding, so a missing view fails at once and names its resource.
 * onCreate stores the package in mPackageName before attaching the lock and close listeners.
 * initViews closes the activity together with its task, and onCreate falls back to it when loading
 * the app details fails.
 */
package com.callanix.lock.app.hider.ui.activity

import android.app.ActivityManager
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.base2.BaseActivity
import app.binding.NewAppAddedBinding
import app.hider.callback.AddToLockListClickListener
import app.hider.callback.HideApkAskListener
import com.bumptech.glide.Glide
import com.callanix.lock.app.hider.R
import views.ViewFinder
import app.dialog.PrefsUtils as PrefUtils

class NewAppAddedActivity : BaseActivity<ViewBinding>() {

    /**
     * Null when the launching intent carries no NEW_PACKAGE_NAME extra; set once in onCreate,
     * before the click listeners are attached.
     */
    var mPackageName: String? = null
    /** The name AddToLockListClickListener reads it by. */
    val addedPackageName: String? get() = mPackageName

    companion object{
        /**
         * Index into the list returned by ActivityManager.appTasks that initViews finishes.
         */
        const val DEFAULT_VALUE: Int = 0
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_new_app_added, null, false)
        // Each required child is looked up in turn; the last id tried names the missing view
        var missingId = R.id.clLock
        val clLock = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout?
        if (clLock != null) {
            missingId = R.id.cvNewApp
            // cvNewApp, ivBg, ivLock, tvAsk and tvLock must exist but are not passed to the
            // binding; only the views this activity touches are kept.
            if ((ViewFinder.findChildViewById(missingId, view) as CardView?) != null) {
                missingId = R.id.idSwitch
                val idSwitch = ViewFinder.findChildViewById(missingId, view) as Switch?
                if (idSwitch != null) {
                    missingId = R.id.ivBg
                    if ((ViewFinder.findChildViewById(missingId, view) as ImageView?) != null) {
                        missingId = R.id.ivClose
                        val ivClose = ViewFinder.findChildViewById(missingId, view) as AppCompatImageView?
                        if (ivClose != null) {
                            missingId = R.id.ivLock
                            if ((ViewFinder.findChildViewById(missingId, view) as AppCompatImageView?) != null) {
                                missingId = R.id.ivNewApp
                                val ivNewApp = ViewFinder.findChildViewById(missingId, view) as AppCompatImageView?
                                if (ivNewApp != null) {
                                    missingId = R.id.tvAsk
                                    if ((ViewFinder.findChildViewById(missingId, view) as AppCompatTextView?) != null) {
                                        missingId = R.id.tvDesc
                                        val tvDesc = ViewFinder.findChildViewById(missingId, view) as AppCompatTextView?
                                        if (tvDesc != null) {
                                            missingId = R.id.tvLock
                                            if ((ViewFinder.findChildViewById(missingId, view) as AppCompatTextView?) != null) {
                                                missingId = R.id.tvNewAppName
                                                val tvNewAppName = ViewFinder.findChildViewById(missingId, view) as AppCompatTextView?
                                                if (tvNewAppName != null) {
                                                    // The inflated root must itself be a
                                                    // ConstraintLayout, otherwise this cast throws
                                                    // ClassCastException instead of the missing-view
                                                    // error.
                                                    return NewAppAddedBinding(view as ConstraintLayout, clLock, idSwitch, ivClose,
                                                        ivNewApp, tvDesc, tvNewAppName)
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
        // Reached only when a lookup returned null; missingId still holds that id, so a layout
        // without tvDesc reports tvDesc.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Closes this screen and then the whole task: finishAndRemoveTask on the first app task
     * finishes its activities and drops it from recents, and finishAffinity finishes the
     * activities below this one. Any exception is swallowed, so a failure here never reaches the
     * caller.
     */
    override fun initViews() {
        finish()
        val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val appTasks = am.appTasks
        // appTasks can be empty, so index 0 is read only after this check.
        if (appTasks != null && appTasks.isNotEmpty()) {
            try {
                val task = appTasks[DEFAULT_VALUE]
                if (task != null) {
                    task.finishAndRemoveTask()
                }
                finishAffinity()
            } catch (ignored: Exception) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Stretches the window to the full screen width and height, whatever size the theme gives
        // it.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val newPackage = intent.getStringExtra("NEW_PACKAGE_NAME")
        mPackageName = newPackage

        if (newPackage != null) {
            try {
                val pm: PackageManager = packageManager
                var appName: String? = null
                try {
                    // A package that is not installed leaves appName null, and the icon lookup
                    // below likewise leaves icon null; the views are still filled afterwards.
                    appName = pm.getApplicationLabel(pm.getApplicationInfo(newPackage, 0)) as String
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }

                var icon: Drawable? = null
                val packageManager1 = packageManager
                try {
                    icon = packageManager1.getApplicationIcon(packageManager1.getApplicationInfo(newPackage, 0))
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }

                (binding!! as NewAppAddedBinding).tvNewAppName.text = appName
                (binding!! as NewAppAddedBinding).tvDesc.text = getString(R.string.lock_to_protect_your_privacy, appName)

                val ivNewApp = (binding!! as NewAppAddedBinding).ivNewApp
                Glide.with(ivNewApp.context).load(icon).into(ivNewApp)
            } catch (exception: Exception) {
                // Any other failure in this block, such as a label that is not a String, closes
                // the screen and its task through initViews; the listeners below are still
                // attached.
                initViews()
            }
        }

        (binding!! as NewAppAddedBinding).clLock.setOnClickListener(AddToLockListClickListener(this, 0))
        (binding!! as NewAppAddedBinding).idSwitch.isChecked = PrefUtils.getBoolean("IS_HIDE_APK_ASK", true)
        (binding!! as NewAppAddedBinding).idSwitch.setOnCheckedChangeListener(HideApkAskListener())
        (binding!! as NewAppAddedBinding).ivClose.setOnClickListener(AddToLockListClickListener(this, 1))
    }
}
