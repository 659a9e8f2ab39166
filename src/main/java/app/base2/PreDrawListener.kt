package app.base2

import android.view.ViewTreeObserver

/** Lets every frame of the window draw. */
class PreDrawListener : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean = true
}
