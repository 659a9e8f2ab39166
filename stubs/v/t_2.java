// Stand-in for a CameraX camera2 internal (a session configuration, minified t_2) that the app's
// merged callbacks pass along when a capture session opens. CameraX hands none to the app.
package v;

public class t_2 {
}
