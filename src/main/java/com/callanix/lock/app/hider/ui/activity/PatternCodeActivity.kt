/*
 * Takes a pattern on a PatternLockView, with intent extras choosing the lock action and whether
 * the password is being updated. createBinding checks the required views the same fail-fast way as
 * other screens, but it keeps only the pattern view, the space and the title. onCreate reads the
 * extras and hands pattern events to a CallbackAdapter. On a bad entry, showErrorAndVibrate clears
 * pendingPattern, shakes the title, resets the prompt to match settingNewPassword and vibrates
 * where the platform allows.
 */
package com.callanix.lock.app.hider.ui.activity

import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base2.BaseActivity
import androidx.viewbinding.ViewBinding

import app.hider.callback2.CallbackAdapter
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.view.PatternLockView
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import app.binding.PatternLockBinding
import vibration.VibrationHelper
import views.ViewFinder

class PatternCodeActivity : BaseActivity<ViewBinding>() {

    /**
     * Set back to null by showErrorAndVibrate, so a failed entry drops any pattern already held.
     */
    var pendingPattern: String? = null
    var isUpdatePassword: Boolean = false
    /**
     * Stays 0 when the PATTERN_LOCK_ACTION extra is absent.
     */
    var lockAction: Int = 0
    var settingNewPassword = false

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_pattern_code, null, false)
        // Each lookup records its id so the error below can name the missing view
        var missingId = R.id.idPatterLock
        val patternLockView = ViewFinder.findChild(missingId, view) as PatternLockView?
        if (patternLockView != null) {
            missingId = R.id.idSpace
            val space = ViewFinder.findChild(missingId, view) as Space?
            if (space != null) {
                missingId = R.id.ivLock
                // ivLock and tvSubTitle must exist in the layout but are not kept in the binding.
                if (ViewFinder.findChild(missingId, view) as AppCompatImageView? != null) {
                    missingId = R.id.tvSubTitle
                    if (ViewFinder.findChild(missingId, view) as AppCompatTextView? != null) {
                        missingId = R.id.tvTitle
                        val titleView = ViewFinder.findChild(missingId, view) as AppCompatTextView?
                        if (titleView != null) {
                            return PatternLockBinding(view as ConstraintLayout, patternLockView, space, titleView)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails; missingId then names the first absent view, for
        // example tvTitle when the first four were found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val screen = binding!! as PatternLockBinding
        lockAction = intent.getIntExtra("PATTERN_LOCK_ACTION", 0)
        isUpdatePassword = intent.getBooleanExtra("IS_UPDATE_PASS", false)
        screen.patternLockView.setFinishInterruptable(false)
        // CallbackAdapter with code 6 receives the pattern view's callbacks.
        screen.patternLockView.setCallBack(CallbackAdapter(this, 6))
    }

    fun showErrorAndVibrate() {
        // The 700 ms shake plays on the title, which also gets the reset prompt below.
        YoYo.with(Techniques.Shake)
            .duration(700)
            .playOn((binding!! as PatternLockBinding).titleView)

        pendingPattern = null
        // When settingNewPassword is true the prompt asks for a new password; otherwise it asks
        // for the current one.
        val errText = if (settingNewPassword) {

            this@PatternCodeActivity.getString(R.string.enter_new_password)
        } else {
            this@PatternCodeActivity.getString(R.string.enter_password)
        }
        (binding!! as PatternLockBinding).titleView.text = errText

        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // VibrationEffect exists only from API 26 (O), so older devices get the shake and no
        // vibration; cancel stops any running vibration before the new one starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val vibrationEffect: VibrationEffect = VibrationHelper.createEffect()
            vibrator.cancel()
            vibrator.vibrate(vibrationEffect)
        }
    }
}
