package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A two-view binding of two forms, chosen by kind: 0 a month row of the month picker
 * (item_month_picker: its root and tvTitle, built as ItemMonthPickerBinding), 1 the banner shimmer
 * of a paged screen (shimmer_banner_view and its shimmer_container_50, built as ShimmerBinding).
 */
public final class AdLoadListenerWrapper implements ViewBinding {

    public final int kind;
    public final View rootView;
    public final View tvTitle;
    public final View shimmerContainer50;

    public AdLoadListenerWrapper(int kind, View rootView, View child) {
        this.kind = kind;
        this.rootView = rootView;
        this.tvTitle = child;
        this.shimmerContainer50 = child;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
