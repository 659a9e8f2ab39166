// Stand-in for material's time picker text-input internals (minified f_2), named by
// browser.DispatchRunnable kind 7: m() refreshes the input. Material keeps it package-private and
// no app code creates one, so that branch never runs.
package com.google.android.material.timepicker;

public class f_2 {
    /** Refreshes the shown time; nothing is shown here. */
    public void m() {
    }
}
