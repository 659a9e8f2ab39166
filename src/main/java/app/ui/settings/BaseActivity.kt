package app.ui.settings

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import app.listeners.MenuActionCallback

/**
 * Base of the launcher's settings screen. The content is padded by the system bars and the
 * keyboard (WindowInsetsRunnable), a scrolled page lifts [scrollingToolbar] (ScrollChangeRunnable),
 * and view work of the tasks is run on the main thread.
 */
open class BaseActivity : AppCompatActivity() {

    companion object {
        /** Read by the posting tasks before they post; it carries no state of its own. */
        @JvmField
        var sharedState = 0

        private val mainHandler = Handler(Looper.getMainLooper())

        /** Runs [task] at once on the main thread, else posts it there. */
        @JvmStatic
        fun runOnMainThread(task: Runnable) {
            if (Looper.myLooper() == Looper.getMainLooper()) task.run() else mainHandler.post(task)
        }

        @JvmStatic
        fun runTask(task: Runnable) = runOnMainThread(task)
    }

    /** The scroll offset last handed to ScrollChangeRunnable. */
    @JvmField
    var lastScrollOffset = 0

    /** The toolbar lifted while the page is scrolled away from its top. */
    var scrollingToolbar: View? = null

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val insetsCallback = MenuActionCallback(this, -1)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content)) { _, insets ->
            insetsCallback(insets)
            insets
        }
    }
}
