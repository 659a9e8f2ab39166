/*
 * Google API client listener that passes each failed ConnectionResult straight to y6_2.a and keeps
 * no state of its own.
 */
package app.callbacks2;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.y6_2;

public final class ConnectionFailedHandler implements GoogleApiClient.OnConnectionFailedListener {
    @Override
    public final void onConnectionFailed(ConnectionResult publisherCallbackId) {
        y6_2.a(publisherCallbackId);
    }
}
