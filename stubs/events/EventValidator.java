// Stand-in for a Firebase Analytics connector internal (served by no registry here) that
// app.analytics.AnalyticsEventBridge names. No Firebase runtime runs here and nothing makes that
// bridge, so none of this is ever called.
// These are the connector's origin and event checks; every check refuses.
package events;

import android.os.Bundle;

public final class EventValidator {
    public static boolean isOriginAllowed(String origin) {
        return false;
    }

    public static boolean isEventAllowed(String name, Bundle params) {
        return false;
    }

    public static boolean isLoggingAllowed(String origin, String name, Bundle params) {
        return false;
    }
}
