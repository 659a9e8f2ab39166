package app.layouts

import android.view.View
import android.widget.RadioGroup
import android.widget.ScrollView
import androidx.viewbinding.ViewBinding

/** The binding of dialog_radio_group (kind 29): the root scroll view and its radio group. */
class ModelLoaderFactory(
    val kind: Int,
    private val rootView: ScrollView,
    val radioGroup: RadioGroup,
    val scrollView: ScrollView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
