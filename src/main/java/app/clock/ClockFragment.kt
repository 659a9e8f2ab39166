/*
 * Turns a clock face into a password lock: updateHands posts one update task per hand, and
 * handlePasswordInput checks an entered string against the CLOCK_PASSWORD preference. The flags
 * changingPassword, settingNewPassword, recoveryMode and pendingPassword are shared by
 * handlePasswordInput, onActivityResult and onCreateView, and together they pick the branch a
 * given entry takes. A new password needs two matching entries, and the first one is held in
 * pendingPassword. The lifecycle callbacks bind views and start the hand and tick tasks in
 * onCreateView, register the next-alarm receiver in onResume and unregister it in onPause. After a
 * successful entry, navigation runs through startActivityDelayed, openActivity and
 * navigateToClockHome, and repeated wrong entries can take a CameraX photo when the intruder
 * preference is on.
 */
package app.clock

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.airbnb.lottie.LottieAnimationView
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity
import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity
import com.callanix.lock.app.hider.ui.activity.RecoveryActivity
import com.callanix.lock.app.hider.util.Constant
import com.callanix.lock.app.hider.view.ClockCenterPoint
import com.callanix.lock.app.hider.view.ClocksHands
import com.google.android.material.datepicker.d_2
import app.dialog.ResultUtils as PremiumUtils
import app.dialog.FileUtils
import app.dialog.PromoLauncher
import app.dialog.getBooleanPref
import app.dialog.getIntPref
import app.dialog.getStringPref
import app.dialog.openPremiumScreen
import app.dialog.removePref
import app.dialog.setBooleanPref
import app.dialog.setStringPref
import app.dialog.IntentExtra
import app.hands.SecondHandTask
import app.ref.ActivityRef
import app.post.ViewPostTask
import core.DashboardTab
import dialog.TabSelector
import core.TimeUtils
import app.helpers.AndroidUtils
import app.ui.tasks.BaseTaskFragment
import app.ui.tasks.DashboardResultHandler
import app.ui.AlarmReceiver
import app.ui.HandAnimationTask
import app.lock.HomeKeyListener
import app.dispatch2.ActivityCallback
import app.dispatch2.DispatchCallback
import app.launcher.actions.ClockTicker
import app.transition.DialogManager
import app.transition.HighlightIcons
import app.transition.HighlightTarget
import app.hider.VaultDatabase
import app.clock.TaskDispatcher as CameraReadyListener
import android.content.Context
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Fragment for the CLOCKS dashboard tab. Most of its state is plain mutable flags read and written
 * across lifecycle callbacks and the password flow, so they must be accessed on the main thread.
 */
class ClockFragment : BaseTaskFragment(DashboardTab.CLOCKS) {

