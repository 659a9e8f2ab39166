package app.ui

import android.util.Property
import com.callanix.lock.app.hider.view.CircleView

/** An animatable property of a CircleView: [kind] 7 its fill colour, 8 its radius. */
class ThumbnailFactory<T>(type: Class<T>, name: String, val kind: Int) : Property<CircleView, T>(type, name) {

    @Suppress("UNCHECKED_CAST")
    override fun get(view: CircleView): T = when (kind) {
        7 -> view.getColor() as T
        else -> view.getMRadius() as T
    }

    override fun set(view: CircleView, value: T) {
        when (kind) {
            7 -> view.setFillColor(value as Int)
            else -> view.setRadius(value as Float)
        }
    }
}
