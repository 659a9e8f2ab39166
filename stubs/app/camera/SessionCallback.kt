// Stand-ins for CameraX camera2 internals (the focus-metering control of a camera and the parts of
// its camera control it uses), which the app's merged TaskDispatcher names in its kind 14 (start
// focus and metering). CameraX hands none to the app and no job reaches it. Called members only.
package app.camera

import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.MeteringRectangle
import android.util.Rational
import androidx.camera.core.CameraControl
import androidx.camera.core.FocusMeteringResult
import androidx.camera.core.MeteringPoint
import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture

/** The focus-metering state of one camera; [cameraControl] sends its requests. */
class SessionCallback(
    val cameraControl: FocusCameraControl,
    val scheduler: ScheduledExecutorService,
    val previewAspectRatio: Rational?
) {
    var isActive = false
    var focusListener: FocusResultListener? = null
    var cancelListener: Any? = null
    var runningFocusCompleter: CallbackToFutureAdapter.Completer<Any?>? = null
    var runningCancelCompleter: CallbackToFutureAdapter.Completer<Any?>? = null
    var autoCancelHandle: ScheduledFuture<*>? = null
    var timeoutHandle: ScheduledFuture<*>? = null
    var afRects = EMPTY_RECTANGLES
    var aeRects = EMPTY_RECTANGLES
    var awbRects = EMPTY_RECTANGLES
    var isInAfAutoMode = false
    var isFocusCompleted = false
    var isFocusSuccessful = false
    var focusTimeoutCounter = 0
    var focusSequence = 0L

    /**
     * Maps up to [maxRegions] of [points] (normalised 0..1) into [cropRegion], each the size of the
     * point's share of the region, at full weight. [aspectRatio] and [mode] are not needed for that.
     */
    fun getMeteringRectangles(points: List<MeteringPoint>, maxRegions: Int, aspectRatio: Rational, cropRegion: Rect, mode: Int): List<MeteringRectangle> {
        val rects = ArrayList<MeteringRectangle>()
        for (point in points) {
            if (rects.size >= maxRegions) break
            if (point.x !in 0.0f..1.0f || point.y !in 0.0f..1.0f) continue
            val centerX = cropRegion.left + point.x * cropRegion.width()
            val centerY = cropRegion.top + point.y * cropRegion.height()
            val halfWidth = point.size * cropRegion.width() / 2.0f
            val halfHeight = point.size * cropRegion.height() / 2.0f
            val rect = Rect((centerX - halfWidth).toInt(), (centerY - halfHeight).toInt(), (centerX + halfWidth).toInt(), (centerY + halfHeight).toInt())
            rect.intersect(cropRegion)
            rects.add(MeteringRectangle(rect, MeteringRectangle.METERING_WEIGHT_MAX))
        }
        return rects
    }

    /** Sends an AF trigger; there is no capture session here to send it on. */
    fun triggerAf(aePrecapture: Boolean) {}

    companion object {
        val EMPTY_RECTANGLES = emptyArray<MeteringRectangle>()
    }
}

/** The camera control parts the focus request uses. */
class FocusCameraControl(val characteristics: CameraCharacteristics) {
    val zoomControl = ZoomControl(ZoomImpl(characteristics))
    val sessionCallback = CaptureSessionCallback()
    private var sessionUpdateId = 0L

    /** Takes the next session config id. */
    fun updateSessionConfigSynchronous(): Long = ++sessionUpdateId

    /** [mode] if the camera offers it, else auto focus if offered, else off. */
    fun getSupportedAfMode(mode: Int): Int {
        val modes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES) ?: return 0
        return if (mode in modes) mode else if (1 in modes) 1 else 0
    }

    fun addCaptureResultListener(listener: Any) {
        sessionCallback.resultListeners.add(listener)
    }
}

class ZoomControl(val zoomImpl: ZoomImpl)

class ZoomImpl(private val characteristics: CameraCharacteristics) {
    /** Unzoomed: the sensor's whole active array. */
    fun getCropSensorRegion(): Rect = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE) ?: Rect()
}

class CaptureSessionCallback {
    val resultListeners = LinkedHashSet<Any?>()
}

/** Waits for the focus result of session update [sessionUpdateId]. */
class FocusResultListener(val control: SessionCallback, val isAfModeSupported: Boolean, val sessionUpdateId: Long)

/** Kind 0 ends focus request [sequence] as failed on timeout; kind 1 cancels it when auto-cancel is due. */
class FocusTimeoutTask(val kind: Int, val sequence: Long, val control: SessionCallback) : Runnable {
    override fun run() {
        if (sequence != control.focusSequence) return
        val completer = control.runningFocusCompleter ?: return
        control.runningFocusCompleter = null
        if (kind == 0) {
            control.isFocusCompleted = true
            completer.set(FocusMeteringResult.create(false))
        } else {
            control.afRects = SessionCallback.EMPTY_RECTANGLES
            control.aeRects = SessionCallback.EMPTY_RECTANGLES
            control.awbRects = SessionCallback.EMPTY_RECTANGLES
            CancelHelper.cancel("Cancelled by cancelFocusAndMetering()", completer)
        }
    }
}

object CancelHelper {
    fun cancel(message: String, completer: CallbackToFutureAdapter.Completer<*>) {
        completer.setException(CameraControl.OperationCanceledException(message))
    }
}
