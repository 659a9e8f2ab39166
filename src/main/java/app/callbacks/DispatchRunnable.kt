/*
 * Carries a deferred call that needs two arguments. The constructor keeps kind, target, first and
 * second, and run() casts the three values to the types the chosen branch needs before invoking
 * one action with them. The secondary constructor fixes kind to 1, so a ResultCallback built that
 * way always receives an ErrorWrapper made from the message and error; its type argument is not
 * stored. Nothing is shared between runs, and a value of the wrong type fails with
 * ClassCastException only when run() executes. Any kind outside 0 to 28 reaches the final
 * VungleWebClient branch.
 */
package app.callbacks

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.webkit.WebView
import androidx.camera.core.ImageProcessor
import androidx.camera.core.Logger
import androidx.camera.core.impl.Observable
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.utils.Threads
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.InternalImageProcessor
import androidx.camera.core.processing.SurfaceEdge
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.media3.common.Format
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import com.applovin.sdk.AppLovinPostbackListener
import com.callanix.lock.app.hider.launcher_2.views.HomeScreenGrid
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.perf.v1.TraceMetric
import com.vungle.ads.AnalyticsClient
import com.vungle.ads.internal.downloader.AssetDownloadListener
import com.vungle.ads.internal.downloader.AssetDownloader
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`
import com.vungle.ads.internal.load.DefaultAdLoader
import com.vungle.ads.internal.load.`DefaultAdLoader$fetchAdMetadata$1`
import com.vungle.ads.internal.model.Placement
import com.vungle.ads.internal.network.Response
import com.vungle.ads.internal.protos.Sdk
import com.vungle.ads.internal.ui.VungleWebClient
import com.vungle.ads.internal.util.LogEntry
import app.dispatch.EncoderCodec
import app.dispatch.ErrorWrapper
import app.dispatch.ObserverRegistry
import app.dispatch.EncoderProcessorHolder as ProcessorHolder
import app.dispatch.ReleaseTask
import app.dispatch.ResultCallback
import app.dispatch.SurfaceInput
import app.dispatch.SyncTask
import app.animation.AnimatorListener
import entities.GridItem
import app.launcher.grid.GridAnimationListener
import app.launcher.grid.GridAnimationUpdater
import app.launcher.grid.GridAnimator
import app.launcher.grid.GridItemView
import app.perf.PerfMetricPublisher
import app.futures.SurfaceCallback
import app.futures.SurfaceHandler
import app.futures.SurfaceRequest2
import app.futures.SurfaceLambdas
import camera.ProcessingLambdas
import playback.EventDispatcherLambdas
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import app.perf.model.PerfCallback
import config.ConfigResult
import app.runtime.KotlinTypeContext
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicBoolean

/** Runs one of several deferred callbacks on [target] with two arguments, selected by [kind]. */
@Suppress("UNCHECKED_CAST")
class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val first: Any?,
    val second: Any?,
) : Runnable {

    constructor(callback: ResultCallback, type: Int, message: String, error: Throwable) : this(
        kind = 1,
        target = callback,
        first = message,
        second = error,
    )
    override fun run() {
        when (kind) {
            0 -> {
                // The message is passed along with the result of the main-thread test. Then the
                // shared AtomicBoolean is set true before second is removed as a capture callback
                // from the SessionConfig.Builder in first.
                com.bumptech.glide.d_2.l("Surface update cancellation should only occur on main thread.", Threads.isMainThread())
                (target as AtomicBoolean).set(true)
                (first as SessionConfig.Builder).removeCameraCaptureCallback(second as StreamUpdateCallback)
            }

            1 -> (target as ResultCallback).onError(ErrorWrapper(first as String, second as Throwable))
            2 -> {
                val self = target as EncoderCodec
                // Unless state is 8, the codec is quiesced first. A surface-input codec not marked
                // skipFlush is flushed, and isFlushed records it; any other codec is stopped. A
                // non-empty list in first only adds a debug log line.
                if (self.state != 8) {
                    if (!(first as ArrayList<*>).isEmpty()) Logger.d(self.tag, "encoded data and input buffers are returned")
                    val isSurfaceInput = self.input is SurfaceInput
                    if (isSurfaceInput && !self.skipFlush)
                    {
                        self.mediaCodec.flush()
                        self.isFlushed = true
                    }
                    else self.mediaCodec.stop()
                }
                (second as Runnable).run()
                // second runs after the codec step and before state is read, so any change it
                // makes to state decides the branch below. For example, a surface-input codec in
                // state 6 without skipFlush is flushed above, so resetCodec is skipped here. Its
                // state becomes 1, a ReleaseTask stamped with the current time is queued on its
                // executor, and resumeAfterStop runs. A codec in state 7 only calls finishRelease.
                val currentState = self.state
                when(currentState) {
                    7 -> self.finishRelease()
                    else ->{
                        if (!self.isFlushed) self.resetCodec()
                        self.updateState(1)
                        if (currentState == 5 || currentState == 6) {
                            val time = KotlinTypeContext.currentTime()
                            self.executor.execute(ReleaseTask(self, time, 1))
                            if (currentState == 6) self.resumeAfterStop()
                        }
                    }
                }
            }

            3 -> (target as ObserverRegistry).apply {
                // The observer is stored with its executor, and then a DelayedTask carrying that
                // observer and the current latestState is run on the same executor rather than on
                // the calling thread.
                observers.put(first as Observable.Observer<Any>, second as Executor)
                (second as Executor).execute(
                    DelayedTask(
                        13,
                        first as Observable.Observer<Any>,
                        latestState
                    )
                )
            }

            4 -> (target as ProcessorHolder).apply {
                // Nothing is posted once the encoder's state is 8. A RejectedExecutionException
                // from the supplied executor is logged with the encoder's tag and not rethrown, so
                // in that case the SyncTask for the callback never runs.
                if (encoder.state != 8) {
                    try {
                        (first as Executor).execute(SyncTask(second as ResultCallback, 2))
                    } catch (e: RejectedExecutionException) {
                        Logger.e(
                            encoder.tag,
                            "Unable to post to the supplied executor.",
                            e
                        )
                    }
                }
            }

            5 -> (target as HomeScreenGrid).apply {
                // The item is mapped to its cell's place in pixels. The view is shown only once it
                // is positioned, so it never appears at a stale place.
                val point = getItemRect(first as GridItem)
                (second as GridItemView).apply {
                    // Only the rect's left and top are used, so the view keeps its own size and is
                    // only moved.
                    x = point.left.toFloat()
                    y = point.top.toFloat()
                    visibility = View.VISIBLE
                }
            }

            6 -> (target as GridAnimator).let {
                with(first as HomeScreenGrid) {
                    (second as GridAnimationListener).let { listener ->
                        if (!it.animationStarted) {
                            it.animationStarted = true
                            ValueAnimator.ofFloat(it.currentValue, 0.2f).run {
                                interpolator = DecelerateInterpolator()
                                // The update listener gets the animator and the grid, and the end
                                // listener wraps the caller's listener. Both are added before
                                // start() so no frame or end event is missed.
                                addUpdateListener(
                                    GridAnimationUpdater(
                                        it,
                                        this@with,
                                        1
                                    )
                                )
                                addListener(AnimatorListener(2, it, listener))
                                // The duration scales with the distance left, at 200 ms per unit
                                // above 0.2. From 1.0 it is (1.0 − 0.2) × 200 = 160 ms. From 0.2
                                // or below, max() clamps it to 0, and toLong() truncates any
                                // fraction.
                                duration = (Math.max(
                                    0f,
                                    it.currentValue - 0.2f
                                ) * 200L).toLong()
                                start()
                            }
                        }
                    }
                }
            }

            7 -> SessionManager.b(target as SessionManager, first as Context, second as PerfSession)

            8 -> (target as PerfMetricPublisher).apply{
                // Kinds 8, 9 and 10 differ only in which setter fills the new PerfMetric builder:
                // gauge, trace or network request. Each one publishes the builder with the
                // PerfCallback taken from second.
                val builder = PerfMetric.newBuilder()
                builder.setGaugeMetric(first as GaugeMetric)
                publish(
                    builder,
                    second as PerfCallback
                )
            }

            9 -> (target as PerfMetricPublisher).apply{
                val builder = PerfMetric.newBuilder()
                builder.setTraceMetric(first as TraceMetric)
                publish(
                    builder,
                    second as PerfCallback
                )
            }

            10 -> (target as PerfMetricPublisher).apply{
                val builder = PerfMetric.newBuilder()
                builder.setNetworkRequestMetric(first as NetworkRequestMetric)
                publish(
                    builder,
                    second as PerfCallback
                )
            }

            11 -> (target as BiConsumer<String, ConfigResult>).accept(first as String, second as ConfigResult)
            12 -> ProcessingLambdas.l(target as DefaultSurfaceProcessor, first as Runnable, second as Runnable)
            13 -> ProcessingLambdas.b(target as InternalImageProcessor, first as ImageProcessor.Request, second as Completer<*>)
            14 -> ProcessingLambdas.a(target as SurfaceProcessorNode, first as SurfaceEdge, second as MutableMap.MutableEntry<Any?, Any?>)
            15 -> SurfaceLambdas.c(target as SurfaceRequest2, first as SurfaceCallback, second as SurfaceHandler)
            // second is passed without a cast, so this branch accepts any value there, null
            // included.
            16 -> SurfaceLambdas.a(target as SurfaceCallback, first as Runnable, second)
            17 -> EventDispatcherLambdas.h(target as AudioRendererEventListener.EventDispatcher, first as Format, second as DecoderReuseEvaluation)
            18 -> {
                val dispatcher = target as DrmSessionEventListener.EventDispatcher
                (first as DrmSessionEventListener).onDrmSessionManagerError(dispatcher.windowIndex, dispatcher.mediaPeriodId, second as Exception)
            }
            19 -> EventDispatcherLambdas.e(target as MediaSourceEventListener.EventDispatcher, first as MediaSourceEventListener, second as MediaLoadData)
            20 -> com.applovin.impl.adview.a_2.n(target as com.applovin.impl.adview.a_2, first as String, second as String)
            21 -> com.applovin.impl.sdk.network.b_2.f(
                target as com.applovin.impl.sdk.network.b_2,
                first as com.applovin.impl.sdk.network.d_2,
                second as AppLovinPostbackListener
            )
            22 -> (target as com.google.firebase.messaging.g_2).apply {
                // The finally block completes the TaskCompletionSource with null even when the
                // intent call throws, so the waiting Task always finishes. Any exception still
                // propagates out of run().
                try {
                    b(first as Intent)
                } finally {
                    (second as TaskCompletionSource<Void?>).setResult(null)
                }
            }

            23 -> com.thinkup.core.common.o0m.o.o_2.b(
                target as com.thinkup.core.common.o0m.o.o_2,
                first as SharedPreferences.OnSharedPreferenceChangeListener,
                second as String
            )
            // Here the target is an SDKError reason rather than an object being acted on, and it
            // is passed as the first argument of the call.
            24 -> AnalyticsClient.c(target as Sdk.SDKError.Reason, first as String, second as LogEntry)
            25 -> AssetDownloader.a(target as DownloadRequest, first as AssetDownloader, second as AssetDownloadListener)
            26 -> `BaseAdLoader$assetDownloadListener$1`.b(target as BaseAdLoader, first as DownloadRequest, second as AssetDownloadListener.DownloadError)
            27 -> `DefaultAdLoader$fetchAdMetadata$1`.b(target as DefaultAdLoader, first as Placement, second as Response<*>)
            // Kind 28 and every unmatched kind both call into VungleWebClient with the same target
            // type. They differ in the arguments: a WebView with a String here, and a Handler with
            // a WebView in the fallback.
            28 -> VungleWebClient.d(target as VungleWebClient, first as WebView, second as String)
            else -> VungleWebClient.c(target as VungleWebClient, first as Handler, second as WebView)
        }
    }
}
