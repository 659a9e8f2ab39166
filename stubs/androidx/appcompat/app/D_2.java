// Stand-in for AppCompat's delegate internals (AppCompatDelegateImpl, minified D_2), which the app's
// merged dispatcher (CallbackAdapter.onApplyWindowInsets) names: the action-mode view, the sub-decor,
// the context, the status guard, the overlay flag and two scratch rects. AppCompat keeps these
// private and no app code hands a delegate over, so that branch never runs here. The action menu
// presenter's callback (DispatchCallback) also reads the window (q) and closes a menu through s.
package androidx.appcompat.app;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

public class D_2 {
    public View A;
    public Rect h0;
    public Rect i0;
    public ViewGroup F;
    public Context p;
    public View H;
    public boolean M;
    public Window q;

    /** Closes the action menu: the window's callback is told the support action bar panel closed. */
    public void s(MenuBuilder menu) {
        Window.Callback callback = q != null ? q.getCallback() : null;
        if (callback != null) callback.onPanelClosed(108, menu);
    }
}
