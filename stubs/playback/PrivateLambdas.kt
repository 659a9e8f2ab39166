// Stand-in for media3's private lambdas (DefaultAnalyticsCollector, the audio and media-source event
// dispatchers, CompositingVideoSinkProvider), which the app's merged app.callbacks dispatchers name
// under their minified names (X.y is XLambdas.y here). Their listeners and state are private to
// media3, and media3 hands none of those dispatchers to the app, so these are never called.
package playback

import androidx.media3.common.FlagSet
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.video.CompositingVideoSinkProvider

object DefaultAnalyticsCollectorLambdas {
    /** Hands the events of one iteration to a listener's onEvents. */
    @JvmStatic
    fun G(collector: DefaultAnalyticsCollector, player: Player, listener: AnalyticsListener, flags: FlagSet) {
    }

    /** Releases the collector's listeners. */
    @JvmStatic
    fun Q(collector: DefaultAnalyticsCollector) {
    }
}

object EventDispatcherLambdas {
    /** AudioRendererEventListener.EventDispatcher.h: the input format changed. */
    @JvmStatic
    fun h(dispatcher: AudioRendererEventListener.EventDispatcher, format: Format, evaluation: DecoderReuseEvaluation) {
    }

    /** MediaSourceEventListener.EventDispatcher.e: one media load event. */
    @JvmStatic
    fun e(dispatcher: MediaSourceEventListener.EventDispatcher, listener: MediaSourceEventListener, data: MediaLoadData) {
    }
}

object CompositingVideoSinkProviderLambdas {
    @JvmStatic
    fun a(provider: CompositingVideoSinkProvider) {
    }
}
