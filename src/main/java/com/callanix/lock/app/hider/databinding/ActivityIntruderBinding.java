/*
 * Wraps the activity_intruder layout so callers reach its views through typed final fields rather
 * than repeated lookups. Callers either inflate the layout, which hands the new root straight to
 * bind, or call bind on a root they already have. bind resolves each required child in a fixed
 * order and stops at the first one absent. Two fields are bindings of included sub-layouts, so
 * their own children are resolved by those classes' bind methods while this one is being built.
 */
package com.callanix.lock.app.hider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.callanix.lock.app.hider.R;

import app.binding.NativeAdShimmerBinding;
import app.dispatch.ActionBarBinding;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the intruder selfie screen (activity_intruder): action bar, enable switch, count, photo grid, the
 * no-selfie placeholder and the native ad.
 */
public final class ActivityIntruderBinding implements ViewBinding {

    /**
     * bind casts the root only after every lookup has passed, so a root of another type fails with
     * ClassCastException rather than a missing-view error.
     */
    public final ConstraintLayout rootView;
    /**
     * This field holds a binding of the included action bar, not a raw view. bind builds it with
     * ActionBarBinding.bind from the view found under idActionBar, and that call may fail on its
     * own children.
     */
    public final ActionBarBinding idActionBar;
    public final Switch idSwitch;
    public final AppCompatTextView tvCount;
    public final RecyclerView rvIntruder;
    public final AppCompatImageView ivNoSelfie;
    public final AppCompatTextView tvNoSelfie;
    public final ConstraintLayout adsContainer;
    public final LinearLayout linearAdContainer;
    public final NativeAdShimmerBinding shimmerNativeView;

    /**
     * Stores the references as given, with no null checks; only bind guarantees that every field
     * is non-null.
     */
    public ActivityIntruderBinding(ConstraintLayout rootView, ActionBarBinding idActionBar, Switch idSwitch, AppCompatTextView tvCount, RecyclerView rvIntruder, AppCompatImageView ivNoSelfie, AppCompatTextView tvNoSelfie, ConstraintLayout adsContainer, LinearLayout linearAdContainer, NativeAdShimmerBinding shimmerNativeView) {
        this.rootView = rootView;
        this.idActionBar = idActionBar;
        this.idSwitch = idSwitch;
        this.tvCount = tvCount;
        this.rvIntruder = rvIntruder;
        this.ivNoSelfie = ivNoSelfie;
        this.tvNoSelfie = tvNoSelfie;
        this.adsContainer = adsContainer;
        this.linearAdContainer = linearAdContainer;
        this.shimmerNativeView = shimmerNativeView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivityIntruderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is then called on it
     * directly.
     */
    public static ActivityIntruderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout's own root rather than parent,
        // which bind needs to cast; attaching, when asked, is done by hand below.
        View root = inflater.inflate(R.layout.activity_intruder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityIntruderBinding bind(View rootView) {
        int id;
        // Each step writes the looked-up id into id before its null check, so a break leaves id
        // naming the first view not found. The order decides the message: with both tvCount and
        // rvIntruder absent, the error names tvCount, since the search never reaches rvIntruder.
        missingId:
        {
            id = R.id.idActionBar;
            View idActionBarView = ViewFinder.findChildViewById(id, rootView);
            if (idActionBarView == null) {
                break missingId;
            }
            ActionBarBinding idActionBar = ActionBarBinding.bind(idActionBarView);

            id = R.id.idSwitch;
            Switch idSwitch = (Switch) ViewFinder.findChildViewById(id, rootView);
            if (idSwitch == null) {
                break missingId;
            }

            id = R.id.tvCount;
            AppCompatTextView tvCount = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.rvIntruder;
            RecyclerView rvIntruder = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (rvIntruder == null) {
                break missingId;
            }

            id = R.id.ivNoSelfie;
            AppCompatImageView ivNoSelfie = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivNoSelfie == null) {
                break missingId;
            }

            id = R.id.tvNoSelfie;
            AppCompatTextView tvNoSelfie = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvNoSelfie == null) {
                break missingId;
            }

            id = R.id.adsContainer;
            ConstraintLayout adsContainer = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (adsContainer == null) {
                break missingId;
            }

            id = R.id.linearAdContainer;
            LinearLayout linearAdContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (linearAdContainer == null) {
                break missingId;
            }

            id = R.id.shimmerNativeView;
            View shimmerNativeViewView = ViewFinder.findChildViewById(id, rootView);
            if (shimmerNativeViewView == null) {
                break missingId;
            }
            NativeAdShimmerBinding shimmerNativeView = NativeAdShimmerBinding.bind(shimmerNativeViewView);

            // Reached only when all nine lookups returned non-null views.
            return new ActivityIntruderBinding((ConstraintLayout) rootView, idActionBar, idSwitch, tvCount, rvIntruder, ivNoSelfie, tvNoSelfie, adsContainer, linearAdContainer, shimmerNativeView);
        }
        // Converts the numeric id into its package:type/entry form, such as one ending in
        // id/rvIntruder, so the error names the view instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
