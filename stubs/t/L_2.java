// Stand-in for a CameraX camera2 internal (the still-capture pipeline, minified L_2) that the app's
// merged callbacks name when a capture result arrives before a capture: its 3A wait (f), the longer
// wait used when the flash fires (j) and the sub-task run on the result (h). CameraX hands none to
// the app, so those branches never run.
package t;

import android.hardware.camera2.TotalCaptureResult;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.TimeUnit;

public class L_2 {
    /** The 3A wait when the flash is needed. */
    public static final long j = TimeUnit.SECONDS.toNanos(5);

    /** The current 3A wait. */
    public long f = TimeUnit.SECONDS.toNanos(1);

    /** The pre-capture sub-task. */
    public SubTask h;

    /** Work done before the capture on the latest capture result. */
    public interface SubTask {
        ListenableFuture<Object> a(TotalCaptureResult result);
    }
}
