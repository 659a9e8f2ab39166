package app.models

/** A choice of a radio-group dialog: [title] is shown, [id] marks the checked one, [value] is handed back. */
data class ListItem(val id: Int, val title: String, val value: Any)
