package models

/**
 * One row of hidden_icons: an app activity hidden from the launcher's app drawer.
 */
data class HiddenIcon(
    var id: Long? = null,
    var packageName: String,
    var activityName: String,
    var title: String
)
