/*
 * Shows the weekly premium offer screen and handles its outcome. createBinding inflates the
 * layout, checks every required view and wraps ten of them in a WeeklyPremiumBinding. onCreate
 * then reads the launch extras, counts entries that come from the splash and wires four views to
 * one shared click listener class. A purchase or a restore both run onPurchaseSuccess, which shows
 * a message, logs an analytics event keyed by keyEvent, marks the user premium and broadcasts it.
 * It then finishes, opening the dashboard first when the launch came from the splash or language
 * screen.
 */
package com.callanix.lock.app.hider.ui.activity

import app.base2.BaseActivity
import androidx.viewbinding.ViewBinding
import app.binding.WeeklyPremiumBinding
import app.dialog.getIntPref
import app.dialog.logFirebaseEvent
import app.dialog.setIntPref
import app.helpers.AndroidUtils.Companion.isActivityAlive
import app.helpers.AndroidUtils.Companion.setVisible
import app.helpers.AndroidUtils.Companion.showMessageOnUi
import app.hider.callback.WeeklyPremiumClickListener
import app.hider.callback.WeeklyPremiumPurchaseListener
import app.ref.ActivityRef
import views.ViewFinder

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Space

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.v_2
import androidx.constraintlayout.widget.ConstraintLayout

import com.android.billingclient.api.e_2
import com.bumptech.glide.d_2
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity
import com.technozer.customadstimer.AppDataUtils

class WeeklyPremiumActivity : BaseActivity<ViewBinding>() {
    /**
     * True when launched with IS_FROM_SPLASH; it drives the splash counter and is forwarded to the
     * dashboard after a purchase.
     */
    var fromSplash = false
    /**
     * True when launched with IS_FROM_LANGUAGE; like fromSplash, it makes a purchase open the
     * dashboard before finishing.
     */
    var fromLanguage = false
    /**
     * Null until onCreate builds it; onDestroy reads it only through safe calls, so a screen
     * destroyed before that skips the step.
     */
    var billingHelper: v_2? = null

    companion object {
        /**
         * Start value for the splash entry counter when the preference has never been written, so
         * the first entry stores 1.
         */
        private const val defaultValue = 0
    }

