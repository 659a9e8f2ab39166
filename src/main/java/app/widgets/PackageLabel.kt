package app.widgets

import android.graphics.drawable.Drawable

/** The header row of one app in the widgets list. */
class PackageLabel(val name: String, val icon: Drawable?) : WidgetListItem {
    val label: String get() = name
}
