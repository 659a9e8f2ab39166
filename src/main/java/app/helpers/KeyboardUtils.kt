package app.helpers

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.dialog.DialogHelper
import com.bumptech.glide.util.Preconditions

/**
 * The soft keyboard, the one-dialog-at-a-time check the dialog screens make after
 * DialogHelper.dismissDialog(), and the small checks beside them.
 */
object KeyboardUtils {

    @JvmStatic
    fun hideKeyboard(view: View, activity: Activity) {
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Hides the keyboard from the focused view, or from the window when nothing has focus. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        hideKeyboard(activity.currentFocus ?: activity.window.decorView, activity)
    }

    @JvmStatic
    fun hideSoftInput(view: View, activity: Activity) = hideKeyboard(view, activity)

    @JvmStatic
    fun showKeyboard(activity: Activity, view: View) {
        view.requestFocus()
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * A new dialog may be shown only when no dialog held by DialogHelper is still on screen.
     * The callers check it right after DialogHelper.dismissDialog(), under the names below.
     */
    @JvmStatic
    fun canShowDialog(): Boolean = DialogHelper.currentDialog?.isShowing != true

    @JvmStatic
    fun isKeyboardReady(): Boolean = canShowDialog()

    @JvmStatic
    fun isKeyboardShown(): Boolean = canShowDialog()

    @JvmStatic
    fun isClickAllowed(): Boolean = canShowDialog()

    /** Called as the same dialog check before the premium and intruder dialogs are built. */
    @JvmStatic
    fun isPremium(): Boolean = canShowDialog()

    /** The heap still has room: the memory in use is below the most the runtime may take. */
    @JvmStatic
    fun hasFreeMemory(): Boolean {
        val runtime = Runtime.getRuntime()
        return runtime.totalMemory() - runtime.freeMemory() < runtime.maxMemory()
    }

    /** Starts the given activity of another app in its own task. */
    @JvmStatic
    fun launchApp(activity: Activity, packageName: String, activityName: String) {
        val intent = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setComponent(ComponentName(packageName, activityName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    @JvmStatic
    fun <T> checkNotNull(value: T?, message: String): T = Preconditions.checkNotNull(value, message)
}
