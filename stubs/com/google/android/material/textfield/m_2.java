// Stand-in for material's end icon base internals (minified m_2: the end icon view d), which the
// app's merged app.transition.AnimatorUpdateListener kind 3 fades. Material keeps it
// package-private and no app code creates such a listener, so that branch never runs.
package com.google.android.material.textfield;

import android.view.View;

public class m_2 {
    public View d;
}
