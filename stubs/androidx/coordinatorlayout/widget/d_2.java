// Stand-in for CoordinatorLayout's private inset state, which the app's merged dispatcher
// (DispatchCallback.onApplyWindowInsets, kind 15; no app job reaches it) writes under minified
// names: s the last insets, t whether the status bar background is drawn. The real class keeps
// both private.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.WindowInsetsCompat;

public class d_2 extends CoordinatorLayout {
    public WindowInsetsCompat s;
    public boolean t;

    public d_2(Context context) {
        super(context);
    }

    public d_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
