// Stand-in for a CameraX camera2 internal (the camera device compat wrapper, minified c_2) whose
// implementation the app's merged MultiCallback reads. CameraX hands none to the app.
package h2;

public class c_2 {
    public Object c;
}
