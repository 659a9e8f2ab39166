// Stand-in for material's internal dropdown end-icon delegate of a TextInputLayout (minified
// com.google.android.material.textfield.h_2, no public counterpart): the touch handler's kind 3
// toggles its dropdown. No screen of the app builds one.
package com.google.android.material.textfield;

public class h_2 {
    /** When the dropdown was last toggled (epoch millis). */
    public long o;
    /** Whether the dropdown's state was just changed by a touch. */
    public boolean m;
    /** Whether the dropdown is shown. */
    public boolean shown;

    /** Shows the dropdown when hidden and hides it when shown. */
    public void u() {
        shown = !shown;
    }
}
