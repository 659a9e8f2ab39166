// Stand-in for the focus lambda of material's date selector text inputs (DateSelector.c), which
// the app's merged focus listener (app.listeners.FocusChangeHandler kind 1) names; material 1.6.0
// does not have it. When none of the inputs keeps focus, the keyboard is hidden.
package com.google.android.material.datepicker;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class DateSelectorFocus {
    private DateSelectorFocus() {
    }

    public static void c(EditText[] editTexts, View view, boolean hasFocus) {
        for (EditText editText : editTexts) {
            if (editText.hasFocus()) return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
