// Stand-in for CameraX camera2 internals (a camera's state callback, queued camera operations, capture
// sessions and their runner; not public) that GenericTaskRunnable's kinds 18-20, 22 and 23 name.
// No job reaches those kinds. Called members only.
package camera

/** A camera whose state is [state] (7 is released) and that can be enabled or disabled. */
abstract class CameraDevice2(@JvmField var state: Int) {
    abstract fun enable(notify: Boolean)

    abstract fun disable(notify: Boolean)
}

/** The state callback of [camera]. */
abstract class CameraStateCallback(@JvmField val camera: CameraDevice2) {
    abstract fun isEnabled(): Boolean
}

/** An operation queued on the camera thread. */
fun interface CameraOperation {
    fun perform()
}

/** A session in a release group. */
interface HideNotificationUpdateCoroutine

/** A capture session: release lets go of a group member, complete finishes it. */
interface CaptureSession : HideNotificationUpdateCoroutine {
    fun release(session: HideNotificationUpdateCoroutine)

    fun complete(session: CaptureSession)
}

/** Runs a queued session task. */
fun interface SessionRunner {
    fun run()

    companion object {
        @JvmStatic
        fun execute(runner: SessionRunner) = runner.run()
    }
}
