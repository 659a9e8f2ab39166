/*
 * Holds a RecyclerView item view and an o_2 binding that callers assign after creating the holder.
 */
package app.hider.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.o_2;

public final class PushItemHolder extends RecyclerView.ViewHolder {
    public o_2 binding;

    public PushItemHolder(View view) {
        super(view);
    }
}
