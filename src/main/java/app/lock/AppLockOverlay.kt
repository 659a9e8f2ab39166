/*
 * Toggles a lock screen for a given app. The holder's primary view is the container that is shown
 * or hidden, the secondary view receives the app icon and the quaternary view receives the app
 * label. Hiding also detaches this view from AppLockService's window manager, while showing only
 * fills and reveals the views, so the view must already be added to the window for a later hide to
 * work.
 */
package app.lock

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.helpers.AndroidUtils
import app.ui.holder.MultiTypeHolder
import com.callanix.lock.app.hider.interfaces.PasswordListener
import com.callanix.lock.app.hider.services.AppLockService
import com.bumptech.glide.Glide

class AppLockOverlay(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    var views: MultiTypeHolder? = null
    var listener: PasswordListener? = null

    fun showOverlay(packageName: String?, show: Boolean) {
        val showFlag = show
        // A local copy lets the null checks below smart-cast the mutable property.
        val views = views

        if (!showFlag) {
            if (views != null) {
                (views.primary as ConstraintLayout?)?.let { AndroidUtils.setGone(it) }
            }
            val windowManager = AppLockService.windowManager
            if (windowManager != null) {
                // WindowManager.removeView throws if this view is not currently attached.
                windowManager.removeView(this)
            }
        } else {
            if (views != null) {
                (views.primary as ConstraintLayout?)?.let { AndroidUtils.setVisible(it) }
            }

            // With a null package only visibility changes, and the previous label and icon stay.
            if (packageName != null) {
                val packageManager = context.packageManager
                var appName: String? = null
                try {
                    val appInfo = packageManager.getApplicationInfo(packageName, 0)
                    appName = packageManager.getApplicationLabel(appInfo).toString()
                } catch (e: PackageManager.NameNotFoundException) {
                    appName = null
                }

                if (appName != null && views != null) {
                    (views.quaternary as AppCompatTextView).text = appName
                }

                var drawable: Drawable? = null
                try {
                    // The package is looked up a second time for the icon, and a failure here
                    // leaves the old icon in place.
                    val iconPackageManager = context.packageManager
                    val appInfo = iconPackageManager.getApplicationInfo(packageName, 0)
                    drawable = iconPackageManager.getApplicationIcon(appInfo)
                } catch (e: PackageManager.NameNotFoundException) {
                    drawable = null
                }

                if (drawable != null && views != null) {
                    val iconView = views.secondary as AppCompatImageView
                    // Glide loads the drawable tied to the icon view's context.
                    val imageLoader = Glide.with(iconView.context)
                    imageLoader.load(drawable).into(iconView)
                }
            }
        }
    }
}
