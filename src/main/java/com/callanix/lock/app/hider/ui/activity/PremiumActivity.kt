/*
 * Runs the premium purchase screen. createBinding inflates the layout and resolves its views into
 * a PremiumBinding. onCreate uses that binding to store a one-time countdown deadline, count
 * entries from the splash path, format the hurry-up text and attach click listeners. It then
 * builds billingHelper with a PremiumListener that shares the same binding, and onDestroy tears
 * that helper down only under a condition. handlePurchaseSuccess logs an analytics event for each
 * matching plan, broadcasts a premium update and closes the screen. mediaPlayer is paused by both
 * initViews and onPause, but only onPause releases it.
 */
package com.callanix.lock.app.hider.ui.activity

import app.hider.callback.PremiumCallbacks
import app.hider.callback.PremiumClickListener
import app.hider.callback.PremiumPlanClickListener
import app.dialog.getBooleanPref
import app.dialog.getIntPref
import app.dialog.getStringPref
import app.dialog.logFirebaseEvent
import app.dialog.nextHurryUpValue
import app.dialog.setBooleanPref
import app.dialog.setIntPref
import app.dialog.setStringPref
import app.base2.BaseActivity
import app.binding.PremiumBinding
import app.helpers.AndroidUtils.Companion.isActivityAlive
import app.helpers.AndroidUtils.Companion.showMessageOnUi
import app.dialog.ResultUtils.isPremiumUser
import app.dialog.ResultUtils.logError
import listener.PremiumListener

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ProgressBar
import android.widget.Space

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.v_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.android.billingclient.api.e_2
import com.bumptech.glide.d_2
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity
import com.technozer.customadstimer.AppDataUtils

import androidx.core.content.ContextCompat as AppContextHolder

import io.supercharge.shimmerlayout.ShimmerLayout

import views.ViewFinder

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The typed form of ViewFinder.find that createBinding uses. */
private inline fun <reified T : View> ViewFinder.find(id: Int, view: View): T? = findChildViewById(id, view) as T?

class PremiumActivity : BaseActivity<PremiumBinding>() {

    var leftVolume = 0f
    var rightVolume = 0f
    var volume = 0f

    // Set from the IS_FROM_SPLASH extra in onCreate. It decides whether the splash entry counter
    // goes up and whether handlePurchaseSuccess opens DashboardActivity before finishing.
    var isFromSplash = false
    var isTimerRunning = false
    var isAdShown = false
    var isInternetAvailable = false

    // Prefix for every analytics event name built in handlePurchaseSuccess, read from the
    // key_event extra. It is empty when the extra is absent, which gives names such as
    // _week_purchased.
    var eventKey = ""
    var productId: String? = null
    var priceText: String? = null
    var pendingSku: String? = null
    var offerCount = 2

    // Assigned as the last step of onCreate and torn down in onDestroy only when its r check
    // passes.
    var billingHelper: v_2? = null
    var lastTimestamp: Long = 0
    // Nullable and shared between methods. initViews only pauses it, while onPause pauses,
    // releases and clears it, so a new player must be assigned after onPause before anything can
    // play again.
    var mediaPlayer: MediaPlayer? = null

