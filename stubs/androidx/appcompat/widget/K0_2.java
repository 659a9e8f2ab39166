// Stand-in for appcompat's minified popup-menu dismiss forwarder (the PopupWindow.OnDismissListener a
// popup menu sets on its MenuPopupHelper to pass the dismiss on to its own listener). The app's
// merged TaggedHolder (kind 6) keeps no dismiss listener of its own, so there is nothing to pass on.
package androidx.appcompat.widget;

import android.widget.PopupWindow;

public final class K0_2 implements PopupWindow.OnDismissListener {
    public final Object a;
    public final int b;

    public K0_2(Object target, int kind) {
        a = target;
        b = kind;
    }

    @Override
    public void onDismiss() {
    }
}
