// Stand-in for a view library's layout behavior (outside the app; served by no registry here) that
// layout.CustomLayoutParams carries. Nothing in the app makes one.
package layout;

public class LayoutBehavior {
}
