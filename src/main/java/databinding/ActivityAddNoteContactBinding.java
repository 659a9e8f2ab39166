/*
 * Holds, in one final field each, the views of the add note / contact screen as handed in by its
 * inflating code, and returns the outer layout as the binding's root.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.firebase.messaging.o_2;

import app.callbacks.TaggedHolder;
import app.dispatch.ActionBarBinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the add note / contact screen (activity_add_note_contact): its bar, the contact list, the contact and note forms
 * and the native-ad row.
 */
public final class ActivityAddNoteContactBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ConstraintLayout adsContainer;
    public final ActionBarBinding idActionBar;
    public final TaggedHolder idAllContact;
    /**
     * An o_2 form; o_2 keeps its views in c, d, f_4 and g, and getRoot reads c.
     */
    public final o_2 idContact;
    public final LayoutNoteBinding idNote;
    public final LinearLayout linearAdContainer;
    /**
     * An o_2 form whose getShimmerLayout returns its g field.
     */
    public final o_2 shimmerNativeView;

    public ActivityAddNoteContactBinding(ConstraintLayout rootView, ConstraintLayout adsContainer, ActionBarBinding idActionBar, TaggedHolder idAllContact, o_2 idContact, LayoutNoteBinding idNote, LinearLayout linearAdContainer, o_2 shimmerNativeView) {
        this.rootView = rootView;
        this.adsContainer = adsContainer;
        this.idActionBar = idActionBar;
        this.idAllContact = idAllContact;
        this.idContact = idContact;
        this.idNote = idNote;
        this.linearAdContainer = linearAdContainer;
        this.shimmerNativeView = shimmerNativeView;
    }

    @Override
    public final View getRoot() {
        // The outer layout, which is distinct from adsContainer.
        return rootView;
    }
}
