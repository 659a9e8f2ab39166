// Stand-in for media3-exoplayer's private lambda bodies (MediaSourceEventListener.EventDispatcher,
// DefaultAnalyticsCollector), which the merged dispatchers c_2 and d_2 name under their minified
// names (X.y is Media3Lambdas.y here). The player hands none of those dispatchers to the app. Called members only.
package androidx.media3.exoplayer;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class Media3Lambdas {
    private Media3Lambdas() {
    }

    /** MediaSourceEventListener.EventDispatcher.b: tells a listener of a downstream format change. */
    public static void b(MediaSourceEventListener.EventDispatcher dispatcher, MediaSourceEventListener listener, MediaSource.MediaPeriodId periodId, MediaLoadData loadData) {
        listener.onDownstreamFormatChanged(dispatcher.windowIndex, periodId, loadData);
    }

    /** DefaultAnalyticsCollector.b0: tells a listener of a surface size change. */
    public static void b0(AnalyticsListener.EventTime eventTime, int width, int height, AnalyticsListener listener) {
        listener.onSurfaceSizeChanged(eventTime, width, height);
    }
}
