/*
 * Holds direct references to the progress dialog's bar and text, so callers can update them
 * without searching the view tree. inflate builds the layout detached and then passes it to bind.
 * bind looks up each child by id and either returns a filled binding or throws, naming the missing
 * id.
 */
package com.callanix.lock.app.hider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.callanix.lock.app.hider.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the move/copy progress dialog (dialog_progress): the bar and its "done/total" text.
 */
public final class DialogProgressBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ProgressBar progressBar;
    public final AppCompatTextView progressText;

    public DialogProgressBinding(ConstraintLayout rootView, ProgressBar progressBar, AppCompatTextView progressText) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.progressText = progressText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogProgressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToRoot false, so parent only supplies layout
     * parameters. When attachToParent is true the root is added by hand, which needs a non-null
     * parent.
     */
    public static DialogProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogProgressBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out of this labelled block with id still set to the view just
        // searched for, so the exception below names that view.
        missingId:
        {
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(id, rootView);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressText;
            AppCompatTextView progressText = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (progressText == null) {
                break missingId;
            }

            return new DialogProgressBinding((ConstraintLayout) rootView, progressBar, progressText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
