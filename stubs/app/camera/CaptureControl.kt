// Stand-in for a CameraX camera2 internal (the camera control's set of capture callbacks, each run
// on its own executor), which the app's merged TaskDispatcher names in its kind 13. CameraX hands
// none to the app. A session config update (kind 19 of ActionRunnable2) takes the next id and,
// with no capture session here, is done at once. Called members only.
package app.camera

import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.utils.futures.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

class CaptureControl {
    val captureCallbacks = CaptureCallbackSet()
    private var sessionUpdateId = 0L

    fun updateSessionConfigSynchronous(): Long = ++sessionUpdateId

    fun waitForSessionUpdateId(sessionId: Long): ListenableFuture<Any?> = Futures.immediateFuture(null)

    class CaptureCallbackSet {
        val callbacks = HashSet<CameraCaptureCallback>()
        val executors = HashMap<CameraCaptureCallback, Executor>()
    }
}
