/*
 * Looks up the fast scroller and the app grid under a given root and wraps all three views,
 * failing with a named error when either child is absent.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;

import com.callanix.lock.app.hider.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the launcher's all-apps page (all_apps_fragment, included in activity_launcher_google): the app grid
 * inside its fast scroller.
 */
public final class AllAppsBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final RecyclerViewFastScroller fastScroller;
    public final RecyclerView recyclerView;

    public AllAppsBinding(ConstraintLayout rootView, RecyclerViewFastScroller fastScroller, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.fastScroller = fastScroller;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static AllAppsBinding bind(View rootView) {
        int id;
        // The labeled block sends each failed lookup to one shared throw. The scroller is checked
        // first, and id always holds the last id tried, so the message names the view that was
        // missing.
        missingId:
        {
            id = R.id.all_apps_fastscroller;
            RecyclerViewFastScroller fastScroller = (RecyclerViewFastScroller) ViewFinder.findChildViewById(id, rootView);
            if (fastScroller == null) {
                break missingId;
            }

            id = R.id.all_apps_grid;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of another type throws
            // ClassCastException even when both children are found.
            return new AllAppsBinding((ConstraintLayout) rootView, fastScroller, recyclerView);
        }
        // The name comes back in package:type/entry form, ending in id/all_apps_grid when only the
        // grid is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
