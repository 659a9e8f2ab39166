package bindings

import android.view.View
import androidx.viewbinding.ViewBinding

/** A binding that holds only its root view; [kind] tells which screen's layout it binds. */
class ViewBindingHolder(private val rootView: View, val kind: Int) : ViewBinding {
    override fun getRoot(): View = rootView
}
