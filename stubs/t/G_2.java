// Stand-in for a CameraX camera2 internal (a capture session opener holder, minified G_2) whose
// session the app's merged MultiCallback reads. CameraX hands none to the app.
package t;

public class G_2 {
    public Object c;
}
