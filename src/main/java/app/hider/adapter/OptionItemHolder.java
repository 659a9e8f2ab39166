/*
 * Keeps an item view and a NativeAdShimmerBinding field for RecyclerView; the constructor leaves
 * the binding null.
 */
package app.hider.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.NativeAdShimmerBinding;

public final class OptionItemHolder extends RecyclerView.ViewHolder {
    public NativeAdShimmerBinding binding;

    public OptionItemHolder(View view) {
        super(view);
    }
}
