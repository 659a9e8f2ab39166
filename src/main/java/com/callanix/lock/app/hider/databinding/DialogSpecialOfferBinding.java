/*
 * Holds references to the special offer dialog's two texts, loading bar and two buttons, so
 * callers can fill and wire them directly. Both inflate overloads inflate the layout detached and
 * end in bind. bind checks the five children in a fixed order, stops at the first absent one and
 * throws with its resource name; otherwise it returns the binding.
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
 * Binding for the special offer dialog (dialog_special_offer): the lifetime and price texts, the loading bar,
 * and the continue and remove-ads buttons.
 */
public final class DialogSpecialOfferBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final AppCompatTextView tvLifeTime;
    public final AppCompatTextView tvPrice;
    public final ProgressBar idProgress;
    public final AppCompatTextView btnContinue;
    public final AppCompatTextView btnRemoveAds;

    public DialogSpecialOfferBinding(ConstraintLayout rootView, AppCompatTextView tvLifeTime, AppCompatTextView tvPrice, ProgressBar idProgress, AppCompatTextView btnContinue, AppCompatTextView btnRemoveAds) {
        this.rootView = rootView;
        this.tvLifeTime = tvLifeTime;
        this.tvPrice = tvPrice;
        this.idProgress = idProgress;
        this.btnContinue = btnContinue;
        this.btnRemoveAds = btnRemoveAds;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogSpecialOfferBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed to the inflater only for layout parameters and is never used as the attach
     * target. When attachToParent is true the root is added afterwards, so parent must not be null
     * in that case.
     */
    public static DialogSpecialOfferBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_special_offer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogSpecialOfferBinding bind(View rootView) {
        int id;
        // Each lookup stores its id before searching, and each null result jumps past the return
        // to the throw below.
        missingId:
        {
            id = R.id.tvLifeTime;
            AppCompatTextView tvLifeTime = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvLifeTime == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            AppCompatTextView tvPrice = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.idProgress;
            ProgressBar idProgress = (ProgressBar) ViewFinder.findChildViewById(id, rootView);
            if (idProgress == null) {
                break missingId;
            }

            id = R.id.btnContinue;
            AppCompatTextView btnContinue = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.btnRemoveAds;
            AppCompatTextView btnRemoveAds = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (btnRemoveAds == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a ConstraintLayout fails
            // here with a ClassCastException, even after all five children were found.
            return new DialogSpecialOfferBinding((ConstraintLayout) rootView, tvLifeTime, tvPrice, idProgress, btnContinue, btnRemoveAds);
        }
        // For example, if tvPrice is absent, id still holds R.id.tvPrice. idProgress and both
        // buttons are then never looked up, and the message names tvPrice.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
