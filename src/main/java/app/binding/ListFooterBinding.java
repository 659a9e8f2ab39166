/*
 * Bundles references to a layout's views for view binding: two ConstraintLayouts, a LinearLayout,
 * a RecyclerView and two nested bindings, header and footerBinding. It stores exactly what the
 * constructor is given, and getRoot returns rootLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.dispatch.ActionBarBinding;
import com.google.firebase.messaging.o_2;

public final class ListFooterBinding implements ViewBinding {

    public final ConstraintLayout contentLayout;

    public final ActionBarBinding header;

    public final LinearLayout containerLayout;

    public final ConstraintLayout rootLayout;

    public final RecyclerView recyclerView;

    public final o_2 footerBinding;

    /**
     * rootLayout and contentLayout share a type, so passing them swapped compiles but makes
     * getRoot return the view meant as contentLayout.
     */
    public ListFooterBinding(ConstraintLayout rootLayout,
                             ConstraintLayout contentLayout,
                             ActionBarBinding header,
                             LinearLayout containerLayout,
                             RecyclerView recyclerView,
                             o_2 footerBinding) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.header = header;
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
        this.footerBinding = footerBinding;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
