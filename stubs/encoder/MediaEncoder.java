// Stand-in for CameraX's encoder internals (its executor, state, free input buffers and error report,
// private in androidx.camera.video), which the app's merged dispatchers CallbackAdapter and
// TaggedRunnable name. The app records no video, so nothing makes one.
package encoder;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

public class MediaEncoder {
    /** The encoder's states, in the order the input callback switches on them. */
    public enum State { CONFIGURED, STARTED, PAUSED, STOPPING, PENDING_START, PENDING_START_PAUSED, PENDING_RELEASE, ERROR, RELEASED }

    public Executor executor;
    public String tag = "MediaEncoder";
    public State state = State.CONFIGURED;
    /** Indices of codec input buffers that are free to fill. */
    public final Queue<Integer> inputIndices = new ArrayDeque<>();
    /** Input buffer requests waiting for a free index. */
    public final Queue<IndexRequest> inputRequests = new ArrayDeque<>();

    public interface IndexRequest {
        void onIndex(int index);
    }

    /** Pairs waiting input requests with free buffer indices, oldest first. */
    public void processInput() {
        while (!inputRequests.isEmpty() && !inputIndices.isEmpty()) {
            inputRequests.poll().onIndex(inputIndices.poll());
        }
    }

    public void notifyError(int error, String message, Throwable throwable) {
        Log.e("MediaEncoder", message + " (" + error + ")", throwable);
    }
}
