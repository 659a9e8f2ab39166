/*
 * View binding for activity_hide_notification: inflate creates the layout and bind looks up its
 * four required children, wrapping the action bar and the ad shimmer in their own binding classes.
 * bind either returns a fully filled binding or throws, naming the first missing child.
 */
package com.callanix.lock.app.hider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.callanix.lock.app.hider.R;

import app.binding.NativeAdShimmerBinding;
import app.dispatch.ActionBarBinding;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the hide-notification screen (activity_hide_notification): action bar, app list and native ad.
 */
public final class ActivityHideNotificationBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ActionBarBinding idActionBar;
    public final RecyclerView rvAppNotification;
    public final LinearLayout linearAdContainer;
    public final NativeAdShimmerBinding shimmerNativeView;

    /**
     * Stores the views as given; bind is the path that checks they exist.
     */
    public ActivityHideNotificationBinding(ConstraintLayout rootView, ActionBarBinding idActionBar, RecyclerView rvAppNotification, LinearLayout linearAdContainer, NativeAdShimmerBinding shimmerNativeView) {
        this.rootView = rootView;
        this.idActionBar = idActionBar;
        this.rvAppNotification = rvAppNotification;
        this.linearAdContainer = linearAdContainer;
        this.shimmerNativeView = shimmerNativeView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivityHideNotificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false and adds the root itself, so parent must be non-null
     * whenever attachToParent is true.
     */
    public static ActivityHideNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_hide_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityHideNotificationBinding bind(View rootView) {
        // Holds the ID of the view being looked up, so after a break it names exactly the view
        // that was missing.
        int id;
        // Every failed lookup breaks out of this block to the throw below; only full success
        // returns from inside it.
        missingId:
        {
            id = R.id.idActionBar;
            View idActionBarView = ViewFinder.findChildViewById(id, rootView);
            if (idActionBarView == null) {
                break missingId;
            }
            // The included action bar is wrapped by its own binding class.
            ActionBarBinding idActionBar = ActionBarBinding.bind(idActionBarView);

            id = R.id.rvAppNotification;
            RecyclerView rvAppNotification = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (rvAppNotification == null) {
                break missingId;
            }

            id = R.id.linearAdContainer;
            LinearLayout linearAdContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (linearAdContainer == null) {
                break missingId;
            }

            id = R.id.shimmerNativeView;
            View shimmerNativeViewView = ViewFinder.findChildViewById(id, rootView);
            if (shimmerNativeViewView == null) {
                break missingId;
            }
            NativeAdShimmerBinding shimmerNativeView = NativeAdShimmerBinding.bind(shimmerNativeViewView);

            // The root is cast to ConstraintLayout, so a layout with another root type fails here
            // with ClassCastException.
            return new ActivityHideNotificationBinding((ConstraintLayout) rootView, idActionBar, rvAppNotification, linearAdContainer, shimmerNativeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the numeric ID into its resource name for the message, for example
        // the rvAppNotification entry when that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
