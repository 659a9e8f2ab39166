// Stand-in for CameraX camera2 internals (the camera, its capture-session opener and the capture
// result listener set; not public). Only ActionRunnable2's kinds 22, 25 and 26 name them and no job
// reaches those kinds. Called members only.
package camera

import android.hardware.camera2.TotalCaptureResult
import androidx.camera.core.impl.UseCaseAttachState
import androidx.concurrent.futures.CallbackToFutureAdapter

/** A camera whose use cases are tracked in [attachState]. */
interface CameraInstance {
    val attachState: UseCaseAttachState

    fun log(message: String, throwable: Throwable?)

    /** Rebuilds the capture session from the use cases attached now. */
    fun updateCaptureSession()
}

/** Opens a capture session and completes [completer] when it is open or has failed. */
interface CaptureSessionTask {
    fun start(completer: CallbackToFutureAdapter.Completer<Any?>)
}

/** Told of each capture result; returns true when it needs no more results. */
interface ResultListener {
    fun onResult(result: TotalCaptureResult): Boolean
}

class ResultListenerSet {
    @JvmField
    val listeners = HashSet<ResultListener>()
}
