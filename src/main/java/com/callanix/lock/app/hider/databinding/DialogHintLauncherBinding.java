/*
 * Binds the dialog_hint_launcher layout to a single typed field, tvGoToSet, which bind finds under
 * the root; both inflate overloads create the root and delegate to bind.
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
 * Binding for the launcher hint dialog (dialog_hint_launcher): its go-to-settings text.
 */
public final class DialogHintLauncherBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final AppCompatTextView tvGoToSet;

    public DialogHintLauncherBinding(ConstraintLayout rootView, AppCompatTextView tvGoToSet) {
        this.rootView = rootView;
        this.tvGoToSet = tvGoToSet;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogHintLauncherBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets false, so it returns the layout root rather than parent; attaching, when
     * asked, needs a non-null parent.
     */
    public static DialogHintLauncherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_hint_launcher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogHintLauncherBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.tvGoToSet;
            AppCompatTextView tvGoToSet = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvGoToSet == null) {
                break missingId;
            }

            // The root is cast only after the lookup, so a wrong root type fails with
            // ClassCastException rather than a missing-view error.
            return new DialogHintLauncherBinding((ConstraintLayout) rootView, tvGoToSet);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
