/*
 * Runs the recovery-question screen, whose mode comes from intent extras read in onCreate: setting
 * or changing a question, confirming a stored one, or resetting from the pattern lock or the clock
 * lock. createBinding inflates the layout and checks each required view before wrapping them in
 * FormScreenBinding, which onCreate then configures mode by mode. Later mode steps can override
 * labels set by earlier ones. Stored answers come from the APP_LOCK_QUES_ANS or
 * CLOCK_LOCK_QUES_ANS preference, and the question is the text before the first dash. A premium
 * receiver is registered in onCreate, released in onDestroy, and calls updatePremium to hide the
 * content layout.
 */
package com.callanix.lock.app.hider.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import app.dispatch.ActionBarBinding
import app.base2.BaseActivity
import app.hider.callback.StyledSpinnerAdapter
import app.binding.FormScreenBinding
import app.helpers.AndroidUtils.Companion.isActivityAlive
import app.helpers.AndroidUtils.Companion.setGone
import app.dialog.getBooleanPref
import app.dialog.getSecurityQuestions
import app.dialog.getStringPref
import app.listeners.ClickHandler
import views.ViewFinder

import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.interfaces.UpdatePremiumListener
import com.callanix.lock.app.hider.receiver.UpdatePremiumReceiver
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.messaging.o_2
import com.technozer.customadstimer.AppDataUtils

