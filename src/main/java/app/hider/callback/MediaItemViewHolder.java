/*
 * A RecyclerView view holder that keeps an ImageItemBinding item assigned by code outside this
 * class.
 */
package app.hider.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class MediaItemViewHolder extends RecyclerView.ViewHolder {
    public app.views.ImageItemBinding item;

    public MediaItemViewHolder(View view) {
        super(view);
    }
}
