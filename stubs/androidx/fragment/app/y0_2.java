// Stand-in for a fragment-library internal (a special-effects operation, minified y0_2) that the
// app's merged MultiCallback only names in a log line. The fragment library hands none to the app.
package androidx.fragment.app;

public class y0_2 {
}