    /**
     * Any missing view ends in an exception, so removing one of these ids from the layout breaks
     * the screen at creation. A view with the right id but the wrong class fails the cast with
     * ClassCastException instead. Only ten views reach the binding; the rest are checked and
     * dropped.
     */
    override fun createBinding(): ViewBinding {
        // Inflated with no parent, so the root's layout_ attributes are not applied here.
        val view: View = layoutInflater.inflate(R.layout.activity_weekly_premium, null, false)
        // Every required view is looked up in turn; id names the one reported when a lookup fails
        var id = R.id.appCompatImageView
        // return@run leaves only this block, with id still naming the failed lookup. The return at
        // the end leaves createBinding itself, so the throw below runs only on failure.
        run {
            if (ViewFinder.findChildView(id, view) as AppCompatImageView? == null) return@run
            id = R.id.conBgFeatures
            if (ViewFinder.findChildView(id, view) as ConstraintLayout? == null) return@run
            id = R.id.con_continue
            val conContinue = ViewFinder.findChildView(id, view) as ConstraintLayout? ?: return@run
            id = R.id.icPdfToExcel
            if (ViewFinder.findChildView(id, view) as AppCompatImageView? == null) return@run
            id = R.id.icPdfToPpt
            if (ViewFinder.findChildView(id, view) as AppCompatImageView? == null) return@run
            id = R.id.idSpace
            val idSpace = ViewFinder.findChildView(id, view) as Space? ?: return@run
            id = R.id.ivBg
            if (ViewFinder.findChildView(id, view) as AppCompatImageView? == null) return@run
            id = R.id.ivClose
            val ivClose = ViewFinder.findChildView(id, view) as AppCompatImageView? ?: return@run
            id = R.id.ivCrown
            if (ViewFinder.findChildView(id, view) as AppCompatImageView? == null) return@run
            id = R.id.ivGoPremium
            if (ViewFinder.findChildView(id, view) as AppCompatTextView? == null) return@run
            id = R.id.llAgreeTerms
            val llAgreeTerms = ViewFinder.findChildView(id, view) as LinearLayout? ?: return@run
            // The root is cast rather than looked up, so a layout whose top element is not a
            // ConstraintLayout fails with ClassCastException, not the message below.
            val root = view as ConstraintLayout
            id = R.id.progress
            val progress = ViewFinder.findChildView(id, view) as ProgressBar? ?: return@run
            id = R.id.tvBasicExcel
            if (ViewFinder.findChildView(id, view) as ImageView? == null) return@run
            id = R.id.tvBasicPPt
            if (ViewFinder.findChildView(id, view) as ImageView? == null) return@run
            id = R.id.tv_continue_button
            val tvContinueButton = ViewFinder.findChildView(id, view) as AppCompatTextView? ?: return@run
            id = R.id.tvFeatures
            if (ViewFinder.findChildView(id, view) as AppCompatTextView? == null) return@run
            id = R.id.tvFree
            if (ViewFinder.findChildView(id, view) as AppCompatTextView? == null) return@run
            id = R.id.tvFreeGroupCompression
            if (ViewFinder.findChildView(id, view) as ImageView? == null) return@run
            id = R.id.tvGroupCompression
            if (ViewFinder.findChildView(id, view) as AppCompatTextView? == null) return@run
            id = R.id.tvPdfToExcel
            if (ViewFinder.findChildView(id, view) as AppCompatTextView? == null) return@run
            id = R.id.tvPdfToPPT
            if (ViewFinder.findChildView(id, view) as AppCompatTextView? == null) return@run
            id = R.id.tvPremium
            if (ViewFinder.findChildView(id, view) as AppCompatTextView? == null) return@run
            id = R.id.tvPremiumExcel
            if (ViewFinder.findChildView(id, view) as ImageView? == null) return@run
            id = R.id.tvPremiumGroupCompression
            if (ViewFinder.findChildView(id, view) as ImageView? == null) return@run
            id = R.id.tvPremiumPpt
            if (ViewFinder.findChildView(id, view) as ImageView? == null) return@run
            id = R.id.tv_privacy_policy
            val tvPrivacyPolicy = ViewFinder.findChildView(id, view) as AppCompatTextView? ?: return@run
            id = R.id.tvRenewMsg
            if (ViewFinder.findChildView(id, view) as AppCompatTextView? == null) return@run
            id = R.id.tv_terms_of_use
            val tvTermsOfUse = ViewFinder.findChildView(id, view) as AppCompatTextView? ?: return@run
            id = R.id.tvTermsandCondition
            if (ViewFinder.findChildView(id, view) as AppCompatTextView? == null) return@run
            id = R.id.tvWeekNew
            val tvWeekNew = ViewFinder.findChildView(id, view) as AppCompatTextView? ?: return@run
            return WeeklyPremiumBinding(
                root,
                conContinue,
                idSpace,
                ivClose,
                llAgreeTerms,
                progress,
                tvContinueButton,
                tvPrivacyPolicy,
                tvTermsOfUse,
                tvWeekNew
            )
        }
        // getResourceName gives the package:type/entry form, which the message then reports.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /** The close button leaves the screen the way back does. */
    fun closeScreen() = initViews()

    /**
     * Passes the activity, the placement key and a WeeklyPremiumPurchaseListener holding this
     * activity to d_2.q0. closeScreen calls straight into here, so a change here also changes the
     * close button.
     */
    override fun initViews() {
        d_2.q0(
            this,
            "Interstitial_Back_Weekly_Premium",
            WeeklyPremiumPurchaseListener(this)
        )
    }

    /**
     * Prefix for the purchase event name, filled from the key_event extra in onCreate. For
     * key_event "settings" the event is settings_weekly_purchased; with no extra it is just
     * _weekly_purchased.
     */
    var keyEvent: String = ""
    /**
     * When the activity is no longer alive, nothing happens: premium is not set and the screen is
     * not finished. Otherwise the steps run in order: message, log, analytics event, premium flag,
     * broadcast, optional dashboard, finish. The premium flag is written before the broadcast is
     * sent.
     */
    fun onPurchaseSuccess() {
        if (isActivityAlive(this@WeeklyPremiumActivity)) {
            val successfullyPurchase = getString(R.string.successfully_purchase)
            showMessageOnUi(this@WeeklyPremiumActivity, successfullyPurchase)
            Log.d("TAG", "onPurchaseSuccessfully: " + keyEvent + "_weekly_purchased")
            logFirebaseEvent(this, "${keyEvent}_weekly_purchased", "", "")
            AppDataUtils.setPremiumUser(true)
            // The intent names no component or package, so only receivers registered for this
            // exact action string get it.
            sendBroadcast(Intent().setAction("com.callanix.lock.app.hider.util.Constant.PREMIUM_UPDATED"))
            // When the launch came only from the language screen, the dashboard gets
            // IS_FROM_SPLASH false. From neither, the screen just finishes without starting
            // anything.
            if (fromSplash || fromLanguage) {
                startActivity(
                    Intent(this, DashboardActivity::class.java).putExtra(
                        "IS_FROM_SPLASH", fromSplash
                    )
                )
            }
            finish()
        }
    }

    /** A restore that finds the user's purchases grants premium and leaves the screen as a purchase does. */
    fun onPurchaseRestored() = onPurchaseSuccess()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast assumes createBinding has produced a WeeklyPremiumBinding; binding!! throws if
        // the base class left it null.
        val premiumBinding = binding!! as WeeklyPremiumBinding
        fromSplash = intent.getBooleanExtra("IS_FROM_SPLASH", false)
        fromLanguage = intent.getBooleanExtra("IS_FROM_LANGUAGE", false)
        keyEvent = intent.getStringExtra("key_event") ?: ""
        // Each splash entry adds one to a stored counter: an unset preference gives 0 + 1 = 1, and
        // the next splash entry stores 2. The progress view is made visible only on this path.
        if (fromSplash) {
            premiumBinding.progress.setVisible()
            val int =
                getIntPref("USER_ENTRY_IN_PREMIUM_AFTER_SPLASH", defaultValue) + 1
            setIntPref("USER_ENTRY_IN_PREMIUM_AFTER_SPLASH", int)
        }
        billingHelper = v_2(this, ActivityRef(this, 9))
        // All four views get the same listener class, and the index is the only difference between
        // them, so each view must keep its own number.
        premiumBinding.idSpace.setOnClickListener(WeeklyPremiumClickListener(this, 0))
        premiumBinding.ivClose.setOnClickListener(WeeklyPremiumClickListener(this, 1))
        premiumBinding.tvTermsOfUse.setOnClickListener(WeeklyPremiumClickListener(this, 2))
        premiumBinding.tvPrivacyPolicy.setOnClickListener(WeeklyPremiumClickListener(this, 3))
    }

    override fun onDestroy() {
        // Any exception from the check or the cast is swallowed, so super.onDestroy always runs. A
        // null billingHelper makes the safe call yield null, which is not true, so the block is
        // skipped.
        try {
            if (billingHelper?.r() == true) {
                (billingHelper?.c as e_2).a()
            }
        } catch (e: Exception) {
        }
        super.onDestroy()
    }
}
