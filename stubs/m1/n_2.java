// Stand-in for a CameraX camera2 internal (the processing session's open callback, minified n_2)
// that the app's merged MultiCallback attaches to the session's open future. CameraX hands no
// session to the app, so it is never called.
package m1;

import androidx.camera.core.impl.utils.futures.FutureCallback;

public class n_2 implements FutureCallback<Object> {
    public final Object session;
    public final int kind;

    public n_2(Object session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Throwable t) {
    }
}
