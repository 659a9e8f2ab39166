// Stand-in for a library's indeterminate progress drawable state (minified Q6.b_2), whose fields the
// app's merged app.hider.callback.LauncherAnimationListener (non-zero type) turns on each animation
// repeat. The library hands none to the app, so that branch never runs.
package Q6;

public class b_2 {
    /** Set on every second repeat. */
    public boolean k;
    /** The start angle in degrees. */
    public float j;
}
