// Stand-in for a CameraX camera2 internal (the exposure-compensation control, minified t0_2), which
// the app's merged callbacks name when an exposure index is set: its executor, active flag, state,
// running completer and result listener, and the session it refreshes. CameraX hands none to the app,
// so those branches never run.
package t;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class t0_2 {
    /** The exposure state: the current index under its lock. */
    public static class State {
        public final Object lock = new Object();
        public int index;
    }

    /** Waits for the capture result that shows the requested index, then settles the completer. */
    public static class ResultListener {
        public final int index;
        public final CallbackToFutureAdapter.Completer<Object> completer;

        public ResultListener(int index, CallbackToFutureAdapter.Completer<Object> completer) {
            this.index = index;
            this.completer = completer;
        }
    }

    /** The camera session the control asks for a refreshed repeating request. */
    public static class Session {
        public final List<ResultListener> listeners = new ArrayList<>();
        public int refreshes;

        public void addCaptureResultListener(ResultListener listener) {
            listeners.add(listener);
        }

        public void refreshSession() {
            refreshes++;
        }
    }

    public Executor c;
    public boolean active;
    public final State listener = new State();
    public CallbackToFutureAdapter.Completer<Object> completer;
    public ResultListener captureListener;
    public final Session session = new Session();

    /** Drops the running request: its completer and its result listener. */
    public void cancelPending() {
        completer = null;
        if (captureListener != null) {
            session.listeners.remove(captureListener);
            captureListener = null;
        }
    }
}
