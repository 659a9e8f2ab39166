/*
 * Groups the already-found views of the hide-apps page behind one object: whoever builds the
 * binding supplies the views, and callers read them back through final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the hide-apps page (fragment_hide_app): progress bar, app list and progress text.
 */
public final class FragmentHideAppBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ProgressBar idProgress;
    public final RecyclerView rvHideApp;
    public final AppCompatTextView tvProgress;

    public FragmentHideAppBinding(ConstraintLayout rootView, ProgressBar idProgress, RecyclerView rvHideApp, AppCompatTextView tvProgress) {
        this.rootView = rootView;
        this.idProgress = idProgress;
        this.rvHideApp = rvHideApp;
        this.tvProgress = tvProgress;
    }

    /**
     * Returns the constructor's rootView unchanged; since every field is final, the binding keeps
     * the same views for its whole life.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
