// Stand-in for material's SideSheetBehavior, which the usable material version (1.6.0) lacks:
// holds the sheet's view (p), its drag helper (i) and state (h); a state change takes effect at
// once, without a settling animation.
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.WeakReference;

public class SideSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HIDDEN = 5;

    public WeakReference<V> p;
    public ViewDragHelper i;
    public int h = STATE_HIDDEN;

    /** setState. */
    public void w(int state) {
        x(state);
    }

    /** Sets the state and shows or hides the sheet. */
    public void x(int state) {
        h = state;
        View view = p == null ? null : p.get();
        if (view != null && state != STATE_DRAGGING && state != STATE_SETTLING) {
            view.setVisibility(state == STATE_HIDDEN ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /** Moves the sheet to state at once. */
    public void z(View view, boolean released, int state) {
        x(state);
    }
}
