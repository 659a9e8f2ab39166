/*
 * Holds direct references to the views of one layout for view binding: three
 * FloatingActionButtons, a RecyclerView, an image view, container layouts and two nested bindings.
 * The object only stores what its constructor receives, and getRoot returns rootLayout, the first
 * constructor argument.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.callanix.lock.app.hider.view.floating_action_button.FloatingActionButton;

import app.dispatch.ActionBarBinding;
import com.google.firebase.messaging.o_2;

public final class ActionListBinding implements ViewBinding {

    public final LinearLayout headerLayout;

    public final ConstraintLayout contentLayout;

    public final FloatingActionButton addButton;

    public final FloatingActionButton editButton;

    public final FloatingActionButton deleteButton;

    public final ActionBarBinding toolbar;

    public final AppCompatImageView avatarView;

    public final ConstraintLayout rootLayout;

    public final RecyclerView recyclerView;

    public final o_2 footerBinding;

    /**
     * Arguments arrive in a different order from the field declarations, and several share a type
     * (three FloatingActionButtons, two ConstraintLayouts), so swapping them still compiles but
     * wires the wrong views.
     */
    public ActionListBinding(ConstraintLayout rootLayout,
                             ConstraintLayout contentLayout,
                             FloatingActionButton addButton,
                             FloatingActionButton editButton,
                             FloatingActionButton deleteButton,
                             ActionBarBinding toolbar,
                             AppCompatImageView avatarView,
                             LinearLayout headerLayout,
                             RecyclerView recyclerView,
                             o_2 footerBinding) {
        // Fields are assigned without checks, so a null argument stays null in its field.
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.addButton = addButton;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
        this.toolbar = toolbar;
        this.avatarView = avatarView;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.footerBinding = footerBinding;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
