package app.binding;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A form with one text field, as MultiCallback reads the note body (LayoutNoteBinding) and the
 * title dialog (DialogTitleBinding).
 */
public interface NoteInputBinding {
    AppCompatEditText getEditText();
}
