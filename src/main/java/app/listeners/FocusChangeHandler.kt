/*
 * Reacts to focus changes, using the same kind-to-target dispatch as ClickHandler with kinds 0–2
 * and a catch-all, casting target per branch. A mismatched target throws ClassCastException on the
 * first focus change.
 */
package app.listeners

import android.view.View
import android.widget.EditText
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.launcher_2.commons.views.MySearchMenu
import com.google.android.material.datepicker.DateSelectorFocus as DateSelector
import com.google.android.material.textfield.c_2
import com.google.android.material.textfield.h_2

/**
 * Focus change listener shared by several views; [kind] selects the action.
 */
class FocusChangeHandler(
    val target: Any,
    val kind: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val menu = target as MySearchMenu
                // Only gaining focus acts here: it marks the search open and swaps the icon to a
                // back arrow labelled "back"; losing focus leaves both unchanged.
                if (hasFocus) {
                    menu.isSearchOpen = true
                    menu.binding.topToolbarSearchIcon.run {
                        setImageResource(R.drawable.ic_arrow_left_vector)
                        contentDescription = menu.resources.getString(R.string.back)
                    }
                }
            }
            1 -> {
                // The array cast is unchecked, so a wrong element type only fails where an element
                // is used.
                val editText = target as Array<EditText>
                DateSelector.c(editText, v, hasFocus)
            }
            2 -> {
                val text = target as c_2
                text.t(text.u())
            }
            else -> {
                val muteIcon = target as h_2
                muteIcon.l = hasFocus
                muteIcon.q()
                if (!hasFocus) {
                    muteIcon.t(false)
                    muteIcon.m = false
                }
            }
        }
    }
}
