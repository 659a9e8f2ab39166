package referrer;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.core.app.p_2;

import app.binding.AdLoadListenerWrapper;

import thumbnails.ThumbnailFactory;

/**
 * Stand-in for the install-referrer library's service connection: on connect it stores the service
 * on the client state (b = 2, connected) and reports 0 (OK) to the listener; on disconnect it
 * clears them (b = 0).
 */
public final class ReferrerServiceConnection implements ServiceConnection {
    private final p_2 client;
    private final AdLoadListenerWrapper listener;

    public ReferrerServiceConnection(p_2 client, AdLoadListenerWrapper listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.d = new ThumbnailFactory(service);
        client.b = 2;
        listener.deliverResult(0);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.d = null;
        client.b = 0;
    }
}
