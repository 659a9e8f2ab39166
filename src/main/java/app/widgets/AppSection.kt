package app.widgets

import app.models.WidgetInfo

/** The widgets and shortcuts of one app, shown in a horizontal strip. */
class AppSection(val widgets: ArrayList<WidgetInfo>) : WidgetListItem
