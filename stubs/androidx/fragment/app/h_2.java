// Stand-in for a fragment-library internal (an animation's special-effect tracker, minified h_2)
// that the app's merged MultiCallback signals when a fragment view animation is cancelled. The
// fragment library keeps it private and hands none to the app, so that branch never runs.
package androidx.fragment.app;

public class h_2 {
    public boolean completed;

    /** Marks the special effect complete. */
    public void a() {
        completed = true;
    }
}
