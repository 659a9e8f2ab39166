// Stand-in for a CameraX camera2 internal (a processing session's surface-termination task,
// minified F0_2) that the app's merged MultiCallback registers. CameraX hands no session to the
// app, so it never runs.
package t;

public class F0_2 implements Runnable {
    public final Object session;
    public final int kind;

    public F0_2(Object session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
