/*
 * RecyclerView holder for a view whose DocumentItemBinding field starts null and is assigned by
 * callers afterwards.
 */
package app.hider.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.DocumentItemBinding;

public final class ToggleItemHolder extends RecyclerView.ViewHolder {
    public DocumentItemBinding binding;

    public ToggleItemHolder(View view) {
        super(view);
    }
}
