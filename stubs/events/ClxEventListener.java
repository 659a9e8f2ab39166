// Stand-in for a Firebase Analytics connector internal (served by no registry here) that
// app.analytics.AnalyticsEventBridge names. No Firebase runtime runs here and nothing makes that
// bridge, so none of this is ever called.
// This is the measurement listener registered for one origin.
package events;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public class ClxEventListener implements AppMeasurementSdk.OnEventListener {
    public ClxEventListener(ClxListenerHolder holder) {
    }
}
