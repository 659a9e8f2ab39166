package app.callback;

import android.view.View;

import app.ad.AdLoadListener;

/**
 * Ends a native ad slot's shimmer once its ad request is over (kind 16, a list slot's custom ad):
 * the loaded ad takes its place, and a failed one leaves the slot empty.
 */
public final class ShimmerCallback implements AdLoadListener {
    public final View shimmer;
    public final int kind;

    public ShimmerCallback(View shimmer, int kind) {
        this.shimmer = shimmer;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded() {
        shimmer.setVisibility(View.GONE);
    }

    @Override
    public void onAdError() {
        shimmer.setVisibility(View.GONE);
    }
}
