package entities

import android.appwidget.AppWidgetProviderInfo
import android.graphics.Bitmap

/**
 * One row of home_screen_grid_items: an app, shortcut, widget or folder placed on a home screen
 * page (cells left..right, top..bottom) or, with [docked], in the dock; [parentId] is the id of the
 * folder holding it. [providerInfo] is looked up at runtime for widgets and is not stored.
 */
class GridItem(
    var id: Long? = null,
    var left: Int = 0,
    var top: Int = 0,
    var right: Int = 0,
    var bottom: Int = 0,
    var page: Int = 0,
    var packageName: String = "",
    var activityName: String = "",
    var title: String = "",
    var type: Int = 0,
    var className: String = "",
    var widgetId: Int = -1,
    var shortcutId: String = "",
    var icon: Bitmap? = null,
    var docked: Boolean = false,
    var parentId: Long? = null,
    var providerInfo: AppWidgetProviderInfo? = null
)
