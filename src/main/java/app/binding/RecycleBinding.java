/*
 * Builds the recycle-bin binding from a layout: inflate creates the view tree, optionally adds it
 * to a parent, and then bind finds each required child by id, failing on the first one absent. The
 * view found under shimmer_native_view is passed to o_2.d, and the result goes into the
 * constructor with the other views. The constructor also sets recyclerView and emptyView to the
 * same list and image objects.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.messaging.o_2;

import com.callanix.lock.app.hider.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the recycle-bin page (fragment_recycle): the deleted-item list, its empty image, the recover and delete
 * buttons and the native-ad row with its shimmer.
 */
public final class RecycleBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ConstraintLayout adsContainer;
    public final FloatingActionButton fabDelete;
    public final FloatingActionButton fabRecover;
    public final AppCompatImageView ivEmpty;
    public final LinearLayout linearAdContainer;
    public final RecyclerView rvRecycle;
    public final o_2 shimmerNativeView;

    // The same views under the names other callers use.
    public final RecyclerView recyclerView;
    public final AppCompatImageView emptyView;

    public RecycleBinding(ConstraintLayout rootView, ConstraintLayout adsContainer, FloatingActionButton fabDelete, FloatingActionButton fabRecover, AppCompatImageView ivEmpty, LinearLayout linearAdContainer, RecyclerView rvRecycle, o_2 shimmerNativeView) {
        this.rootView = rootView;
        this.adsContainer = adsContainer;
        this.fabDelete = fabDelete;
        this.fabRecover = fabRecover;
        this.ivEmpty = ivEmpty;
        this.linearAdContainer = linearAdContainer;
        this.rvRecycle = rvRecycle;
        this.shimmerNativeView = shimmerNativeView;
        this.recyclerView = rvRecycle;
        this.emptyView = ivEmpty;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static RecycleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view by hand afterwards means bind works on
        // the inflated root itself, because inflating with attach true returns the parent instead.
        // With attachToParent true and a null parent, the call fails at addView.
        View root = inflater.inflate(R.layout.fragment_recycle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecycleBinding bind(View rootView) {
        // id is set before every lookup, so when a lookup misses, the break leaves id holding the
        // resource whose view was absent.
        int id;
        // A break out of this labelled block skips the return and falls through to the exception
        // below; only a complete set of views reaches the constructor.
        missingId:
        {
            id = R.id.adsContainer;
            ConstraintLayout adsContainer = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (adsContainer == null) {
                break missingId;
            }

            id = R.id.fabDelete;
            FloatingActionButton fabDelete = (FloatingActionButton) ViewFinder.findChildViewById(id, rootView);
            if (fabDelete == null) {
                break missingId;
            }

            id = R.id.fabRecover;
            FloatingActionButton fabRecover = (FloatingActionButton) ViewFinder.findChildViewById(id, rootView);
            if (fabRecover == null) {
                break missingId;
            }

            id = R.id.ivEmpty;
            AppCompatImageView ivEmpty = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.linearAdContainer;
            LinearLayout linearAdContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (linearAdContainer == null) {
                break missingId;
            }

            id = R.id.rvRecycle;
            RecyclerView rvRecycle = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (rvRecycle == null) {
                break missingId;
            }

            // The shimmer view is found as a plain View and passed to o_2.d only after its null
            // check.
            id = R.id.shimmer_native_view;
            View shimmerNativeViewView = ViewFinder.findChildViewById(id, rootView);
            if (shimmerNativeViewView == null) {
                break missingId;
            }
            o_2 shimmerNativeView = o_2.d(shimmerNativeViewView);

            // Casts the root to ConstraintLayout, so a layout whose root is another type fails
            // here with a ClassCastException rather than the missing-view message.
            return new RecycleBinding((ConstraintLayout) rootView, adsContainer, fabDelete, fabRecover, ivEmpty, linearAdContainer, rvRecycle, shimmerNativeView);
        }
        // Worked case: if fabRecover is absent, id is R.id.fabRecover and the message names it in
        // the package:id/fabRecover form. The checks run in field order, so only the first missing
        // view is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
