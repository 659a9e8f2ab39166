package androidx.core.app;

import android.view.View;

/**
 * The app's merged holder. As the install-referrer client state, b is the connection state (0 not
 * connected, 1 connecting, 2 connected, 3 closed), c the context, d the service and f its
 * connection. As the refresh callback of a native ad slot in a list, b is the ad layout, c the
 * slot's shimmer, d the activity and f the ad container: a loaded ad ends the shimmer, a failed
 * load (b()) ends it and hides the empty container.
 */
public final class p_2 {
    public int b;
    public Object c;
    public Object d;
    public Object f;

    public void onAdLoaded() {
        if (c instanceof View) ((View) c).setVisibility(View.GONE);
    }

    public void b() {
        if (c instanceof View) ((View) c).setVisibility(View.GONE);
        if (f instanceof View) ((View) f).setVisibility(View.GONE);
    }
}
