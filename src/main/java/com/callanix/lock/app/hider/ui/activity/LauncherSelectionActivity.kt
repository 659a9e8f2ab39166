/*
 * Lets the user choose between two launcher styles shown as cards with preview images, and opens
 * the system home-app settings. onCreate prepares four 200 ms alpha animators for the two
 * previews, sets up the header and card click listeners, and selects the launcher saved under
 * SELECTED_LAUNCHER_NAME. selectLauncher records the new type and fades both previews out
 * together, handing the rest to a PreviewAnimatorListener. applySelectedLauncher turns the current
 * type into a hint dialog. openHomeSettings picks a settings screen for the default home app and
 * starts it in a new task.
 */
package com.callanix.lock.app.hider.ui.activity

import app.dispatch.ActionBarBinding
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.activity.result.contract.ActivityResultContracts
import app.base2.BaseActivity
import androidx.viewbinding.ViewBinding
import app.binding.CardPairBinding
import app.hider.callback.LauncherSelectionAction
import app.hider.callback.LauncherSelectionClickListener
import app.hider.callback.PreviewAnimatorListener
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity
import androidx.core.content.ContextCompat as ContextColors
import app.dialog.DialogHelper
import app.dialog.getStringPref
import app.helpers.AndroidUtils
import app.callbacks.ActionDispatcher
import androidx.viewbinding.ViewBinding as ScreenBinding
import views.ViewFinder

class LauncherSelectionActivity : BaseActivity<ViewBinding>() {

    /**
     * While this is true, selectLauncher ignores new selections.
     */
    var isAnimating = false
    /**
     * The four alpha animators are created once in onCreate and reused for every selection;
     * selectLauncher itself plays only the two fade-outs.
     */
    var fadeOutPreviewOne: ObjectAnimator? = null
    var fadeInPreviewOne: ObjectAnimator? = null
    var fadeOutPreviewTwo: ObjectAnimator? = null
    var fadeInPreviewTwo: ObjectAnimator? = null
    /**
     * Starts at 1, so the selectLauncher(1) call in onCreate does nothing because of its own
     * guard; only a saved Google-like launcher triggers an initial fade.
     */
    var selectedLauncher = 1

    companion object {
        const val DEFAULT_STATE = 0
    }

