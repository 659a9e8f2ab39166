/*
 * Carries the views of a dashboard screen: a header and a widgets area as nested bindings, a card,
 * a MultiRoleHolder, four dividers, an action container, an emptyLayout container and a
 * RecyclerView. The constructor only copies its thirteen arguments into final fields, so the
 * caller must pass every view in signature order. getRoot returns the outer ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class DashboardBinding implements ViewBinding {
    public final LinearLayoutCompat actionContainer;
    public final CardView cardView;
    public final MultiRoleHolder contentBinding;
    /**
     * The four divider fields are plain Views. In the constructor, dividerFour follows
     * actionContainer rather than the other dividers, so these same-typed arguments are easy to
     * swap without any compile error.
     */
    public final View dividerFour;
    public final View dividerOne;
    public final View dividerThree;
    public final View dividerTwo;
    public final ConstraintLayout emptyLayout;
    public final HeaderLayoutBinding headerBinding;
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final ConstraintLayout secondaryLayout;
    public final WidgetsFragmentBinding widgetsBinding;

    public DashboardBinding(ConstraintLayout rootView, HeaderLayoutBinding headerBinding,
                            ConstraintLayout secondaryLayout, CardView cardView,
                            MultiRoleHolder contentBinding, View dividerOne, View dividerTwo,
                            View dividerThree, LinearLayoutCompat actionContainer,
                            View dividerFour, ConstraintLayout emptyLayout,
                            RecyclerView recyclerView, WidgetsFragmentBinding widgetsBinding) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.secondaryLayout = secondaryLayout;
        this.cardView = cardView;
        this.contentBinding = contentBinding;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.actionContainer = actionContainer;
        this.dividerFour = dividerFour;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.widgetsBinding = widgetsBinding;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
