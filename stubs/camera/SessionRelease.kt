// Stand-in for CameraX camera2 internals (the camera implementation's released-session tracking and
// the capture session interface; not public). Only d_2's kind 18 names them and no job reaches it.
// Called members only.
package camera

import com.google.common.util.concurrent.ListenableFuture

/** An open capture session; release closes it and completes once it is closed. */
interface ActiveSession {
    fun release(abortInFlightCaptures: Boolean): ListenableFuture<Void?>
}

/** A camera that keeps the sessions it is releasing in [sessions] until their release is started. */
class RestoreConfirmListener {
    @JvmField
    val sessions = LinkedHashMap<ActiveSession, ListenableFuture<Void?>>()

    fun releaseSession(session: ActiveSession): ListenableFuture<Void?> = session.release(false)
}
