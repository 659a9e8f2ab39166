// Stand-in for AppCompat's delegate internals (AppCompatDelegateImpl, minified D_2), which the app's
// merged dispatcher (CallbackAdapter.onApplyWindowInsets) names: the action-mode view, the sub-decor,
// the context, the status guard, the overlay flag and two scratch rects. AppCompat keeps these
// private and no app code hands a delegate over, so that branch never runs here.
package androidx.appcompat.app;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class D_2 {
    public View A;
    public Rect h0;
    public Rect i0;
    public ViewGroup F;
    public Context p;
    public View H;
    public boolean M;
}
