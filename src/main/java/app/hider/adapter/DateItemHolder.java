/*
 * RecyclerView holder for a view whose MediaItemBinding field starts null and is set by callers
 * afterwards.
 */
package app.hider.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaItemBinding;

public final class DateItemHolder extends RecyclerView.ViewHolder {
    public MediaItemBinding binding;

    public DateItemHolder(View view) {
        super(view);
    }
}
