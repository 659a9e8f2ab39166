package app.ui.tasks

import android.view.View

/** Shows and hides groups of views; null views are skipped. */
object ViewVisibilityUtils {
    @JvmStatic
    fun showViews(vararg views: View?) {
        for (view in views) view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hideViews(vararg views: View?) {
        for (view in views) view?.visibility = View.GONE
    }

    @JvmStatic
    fun isViewShown(view: View?): Boolean = view != null && view.visibility == View.VISIBLE
}
