/*
 * Runs one deferred callback that delivers an integer to a target object, with kind choosing both
 * the type the target must have and what happens to the value. Most kinds forward the value to a
 * static or instance method on the target. Kind 0 updates a video recorder's source state, and
 * kind 1 queues an input buffer index for an encoder. A target of the wrong type for its kind
 * fails with a ClassCastException when the callback runs.
 */
package app.callbacks

import android.view.View
import androidx.camera.core.Logger
import app.dispatch.ProcessorHolder
import app.signal.SignalReceiver
import app.states.SourceResolver
import app.states.StateNames
import recorder.VideoRecorder as MediaSource2
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity
import com.callanix.lock.app.hider.launcher_2.views.HomeScreenGrid
import com.google.android.material.sidesheet.SideSheetBehavior
import com.inmobi.media.E1_2
import com.inmobi.media.P1_2
import com.inmobi.media.Q5_2
import com.inmobi.media.X5_2

/**
 * Hands [value] to [target]; which callback runs is chosen by [kind].
 */
class TaggedRunnable(
    @JvmField val target: Any?,
    @JvmField val value: Int,
    @JvmField val kind: Int
) : Runnable {

    /**
     * A shorthand that fixes kind 7 and takes the value first.
     */
    constructor(value: Int, target: E1_2) : this(target, value, 7)

    override fun run() {
        when (kind) {
            7 -> com.inmobi.media.A_2.b(value, target as E1_2)
            8 -> P1_2.x(target as P1_2, value)
            9 -> Q5_2.a(target as Q5_2, value)
            10 -> X5_2.a(target as X5_2, value)
            5 -> {
                val behavior = target as SideSheetBehavior<*>
                // If behavior.p yields no view, nothing is done.
                val view = behavior.p.get() as View?
                if (view != null) {
                    behavior.z(view, false, value)
                }
            }

            3 -> com.applovin.impl.sdk.h_2.b(target as com.applovin.impl.sdk.h_2.a_2, value)
            0 -> {
                val videoSource = target as MediaSource2
                // The new state is stored first, and follow-up work happens only when the state
                // really changed.
                val previousState = videoSource.videoSourceState
                videoSource.videoSourceState = value
                if (previousState != value) {
                    Logger.d(
                        "Recorder",
                        "Video source has transitioned to state: " + StateNames.videoSourceStateName(value)
                    )
                    // Value 3 starts the pending recording unless one is already active. Value 2
                    // resets the encoder only when a pending reset future existed and this call
                    // cancelled it before it ran, so the reset happens once.
                    if (value == 3) {
                        if (videoSource.activeRecording == null) {
                            videoSource.startPendingRecording()
                        }
                    } else if (value == 2) {
                        val scheduledFuture = videoSource.pendingResetFuture
                        if (scheduledFuture != null && scheduledFuture.cancel(false)) {
                            val encoder = videoSource.videoEncoder
                            if (encoder != null) {
                                MediaSource2.resetEncoder(encoder)
                            }
                        }
                    }
                } else {
                    Logger.d(
                        "Recorder",
                        "Video source transitions to the same state: " + StateNames.videoSourceStateName(value)
                    )
                }
            }
            2 -> {
                com.applovin.impl.adview.a_2.r(target as com.applovin.impl.adview.a_2, value)
            }
            6 -> (target as SignalReceiver).receive(value)
            4 -> MaxAdPlacer.a(target as MaxAdPlacer, value)
            1 -> {
                val codecSource = target as ProcessorHolder
                // Frames that arrive after the codec reset are logged and dropped.
                if (codecSource.codecReset) {
                    Logger.w(codecSource.encoder.tag, "Receives input frame after codec is reset.")
                } else {
                    // State ordinals 1 to 6 queue the index and trigger processing, while 0, 7 and
                    // 8 drop it silently; any other ordinal throws IllegalStateException.
                    when (SourceResolver.ordinalOf(codecSource.encoder.state)) {
                        1, 2, 3, 4, 5, 6 -> {
                            codecSource.encoder.inputIndices.offer(value)
                            codecSource.encoder.processInput()
                        }

                        0, 7, 8 -> {
                        }

                        else -> throw IllegalStateException(
                            "Unknown state: " + StateNames.encoderStateName(
                                codecSource.encoder.state
                            )
                        )
                    }
                }
            }

            else -> {
                // Every kind outside 0 to 10 lands here and is treated as a page update on the
                // launcher's home grid.
                val activity = target as LauncherGoogleActivity
                (activity.binding.homeScreen.root as HomeScreenGrid).updatePage(value)
            }
        }
    }
}
