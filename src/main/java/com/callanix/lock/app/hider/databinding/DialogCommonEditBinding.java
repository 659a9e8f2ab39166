/*
 * Holds typed references to the dialog_common_edit views, filled once by bind from a root view.
 * inflate builds that root from the layout and delegates, so a caller gets either a binding whose
 * five child fields are all non-null or an exception naming the first lookup that failed.
 */
package com.callanix.lock.app.hider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.callanix.lock.app.hider.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the common edit dialog (dialog_common_edit): icon, title, one text field and two buttons.
 */
public final class DialogCommonEditBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final AppCompatImageView ivImage;
    public final AppCompatTextView tvTitle;
    /**
     * The binding stores only this view, not its text, so reading it always yields the field's
     * current input.
     */
    public final AppCompatEditText etTitle;
    public final AppCompatTextView btnPositive;
    public final AppCompatTextView btnNegative;

    /**
     * No checks here, so a binding made directly can hold nulls, unlike one from bind.
     */
    public DialogCommonEditBinding(ConstraintLayout rootView, AppCompatImageView ivImage, AppCompatTextView tvTitle, AppCompatEditText etTitle, AppCompatTextView btnPositive, AppCompatTextView btnNegative) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.tvTitle = tvTitle;
        this.etTitle = etTitle;
        this.btnPositive = btnPositive;
        this.btnNegative = btnNegative;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate with a null parent and no attaching; the root then gets no layout
     * parameters from a container.
     */
    public static DialogCommonEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogCommonEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_common_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogCommonEditBinding bind(View rootView) {
        int id;
        // Lookups run ivImage, tvTitle, etTitle, then the two buttons; the first null breaks out
        // with id still holding that view's id.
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

            id = R.id.etTitle;
            AppCompatEditText etTitle = (AppCompatEditText) ViewFinder.findChildViewById(id, rootView);
            if (etTitle == null) {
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

            return new DialogCommonEditBinding((ConstraintLayout) rootView, ivImage, tvTitle, etTitle, btnPositive, btnNegative);
        }
        // Turns that id into its resource name, so the NullPointerException says which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
