// Stand-in for CameraX VideoCapture's private stream-update capture callback, which the app's merged
// app.callbacks.Dispatcher kind 0 adds and DispatchRunnable kind 0 removes: when a capture result
// carries the request's tag, the completer is set and the callback removes itself. The app records no
// video, so CameraX hands none of this to the app.
package app.callbacks

import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.atomic.AtomicBoolean

class StreamUpdateCallback(
    private val cancelled: AtomicBoolean,
    private val completer: CallbackToFutureAdapter.Completer<Any>,
    private val builder: SessionConfig.Builder,
) : CameraCaptureCallback() {
    override fun onCaptureCompleted(captureConfigId: Int, cameraCaptureResult: CameraCaptureResult) {
        if (cancelled.get()) return
        val tag = cameraCaptureResult.tagBundle.getTag("androidx.camera.video.VideoCapture.streamUpdate")
        if (tag == completer.hashCode() && completer.set(null) && !cancelled.get()) {
            CameraXExecutors.mainThreadExecutor().execute { builder.removeCameraCaptureCallback(this) }
        }
    }
}
