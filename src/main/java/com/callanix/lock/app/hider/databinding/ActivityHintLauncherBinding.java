/*
 * View binding for activity_hint_launcher: inflate builds the layout, and bind finds idView and
 * the two texts, throwing with the name of the first absent one. The constructor also exposes
 * idView a second time as hintView.
 */
package com.callanix.lock.app.hider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.callanix.lock.app.hider.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the launcher hint screen (activity_hint_launcher): the closing view and the enable and how-it-works texts.
 */
public final class ActivityHintLauncherBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final View idView;
    public final AppCompatTextView tvEnableLauncher;
    public final AppCompatTextView tvHowItWorks;

    // The closing view under the name the guide click (MultiClickListener 17) reads.
    public final View hintView;

    public ActivityHintLauncherBinding(ConstraintLayout rootView, View idView, AppCompatTextView tvEnableLauncher, AppCompatTextView tvHowItWorks) {
        this.rootView = rootView;
        this.idView = idView;
        this.tvEnableLauncher = tvEnableLauncher;
        this.tvHowItWorks = tvHowItWorks;
        // Same object as idView, not a separate view; both fields always refer to one view.
        this.hintView = idView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivityHintLauncherBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * As in the other bindings, the inflater is never allowed to attach; a true attachToParent
     * adds the root to parent afterwards.
     */
    public static ActivityHintLauncherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_hint_launcher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityHintLauncherBinding bind(View rootView) {
        // id is updated before each lookup, so the exception below reports the view that stopped
        // the chain; lookups run in the order idView, tvEnableLauncher, tvHowItWorks.
        int id;
        missingId:
        {
            id = R.id.idView;
            View idView = ViewFinder.findChildViewById(id, rootView);
            if (idView == null) {
                break missingId;
            }

            id = R.id.tvEnableLauncher;
            AppCompatTextView tvEnableLauncher = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvEnableLauncher == null) {
                break missingId;
            }

            id = R.id.tvHowItWorks;
            AppCompatTextView tvHowItWorks = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvHowItWorks == null) {
                break missingId;
            }

            // Reached only once all three views were found; a root that is not a ConstraintLayout
            // fails on the cast.
            return new ActivityHintLauncherBinding((ConstraintLayout) rootView, idView, tvEnableLauncher, tvHowItWorks);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException carrying the resource name, for example the
        // tvHowItWorks entry when only that text is missing from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
