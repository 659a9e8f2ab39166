/*
 * Holds the home page's views, supplied by whoever builds the binding, so callers reach the ad
 * row, the tile list and the animation through fields instead of repeated lookups.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.messaging.o_2;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the vault home page (fragment_home): ad container, reset-password animation, the tile list and the native-ad shimmer.
 */
public final class FragmentHomeBinding implements ViewBinding {

    /**
     * The root is typed NestedScrollView, so getRoot returns a scroll container rather than one of
     * the layout fields below.
     */
    public final NestedScrollView rootView;
    public final ConstraintLayout adsContainer;
    public final LottieAnimationView idLottieResetPass;
    public final LinearLayout linearAdContainer;
    public final RecyclerView rvHome;
    public final o_2 shimmerNativeView;

    /**
     * Stores each argument as given, without null checks, so every field is only as present as the
     * view passed for it.
     */
    public FragmentHomeBinding(NestedScrollView rootView, ConstraintLayout adsContainer, LottieAnimationView idLottieResetPass, LinearLayout linearAdContainer, RecyclerView rvHome, o_2 shimmerNativeView) {
        this.rootView = rootView;
        this.adsContainer = adsContainer;
        this.idLottieResetPass = idLottieResetPass;
        this.linearAdContainer = linearAdContainer;
        this.rvHome = rvHome;
        this.shimmerNativeView = shimmerNativeView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
