// Stand-in for material's date picker calendar internals (MaterialCalendar, minified s_2), whose
// selector toggle the app's merged click listener (app.dialog.MultiClickListener kind 7) names: the
// selector mode i (1 = days, 2 = years) and d(mode), which switches it. Material keeps these
// package-private and no app code creates such a listener, so that branch never runs here.
package com.google.android.material.datepicker;

public class s_2 {
    public int i = 1;

    public void d(int mode) {
        i = mode;
    }
}
