// Stand-in for material's date picker dialog internals (MaterialDatePicker, minified v_2), whose
// header toggle the app's merged click listener (app.listeners.ClickHandler kind 16) names: the
// confirm button F, the selector c(), the toggle button D, the input mode s, g(toggle) and f().
// Material keeps these private and no app code creates such a listener, so that branch never runs.
package com.google.android.material.datepicker;

import android.widget.Button;

import com.google.android.material.internal.CheckableImageButton;

public class v_2 {
    public Button F;
    public CheckableImageButton D;
    public int s;
    public DateSelector<?> selector;

    public DateSelector<?> c() {
        return selector;
    }

    /** Names the toggle after the mode it switches to; no picker is drawn here. */
    public void g(CheckableImageButton toggle) {
    }

    /** Shows the picker of the current mode; no picker is drawn here. */
    public void f() {
    }
}
