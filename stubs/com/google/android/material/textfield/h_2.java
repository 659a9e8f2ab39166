// Stand-in for material's dropdown-menu end icon internals (minified h_2, no public counterpart),
// which the app's merged listeners name (app.listeners.ClickHandler kind 18, FocusChangeHandler's
// last kind, app.launcher.callbacks.TouchHandler kind 3): the focus flag l, the popup flag m, the
// last toggle time o, q(), t(shown), u(). Material keeps them package-private and no app code
// creates such a listener, so those branches never run.
package com.google.android.material.textfield;

import android.widget.AutoCompleteTextView;

public class h_2 extends m_2 {
    public AutoCompleteTextView field;
    public boolean l;
    public boolean m;
    /** When the dropdown was last toggled (epoch millis). */
    public long o;

    /** Refreshes the icon's state; nothing is drawn here. */
    public void q() {
    }

    /** Marks the dropdown as shown or not. */
    public void t(boolean shown) {
        m = shown;
    }

    /** Toggles the dropdown. */
    public void u() {
        if (field != null) {
            if (m) {
                field.dismissDropDown();
            } else {
                field.showDropDown();
            }
        }
        t(!m);
    }
}
