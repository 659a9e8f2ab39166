// Stand-in for material's clear-text end icon internals (minified c_2), which the app's merged
// listeners name (app.listeners.ClickHandler kind 17, FocusChangeHandler kind 2): the field i,
// q() and t(visible), u(). Material keeps them package-private and no app code creates such a
// listener, so those branches never run.
package com.google.android.material.textfield;

import android.view.View;
import android.widget.EditText;

public class c_2 {
    public EditText i;
    public View icon;

    /** Refreshes the icon after the text changed. */
    public void q() {
        t(u());
    }

    /** Shows or hides the clear icon. */
    public void t(boolean visible) {
        if (icon != null) icon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The icon shows while the field has focus and text. */
    public boolean u() {
        return i != null && i.hasFocus() && i.getText() != null && i.getText().length() > 0;
    }
}
