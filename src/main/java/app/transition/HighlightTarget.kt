package app.transition

import android.graphics.drawable.Drawable
import android.view.View

/** One hint to highlight over the screen: the [view] it points at, its texts and colours. */
class HighlightTarget(val view: View?, val title: CharSequence?, val description: CharSequence?) {
    var outerCircleColor = 0
    var titleTextColor = 0
    var descriptionTextColor = 0
    var targetRadius = 44
    var tintTarget = true
    var icon: Drawable? = null
}
