// Stand-in for a minified CameraX/lifecycle internal that GenericTaskRunnable's kind 18 names: a
// one-shot emitter whose c flag is set once it is done and whose f holds the camera's state
// callback. No job reaches kind 18. Called members only.
package androidx.lifecycle;

public final class e0_2 {
    public boolean c;
    public Object f;
}
