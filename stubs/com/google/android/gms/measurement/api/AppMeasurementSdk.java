// Stand-in for Google's measurement SDK (play-services-measurement-api, not served by Maven
// Central): the event log and listener registration that app.analytics.AnalyticsEventBridge
// calls. No measurement service runs here and nothing makes one.
package com.google.android.gms.measurement.api;

import android.os.Bundle;

public class AppMeasurementSdk {
    public interface OnEventListener {
    }

    public void logEvent(String origin, String name, Bundle params) {
    }

    public void registerOnMeasurementEventListener(OnEventListener listener) {
    }
}
