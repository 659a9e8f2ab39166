// Stand-in for CameraX camera2 internals (the capture session and its repository, not public).
// LauncherActionHandler's FutureCallback branch closes a failed session and the ones opened before it;
// no job reaches that branch. Called members only.
package camera

interface CaptureSessionHandle

interface CaptureSessionController : CaptureSessionHandle {
    val repository: CaptureSessionRepository

    fun finishClose()
}

class CaptureSessionRepository {
    /** The lock guarding [h]. */
    @JvmField
    val d = Any()

    /** The sessions being closed. */
    @JvmField
    val h = LinkedHashSet<Any?>()

    /** The sessions being closed, in the order they were added. */
    fun o(): ArrayList<CaptureSessionHandle> = synchronized(d) { ArrayList(h.filterIsInstance<CaptureSessionHandle>()) }
}
