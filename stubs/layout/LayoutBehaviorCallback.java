// Stand-in for the same view library's behavior-carrying params type (see layout.LayoutBehavior)
// that layout.CustomLayoutParams implements. It declares nothing the app calls.
package layout;

public interface LayoutBehaviorCallback {
}
