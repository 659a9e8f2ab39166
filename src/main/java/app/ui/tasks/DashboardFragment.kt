package app.ui.tasks

import android.graphics.drawable.Drawable
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * A page of the dashboard. The dashboard hands each page its floating button and the two buttons
 * beside it: the page decides how they show ([hideImage], [hideTexts]) and what a tap does
 * ([onImageShown] for the floating button, [onTextShown] for the others).
 */
abstract class DashboardFragment : Fragment() {
    /** True while this page's tab is the selected one. */
    abstract fun isSelected(): Boolean

    /** The floating button was tapped. */
    abstract fun onImageShown(imageView: ImageView?)

    /** The left or right button was tapped. */
    abstract fun onTextShown(textView: TextView?)

    /** The page's state is to go back to its start. */
    abstract fun onReset()

    /** Sets up the left and right buttons for this page. */
    abstract fun hideTexts(first: TextView?, second: TextView?)

    /** Sets up the floating button for this page. */
    abstract fun hideImage(view: ImageView?)

    fun showFab(fab: ImageView?) = hideImage(fab)

    fun hideFab(fab: ImageView?) = hideImage(fab)

    fun showButtons(left: TextView?, right: TextView?) = hideTexts(left, right)

    /** A key press the page may take; none is taken unless a page says so. */
    open fun onKey(keyCode: Int, event: KeyEvent?): Boolean = false

    companion object {
        /** Puts the clock's texts back to 12:00 before the password is asked again. */
        @JvmStatic
        fun resetViews(minuteText: TextView?, minuteDrawable: Drawable?, hourText: TextView?) {
            minuteText?.text = "00"
            hourText?.text = "12"
        }
    }
}
