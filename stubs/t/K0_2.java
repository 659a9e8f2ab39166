// Stand-in for a CameraX camera2 internal (the processing capture session, minified K0_2) that the
// app's merged MultiCallback starts once its surfaces resolve: its id, state, surfaces, processor,
// executor and inner session. CameraX hands none to the app, so that branch never runs.
package t;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.OutputSurface;
import androidx.camera.core.impl.SessionConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class K0_2 {
    /** The session processor: builds the processor's own session config from its output surfaces. */
    public interface Processor {
        SessionConfig initSession(Object cameraInfo, OutputSurface preview, OutputSurface capture, OutputSurface analysis);
    }

    public static final List<DeferrableSurface> p = new ArrayList<>();

    public int o;
    public int j;
    public List<DeferrableSurface> f = new ArrayList<>();
    public SessionConfig i;
    public Processor a;
    public Object b;
    public Executor c;
    public V0_2 e;
}
