// Stand-in for a CameraX camera2 internal (the synchronized capture session, minified U0_2) that the
// app's merged MultiCallback names when it opens a capture session: its lock, its held surfaces and
// the open completer. CameraX keeps it internal and hands none to the app, so that branch never runs.
package t;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.DeferrableSurfaces;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import java.util.List;

public class U0_2 {
    public final Object a = new Object();
    public List<DeferrableSurface> k;
    public CallbackToFutureAdapter.Completer<Object> i;

    /** Releases the surfaces held from an earlier open. */
    public void l() {
        if (k != null) {
            DeferrableSurfaces.decrementAll(k);
            k = null;
        }
    }
}
