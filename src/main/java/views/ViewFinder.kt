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
