/*
 * Packs up to three payload objects, a boolean and an integer kind, so one Runnable type can carry
 * several different deferred calls. run() switches on kind. Kind 0 builds and shows a custom
 * snackbar. Kinds 1 to 8 cast the payloads and pass them with the flag to static helpers on fc,
 * EventServiceImpl or TpatSender. Any other kind goes to A8.a. The constructors only store fields,
 * so the payload types must match what the chosen kind's branch casts to, or run() throws
 * ClassCastException.
 */
package app.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.applovin.impl.fc
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.impl.u7_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdExpirationListener
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.callanix.lock.app.hider.R
import com.google.android.material.snackbar.Snackbar
import com.inmobi.media.A8
import com.inmobi.media.C8
import com.inmobi.media.L8
import com.vungle.ads.internal.network.TpatRequest
import com.vungle.ads.internal.network.TpatSender
import views.ViewFinder

internal class CallbackRunnable: Runnable {
    /**
     * Selects the branch in run(); it is set once at construction and never changed.
     */
    private val kind: Int
    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val flag: Boolean

    /**
     * Always sets kind 9, which no explicit branch matches, so run() takes the else path to A8.a.
     */
    constructor(first: C8, flag: Boolean, second: A8, third: L8) {
        this.kind = 9
        this.first = first
        this.second = second
        this.third = third
        this.flag = flag
    }
    /**
     * Generic form with the flag fourth; the next constructor differs only in parameter order, so
     * both call shapes compile.
     */
    constructor(first: Any?, second: Any?, third: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.flag = flag
    }
    constructor(flag: Boolean, first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.flag = flag
        this.first = first
        this.second = second
        this.third = third
    }
    /**
     * Typed for kinds 3 and 6, whose branches read third as the String and second as the MaxError.
     */
    constructor(flag: Boolean, first: Any?, third: String?, second: MaxError?, kind: Int) {
        this.kind = kind
        this.flag = flag
        this.first = first
        this.third = third
        this.second = second
    }

    override fun run() {
        when (this.kind) {
            0 -> {
                val activity = this.first as Activity
                val rootView = this.second as View
                val title = this.third as String
                // Inflated with a null parent, so it gets no layout params until it is added to
                // the snackbar's view below.
                val view = activity.layoutInflater.inflate(R.layout.layout_snack_bar, null, false)
                // Id of the child looked up last, reported if it is missing
                var missingId = R.id.ivCheck
                val ivCheck = ViewFinder.findChild(missingId, view) as AppCompatImageView?
                if (ivCheck != null) {
                    missingId = R.id.tvTitle
                    val tvTitle: TextView? = ViewFinder.findChild(missingId, view) as AppCompatTextView?
                    if (tvTitle != null) {
                        val layout = view as ConstraintLayout
                        // The snackbar's own text is empty; the visible title comes from tvTitle
                        // in the inflated layout.
                        val snackbar = Snackbar.make(rootView, "", Snackbar.LENGTH_SHORT)
                        tvTitle.text = title
                        if (this.flag) {
                            ivCheck.setImageResource(R.drawable.ic_checked_round)
                        } else {
                            ivCheck.setImageResource(R.drawable.ic_cancel)
                        }
                        // The default snackbar container is stretched to full width and its
                        // padding removed, so the custom layout fills it edge to edge.
                        val snackView = snackbar.view as ViewGroup
                        snackView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        snackView.setPadding(0, 0, 0, 0)
                        snackView.addView(layout)
                        snackbar.show()
                        return
                    }
                }
                // Reached only when a lookup returned null; missingId still holds that lookup's
                // id, so it reports ivCheck if the first lookup failed and tvTitle if the second
                // did.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            1 -> {
                // Kinds 1 to 6 forward the flag and the cast payloads to fc; the nullable casts
                // let null payloads through unchanged.
                fc.B(this.flag, this.first as MaxAdListener?, this.second as MaxAd?, this.third as MaxReward?)
            }
            2 -> {
                fc.y(this.flag, this.first as MaxNativeAdListener?, this.second as MaxNativeAdView?, this.third as MaxAd?)
            }
            3 -> {
                fc.s(this.flag, this.first as MaxNativeAdListener?, this.third as String?, this.second as MaxError?)
            }
            4 -> {
                fc.w(this.flag, this.first as MaxAdListener?, this.second as MaxAd?, this.third as MaxError?)
            }
            5 -> {
                fc.b(this.flag, this.first as MaxAdExpirationListener?, this.second as MaxAd?, this.third as MaxAd?)
            }
            6 -> {
                fc.o(this.flag, this.first as MaxAdListener?, this.third as String?, this.second as MaxError?)
            }
            7 -> {
                EventServiceImpl.a(this.first as EventServiceImpl?, this.second as u7_2?, this.third as Map<*, *>?, this.flag)
            }
            8 -> {
                TpatSender.a(this.first as TpatSender?, this.second as TpatRequest?, this.third as String?, this.flag)
            }
            else -> {
                A8.a(this.first as C8?, this.flag, this.second as A8?, this.third as L8?)
            }
        }
    }
}
