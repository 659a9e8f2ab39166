/*
 * Builds and shows the app's confirmation, text-entry, exit, hide, launcher-hint, loading,
 * permission and progress dialogs, and animates the rating stars. Each show method runs the same
 * steps in order: it returns if the activity is not alive, dismisses whatever the shared
 * currentDialog slot holds, and returns if KeyboardUtils.canShowDialog refuses. It then creates
 * the new dialog, stores it in currentDialog, inflates the binding and styles the window. Last, it
 * wires listeners and shows the dialog only if the activity is still alive. The permission dialogs
 * pair with the on...Resumed methods, which share one Ref.BooleanRef flag with the listeners and
 * recheck each grant after the user returns.
 */
package app.dialog

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.support.v4.media.session.h_2
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.BounceInterpolator
import android.view.animation.ScaleAnimation
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.AppCompatTextView

import com.airbnb.lottie.LottieAnimationView
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.databinding.DialogCommonBinding
import com.callanix.lock.app.hider.databinding.DialogCommonEditBinding
import com.callanix.lock.app.hider.databinding.DialogExitBinding
import com.callanix.lock.app.hider.databinding.DialogHideBinding
import com.callanix.lock.app.hider.databinding.DialogHintLauncherBinding
import com.callanix.lock.app.hider.databinding.DialogLoadingBinding
import com.callanix.lock.app.hider.databinding.DialogNotificationListenerBinding
import com.callanix.lock.app.hider.databinding.DialogOverlayPermissionBinding
import com.callanix.lock.app.hider.databinding.DialogProgressBinding
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.ui.activity.LauncherSelectionActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.messaging.o_2
import com.technozer.customadstimer.AppDataUtils

import kotlin.jvm.internal.Ref

import app.helpers.AndroidUtils
import app.helpers.KeyboardUtils
import com.bumptech.glide.Glide
import app.ui.action.DispatchClickListener
import app.ui.action.MultiClickListener
import app.listeners.ClickHandler
import app.ad.AdConfigRunnable
import app.base2.BaseActivity
import app.callback.ButtonCallback
import app.callback.ClickAction
import app.callback.EditResultCallback
import app.hider.callback.DialogDismissListener as CallbackDismissListener

import java.util.ArrayList

object DialogHelper {

    /**
     * The one dialog slot shared by every show method. Each new dialog overwrites it.
     * dismissDialog sets it to null only after it tries to dismiss a dialog that is currently
     * showing; a dialog that is not showing stays referenced until the next show method replaces
     * it.
     */
    @JvmField
    var currentDialog: Dialog? = null;
    @JvmField
    var composition: com.airbnb.lottie.LottieComposition? = null


     /**
      * Loads the star JSON and takes its images from the anim_res folder in assets. A repeatCount
      * of 0 plays the animation once with no repeat.
      */
     fun setupStarAnimation(lottieView: LottieAnimationView) {
        lottieView.setImageAssetsFolder("anim_res/")
        lottieView.setAnimation("anim_star_1to4.json")
        lottieView.repeatCount = 0
    }

     /**
      * Accepts null and cancels only an animation that is running, so calling it on an idle or
      * absent view does nothing.
      */
     fun stopAnimation(lottieImage: LottieAnimationView?) {
        lottieImage?.let {
            if (it.isAnimating) {
                it.cancelAnimation()
            }
        }
    }

    @JvmStatic
    fun dismissDialog() {
        // Does nothing unless a dialog is present and showing. dismiss can throw if the window has
        // already gone, for example after the activity finished. That exception is swallowed, and
        // the slot is still cleared below.
        if (currentDialog != null && currentDialog?.isShowing == true) {
            try {
                currentDialog?.dismiss()
            } catch (_: Exception) {
            }
            currentDialog = null
        }
    }

