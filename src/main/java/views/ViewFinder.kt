package views

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Looks up a view by id below a binding's root, id first. The other names are the same lookup as
 * the bindings spell it.
 */
object ViewFinder {

    @JvmStatic
    fun findChildViewById(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)

    /** The same lookup for callers that name the view's type, e.g. findChildViewById<SeekBar?>(id, view). */
    @JvmStatic
    @JvmName("findTypedChildViewById")
    fun <T : View?> findChildViewById(id: Int, view: View): T? = ViewBindings.findChildViewById<View>(view, id) as T?

    @JvmStatic
    fun findChildView(id: Int, view: View): View? = findChildViewById(id, view)

    @JvmStatic
    fun findChildById(id: Int, view: View): View? = findChildViewById(id, view)

    @JvmStatic
    fun findChild(id: Int, view: View): View? = findChildViewById(id, view)

    @JvmStatic
    fun findView(id: Int, view: View): View? = findChildViewById(id, view)

    @JvmStatic
    fun find(id: Int, view: View): View? = findChildViewById(id, view)
}
