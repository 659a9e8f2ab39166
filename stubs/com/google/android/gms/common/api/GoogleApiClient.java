// Stand-in for Google Play services' API client (play-services-base, not served by Maven Central):
// only the connection-failed listener that an InMobi callback implements. No client connects here,
// so the listener is never called.
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public abstract class GoogleApiClient {
    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
