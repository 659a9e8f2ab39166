/*
 * Opens NewAppAddedActivity for a newly installed package unless that package is already in the
 * saved lock list. The companion registers the receiver for ACTION_PACKAGE_ADDED with the package
 * scheme and unregisters it, logging instead of throwing when either fails. onReceive acts only
 * when the context, the data URI and the package name are present, h_2.S(context) returns true,
 * overlay permission is granted, and IS_HIDE_APK_ASK is on (default true).
 */
package com.callanix.lock.app.hider.receiver

import app.dialog.PrefsUtils as PrefHelper
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.provider.Settings
import android.support.v4.media.session.h_2
import android.util.Log
import com.callanix.lock.app.hider.ui.activity.NewAppAddedActivity
import com.google.gson.Gson

class AppInstallReceiver : BroadcastReceiver() {


    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            intent.data?.let { data ->
                data.schemeSpecificPart?.let { pkg ->
                    if (context != null) {
                        if (h_2.S(context) && Settings.canDrawOverlays(context)) {
                            if (PrefHelper.getBooleanPref("IS_HIDE_APK_ASK", true)) {
                                val savedAppListJson =
                                    PrefHelper.getStringPref("APP_LOCK_LIST", null)
                                // APP_LOCK_LIST holds a JSON array of package names; when it is
                                // missing the list is empty, so every new package then opens the
                                // screen.
                                val selectedPackages: Array<String>? = savedAppListJson?.let { json ->
                                    Gson().fromJson(json, Array<String>::class.java)
                                }
                                val selectedPackageList = selectedPackages?.toList() ?: emptyList()

                                if (!selectedPackageList.contains(pkg)) {
                                    val intent = Intent(context, NewAppAddedActivity::class.java)
                                    // NEW_TASK is needed to start an activity from a non-activity
                                    // context; CLEAR_TASK also clears any task the activity
                                    // already has.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    intent.putExtra("NEW_PACKAGE_NAME", pkg)
                                    val activityContext = context.applicationContext
                                    activityContext.startActivity(intent)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        fun register(context: Context, receiver: AppInstallReceiver) {
            // PACKAGE_ADDED broadcasts carry a package: URI, so without this data scheme the
            // filter would match none of them.
            val intentFilter = IntentFilter(Intent.ACTION_PACKAGE_ADDED)
            intentFilter.addDataScheme("package")
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // For Android 13 and above, using RECEIVER_NOT_EXPORTED
                    context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
                } else {
                    // For versions below Android 13, register the receiver without the flag
                    context.registerReceiver(receiver, intentFilter)
                }
            } catch (e: SecurityException) {
                Log.e("AppInstallReceiver", "SecurityException: ", e)
            }
        }

        fun unregister(context: Context, receiver: AppInstallReceiver) {
            try {
                context.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                Log.e("AppInstallReceiver", "Receiver not registered or already unregistered.", e)
            }
        }
    }
}
