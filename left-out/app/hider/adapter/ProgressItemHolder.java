package app.hider.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import views.RowBinding;

/**
 * The constructor leaves binding null; it stays null until something assigns it.
 */
public final class ProgressItemHolder extends RecyclerView.ViewHolder {
    public RowBinding binding;

    public ProgressItemHolder(View view) {
        super(view);
    }
}
