package app.models

import android.appwidget.AppWidgetProviderInfo
import android.content.pm.ActivityInfo
import android.graphics.drawable.Drawable

/**
 * One entry of the widgets list: an app widget ([providerInfo] set) or a shortcut activity
 * ([isShortcut], [activityInfo] set), with its app's name and icon and its size in cells.
 */
data class WidgetInfo(
    val packageName: String,
    val appName: String,
    val appIcon: Drawable?,
    val widgetLabel: String,
    val image: Drawable?,
    val width: Int,
    val height: Int,
    val isShortcut: Boolean,
    val className: String,
    val providerInfo: AppWidgetProviderInfo?,
    val activityInfo: ActivityInfo?
) {
    val name: String get() = widgetLabel
}
