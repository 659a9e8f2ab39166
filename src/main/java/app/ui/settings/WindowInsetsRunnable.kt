package app.ui.settings

import android.view.View

/** Kind 1 (the only one): the content view takes the bars' [top] and [bottom] insets as padding. */
class WindowInsetsRunnable(val activity: BaseActivity, val top: Int, val bottom: Int, val kind: Int) : Runnable {
    override fun run() {
        activity.findViewById<View>(android.R.id.content).setPadding(0, top, 0, bottom)
    }
}
