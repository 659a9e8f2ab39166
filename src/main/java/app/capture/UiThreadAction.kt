package app.capture

/**
 * An action that updates the UI in a recycle fragment.
 */
class UiThreadAction(
    private val fragment: RecycleFragment,
    private val type: Int
) : () -> Unit {

    /**
     * Type 0 posts a type 1 update and any other type posts a type 0 update, both on the UI
     * thread.
     */
    override fun invoke() {
        when (type) {
            0 -> fragment.requireActivity().runOnUiThread(MediaListUpdater(fragment, type = 1))
            else -> fragment.requireActivity().runOnUiThread(MediaListUpdater(fragment, type = 0))
        }
    }
}
