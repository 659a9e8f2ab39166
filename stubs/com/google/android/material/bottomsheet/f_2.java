// Stand-in for material's bottom sheet dialog internals (BottomSheetDialog, minified f_2), whose
// touch-outside body the app's merged click listener (app.dialog.MultiClickListener kind 6) names:
// the cancelable flag l and the cached close-on-touch-outside value p with its read mark q. Material
// keeps these private and no app code creates such a listener, so that branch never runs here.
package com.google.android.material.bottomsheet;

import android.content.Context;

public class f_2 extends BottomSheetDialog {
    public boolean l = true;
    public boolean p = true;
    public boolean q;

    public f_2(Context context) {
        super(context);
    }
}
