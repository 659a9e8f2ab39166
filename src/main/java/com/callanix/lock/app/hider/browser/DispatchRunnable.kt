/*
 * Runs one deferred action, picked by the integer kind, against a single untyped target object.
 * Each branch casts target to the type that branch expects, so the caller must pair kind and
 * target correctly, or run throws ClassCastException. Most branches only forward the target to a
 * method of its own class or a helper class. The branches that do their own work open
 * DashboardActivity for password verification, show the soft keyboard, settle a side sheet, write
 * a string queue to SharedPreferences and complete a pending Firebase messaging result.
 */
package com.callanix.lock.app.hider.browser

import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import ads.display.AdDisplayTask
import app.callbacks.TaggedHolder
import androidx.core.content.ContextCompat as AppContextHolder
import app.executors.TaskRunner
import app.listeners.ListenerHolder
import app.ref.ActivityRef
import app.tasks.PendingRunnableHolder
import app.tasks.TaskHolder
import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.z_2
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.C1_2
import com.inmobi.media.E1_2
import com.inmobi.media.F_2
import com.inmobi.media.I2_2
import com.inmobi.media.I_2
import com.inmobi.media.P4_2
import com.inmobi.media.Q3_2
import com.inmobi.media.W1_2
import com.inmobi.media.Z2_2
import com.inmobi.media.a1_2
import com.inmobi.media.a7_2
import com.inmobi.media.aa
import com.inmobi.media.c0_2
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.omsdk.OMInjector
import com.vungle.ads.internal.session.UnclosedAdDetector
import org.json.JSONObject
import java.util.ArrayDeque

/**
 * Holds the target and a kind number fixed at construction. Nothing checks that they match until
 * run casts the target.
 */
class DispatchRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {

    /**
     * Exactly one branch runs per call, and each returns on its own. Any kind not listed,
     * including negative values and values above 28, reaches the else branch.
     */
    override fun run() {
        when (kind) {
            0 -> {

                val activity = (target as ActivityRef).activity
                // Acts only while isLoading is set and no verification is in progress. Flipping
                // both flags before startActivity means a repeated run finds verifyingPassword
                // true and does nothing, so the dashboard opens at most once per loading cycle.
                if (activity.isLoading && !activity.verifyingPassword) {
                    activity.isLoading = false
                    activity.verifyingPassword = true
                    val intent = Intent(activity, DashboardActivity::class.java)
                    activity.startActivity(intent.putExtra("IS_VERIFY_PASSWORD", true))
                }
                return
            }
            1 -> {
                com.google.android.material.internal.ViewUtils.requestFocusAndShowKeyboard(target as EditText)
                return
            }
            2 -> {
                val view = target as View
                // ContextCompat.getSystemService returns a nullable value, so if no
                // InputMethodManager is found, the !! below throws NullPointerException.
                val imm = AppContextHolder.getSystemService(
                    view.context,
                    InputMethodManager::class.java
                )

                // Show the soft keyboard for the view
                imm!!.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
                return
            }
            3 -> {
                val task = target as AdDisplayTask
                // The flag is cleared before anything else, so it is already false on both exits
                // of this branch.
                task.enabled = false
                val sideSheetDelegate = task.context as SideSheetBehavior<*>
                val viewDragHelper = sideSheetDelegate.i
                // While continueSettling(true) on sideSheetDelegate.i still reports settling, this
                // hands off to task.onSlide and stops. The h == 2 check is reached only once
                // settling has finished or i is null.
                if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                    task.onSlide(task.delayMillis)
                    return
                }
                if (sideSheetDelegate.h == 2) {
                    sideSheetDelegate.x(task.delayMillis)
                }
                return
            }
            4 -> {
                (target as com.google.android.material.textfield.c_2).t(true)
                return
            }
            5 -> {
                val helper = target as com.google.android.material.textfield.h_2

                // The popup state is read once, so t() and the stored m always get the same value.
                val dropDownIsOpened = helper.field.isPopupShowing()
                helper.t(dropDownIsOpened)
                helper.m = dropDownIsOpened
                return
            }
            6 -> {
                // The layout's input frame is its first child.
                (target as TextInputLayout).getChildAt(0).requestLayout()
                return
            }
            7 -> {
                (target as com.google.android.material.timepicker.f_2).m()
                return
            }
            8 -> {
                val holder = target as TaggedHolder
                // 1. Synchronize on the queue
                synchronized(holder.quaternary as ArrayDeque<String>) {
                    // 2. Build the string from the queue
                    (holder.primary as SharedPreferences).edit().putString(holder.secondary as String, run {
                        val sb = StringBuilder()
                        for (it in (holder.quaternary as ArrayDeque<String>)) {
                            // Every element is followed by the separator, including the last one.
                            // For example, the queue ["a","b"] with "," is stored as "a,b,".
                            sb.append(it).append(holder.tertiary as String)
                        }
                        sb.toString()
                    }
                    ).commit()
                }
                return
            }
            9 -> {
                val holder = target as z_2
                val action = holder.a.action
                Log.w("FirebaseMessaging", "Service took too long to process intent: $action Releasing WakeLock.")
                // Whatever the log text says, this branch only logs the intent action and passes
                // null to trySetResult on holder.b.
                holder.b.trySetResult(null)
                return
            }
            10 -> {
                // Kinds 10 through 13 hand the target to a static helper on the target's own
                // class.
                VungleInitializer.b(target as VungleInitializer)
                return
            }
            11 -> {
                BaseAdLoader.a(target as BaseAdLoader)
                return
            }
            12 -> {
                OMInjector.a(target as OMInjector)
                return
            }
            13 -> {
                UnclosedAdDetector.c(target as UnclosedAdDetector)
                return
            }
            14 -> {
                val holder = target as PendingRunnableHolder
                val runnableInternal = holder.runnable
                // The runnable is cleared only after it returns, so a later run of this branch
                // does nothing. If it throws, the field keeps the runnable.
                if (runnableInternal != null) {
                    runnableInternal.run()
                    holder.runnable = null
                }
                return
            }
            15 -> {
                TaskHolder.runTask(target as TaskHolder)
                return
            }
            16 -> {
                val holder = target as ListenerHolder
                // The callback is not run here. It is built from the holder with the argument 19
                // and posted to the holder's TaskRunner.
                val callback = androidx.media3.extractor.text.a_2(holder, 19)
                (holder.listener as TaskRunner).post(callback)
                return
            }
            17 -> {
                // Kinds 17 to 28 forward to helpers. In kinds 20 and 22 the helper class differs
                // from the target type. Kind 21 expects an ArrayList and kind 27 a JSONObject.
                InMobiAudio.a(target as InMobiAudio)
                return
            }
            18 -> {
                C1_2.a(target as C1_2)
                return
            }
            19 -> {
                E1_2.a(target as E1_2)
                return
            }
            20 -> {
                F_2.a(target as I_2)
                return
            }
            21 -> {
                I2_2.a(target as ArrayList<*>)
                return
            }
            22 -> {
                P4_2.a(target as Q3_2)
                return
            }
            23 -> {
                W1_2.a(target as W1_2)
                return
            }
            24 -> {
                Z2_2.a(target as Z2_2)
                return
            }
            25 -> {
                a1_2.a(target as a1_2)
                return
            }
            26 -> {
                a7_2.a(target as a7_2)
                return
            }
            27 -> {
                aa.b(target as JSONObject)
                return
            }
            28 -> {
                com.inmobi.media.b_2.b(target as com.inmobi.media.b_2)
                return
            }
            else -> {
                c0_2.a(target as c0_2)
            }
        }
    }

}
