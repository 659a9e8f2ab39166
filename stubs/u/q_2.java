// Stand-in for a CameraX camera2 internal (the device compat implementation, minified q_2) that the
// app's merged MultiCallback asks to open a capture session. CameraX hands none to the app.
package u;

public class q_2 {
    public v.t_2 opened;

    /** Opens a capture session with the given configuration. */
    public void j(v.t_2 configuration) {
        opened = configuration;
    }
}
