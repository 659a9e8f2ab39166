/*
 * RecyclerView holder whose binding is typed only as the general ViewBinding interface and is
 * assigned after construction.
 */
package app.hider.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ProgressItemHolder extends RecyclerView.ViewHolder {
    public ViewBinding binding;

    public ProgressItemHolder(View view) {
        super(view);
    }
}
