package app.tasks

import android.view.View
import android.widget.ScrollView
import app.dialogs.RadioGroupDialog
import app.layouts.ModelLoaderFactory

/**
 * Kind 3: scrolls a radio group dialog so that its checked button (whose view id is its index)
 * shows at the bottom of the scroll view, once the view has been laid out.
 */
class SelectionScroller(
    val kind: Int,
    val scrollView: ScrollView,
    val binding: ModelLoaderFactory,
    val dialog: RadioGroupDialog,
) : Runnable {
    override fun run() {
        val button = binding.radioGroup.findViewById<View>(dialog.selectedIndex) ?: return
        scrollView.scrollTo(0, button.bottom - scrollView.height)
    }
}