    @JvmField var adapter: ClockAdapter? = null
    @JvmField var errorText: AppCompatTextView? = null
    var digitalClock: LinearLayoutCompat? = null
    /**
     * Makes stopAnimation run at most once. It is set true there and set back to false only when
     * one of the hint methods starts a new Lottie animation.
     */
    var animationStopped = false
    var alarmReceiver: AlarmReceiver? = null
    var tutorialHelper: VaultDatabase? = null
    var previewView: PreviewView? = null
    @JvmField var promptText: AppCompatTextView? = null
    /**
     * When true, each touch passed to handleTouch first calls stopAnimation(false), so any hint
     * animation disappears as soon as the user grabs a hand.
     */
    @JvmField var resetOnTouch = true
    @JvmField var promptIcon: ImageView? = null
    /**
     * True while the user must first confirm the current password. On a correct entry
     * handlePasswordInput clears it and sets settingNewPassword instead.
     */
    @JvmField var changingPassword = false
    var exitToHome = false
    var rootView: View? = null
    @JvmField var pickerLayout: d_2? = null
    @JvmField var lastTickTime = 0L
    @JvmField val delayMs = 500L
    @JvmField var pendingHighlight = false
    var returnToDashboard: Boolean = false
    @JvmField var showAdOnUnlock: Boolean = false
    var lockPending = false
    @JvmField var touchController: DashboardResultHandler? = null
    @JvmField var fromSplash = false
    var scaleFactor = 0f
    var hourStep = 0f
    var minuteStep = 0f
    var secondStep = 0f
    /**
     * Cleared by resetClockHands(true), so later code can see that the animated reset to 03:30 has
     * already run.
     */
    @JvmField var animateOnReset = true
    var refreshPending = false
    /**
     * True while a new password is being entered and confirmed. handlePasswordInput checks it
     * after recoveryMode, showAdOnUnlock and changingPassword, so those states take priority.
     */
    @JvmField var settingNewPassword = false
    /**
     * When set, a later ClockHomeActivity launch through openActivity ends the host activity with
     * RESULT_OK instead of starting the home screen.
     */
    var recoveryPending = false
    var openedForResult = false
    var recoveryLauncher: ActivityRef? = null
    @JvmField var tickRunnable: ClockTicker? = null
    var touchHeld = false
    /**
     * When false, the touch handling in handleTouch and the prompt-hiding steps after a password
     * attempt are active. onCreate derives it from the new-flow preference, and onCreateView may
     * switch it to true.
     */
    @JvmField var awaitingInput = false
    var dashboardRedirected = false
    @JvmField var handsAnimating = false
    /**
     * Compared against 3 before the wrong-confirmation highlight is shown. Once the count reaches
     * 3, the SHOW_HIGHLIGHT preference is switched off.
     */
    var highlightShownCount = 0
    /**
     * When true, handlePasswordInput only accepts the stored password and ignores every other
     * branch.
     */
    var recoveryMode = false
    @JvmField var passwordDialog: Dialog? = null
    val viewPostTask = ViewPostTask(this, 24)
    lateinit var hourText: AppCompatTextView
    lateinit var minuteText: AppCompatTextView
    var hourDrawable : Drawable? = null
    var minuteDrawable : Drawable? = null
    var secondDrawable : Drawable? = null
/**
 * Puts both hands back at zero rotation and shows 12:00, the same starting position the password
 * flow uses between entries. It does nothing once the fragment is no longer alive.
 */
fun resetHands() {
    if (isAlive()) {
        hourHand.setRotation(0F)
        minuteHand.setRotation(0F)
        hourText.text = "12"
        minuteText.text = "00"
    }
}
    lateinit var hourHand: ClocksHands
    lateinit var minuteHand: ClocksHands
    lateinit var secondHand: ClocksHands
    lateinit var centerPoint: ClockCenterPoint
    @JvmField var transparentView: View? = null
    @JvmField var animationView: LottieAnimationView? = null
    var enteredText = ""
    /**
     * Holds the first of two entries while a new password is being set. It is null before the
     * first entry, and a mismatching second entry resets it to null so the user starts over.
     */
    @JvmField var pendingPassword: String? = null
    /**
     * A single background thread, so work submitted from onCreateView runs in order and never on
     * the main thread.
     */
    @JvmField val executor: ExecutorService = Executors.newSingleThreadExecutor()
    lateinit var dateFormatShort: String
    lateinit var dateFormatFull: String
    @JvmField var mediaPlayer: MediaPlayer? = null
/**
 * Defers the follow-up navigation by 200 ms on the main looper through a PasswordDialogTask that
 * receives the target class, both flags and the extras.
 */
fun startActivityDelayed(cls: Class<*>, showPrompt: Boolean, afterNewPassword: Boolean, vararg extras: IntentExtra) {
    Handler(Looper.getMainLooper()).postDelayed(
        PasswordDialogTask(
            this,
            afterNewPassword,
            showPrompt,
            cls,
            extras
        ), 200)
}
    /**
     * Only acts in the new-password flow while the fragment is attached. It restarts the
     * center-click Lottie hint and clears animationStopped so stopAnimation can hide it again. The
     * prompt reads "set" when pendingPassword is null and "repeat" once a first entry is held.
     */
    fun showCenterClickHint(showPrompt: Boolean) {
        if (preResetUiState()) {
            if (ClockFragment.shouldSetNewPassword()) {
                animationView!!.visibility=View.VISIBLE
                animationView!!.setAnimation("lottie_center_click.json")
                animationView!!.playAnimation()
                awaitingInput=false
                animationStopped=false
                if (showPrompt) {
                    if (pendingPassword == null) {
                        promptText!!.text = "Set time as password & press center button of the clock"
                    } else {
                        promptText!!.text =
                            "Repeat your password & press the center button to confirm"
                    }
                }
            }
        }
    }
    /**
     * True only when the fragment is added, not being removed, and its host activity exists and is
     * neither destroyed nor finishing. The hint methods use it to avoid touching views after
     * detach.
     */
    private fun preResetUiState() =
        isAdded && !isRemoving && activity != null && !activity!!.isDestroyed && !activity!!.isFinishing
    /**
     * Like showCenterClickHint, but it always updates the prompt and also shows the transparent
     * overlay and the progress indicator that handleTouch toggles on touch down and up.
     */
    fun showSlideMinuteHint() {
        if (preResetUiState()) {
            if (ClockFragment.shouldSetNewPassword()) {
                touchController?.setProgressVisible(true)
                animationView!!.visibility = View.VISIBLE
                animationView!!.setAnimation("lottie_slide_minute.json")
                animationView!!.playAnimation()
                transparentView!!.visibility = View.VISIBLE
                awaitingInput = false
                animationStopped = false
                showViews(promptText, promptIcon)
                if (pendingPassword == null) {
                    promptText!!.text = "Set time as password & press center button of the clock"
                } else {
                    promptText!!.text =
                        "Repeat your password & press the center button to confirm"
                }
            }
        }
    }
    /**
     * Clears the first-launch flag and marks app lock enabled for ClockHomeActivity, then starts
     * an activity only when cls is ClockHomeActivity, so any other class leaves just the flag
     * changes. A launch from splash by a non-premium user is diverted to the premium screen while
     * USER_ENTRY_IN_PREMIUM_AFTER_SPLASH is below after_splash_premium_dialog_show_count; for
     * example, 1 < 2 opens the premium screen and returns.
     */
    fun navigateToClockHome(cls: Class<*>, vararg extras: IntentExtra) {
        if (Constant.isFirstLaunch) Constant.isFirstLaunch = false
        if (cls == ClockHomeActivity::class.java) Constant.isAppLockEnabled = true
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed) return
        if (cls.name == ClockHomeActivity::class.java.name) {
            if (fromSplash) {
                if (!PremiumUtils.isPremium() &&
                    getIntPref("USER_ENTRY_IN_PREMIUM_AFTER_SPLASH", 0) < getIntPref("after_splash_premium_dialog_show_count", 0)
                ) {
                    openPremiumScreen(requireActivity(), "IS_FROM_SPLASH", fromSplash, "splash", null)
                    return
                }
            }
            AndroidUtils.startActivityWithExtras(requireActivity(), cls, *extras)
        }
    }
    /**
     * Hides the Lottie hint once per hint cycle. Cancel errors are swallowed so the view is still
     * set to GONE, and resetHandsFlag also hides the progress indicator.
     */
    fun stopAnimation(resetHandsFlag: Boolean) {
        if (animationStopped) return
        animationStopped = true
        animationView?.let { lottieView ->
            if (isAlive()) {
                try {
                    lottieView.cancelAnimation()
                    lottieView.clearAnimation()
                } catch (_: Exception) {
                }
                lottieView.visibility = View.GONE
            }
        }
        if (resetHandsFlag) {
            touchController?.setProgressVisible(false)
        }
    }
    /**
     * Hides the second hand and animates the hour and minute hands back. With animate the readout
     * shows 03:30 (the same digits as the 0330 value tested in onCreateView and handleTouch) and
     * FragmentRunnable code 5 runs after 500 ms; otherwise it shows 12:00 at once.
     */
    fun resetClockHands(animate: Boolean) {
        handsAnimating = true
        hideViews(secondHand)
        minuteDrawable?.let { minuteHand.animateMinute(it) }
        hourDrawable?.let { hourHand.animateHour(it) }
        if (animate) {
            animateOnReset = false
            hourText.text = "03"
            minuteText.text = "30"
            Handler(Looper.getMainLooper()).postDelayed(FragmentRunnable(this, 5), 500)
        } else {
            hourText.text = "12"
            minuteText.text = "00"
        }
    }
    /**
     * Central entry check. Branches are tested in a fixed order (recovery mode, unlock with
     * showAdOnUnlock, confirming the current password, setting a new one, first-time setup with no
     * stored password, normal unlock), and each branch returns, so one entry only ever triggers
     * one of them. showPrompt selects whether feedback goes to the picker dialog's views or to the
     * on-clock prompt and messages.
     */
    fun handlePasswordInput(password: String, showPrompt: Boolean) {
        if (activity == null) return
        if (recoveryMode) {
            // In recovery mode only the stored password counts. A wrong entry returns silently
            // without changing any state.
            if (password == getStringPref("CLOCK_PASSWORD", null)) {
                recoveryMode = false
                if (showPrompt && isAlive() && passwordDialog?.isShowing == true) passwordDialog?.dismiss()
                if (exitToHome) navigateToClockHome(ClockHomeActivity::class.java) else activity?.finish()
            }
            return
        }
        // getPassword() is null when nothing is stored, so this never matches before a password
        // exists.
        if (showAdOnUnlock && password == getPassword()) {
            updateHands()
            com.bumptech.glide.d_2.q0(
                activity,
                "Interstitial_Clock_Screen",
                AdCloseListener(this, 0)
            )
            return
        }
        if (changingPassword) {
            // A correct current password moves the stored value into BACK_UP_PASSWORD and removes
            // CLOCK_PASSWORD. If the new password is never confirmed, onCreateView later copies
            // the backup back because no password is stored.
            if (password == getPassword()) {
                pendingPassword = null
                getPassword()?.let {
                    setStringPref("BACK_UP_PASSWORD", it)
                    removePref("CLOCK_PASSWORD")
                }
                if (!showPrompt) {
                    if (shouldSetNewPassword()) {
                        showViews(promptText, promptIcon)
                        if (getBooleanPref("IS_FIRST_TIME_PASSWORD_SET", true)) {
                            promptText!!.setText(R.string.set_time_as_password_press_center_button_of_the_clock)
                        } else {
                            promptText!!.text = getString(R.string.enter_new_password)
                        }
                    } else {
                        if (getStringPref("BACK_UP_PASSWORD", null) != null) showMessage(
                            getString(R.string.enter_new_password),
                            true
                        )
                    }
                } else {
                    showViews(pickerLayout!!.j as AppCompatTextView)
                    (pickerLayout!!.j as AppCompatTextView).text =
                        getString(R.string.enter_new_password)
                }
                // Switches to the new-password state and resets the hands to 12:00 without
                // animation, ready for the first new entry.
                changingPassword = false
                settingNewPassword = true
                resetClockHands(false)
            } else {
                if (!showPrompt) {
                    if (shouldSetNewPassword()) {
                        showViews(promptText, promptIcon)
                        promptText!!.text = getString(R.string.incorrect_pass_please_enter_correct_password)
                    } else {
                        showMessage(
                            getString(R.string.incorrect_pass_please_enter_correct_password),
                            false
                        )
                    }
                } else {
                    showViews(pickerLayout!!.j as AppCompatTextView)
                    (pickerLayout!!.j as AppCompatTextView).text =
                        getString(R.string.incorrect_pass_please_enter_correct_password)
                }
            }
            return
        }
        if (settingNewPassword) {
            // 1010 is reserved for recovery and can't be set as a password
            if (password == "1010") {
                // The reserved code also discards any half-entered first password, so the user
                // must start the two-step entry again.
                pendingPassword?.let { pendingPassword = null }
                resetHands()
                if (!showPrompt) {
                    if (shouldSetNewPassword()) {
                        showViews(errorText)
                        errorText!!.text = getString(R.string.warning_you_cant_set_password)
                    } else {
                        showMessage(getString(R.string.you_cant_set_password), false)
                    }
                } else {
                    showViews(pickerLayout!!.i as AppCompatTextView)
                    (pickerLayout!!.i as AppCompatTextView).text =
                        getString(R.string.warning_you_cant_set_password)
                }
            } else {
                // First entry: it is held, the hands are animated back to 12:00, and the prompt
                // switches to asking for confirmation.
                if (pendingPassword == null) {
                    pendingPassword = password
                    minuteDrawable?.let { minuteHand.animateMinute(it) }
                    hourDrawable?.let { hourHand.animateHour(it) }
                    hourText.text = "12"
                    minuteText.text = "00"
                    if (!showPrompt) {
                        if (shouldSetNewPassword()) {
                            showViews(promptText, promptIcon)
                            if (getBooleanPref("IS_FIRST_TIME_PASSWORD_SET", true)) {
                                promptText!!.text = "Repeat your password & press the center button to confirm"
                            } else {
                                promptText!!.text = getString(R.string.please_enter_confirm_password)
                            }
                        } else {
                            showMessage(getString(R.string.please_enter_confirm_password), true)
                        }
                    } else {
                        (pickerLayout!!.j as AppCompatTextView).setText(R.string.enter_confirm_password)
                        hideViews(pickerLayout!!.i as AppCompatTextView)
                    }
                } else if (pendingPassword == password) {
                    updateHands()
                    if (showPrompt && isAlive() && passwordDialog!!.isShowing) passwordDialog!!.dismiss()
                    hideViews(promptIcon, promptText)
                    setStringPref("CLOCK_PASSWORD", password)
                    settingNewPassword = false
                    if (shouldSetNewPassword() && getBooleanPref("IS_FIRST_TIME_PASSWORD_SET", true)) {
                        setBooleanPref("IS_FIRST_TIME_PASSWORD_SET", false)
                    }
                    // In the new flow, a missing CLOCK_LOCK_QUES_ANS sends the user to
                    // RecoveryActivity with the new password so a question can be set. Otherwise
                    // navigation goes to ClockHomeActivity, and recoveryPending is set first when
                    // the screen was opened for a result.
                    if (shouldSetNewPassword()) {
                        if (getStringPref("CLOCK_LOCK_QUES_ANS", null) == null) {
                            setStringPref("CLOCK_PASSWORD", password)
                            startActivityDelayed(
                                RecoveryActivity::class.java,
                                false,
                                true,
                                IntentExtra("IS_FROM_CLOCK", true),
                                IntentExtra("CLOCK_PASS", password),
                                IntentExtra("IS_FROM_SPLASH", true)
                            )
                        } else {
                            if (openedForResult) recoveryPending = true
                            startActivityDelayed(
                                ClockHomeActivity::class.java,
                                true,
                                true,
                                IntentExtra("IS_FROM_SPLASH", fromSplash)
                            )
                        }
                    } else {
                        com.bumptech.glide.d_2.q0(
                            activity, "Interstitial_Clock_Screen", AdCloseListener(
                                this, 1
                            )
                        )
                    }
                } else {
                    // Mismatching confirmation: the held first entry is dropped, so the next entry
                    // counts as a new first entry.
                    pendingPassword = null
                    updateHands()
                    if (!showPrompt) {
                        showViews(errorText)
                        errorText!!.text = getString(R.string.error_pass_not_match)
                    } else {
                        (pickerLayout!!.j as AppCompatTextView).setText(R.string.please_enter_password)
                        showViews(pickerLayout!!.i as AppCompatTextView)
                        (pickerLayout!!.i as AppCompatTextView).text =
                            getString(R.string.error_pass_not_match)
                    }
                    if (awaitingInput) hideViews(promptText, promptIcon)
                }
            }
            return
        }
        // With no stored password, this branch runs the same two-entry setup, but it also resets
        // the dialog's hour and minute pickers to 12 and 0 to match the 12:00 readout.
        if (getPassword() == null) {
            if (password == "1010") {
                pendingPassword?.let { pendingPassword = null }
                resetHands()
                if (!showPrompt) {
                    if (shouldSetNewPassword()) {
                        errorText!!.visibility = View.VISIBLE
                        errorText!!.text = getString(R.string.warning_you_cant_set_password)
                    } else {
                        showMessage(getString(R.string.you_cant_set_password), false)
                        showMessage(getString(R.string.enter_new_password), true)
                    }
                } else {
                    showViews(pickerLayout!!.i as AppCompatTextView)
                    (pickerLayout!!.i as AppCompatTextView).text =
                        getString(R.string.warning_you_cant_set_password)
                }
            } else {
                if (pendingPassword == null) {
                    pendingPassword = password
                    minuteDrawable?.let { minuteHand.animateMinute(it) }
                    hourDrawable?.let { hourHand.animateHour(it) }
                    hourText.text = "12"
                    minuteText.text = "00"
                    if (passwordDialog?.isShowing == true) {
                        (pickerLayout!!.j as AppCompatTextView).setText(R.string.enter_confirm_password)
                        hideViews(pickerLayout!!.i as AppCompatTextView)
                        (pickerLayout!!.f as NumberPicker).value = 12
                        (pickerLayout!!.g as NumberPicker).value = 0
                    } else {
                        promptText!!.text = getString(R.string.enter_confirm_password)
                        showViews(promptText, promptIcon)
                    }
                } else if (pendingPassword == password) {
                    updateHands()
                    if (showPrompt && passwordDialog?.isShowing == true) {
                        (pickerLayout!!.j as AppCompatTextView).setText(R.string.please_enter_password)
                        (pickerLayout!!.f as NumberPicker).value = 12
                        (pickerLayout!!.g as NumberPicker).value = 0
                        hideViews(pickerLayout!!.i as AppCompatTextView)
                        if (passwordDialog?.isShowing == true && !activity!!.isFinishing) passwordDialog?.dismiss()
                    }
                    if (awaitingInput) hideViews(promptText, promptIcon)
                    // After a confirmed first password, a missing recovery question leads to
                    // recovery setup. The new flow uses the delayed ClockHomeActivity launch, a
                    // screen opened for a result uses recoveryLauncher, and otherwise
                    // RecoveryActivity is started and the host activity finished.
                    if (getStringPref("CLOCK_LOCK_QUES_ANS", null) == null) {
                        if (isAdded && !isRemoving && activity != null) {
                            if (shouldSetNewPassword()) {
                                startActivityDelayed(ClockHomeActivity::class.java, true,false,IntentExtra("IS_FROM_SPLASH", fromSplash))
                            } else if (openedForResult) {
                                launchRecovery(
                                    IntentExtra("IS_FROM_CLOCK", true),
                                    IntentExtra("CLOCK_PASS", password),
                                    IntentExtra("IS_FROM_SPLASH", true)
                                )
                            } else {
                                startActivity(
                                    Intent(activity, RecoveryActivity::class.java)
                                        .putExtra("IS_FROM_CLOCK", true)
                                        .putExtra("CLOCK_PASS", password)
                                        .putExtra("IS_FROM_SPLASH", true)
                                )
                                activity!!.finish()
                            }
                        }
                    } else {
                        setStringPref("CLOCK_PASSWORD", password)
                        com.bumptech.glide.d_2.q0(
                            activity,
                            "Interstitial_Clock_Screen",
                            AdCloseListener(this, 2)
                        )
                    }
                } else {
                    // Mismatch during first-time setup. On a DashboardActivity host, it may also
                    // queue a highlight on the hint button, with the second targetRadius
                    // assignment of 40 being the value in effect when enqueued.
                    pendingPassword = null
                    updateHands()
                    if (!showPrompt) {
                        showViews(errorText)
                        errorText!!.text = getString(R.string.error_pass_not_match)
                        val act = activity
                        if (act is DashboardActivity) {
                            val hintView = act.hintButton
                            if (getBooleanPref("SHOW_HIGHLIGHT", true)) {
                                if (highlightShownCount < 3) {
                                    val dialogManager = DialogManager(act)
                                    dialogManager.pending = true
                                    val title = getString(R.string.hint_how_to_set_password)
                                    val highlight = HighlightTarget(hintView, title, "")
                                    highlight.outerCircleColor = R.color.highlight_color
                                    highlight.titleTextColor = R.color.white_color
                                    highlight.targetRadius = 30
                                    highlight.descriptionTextColor = R.color.white_color
                                    highlight.tintTarget = false
                                    HighlightIcons.attach(
                                        highlight,
                                        ContextCompat.getDrawable(act, R.drawable.ic_hint_highlight)
                                    )
                                    highlight.targetRadius = 40
                                    dialogManager.enqueue(highlight)
                                    dialogManager.enabled = true
                                    dialogManager.target = ActivityCallback(this, 28)
                                    dialogManager.processQueueIfIdle()
                                } else {
                                    setBooleanPref("SHOW_HIGHLIGHT", false)
                                }
                            }
                        }
                    } else {
                        if (passwordDialog?.isShowing == true) {
                            (pickerLayout!!.j as AppCompatTextView).setText(R.string.please_enter_password)
                            showViews(pickerLayout!!.i as AppCompatTextView)
                            (pickerLayout!!.i as AppCompatTextView).text =
                                getString(R.string.error_pass_not_match)
                        }
                    }
                }
            }
        } else {
            val savedPassword = getPassword()
            // The reserved code 1010 opens password recovery
            if (password == "1010") {
                val question = getStringPref("CLOCK_LOCK_QUES_ANS", null)
                if (!question.isNullOrEmpty()) {
                    com.bumptech.glide.d_2.q0(
                        activity,
                        "Interstitial_Clock_Screen",
                        AdCloseListener(this, 3)
                    )
                } else if (shouldSetNewPassword()) {
                    if (showPrompt) {
                        showViews(pickerLayout!!.i as AppCompatTextView)
                        (pickerLayout!!.i as AppCompatTextView).setText(R.string.warning_recovery_question_has_not_been_set)
                    } else {
                        showViews(promptIcon, promptText)
                        promptText!!.text = getString(R.string.recovery_question_has_not_been_set)
                    }
                } else {
                    showMessage(getString(R.string.recovery_question_has_not_been_set), false)
                }
                return
            }
            // Correct password: the hands restart their live update, any open password dialog is
            // closed, and q0 is called with listener code 4.
            if (password == savedPassword) {
                updateHands()
                if (passwordDialog?.isShowing == true && passwordDialog?.isShowing == true && !activity!!.isFinishing) passwordDialog?.dismiss()
                com.bumptech.glide.d_2.q0(
                    activity,
                    "Interstitial_Clock_Screen",
                    AdCloseListener(this, 4)
                )
                return
            }
            // Counts wrong entries. When the intruder option is on and the count reaches
            // ATTEMPT_COUNT (default 1), the counter returns to 0 and a photo is captured; with
            // ATTEMPT_COUNT 3, the third, sixth and ninth wrong entries each trigger one.
            posToRelease++
            if (intruderEnabled && posToRelease >= getIntPref("ATTEMPT_COUNT", 1)) {
                posToRelease = 0
                activity?.let { act ->
                    val photo = File(FileUtils.getRootPath(), "photo_" + System.currentTimeMillis() + ".jpg")
                    val capture = imageCapture
                    // Capture is skipped unless imageCapture is non-null and cameraReady is true.
                    // Any exception from takePicture is swallowed so the wrong-password path
                    // continues.
                    if (capture != null && cameraReady) {
                        try {
                            capture.takePicture(
                                ImageCapture.OutputFileOptions.Builder(photo).build(),
                                ContextCompat.getMainExecutor(act),
                                ImageCaptureCallback(this, act)
                            )
                        } catch (_: Exception) {}
                    }
                }
            }
        }
    }
    /**
     * Loaded from the ENABLE_INTRUDER preference in onCreateView. Together with cameraReady and
     * imageCapture, it gates the photo capture in handlePasswordInput.
     */
    var intruderEnabled = false
    var cameraReady = false
    var imageCapture: ImageCapture? = null
    /**
     * Consecutive wrong-entry counter for the intruder capture. It is reset to 0 only when a
     * capture is attempted.
     */
    var posToRelease = 0
    override fun onImageShown(imageView: ImageView?) {}
    override fun onTextShown(textView: TextView?){}
    override fun onReset() {}
    /**
     * Uses INVISIBLE so both views keep their layout space. Both arguments must be non-null.
     */
    override fun hideTexts(first: TextView?, second: TextView?) {
        first!!.visibility = View.INVISIBLE
        second!!.visibility = View.INVISIBLE
    }
    override fun hideImage(view: ImageView?) {
        view!!.visibility = View.GONE
    }
    /**
     * Request 101 with RESULT_OK puts the fragment into the new-password state with a 12:00 reset,
     * the same end state a correct current password reaches in handlePasswordInput.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (shouldSetNewPassword()) {
                showViews(promptText, promptIcon)
                promptText!!.text = getString(R.string.enter_new_password)
            } else {
                if (getStringPref("BACK_UP_PASSWORD", null) != null) showMessage(getString(R.string.enter_new_password), true)
            }
            settingNewPassword = true
            changingPassword = false
            resetClockHands(false)
        }
    }
    /**
     * Creates the alarm receiver that onResume registers. awaitingInput starts true outside the
     * new-password flow and false inside it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        alarmReceiver = AlarmReceiver(this, 5)
        activity?.let {
            tutorialHelper = VaultDatabase(it)
        }
        awaitingInput = !shouldSetNewPassword()
    }
    /**
     * Binds every view before anything else uses it: the lateinit hand and text fields are
     * assigned only inside the rootView block, and updateHands and the touch listeners rely on
     * them.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        rootView = inflater.inflate(R.layout.clock_fragment, container, false)
        rootView?.let {
            hourText = it.findViewById<AppCompatTextView>(R.id.tvHour)
            minuteText = it.findViewById<AppCompatTextView>(R.id.tvMinute)
            errorText = it.findViewById<AppCompatTextView>(R.id.tvError)
            animationView = it.findViewById<LottieAnimationView>(R.id.idLottieAnimation)
            transparentView = it.findViewById<View>(R.id.idViewTransparent)
            promptText = it.findViewById<AppCompatTextView>(R.id.tvConPass)
            promptIcon = it.findViewById<ImageView>(R.id.ivConPass)
            digitalClock = it.findViewById<LinearLayoutCompat>(R.id.idDigitalClock)
            centerPoint = it.findViewById(R.id.idCenterPoint) as ClockCenterPoint
            hourHand = it.findViewById(R.id.handHour) as ClocksHands
            minuteHand = it.findViewById(R.id.handMinutes) as ClocksHands
            secondHand = it.findViewById(R.id.handSeconds) as ClocksHands
            // Submitted to the single-thread executor, so the FragmentRunnable code 0 work runs
            // off the main thread.
            activity?.let { executor.submit(FragmentRunnable(this, 0)) }
            previewView = it.findViewById<PreviewView>(R.id.idPreviewView)
        }
        updateHands()
        hourHand.setOnTouchListener(HandTouchListener(this, 0))
        minuteHand.setOnTouchListener(HandTouchListener(this, 1))
        promptText!!.isSelected = true
        // The camera provider is requested only when intruder mode is on, CAMERA permission is
        // granted and the activity is alive. The readiness listener runs on the main executor once
        // the provider future completes.
        intruderEnabled = getBooleanPref("ENABLE_INTRUDER", false)
        if (intruderEnabled && activity != null) {
            val act = activity as Activity
            if (ContextCompat.checkSelfPermission(act, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                act.takeIf { AndroidUtils.isActivityAlive(it) }?.let {
                    val future = ProcessCameraProvider.getInstance(it)
                    future.addListener(
                        CameraReadyListener(0, this, future, it),
                        ContextCompat.getMainExecutor(it)
                    )
                }
            }
        }
        activity?.let {
            dateFormatShort = it.getString(R.string.abbrev_wday_month_day_no_year)
            dateFormatFull = it.getString(R.string.full_wday_month_day_no_year)
            // The adapter receives the two date format strings loaded just above. onResume reloads
            // those strings, but the adapter keeps the ones passed here.
            adapter = ClockAdapter(it, dateFormatShort, dateFormatFull)
        }
        val tabSelector = TabSelector.instance
        TimeUtils.init()
        val tickDispatcher = tabSelector.tickDispatcher
        // The ticker is added to the shared tick dispatcher's listener list before start() is
        // called. The list is cast to CopyOnWriteArrayList without a check, so it must really be
        // that type.
        val ticker = ClockTicker(viewPostTask, 100L, 2)
        tickRunnable = ticker
        @Suppress("UNCHECKED_CAST")
        (tickDispatcher.listeners as CopyOnWriteArrayList<Any?>).add(ticker)
        ticker.start()

        centerPoint.setOnClickListener(PasswordClickListener(this, 3))
        digitalClock!!.setOnClickListener(PasswordClickListener(this, 4))
        // Entering in password-change mode: in the new flow, a stored password of exactly 0330
        // with the first-time flag still set skips asking for the current password and goes
        // straight to setting a new one.
        if (changingPassword) {
            Handler(Looper.getMainLooper()).postDelayed(FragmentRunnable(this, 7), 200)
            if (shouldSetNewPassword()) {
                val savedPassword = getPassword()
                val setFakePassword = savedPassword?.takeIf { it == "0330" }
                if (setFakePassword != null) {
                    if (getBooleanPref("IS_FIRST_TIME_PASSWORD_SET", true)) {
                        settingNewPassword = true
                        changingPassword = false
                        pendingPassword = null
                        showSlideMinuteHint()
                    } else {
                        showViews(promptText, promptIcon)
                        promptText!!.text = getString(R.string.enter_your_current_password)
                    }
                } else {
                    showViews(promptText, promptIcon)
                    promptText!!.text = getString(R.string.enter_your_current_password)
                }
            } else {
                showMessage(getString(R.string.enter_your_current_password), true)
            }
        }
        if (pendingHighlight) runWhenViewsReady()
        updateErrorVisibility()
        // When no password is stored but a backup exists, the backup becomes the password again
        // and is removed. This is what undoes the removal made when a change began.
        if (getPassword() == null) {
            getStringPref("BACK_UP_PASSWORD", null)?.let {
                setStringPref("CLOCK_PASSWORD", it)
                removePref("BACK_UP_PASSWORD")
            }
        }
        // awaitingInput stays false only in the new flow on first use with no password. The next
        // check posts FragmentRunnable code 8 for exactly that case.
        if (!shouldSetNewPassword() || !getBooleanPref("IS_FIRST_TIME_PASSWORD_SET", true) || getPassword() != null) {
            awaitingInput = true
        }
        if (getPassword() == null && shouldSetNewPassword() && getBooleanPref("IS_FIRST_TIME_PASSWORD_SET", true)) {
            Handler(Looper.getMainLooper()).postDelayed(FragmentRunnable(this, 8), 200)
        }
        return rootView
    }
    /**
     * FragmentRunnable code 4 is started on a fresh thread before the view is torn down.
     */
    override fun onDestroyView() {
        Thread(FragmentRunnable(this, 4)).start()
        super.onDestroyView()
    }
    /**
     * Unregistration errors are swallowed, for example when the receiver was never registered
     * because no activity was attached in onResume.
     */
    override fun onPause() {
        alarmReceiver?.let { receiver ->
            try {
                activity?.unregisterReceiver(receiver)
            } catch (_: Exception) {
            }
        }
        super.onPause()
    }
    /**
     * Registration here and unregistration in onPause keep the next-alarm receiver active only
     * while the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        activity?.let {
            dateFormatShort = it.getString(R.string.abbrev_wday_month_day_no_year)
            dateFormatFull = it.getString(R.string.full_wday_month_day_no_year)
            alarmReceiver?.let { receiver ->
                val filter = IntentFilter("android.app.action.NEXT_ALARM_CLOCK_CHANGED")
                activity?.let { act ->
                    if (Build.VERSION.SDK_INT >= 34) {
                        act.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
                    } else {
                        act.registerReceiver(receiver, filter)
                    }
                }
            }
        }
        refreshAdapter()
        // One-shot redirect to DashboardActivity with IS_VERIFY_PASSWORD. It needs a live
        // activity, and both flags are updated before startActivity is called.
        if (returnToDashboard && !dashboardRedirected) {
            returnToDashboard = false
            dashboardRedirected = true
            activity?.let {
                if (!it.isFinishing && !it.isDestroyed) {
                    startActivity(Intent(it, DashboardActivity::class.java).putExtra("IS_VERIFY_PASSWORD", true))
                }
            }
        }
        // Clears the redirect guard whenever returnToDashboard is false, including right after the
        // redirect above cleared it.
        if (!returnToDashboard) dashboardRedirected = false
        if (refreshPending) {
            Handler(Looper.getMainLooper()).postDelayed(FragmentRunnable(this, 6), 500)
        }
        // The static PromoLauncher hooks are replaced with listeners bound to this fragment on
        // every resume.
        val homeKeyListener = HomeKeyListener(this, 3)
        val lockCallback = DispatchCallback(this, 25)
        PromoLauncher.homePressedListener = homeKeyListener
        PromoLauncher.lockCallback = lockCallback
    }

    /**
     * Re-attaches the hand touch listeners each time the fragment starts, with index 0 for the
     * hour hand and 1 for the minute hand, the same as in onCreateView.
     */
    override fun onStart() {
        super.onStart()
        hourHand.setOnTouchListener(HandTouchListener(this, 0))
        minuteHand.setOnTouchListener(HandTouchListener(this, 1))
    }
    /**
     * Routes by target class. ClockHomeActivity gets the splash premium check, then either
     * finishes the host with RESULT_OK when recoveryPending is set or goes through
     * navigateToClockHome. RecoveryActivity goes through recoveryLauncher, and any other class is
     * started directly and the host finished.
     */
    fun openActivity(cls: Class<*>, vararg extras: IntentExtra) {
        if (fromSplash && Constant.isFirstLaunch) Constant.isFirstLaunch = false
        if (!isAlive()) return
        if (cls.name == ClockHomeActivity::class.java.name) {
            if (fromSplash) {
                if (!PremiumUtils.isPremium() &&
                    getIntPref("USER_ENTRY_IN_PREMIUM_AFTER_SPLASH", 0) < getIntPref("after_splash_premium_dialog_show_count", 0)
                ) {
                    openPremiumScreen(requireActivity(), "IS_FROM_SPLASH", fromSplash, "splash", null)
                    return
                }
            }
            if (recoveryPending) {
                activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.apply {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            } else {
                navigateToClockHome(cls, *extras)
            }
        } else if (cls.name == RecoveryActivity::class.java.name) {
            recoveryLauncher?.let { launcher ->
                activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                    launcher.onRecoveryLaunch(buildIntent(cls, extras))
                }
            }
        } else {
            startActivity(buildIntent(cls, extras))
            activity!!.finish()
        }
    }

    /**
     * Reloads the three hand drawables, then for each hand removes its previous update task before
     * posting a new one, so repeated calls leave one task from here per hand. Without an activity
     * the old drawables are reused, and a hand whose drawable is still null is skipped.
     */
    fun updateHands() {
        handsAnimating = false
        if (activity != null) {
            minuteDrawable = ResourcesCompat.getDrawable(
                requireActivity().resources,
                R.drawable.img_minute_hand,
                null
            )
            secondDrawable =
                ResourcesCompat.getDrawable(
                    requireActivity().resources,
                    R.drawable.img_second_hand,
                    null
                )
            hourDrawable = ResourcesCompat.getDrawable(
                requireActivity().resources,
                R.drawable.img_hour_hand,
                null
            )
        }
        // The second hand is shown again because resetClockHands hides it.
        showViews(secondHand)
        minuteDrawable?.let { minuteDrawable ->
            val hands = minuteHand
            val tickHandler = hands.tickHandler
            tickHandler.removeCallbacks(hands.updateTask)
            val task = HandAnimationTask(hands, minuteText, minuteDrawable, 1)
            hands.updateTask = task
            tickHandler.post(task)
        }
        secondDrawable?.let { secondDrawable ->
            val hands = secondHand
            val tickHandler = hands.tickHandler
            tickHandler.removeCallbacks(hands.updateTask)
            val task = SecondHandTask(5, hands, secondDrawable)
            hands.updateTask = task
            tickHandler.post(task)
        }
        hourDrawable?.let { hourDrawable ->
            val hands = hourHand
            val tickHandler = hands.tickHandler
            tickHandler.removeCallbacks(hands.updateTask)
            val task = HandAnimationTask(hands, hourText, hourDrawable, 0)
            hands.updateTask = task
            tickHandler.post(task)
        }
    }
    /**
     * Runs the highlight step only when all four views it needs are bound. Otherwise
     * pendingHighlight is set, and onCreateView retries after binding.
     */
    fun runWhenViewsReady() {
        if (animationView != null && transparentView != null && promptText != null && promptIcon != null) {
            Handler(Looper.getMainLooper()).postDelayed(FragmentRunnable(this, 2), 100)
        } else {
            pendingHighlight = true
        }
    }
    /**
     * Inflates the spotlight layout and defers positioning to a pre-draw listener on the digital
     * clock, so the clock's size and position are known by then. It only acts while the
     * SHOW_SPOTLIGHT preference is true.
     */
    fun showSpotlight() {
        if (isAdded && !isRemoving && activity != null) {
            if (getBooleanPref("SHOW_SPOTLIGHT", true) && digitalClock != null) {
                val spotlight = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_spotlight, null)
                val viewTreeObserver = digitalClock!!.viewTreeObserver
                viewTreeObserver.addOnPreDrawListener(
                    SpotlightPreDrawListener(
                        this,
                        spotlight,
                        viewTreeObserver
                    )
                )
            }
        }
    }
    /**
     * Copies only Boolean and String extras into the intent; values of any other type are silently
     * dropped. For example, IntentExtra("IS_FROM_CLOCK", true) becomes a boolean extra.
     */
    fun buildIntent(cls: Class<*>, extras: Array<out IntentExtra>): Intent {
        val intent = Intent(activity, cls)
        for (extra in extras) {
            val value = extra.second
            when (value) {
                is Boolean -> intent.putExtra(extra.first, value)
                is String -> intent.putExtra(extra.first, value)
            }
        }
        return intent
    }
    /**
     * Touch handling for the guided new-password flow. It only acts when the stored password
     * equals 0330 and settingNewPassword is true.
     */
    fun handleTouch(event: MotionEvent) {
        if (resetOnTouch) stopAnimation(false)
        if (shouldSetNewPassword()) {
            val savedPassword = getPassword()
            val setFakePassword = savedPassword?.takeIf { it == "0330" }
            if (setFakePassword != null && settingNewPassword) {
                when (event.action) {
                    // Action 0 is MotionEvent.ACTION_DOWN. Since touchHeld has just been set to
                    // true, the overlay is always hidden here.
                    0 -> {
                        if (!awaitingInput) {
                            touchHeld = true
                            touchController?.setProgressVisible(false)
                            if (touchHeld) hideViews(transparentView) else showViews(transparentView)
                        }
                    }
                    // Action 1 is MotionEvent.ACTION_UP. It shows the overlay again, removes the
                    // Lottie hint and posts FragmentRunnable code 3 after 200 ms.
                    1 -> {
                        if (!awaitingInput) {
                            touchHeld = false
                            touchController?.setProgressVisible(true)
                            if (touchHeld) hideViews(transparentView) else showViews(transparentView)
                            if (shouldSetNewPassword()) {
                                val currentPassword = getPassword()
                                val currentFakePassword = currentPassword?.takeIf { it == "0330" }
                                if (currentFakePassword != null && settingNewPassword) {
                                    animationView?.let { lottieView ->
                                        try {
                                            lottieView.cancelAnimation()
                                            lottieView.clearAnimation()
                                        } catch (_: Exception) {
                                        }
                                        lottieView.visibility = View.GONE
                                    }
                                    Handler(Looper.getMainLooper()).postDelayed(
                                        FragmentRunnable(this, 3),
                                        200
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * With no password the error view goes through hideViews; otherwise it becomes INVISIBLE and
     * keeps its space in the layout.
     */
    fun updateErrorVisibility() {
        if (getPassword() == null) {
            hideViews(errorText)
        } else {
            errorText?.visibility = View.INVISIBLE
        }
    }
    /**
     * Builds the RecoveryActivity intent from the extras and hands it to recoveryLauncher. Nothing
     * happens without a launcher or with a finishing or destroyed activity.
     */
    fun launchRecovery(vararg extras: IntentExtra) {
        recoveryLauncher?.let { launcher ->
            activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                launcher.onRecoveryLaunch(buildIntent(RecoveryActivity::class.java, extras))
            }
        }
    }
    /**
     * Requires the adapter created in onCreateView. It refreshes only the first item, and only
     * when the adapter flags a refresh and has at least one item.
     */
    fun refreshAdapter() {
        val adapter = this.adapter!!
        if (adapter.refreshNeeded && adapter.itemCount > 0) {
            adapter.notifyItemChanged(0)
        }
    }
    /**
     * Password state lives in preferences: a null CLOCK_PASSWORD means none is set, and
     * SHOULD_SET_NEW_FLOW defaults to false.
     */
    companion object {
        @JvmStatic
        fun getPassword(): String? = getStringPref("CLOCK_PASSWORD", null)
        @JvmStatic
        fun shouldSetNewPassword(): Boolean = getBooleanPref("SHOULD_SET_NEW_FLOW", false)
    }
}
