/*
 * Shows a hint screen with a guide animation and two actions, one handled by
 * HintLauncherClickListener and one by MultiClickListener. Tapping the overlay view closes the
 * screen at once, while initViews closes it only through the finish callback given to d_2.q0.
 */
package com.callanix.lock.app.hider.ui.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.base2.BaseActivity
import app.hider.callback.HintLauncherClickListener
import app.ui.action.MultiClickListener
import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.d_2
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.databinding.ActivityHintLauncherBinding
import app.helpers.AndroidUtils.Companion.setVisible

class HintLauncherActivity : BaseActivity<ViewBinding>() {

    override fun createBinding(): ViewBinding {
        return ActivityHintLauncherBinding.inflate(layoutInflater)
    }

    /**
     * finish is wrapped in a lambda so the screen closes only when d_2.q0 calls it back with the
     * back interstitial key.
     */
    override fun initViews() {
        val dispatcher = {
            finish()
        }

        d_2.q0(
            this,
            "Interstitial_Back_Hint_Launcher_Screen",
            dispatcher
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (binding!! as ActivityHintLauncherBinding).run {
            // idView is made visible as a tap-to-close area that skips the d_2.q0 path used by
            // initViews.
            setVisible(idView)
            idView.setOnClickListener {
                finish()
            }

            // Loads the guide animation into Lottie's composition cache
            val lottieGuideHideApp = R.raw.lottie_guide_hide_app
            // The returned task is not kept, and the empty failure listener means a load error is
            // silently ignored.
            LottieCompositionFactory.fromRawRes(this@HintLauncherActivity, lottieGuideHideApp)
                .addFailureListener { }

            // Enable opens the system screen for choosing the home app.
            tvEnableLauncher.setOnClickListener(HintLauncherClickListener(this@HintLauncherActivity, 1))

            // How it works opens the hide-apps guide dialog.
            tvHowItWorks.setOnClickListener(MultiClickListener(17, this, this@HintLauncherActivity))
        }
    }
}
