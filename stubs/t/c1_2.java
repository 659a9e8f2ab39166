// Stand-in for CameraX's camera2 camera control (minified c1_2), whose executor the app's merged
// app.hider.callback.AdCloseHandler hands a torch update. CameraX hands none to the app, so the
// branch never runs.
package t;

import java.util.concurrent.Executor;

public class c1_2 {
    /** The control's executor. */
    public Executor d;
    /** Whether the torch is on. */
    public boolean torchOn;
}
