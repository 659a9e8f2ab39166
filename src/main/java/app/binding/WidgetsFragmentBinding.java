/*
 * Binds a widgets screen whose root view is itself a WidgetsFragment. bind finds a progress
 * layout, an empty-text view, a fast scroller and the widgets list by id, then returns a binding
 * that holds all four with the root. A missing child ends bind with a NullPointerException naming
 * that id. The constructor can also be called directly with views the caller already has.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.callanix.lock.app.hider.R;
import com.callanix.lock.app.hider.launcher_2.commons.views.MyRecyclerView;
import com.callanix.lock.app.hider.launcher_2.fragments.WidgetsFragment;
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class WidgetsFragmentBinding implements ViewBinding {

    /**
     * Typed as WidgetsFragment, so getRoot returns that view and callers that keep this field need
     * no cast.
     */
    public final WidgetsFragment rootView;

    public final ConstraintLayout progressLayout;
    public final AppCompatTextView emptyText;
    public final RecyclerViewFastScroller fastScroller;
    public final MyRecyclerView widgetsList;

    public WidgetsFragmentBinding(WidgetsFragment rootView, ConstraintLayout progressLayout,
                                  AppCompatTextView emptyText, RecyclerViewFastScroller fastScroller,
                                  MyRecyclerView widgetsList) {
        this.rootView = rootView;
        this.progressLayout = progressLayout;
        this.emptyText = emptyText;
        this.fastScroller = fastScroller;
        this.widgetsList = widgetsList;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static WidgetsFragmentBinding bind(View rootView) {
        int id;
        // Each lookup stores its id before searching, and a null result breaks out of the labeled
        // block with that id still set. The exception message therefore names the view that was
        // not found; for example, it names widgets_fastscroller when only the scroller is absent.
        missingId:
        {
            id = R.id.clProgress;
            ConstraintLayout progressLayout = ViewFinder.findTypedChildViewById(id, rootView);

            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            AppCompatTextView emptyText = ViewFinder.findTypedChildViewById(id, rootView);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.widgets_fastscroller;
            RecyclerViewFastScroller fastScroller = ViewFinder.findTypedChildViewById(id, rootView);
            if (fastScroller == null) {
                break missingId;
            }


            // The root is cast before the widgets list is looked up, so a root of another type
            // throws ClassCastException even if widgets_list is also missing.
            WidgetsFragment widgetsFragment = (WidgetsFragment) rootView;

            id = R.id.widgets_list;
            MyRecyclerView widgetsList = ViewFinder.findTypedChildViewById(id, rootView);
            if (widgetsList == null) {
                break missingId;
            }

            return new WidgetsFragmentBinding(widgetsFragment, progressLayout, emptyText,
                    fastScroller, widgetsList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
