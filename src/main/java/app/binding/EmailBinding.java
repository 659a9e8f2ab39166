package app.binding;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the email / password form (idEmailPass in activity_add_password). AddPasswordActivity
 * fills it view by view after construction; setting a label also sets the name the scroll step
 * reads it by (the name label after a missing name, the email label after a bad email).
 */
public final class EmailBinding implements ViewBinding {

    // Which layout variant this binding was created for.
    public final int variant;
    private NestedScrollView rootView;
    public AppCompatTextView btnSave;
    public AppCompatEditText etEmail;
    public AppCompatEditText etName;
    public AppCompatEditText etPass;
    public NestedScrollView scrollView;
    public AppCompatImageView ivCopyEmail;
    public AppCompatImageView ivCopyName;
    public AppCompatImageView ivCopyPass;
    private AppCompatTextView tvEmail;
    private AppCompatTextView tvName;
    public AppCompatTextView tvPass;
    public AppCompatTextView emailHint;
    public AppCompatTextView passwordHint;

    public EmailBinding(int variant) {
        this.variant = variant;
    }

    @Override
    public final NestedScrollView getRoot() {
        return rootView;
    }

    public final void setRoot(NestedScrollView rootView) {
        this.rootView = rootView;
    }

    public final AppCompatTextView getTvEmail() {
        return tvEmail;
    }

    public final void setTvEmail(AppCompatTextView tvEmail) {
        this.tvEmail = tvEmail;
        this.passwordHint = tvEmail;
    }

    public final AppCompatTextView getTvName() {
        return tvName;
    }

    public final void setTvName(AppCompatTextView tvName) {
        this.tvName = tvName;
        this.emailHint = tvName;
    }

    // The same views under the names the save step reads, as in FormLayoutBinding.
    public final AppCompatEditText getEtPassword() {
        return etPass;
    }

    public final AppCompatEditText getEmailInput() {
        return etName;
    }

    public final AppCompatEditText getNameInput() {
        return etEmail;
    }

    public final AppCompatEditText getPhoneInput() {
        return etPass;
    }

    public final AppCompatTextView getLabelOne() {
        return tvEmail;
    }

    public final AppCompatTextView getLabelTwo() {
        return tvName;
    }
}
