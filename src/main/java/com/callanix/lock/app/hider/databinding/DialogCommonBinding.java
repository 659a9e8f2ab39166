/*
 * Gives typed access to the views of the dialog_common layout. Both inflate overloads only create
 * the root and pass it to bind, so every entry point shares one set of checks. bind looks up seven
 * required children in field order, then casts the root and packs everything into one immutable
 * holder, or throws on the first absent view.
 */
package com.callanix.lock.app.hider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.callanix.lock.app.hider.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the common confirm dialog (dialog_common): icon, title, subtitle, warning row and two buttons.
 */
public final class DialogCommonBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final AppCompatImageView ivImage;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvSubTitle;
    /**
     * The warning row is kept apart from tvWarning, so the whole row and its text can each be
     * reached.
     */
    public final LinearLayout idWarningLayout;
    public final AppCompatTextView tvWarning;
    public final AppCompatTextView btnPositive;
    public final AppCompatTextView btnNegative;

    public DialogCommonBinding(ConstraintLayout rootView, AppCompatImageView ivImage, AppCompatTextView tvTitle, AppCompatTextView tvSubTitle, LinearLayout idWarningLayout, AppCompatTextView tvWarning, AppCompatTextView btnPositive, AppCompatTextView btnNegative) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.tvTitle = tvTitle;
        this.tvSubTitle = tvSubTitle;
        this.idWarningLayout = idWarningLayout;
        this.tvWarning = tvWarning;
        this.btnPositive = btnPositive;
        this.btnNegative = btnNegative;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogCommonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it. The
     * inflater is told not to attach, so it returns the layout root itself.
     */
    public static DialogCommonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogCommonBinding bind(View rootView) {
        int id;
        // id is set before each lookup and left unchanged by the null check, so breaking out
        // carries the id of the first missing view. If ivImage and btnNegative were both absent,
        // only ivImage would be named.
        missingId:
        {
            id = R.id.ivImage;
            AppCompatImageView ivImage = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            AppCompatTextView tvSubTitle = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.idWarningLayout;
            LinearLayout idWarningLayout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (idWarningLayout == null) {
                break missingId;
            }

            id = R.id.tvWarning;
            AppCompatTextView tvWarning = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvWarning == null) {
                break missingId;
            }

            id = R.id.btnPositive;
            AppCompatTextView btnPositive = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (btnPositive == null) {
                break missingId;
            }

            id = R.id.btnNegative;
            AppCompatTextView btnNegative = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (btnNegative == null) {
                break missingId;
            }

            // The root cast comes after the lookups, so a root that is not a ConstraintLayout
            // fails here with ClassCastException.
            return new DialogCommonBinding((ConstraintLayout) rootView, ivImage, tvTitle, tvSubTitle, idWarningLayout, tvWarning, btnPositive, btnNegative);
        }
        // getResourceName gives the package:type/entry name, for example one ending in
        // id/btnPositive, so the message names the view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
