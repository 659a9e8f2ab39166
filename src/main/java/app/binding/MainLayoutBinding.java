/*
 * Ties together a main screen made of an app bar and five nested form bindings: bank, card, email,
 * other and a scrolling form. Every nested binding is built elsewhere and passed in; this class
 * only stores them and returns the ConstraintLayout root.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dispatch.ActionBarBinding;

import androidx.viewbinding.ViewBinding;

public final class MainLayoutBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final EmailBinding footer;
    public final FormLayoutBinding formBinding;
    public final BankFormBinding pagerBinding;
    public final ActionBarBinding appBar;
    public final CardFormBinding sliderBinding;
    public final OtherFormBinding tabBinding;
    // The card form and the app bar under the names other readers use.
    public final CardFormBinding cardForm;
    public final ActionBarBinding secondaryLayout;

    public MainLayoutBinding(ConstraintLayout rootView, ActionBarBinding appBar,
                             BankFormBinding pagerBinding, CardFormBinding sliderBinding,
                             EmailBinding footer, OtherFormBinding tabBinding, FormLayoutBinding formBinding) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.pagerBinding = pagerBinding;
        this.sliderBinding = sliderBinding;
        this.footer = footer;
        this.tabBinding = tabBinding;
        this.formBinding = formBinding;
        // These two lines copy references, not bindings. cardForm is sliderBinding and
        // secondaryLayout is appBar, so both names in each pair always see the same object.
        this.cardForm = sliderBinding;
        this.secondaryLayout = appBar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
