// Stand-in for the app drawer's grid layout binding (see binding.LayoutBinding): its grid and
// the touch layout that keeps the Y of the last touch-down. Called members only.
package app.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import binding.LayoutBinding

class AppGridBinding(
    private val rootView: View,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val touchLayout: AppListBinding.TouchLayout
) : LayoutBinding {
    override fun getRoot(): View = rootView
}
