/*
 * Builds and shows the rating bottom sheet and keeps the state its click handlers share. show
 * looks up the rate button and the five star views. It hands one BooleanRef to both
 * RatingClickListener and the dismiss listener, so a flag set by one is seen by the other. It
 * attaches a single kind 0 MultiClickListener to all stars, which updates selectedStars, and posts
 * a delayed message to handler.
 */
package app.dialog

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.callanix.lock.app.hider.R
import app.callback.ClickAction
import app.rating.RateDialogHandler
import java.util.Locale

/**
 * The star-rating bottom sheet: owns the dialog, the five star buttons, the rate button
 * and the animation handler.
 */
class RateDialog {
    var dialog: Dialog? = null
    var rateButton: Button? = null
    var emojiView: ImageView? = null
    var star1: LottieAnimationView? = null
    var star2: LottieAnimationView? = null
    var star3: LottieAnimationView? = null
    var star4: LottieAnimationView? = null
    var star5: LottieAnimationView? = null
    /**
     * Current rating, 0 to 5, written by the kind 0 branch of MultiClickListener.
     */
    var selectedStars: Int = 0
    var scaleAnimation: ScaleAnimation? = null
    var alphaAnimation: AlphaAnimation? = null
    var starAnimator: ObjectAnimator? = null
    var activity: Activity? = null
    var dismissed: Boolean = false

    /** Delayed messages for the star animations. */
    val handler: RateDialogHandler = RateDialogHandler(this)

    /**
     * Does nothing when the dialog is absent or hidden, and leaves the dialog field set after
     * dismissing.
     */
    fun dismissDialog() {
        val current = this.dialog
        if (current != null && current.isShowing) {
            this.dialog?.dismiss()
        }
    }

    fun show(activity: Activity, clickAction: ClickAction) {
        this.activity = activity
        val ref = kotlin.jvm.internal.Ref.BooleanRef()
        val bottomSheet = com.google.android.material.bottomsheet.BottomSheetDialog(activity)
        this.dialog = bottomSheet
        bottomSheet.setContentView(R.layout.dialog_rate)
        bottomSheet.setCancelable(true)
        // findViewById returns null if the layout lacks the id, and the safe calls below then skip
        // the button.
        this.rateButton = bottomSheet.findViewById<View?>(R.id.btnRate) as Button?
        this.rateButton?.isEnabled = false

        this.rateButton?.text = activity.getString(R.string.rate_us).uppercase(Locale.getDefault())

        this.rateButton?.setOnClickListener(
            RatingClickListener(this, ref, bottomSheet, activity, clickAction)
        )

        bottomSheet.setOnDismissListener(DismissCleanupListener(this, ref, clickAction))
        this.emojiView = bottomSheet.findViewById<View?>(R.id.ivEmoji) as ImageView?
        this.star1 = bottomSheet.findViewById<View?>(R.id.idStar1) as LottieAnimationView?
        this.star2 = bottomSheet.findViewById<View?>(R.id.idStar2) as LottieAnimationView?
        this.star3 = bottomSheet.findViewById<View?>(R.id.idStar3) as LottieAnimationView?
        this.star4 = bottomSheet.findViewById<View?>(R.id.idStar4) as LottieAnimationView?
        this.star5 = bottomSheet.findViewById<View?>(R.id.idStar5) as LottieAnimationView?

        try {
            // A missing star view throws at its !! and the empty catch swallows it, which skips
            // the remaining setup and the delayed message. For example, a missing star3 leaves
            // stars 4 and 5 unconfigured.
            DialogHelper.setupStarAnimation(this.star1!!)
            DialogHelper.setupStarAnimation(this.star2!!)
            DialogHelper.setupStarAnimation(this.star3!!)
            DialogHelper.setupStarAnimation(this.star4!!)
            val lastStar = this.star5!!
            // Star 5 is configured here rather than by setupStarAnimation, with its own asset
            // folder and animation file, and plays once because repeatCount is 0.
            lastStar.setImageAssetsFolder("anim_res/")
            lastStar.setAnimation("anim_rate_star.json")
            lastStar.repeatCount = 0
            // RateDialogHandler receives message 0 after 400 ms, unless a star tap clears it
            // first.
            this.handler.sendEmptyMessageDelayed(0, 400L)
        } catch (ex: Exception) {
        }

        // One listener instance serves all five stars and tells them apart by view id.
        val starClickListener = MultiClickListener(this, 0)
        this.star1?.setOnClickListener(starClickListener)
        this.star2?.setOnClickListener(starClickListener)
        this.star3?.setOnClickListener(starClickListener)
        this.star4?.setOnClickListener(starClickListener)
        this.star5?.setOnClickListener(starClickListener)

        // If the activity is finishing, the dialog is built but not shown, and clickAction does
        // not run.
        if (!activity.isFinishing) {
            val window = bottomSheet.window
            if (window != null) {
                // System UI flags are applied while the window is temporarily not focusable.
                window.setFlags(8, 8)
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = 4869
                window.clearFlags(8)
            }

            if (!bottomSheet.isShowing) {
                try {
                    bottomSheet.show()
                } catch (e: WindowManager.BadTokenException) {
                    // If the window cannot be added, clickAction runs instead, so the caller's
                    // follow-up still happens.
                    clickAction.invoke()
                }
            }
        }
    }
}
