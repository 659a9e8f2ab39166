// Stand-in for a CameraX camera2 internal (the capture session, minified V0_2) that the app's merged
// MultiCallback opens. CameraX hands none to the app, so these are never called; a session that
// can't open here reports that through its future.
package t;

import android.hardware.camera2.CameraDevice;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.utils.futures.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.List;

public class V0_2 {

    public ListenableFuture<Object> c(SessionConfig config, CameraDevice device, m1.v_2 opener) {
        return Futures.immediateFailedFuture(new IllegalStateException("No camera session here"));
    }

    public static ListenableFuture<Object> p(V0_2 session, CameraDevice device, v.t_2 configuration, List<?> surfaces) {
        return Futures.immediateFailedFuture(new IllegalStateException("No camera session here"));
    }
}
