// Stand-in for a CameraX camera2 internal (the camera control's set of capture callbacks, each run
// on its own executor), which the app's merged TaskDispatcher names in its kind 13. CameraX hands
// none to the app. Called members only.
package app.camera

import androidx.camera.core.impl.CameraCaptureCallback
import java.util.concurrent.Executor

class CaptureControl {
    val captureCallbacks = CaptureCallbackSet()

    class CaptureCallbackSet {
        val callbacks = HashSet<CameraCaptureCallback>()
        val executors = HashMap<CameraCaptureCallback, Executor>()
    }
}
