/*
 * RecyclerView row holder whose MultiTypeHolder binding is assigned after construction, not by its
 * constructor.
 */
package app.hider.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.holder.MultiTypeHolder;

public final class AlbumItemHolder extends RecyclerView.ViewHolder {
    public MultiTypeHolder binding;

    public AlbumItemHolder(View view) {
        super(view);
    }
}
