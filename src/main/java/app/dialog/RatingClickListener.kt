/*
 * Handles the two submit buttons of the rating flow; the constructor used picks the mode. In mode
 * 0, on the star sheet, five stars lead to the store listing and fewer stars open a feedback
 * dialog whose submit button gets a mode 1 listener. In mode 1 the typed review is logged and
 * passed to a background DialogTaskRunnable, with a MultiTypeHolder reporting the outcome. The
 * ClickAction lets the flow continue whenever it ends without the store.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import app.ad.ApiCallback
import app.callback.ClickAction
import app.helpers.AndroidUtils
import app.helpers.KeyboardUtils
import app.task.DialogTaskRunnable
import app.ui.action.DispatchClickListener
import app.ui.holder.MultiTypeHolder
import com.bumptech.glide.d_2
import com.callanix.lock.app.hider.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.technozer.customadstimer.AppDataUtils
import kotlin.jvm.internal.Ref
import java.util.Locale
import java.util.concurrent.Executors

class RatingClickListener : View.OnClickListener {
    private val callback: ClickAction
    private val dialog: Dialog
    private val owner: RateDialog
    /**
     * Holds the EditText in mode 1 and the shared Ref.BooleanRef in mode 0; onClick casts it back
     * according to the mode.
     */
    private val view: Any
    /**
     * Holds the ProgressBar, which may be null, in mode 1 and the host Activity in mode 0.
     */
    private val target: KeyEvent.Callback?
    private val useOpt: Int

    constructor(context: EditText, view: RateDialog, dialog: Dialog, view1: ProgressBar?, callback: ClickAction) {
        this.useOpt = 1
        this.view = context
        this.owner = view
        this.dialog = dialog
        this.target = view1
        this.callback = callback
    }

    /**
     * The parameter names do not match their types: the RateDialog is the owner, the Activity is
     * stored as target, and the ClickAction is stored as callback.
     */
    constructor(context: RateDialog, view: Ref.BooleanRef, dialog: BottomSheetDialog, callback: Activity, owner: ClickAction) {
        this.useOpt = 0
        this.owner = context
        this.view = view
        this.dialog = dialog
        this.target = callback
        this.callback = owner
    }

    override fun onClick(view: View) {
        when (this.useOpt) {
            0 -> {
                val r62: Ref.BooleanRef = this.view as Ref.BooleanRef
                val activity: Activity = this.target as Activity
                // Only a count above 4 takes the store path. For example, 5 stars opens the
                // listing, while 3 stars falls through to the feedback dialog.
                if (this.owner.selectedStars > 4) {
                    // Setting the flag before dismissing lets a dismiss listener that checks it,
                    // such as DismissCleanupListener, skip its callback on this path.
                    r62.element = true
                    dialog.dismiss()
                    val activity2 = this.owner.activity
                    if (activity2 != null) {
                        val intent = Intent("android.intent.action.VIEW")
                        intent.data = Uri.parse("market://details?id=" + activity2.packageName)
                        val packageManager = activity2.packageManager
                        if (packageManager != null) {
                            // The store intent starts only when some activity can handle it.
                            // IS_RATED and the Rate event are recorded either way.
                            if (!packageManager.queryIntentActivities(intent, 65536).isNullOrEmpty()) {
                                activity2.startActivity(intent)
                            }
                        }
                    }
                    setBooleanPref("IS_RATED", true)
                    val bundle = Bundle()
                    bundle.putString("Rate", "rate")
                    FirebaseAnalytics.getInstance(activity).a(bundle, "Rate")

                } else if (!activity.isFinishing) {
                    // This branch is reached with 4 or fewer stars only while the host activity is
                    // not finishing; otherwise the click does nothing.
                    r62.element = true
                    dialog.dismiss()
                    val activity3 = owner.activity
                    if (activity3 != null && activity3.isFinishing.not()) {
                        val activity4 = owner.activity
                        if (activity4 == null || activity4.isDestroyed.not()) {
                            owner.dialog = Dialog(owner.activity!!)
                            owner.dialog!!.setContentView(R.layout.dialog_feedback)
                            val window = owner.dialog!!.window
                            window?.attributes?.windowAnimations = R.style.DialogAnimationTransition
                            // The width is 90% of the screen, truncated: a 1080 px screen gives
                            // 972 px.
                            window?.setLayout((owner.activity!!.getScreenWidth() * 0.9).toInt(), -2)
                            window?.setSoftInputMode(32)
                            owner.dialog!!.setCancelable(false)
                            val progressBar = owner.dialog!!.findViewById<ProgressBar>(R.id.progressBar)
                            val textView = owner.dialog!!.findViewById<TextView>(R.id.btnNotNow)
                            val textView2 = owner.dialog!!.findViewById<TextView>(R.id.btnSubmit)
                            val editText = owner.dialog!!.findViewById<EditText>(R.id.etFeedback)
                            textView.setOnClickListener(
                                DispatchClickListener(9, owner, editText, callback)
                            )
                            textView2.setOnClickListener(
                                RatingClickListener(editText, owner, owner.dialog!!, progressBar, callback)
                            )
                            val activity5 = owner.activity
                            // Showing can still throw BadTokenException when the window token is
                            // no longer valid. The callback then runs, so the flow continues
                            // without the dialog.
                            if (activity5 != null && AndroidUtils.isActivityAlive(activity5) && !owner.dialog!!.isShowing) {
                                try {
                                    owner.dialog!!.show()
                                } catch (unused: WindowManager.BadTokenException) {
                                    callback.invoke()
                                }
                            }
                            // Returning skips the callback below, which runs only when the owner's
                            // activity is missing, finishing or destroyed.
                            return
                        }
                    }
                    callback.invoke()
                }
            }
            else -> {
                val progressBar2 = target as ProgressBar?
                val editText = this.view as EditText
                val obj = editText.text.toString()
                // An empty field is sent as the literal text "null", both to analytics and in the
                // request.
                val reviewText = if (obj.length == 0) "null" else obj
                val activity6 = owner.activity
                if (activity6 != null) {
                    KeyboardUtils.hideKeyboard(editText, activity6)
                }
                val bundle2 = Bundle()
                bundle2.putString("REVIEW", reviewText.lowercase(Locale.getDefault()))
                val activity7 = owner.activity
                if (activity7 != null) {
                    FirebaseAnalytics.getInstance(activity7).a(bundle2, "Review")
                }
                AndroidUtils.beInvisible(editText)
                try {
                    // A null progress bar throws here and lands in the catch block, which shows a
                    // toast, dismisses through the owner and invokes the callback.
                    checkNotNull(progressBar2)
                    val selectedStars = owner.selectedStars
                    // Builds a device label from brand and model, for example acme_X1 for brand
                    // acme and model X1.
                    val str = "${Build.BRAND}_${Build.MODEL}"
                    val activity8 = owner.activity
                    if (activity8 != null) {
                        AndroidUtils.beVisible(progressBar2)
                        // The same MultiTypeHolder receives either the background task's result or
                        // the immediate offline failure.
                        val lock = MultiTypeHolder(activity8, owner, dialog, callback, 2)
                        // The review is sent on a background thread when the d_2.M check passes.
                        // Otherwise the request fails at once with a "No Internet Connection"
                        // message.
                        if (AppDataUtils.t.let { d_2.M(activity8) }) {
                            Executors.newSingleThreadExecutor().execute(DialogTaskRunnable(reviewText, selectedStars, str, activity8, lock))
                        } else {
                            ApiCallback(lock, 1).onFailure("No Internet Connection")
                        }
                    }
                } catch (unused2: Exception) {
                    val activity9 = owner.activity!!
                    Toast.makeText(
                        activity9,
                        activity9.getString(R.string.something_went_wrong),
                        Toast.LENGTH_LONG
                    ).show()
                    owner.dismissDialog()
                    callback.invoke()
                }
            }
        }
    }


}
