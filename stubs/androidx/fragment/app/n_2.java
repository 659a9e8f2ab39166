// Stand-in for a fragment-library internal (the special-effects controller, minified n_2) whose
// container the app's merged MultiCallback names when a fragment view animation is cancelled.
// The fragment library keeps it package-private and hands none to the app, so that branch never runs.
package androidx.fragment.app;

import android.view.ViewGroup;

public class n_2 {
    public ViewGroup a;
}
