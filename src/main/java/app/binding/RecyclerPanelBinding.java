/*
 * Keeps the views of a panel built around a RecyclerView: an inner ConstraintLayout, a nested
 * ActionBarBinding, the LinearLayout holding the list and an o_2 footer. It has the same six
 * fields and constructor order as ListBinding, and like that class it only stores references and
 * returns rootView from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ActionBarBinding;
import com.google.firebase.messaging.o_2;

import androidx.viewbinding.ViewBinding;

public final class RecyclerPanelBinding implements ViewBinding {
    public final ActionBarBinding headerBinding;
    public final LinearLayout listContainer;
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final o_2 footerView;
    public final ConstraintLayout secondaryLayout;

    /**
     * No argument is checked, so a null passed here stays null in the field.
     */
    public RecyclerPanelBinding(ConstraintLayout rootView, ConstraintLayout secondaryLayout,
                                ActionBarBinding headerBinding, LinearLayout listContainer,
                                RecyclerView recyclerView, o_2 footerView) {
        this.rootView = rootView;
        this.secondaryLayout = secondaryLayout;
        this.headerBinding = headerBinding;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.footerView = footerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
