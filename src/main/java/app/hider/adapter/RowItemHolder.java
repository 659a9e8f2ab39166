/*
 * RecyclerView holder around a view, with a ListItemBinding field that starts null and is set
 * later.
 */
package app.hider.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListItemBinding;

public final class RowItemHolder extends RecyclerView.ViewHolder {
    public ListItemBinding binding;

    public RowItemHolder(View view) {
        super(view);
    }
}
