package util

/** App-wide screen state: isLockShown is set once the screen went off over a vault screen. */
object AppState {
    @JvmField
    var isLockShown: Boolean = false
}
