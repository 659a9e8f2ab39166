package app.hider.callback

import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.c_2
import com.bumptech.glide.c_2.Companion.N
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity
import com.callanix.lock.app.hider.util.Constant

class LayoutListener(private val receiver: KeyEvent.Callback?, private val type: Int, private val task: Runnable? = null) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {

        when (type) {
            0-> {
                val context = receiver as ConstraintLayout
                val r = Rect()
                context.getWindowVisibleDisplayFrame(r)

                // Holds display density, so the threshold below is 100 dp in pixels, e.g. 275 px
                // at density 2.75.
                val screenHeight = context.resources.displayMetrics.density
                // Pixels between the layout's bottom and the visible frame's bottom, i.e. the
                // covered part.
                val keypadHeight = context.bottom - r.bottom

                // Threshold of 100 density pixels
                if (keypadHeight > screenHeight * 100) { // Threshold to detect keyboard
                    // The keyboard is likely opened
                    context.setPadding(0, 0, 0, keypadHeight + 100) // Add space to the bottom
                } else {
                    // The keyboard is likely closed
                    context.setPadding(0, 0, 0, 0) // Reset padding
                }
            }
            3 -> {
                // Type 3 runs task once, on the first layout pass of the view after it is added.
                (receiver as View).viewTreeObserver.removeOnGlobalLayoutListener(this)
                task?.run()
            }
            else ->{
                val activity = receiver as LauncherGoogleActivity
                val navHeight = activity.N()
                // Recomputed on every layout pass, so Constant.selectedIndex follows nav bar
                // height changes.
                Constant.selectedIndex = c_2.S(activity) + navHeight
            }
        }


    }
}
