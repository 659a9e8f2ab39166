/*
 * Wraps a RecyclerView item view with a v_2 binding that stays null until assigned.
 */
package app.hider.adapter;

import android.view.View;

import androidx.appcompat.widget.v_2;
import androidx.recyclerview.widget.RecyclerView;

public final class PreviewItemHolder extends RecyclerView.ViewHolder {
    public v_2 binding;

    public PreviewItemHolder(View view) {
        super(view);
    }
}
