// Stand-in for CameraX's torch-update runnable (minified e_2, kind 7) that the app's merged
// app.hider.callback.AdCloseHandler posts to a c1_2 control's executor: it sets the torch and
// completes the completer.
package androidx.fragment.app;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import t.c1_2;

public class e_2 implements Runnable {
    private final c1_2 control;
    private final CallbackToFutureAdapter.Completer<Object> completer;
    private final boolean enable;

    @SuppressWarnings("unchecked")
    public e_2(c1_2 control, Object completer, boolean enable, int kind) {
        this.control = control;
        this.completer = (CallbackToFutureAdapter.Completer<Object>) completer;
        this.enable = enable;
    }

    @Override
    public void run() {
        control.torchOn = enable;
        completer.set(null);
    }
}
