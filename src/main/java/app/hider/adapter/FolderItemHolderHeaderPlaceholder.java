package app.hider.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.itembinding.VideoItemBinding;

/**
 * The holder of a video row (item_video). The constructor leaves binding null; it stays null until
 * something assigns it.
 */
public final class FolderItemHolderHeaderPlaceholder extends RecyclerView.ViewHolder {
    public VideoItemBinding binding;

    public FolderItemHolderHeaderPlaceholder(View view) {
        super(view);
    }
}
