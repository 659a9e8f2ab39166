// Stand-in for AppCompat's list popup internals (ListPopupWindow, minified E0_2) that the app's merged
// app.hider.callback.SpinnerSelectionListener (kind 1) names: its drop-down list (mDropDownList). AppCompat
// keeps that field package-private and no app code hands a popup over, so that branch never runs here.
package androidx.appcompat.widget;

public class E0_2 {
    public u0_2 d;
}
