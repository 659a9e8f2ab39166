package app.widgets

/** A row of the widgets list: an app's name ([PackageLabel]) or the strip of its widgets ([AppSection]). */
interface WidgetListItem
