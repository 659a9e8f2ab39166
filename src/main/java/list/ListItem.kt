package list

/** One choice of a radio group dialog: its [id], the [title] shown and the [value] handed back when picked. */
data class ListItem(val id: Int, val title: String, val value: Any)
