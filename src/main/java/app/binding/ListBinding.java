/*
 * Holds the views of a list screen: a nested ActionBarBinding, a LinearLayout wrapping a
 * RecyclerView, an o_2 footer and an inner ConstraintLayout. The constructor only assigns its six
 * arguments, and getRoot returns rootView.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ActionBarBinding;
import com.google.firebase.messaging.o_2;

import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
    public final ActionBarBinding headerBinding;
    public final LinearLayout listContainer;
    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;
    public final o_2 footerView;
    public final ConstraintLayout secondaryLayout;

    /**
     * Arguments arrive in a different order from the fields: both ConstraintLayouts come first and
     * footerView comes last.
     */
    public ListBinding(ConstraintLayout rootView, ConstraintLayout secondaryLayout,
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
