/*
 * Runs one of many deferred jobs, chosen by kind, on three untyped arguments that each branch
 * casts to the types it expects. An argument of the wrong type fails with ClassCastException.
 * Kinds 0, 1, 13, 14 and 16 hold real logic: binding camera use cases, showing a spotlight hint
 * over the clock, registering a capture callback, starting focus and metering, and loading emoji
 * font metadata. Kinds 2 to 12 and 15 forward their arguments to another call. Any kind not
 * matched, including negatives and values above 16, falls through to the purchase-update branch at
 * the end.
 */
package app.clock

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.MeteringRectangle
import android.os.Handler
import android.util.Rational
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.v_2
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.LifecycleOwner
import app.billing.PurchaseCallbacks
import app.callbacks.Action
import app.callbacks.ButtonCallback
import app.camera.CancelHelper
import app.camera.CaptureControl
import app.camera.FocusResultListener
import app.camera.FocusTimeoutTask
import app.camera.SessionCallback
import com.google.common.util.concurrent.ListenableFuture as ResultFuture
import app.emoji.ExecutorLoaderCallback
import v0.r_2 as FontMetadataLoader
import app.emoji.LoaderCallback
import app.emoji.MetadataLoader
import app.events.EventCallback
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer as FutureCompleter
import app.helpers.AndroidUtils
import app.model.loader.DataFetcher
import app.session.SessionCallbackWrapper
import app.shapes.RoundedRectShape
import app.spotlight.HighlightTarget
import app.clock.SpotlightPreDrawListener as HintHolder
import app.spotlight.SpotlightAnimatorListener
import app.spotlight.SpotlightBuilder
import app.spotlight.SpotlightController
import app.spotlight.SpotlightOverlayView
import app.spotlight.TargetBuilder
import app.targets.TargetListener
import app.tasks.TaskContinuation
import java.util.concurrent.Callable as TaskSupplier
import app.ui.ShadowStyle
import app.ui.action.DispatchClickListener
import com.android.billingclient.api.Purchase
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.B6
import com.inmobi.media.Ca
import com.inmobi.media.Cd
import com.inmobi.media.Mc
import com.inmobi.media.Nd
import com.inmobi.media.Pc
import com.inmobi.media.Q0
import com.inmobi.media.Q5_2
import com.inmobi.media.Ya
import com.inmobi.media.d8
import com.inmobi.media.i2_2
import com.inmobi.media.ic
import com.inmobi.media.j8
import com.inmobi.media.mc
import com.inmobi.media.o2_2
import com.inmobi.media.x2_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import java.util.Arrays
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/** Runs one of several deferred actions, chosen by [kind], on up to three arguments. */
class TaskDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : Runnable {
    override fun run() {
        if (kind == 0) {
            // first is the ClockFragment, second the future for the camera provider and third the
            // activity.
            val future = second as ResultFuture<*>
            val activity = third as Activity
            val clockFragment = first as ClockFragment
            val cameraProvider: ProcessCameraProvider
            try {
                // get blocks until the provider future completes; failure or interruption ends the
                // job quietly and leaves cameraReady unchanged.
                cameraProvider = future.get() as ProcessCameraProvider
            } catch (e: ExecutionException) {
                return
            } catch (e: InterruptedException) {
                return
            }
            val preferredLensFacing = try {
                // A builder failure becomes null here, and that null stops the job below, after
                // the old use cases have been unbound.
                CameraSelector.Builder().requireLensFacing(0).build()
            } catch (e: Exception) {
                null
            }
            val preview = Preview.Builder().build()
            // previewView must be non-null at this point, or the !! throws.
            preview.setSurfaceProvider(clockFragment.previewView!!.surfaceProvider)
            if (!AndroidUtils.isActivityAlive(activity)) {
                return
            }
            // A fresh ImageCapture replaces the fragment's previous one on every run, and
            // unbindAll removes earlier use cases before the new bind.
            clockFragment.imageCapture = ImageCapture.Builder().build()
            cameraProvider.unbindAll()
            // bindToLifecycle needs a LifecycleOwner. If the activity is not one, or no selector
            // was built, the camera stays unbound and cameraReady keeps its old value.
            if (activity !is LifecycleOwner || preferredLensFacing == null) {
                return
            }
            try {
                cameraProvider.bindToLifecycle(
                    activity,
                    preferredLensFacing,
                    preview,
                    clockFragment.imageCapture
                )
                // cameraReady records whether the preview and image capture were actually bound to
                // the activity's lifecycle.
                clockFragment.cameraReady = true
            } catch (e: Exception) {
                clockFragment.cameraReady = false
            }
        } else if (kind == 1) {
            // first is the SpotlightPreDrawListener, second is a scratch array that receives the
            // clock's screen position, and third is the hint view placed over the spotlight.
            val holder = first as HintHolder
            val clockFragment = holder.clock
            val digitalClock = clockFragment.digitalClock!!
            val location = second as IntArray
            // location receives the on-screen x and y of the clock's top-left corner.
            digitalClock.getLocationOnScreen(location)
            val left = location[0].toFloat()
            val centerX = digitalClock.width / 2.0f + left
            val top = location[1].toFloat()
            // Example: a 300 x 120 clock at (100, 400) gives a centre of (250, 455), because y is
            // shifted up by 5, and a corner radius of 120 / 5 = 24.
            val centerY = digitalClock.height / 2.0f + top - 5.0f
            val circleRadius =
                Math.min(digitalClock.width, digitalClock.height) / 5.0f
            val targetBuilder = TargetBuilder()
            targetBuilder.anchor = TargetBuilder.DEFAULT_ANCHOR
            targetBuilder.shape = TargetBuilder.DEFAULT_SHAPE
            val defaultAnchor = TargetBuilder.DEFAULT_ANCHOR
            val shapeDuration = RoundedRectShape.DEFAULT_DURATION
            val shapeHeight = digitalClock.height + 10.0f
            val shapeWidth = digitalClock.width + 5.0f
            // The highlight is slightly larger than the clock: the same 300 x 120 clock gets a
            // shape 130 high and 305 wide. Both the anchor and the shape defaults are overwritten
            // just below.
            targetBuilder.shape = RoundedRectShape(shapeHeight, shapeWidth, circleRadius)
            targetBuilder.anchor = PointF(
                centerX,
                centerY
            )
            val hintView = third as View
            targetBuilder.overlay = hintView
            val shadowDuration = ShadowStyle.DEFAULT_DURATION
            val shadowWidth = digitalClock.width * 1.2f
            // The shadow is 1.2 times the clock's width and 1.5 times its height, so 360 x 180 for
            // the example clock, in a grey with alpha 30 out of 255.
            val shadowHeight = digitalClock.height * 1.5f
            val shadowColor = Color.argb(30, 68, 68, 68)
            val config = ShadowStyle(
                shadowColor,
                shadowWidth,
                shadowHeight
            )
            val targetListener = TargetListener()
            val anchor = targetBuilder.anchor
            val shape = targetBuilder.shape
            val overlay = targetBuilder.overlay
            val target = HighlightTarget(
                anchor,
                shape,
                config,
                overlay,
                targetListener
            )
            val activity = clockFragment.activity
            // With no activity there is no window to draw into, so no spotlight is shown and the
            // hint view gets no click listener.
            if (activity != null) {
                val spotlightDuration = SpotlightBuilder.DEFAULT_DURATION
                val builder = SpotlightBuilder(activity)
                builder.duration = 500L
                builder.interpolator = DecelerateInterpolator(2.0f)
                builder.backgroundColor = Color.parseColor("#E6000000")
                // The spotlight holds a single target, which is the highlight built above.
                builder.targets = Arrays.copyOf(arrayOf(target), 1)
                builder.listener = EventCallback(16)
                val backgroundColor = builder.backgroundColor
                val overlayView = SpotlightOverlayView(activity, backgroundColor)
                val targets = builder.targets
                    ?: throw IllegalArgumentException("targets should not be null. ")
                val window = activity.window
                val groupContainer = window.decorView as ViewGroup
                val duration = builder.duration
                val interpolator = builder.interpolator
                val spotlightListener = builder.listener
                // The controller attaches to the window's decor view, so the overlay covers the
                // whole activity, status areas included.
                val spotlight = SpotlightController(
                    overlayView,
                    targets,
                    duration,
                    interpolator,
                    groupContainer,
                    spotlightListener
                )
                val listener = SpotlightAnimatorListener(spotlight, 2)
                // The overlay fades in from alpha 0 to 1 over the builder's 500 ms with a
                // decelerating curve, and the listener is told when the animation starts and ends.
                val anim = ObjectAnimator.ofFloat(overlayView, "alpha", 0.0f, 1.0f)
                anim.duration = duration
                anim.interpolator = interpolator
                anim.addListener(listener)
                anim.start()
                // Tapping the hint dispatches kind 10 with the holder, the hint view and this
                // controller, so the spotlight can be closed from the hint.
                hintView.setOnClickListener(DispatchClickListener(10, holder, hintView, spotlight))
            }
        } else {
            if (kind == 2) {
                // first produces the Task to chain, second is the executor for the continuation,
                // and third is the source completed by TaskContinuation.
                val callable = first as TaskSupplier<*>
                val scope = second as ExecutorService
                val tcs = third as TaskCompletionSource<Any?>
                try {
                    (callable.call() as Task<Any?>).continueWith(scope, TaskContinuation(2, tcs))
                } catch (e: Exception) {
                    // Exceptions thrown by call, or by the cast of its result, complete tcs with
                    // that exception instead of escaping run.
                    tcs.setException(e)
                }
                return
            }
            if (kind == 3) {
                // Kinds 3 to 12 only cast the three arguments and pass them in order to the named
                // static method; they add no logic of their own.
                Ca.a(
                    first as Ca,
                    second as B6,
                    third as JSONObject
                )
                return
            }
            if (kind == 4) {
                Cd.a(
                    first as AdConfig.WebAssetCacheConfig,
                    second as Cd,
                    third as Context
                )
                return
            }
            if (kind == 5) {
                Mc.a(
                    first as Q0,
                    second as Mc,
                    third as InMobiAdRequestStatus
                )
                return
            }
            if (kind == 6) {
                Pc.b(
                    first as InMobiUnifiedIdInterface,
                    second as JSONObject,
                    third as Error
                )
                return
            }
            if (kind == 7) {
                Q0.a(
                    first as Q0,
                    second as Action,
                    third as ButtonCallback
                )
                return
            }
            if (kind == 8) {
                Q5_2.a(
                    first as Q5_2,
                    second as Ya,
                    third as Context
                )
                return
            }
            if (kind == 9) {
                d8.a(
                    first as d8,
                    second as j8,
                    third as ViewGroup
                )
                return
            }
            if (kind == 10) {
                ic.c(
                    first as String,
                    second as Map<String, Any?>,
                    third as mc
                )
                return
            }
            if (kind == 11) {
                o2_2.a(
                    first as i2_2,
                    second as o2_2,
                    third as Handler
                )
                return
            }
            if (kind == 12) {
                x2_2.a(
                    first as x2_2,
                    second as ViewGroup,
                    third as Nd
                )
                return
            }
            if (kind == 13) {
                // The callback is added to the list and mapped to its executor in the same run, so
                // each callback added here has an executor entry.
                val captureCallbacks = (first as CaptureControl).captureCallbacks
                val callbacks = captureCallbacks.callbacks
                val cameraCaptureCallback = third as CameraCaptureCallback
                callbacks.add(cameraCaptureCallback)
                captureCallbacks.executors.put(cameraCaptureCallback, second as Executor)
                return
            }
            if (kind == 14) {
                // first is the focus-control state, second the completer returned to the caller,
                // and third the requested focus and metering action.
                val focusControl = first as SessionCallback
                val completer = second as FutureCompleter<Any?>
                val action = third as FocusMeteringAction
                if (!focusControl.isActive) {
                    // With the camera inactive, the caller's completer is cancelled and no camera
                    // state is touched.
                    CancelHelper.cancel("Camera is not active.", completer)
                } else {
                    val cropRegion = focusControl.cameraControl.zoomControl.zoomImpl.getCropSensorRegion()
                    val aspectRatio: Rational
                    // The preview's aspect ratio is preferred. Without one, the crop region's
                    // ratio is used, so a 4000 x 3000 region gives 4/3.
                    if (focusControl.previewAspectRatio != null) {
                        aspectRatio = focusControl.previewAspectRatio
                    } else {
                        val region = focusControl.cameraControl.zoomControl.zoomImpl.getCropSensorRegion()
                        val width = region.width()
                        val height = region.height()
                        aspectRatio = Rational(width, height)
                    }
                    val maxAfRegions = focusControl.cameraControl.characteristics
                        .get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) as Int?
                    val afRects = focusControl.getMeteringRectangles(
                        action.meteringPointsAf, maxAfRegions ?: 0, aspectRatio, cropRegion, 1
                    )
                    val maxAeRegions = focusControl.cameraControl.characteristics
                        .get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) as Int?
                    val aeRects = focusControl.getMeteringRectangles(
                        action.meteringPointsAe, maxAeRegions ?: 0, aspectRatio, cropRegion, 2
                    )
                    val maxAwbRegions = focusControl.cameraControl.characteristics
                        .get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB) as Int?
                    val awbRects = focusControl.getMeteringRectangles(
                        action.meteringPointsAwb, maxAwbRegions ?: 0, aspectRatio, cropRegion, 4
                    )
                    // The request fails only when every one of the three kinds yields no
                    // rectangle. A single supported kind is enough to go on.
                    if (afRects.isEmpty() && aeRects.isEmpty() && awbRects.isEmpty()) {
                        completer.setException(IllegalArgumentException("None of the specified AF/AE/AWB MeteringPoints is supported on this camera."))
                    } else {
                        // The previous request's result listener, its pending focus and cancel
                        // completers and its auto-cancel task are all removed or cancelled before
                        // this request takes over.
                        val focusListener = focusControl.focusListener
                        focusControl.cameraControl.sessionCallback.resultListeners.remove(focusListener)
                        val runningFocus = focusControl.runningFocusCompleter
                        if (runningFocus != null) {
                            CancelHelper.cancel("Cancelled by another startFocusAndMetering()", runningFocus)
                            focusControl.runningFocusCompleter = null
                        }
                        val cancelListener = focusControl.cancelListener
                        focusControl.cameraControl.sessionCallback.resultListeners.remove(cancelListener)
                        val runningCancel = focusControl.runningCancelCompleter
                        if (runningCancel != null) {
                            CancelHelper.cancel("Cancelled by another startFocusAndMetering()", runningCancel)
                            focusControl.runningCancelCompleter = null
                        }
                        val autoCancel = focusControl.autoCancelHandle
                        if (autoCancel != null) {
                            autoCancel.cancel(true)
                            focusControl.autoCancelHandle = null
                        }
                        // From here on this completer is the running focus request, and a later
                        // call cancels it with the message above.
                        focusControl.runningFocusCompleter = completer
                        val emptyRects = SessionCallback.EMPTY_RECTANGLES
                        val afArray = (afRects as java.util.Collection<MeteringRectangle>).toArray(emptyRects)
                        val aeArray = (aeRects as java.util.Collection<MeteringRectangle>).toArray(emptyRects)
                        // toArray turns the three lists into arrays of MeteringRectangle, which
                        // are stored on focusControl for the session config.
                        val awbArray = (awbRects as java.util.Collection<MeteringRectangle>).toArray(emptyRects)
                        val oldListener = focusControl.focusListener
                        val cameraControl = focusControl.cameraControl
                        cameraControl.sessionCallback.resultListeners.remove(oldListener)
                        val pendingAutoCancel = focusControl.autoCancelHandle
                        if (pendingAutoCancel != null) {
                            pendingAutoCancel.cancel(true)
                            focusControl.autoCancelHandle = null
                        }
                        // Any timeout left from the previous request is cancelled, so that only
                        // the new one scheduled below can fire.
                        val pendingTimeout = focusControl.timeoutHandle
                        if (pendingTimeout != null) {
                            pendingTimeout.cancel(true)
                            focusControl.timeoutHandle = null
                        }
                        focusControl.afRects = afArray
                        focusControl.aeRects = aeArray
                        focusControl.awbRects = awbArray
                        val sessionUpdateId: Long
                        // When there are AF rectangles, focus starts as not completed and AF is
                        // triggered after the session config update. Without them, focus counts as
                        // completed at once, with isFocusSuccessful false.
                        if (afArray.size > 0) {
                            focusControl.isInAfAutoMode = true
                            focusControl.isFocusCompleted = false
                            focusControl.isFocusSuccessful = false
                            sessionUpdateId = cameraControl.updateSessionConfigSynchronous()
                            focusControl.triggerAf(true)
                        } else {
                            focusControl.isInAfAutoMode = false
                            focusControl.isFocusCompleted = true
                            focusControl.isFocusSuccessful = false
                            sessionUpdateId = cameraControl.updateSessionConfigSynchronous()
                        }
                        focusControl.focusTimeoutCounter = 0
                        // The listener receives whether getSupportedAfMode returns its input
                        // unchanged, along with the id of the session update just made.
                        val isAfModeSupported = cameraControl.getSupportedAfMode(1) == 1
                        val newListener = FocusResultListener(focusControl, isAfModeSupported, sessionUpdateId)
                        focusControl.focusListener = newListener
                        cameraControl.addCaptureResultListener(newListener)
                        // Each run increments focusSequence and gives the new value to both
                        // timeout tasks, so a run numbered 7 schedules tasks carrying 8 and a
                        // later run uses 9.
                        val sequence = focusControl.focusSequence + 1L
                        focusControl.focusSequence = sequence
                        val timeoutTask = FocusTimeoutTask(0, sequence, focusControl)
                        val unit = TimeUnit.MILLISECONDS
                        val scheduler = focusControl.scheduler
                        // A timeout task is scheduled 5000 ms after every request, whatever the
                        // action asks for.
                        focusControl.timeoutHandle = scheduler.schedule(timeoutTask, 5000L, unit)
                        if (action.isAutoCancelEnabled) {
                            // The auto-cancel task is scheduled only when the action enables it,
                            // after the action's own duration in milliseconds.
                            focusControl.autoCancelHandle = scheduler.schedule(
                                FocusTimeoutTask(1, sequence, focusControl),
                                action.autoCancelDurationInMillis,
                                unit
                            )
                        }
                    }
                }
                return
            }
            if (kind == 15) {
                (first as SessionCallbackWrapper).callback.onSurfacePrepared(
                    second as CameraCaptureSession,
                    third as Surface
                )
                return
            }
            if (kind == 16) {
                val dataFetcher = first as DataFetcher
                val loaderCallback = second as LoaderCallback
                val executor = third as ThreadPoolExecutor
                try {
                    // A missing font configuration throws here, so it reaches the same failure
                    // path as any error raised by the loader.
                    val fontConfig = AndroidUtils.createFontConfig(dataFetcher.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val metadataLoader = fontConfig.b as FontMetadataLoader
                    // The executor is set under the loader's lock before load starts, so the
                    // loader already has it when loading begins.
                    synchronized(metadataLoader.lock) {
                        metadataLoader.executor = executor
                    }
                    (fontConfig.b as MetadataLoader).load(ExecutorLoaderCallback(loaderCallback, executor))
                } catch (e: Throwable) {
                    // On any failure the callback is told and the executor is shut down, so a
                    // failed load does not keep its threads alive.
                    loaderCallback.onFailed(e)
                    executor.shutdown()
                }
                return
            }
            // Fallback for every unmatched kind: the wrapper's i field is cast to
            // PurchaseCallbacks, which then receives the String and the Purchase.
            val wrapper = first as v_2
            val callbacks = wrapper.i as PurchaseCallbacks
            callbacks.onPurchaseUpdated(
                second as String,
                third as Purchase
            )
            return
        }
    }

}