class RecoveryActivity : BaseActivity<ViewBinding>(), AdapterView.OnItemSelectedListener,
    UpdatePremiumListener {
    /**
     * Filled by receiverRegister in onCreate and handed back to receiverUnregister in onDestroy;
     * it stays null until registration.
     */
    var premiumReceiver: UpdatePremiumReceiver? = null
    companion object {
        const val DEFAULT_FLAG2 = 0
    }

    /**
     * isFromPatternLock, isChange, isReset, isFromClock, isUpdatePass and isFromSplash are read
     * from same-named intent extras in onCreate, each defaulting to false. isChange may be cleared
     * afterwards when no pattern-lock answer is stored.
     */
    var isFromPatternLock = false
    var appLockPass: String? = null
    var isChange = false
    /**
     * Becomes true only in change mode, at the same point the Update label is applied.
     */
    var isUpdated = false
    var isReset = false
    var isFromClock = false
    var isUpdatePass = false
    /**
     * clockPass and appLockPass are copied from the CLOCK_PASS and APP_LOCK_PASS extras and are
     * null when the extra is absent.
     */
    var clockPass: String? = null
    var isFromSplash = false

    // Looks up every required view and fails with the missing view's resource name.
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_recovery, null, false)
        // missingId is reassigned before every lookup, so when a check fails and control drops out
        // of the nest to the throw, it still holds the view that was absent. For example, a layout
        // without btnSave ends in an exception naming btnSave.
        var missingId = R.id.adsContainer
        val adsContainer = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout?
        if (adsContainer != null) {
            missingId = R.id.btnSave
            val saveButton = ViewFinder.findChildViewById(missingId, view) as AppCompatButton?
            if (saveButton != null) {
                missingId = R.id.etAns
                val answerEdit = ViewFinder.findChildViewById(missingId, view) as AppCompatEditText?
                if (answerEdit != null) {
                    missingId = R.id.flSpin
                    val spinnerFrame = ViewFinder.findChildViewById(missingId, view) as FrameLayout?
                    if (spinnerFrame != null) {
                        missingId = R.id.idActionBar
                        val actionBarView = ViewFinder.findChildViewById(missingId, view)
                        if (actionBarView != null) {
                            val actionBar = ActionBarBinding.bind(actionBarView)
                            missingId = R.id.idNote
                            // idNote is only checked for presence, as are ivWarnDesc, tvRecovery
                            // and tvWarning further down; none of them is passed to
                            // FormScreenBinding.
                            if ((ViewFinder.findChildViewById(missingId, view) as AppCompatTextView?) != null) {
                                missingId = R.id.idSpinQuestion
                                val questionSpinner =
                                    ViewFinder.findChildViewById(missingId, view) as AppCompatSpinner?
                                if (questionSpinner != null) {
                                    missingId = R.id.ivWarnDesc
                                    if ((ViewFinder.findChildViewById(missingId, view) as AppCompatTextView?) != null) {
                                        missingId = R.id.linearAdContainer
                                        val adContainer =
                                            ViewFinder.findChildViewById(missingId, view) as LinearLayout?
                                        if (adContainer != null) {
                                            missingId = R.id.llNote
                                            val noteLayout =
                                                ViewFinder.findChildViewById(missingId, view) as ConstraintLayout?
                                            if (noteLayout != null) {
                                                missingId = R.id.llWarning
                                                val warningLayout =
                                                    ViewFinder.findChildViewById(missingId, view) as ConstraintLayout?
                                                if (warningLayout != null) {
                                                    missingId = R.id.shimmer_native_view
                                                    val shimmerView = ViewFinder.findChildViewById(missingId, view)
                                                    if (shimmerView != null) {
                                                        val shimmerBinding = o_2.d(shimmerView)
                                                        missingId = R.id.tvChooseQues
                                                        val chooseQuestionView =
                                                            ViewFinder.findChildViewById(missingId, view) as AppCompatTextView?
                                                        if (chooseQuestionView != null) {
                                                            missingId = R.id.tvRecovery
                                                            if ((ViewFinder.findChildViewById(missingId, view) as AppCompatTextView?) != null) {
                                                                missingId = R.id.tvWarning
                                                                if ((ViewFinder.findChildViewById(missingId, view) as AppCompatTextView?)
                                                                    != null
                                                                ) {
                                                                    // Reached only when every lookup succeeded. The root
                                                                    // is cast to ConstraintLayout, so a layout with
                                                                    // another root type fails here with
                                                                    // ClassCastException rather than with the
                                                                    // missing-view message.
                                                                    return FormScreenBinding(
                                                                        view as ConstraintLayout, adsContainer,
                                                                        saveButton, answerEdit, spinnerFrame,
                                                                        actionBar, questionSpinner, adContainer,
                                                                        noteLayout, warningLayout, shimmerBinding,
                                                                        chooseQuestionView
                                                                    )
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
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // Finishes the screen when any of the update, change or reset flags is set, or when
        // SHOULD_SET_NEW_FLOW reads true (false if unset) and the screen was not opened from the
        // splash.
        if (isUpdatePass || isChange || isReset || (getBooleanPref(
                "SHOULD_SET_NEW_FLOW",
                false
            ) && !isFromSplash)
        ) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screen = binding!! as FormScreenBinding
        isFromPatternLock = intent.getBooleanExtra("IS_FROM_PATTERN_LOCK", false)
        isChange = intent.getBooleanExtra("IS_CHANGE", false)
        isReset = intent.getBooleanExtra("IS_RESET", false)
        isFromClock = intent.getBooleanExtra("IS_FROM_CLOCK", false)
        isUpdatePass = intent.getBooleanExtra("IS_UPDATE_PASS", false)
        clockPass = intent.getStringExtra("CLOCK_PASS")
        appLockPass = intent.getStringExtra("APP_LOCK_PASS")
        isFromSplash = intent.getBooleanExtra("IS_FROM_SPLASH", false)
        (screen.toolbar.titleView as AppCompatTextView).text = if (isReset) {
            getString(R.string.recover_password)
        } else if (isFromClock) {
            if (getStringPref(
                    "CLOCK_LOCK_QUES_ANS",
                    null
                ) == null
            ) getString(R.string.set_recovery_question) else getString(R.string.change_recovery_question)
        } else {
            getString(R.string.password_recovery_question)
        }
        // With no pattern-lock answer stored (null or empty) there is nothing to change, so change
        // mode is dropped: isChange goes false, and the Update label and isUpdated below are
        // skipped.
        if (isChange && isFromPatternLock) {
            if (getStringPref(
                    "APP_LOCK_QUES_ANS",
                    ""
                ).isNullOrEmpty()
            ) {
                isChange = false
                isFromPatternLock = true
            }
        }
        val spinnerView = screen.spinnerView
        spinnerView.onItemSelectedListener = this
        // Reset mode hides the spinner further down, so it gets no adapter; otherwise the spinner
        // lists getSecurityQuestions through StyledSpinnerAdapter.
        if (!isReset) {
            val adapter = StyledSpinnerAdapter(
                this,
                getSecurityQuestions().toMutableList<Any>(),
                2
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinnerView.adapter = adapter
        }
        val submitButton = screen.submitButton
        // Confirm mode preselects the stored question, taken from the pattern-lock pref or else
        // the clock pref. The string is split on "-" and the part before the first dash is looked
        // up in the question list, so "Q2-blue" selects the position of "Q2". indexOf yields -1
        // when that text is not in the list.
        if (isUpdatePass) {
            var recoveryData: String? = null
            if (isFromPatternLock) {
                recoveryData = getStringPref("APP_LOCK_QUES_ANS", null)
            } else {
                recoveryData = getStringPref("CLOCK_LOCK_QUES_ANS", null)
            }
            if (recoveryData != null) {
                val parts = recoveryData.split("-")
                val existingQuestion = parts[0]
                val qList = getSecurityQuestions()
                val spinnerPosition = qList.indexOf(existingQuestion)
                spinnerView.setSelection(spinnerPosition)
            }

            submitButton.text = getString(R.string.confirm)
        }
        // Pattern-lock mode hides panelLayout. When it is set together with reset, the reset setup
        // runs instead.
        if (isFromPatternLock && !isReset) {
            setGone(screen.panelLayout)
        } else if (isReset) {
            // Reset mode hides detailLayout and the spinner and shows the stored question as a
            // hint instead. The hint comes from the clock pref when isFromClock is set, otherwise
            // from the pattern-lock pref; with neither flag, the hint keeps its layout text.
            setGone(screen.detailLayout)
            setGone(spinnerView)
            submitButton.text = getString(R.string.reset_password)
            val hintTextView = screen.hintView
            if (isFromClock) {
                // With the empty default, a missing answer splits into a single empty string, so
                // the hint becomes empty text rather than failing; the pattern-lock branch below
                // behaves the same way.
                val recoveryData = getStringPref(
                    "CLOCK_LOCK_QUES_ANS",
                    ""
                )
                if (recoveryData != null) {
                    val (question) = recoveryData.split("-")
                    hintTextView.setText(question)
                }
            } else if (isFromPatternLock) {
                val recoveryData = getStringPref(
                    "APP_LOCK_QUES_ANS",
                    ""
                )
                if (recoveryData != null) {
                    val (question) = recoveryData.split("-")
                    hintTextView.setText(question)
                }
            }
        }
        // Runs after the confirm and reset branches, so in change mode the Update label replaces
        // whatever text they set on the button.
        if (isChange) {
            isUpdated = true
            submitButton.text = getString(R.string.update)
        }
        submitButton.setOnClickListener(ClickHandler(this, 4))
        AppDataUtils.h0(
            this,
            screen.optionsLayout,
            screen.footerBinding.g as ShimmerFrameLayout,
            "Native_Recovery_Screen",
            R.layout.top_on_165dp,
            null
        )
        // updatePremium reads binding, which is already set by this point; onDestroy unregisters
        // using this stored reference.
        premiumReceiver = UpdatePremiumReceiver.receiverRegister(this, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        UpdatePremiumReceiver.receiverUnregister(this, premiumReceiver)
    }

    /**
     * Recolors the spinner's displayed item (child 0) white on each selection. It returns early
     * when there is no parent or the selected view isn't a TextView.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (parent == null) {
            return
        }
        if (view !is TextView) {
            return
        }
        val selectedTextView = parent.getChildAt(0) as TextView
        selectedTextView.setTextColor(ContextCompat.getColor(this, R.color.white_color))
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun updatePremium() {
        // Invoked through UpdatePremiumListener by the receiver. isActivityAlive keeps a late
        // broadcast from touching the views of a finished screen; otherwise contentLayout is
        // hidden.
        if (isActivityAlive(this@RecoveryActivity)) {
            setGone((binding!! as FormScreenBinding).contentLayout)
        }
    }
}
