/*
 * Defers one of four pieces of work to a later run, chosen by branch. It keeps seven untyped
 * values and casts them only inside run(). Branch 0 checks connectivity for a dialog. With no
 * connection, it swaps the content layout for the no-internet layout. Otherwise, while the
 * activity is alive and the dialog is showing, it posts a DelayedTask to the main thread. Branches
 * 1, 2 and any other value each cast the stored values to mediation types and hand them to a
 * static method of MediationServiceImpl.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.lifecycle.Lifecycle as q_2
import app.binding.AnimBinding
import app.callbacks.DelayedTask
import app.helpers.AndroidUtils.Companion.isActivityAlive
import app.helpers.AndroidUtils.Companion.setInvisible
import app.helpers.AndroidUtils.Companion.setVisible
import launcher.shortcut.ActionDispatcher
import app.media.move.NetworkUtils
import com.applovin.impl.fe
import com.applovin.impl.fi
import com.applovin.impl.he
import com.applovin.impl.mediation.MaxAdapterParametersImpl
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.mediation.ads.a_2
import com.applovin.impl.mediation.g_2
import com.applovin.impl.zj
import kotlin.jvm.internal.Ref

/**
 * The parameter names fit branch 0. Other branches reuse the same slots for other types, so what
 * each argument must be depends on branch.
 */
class TaskRunner(
    target: Any,
    dialog: Any,
    binding: Any,
    animIn: Any,
    animOut: Any,
    activity: Any,
    listener: Any,
    branch: Int,
) : Runnable {
    /**
     * These are set once in init and never reassigned, so every call to run() sees the same
     * values.
     */
    private val branch: Int
    private val target: Any
    private val dialog: Any
    private val binding: Any
    private val animIn: Any
    private val animOut: Any
    private val activity: Any
    private val listener: Any

    init {
        this.branch = branch
        this.target = target
        this.dialog = dialog
        this.binding = binding
        this.animIn = animIn
        this.animOut = animOut
        this.activity = activity
        this.listener = listener
    }

    /**
     * Each field is copied to a local before branching, and each branch casts only the ones it
     * needs. A value of the wrong type for the chosen branch makes run() throw ClassCastException.
     */
    override fun run() {
        val branch = branch
        val target = target
        val dialog = dialog
        val binding = binding
        val animIn = animIn
        val animOut = animOut
        val activity = activity
        val listener = listener
        when (branch) {
            0 -> {
                val context = target as Context
                val hostDialog = dialog as Dialog
                val animBinding = binding as AnimBinding
                val animIn = animIn as Animation
                val animOut = animOut as Animation
                // In this branch the activity slot carries a Ref.ObjectRef, not an activity; it is
                // handed on unchanged to DelayedTask.
                val networkCountForAd = activity as Ref.ObjectRef<*>
                // The no-internet layout is shown only when both checks report no connection; if
                // either one succeeds, the second path runs instead.
                if (!NetworkUtils.isInternetAvailable(context) && !NetworkUtils.isNetworkAvailable(
                        context,
                    )
                ) {
                    // Each layout is given its animation before its visibility changes, so animIn
                    // goes with the hidden content and animOut with the shown no-internet layout.
                    val constraintLayout = animBinding.contentLayout
                    constraintLayout.setAnimation(animIn)
                    constraintLayout.setInvisible()
                    val constraintLayout2 = animBinding.noInternetLayout
                    constraintLayout2.setAnimation(animOut)
                    constraintLayout2.setVisible()
                } else if ((context as Activity).isActivityAlive()) {
                    if (hostDialog.isShowing) {
                        // Posting through a main-looper Handler makes DelayedTask run later on the
                        // main thread, even when run() is called from another thread. It is given
                        // 25, the shared ref and the dispatcher from the listener slot.
                        Handler(Looper.getMainLooper()).post(
                            DelayedTask(
                                25,
                                networkCountForAd,
                                listener as ActionDispatcher,
                            )
                        )
                    }
                }
                return
            }

            // Branches 1, 2 and the else path all pass the slots in constructor order, from target
            // through listener, and differ only in the types each slot is cast to and the method
            // called.
            1 -> {
                val interstitialApi = target as MediationServiceImpl
                val config = dialog as he
                val holder = binding as g_2
                val crossPromoAd = animIn as ViewGroup
                val lifecycle = animOut as q_2
                val activity = activity as Activity
                MediationServiceImpl.a(
                    interstitialApi,
                    config,
                    holder,
                    crossPromoAd,
                    lifecycle,
                    activity,
                    listener as a_2.a_3,
                )
                return
            }

            // The casts here are written in a different order, but the arguments still follow the
            // slot order, with binding passed third as g_2.
            2 -> {
                val callback = listener as g_2.c_2
                val adLoadState = dialog as fi
                val model = animIn as MaxAdapterParametersImpl
                val adView = animOut as zj
                val activity = activity as Activity
                val nativeAdApi = target as MediationServiceImpl
                MediationServiceImpl.g(nativeAdApi, adLoadState, binding as g_2, model, adView, activity, callback)
                return
            }

            else -> {
                // In this path binding must hold a String, passed third, while the dialog slot
                // carries a g_2 passed second.
                val description = dialog as g_2
                val handler = animOut as fe
                val activity = activity as Activity
                val adUnitId = binding as String
                val backupParams = animIn as MaxAdapterParametersImpl
                val backupApi = target as MediationServiceImpl
                MediationServiceImpl.e(
                    backupApi,
                    description,
                    adUnitId,
                    backupParams,
                    handler,
                    activity,
                    listener as a_2.a_3,
                )
                return
            }
        }
    }
}