    /**
     * Shows a centered confirmation dialog with an optional image, subtitle and warning row. The
     * positive button gets a ConfirmClickListener tagged 0 and the negative button one tagged 1,
     * and both share the same callback.
     */
    fun showCommonDialog(
        activity: Activity,
        imageResId: Int?,
        title: String,
        description: String?,
        showWarning: Boolean = false,
        warningText: String? = null,
        positiveButton: String,
        negativeButtonText: String? = null,
        isCancelable: Boolean = false,
        callback: ButtonCallback
    ) {
        val context = activity
        if (!AndroidUtils.isActivityAlive(activity)) return
        // The previous dialog is dismissed before the canShowDialog check, so a refused request
        // still closes whatever was open.
        dismissDialog()
        if (!KeyboardUtils.canShowDialog()) return
        currentDialog = Dialog(context)
        val binder = DialogCommonBinding.inflate(
            context.layoutInflater,
            null,
            false
        )


        currentDialog?.apply {
            setContentView(binder.root)
            window?.apply {
                // Width is 90% of getScreenWidth: on a 1080-pixel-wide screen, 1080 * 0.9 = 972.0,
                // which truncates to 972. Height wraps the content.
                setLayout((context.getScreenWidth() * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
                clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
                // FLAG_SECURE blocks screenshots and screen recording of the dialog and blanks it
                // in the recents screen.
                setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
                // A transparent window background means only the layout's own background is drawn,
                // not the default dialog frame.
                setBackgroundDrawableResource(android.R.color.transparent)
            }

            AndroidUtils.hideSystemUi(this)
            // This can only turn cancelling off. When isCancelable is true, the dialog keeps
            // Dialog's default, which is cancelable.
            if (!isCancelable) {
                setCancelable(false)
            }
            setOnDismissListener(DialogDismissListener(0))

            // Set image
            if (imageResId.toString()
                    .isNotEmpty() && imageResId != null
            ) binder.ivImage.setImageResource(
                imageResId
            ) else AndroidUtils.setGone(binder.ivImage)

            // Set title and description
            binder.tvTitle.text = title
            // Only null hides the subtitle. An empty string keeps the view visible with blank
            // text.
            if (description != null) binder.tvSubTitle.text = description else AndroidUtils.setGone(
                binder.tvSubTitle
            )

            // Set Buttons
            if (negativeButtonText != null) binder.btnNegative.text =
                negativeButtonText else binder.btnNegative.text =
                context.getString(R.string.cancel)

            // The warning text is formatted through the warning_text resource with warningText as
            // its argument. String formatting renders a null argument as the text "null".
            if (showWarning) {
                AndroidUtils.setVisible(binder.idWarningLayout)
                binder.tvWarning.text = this.context.getString(R.string.warning_text, warningText)
            } else AndroidUtils.setGone(binder.idWarningLayout)

            binder.btnPositive.text = positiveButton

            binder.btnPositive.setOnClickListener(ConfirmClickListener(0, callback))
            binder.btnNegative.setOnClickListener(ConfirmClickListener(1, callback))

            // The activity is checked again before show(), because showing a dialog on a finished
            // activity throws a bad-token error.
            if (AndroidUtils.isActivityAlive(activity) && !isShowing) show()
        }
    }

    /**
     * Shows a text-entry dialog with a prefilled, fully selected field. shouldRefresh, modelMedia
     * and mediaList are used only by the positive button's CreateFolderClickListener, which also
     * receives the binding so it can read the typed text.
     */
    fun showEditDialog(
        activity: Activity,
        iconResId: Int?,
        title: String?,
        hint: String?,
        positiveButtonText: String?,
        negativeButtonText: String?,
        defaultText: String?,
        shouldRefresh: Boolean,
        modelMedia: ModelMedia?,
        mediaList: ArrayList<*>,
        callback: EditResultCallback
    ) {
        val context = activity
        if (!AndroidUtils.isActivityAlive(activity)) return
        dismissDialog()
        if (!KeyboardUtils.canShowDialog()) return
        currentDialog = Dialog(context)
        val binder = DialogCommonEditBinding.inflate(
            context.layoutInflater,
            null,
            false
        )


        currentDialog?.apply {
            setContentView(binder.root)
            window?.apply {
                setLayout((context.getScreenWidth() * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
                clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
                setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
                setBackgroundDrawableResource(android.R.color.transparent)
            }

            AndroidUtils.hideSystemUi(this)

            // Set title and description
            binder.tvTitle.text = title
            binder.etTitle.hint = hint

            // Set Buttons
            binder.btnPositive.text = positiveButtonText

            // Only null falls back to the new_folder string. An empty defaultText leaves the field
            // empty.
            if (defaultText == null) {
                binder.etTitle.setText(context.getString(R.string.new_folder))
            } else {binder.etTitle.setText(defaultText)}

            binder.etTitle.requestFocus()
            // Selecting all the text means the first keystroke replaces the default name instead
            // of appending to it.
            binder.etTitle.setSelectAllOnFocus(true)
            binder.etTitle.selectAll()
            // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks for the keyboard when the window gains focus.
            // Focus is requested again after the mode change.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            binder.etTitle.requestFocus()
            val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // post() queues the runnable on the field's message queue. It therefore runs after
            // this method returns, once show() below has attached the dialog window.
            binder.etTitle.post(
                AdConfigRunnable(
                    2,
                    imm,
                    binder.etTitle
                )
            )

            // Load the icon into the image view
            // The icon goes through the image loader with caching on. R.color.black_color is set
            // as the error image.
            Glide.with(binder.ivImage).load(iconResId).error(R.color.black_color).into(binder.ivImage)


            // Unlike showCommonDialog, an empty string here also falls back to the cancel label,
            // not only null.
            if (negativeButtonText.isNullOrEmpty()) {
                binder.btnNegative.text = context.getString(R.string.cancel)
            } else {
                binder.btnNegative.text = negativeButtonText
            }

            binder.btnPositive.setOnClickListener(
                CreateFolderClickListener(
                    binder,
                    activity,
                    modelMedia,
                    mediaList,
                    callback,
                    shouldRefresh
                )
            )
            binder.btnNegative.setOnClickListener(MultiClickListener(24, callback, context))

            // There is no isShowing check, because this dialog was created just above and has not
            // been shown yet.
            if (AndroidUtils.isActivityAlive(activity)) show()
        }
    }

    /**
     * Shows the exit confirmation as a bottom sheet that cannot be cancelled. The only ways out
     * are the exit and cancel buttons wired below.
     */
    fun showExitDialog(
        activity: Activity
    ) {
        val context = activity
        if (!AndroidUtils.isActivityAlive(activity)) return
        dismissDialog()
        if (!KeyboardUtils.canShowDialog()) return
        currentDialog = BottomSheetDialog(context)
        val binder = DialogExitBinding.inflate(
            context.layoutInflater,
            null,
            false
        )


        currentDialog?.apply {
            setContentView(binder.root)
            window?.apply {
                setBackgroundDrawableResource(android.R.color.transparent)
                clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
                setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
            }

            AndroidUtils.hideSystemUi(this)
            // Back presses and taps outside the sheet are ignored, so only the two buttons'
            // listeners close or act on it.
            setCancelable(false)

            // The activity, the ads container, the shimmer placeholder root, a placement name and
            // the layout to use are all passed to AppDataUtils.h0.
            AppDataUtils.h0(
                activity,
                binder.adsContainer,
                binder.shimmerNativeView.root,
                "Native_Exit_Dialogue",
                R.layout.top_on_300dp,
                null
            )


            // The exit button goes to MenuActionClickListener with code 2. The cancel button goes
            // to DialogDismissListener3, which receives this dialog and code 3.
            binder.btnExit.setOnClickListener(MenuActionClickListener(activity, 2));
            binder.btnCancel.setOnClickListener(DialogDismissListener3(activity, this, 3))

            if (AndroidUtils.isActivityAlive(activity) && !isShowing) show()
        }
    }

    /**
     * Shows a bottom sheet with one OK button. The window background is left unchanged, so the
     * sheet keeps its default background, and the sheet stays cancelable by default.
     */
    fun showHideDialog(
        activity: Activity, action: ClickAction
    ) {
        val context = activity
        if (!AndroidUtils.isActivityAlive(activity)) return
        dismissDialog()
        if (!KeyboardUtils.canShowDialog()) return
        currentDialog = BottomSheetDialog(context)
        val binder = DialogHideBinding.inflate(
            context.layoutInflater,
            null,
            false
        )


        currentDialog?.apply {
            setContentView(binder.root)
            window?.apply {
                clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
                setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
            }

            AndroidUtils.hideSystemUi(this)


            // DispatchClickListener receives the dialog itself along with the action and code 3.
            binder.btnOk.setOnClickListener(DispatchClickListener(context, this, action, 3))

            if (!isShowing && AndroidUtils.isActivityAlive(activity)) show()
        }
    }

    /**
     * Shows a centered, cancelable hint with one button. Unlike the other builders, it does not
     * call AndroidUtils.hideSystemUi.
     */
    fun showLauncherHintDialog(
        activity: LauncherSelectionActivity, action: ClickAction
    ) {
        val context = activity
        if (!AndroidUtils.isActivityAlive(activity)) return
        dismissDialog()
        if (!KeyboardUtils.canShowDialog()) return
        currentDialog = Dialog(context)
        val binder =
            DialogHintLauncherBinding.inflate(context.layoutInflater, null, false)


        currentDialog?.apply {
            setContentView(binder.root)
            window?.apply {
                setBackgroundDrawableResource(android.R.color.transparent)
                setLayout((context.getScreenWidth() * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
                clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
                setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
            }

            setCancelable(true)

            // The button forwards the caller's action through ClickHandler with code 7.
            binder.tvGoToSet.setOnClickListener(ClickHandler(action, 7))

            if (AndroidUtils.isActivityAlive(activity) && !isShowing) show()
        }
    }

    /**
     * Shows a loading dialog that cannot be cancelled and has no listeners. It stays open until
     * dismissDialog runs or another show method replaces it.
     */
    fun showLoadingDialog(
        activity: Activity
    ) {
        val context = activity
        if (!AndroidUtils.isActivityAlive(activity)) return
        dismissDialog()
        if (!KeyboardUtils.canShowDialog()) return
        currentDialog = Dialog(context)
        val binder =
            DialogLoadingBinding.inflate(context.layoutInflater, null, false)


        currentDialog?.apply {
            setContentView(binder.root)
            setCancelable(false)
            window?.apply {
                clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
                setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
                setBackgroundDrawableResource(android.R.color.transparent)
            }

            AndroidUtils.hideSystemUi(this)

            if (AndroidUtils.isActivityAlive(activity)) show()
        }
    }

    /**
     * Writes the name and count as "name, count" into the first cast view and the count alone into
     * the other. For a name of "Photos" and a count of 3, that gives "Photos, 3" and "3". A null
     * name gives "null, 3".
     */
    fun bindNameAndCount(b: o_2, count: Ref.IntRef, name: Ref.ObjectRef<String?>) {
        (b.f_4 as AppCompatTextView).text = (name.element as String?) + ", " + count.element

        val format = StringBuilder().append(count.element).toString()

        (b.g as AppCompatTextView).text = format
    }

    /**
     * Shows a bottom sheet with two options, each with a checkbox and a row. Index 0 is the
     * notification-policy option and index 1 is the do-not-disturb option. All their listeners,
     * the go-to-settings button and the two matching on...Resumed methods share isPositiveClicked,
     * which starts out false.
     */
    fun showNotificationPermissionDialog(
        activity: BaseActivity<*>,
        callback: ButtonCallback
    ) {
        val context = activity
        if (!AndroidUtils.isActivityAlive(activity)) return
        dismissDialog()
        if (!KeyboardUtils.canShowDialog()) return
        val isPositiveClicked = Ref.BooleanRef()
        currentDialog = BottomSheetDialog(context)
        val binder = DialogNotificationListenerBinding.inflate(
            context.layoutInflater,
            null,
            false
        )

        currentDialog?.apply {
            setContentView(binder.root)
            window?.apply {
                clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
                setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
                setBackgroundDrawableResource(android.R.color.transparent)
            }

            AndroidUtils.hideSystemUi(this)
            setCancelable(true)
            // Any dismissal, including cancelling by back press or outside tap, goes to
            // CallbackDismissListener with code 2.
            setOnDismissListener(CallbackDismissListener(callback, 2))


            // The box reflects the current notification policy access grant when the dialog
            // opens.
            binder.cbNotification.isChecked =
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).isNotificationPolicyAccessGranted

            // The secure setting lists the enabled notification-listener components. If the
            // setting is null, the box stays unchecked. Otherwise the match is a case-sensitive
            // substring search for this package's name.
            val enabledListeners: String? =
                Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
            val hasListenerEnabled = if (enabledListeners != null) {
                val pkgName = context.packageName
                enabledListeners.contains(pkgName, false)
            } else {
                false
            }

            // This box reflects whether the notification-listener setting contains the package
            // name, not the policy-access grant used by the other box.
            binder.cbDoNotDisturb.isChecked = hasListenerEnabled

            binder.tvGoToSet.setOnClickListener(
                DialogButtonClickListener2(
                    context,
                    this,
                    isPositiveClicked,
                    callback
                )
            )

            binder.cbNotification.setOnCheckedChangeListener(
                GroupCheckedChangeListener(
                    context,
                    binder,
                    isPositiveClicked,
                    this,
                    callback,
                    0
                )
            )
            binder.clNotification.setOnClickListener(
                GroupOptionClickListener(
                    context,
                    binder,
                    isPositiveClicked,
                    this,
                    callback,
                    0
                )
            )
            binder.cbDoNotDisturb.setOnCheckedChangeListener(
                GroupCheckedChangeListener(
                    context,
                    binder,
                    isPositiveClicked,
                    this,
                    callback,
                    1
                )
            )
            binder.clDoNotDisturb.setOnClickListener(
                GroupOptionClickListener(
                    context,
                    binder,
                    isPositiveClicked,
                    this,
                    callback,
                    1
                )
            )

            if (AndroidUtils.isActivityAlive(activity) && !isShowing) show()
        }
    }

    /**
     * Called when the user returns from settings for option 1. If h_2.O is true, it only ever
     * turns the box on and never unchecks it. Otherwise, if the flag is still false, the activity
     * is alive and the dialog is showing, it closes the dialog, sets the flag and calls the
     * callback with 2. For example, a second resume after that finds the flag true and does
     * nothing.
     */
    fun onDoNotDisturbResumed(
        activity: BaseActivity<*>,
        binder: DialogNotificationListenerBinding,
        isPositiveClicked: Ref.BooleanRef,
        dialog: Dialog,
        callback: ButtonCallback
    ) {
        val isNotificationListenerAccessSettingsClosed = h_2.O(activity)
        if (isNotificationListenerAccessSettingsClosed) {
            if (!binder.cbDoNotDisturb.isChecked) {
                binder.cbDoNotDisturb.isChecked =
                    h_2.O(activity)
            }
        } else if (!isPositiveClicked.element && AndroidUtils.isActivityAlive(activity) && dialog.isShowing) {
            // dismiss is tried directly on the passed dialog, with any exception swallowed.
            // dismissDialog then handles the shared slot.
            try {
                dialog.dismiss()
            } catch (_: Exception) {
            }
            dismissDialog()
            // The flag is set before the callback, so any later resume or listener that checks it
            // sees the flag as already set.
            isPositiveClicked.element = true
            callback.invoke(2)
        }
    }

    /**
     * Does the same as onDoNotDisturbResumed for option 0. The check is NotificationManager's
     * policy-access grant, and the callback code is 1.
     */
    fun onNotificationPolicyResumed(
        activity: BaseActivity<*>,
        binder: DialogNotificationListenerBinding,
        isPositiveClicked: Ref.BooleanRef,
        dialog: Dialog,
        callback: ButtonCallback
    ) {
        val hasNotificationPolicyAccess =
            (activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).isNotificationPolicyAccessGranted
        // Once access is granted, the box is only switched on if it is off. It is never switched
        // off here.
        if (hasNotificationPolicyAccess) {
            if (!binder.cbNotification.isChecked) {
                binder.cbNotification.isChecked =
                    (activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).isNotificationPolicyAccessGranted
            }
        } else if (!isPositiveClicked.element && AndroidUtils.isActivityAlive(activity) && dialog.isShowing) {
            try {
                dialog.dismiss()
            } catch (_: Exception) {
            }
            dismissDialog()
            isPositiveClicked.element = true
            callback.invoke(1)
        }
    }

    /**
     * Shows a bottom sheet with up to three options. Index 0 is notifications, index 1 is usage
     * access and index 2 is display over other apps. The dialog's checked-change listeners, row
     * listeners, button listener and dismiss listener share one isPositiveClicked flag with the
     * three matching on...Resumed methods.
     */
    fun showOverlayPermissionDialog(
        activity: BaseActivity<*>,
        callback: ButtonCallback
    ) {
        val context = activity
        if (!AndroidUtils.isActivityAlive(activity)) return
        dismissDialog()
        if (!KeyboardUtils.canShowDialog()) return
        currentDialog = BottomSheetDialog(context)
        val isPositiveClicked = Ref.BooleanRef()
        val binder =
            DialogOverlayPermissionBinding.inflate(context.layoutInflater, null, false)

        currentDialog?.apply {
            setContentView(binder.root)
            window?.apply {
                // The width wraps content here, unlike the 90%-width centered dialogs.
                setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
                setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
                setBackgroundDrawableResource(android.R.color.transparent)
            }

            AndroidUtils.hideSystemUi(this)
            setCancelable(true)
            setCanceledOnTouchOutside(true)

            // The notification option appears only on API 33 (TIRAMISU) and above. Below that, its
            // row is gone and its box is never seeded.
            val isNotificationPermissionRequired = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            AndroidUtils.setVisibleOrGone(binder.clNotification, isNotificationPermissionRequired)
            // Each box is seeded from the current grant when the dialog opens, so options already
            // granted appear checked.
            val isOverlayEnabled = Settings.canDrawOverlays(context)
            binder.cbDisplay.isChecked = isOverlayEnabled

            val isUsageEnabled = h_2.S(activity)
            binder.cbUsage.isChecked = isUsageEnabled

            if (isNotificationPermissionRequired) {
                binder.cbNotification.isChecked =
                    h_2.F(activity)
            }

            binder.tvGoToSet.setOnClickListener(
                DialogButtonClickListener2(
                    isPositiveClicked,
                    activity,
                    this,
                    callback
                )
            )

            binder.cbNotification.setOnCheckedChangeListener(
                OptionCheckedChangeListener(
                    activity,
                    binder,
                    isPositiveClicked,
                    this,
                    callback,
                    0
                )
            )
            binder.clNotification.setOnClickListener(
                DialogOptionClickListener(
                    activity,
                    binder,
                    isPositiveClicked,
                    this,
                    callback,
                    0
                )
            )
            binder.cbUsage.setOnCheckedChangeListener(
                OptionCheckedChangeListener(
                    activity,
                    binder,
                    isPositiveClicked,
                    this,
                    callback,
                    1
                )
            )
            binder.clUsageAccess.setOnClickListener(
                DialogOptionClickListener(
                    activity,
                    binder,
                    isPositiveClicked,
                    this,
                    callback,
                    1
                )
            )
            binder.cbDisplay.setOnCheckedChangeListener(
                OptionCheckedChangeListener(
                    activity,
                    binder,
                    isPositiveClicked,
                    this,
                    callback,
                    2
                )
            )
            binder.clDisplay.setOnClickListener(
                DialogOptionClickListener(
                    activity,
                    binder,
                    isPositiveClicked,
                    this,
                    callback,
                    2
                )
            )
            // DialogDismissListener2 gets the same flag, so the dismissal path can see whether a
            // resume handler has already fired.
            setOnDismissListener(
                DialogDismissListener2(
                    isPositiveClicked,
                    activity,
                    this,
                    callback
                )
            )

            if (AndroidUtils.isActivityAlive(activity) && !isShowing) show()
        }
    }

    /**
     * Called on return from the overlay settings screen. A grant checks the display box. If there
     * is no grant, the flag is still false, the activity is alive and the dialog is showing, it
     * closes through dismissDialog, sets the flag and calls the callback with 1.
     */
    fun onOverlayPermissionResumed(
        activity: BaseActivity<*>,
        binder: DialogOverlayPermissionBinding,
        isPositiveClicked: Ref.BooleanRef,
        dialog: Dialog,
        callback: ButtonCallback
    ) {
        val hasOverlayPermission = Settings.canDrawOverlays(activity)
        if (hasOverlayPermission) {
            if (!binder.cbDisplay.isChecked) {
                binder.cbDisplay.isChecked =
                    Settings.canDrawOverlays(activity)
            }
        } else if (!isPositiveClicked.element && AndroidUtils.isActivityAlive(activity) && dialog.isShowing) {
            // The passed dialog is only tested for isShowing. Closing goes through dismissDialog,
            // which acts on the shared slot.
            dismissDialog()
            isPositiveClicked.element = true
            callback.invoke(1)
        }
    }

    /**
     * Does the same for option 0: the result of h_2.F drives the notification box, and a denial
     * reports code 4.
     */
    fun onNotificationListenerResumed(
        activity: BaseActivity<*>,
        binder: DialogOverlayPermissionBinding,
        isPositiveClicked: Ref.BooleanRef,
        dialog: Dialog,
        callback: ButtonCallback
    ) {
        val hasNotificationListenerAccess = h_2.F(activity)
        if (hasNotificationListenerAccess) {
            if (!binder.cbNotification.isChecked) {
                binder.cbNotification.isChecked =
                    h_2.F(activity)
            }
        } else if (!isPositiveClicked.element && AndroidUtils.isActivityAlive(activity) && dialog.isShowing) {
            dismissDialog()
            isPositiveClicked.element = true
            callback.invoke(4)
        }
    }

    /**
     * Does the same for option 1: the result of h_2.S drives the usage box, and a denial reports
     * code 2.
     */
    fun onUsageAccessResumed(
        activity: BaseActivity<*>,
        binder: DialogOverlayPermissionBinding,
        isPositiveClicked: Ref.BooleanRef,
        dialog: Dialog,
        callback: ButtonCallback
    ) {
        val hasUsageAccess = h_2.S(activity)
        if (hasUsageAccess) {
            if (!binder.cbUsage.isChecked) {
                binder.cbUsage.isChecked =
                    h_2.S(activity)
            }
        } else if (!isPositiveClicked.element && AndroidUtils.isActivityAlive(activity) && dialog.isShowing) {
            dismissDialog()
            isPositiveClicked.element = true
            callback.invoke(2)
        }
    }

    /**
     * Opens a non-cancelable progress dialog and returns a ProgressUpdateCallback that holds the
     * binding, so the caller updates progress through it. isCancelled starts at 0 and is shared
     * with that object.
     */
    fun showProgressDialog(
        activity: Activity,
    ): ProgressUpdateCallback {
        val context = activity
        val isCancelled = Ref.IntRef()
        // This builder does not run the alive or canShowDialog checks before creating the dialog.
        // Only show() is guarded by the alive check.
        dismissDialog()
        currentDialog = Dialog(context)
        val binder =
            DialogProgressBinding.inflate(context.layoutInflater, null, false)


        currentDialog?.apply {
            setContentView(binder.root)
            window?.apply {
                setLayout((context.getScreenWidth() * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
                clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
                setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
                setBackgroundDrawableResource(android.R.color.transparent)
            }

            AndroidUtils.hideSystemUi(this)
            setCancelable(false)


            if (AndroidUtils.isActivityAlive(activity)) show()
        }
        return ProgressUpdateCallback(
            context,
            binder,
            isCancelled
        )
    }

    /**
     * Resets the five stars to static images and wiggles the fifth star. It runs at most once per
     * RateDialog, because dismissed is set before any other work and a second call returns at
     * once. All five star views must be non-null, or the !! calls throw.
     */
    fun initRatingStars(bgVar: RateDialog) {
        if (bgVar.dismissed) return
        bgVar.dismissed = true

        // Any running Lottie animation is cancelled first, so it cannot keep drawing over the
        // static image set next.
        stopAnimation(bgVar.star1)
        stopAnimation(bgVar.star2)
        stopAnimation(bgVar.star3)
        stopAnimation(bgVar.star4)
        stopAnimation(bgVar.star5)

        bgVar.star1!!.setImageResource(R.drawable.img_star)
        bgVar.star2!!.setImageResource(R.drawable.img_star)
        bgVar.star3!!.setImageResource(R.drawable.img_star)
        bgVar.star4!!.setImageResource(R.drawable.img_star)
        bgVar.star5!!.setImageResource(R.drawable.img_star_unique)
        bgVar.star5!!.setImageResource(R.drawable.img_star_unique)

        // The animator is created once and reused. It rotates the fifth star from 0 to -50, then
        // to 50, then back to 0 degrees.
        if (bgVar.starAnimator == null) {
            bgVar.starAnimator = ObjectAnimator.ofFloat(
                bgVar.star5,
                "rotation",
                0f, -50f, 50f, 0f
            )
        }

        // With the bounce interpolator and an 800 ms duration, the swing settles with a bounce at
        // the end.
        bgVar.starAnimator!!.interpolator = BounceInterpolator()
        bgVar.starAnimator!!.duration = 800
        bgVar.starAnimator!!.start()
    }

    /**
     * Updates the emoji, the button label and the enabled state for selectedStars. With 0 stars,
     * the button is disabled with a dimmed text color and the method returns early, leaving the
     * emoji as it was.
     */
    fun updateRatingStars(bgVar: RateDialog, context: Context) {
        if (bgVar.selectedStars == 0) {
            bgVar.rateButton!!.isEnabled = false
            bgVar.rateButton!!.setTextColor(-1996488705)
            return
        }

        // Only values 1 to 5 change the emoji. Any other non-zero value keeps the current image
        // but still animates and enables the button below.
        when (bgVar.selectedStars) {
            1 -> bgVar.emojiView!!.setImageResource(R.drawable.img_star_1)
            2 -> bgVar.emojiView!!.setImageResource(R.drawable.img_star_2)
            3 -> bgVar.emojiView!!.setImageResource(R.drawable.img_star_3)
            4 -> bgVar.emojiView!!.setImageResource(R.drawable.img_star_4)
            5 -> bgVar.emojiView!!.setImageResource(R.drawable.img_star_5)
        }

        // Only a 5-star choice gets the rate_us_on_play_store label. For example, 4 stars gives
        // rate_us.
        if (bgVar.selectedStars == 5)
            bgVar.rateButton!!.text = context.getString(R.string.rate_us_on_play_store)
        else
            bgVar.rateButton!!.text = context.getString(R.string.rate_us)

        // The scale grows from half size to full size around the view's center. Like the fade from
        // 0.1 to 1 alpha below, it is created once and reused on later calls.
        if (bgVar.scaleAnimation == null)
            bgVar.scaleAnimation = ScaleAnimation(
                0.5f, 1f,
                0.5f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )

        if (bgVar.alphaAnimation == null)
            bgVar.alphaAnimation = AlphaAnimation(0.1f, 1f)

        // false lets each child keep its own interpolator. setDuration on the set applies 200 ms
        // to both children, so they run together.
        val set = AnimationSet(false)
        set.addAnimation(bgVar.scaleAnimation)
        set.addAnimation(bgVar.alphaAnimation)
        set.duration = 200

        bgVar.emojiView!!.startAnimation(set)

        // Re-enables the button after a 0-star call may have disabled it, and restores its text
        // color.
        bgVar.rateButton!!.isEnabled = true
        bgVar.rateButton!!.setTextColor(-1)
    }
}
