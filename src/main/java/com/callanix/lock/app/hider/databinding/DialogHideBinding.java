/*
 * Binds the dialog_hide layout to one typed field, btnOk, which bind finds under the root; inflate
 * creates the root and delegates to bind.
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
 * Binding for the hide-app sheet (dialog_hide): its OK button.
 */
public final class DialogHideBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final AppCompatTextView btnOk;

    public DialogHideBinding(ConstraintLayout rootView, AppCompatTextView btnOk) {
        this.rootView = rootView;
        this.btnOk = btnOk;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogHideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns the layout's own root because the inflater is told not to attach; parent must be
     * non-null if attachToParent is true.
     */
    public static DialogHideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_hide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogHideBinding bind(View rootView) {
        int id;
        // bind makes a single lookup, so the only missing-view error it can report names btnOk.
        missingId:
        {
            id = R.id.btnOk;
            AppCompatTextView btnOk = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (btnOk == null) {
                break missingId;
            }

            return new DialogHideBinding((ConstraintLayout) rootView, btnOk);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
