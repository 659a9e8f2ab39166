// Stand-in for the minified public view-reference field of the bottom sheet behaviour the code was
// built against: material 1.6.0 keeps that reference package-private (viewRef), so this reads it
// from the same package.
package com.google.android.material.bottomsheet;

import java.lang.ref.WeakReference;

public final class BottomSheetViewRef {
    private BottomSheetViewRef() {
    }

    public static WeakReference get(BottomSheetBehavior behavior) {
        return behavior.viewRef;
    }
}
