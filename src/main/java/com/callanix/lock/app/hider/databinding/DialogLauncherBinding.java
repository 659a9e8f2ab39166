/*
 * Binds the dialog_launcher layout. bind looks up nine required children under the root, in field
 * order, and stores them with the root in one immutable holder. The root is kept in a field named
 * value, which getRoot returns. inflate creates that root from the layout and delegates, so every
 * binding passes the same checks and fails the same way on the first absent view.
 */
package com.callanix.lock.app.hider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.callanix.lock.app.hider.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the default-home dialog (dialog_launcher): this app's and the home app's icons and names, the two
 * descriptions, a warning icon, back and set. The root (value) is the view its listeners zoom in and out.
 */
public final class DialogLauncherBinding implements ViewBinding {

    /**
     * The root view is set by the constructor from bind's argument, which bind casts to
     * ConstraintLayout only after all lookups.
     */
    public final ConstraintLayout value;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivApp;
    public final AppCompatTextView tvApp;
    public final AppCompatImageView ivHome;
    public final AppCompatTextView tvHome;
    public final AppCompatImageView ivWarning;
    public final AppCompatTextView tvDesc;
    public final AppCompatTextView tvDesc2;
    public final AppCompatTextView btnSet;

    /**
     * Assigns the references as given; only bind checks them for null.
     */
    public DialogLauncherBinding(ConstraintLayout value, AppCompatImageView ivBack, AppCompatImageView ivApp, AppCompatTextView tvApp, AppCompatImageView ivHome, AppCompatTextView tvHome, AppCompatImageView ivWarning, AppCompatTextView tvDesc, AppCompatTextView tvDesc2, AppCompatTextView btnSet) {
        this.value = value;
        this.ivBack = ivBack;
        this.ivApp = ivApp;
        this.tvApp = tvApp;
        this.ivHome = ivHome;
        this.tvHome = tvHome;
        this.ivWarning = ivWarning;
        this.tvDesc = tvDesc;
        this.tvDesc2 = tvDesc2;
        this.btnSet = btnSet;
    }

    @Override
    public final View getRoot() {
        return value;
    }

    public static DialogLauncherBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. With false, no addView call happens and
     * parent only informs the inflater.
     */
    public static DialogLauncherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_launcher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogLauncherBinding bind(View rootView) {
        int id;
        // Each lookup assigns id first, so a break exits with id naming the failing view. With
        // ivWarning and tvDesc2 both absent, the error names ivWarning because the search stops
        // there.
        missingId:
        {
            id = R.id.ivBack;
            AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivApp;
            AppCompatImageView ivApp = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivApp == null) {
                break missingId;
            }

            id = R.id.tvApp;
            AppCompatTextView tvApp = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvApp == null) {
                break missingId;
            }

            id = R.id.ivHome;
            AppCompatImageView ivHome = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivHome == null) {
                break missingId;
            }

            id = R.id.tvHome;
            AppCompatTextView tvHome = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvHome == null) {
                break missingId;
            }

            id = R.id.ivWarning;
            AppCompatImageView ivWarning = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivWarning == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            AppCompatTextView tvDesc = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvDesc2;
            AppCompatTextView tvDesc2 = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvDesc2 == null) {
                break missingId;
            }

            id = R.id.btnSet;
            AppCompatTextView btnSet = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (btnSet == null) {
                break missingId;
            }

            // Reached only after all nine lookups returned views.
            return new DialogLauncherBinding((ConstraintLayout) rootView, ivBack, ivApp, tvApp, ivHome, tvHome, ivWarning, tvDesc, tvDesc2, btnSet);
        }
        // The resource name, in package:type/entry form, makes the message name the view, for
        // example one ending in id/btnSet.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
