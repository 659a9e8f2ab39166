// Stand-in for a CameraX camera2 internal (the capture session opener, minified v_2) that the app's
// merged MultiCallback passes along when a processing session opens. CameraX hands none to the app.
package m1;

public class v_2 {
}
