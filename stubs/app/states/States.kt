// Stand-in for CameraX's state-name and switch-map helpers (minified in androidx.camera.video) that
// the app's merged TaggedRunnable names in its recorder and encoder branches.
package app.states

import androidx.camera.video.VideoOutput
import encoder.MediaEncoder

object StateNames {
    /** The name of a video source state (1-based, in VideoOutput.SourceState's order). */
    @JvmStatic
    fun videoSourceStateName(state: Int): String =
        VideoOutput.SourceState.values().getOrNull(state - 1)?.name ?: "null"

    @JvmStatic
    fun encoderStateName(state: MediaEncoder.State?): String = state?.name ?: "null"
}

object SourceResolver {
    /** The position of an encoder state in the input callback's switch. */
    @JvmStatic
    fun ordinalOf(state: MediaEncoder.State): Int = state.ordinal
}
