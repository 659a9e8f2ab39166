/*
 * Dialog click listener that carries a WebView geolocation permission callback and its origin, and
 * passes both, with the dialog and the pressed button, to Ua.a or Ua.b, chosen by kind.
 */
package app.callbacks2;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.Ua;

public final class GeoPermissionClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Not invoked here; it is handed to Ua together with the origin it belongs to.
     */
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    public GeoPermissionClickHandler(GeolocationPermissions.Callback callback, String origin, int kind) {
        this.kind = kind; this.callback = callback; this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:  Ua.a(callback, origin, dialog, which); break;
            // Every kind other than 0 uses Ua.b.
            default: Ua.b(callback, origin, dialog, which); break;
        }
    }
}
