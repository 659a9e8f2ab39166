/*
 * A RecyclerView view holder for an app row. It keeps a MultiTypeHolder item that code outside
 * this class assigns.
 */
package app.hider.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.holder.MultiTypeHolder;

public final class AppItemViewHolder extends RecyclerView.ViewHolder {
    public MultiTypeHolder item;

    public AppItemViewHolder(View view) {
        super(view);
    }
}
