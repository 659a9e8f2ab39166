/*
 * Holds references to the views of a layout for view binding: a RecyclerView, a
 * FloatingActionButton, an image view, a text view, a LinearLayout, two ConstraintLayouts and two
 * nested bindings, appBar and footerBinding. Nothing is computed; the constructor copies nine
 * arguments and getRoot returns rootLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.callanix.lock.app.hider.view.floating_action_button.FloatingActionButton;

import app.dispatch.ActionBarBinding;
import com.google.firebase.messaging.o_2;

public final class ListScreenBinding implements ViewBinding {

    public final LinearLayout containerLayout;

    public final ConstraintLayout contentLayout;

    public final FloatingActionButton addButton;

    public final ActionBarBinding appBar;

    public final AppCompatImageView iconView;

    public final ConstraintLayout rootLayout;

    public final RecyclerView recyclerView;

    public final o_2 footerBinding;

    public final AppCompatTextView titleView;

    /**
     * Parameter order differs from field order, and rootLayout and contentLayout share a type, so
     * a swap compiles yet makes getRoot return the wrong view.
     */
    public ListScreenBinding(ConstraintLayout rootLayout,
                             ConstraintLayout contentLayout,
                             FloatingActionButton addButton,
                             ActionBarBinding appBar,
                             AppCompatImageView iconView,
                             LinearLayout containerLayout,
                             RecyclerView recyclerView,
                             o_2 footerBinding,
                             AppCompatTextView titleView) {
        // The fields are final and set once, so the binding never points at a different view
        // afterwards.
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.addButton = addButton;
        this.appBar = appBar;
        this.iconView = iconView;
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
        this.footerBinding = footerBinding;
        this.titleView = titleView;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
