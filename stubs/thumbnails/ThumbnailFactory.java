package thumbnails;

import android.os.IBinder;

/**
 * Stand-in for the install-referrer library's service interface (the app keeps it under this
 * name): the bound service's binder, held by the client state while connected.
 */
public final class ThumbnailFactory {
    public final IBinder binder;

    public ThumbnailFactory(IBinder binder) {
        this.binder = binder;
    }
}
