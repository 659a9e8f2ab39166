/*
 * Wraps the dialog_loading root with no child lookups, so bind only checks and casts the root it
 * gets.
 */
package com.callanix.lock.app.hider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.callanix.lock.app.hider.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the loading dialog (dialog_loading), which looks up no views.
 */
public final class DialogLoadingBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public DialogLoadingBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null if attachToParent is true, since addView is called on it.
     */
    public static DialogLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogLoadingBinding bind(View rootView) {
        // No lookup touches rootView here, and casting null succeeds, so without this check a
        // binding with a null root could be returned.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new DialogLoadingBinding((ConstraintLayout) rootView);
    }
}
