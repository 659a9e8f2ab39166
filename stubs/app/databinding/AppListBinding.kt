// Stand-in for the app drawer's list layout binding (see binding.LayoutBinding): its list, the
// touch layout that keeps the Y of the last touch-down, and the search header with its input.
// Called members only.
package app.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import binding.LayoutBinding

class AppListBinding(
    private val rootView: View,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val touchLayout: TouchLayout,
    @JvmField val headerView: HeaderView
) : LayoutBinding {
    override fun getRoot(): View = rootView

    class TouchLayout(val view: View) {
        var touchDownY = -1
            private set

        fun setTouchDownY(y: Int) {
            touchDownY = y
        }
    }

    class HeaderView(private val binding: HeaderBinding) {
        fun getBinding(): HeaderBinding = binding
    }

    class HeaderBinding(private val rootView: View, @JvmField val inputView: View) : ViewBinding {
        override fun getRoot(): View = rootView
    }
}
