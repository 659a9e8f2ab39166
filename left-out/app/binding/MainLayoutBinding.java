package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dispatch.ActionBarBinding;
import email.EmailBinding;

import androidx.viewbinding.ViewBinding;

/**
 * Composes nested bindings for the app bar, form, bank form, card form, other form and email
 * footer under one ConstraintLayout root.
 */
public final class MainLayoutBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final EmailBinding footer;
    public final FormLayoutBinding formBinding;
    public final BankFormBinding pagerBinding;
    public final ActionBarBinding appBar;
    public final CardFormBinding sliderBinding;
    public final OtherFormBinding tabBinding;

    /**
     * Constructor order differs from field order. pagerBinding receives the BankFormBinding,
     * sliderBinding the CardFormBinding, and tabBinding the OtherFormBinding.
     */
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
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
