// Stand-in for a library view helper: LauncherActionHandler's AdLoadListener branch clears a label
// with it when an ad fails; no job makes that kind.
package viewutils

import android.view.View
import android.widget.TextView

object ViewHelpers {
    @JvmStatic
    fun applyLabel(view: View, label: CharSequence) {
        if (view is TextView) view.text = label else view.contentDescription = label
    }
}
