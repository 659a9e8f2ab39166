// Stand-in for a view-holder library's minified tag (served by no registry under this name): set as
// a parent view's tag, it caches the child views looked up by id below its root.
package viewcache

import android.util.SparseArray
import android.view.View

class ViewTagHolder(@JvmField val root: View) {
    @JvmField
    var views: SparseArray<View>? = null
}
