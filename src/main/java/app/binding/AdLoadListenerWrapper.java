package app.binding;

import android.content.Context;
import android.view.View;

import androidx.core.app.p_2;

import androidx.viewbinding.ViewBinding;

import app.ad.AdLoadCallback;
import app.ad.AdLoadListener;

/**
 * A two-view binding of two forms, chosen by kind: 0 a month row of the month picker
 * (item_month_picker: its root and tvTitle, built as ItemMonthPickerBinding), 1 the banner shimmer
 * of a paged screen (shimmer_banner_view and its shimmer_container_50, built as ShimmerBinding);
 * 14 hands a native ad's result on to an AdLoadListener (the launcher home's ad row), hiding the
 * shimmer when no ad came; 15 is the install-referrer setup listener of client, which keeps the
 * setup's result code.
 */
public final class AdLoadListenerWrapper implements ViewBinding, AdLoadCallback {

    public final int kind;
    public final View rootView;
    public final View tvTitle;
    public final View shimmerContainer50;
    public final AdLoadListener listener;
    public int result = -1;

    public AdLoadListenerWrapper(int kind, View rootView, View child) {
        this.kind = kind;
        this.rootView = rootView;
        this.tvTitle = child;
        this.shimmerContainer50 = child;
        this.listener = null;
    }

    public AdLoadListenerWrapper(int kind, p_2 client, Context context) {
        this.kind = kind;
        this.rootView = null;
        this.tvTitle = null;
        this.shimmerContainer50 = null;
        this.listener = null;
    }

    public final void deliverResult(int code) {
        result = code;
    }

    public AdLoadListenerWrapper(int kind, AdLoadListener listener, View shimmer) {
        this.kind = kind;
        this.rootView = shimmer;
        this.tvTitle = shimmer;
        this.shimmerContainer50 = shimmer;
        this.listener = listener;
    }

    @Override
    public final void onAdLoaded() {
        if (listener != null) listener.onAdLoaded();
    }

    @Override
    public final void onAdFailedToLoad() {
        if (shimmerContainer50 != null) shimmerContainer50.setVisibility(View.GONE);
        if (listener != null) listener.onAdError();
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
