package app.hider.callback

import androidx.fragment.app.Fragment

/** A list fragment whose row clicks ClickActionListener kind 0 hands to [listener] with the row index. */
open class ListFragment : Fragment() {
    var listener: (Int) -> Unit = {}
}
