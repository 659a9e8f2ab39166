package app.media

import androidx.fragment.app.Fragment

/** A media picker fragment; [defaultAction] is what AppItemMapper kind 7 runs when no item decides. */
open class MediaPickerFragment : Fragment() {
    companion object {
        var defaultAction: () -> Any? = { null }
    }
}
