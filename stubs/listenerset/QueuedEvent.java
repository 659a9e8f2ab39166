// Stand-in for media3's queued-event body (ListenerSet.a: hands one event to every listener holder in
// a snapshot), which the app's merged DispatchTask names in its kind 3. The holders are private to
// media3 and no media3 code hands this task to the app, so it is never called.
package listenerset;

import androidx.media3.common.util.ListenerSet;
import java.util.concurrent.CopyOnWriteArraySet;

public final class QueuedEvent {
    private QueuedEvent() {
    }

    public static void a(CopyOnWriteArraySet<?> holders, int eventFlag, ListenerSet.Event<?> event) {
    }
}
