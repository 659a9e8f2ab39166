package app.utils

/**
 * The app-list flow's in-progress flag: raised when a picked app's action starts
 * (AppActionLambda), cleared by [reset] when its dialog is dismissed (ClickHandler).
 */
object ResultUtils {
    @JvmField
    var isActionInProgress: Boolean = false

    @JvmStatic
    fun reset() {
        isActionInProgress = false
    }
}
