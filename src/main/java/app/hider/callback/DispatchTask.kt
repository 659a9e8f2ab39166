/*
 * Bundles a target, an int value and an extra argument into one Runnable whose run picks a single
 * action by kind. Each branch casts target and arg to the types that action needs, so a kind
 * paired with the wrong payload fails with ClassCastException only when run. Kinds 0 to 12 pass
 * value on to a specific receiver, such as a progress view, an activity result registry or a
 * camera callback, and every other kind shows a toast.
 */
package app.hider.callback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.camera.core.CameraControl
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import com.callanix.lock.app.hider.databinding.DialogProgressBinding as AnimBinding
import t.t0_2 as ExposureAdjuster
import t.t0_2.ResultListener as ExposureResultListener
import app.camera.compat.CaptureCallbackHolder
import app.camera.compat.DeviceCallbackHolder
import app.dispatch.ResultRelay
import app.helpers.AndroidUtils
import app.hider.adapter.NotificationAdapter
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.callanix.lock.app.hider.ui.activity.HideNotificationActivity
import com.inmobi.media.Ya
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.jvm.internal.Ref

/** Runnable whose action is picked by [kind]. */
class DispatchTask(
    val target: Any?,
    val value: Int,
    val arg: Any?,
    val kind: Int,
) : Runnable {

    /**
     * Takes arg before value and forwards both to the primary constructor in its order, so either
     * argument order builds the same task.
     */
    constructor(target: Any?, arg: Any?, value: Int, kind: Int) : this(target, value, arg, kind)

    override fun run() {
        when (kind) {
            0 -> HideNotificationActivity.toggleApp(
                target as HideNotificationActivity,
                value,
                arg as NotificationAdapter,
            )
            1 -> {
                val binding = target as AnimBinding
                val max = arg as Ref.IntRef
                // Shows progress as value over the shared maximum, e.g. value 3 with max.element
                // 10 reads 3/10 and sets the bar to 3.
                binding.progressText.text = "$value/${max.element}"
                binding.progressBar.progress = value
            }
            2 -> (target as ResultRelay).receiver.deliver(value, arg as Serializable?)
            3 -> listenerset.QueuedEvent.a(target as CopyOnWriteArraySet<*>?, value, arg as ListenerSet.Event<*>?)
            4 -> {
                // Reads the window index and media period from the dispatcher and passes value as
                // the listener's third argument.
                val dispatcher = target as DrmSessionEventListener.EventDispatcher
                (arg as DrmSessionEventListener).onDrmSessionAcquired(dispatcher.windowIndex, dispatcher.mediaPeriodId, value)
            }
            5 -> MaxAdPlacer.b(target as MaxAdPlacer?, value, arg as Collection<*>?)
            6 -> {
                // Deliver the result to its callback, or keep it pending when none is registered
                val registry = target as ActivityResultRegistry
                registry.dispatchResult(value, (arg as ActivityResultContract.SynchronousResult<*>).value)
            }
            7 -> {
                val registry = target as ActivityResultRegistry
                val e = arg as IntentSender.SendIntentException
                // Wraps the send failure in an intent with the intent-sender action and the
                // exception as an extra, then delivers it under request code value with result
                // code 0, the value of Activity.RESULT_CANCELED.
                val intent = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", e)
                registry.dispatchResult(value, 0, intent)
            }
            8 -> com.inmobi.media.K1_2.a(target as com.inmobi.media.K1_2?, arg as Ya?, value)
            9 -> (target as q.s_2).onGreatestScrollPercentageIncreased(value, arg as Bundle?)
            10 -> {
                val controller = target as ExposureAdjuster
                // When the controller is inactive, the listener state's index is reset under its
                // lock and the completer, if any, fails with OperationCanceledException, so no new
                // capture listener is installed.
                val active = controller.active
                val completer = arg as CallbackToFutureAdapter.Completer<Any?>?
                if (!active) {
                    val state = controller.listener
                    synchronized(state.lock) {
                        state.index = 0
                    }
                    completer?.setException(CameraControl.OperationCanceledException("Camera is not active."))
                } else {
                    // Pending work is cancelled first; the next two calls each receive a message
                    // and whether completer or captureListener is null at that point.
                    controller.cancelPending()
                    com.bumptech.glide.d_2.l("mRunningCompleter should be null when starting set a new exposure compensation value", controller.completer == null)
                    com.bumptech.glide.d_2.l("mRunningCaptureResultListener should be null when starting set a new exposure compensation value", controller.captureListener == null)
                    // The new listener carries value and the completer and is stored on the
                    // controller with it; refreshSession is called only after the listener is
                    // added to the session.
                    val listener = ExposureResultListener(value, completer)
                    controller.captureListener = listener
                    controller.completer = completer
                    val session = controller.session
                    session.addCaptureResultListener(listener)
                    session.refreshSession()
                }
            }
            // value is passed as the aborted sequence's id, and in the next branch as the device
            // error code.
            11 -> (target as CaptureCallbackHolder).callback.onCaptureSequenceAborted(arg as CameraCaptureSession, value)
            12 -> (target as DeviceCallbackHolder).callback.onError(arg as CameraDevice, value)
            else -> {
                // Any other kind shows arg as a toast with value as its duration; an Activity gets
                // it only when AndroidUtils.isAlive returns true, any other context always gets
                // it.
                val context = target as Context
                val message = arg as String?
                if (context is Activity) {
                    if (AndroidUtils.isAlive(context)) {
                        Toast.makeText(context, message, value).show()
                    }
                } else {
                    Toast.makeText(context, message, value).show()
                }
            }
        }
    }
}
