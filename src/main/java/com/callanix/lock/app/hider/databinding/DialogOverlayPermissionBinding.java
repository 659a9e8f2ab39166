/*
 * Binds the dialog_overlay_permission layout. bind resolves three rows, each followed by its check
 * box, and the go-to-settings text under the given root, then builds an immutable holder. inflate
 * creates that root from the layout and delegates, so every binding passes the same seven checks
 * or throws for the first view absent.
 */
package com.callanix.lock.app.hider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.callanix.lock.app.hider.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the app-lock permission sheet (dialog_overlay_permission): display-over, usage-access and
 * notification rows with their check boxes, and the go-to-settings text.
 */
public final class DialogOverlayPermissionBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ConstraintLayout clDisplay;
    public final CheckBox cbDisplay;
    /**
     * Row and box names differ here: the row is clUsageAccess while its box is cbUsage, matching
     * their separate ids.
     */
    public final ConstraintLayout clUsageAccess;
    public final CheckBox cbUsage;
    public final ConstraintLayout clNotification;
    public final CheckBox cbNotification;
    public final AppCompatTextView tvGoToSet;

    public DialogOverlayPermissionBinding(ConstraintLayout rootView, ConstraintLayout clDisplay, CheckBox cbDisplay, ConstraintLayout clUsageAccess, CheckBox cbUsage, ConstraintLayout clNotification, CheckBox cbNotification, AppCompatTextView tvGoToSet) {
        this.rootView = rootView;
        this.clDisplay = clDisplay;
        this.cbDisplay = cbDisplay;
        this.clUsageAccess = clUsageAccess;
        this.cbUsage = cbUsage;
        this.clNotification = clNotification;
        this.cbNotification = cbNotification;
        this.tvGoToSet = tvGoToSet;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogOverlayPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, since addView is then called on it. The
     * inflater itself is told not to attach, so it returns the layout root.
     */
    public static DialogOverlayPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_overlay_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogOverlayPermissionBinding bind(View rootView) {
        int id;
        // id is assigned before each lookup, so a break leaves it on the first view found missing.
        // If cbDisplay and cbNotification were both absent, only cbDisplay would be reported.
        missingId:
        {
            id = R.id.clDisplay;
            ConstraintLayout clDisplay = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clDisplay == null) {
                break missingId;
            }

            id = R.id.cbDisplay;
            CheckBox cbDisplay = (CheckBox) ViewFinder.findChildViewById(id, rootView);
            if (cbDisplay == null) {
                break missingId;
            }

            id = R.id.clUsageAccess;
            ConstraintLayout clUsageAccess = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clUsageAccess == null) {
                break missingId;
            }

            id = R.id.cbUsage;
            CheckBox cbUsage = (CheckBox) ViewFinder.findChildViewById(id, rootView);
            if (cbUsage == null) {
                break missingId;
            }

            id = R.id.clNotification;
            ConstraintLayout clNotification = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clNotification == null) {
                break missingId;
            }

            id = R.id.cbNotification;
            CheckBox cbNotification = (CheckBox) ViewFinder.findChildViewById(id, rootView);
            if (cbNotification == null) {
                break missingId;
            }

            id = R.id.tvGoToSet;
            AppCompatTextView tvGoToSet = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvGoToSet == null) {
                break missingId;
            }

            // The root is cast after all lookups, so a root of another type throws
            // ClassCastException here rather than a missing-view error.
            return new DialogOverlayPermissionBinding((ConstraintLayout) rootView, clDisplay, cbDisplay, clUsageAccess, cbUsage, clNotification, cbNotification, tvGoToSet);
        }
        // getResourceName yields the package:type/entry name, such as one ending in id/cbUsage, so
        // the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
