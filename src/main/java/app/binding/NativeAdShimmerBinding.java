/*
 * Connects a shimmer placeholder layout to code. inflate creates the layout without attaching it
 * and hands it to bind, which finds each required child by id and throws a NullPointerException
 * naming the first one missing. Only linearAd and the ShimmerFrameLayout are kept as fields,
 * together with the root and a variant number that bind sets to 1.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.callanix.lock.app.hider.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class NativeAdShimmerBinding implements ViewBinding {

    // Which layout variant this binding was created for.
    public final int variant;
    public final ConstraintLayout rootView;
    public final LinearLayout linearAd;
    public final ShimmerFrameLayout shimmerFrameLayout;

    public NativeAdShimmerBinding(ConstraintLayout rootView, LinearLayout linearAd, ShimmerFrameLayout shimmerFrameLayout, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.linearAd = linearAd;
        this.shimmerFrameLayout = shimmerFrameLayout;
    }

    @Override
    public final View getRoot() {
        // variant does not change the result, because both branches return rootView.
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    public static NativeAdShimmerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToParent is false, so parent only supplies layout parameters and the caller
        // decides when to add the returned root to it.
        View rootView = inflater.inflate(R.layout.layout_container_shimmer_50dp, parent, false);
        return bind(rootView);
    }

    /** Binds an included layout_container_shimmer_50dp. */
    public static NativeAdShimmerBinding bind(View rootView) {
        int id;
        // The labeled block replaces nested ifs. Each step stores its id before the lookup, and a
        // null result breaks out with that id still set, so the message names exactly the view
        // that failed. Ids are tried in a fixed order, from clCardImage to shimmerFrameLayout, so
        // when several are absent only the first is reported.
        missingId:
        {
            id = R.id.clCardImage;
            CardView clCardImage = ViewFinder.findTypedChildViewById(id, rootView);
            if (clCardImage == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewFinder.findTypedChildViewById(id, rootView);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.ivLogoAd;
            ImageView ivLogoAd = ViewFinder.findTypedChildViewById(id, rootView);
            if (ivLogoAd == null) {
                break missingId;
            }

            id = R.id.linearAd;
            LinearLayout linearAd = ViewFinder.findTypedChildViewById(id, rootView);
            if (linearAd == null) {
                break missingId;
            }

            id = R.id.native_ad_desc;
            TextView nativeAdDesc = ViewFinder.findTypedChildViewById(id, rootView);
            if (nativeAdDesc == null) {
                break missingId;
            }

            id = R.id.native_ad_install_btn;
            TextView nativeAdInstallBtn = ViewFinder.findTypedChildViewById(id, rootView);
            if (nativeAdInstallBtn == null) {
                break missingId;
            }

            id = R.id.native_ad_title;
            TextView nativeAdTitle = ViewFinder.findTypedChildViewById(id, rootView);
            if (nativeAdTitle == null) {
                break missingId;
            }

            id = R.id.shimmerFrameLayout;
            ShimmerFrameLayout shimmerFrameLayout = ViewFinder.findTypedChildViewById(id, rootView);
            if (shimmerFrameLayout == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed. The root is cast to ConstraintLayout,
            // so a layout whose root has another type throws ClassCastException here instead of
            // the missing-view error.
            return new NativeAdShimmerBinding((ConstraintLayout) rootView, linearAd, shimmerFrameLayout, 1);
        }
        // getResourceName turns the numeric id into its package:type/name form; for example, a
        // missing linearAd gives a message ending in id/linearAd.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
