/*
 * Casts each received value to Typeface and sets it on one view of a ListFragment clock holder:
 * newDateView for kind 0, timeView for kind 1 and dateView for any other kind. A non-Typeface
 * value or a different holder type throws ClassCastException.
 */
package launcher.home

import android.graphics.Typeface
import androidx.recyclerview.widget.RecyclerView

class TypefaceSetter(private val holder: RecyclerView.ViewHolder, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val typeface = o as Typeface
        return when (kind) {
            0 -> ((holder as ListFragment).binding.newDateView as androidx.appcompat.widget.AppCompatTextView).setTypeface(typeface)
            1 -> ((holder as ListFragment).binding.timeView as androidx.appcompat.widget.AppCompatTextView).setTypeface(typeface)
            else -> ((holder as ListFragment).binding.dateView as androidx.appcompat.widget.AppCompatTextView).setTypeface(typeface)
        }
    }
}