    // Inflates the layout without a parent and looks up each id in a fixed order, stopping at the
    // first one that is missing. At that point the id variable still holds the failed lookup's id,
    // so the thrown exception names the exact view. Several ids are only checked for presence and
    // never passed to PremiumBinding, yet a missing one still makes the whole binding fail.
    override fun createBinding(): PremiumBinding {
        val view = layoutInflater.inflate(R.layout.activity_premium, null, false)
        // Holds the id being looked up so a missing view can be named in the error
        var id = R.id.clAdFree
        // Leaving this block through return@run is the only path to the throw below. A lookup
        // where every view is found returns from createBinding itself.
        run {
            if (ViewFinder.find<ConstraintLayout>(id, view) == null) return@run

            id = R.id.clContinue
            if (ViewFinder.find<ConstraintLayout>(id, view) == null) return@run

            id = R.id.clInside1
            val clInside1 = ViewFinder.find<ConstraintLayout>(id, view) ?: return@run

            id = R.id.clInside2
            val clInside2 = ViewFinder.find<ConstraintLayout>(id, view) ?: return@run

            id = R.id.clInside3
            val clInside3 = ViewFinder.find<ConstraintLayout>(id, view) ?: return@run

            id = R.id.clOffer
            if (ViewFinder.find<ConstraintLayout>(id, view) == null) return@run

            id = R.id.clOneMonth
            val clOneMonth = ViewFinder.find<ConstraintLayout>(id, view) ?: return@run

            id = R.id.clOneWeek
            val clOneWeek = ViewFinder.find<ConstraintLayout>(id, view) ?: return@run

            id = R.id.clSixMonth
            val clSixMonth = ViewFinder.find<ConstraintLayout>(id, view) ?: return@run

            id = R.id.clTimer
            if (ViewFinder.find<ConstraintLayout>(id, view) == null) return@run

            id = R.id.clTimerStart
            val clTimerStart = ViewFinder.find<ConstraintLayout>(id, view) ?: return@run

            id = R.id.clTimerStop
            val clTimerStop = ViewFinder.find<ConstraintLayout>(id, view) ?: return@run

            id = R.id.conOffer
            val conOffer = ViewFinder.find<ConstraintLayout>(id, view) ?: return@run

            id = R.id.idProgress1
            val idProgress1 = ViewFinder.find<ProgressBar>(id, view) ?: return@run

            id = R.id.idProgress2
            val idProgress2 = ViewFinder.find<ProgressBar>(id, view) ?: return@run

            id = R.id.idProgress3
            val idProgress3 = ViewFinder.find<ProgressBar>(id, view) ?: return@run

            id = R.id.idProgressBase
            val idProgressBase = ViewFinder.find<ProgressBar>(id, view) ?: return@run

            id = R.id.idProgressOffer
            val idProgressOffer = ViewFinder.find<ProgressBar>(id, view) ?: return@run

            id = R.id.idShimmerText
            val idShimmerText = ViewFinder.find<ShimmerLayout>(id, view) ?: return@run

            id = R.id.idSpace
            val idSpace = ViewFinder.find<Space>(id, view) ?: return@run

            id = R.id.idViewCenter
            val idViewCenter = ViewFinder.find<View>(id, view) ?: return@run

            id = R.id.idViewLine
            val idViewLine = ViewFinder.find<View>(id, view) ?: return@run

            id = R.id.ivArrow
            if (ViewFinder.find<AppCompatImageView>(id, view) == null) return@run

            id = R.id.iv_bg2
            if (ViewFinder.find<AppCompatImageView>(id, view) == null) return@run

            id = R.id.ivCheckedPremium
            if (ViewFinder.find<AppCompatImageView>(id, view) == null) return@run

            id = R.id.ivClose
            val ivClose = ViewFinder.find<AppCompatImageView>(id, view) ?: return@run

            id = R.id.ivGift
            if (ViewFinder.find<AppCompatImageView>(id, view) == null) return@run

            id = R.id.ivNoAd
            if (ViewFinder.find<AppCompatImageView>(id, view) == null) return@run

            id = R.id.ivNoInternet
            if (ViewFinder.find<AppCompatImageView>(id, view) == null) return@run

            id = R.id.ivPercentageOneMonth
            if (ViewFinder.find<AppCompatImageView>(id, view) == null) return@run

            id = R.id.ivPercentageSixMonth
            if (ViewFinder.find<AppCompatTextView>(id, view) == null) return@run

            id = R.id.ivPro
            if (ViewFinder.find<AppCompatImageView>(id, view) == null) return@run

            id = R.id.ivTime
            if (ViewFinder.find<AppCompatImageView>(id, view) == null) return@run

            id = R.id.ivTimer2
            if (ViewFinder.find<AppCompatImageView>(id, view) == null) return@run

            id = R.id.shimmer_text2
            if (ViewFinder.find<ShimmerLayout>(id, view) == null) return@run

            id = R.id.tvActualPriceOneMonth
            val tvActualPriceOneMonth = ViewFinder.find<AppCompatTextView>(id, view) ?: return@run

            id = R.id.tvActualPriceSixMonth
            val tvActualPriceSixMonth = ViewFinder.find<AppCompatTextView>(id, view) ?: return@run

            id = R.id.tvAdFree
            if (ViewFinder.find<AppCompatTextView>(id, view) == null) return@run

            id = R.id.tvAppName
            if (ViewFinder.find<AppCompatTextView>(id, view) == null) return@run

            id = R.id.tvBase
            if (ViewFinder.find<AppCompatTextView>(id, view) == null) return@run

            id = R.id.tvBasePrice
            val tvBasePrice = ViewFinder.find<AppCompatTextView>(id, view) ?: return@run

            id = R.id.tvCancelPlayStore
            if (ViewFinder.find<AppCompatTextView>(id, view) == null) return@run

            id = R.id.tvColon1
            if (ViewFinder.find<AppCompatTextView>(id, view) == null) return@run

            id = R.id.tvColon2
            if (ViewFinder.find<AppCompatTextView>(id, view) == null) return@run

            id = R.id.tvContinue
            val tvContinue = ViewFinder.find<AppCompatTextView>(id, view) ?: return@run

            id = R.id.tvDescription
            if (ViewFinder.find<AppCompatTextView>(id, view) == null) return@run

            id = R.id.tvHour
            val tvHour = ViewFinder.find<AppCompatTextView>(id, view) ?: return@run

            id = R.id.tvHourText
            if (ViewFinder.find<AppCompatTextView>(id, view) == null) return@run

            id = R.id.tvHurryUp
            val tvHurryUp = ViewFinder.find<AppCompatTextView>(id, view) ?: return@run

            id = R.id.tvJoinPro
            if (ViewFinder.find<AppCompatTextView>(id, view) == null) return@run

            id = R.id.tvLimitTimeOffer
            if (ViewFinder.find<AppCompatTextView>(id, view) == null) return@run

            id = R.id.tvLimitTimeOffer2
            if (ViewFinder.find<AppCompatTextView>(id, view) == null) return@run

            id = R.id.tvMinute
            val tvMinute = ViewFinder.find<AppCompatTextView>(id, view) ?: return@run

            id = R.id.tvMinutesText
            if (ViewFinder.find<AppCompatTextView>(id, view) == null) return@run

            id = R.id.tvNoInternet
            if (ViewFinder.find<AppCompatTextView>(id, view) == null) return@run

            id = R.id.tvOffer
            if (ViewFinder.find<AppCompatTextView>(id, view) == null) return@run

            id = R.id.tvOfferPrice
            val tvOfferPrice = ViewFinder.find<AppCompatTextView>(id, view) ?: return@run

            id = R.id.tvOneMonth
            if (ViewFinder.find<AppCompatTextView>(id, view) == null) return@run

            id = R.id.tvOneWeek
            if (ViewFinder.find<AppCompatTextView>(id, view) == null) return@run

            id = R.id.tvPerWeek
            if (ViewFinder.find<AppCompatTextView>(id, view) == null) return@run

            id = R.id.tvPerWeekPrice6Month
            if (ViewFinder.find<AppCompatTextView>(id, view) == null) return@run

            id = R.id.tvPerWeekPriceOneMonth
            if (ViewFinder.find<AppCompatTextView>(id, view) == null) return@run

            id = R.id.tvPercentageOneMonth
            val tvPercentageOneMonth = ViewFinder.find<AppCompatTextView>(id, view) ?: return@run

            id = R.id.tvPercentageSixMonth
            val tvPercentageSixMonth = ViewFinder.find<AppCompatTextView>(id, view) ?: return@run

            id = R.id.tv_premium
            if (ViewFinder.find<AppCompatImageView>(id, view) == null) return@run

            id = R.id.tvPrice6Month
            val tvPrice6Month = ViewFinder.find<AppCompatTextView>(id, view) ?: return@run

            id = R.id.tvPriceOneMonth
            val tvPriceOneMonth = ViewFinder.find<AppCompatTextView>(id, view) ?: return@run

            id = R.id.tvPriceOneWeek
            val tvPriceOneWeek = ViewFinder.find<AppCompatTextView>(id, view) ?: return@run

            id = R.id.tvPrivacyPolicy
            val tvPrivacyPolicy = ViewFinder.find<AppCompatTextView>(id, view) ?: return@run

            id = R.id.tvRestore
            val tvRestore = ViewFinder.find<AppCompatTextView>(id, view) ?: return@run

            id = R.id.tvSecondText
            if (ViewFinder.find<AppCompatTextView>(id, view) == null) return@run

            id = R.id.tvSeconds
            val tvSeconds = ViewFinder.find<AppCompatTextView>(id, view) ?: return@run

            id = R.id.tvSixMonth
            if (ViewFinder.find<AppCompatTextView>(id, view) == null) return@run

            id = R.id.tvTermOfUse
            val tvTermOfUse = ViewFinder.find<AppCompatTextView>(id, view) ?: return@run

            id = R.id.tvTerms
            if (ViewFinder.find<AppCompatTextView>(id, view) == null) return@run

            id = R.id.tvTrialMsg
            val tvTrialMsg = ViewFinder.find<AppCompatTextView>(id, view) ?: return@run

            // The root is cast to NestedScrollView, so the layout's top element must be that type
            // or the cast throws ClassCastException. The arguments must follow the order of
            // PremiumBinding's constructor.
            return PremiumBinding(
                view as NestedScrollView,
                clInside1,
                clInside2,
                clInside3,
                clOneMonth,
                clOneWeek,
                clSixMonth,
                clTimerStart,
                clTimerStop,
                conOffer,
                idProgress1,
                idProgress2,
                idProgress3,
                idProgressBase,
                idProgressOffer,
                idShimmerText,
                idSpace,
                idViewCenter,
                idViewLine,
                ivClose,
                tvActualPriceOneMonth,
                tvActualPriceSixMonth,
                tvBasePrice,
                tvContinue,
                tvHour,
                tvHurryUp,
                tvMinute,
                tvOfferPrice,
                tvPercentageOneMonth,
                tvPercentageSixMonth,
                tvPrice6Month,
                tvPriceOneMonth,
                tvPriceOneWeek,
                tvPrivacyPolicy,
                tvRestore,
                tvSeconds,
                tvTermOfUse,
                tvTrialMsg
            )
        }
        // Reached only after a failed lookup. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val UNSET_VALUE = 0

        /**
         * Called with info compared against the values stored under the sixMonth, oneMonth,
         * oneWeek and two key_offer_price keys. The checks are separate ifs, so a value stored
         * under several keys logs every matching event. A null info skips logging but still runs
         * the broadcast and finish steps.
         */
        @JvmStatic
        fun PremiumActivity.handlePurchaseSuccess(info: String?) {
            // Returns before any logging, broadcasting or finishing when isActivityAlive reports
            // false.
            if (!this.isActivityAlive()) return

            if (info != null) {
                if (info == getStringPref("sixMonth", "")) {
                    logFirebaseEvent(this, "${this.eventKey}_six_month_purchased", "", "")
                }
                if (info == getStringPref("oneMonth", "")) {
                    logFirebaseEvent(this, "${this.eventKey}_month_purchased", "", "")
                }
                if (info == getStringPref("oneWeek", "")) {
                    logFirebaseEvent(this, "${this.eventKey}_week_purchased", "", "")
                }
                // Either offer price key counts as the lifetime plan, so both produce the same
                // lifetime event.
                if (info == getStringPref("key_offer_price_1", "") || info == getStringPref("key_offer_price_2", "")) {
                    logFirebaseEvent(this, "${this.eventKey}_lifetime_purchased", "", "")
                }
            }

            // Any Throwable from these steps goes to logError instead of propagating. A failure
            // before finish leaves the screen open.
            try {
                AppDataUtils.g0(true)
                // The action is a plain literal string, so any receiver must register for exactly
                // this text.
                sendBroadcast(Intent().setAction("com.callanix.lock.app.hider.util.Constant.PREMIUM_UPDATED"))
                showMessageOnUi(getString(R.string.successfully_purchase))

                // When the screen came from the splash path, DashboardActivity is started with
                // IS_FROM_SPLASH set to true before finish. Otherwise finish runs alone.
                if (isFromSplash) {
                    startActivity(
                        Intent(this, DashboardActivity::class.java)
                            .putExtra("IS_FROM_SPLASH", isFromSplash)
                    )
                }
                finish()
            } catch (e: Throwable) {
                logError(e)
            }
        }
    }

