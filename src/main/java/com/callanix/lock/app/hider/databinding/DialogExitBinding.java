/*
 * Binds the dialog_exit layout. bind finds the ad container, the shimmer's root view and two
 * buttons under the given root, and wraps the shimmer view in its own NativeAdShimmerBinding.
 * inflate only creates the root and delegates to bind, which fails on the first child not found.
 */
package com.callanix.lock.app.hider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.callanix.lock.app.hider.R;

import app.binding.NativeAdShimmerBinding;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the exit sheet (dialog_exit): the native ad container with its shimmer, and the exit and cancel buttons.
 */
public final class DialogExitBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    /**
     * Same id name as the intruder screen's adsContainer, but typed LinearLayout here; each
     * binding casts to the type its own layout uses.
     */
    public final LinearLayout adsContainer;
    public final NativeAdShimmerBinding shimmerNativeView;
    public final AppCompatTextView btnExit;
    public final AppCompatTextView btnCancel;

    public DialogExitBinding(ConstraintLayout rootView, LinearLayout adsContainer, NativeAdShimmerBinding shimmerNativeView, AppCompatTextView btnExit, AppCompatTextView btnCancel) {
        this.rootView = rootView;
        this.adsContainer = adsContainer;
        this.shimmerNativeView = shimmerNativeView;
        this.btnExit = btnExit;
        this.btnCancel = btnCancel;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogExitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, since addView is called on it.
     */
    public static DialogExitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_exit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogExitBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.adsContainer;
            LinearLayout adsContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (adsContainer == null) {
                break missingId;
            }

            id = R.id.shimmerNativeView;
            View shimmerNativeViewView = ViewFinder.findChildViewById(id, rootView);
            if (shimmerNativeViewView == null) {
                break missingId;
            }
            // Built before the buttons are looked up, so a failure inside
            // NativeAdShimmerBinding.bind surfaces ahead of any missing-button error.
            NativeAdShimmerBinding shimmerNativeView = NativeAdShimmerBinding.bind(shimmerNativeViewView);

            id = R.id.btnExit;
            AppCompatTextView btnExit = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (btnExit == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            AppCompatTextView btnCancel = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (btnCancel == null) {
                break missingId;
            }

            return new DialogExitBinding((ConstraintLayout) rootView, adsContainer, shimmerNativeView, btnExit, btnCancel);
        }
        // id still holds the last id tried, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
