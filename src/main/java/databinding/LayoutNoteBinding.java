package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import app.binding.NoteInputBinding;

/**
 * Binding for the note form included in the add note / contact screen: its text field.
 */
public final class LayoutNoteBinding implements ViewBinding, NoteInputBinding {

    public final ConstraintLayout rootView;
    public final AppCompatEditText etNote;

    public LayoutNoteBinding(ConstraintLayout rootView, AppCompatEditText etNote) {
        this.rootView = rootView;
        this.etNote = etNote;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @Override
    public AppCompatEditText getEditText() {
        return etNote;
    }
}
