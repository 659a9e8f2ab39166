/*
 * Gives access to a scrolling form made of three editable fields, three icons, three labels, a
 * spinner and a title view, rooted in a NestedScrollView. The constructor stores each view under a
 * generic field, then assigns it again to an alias named after the layout id. Both sets of names
 * therefore point to the same eleven view objects, and no view is created or looked up here.
 */
package app.binding;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

public final class FormLayoutBinding implements ViewBinding {

    public final AppCompatEditText emailInput;
    public final AppCompatImageView iconFirst;
    public final AppCompatImageView iconSecond;
    public final AppCompatImageView iconThird;
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelThree;
    public final AppCompatTextView labelTwo;
    public final AppCompatEditText nameInput;
    public final AppCompatEditText phoneInput;
    public final NestedScrollView rootView;

    /**
     * scrollView is a separate argument from rootView, so whether the root and this scrolling view
     * are the same object depends on the caller.
     */
    public final NestedScrollView scrollView;

    public final Spinner spinner;

    public final AppCompatTextView titleView;

    // The same views under the layout's ids, the names the social-media screen reads.
    public final AppCompatTextView btnSave, tvEmail, tvName, tvPass;
    public final AppCompatEditText etEmail, etName, etPass;
    public final AppCompatImageView ivCopyEmailUserId, ivCopyName, ivCopyPass;
    public final Spinner spinSocialType;

    public FormLayoutBinding(NestedScrollView rootView, AppCompatTextView titleView,
                             AppCompatEditText nameInput, AppCompatEditText emailInput, AppCompatEditText phoneInput,
                             NestedScrollView scrollView, AppCompatImageView iconFirst,
                             AppCompatImageView iconSecond, AppCompatImageView iconThird,
                             Spinner spinner, AppCompatTextView labelOne,
                             AppCompatTextView labelTwo, AppCompatTextView labelThree) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.scrollView = scrollView;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.spinner = spinner;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        // Aliases are filled after the primary fields, each from a constructor argument rather
        // than a lookup. Reading btnSave or tvEmail gives exactly the object that titleView or
        // labelOne holds, and a change made through one name is visible through the other.
        btnSave = titleView;
        etEmail = nameInput;
        etName = emailInput;
        etPass = phoneInput;
        ivCopyEmailUserId = iconFirst;
        ivCopyName = iconSecond;
        ivCopyPass = iconThird;
        spinSocialType = spinner;
        tvEmail = labelOne;
        tvName = labelTwo;
        tvPass = labelThree;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
