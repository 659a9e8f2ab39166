package app.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AdLoadListenerWrapper;

/**
 * RecyclerView holder that keeps its bound item in a mutable field the adapter sets.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public AdLoadListenerWrapper item;
    public ItemViewHolder(View view) {
        super(view);
    }
}
