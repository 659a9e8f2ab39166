/*
 * Routes one click to one of several owners, chosen by the integer type fixed at construction, and
 * passes along the clicked position index. The owner is cast to the class that its type expects,
 * so a mismatched owner/type pair fails with a ClassCastException at click time. Types 0–7 each
 * serve a specific adapter, popup menu or dots indicator, and any other type is treated as a row
 * in a radio dialog.
 */
package app.hider.callback

import app.hider.adapter.IntruderAdapter
import app.hider.adapter.LanguageAdapter
import app.hider.adapter.PasswordCategoryAdapter
import android.view.View
import app.capture.CallbackAdapter
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.browser.BookmarkAdapter
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator
import app.dialogs.RadioGroupDialog
import androidx.appcompat.view.SupportMenuInflater as CompatMenuInflater
import app.models.ListItem
import androidx.appcompat.view.menu.MenuPopupHelper as AnchoredPopup
import androidx.appcompat.view.menu.MenuBuilder as OptionsMenu
import app.callbacks.TaggedHolder

class ClickActionListener(
    val owner: Any,
    val index: Int,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> (owner as ListFragment).listener.invoke(index)

            1 -> (owner as IntruderAdapter).clickListener.invoke(false, index)

            2 -> {
                val adapter = owner as LanguageAdapter
                // Redraws the previously selected row before moving the selection, so both the old
                // row and the new one are rebound; for example, moving from 2 to 5 notifies 2,
                // then 5.
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.selectedPosition = index
                adapter.notifyItemChanged(index)
            }

            3 -> (owner as PasswordCategoryAdapter).listener.invoke(index)

            4 -> {
                val adapter = owner as BookmarkAdapter
                val context = adapter.activity
                // The helper wraps the clicked view as the popup's anchor. The menu is inflated
                // into its secondary menu, and quinary receives a CallbackAdapter that carries
                // this bookmark's index with code 3 to handle item choices.
                val helper = TaggedHolder(context, view)

                val inflater = CompatMenuInflater(context)
                inflater.inflate(R.menu.menu_bookmark_item, helper.secondary as OptionsMenu)
                helper.quinary = CallbackAdapter(adapter, index, 3)

                val quaternary = helper.quaternary as AnchoredPopup
                if (!quaternary.isShowing) {
                    // Shows the popup only if it is not already showing, and turns a failed
                    // tryShow into an exception.
                    if (!quaternary.tryShow()) {
                        throw IllegalStateException("MenuPopupHelper cannot be used without an anchor")
                    }
                }
            }

            5 -> dotClick(owner as DotsIndicator, index)

            6 -> dotClick(owner as SpringDotsIndicator, index)

            7 -> dotClick(owner as WormDotsIndicator, index)

            else -> {
                val radioDialog = owner as RadioGroupDialog
                // Clicks are ignored until the dialog's done flag is set. After that, the row's
                // ListItem value goes to onSelect and the dialog is dismissed.
                if (radioDialog.done) {
                    val value = (radioDialog.items[index] as ListItem).value
                    radioDialog.onSelect.invoke(value)
                    radioDialog.dialog?.dismiss()
                }
            }
        }
    }

    /** A dot's tap moves a clickable indicator's pager to that page. */
    private fun dotClick(indicator: BaseDotsIndicator, index: Int) {
        val pager = indicator.pager
        // Ignores the tap when dots are not clickable, no pager is attached, or the index is past
        // the last page; for example, index 4 on a 4-page pager does nothing.
        if (indicator.dotsClickable && pager != null && index < pager.count) {
            pager.setCurrentItem(index, true)
        }
    }
}
