// Stand-in for Play services' argument checks (play-services-basement, not served by Maven
// Central): a null reference throws NullPointerException, as app.analytics.AnalyticsEventBridge
// expects.
package com.google.android.gms.common.internal;

public final class Preconditions {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