    // Pauses a playing mediaPlayer without releasing it, unlike onPause. It then calls d_2.q0 with
    // this activity, the Interstitial_Premium_Close key and a PremiumCallbacks built with 7.
    override fun initViews() {
        if ((mediaPlayer != null && mediaPlayer!!.isPlaying)) {
            mediaPlayer?.pause()
        }
        d_2.q0(
            this@PremiumActivity,
            "Interstitial_Premium_Close",
            PremiumCallbacks(this, 7)
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = this.binding!!

        // Runs only while the IS_TIMER_START flag is false and the user is not premium. The flag
        // is set before the deadline is written, so later visits keep the first deadline instead
        // of pushing it forward.
        if (!isPremiumUser() && !getBooleanPref("IS_TIMER_START", false)) {
            setBooleanPref("IS_TIMER_START", true)
            // The deadline is formatted with the default locale, so whatever reads
            // key_next_reward_open has to parse it with this same pattern and locale.
            val sdf = SimpleDateFormat("yy/MM/dd HH:mm:ss", Locale.getDefault())
            val calendar = Calendar.getInstance()
            // Adds 86400 seconds, which is 24 hours, to the current time. A screen opened at
            // 10:15:00 stores 10:15:00 on the following day, in yy/MM/dd HH:mm:ss form.
            calendar.add(Calendar.SECOND, "86400".toInt())
            val futureDate = calendar.time
            val futureDateString: String = sdf.format(futureDate)
            setStringPref("key_next_reward_open", futureDateString)
        }

        isFromSplash = intent.getBooleanExtra("IS_FROM_SPLASH", false)
        this.eventKey = intent.getStringExtra("key_event").orEmpty()

        if (isFromSplash) {
            // Counts visits from the splash path. With no stored value the default 0 becomes 1 on
            // the first visit, then 2 on the next, and so on.
            val count = getIntPref("USER_ENTRY_IN_PREMIUM_AFTER_SPLASH", 0) + 1
            setIntPref("USER_ENTRY_IN_PREMIUM_AFTER_SPLASH", count)
        }

        if (isActivityAlive()){
            // nextHurryUpValue supplies the number formatted into the
            // hurry_up_only_d_purchases_left string.
            val purchases = getString(R.string.hurry_up_only_d_purchases_left, nextHurryUpValue())
            val spannableString = SpannableString(purchases)
            // Colors the text from character 15 to the end in light yellow. The formatted text
            // must be at least 15 characters long, or setSpan throws IndexOutOfBoundsException.
            spannableString.setSpan(
                ForegroundColorSpan(AppContextHolder.getColor(this, R.color.light_yellow)),
                15,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvHurryUp.text = spannableString
        }

        if (isActivityAlive()){
            // These PremiumClickListener instances differ only in the number passed with this
            // activity: 4 for tvPrivacyPolicy and 5 for tvTermOfUse. Numbers 0 to 3 are given out
            // in the block below.
            binding.tvPrivacyPolicy.setOnClickListener(
                PremiumClickListener(this,4)
            )
            binding.tvTermOfUse.setOnClickListener(
                PremiumClickListener(this,5)
            )
        }

        if (isActivityAlive()){
            // Inside apply, this refers to the binding, so the activity is named as
            // this@PremiumActivity. PremiumPlanClickListener receives both, with 0, 1 and 2 for
            // clInside2, clOneMonth and clInside3.
            binding.apply {
                ivClose.setOnClickListener(PremiumClickListener(this@PremiumActivity,0))
                clInside2.setOnClickListener(PremiumPlanClickListener(this@PremiumActivity,this,0))
                clOneMonth.setOnClickListener(PremiumPlanClickListener(this@PremiumActivity,this,1))
                clInside3.setOnClickListener(PremiumPlanClickListener(this@PremiumActivity,this,2))
                clTimerStart.setOnClickListener(PremiumClickListener(this@PremiumActivity,1))
                idSpace.setOnClickListener(PremiumClickListener(this@PremiumActivity,2))
                tvRestore.setOnClickListener(PremiumClickListener(this@PremiumActivity,3))
            }
        }

        // The listener gets the same binding the click handlers use. billingHelper is assigned
        // after every listener is attached, so it stays null for any code that runs earlier in
        // onCreate.
        val listener=PremiumListener(this,binding,false,15)
        billingHelper = v_2(this, listener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only when v_2::r returns true for billingHelper is its c field cast to e_2 and a()
        // called on it. A null billingHelper skips this step, and a c of another type would throw
        // ClassCastException.
        billingHelper?.takeIf(v_2::r)?.let { (it.c as e_2).a() }
    }
    override fun onPause() {
        super.onPause()
        // Only a player that is currently playing is released and cleared. One that is paused or
        // stopped stays in mediaPlayer across onPause.
        if ((mediaPlayer != null && mediaPlayer!!.isPlaying)) {
            mediaPlayer?.pause()
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }
}
