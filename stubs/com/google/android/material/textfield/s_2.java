// Stand-in for material's password-toggle end icon internals (minified s_2), which the app's
// merged click listener (app.listeners.ClickHandler kind 19) names: the field f and q(). Material
// keeps them package-private and no app code creates such a listener, so that branch never runs.
package com.google.android.material.textfield;

import android.widget.EditText;

public class s_2 {
    public EditText f;

    /** Refreshes the icon after the masking changed; nothing is drawn here. */
    public void q() {
    }
}
