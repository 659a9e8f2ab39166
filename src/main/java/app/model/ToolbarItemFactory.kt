package app.model

/**
 * Builds the extra toolbar menu items that the dashboard adds after its own; the app registers
 * none, so the list is empty.
 */
class ToolbarItemFactory {
    private val items = ArrayList<Any?>()

    fun createItems(): Array<Any?> = items.toTypedArray()

    companion object {
        @JvmField
        val instance = ToolbarItemFactory()
    }
}
