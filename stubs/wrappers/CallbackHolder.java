// Stand-in for a library-internal future callback that holds its target (CameraX encoder and Play
// Billing internals under one merged name), which the app's merged dispatcher CallbackAdapter makes and
// reads. Those branches run only from library code, which does not run here; the callback reports
// nothing on.
package wrappers;

import androidx.camera.core.impl.utils.futures.FutureCallback;

public class CallbackHolder implements FutureCallback<Object> {
    public final Object target;
    public final int kind;

    public CallbackHolder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Throwable t) {
    }
}
