/*
 * Runnable that sets the owning adapter's adLoading back to false, for any kind value.
 */
package launcher.home

class AdLoadingResetter(private val owner: HomeAdapter, private val kind: Int) : java.lang.Runnable {
    override fun run() {
        when (kind) {
            0 -> owner.adLoading = false
            else -> owner.adLoading = false
        }
    }
}
