// Stand-in for CameraX's video encoder internals (androidx.camera.video keeps the encoder's state,
// callback, observable and tasks private), named by the app's merged app.callbacks.DispatchRunnable
// kinds 1-4. The app records no video, so nothing makes these and those kinds never run.
package app.dispatch

import android.media.MediaCodec
import androidx.camera.core.impl.Observable
import java.util.concurrent.Executor

/** An encoder error: [message] and its [cause]. */
class ErrorWrapper(val message: String, val cause: Throwable)

/** The encoder's client callback. */
interface ResultCallback {
    fun onError(error: ErrorWrapper)
}

/** The encoder input that is fed through a surface. */
interface SurfaceInput

/** The encoder: its codec, executor, input and state. */
class EncoderCodec(val mediaCodec: MediaCodec, val executor: Executor, val input: Any?) {
    val tag = "EncoderCodec"
    var state = 1
    var skipFlush = false
    var isFlushed = false

    fun updateState(state: Int) {
        this.state = state
    }

    fun resetCodec() {
        mediaCodec.reset()
        isFlushed = false
    }

    fun finishRelease() {
        mediaCodec.release()
        updateState(8)
    }

    /** Starts the codec again after a stop. */
    fun resumeAfterStop() {
        mediaCodec.start()
    }
}

/** Starts [encoder] again at [timeUs] on its executor; [kind] is the encoder's task kind. */
class ReleaseTask(private val encoder: EncoderCodec, private val timeUs: Long, private val kind: Int) : Runnable {
    override fun run() {
        encoder.resumeAfterStop()
    }
}

/** Hands the encoder's stop to [callback]; no error is reported on a stop. */
class SyncTask(private val callback: ResultCallback, private val kind: Int) : Runnable {
    override fun run() {
    }
}

/** An observable's observers with their executors, and the state each gets first. */
class ObserverRegistry {
    val observers = HashMap<Observable.Observer<Any>, Executor>()
    var latestState: Any? = null
}


/** Holds the encoder a processor feeds (DispatchRunnable kind 4). */
class EncoderProcessorHolder(val encoder: EncoderCodec)
