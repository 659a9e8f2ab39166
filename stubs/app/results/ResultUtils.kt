// Stand-in for the maker's ad library's check whether one of its full-screen ads is on screen, while
// which the no-internet dialog is held back. No ad ever shows here, so it never is.
package app.results

object ResultUtils {
    @JvmStatic
    fun isDialogSuppressed(): Boolean = false
}
