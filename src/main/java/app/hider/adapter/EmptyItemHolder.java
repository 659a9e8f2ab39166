/*
 * Bare RecyclerView holder around a view, with no binding or other state.
 */
package app.hider.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyItemHolder extends RecyclerView.ViewHolder {
    public EmptyItemHolder(View view) {
        super(view);
    }
}
