package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the note title dialog (dialog_title): its title field and two buttons.
 */
public final class DialogTitleBinding implements ViewBinding, NoteInputBinding {

    public final ConstraintLayout rootView;
    public final AppCompatTextView btnNegative;
    public final AppCompatTextView btnPositive;
    public final AppCompatEditText etTitle;

    // The title field under the name the save click reads.
    public final AppCompatEditText d;

    public DialogTitleBinding(ConstraintLayout rootView, AppCompatTextView btnNegative, AppCompatTextView btnPositive, AppCompatEditText etTitle) {
        this.rootView = rootView;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.etTitle = etTitle;
        this.d = etTitle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @Override
    public AppCompatEditText getEditText() {
        return etTitle;
    }
}
