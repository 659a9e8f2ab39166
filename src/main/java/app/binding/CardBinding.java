/*
 * Holds the three views of one layout for view binding: a root ConstraintLayout, a nested
 * ActionBarBinding header and a TaggedHolder; getRoot hands back the root passed first to the
 * constructor.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.callbacks.TaggedHolder;
import app.dispatch.ActionBarBinding;

public final class CardBinding implements ViewBinding {

    public final TaggedHolder actionView;

    public final ActionBarBinding headerLayout;

    public final ConstraintLayout rootLayout;

    public CardBinding(ConstraintLayout rootLayout,
                       ActionBarBinding headerLayout,
                       TaggedHolder actionView) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.actionView = actionView;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
