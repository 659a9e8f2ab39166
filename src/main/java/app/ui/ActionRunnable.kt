/*
 * Wraps a lambda as a Runnable: kind 1 hands it to ThreadUtil.b, kind 2 to ThreadUtil.a, and every
 * other kind invokes it directly.
 */
package app.ui

import app.callback.ClickAction
import com.vungle.ads.internal.util.ThreadUtil

internal class ActionRunnable(
    private val action: () -> Any?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> action.invoke()
            1 -> ThreadUtil.b(action)
            2 -> ThreadUtil.a(action)
            3 -> action.invoke()
            else -> action.invoke()
        }
    }
}