    init {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActionDispatcher(3))
    }

    override fun createBinding(): ScreenBinding {
        val view = layoutInflater.inflate(R.layout.activity_launcher_selection, null, false)
        // Bind the layout's views, failing on the first required one that is missing
        var id = R.id.cvLauncherOne
        val firstCard = ViewFinder.findChildViewById(id, view) as CardView?
        if (firstCard != null) {
            id = R.id.cvLauncherTwo
            val secondCard = ViewFinder.findChildViewById(id, view) as CardView?
            if (secondCard != null) {
                id = R.id.glCenter
                if ((ViewFinder.findChildViewById(id, view) as Guideline?) != null) {
                    id = R.id.idActionBar
                    val actionBarView = ViewFinder.findChildViewById(id, view)
                    if (actionBarView != null) {
                        val headerBinding = ActionBarBinding.bind(actionBarView)
                        id = R.id.ivPreviewOne
                        val iconOne = ViewFinder.findChildViewById(id, view) as AppCompatImageView?
                        if (iconOne != null) {
                            id = R.id.ivPreviewTwo
                            val iconTwo = ViewFinder.findChildViewById(id, view) as AppCompatImageView?
                            if (iconTwo != null) {
                                val root = view as ConstraintLayout
                                id = R.id.tvApplyNow
                                val applyNowText = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
                                if (applyNowText != null) {
                                    id = R.id.tvPreview
                                    if ((ViewFinder.findChildViewById(id, view) as AppCompatTextView?) != null) {
                                        id = R.id.tvSelectLauncher
                                        if ((ViewFinder.findChildViewById(id, view) as AppCompatTextView?) != null) {
                                            return CardPairBinding(
                                                root,
                                                firstCard,
                                                secondCard,
                                                headerBinding,
                                                iconOne,
                                                iconTwo,
                                                applyNowText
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
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        finish()
    }

    /**
     * Maps selectedLauncher to the action given to the hint dialog: 1 gives
     * LauncherSelectionAction with DEFAULT_STATE (0), 2 gives it with 1, and any other value shows
     * nothing.
     */
    fun applySelectedLauncher() {
        when (selectedLauncher) {
            1 -> {
                DialogHelper.showLauncherHintDialog(
                    this, LauncherSelectionAction(this, DEFAULT_STATE)
                )
            }

            2 -> {
                DialogHelper.showLauncherHintDialog(
                    this, LauncherSelectionAction(this, 1)
                )
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cardBinding = binding!! as CardPairBinding
        // Set up animations
        fadeOutPreviewOne = ObjectAnimator.ofFloat(cardBinding.iconOne, "alpha", 1f, 0f)
        fadeInPreviewOne = ObjectAnimator.ofFloat(cardBinding.iconOne, "alpha", 0f, 1f)
        fadeOutPreviewTwo = ObjectAnimator.ofFloat(cardBinding.iconTwo, "alpha", 1f, 0f)
        fadeInPreviewTwo = ObjectAnimator.ofFloat(cardBinding.iconTwo, "alpha", 0f, 1f)

        val duration = 200L
        fadeOutPreviewOne?.duration = duration
        fadeInPreviewOne?.duration = duration
        fadeOutPreviewTwo?.duration = duration
        fadeInPreviewTwo?.duration = duration

        // Set up header
        val headerBinding = cardBinding.headerBinding
        (headerBinding.backButton as AppCompatImageView).apply {
            AndroidUtils.setVisible(this)
            setOnClickListener(LauncherSelectionClickListener(this@LauncherSelectionActivity, 0))
        }
        (headerBinding.titleText as AppCompatTextView).text = getString(R.string.launcher)

        // Load saved launcher
        val selectedLauncherName =
            getStringPref("SELECTED_LAUNCHER_NAME", "default_launcher")
        // Only the exact name launcher_like_google maps to type 2; the default_launcher fallback
        // and any other saved name map to type 1.
        if (selectedLauncherName == "launcher_like_google") {
            selectLauncher(2)
        } else {
            selectLauncher(1)
        }

        // Set up click listeners
        cardBinding.firstCard.setOnClickListener(
            LauncherSelectionClickListener(
                this, 1
            )
        )
        cardBinding.secondCard.setOnClickListener(
            LauncherSelectionClickListener(
                this, 2
            )
        )
        cardBinding.titleText.setOnClickListener(
            LauncherSelectionClickListener(
                this, 3
            )
        )
    }

    fun selectLauncher(launcherType: Int) {
        // A selection runs only while the activity is alive, the type differs from the current one
        // and no animation is in progress. For example, tapping card 2 while type 2 is already
        // selected does nothing.
        if (AndroidUtils.isActivityAlive(this) && launcherType != selectedLauncher && !isAnimating) {
            val themeColor = ContextColors.getColor(this, R.color.theme_color)
            val launcherSelectionColor = ContextColors.getColor(this, R.color.launcher_selection_color)

            val cardBinding = binding!! as CardPairBinding

            // selectedLauncher changes before any animation starts, so applySelectedLauncher
            // already sees the new type while the previews are still fading.
            selectedLauncher = launcherType

            // Animate both preview icons fade out
            if (fadeOutPreviewOne != null && fadeOutPreviewTwo != null) {
                // Both previews fade out in parallel over 200 ms. The listener attached to this
                // set receives the target type, the binding and both resolved colors.
                val fadeOutSet = AnimatorSet()
                fadeOutSet.playTogether(fadeOutPreviewOne, fadeOutPreviewTwo)
                fadeOutSet.start()

                fadeOutSet.addListener(
                    PreviewAnimatorListener(
                        this,
                        launcherType,
                        cardBinding,
                        themeColor,
                        launcherSelectionColor
                    )
                )
            }
        }
    }

    fun openHomeSettings() {
        // A failing lookup is treated like finding no home activity, and in both cases nothing is
        // opened.
        val resolveInfo: ResolveInfo? = try {
            packageManager.resolveActivity(
                Intent(Intent.ACTION_MAIN).addCategory(
                    Intent.CATEGORY_HOME
                ), 0
            )
        } catch (_: Exception) {
            null
        }

        if (resolveInfo != null) {
            // Prefers the home settings screen. When no activity handles that action, it falls
            // back to manage-applications settings with a package URI built from the resolved home
            // app's package name.
            val intent = if (packageManager.resolveActivity(
                    Intent(Settings.ACTION_HOME_SETTINGS), 0
                ) == null
            ) {
                Intent(
                    Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS,
                    Uri.fromParts("package", resolveInfo.activityInfo.packageName, null)
                )
            } else {
                Intent(Settings.ACTION_HOME_SETTINGS)
            }
            var launcherTest = false
            // Scans this app's own tasks for one whose base intent targets LauncherGoogleActivity
            // by exact class name; a task without a component never matches.
            if (AndroidUtils.isActivityAlive(this)) {
                try {
                    val activityManager =
                        getSystemService(ACTIVITY_SERVICE) as ActivityManager
                    val iterator: Iterator<ActivityManager.AppTask> =
                        activityManager.appTasks.iterator()
                    while (true) {
                        if (!iterator.hasNext()) break
                        val component: ComponentName? =
                            iterator.next().taskInfo.baseIntent.component
                        if ((component?.className).equals(
                                LauncherGoogleActivity::class.java.name, false
                            )
                        ) {
                            launcherTest = true
                            break
                        }
                    }

                    // REORDER_TO_FRONT is added alongside NEW_TASK only when such a task was
                    // found; otherwise the settings intent gets NEW_TASK alone.
                    if (launcherTest) {
                        intent.addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        )
                    } else {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }

                    startActivity(intent)
                } catch (_: Exception) {
                    // Any exception while listing tasks or starting the settings screen shows the
                    // something_went_wrong toast instead of propagating.
                    AndroidUtils.showToastOnUi(this, getString(R.string.something_went_wrong), false)
                }
            }
        }
    }

}
