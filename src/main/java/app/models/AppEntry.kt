package app.models

import android.graphics.drawable.Drawable

/**
 * One launchable activity, a row of the apps table. [icon] is loaded at runtime and not stored.
 */
data class AppEntry(
    var id: Long? = null,
    var name: String,
    var packageName: String,
    var className: String,
    var lastOpenedTimeStamp: Long,
    var dominantColor: Int,
    var icon: Drawable? = null
) {
    val title: String get() = name

    val activityName: String get() = className

    /** Tells two entries for the same activity apart from the rest. */
    val identifier: String get() = "$packageName/$className"
}
