package app.task

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Whether one of the app's activities is started: the lock service is started in the foreground
 * only then, as a background start is refused.
 */
object ActivityTracker {
    /** 1 while the app is in the foreground, else 0. */
    @JvmStatic
    val count: Int
        get() = if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) 1 else 0

    @JvmStatic
    val activeCount: Int get() = count
}
